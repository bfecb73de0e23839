package com.talvaria.mes.shared.ai.ui;

import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.shared.ai.tagdata.AITagData0100;
import com.talvaria.mes.shared.phasemvc.PhaseViewHelper0100;

import java.awt.Component;
import java.awt.GridLayout;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 * Override panel for numeric type values to be shown in the override table.
 * 
 */
public class OverrideNumericValuePanel0100 extends OverrideValuePanel0100 {

    /**
     * Logger shared with subclasses through its protected access.
     */
    protected static final Log LOGGER                       = LogFactory.getLog(OverrideNumericValuePanel0100.class);
    private static final long  serialVersionUID             = 1L;

    /**
     * The three fields stay null until createNewValuePanel runs from createUI, so every method
     * that reads them needs createUI to have run first.
     */
    private JTextField         tfNewValueMin;
    protected JTextField       tfNewValue;
    private JTextField         tfNewValueMax;

    /**
     * Constructs a panel to override values of a single displayed live data value.
     * 
     * @param idx
     * @param uiRowModel
     * @param statusOfPanel
     */
    public OverrideNumericValuePanel0100( int idx, AITableRowModel0100 uiRowModel, IPhaseExecutor.Status statusOfPanel ) {

        // The base constructor only stores its arguments and sets the layout. No child components
        // exist until createUI is called.
        super( idx, uiRowModel, statusOfPanel );

    }

    @Override
    protected String getLabelInstructionText() {
        // The property name is the only argument passed to the localized instruction message.
        String property = uiRowModel.getProperty();
        return I18nMessageUtility.getLocalizedMessage( MSGPACK,
                                                       "NumericValues_ExceptionInstruction_Label",
                                                       new Object[] { property } );
    }

    @Override
    protected Component createOrigValuePanel() {
        JPanel origValuePanel = PhaseSwingHelper.createPanel();
        origValuePanel.setName( uiRowModel.getProperty() + "origValuePanel" );
        // One row of four equal cells: low, value, high and unit. The same grid is used for the
        // new-value row, so the two rows line up column by column.
        GridLayout gridLayout = new GridLayout( 1, 4 );
        gridLayout.setHgap( 9 );
        origValuePanel.setLayout( gridLayout );
        // The value column is the combined width minus the 9 px left inset from createValuePanel.
        // That is split four ways and one 9 px gap is taken off each cell; integer division
        // truncates. For example, a combined width of 409 gives (409 - 9) / 4 - 9 = 91.
        int collWidth =
                      ( PhaseColumnLayout.MIDDLE_COLUMN_WIDTH + PhaseColumnLayout.RIGHT_COLUMN_WIDTH - 9 )
                              / 4 - 9;
        // The order low, value, high, unit must match the field order in createNewValuePanel, or
        // current and new values end up under different columns.
        this.addOriginalValueLabel( "low", origValuePanel, collWidth );
        this.addOriginalValueLabel( "value", origValuePanel, collWidth );
        this.addOriginalValueLabel( "high", origValuePanel, collWidth );
        JLabel origUoM = PhaseSwingHelper.createJLabelSmall( uiRowModel.getUoM(), "origUoM" + createNameSuffix() );
        origValuePanel.add( origUoM );
        return origValuePanel;
    }

    /**
     * Create new value fields.
     */
    @Override
    protected Component createNewValuePanel() {
        JPanel newValPanel = PhaseSwingHelper.createPanel();
        newValPanel.setName( uiRowModel.getProperty() + "newValuePanel" );
        GridLayout gridLayout = new GridLayout( 1, 4 );
        gridLayout.setHgap( 9 );
        newValPanel.setLayout( gridLayout );

        String eu = uiRowModel.getUoM();

        AITagData0100 tagData = uiRowModel.getTagData();
        // An enabled field gets the panel's own status. A disabled one is built with PREVIEW
        // status and prefilled with the N/A text. That text is never parsed, because every reader
        // checks isEnabled before it touches the field.
        if( tagData.isEnabled( "low" ) ) {
            tfNewValueMin = PhaseSwingHelper.createNumericTouchField( statusOfPanel, null );
        } else {
            tfNewValueMin = PhaseSwingHelper.createNumericTouchField( IPhaseExecutor.Status.PREVIEW, null );
            tfNewValueMin.setText( AITagData0100.getNAString() );
        }
        if( tagData.isEnabled( "value" ) ) {
            tfNewValue = PhaseSwingHelper.createNumericTouchField( statusOfPanel, null );
        } else {
            tfNewValue = PhaseSwingHelper.createNumericTouchField( IPhaseExecutor.Status.PREVIEW, null );
            tfNewValue.setText( AITagData0100.getNAString() );
        }
        if( tagData.isEnabled( "high" ) ) {
            tfNewValueMax = PhaseSwingHelper.createNumericTouchField( statusOfPanel, null );
        } else {
            tfNewValueMax = PhaseSwingHelper.createNumericTouchField( IPhaseExecutor.Status.PREVIEW, null );
            tfNewValueMax.setText( AITagData0100.getNAString() );
        }

        // The name suffix is empty for index 0, so the first row's fields are named e.g.
        // "tfNewValueMin", and index 2 gives "tfNewValueMin2".
        PhaseSwingHelper.setConcatedName( tfNewValueMin, tfNewValueMin.getName(), "tfNewValueMin" + createNameSuffix() );
        PhaseSwingHelper.setConcatedName( tfNewValue, tfNewValue.getName(), "tfNewValue" + createNameSuffix() );
        PhaseSwingHelper.setConcatedName( tfNewValueMax, tfNewValueMax.getName(), "tfNewValueMax" + createNameSuffix() );
        JLabel newUoM = PhaseSwingHelper.createJLabelSmall( eu, "newUoM" + createNameSuffix() );
        newValPanel.add( tfNewValueMin );
        newValPanel.add( tfNewValue );
        newValPanel.add( tfNewValueMax );
        newValPanel.add( newUoM );
        return newValPanel;

    }

    @Override
    protected String getLabelCurrentValuesText() {
        return I18nMessageUtility.getLocalizedMessage( MSGPACK, "NumericValues_ExceptionCurrentValues_Label" );
    }

    @Override
    protected String getLabelOverrideValuesText() {
        return I18nMessageUtility.getLocalizedMessage( MSGPACK, "NumericValues_ExceptionOverrideValues_Label" );
    }

    /**
     * Creates and returns a Map instance with measured value fields to override the numeric values of a single displayed live data
     * value.
     * 
     */
    @Override
    public Map<String, Object> getOverrideValues() {
        // Keys are only "low", "value" and "high", and only for fields that are enabled and
        // non-empty. With no such field the map is empty. A value can be null when the text does
        // not convert to a number.
        Map<String, Object> newValueMap = new HashMap<String, Object>();
        AITagData0100 tagData = uiRowModel.getTagData();

        // Fill the Map instance if new low field value exists.
        if( tagData.isEnabled( "low" ) ) {
            if( !StringUtils.isEmpty( tfNewValueMin.getText() ) ) {

                // Normalizing rewrites the field text in place, so the operator sees the
                // normalized form. Conversion then reads that rewritten text.
                this.normalizeInput( tfNewValueMin );
                newValueMap.put( "low",
                                 this.convertUserInputToMeasuredValue( tfNewValueMin.getText(), uiRowModel.getUoM() ) );
            }
        }

        // Fill the Map instance if new value field value exists.
        if( tagData.isEnabled( "value" ) ) {
            if( !StringUtils.isEmpty( tfNewValue.getText() ) ) {

                this.normalizeInput( tfNewValue );
                newValueMap.put( "value",
                                 this.convertUserInputToMeasuredValue( tfNewValue.getText(), uiRowModel.getUoM() ) );
            }
        }

        // Fill the Map instance if new high field value exists.
        if( tagData.isEnabled( "high" ) ) {
            if( !StringUtils.isEmpty( tfNewValueMax.getText() ) ) {

                this.normalizeInput( tfNewValueMax );
                newValueMap.put( "high",
                                 this.convertUserInputToMeasuredValue( tfNewValueMax.getText(), uiRowModel.getUoM() ) );
            }
        }

        return newValueMap;
    }

    /**
     * This method returns the override values of the property as String in formatted manner to create a related log message for the
     * exception.
     * <p>
     * In other words: a log message based on property and new override field values is constructed.
     * 
     */
    @Override
    public String getOverrideValuesInfoForException() {
        // The six message arguments are ordered as current low, value and high, followed by new
        // low, value and high. That order must match the placeholders in the message. New values
        // are read here without being normalized first.
        AITagData0100 tagData = uiRowModel.getTagData();
        String valuesInfo = super.getOverrideValuesInfoForException();
        String valuesFormatted =
                               I18nMessageUtility.getLocalizedMessage( MSGPACK,
                                                                       "OverrideNumericValuesSuccess_ExceptionMsg",
                                                                       new String[] {
                                                                       this.createMVDisplayString( uiRowModel.getMin() ),
                                                                       this.createMVDisplayString( uiRowModel.getValue() ),
                                                                       this.createMVDisplayString( uiRowModel.getMax() ),
                                                                       tagData.isEnabled( "low" )
                                                                                       ? this.createMVDisplayString( this.convertUserInputToBigDecimal( tfNewValueMin.getText() ) )
                                                                                       : AITagData0100.getNAString(),
                                                                       tagData.isEnabled( "value" )
                                                                                       ? this.createMVDisplayString( this.convertUserInputToBigDecimal( tfNewValue.getText() ) )
                                                                                       : AITagData0100.getNAString(),
                                                                       tagData.isEnabled( "high" )
                                                                                       ? this.createMVDisplayString( this.convertUserInputToBigDecimal( tfNewValueMax.getText() ) )
                                                                                       : AITagData0100.getNAString() } );
        return valuesInfo + StringConstants.LINE_BREAK + valuesFormatted;
    }

    /**
     * This method checks, if the enabled override value textfields are set and returns true, if at least one is set.<br>
     * If no override value textfield is set, an AppMessage is shown.
     */
    @Override
    public boolean checkOverrideValuesSetWithErrorDialog( IMESRtPhase phase ) {

        AITagData0100 tagData = uiRowModel.getTagData();
        // True when at least one enabled field has text. isEmpty does not trim, so a field holding
        // only spaces counts as set.
        boolean checkOK =
                        ( tagData.isEnabled( "low" )
                                && !StringUtils.isEmpty( tfNewValueMin.getText() ) )
                                || ( tagData.isEnabled( "value" )
                                        && !StringUtils.isEmpty( tfNewValue.getText() ) )
                                || ( tagData.isEnabled( "high" )
                                        && !StringUtils.isEmpty( tfNewValueMax.getText() ) );

        if( !checkOK ) {
            // The error message takes no arguments, so an empty argument array is passed.
            PhaseViewHelper0100.showErrorDialog( phase, MSGPACK, "OverrideNumericValueNotSet_ErrorMsg", new Object[0] );
        }

        return checkOK;

    }

    /**
     * Formats the String representation of the given BigDecimal value according to the live data type of the tag.
     * 
     * @param value BigDecimal value to be formatted.
     * @return Formatted String representation of the given BigDecimal value.
     */
    protected String convertBigDecimalToString( BigDecimal value ) {
        return NumericStringConversionHelper0100.convertBigDecimalToString( value, this.getTagData().getLiveDataType(),
                                                                            "" );
    }

    /**
     * Converts the given String value into a measured value.
     * 
     * @param overrideValue String value that is required to contain a formatted decimal value.
     * @param uom Needed to create corresponding measuredValue.
     * @return MeasureValue with the converted numerical representation of the input String, or null if the String could not be
     *         converted to a numeric value.
     */
    public MeasuredValue convertUserInputToMeasuredValue( String overrideValue, String uom ) {
        // Returns null, not a measured value, when the text cannot be converted. getOverrideValues
        // stores that null under its key.
        BigDecimal newValueBigDecimal = this.convertUserInputToBigDecimal( overrideValue );

        if( newValueBigDecimal != null ) {
            MeasuredValue newValMV = MeasuredValueUtilities.createMV( newValueBigDecimal, uom );
            return newValMV;
        }

        return null;
    }

    /**
     * Converts the given String value into a numeric representation after removing all whitespace.
     * 
     * @param value String value that is required to contain a formatted decimal value.
     * @return BigDecimal with the converted numerical representation of the input String.
     */
    protected BigDecimal convertUserInputToBigDecimal( String value ) {
        // All whitespace is removed, inside the number as well, so "1 000" becomes "1000". The
        // input must not be null, or replaceAll throws.
        value = value.replaceAll( "\\s", "" );
        IMESChoiceElement datatype = this.getTagData().getLiveDataType();
        return NumericStringConversionHelper0100.convertStringToBigDecimal( value, datatype );
    }

    /**
     * Formats the given String value of a measured value and the corresponding engineering units.<br>
     * Helper method to be called on display of property value and override values.
     *
     * @param value String representation of measured value.
     * @return The formatted String.
     */
    protected String createMVDisplayString( String value ) {
        return NumericStringConversionHelper0100.createMVDisplayString( value, uiRowModel.getUoM(), AITagData0100.getNAString() );
    }

    /**
     * Formats the given BigDecimal value of a measured value and the corresponding engineering units.<br>
     * Helper method to be called on display of property values and override values.
     * 
     * @param value BigDecimal representation of measured value to be formatted.
     * @return The formatted String.
     */
    protected String createMVDisplayString( BigDecimal value ) {
        String uoM = uiRowModel.getUoM();
        // The tag's live data type sets the number format. The unit of measure comes from the row
        // model, and the N/A text is handed to the helper as well.
        return NumericStringConversionHelper0100.createMVDisplayString( value, this.getTagData().getLiveDataType(), uoM, AITagData0100.getNAString() );
    }

    /**
     * Normalizes the String setting of the given textfield according to the live data type of the tag.
     * 
     * @param tf TextField with a set String value that requires formatting.
     */
    protected void normalizeInput( JTextField tf ) {
        IMESChoiceElement datatype = this.getTagData().getLiveDataType();
        // Replaces the field's visible text with the normalized string.
        tf.setText( NumericStringConversionHelper0100.normalizeStringAsBigDecimal( tf.getText(), datatype ) );
    }
}
