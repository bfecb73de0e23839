/*
 * Builds the override editor for a tag whose value is plain text: one read-only cell showing the
 * current value and one input field for the replacement. The base class createUI calls
 * createInstructionPanel and then createValuePanel, which in turn calls createOrigValuePanel and
 * createNewValuePanel. Only after that is tfNewValue set. That field is the single piece of state
 * shared with getOverrideValues, getOverrideValuesInfoForException and
 * checkOverrideValuesSetWithErrorDialog, so those three must only run after createUI.
 */
package com.talvaria.mes.shared.ai.ui;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.shared.phasemvc.PhaseViewHelper0100;

import java.awt.Component;
import java.awt.GridLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.commons.lang3.StringUtils;

/**
*
* Override panel for string type values to be shown in the override table.
* 
*/
public class OverrideStringValuePanel0100 extends OverrideValuePanel0100 {

    private static final long serialVersionUID = 1L;

    /**
     * Stays null until createNewValuePanel runs, so reading it earlier throws a
     * NullPointerException.
     */
    private JTextField tfNewValue;

    public OverrideStringValuePanel0100( int idx, AITableRowModel0100 uiRowModel, IPhaseExecutor.Status statusOfPanel ) {
        super( idx, uiRowModel, statusOfPanel );
    }

    @Override
    protected String getLabelInstructionText() {
        String property = uiRowModel.getProperty();
        // The property name fills the first placeholder of the localized instruction text.
        return I18nMessageUtility.getLocalizedMessage( MSGPACK, "StringValues_ExceptionInstruction_Label", new Object[] { property } );
    }

    @Override
    protected String getLabelCurrentValuesText() {
        return I18nMessageUtility.getLocalizedMessage( MSGPACK, "StringValues_ExceptionCurrentValues_Label" );
    }

    @Override
    protected String getLabelOverrideValuesText() {
        return I18nMessageUtility.getLocalizedMessage( MSGPACK, "StringValues_ExceptionOverrideValues_Label" );
    }

    @Override
    protected Component createOrigValuePanel() {
        JPanel origValuePanel = PhaseSwingHelper.createPanel();
        origValuePanel.setName( uiRowModel.getProperty() + "origValuePanel" );
        // A 1x1 grid is enough because only "value" is shown, with no low or high cells as in the
        // numeric panel. The width of middle plus right minus 9 equals the second column width
        // that createValuePanel gives its GridBagLayout.
        GridLayout gridLayout = new GridLayout( 1, 1 );
        gridLayout.setHgap( 9 );
        origValuePanel.setLayout( gridLayout );
        this.addOriginalValueLabel( "value", origValuePanel,
                                    PhaseColumnLayout.MIDDLE_COLUMN_WIDTH
                                            + PhaseColumnLayout.RIGHT_COLUMN_WIDTH
                                            - 9 );
        return origValuePanel;
    }

    /**
     * Create new value field.
     */
    @Override
    protected Component createNewValuePanel() {
        JPanel newValPanel = PhaseSwingHelper.createPanel();
        newValPanel.setName( uiRowModel.getProperty() + "newValuePanel" );
        GridLayout gridLayout = new GridLayout( 1, 1 );
        gridLayout.setHgap( 9 );
        newValPanel.setLayout( gridLayout );
        // Editability follows the panel status passed to the constructor, and the field starts
        // with no text.
        tfNewValue = PhaseSwingHelper.createNumericTouchField( statusOfPanel, null );
        // With createNameSuffix, index 0 gives the name "tfNewValue" and index 2 gives
        // "tfNewValue2", so each row's field can be told apart.
        PhaseSwingHelper.setConcatedName( tfNewValue, tfNewValue.getName(), "tfNewValue" + createNameSuffix() );
        newValPanel.add( tfNewValue );
        return newValPanel;
    }

    /**
     * Creates and returns a Map instance with new string field value to override the string value of a single string tag.
     * 
     */
    @Override
    public Map<String, Object> getOverrideValues() {
        Map<String, Object> newValueMap = new HashMap<String, Object>();

        // Fill the Map instance if new value field value exists.
        if( !StringUtils.isEmpty( tfNewValue.getText() ) ) {
            newValueMap.put( "value", tfNewValue.getText() );
        }
        return newValueMap;
    }

    @Override
    public String getOverrideValuesInfoForException() {
        String valuesInfo = super.getOverrideValuesInfoForException();
        // The arguments are the row model's current value and the raw field text, which may be
        // empty if the check below was skipped.
        String valuesFormatted =
                I18nMessageUtility.getLocalizedMessage( MSGPACK,
                                                        "OverrideStringValuesSuccess_ExceptionMsg",
                                                        new String[] { uiRowModel.getValue(), tfNewValue.getText() } );
        return valuesInfo + StringConstants.LINE_BREAK + valuesFormatted;
    }

    /**
     * This method checks, if the override value textfield is set and returns true, if set.<br>
     * If the override value textfield is not set, an AppMessage is shown.
     */
    @Override
    public boolean checkOverrideValuesSetWithErrorDialog( IMESRtPhase phase ) {
        // Uses the same emptiness rule as getOverrideValues, so true here means that map will hold
        // a "value" entry.
        boolean checkOK = !StringUtils.isEmpty( tfNewValue.getText() );
        if( !checkOK ) {
            PhaseViewHelper0100.showErrorDialog( phase, MSGPACK, "OverrideStringValueNotSet_ErrorMsg", new Object[0] );
        }
        return checkOK;
    }
}
