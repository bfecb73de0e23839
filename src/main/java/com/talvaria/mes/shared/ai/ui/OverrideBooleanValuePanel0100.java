/*
 * Override panel for boolean tags: it shows the tag's current "value" and offers True and False
 * radio buttons to replace it. Through overridden methods of OverrideValuePanel0100 it supplies
 * the instruction and section texts, the panel with the original value and the panel with the new
 * value. The buttonGroup created in createNewValuePanel is the state that the selection,
 * override-value, exception-info and check methods read, so createNewValuePanel must run before
 * any of them. getOverrideValues puts a Boolean under "value" only when a button is selected, and
 * checkOverrideValuesSetWithErrorDialog shows an error dialog and returns false while none is.
 */
package com.talvaria.mes.shared.ai.ui;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.shared.ai.tagdata.BooleanAITagData0100;
import com.talvaria.mes.shared.phasemvc.PhaseViewHelper0100;
import com.talvaria.mes.commons.shared.phase.components.swing.PhaseRadioButton0201;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

/**
 * This panel will be used to manually set the boolean value of a tag
 */
public class OverrideBooleanValuePanel0100 extends OverrideValuePanel0100
{
    private static final long serialVersionUID = 1L;

    /**
     * The selected button's key is compared with this constant; any other key, including the
     * "False" button's, yields Boolean.FALSE.
     */
    private static final String KEY_TRUE = "True";

    /**
     * Null until createNewValuePanel runs, and dereferenced by every method that reads the
     * selection.
     */
    private ButtonGroup buttonGroup;


    public OverrideBooleanValuePanel0100( int rowIndex,
                                          AITableRowModel0100 uiRowModel,
                                          IPhaseExecutor.Status statusOfPanel )
    {
        super( rowIndex, uiRowModel, statusOfPanel );
    }


    @Override
    protected String getLabelInstructionText()
    {
        String property = uiRowModel.getProperty();

        return I18nMessageUtility.getLocalizedMessage(
            "PhaseEqmAI0100",
            "BooleanValues_ExceptionInstruction_Label",
            new Object[] { property } );
    }


    @Override
    protected String getLabelCurrentValuesText()
    {
        return I18nMessageUtility.getLocalizedMessage( "PhaseEqmAI0100", "BooleanValues_ExceptionCurrentValues_Label" );
    }


    @Override
    protected String getLabelOverrideValuesText()
    {
        return I18nMessageUtility.getLocalizedMessage( "PhaseEqmAI0100",
            "BooleanValues_ExceptionOverrideValues_Label" );
    }


    @Override
    protected Component createOrigValuePanel()
    {
        JPanel origValuePanel = PhaseSwingHelper.createPanel();

        origValuePanel.setName( uiRowModel.getProperty() + "origValuePanel" );
        GridLayout gridLayout = new GridLayout( 1, 1 );
        gridLayout.setHgap( 9 );
        origValuePanel.setLayout( gridLayout );

        // A single-cell grid holds one label whose width is the middle and right column widths
        // less 9.
        int labelWidth = PhaseColumnLayout.MIDDLE_COLUMN_WIDTH + PhaseColumnLayout.RIGHT_COLUMN_WIDTH - 9;

        // Only the entry keyed "value" is shown, the same single key that getOverrideValues fills.
        addOriginalValueLabel( "value", origValuePanel, labelWidth );

        return origValuePanel;
    }


    /**
     * Creates the panel which shows controls to manually set the boolean value for the selected tag
     */
    @Override
    protected Component createNewValuePanel()
    {
        JPanel newValuePanel = PhaseSwingHelper.createPanel();
        newValuePanel.setName( uiRowModel.getProperty() + "NewValuePanel" );
        newValuePanel.setLayout( new BoxLayout( newValuePanel, BoxLayout.Y_AXIS ) );

        // A new group is made on each call, so the selection methods only see the buttons from the
        // latest call.
        buttonGroup = new ButtonGroup();

        // The key "True", not the shown text, decides the Boolean that getSelectedValue reports
        // for this button.
        PhaseRadioButton0201 buttonTrue =
            new PhaseRadioButton0201(
                KEY_TRUE,
                BooleanAITagData0100.TRUE_STRING,
                true, false );

        buttonTrue.setName( "buttonTrue" + createNameSuffix() );
        // Putting both buttons in one group makes them mutually exclusive, so at most one is
        // selected at a time.
        buttonGroup.add( buttonTrue );
        newValuePanel.add( buttonTrue );

        // insert small gap between radio buttons
        newValuePanel.add( Box.createRigidArea( new Dimension( 0, 9 ) ) );

        PhaseRadioButton0201 buttonFalse =
            new PhaseRadioButton0201(
                "False",
                BooleanAITagData0100.FALSE_STRING,
                true, false );

        buttonFalse.setName( "buttonFalse" + createNameSuffix() );
        buttonGroup.add( buttonFalse );
        newValuePanel.add( buttonFalse );

        return newValuePanel;
    }


    /**
     * Matches by model because ButtonGroup.getSelection returns a ButtonModel, not the button
     * itself. It returns null while nothing is selected.
     */
    private PhaseRadioButton0201 getSelectedButton()
    {
        Enumeration<AbstractButton> elements = buttonGroup.getElements();

        Iterator<AbstractButton> iter = Collections.list( elements ).iterator();

        while( iter.hasNext() )
        {
            AbstractButton button = iter.next();
            if( button.getModel() == buttonGroup.getSelection() )
            {
                // only PhaseRadioButton0201 items were added to this group
                return (PhaseRadioButton0201) button;
            }
        }

        return null;
    }


    private Boolean getSelectedValue()
    {
        PhaseRadioButton0201 selected = getSelectedButton();

        // Three outcomes: null when no button is chosen, TRUE for the button keyed "True", and
        // FALSE for the other button.
        return ( selected == null ) ? // new value was not set yet
                                     null :
                                     KEY_TRUE.equals( selected.getKey() ) ? Boolean.TRUE : Boolean.FALSE;
    }


    @Override
    public Map<String, Object> getOverrideValues()
    {
        Map<String, Object> overrideValues = new HashMap<String, Object>();

        // When nothing is selected the key is left out instead of being mapped to null, so the map
        // is empty.
        if( getSelectedValue() != null )
        {
            overrideValues.put( "value", getSelectedValue() );
        }

        return overrideValues;
    }


    @Override
    public String getOverrideValuesInfoForException()
    {
        // Requires a selected button; with none, selected.getValue() below throws a
        // NullPointerException, so checkOverrideValuesSetWithErrorDialog should have passed first.
        PhaseRadioButton0201 selected = getSelectedButton();

        StringBuilder overrideInfo = new StringBuilder();

        // info about value that was manually overridden by user
        overrideInfo.append( super.getOverrideValuesInfoForException() );
        // The break separates the base panel's info from the boolean message, whose arguments are
        // the row's current display value and the chosen button's value.
        overrideInfo.append( StringConstants.LINE_BREAK );

        // info about both value & new value, to put it in the event
        overrideInfo.append( I18nMessageUtility.getLocalizedMessage(
            "PhaseEqmAI0100",
            "OverrideBooleanValuesSuccess_ExceptionMsg",
            new String[] { uiRowModel.getValue(),
                selected.getValue() } ) );

        return overrideInfo.toString();
    }


    @Override
    public boolean checkOverrideValuesSetWithErrorDialog( IMESRtPhase phase )
    {
        // Uses the same lookup as getOverrideValues, so this is true exactly when that map will
        // contain "value".
        boolean result = getSelectedButton() != null;

        if( !result )
        {
            PhaseViewHelper0100.showErrorDialog(
                phase,
                "PhaseEqmAI0100",
                "OverrideBooleanValueNotSet_ErrorMsg",
                new Object[0] );
        }

        return result;
    }
}
