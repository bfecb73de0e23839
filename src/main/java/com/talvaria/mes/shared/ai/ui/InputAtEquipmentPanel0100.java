/*
 * Swing panel that shows an exception text in the first column of a single-column phase layout and
 * builds a per-tag summary for the exception record. The constructor only stores the inputs and
 * installs the layout; createUI must run afterwards to add the text and to obtain the confirm
 * button from the layout, so getConfirmButton returns null until then.
 * getAdditionalInfoForException does not depend on the UI: it writes one localized property line
 * for each tag in the list.
 */
package com.talvaria.mes.shared.ai.ui;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.swing.ConfirmButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.shared.ai.tagdata.AITagData0100;

import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class InputAtEquipmentPanel0100 extends JPanel
{

    private static final long serialVersionUID = 1L;

    /**
     * the module name of the common messages used by this panel.
     */
    public static final String MSGPACK = "PhaseEqmAI0100";

    // The exception text to be presented to the user
    private final String exceptionText;

    protected final IPhaseExecutor.Status statusOfPanel;

    private ConfirmButton confirmButton;

    /**
     * The list of tag data to be shown in this panel
     */
    private final List<AITagData0100> tagDataList;


    public InputAtEquipmentPanel0100( String exceptionText, List<AITagData0100> tagDataList,
                                      IPhaseExecutor.Status statusOfPanel )
    {
        setOpaque( false );
        // The layout is installed here because createUI later casts getLayout() to
        // PhaseColumnLayout to fetch the confirm button; replacing the layout afterwards would
        // make that cast fail.
        setLayout( new PhaseColumnLayout( this, PhaseColumnLayout.Layout.LAYOUT_SINGLE_COLUMN ) );

        this.statusOfPanel = statusOfPanel;
        this.exceptionText = exceptionText;
        this.tagDataList = tagDataList;
    }


    public void createUI()
    {
        JPanel firstCell = PhaseSwingHelper.createPanel();

        firstCell.setLayout( new BoxLayout( firstCell, BoxLayout.PAGE_AXIS ) );
        firstCell.add( createExceptionPanel() );

        add( firstCell, PhaseColumnLayout.Column.FIRST_COLUMN );

        // The button belongs to the layout and is not created by this panel; the field stays null
        // until createUI has run.
        confirmButton = ( (PhaseColumnLayout) getLayout() ).getConfirmButton();
    }


    public ConfirmButton getConfirmButton()
    {
        return confirmButton;
    }


    protected JPanel createExceptionPanel()
    {
        JPanel result = PhaseSwingHelper.createPanel();
        result.setName( "exceptionPanel" );
        // The label wraps at this width, which is the middle and right column widths plus 200,
        // less 9.
        int maximumLabelWidth =
            ( PhaseColumnLayout.MIDDLE_COLUMN_WIDTH + PhaseColumnLayout.RIGHT_COLUMN_WIDTH +
                200 ) -
                9;

        result.add(
            PhaseSwingHelper.createMultiLineLabel(
                this.exceptionText,
                result,
                maximumLabelWidth ) );
        return result;
    }


    public String getAdditionalInfoForException()
    {
        StringBuilder returnString = new StringBuilder();
        for( AITagData0100 currentTagData : tagDataList )
        {
            // A line break is added only between entries, so the result has no leading or trailing
            // break; two tags give "label A", a break, then "label B", and an empty list gives an
            // empty string.
            if( returnString.length() > 0 )
            {
                returnString.append( StringConstants.LINE_BREAK );
            }
            returnString.append( I18nMessageUtility.getLocalizedMessage(
                InputAtEquipmentPanel0100.MSGPACK,
                "Property_Label",
                new Object[] { currentTagData.getProperty() } ) );
        }
        return returnString.toString();

    }
}
