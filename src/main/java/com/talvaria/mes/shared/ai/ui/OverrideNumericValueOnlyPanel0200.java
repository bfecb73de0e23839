/*
 * Override panel for numeric tag values: it shows the current value with its unit and takes a new
 * value in a numeric touch field, with the same unit shown beside it. When the tag's "value" is
 * enabled, getOverrideValues first rewrites the field text into canonical form. It then strips all
 * whitespace, parses the text to a BigDecimal and wraps that in a MeasuredValue with the row's
 * unit. All parsing and formatting go through NumericStringConversionHelper0200 using the tag's
 * live data type. createNewValuePanel must run before any method that reads tfNewValue.
 */
package com.talvaria.mes.shared.ai.ui;

import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.shared.phase.mvc.PhaseViewHelper0200;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.shared.ai.tagdata.AITagData0200;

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

public class OverrideNumericValueOnlyPanel0200 extends OverrideValuePanel0200 {
    protected static final Log LOGGER = LogFactory.getLog(OverrideNumericValueOnlyPanel0200.class);

    private static final long serialVersionUID = 1L;

    /**
     * Created by createNewValuePanel and read by getOverrideValues,
     * getOverrideValuesInfoForException and checkOverrideValuesSetWithErrorDialog.
     */
    protected JTextField tfNewValue;

    public OverrideNumericValueOnlyPanel0200(final AITableRowModel0200 uiRowModel,
            final IPhaseExecutor.Status statusOfPanel) {
        super(uiRowModel, statusOfPanel);
    }

    @Override
    protected String getLabelInstructionText() {
        return I18nMessageUtility.getLocalizedMessage("PhaseEqmAI0200", "NumericValue_ExceptionInstruction_Label");
    }

    @Override
    protected Component createOrigValuePanel() {
        JPanel originalValuePanel = PhaseSwingHelper.createPanel();
        originalValuePanel.setName(this.uiRowModel.getProperty() + "origValuePanel");
        GridLayout origGridLayout = new GridLayout(1, 2);
        origGridLayout.setHgap(9);
        originalValuePanel.setLayout(origGridLayout);
        // The two cells share the combined width less one gap; this is halved and one more gap is
        // taken off. For example, a combined width of 300 gives (300 - 9) / 2 - 9 = 145 - 9 = 136
        // under integer division.
        int originalValueLabelWidth = (PhaseColumnLayout.MIDDLE_COLUMN_WIDTH + PhaseColumnLayout.RIGHT_COLUMN_WIDTH - 9)
                / 2 - 9;
        addOriginalValueLabel("value", originalValuePanel, originalValueLabelWidth);

        // The second grid cell holds the row's unit as a small label.
        originalValuePanel.add(
                PhaseSwingHelper.createJLabelSmall(this.uiRowModel.getUoM(), "origUoM" + createComponentNameSuffix()));

        return originalValuePanel;
    }

    @Override
    protected Component createNewValuePanel() {
        JPanel newValuePanel = PhaseSwingHelper.createPanel();
        newValuePanel.setName(this.uiRowModel.getProperty() + "newValuePanel");
        GridLayout neGridLayout = new GridLayout(1, 2);
        neGridLayout.setHgap(9);
        newValuePanel.setLayout(neGridLayout);
        String uoM = this.uiRowModel.getUoM();
        // The uom is always shown but the textField is only enabled if the value is enabled.
        if (this.uiRowModel.getTagData().isEnabled("value")) {
            this.tfNewValue = PhaseSwingHelper.createNumericTouchField(this.statusOfPanel, null);
        } else {
            // The N/A text shown in this field is never parsed, because getOverrideValues and
            // checkOverrideValuesSetWithErrorDialog both test isEnabled("value") first.
            this.tfNewValue = PhaseSwingHelper.createNumericTouchField(IPhaseExecutor.Status.PREVIEW, null);
            this.tfNewValue.setText(AITagData0200.getNAString());
        }
        PhaseSwingHelper.setConcatedName(this.tfNewValue, "editNewValue", createComponentNameSuffix());
        JLabel newUoM = PhaseSwingHelper.createJLabelSmall(uoM, "newUoM" + createComponentNameSuffix());

        newValuePanel.add(tfNewValue);
        newValuePanel.add(newUoM);

        return newValuePanel;
    }

    @Override
    protected String getLabelCurrentValuesText() {
        return I18nMessageUtility.getLocalizedMessage("PhaseEqmAI0200", "NumericValue_ExceptionCurrentValue_Label");
    }

    @Override
    protected String getLabelOverrideValuesText() {
        return I18nMessageUtility.getLocalizedMessage("PhaseEqmAI0200", "NumericValue_ExceptionOverrideValue_Label");
    }

    @Override
    public Map<String, Object> getOverrideValues() {
        Map<String, Object> overrideValues = new HashMap<String, Object>();
        // Both conditions keep the N/A text of a disabled field and empty input out of parsing; in
        // either case the map stays empty.
        if (this.uiRowModel.getTagData().isEnabled("value") && !StringUtils.isEmpty(this.tfNewValue.getText())) {
            // The field is rewritten before it is read, so the stored value matches what the user
            // now sees. Text that fails to parse normalizes to null, which clears the field.
            normalizeInput(tfNewValue);
            overrideValues.put("value", convertUserInputToMeasuredValue(this.tfNewValue.getText(),
                    this.uiRowModel.getUoM()));
        }

        return overrideValues;
    }

    @Override
    public String getOverrideValuesInfoForException() {
        AITagData0200 tagData = this.uiRowModel.getTagData();
        String parentInfo = super.getOverrideValuesInfoForException();
        // The arguments are the current value with its unit, then the field text parsed and
        // rendered with the unit. If the value is disabled, N/A is used instead, and text that
        // does not parse also renders as the N/A text.
        String overrideValuesInfo = I18nMessageUtility.getLocalizedMessage("PhaseEqmAI0200", "OverrideNumericValueSuccess_ExceptionMsg", new String[] {
                createMVDisplayString(this.uiRowModel.getValue()),
                tagData.isEnabled("value") ? createMVDisplayString(convertUserInputToBigDecimal(this.tfNewValue.getText())) : AITagData0200.getNAString() });

        return parentInfo + StringConstants.LINE_BREAK + overrideValuesInfo;
    }

    @Override
    public boolean checkOverrideValuesSetWithErrorDialog(IMESRtPhase phase) {
        // A disabled value always fails this check and triggers the error dialog, even when the
        // field holds text.
        boolean result = this.uiRowModel.getTagData().isEnabled("value")
                && !StringUtils.isEmpty(this.tfNewValue.getText());
        if (!result) {
            PhaseViewHelper0200.showErrorDialog(phase, "PhaseEqmAI0200", "OverrideNumericValueNotSet_ErrorMsg");
        }
        return result;
    }

    /**
     * @param bigDecimal
     *                   The BigDecimal to format as a string, according to the format for the liveDataType
     *
     * @return The reformatted string, or an empty string if <code>null</code> was provided
     */
    protected String convertBigDecimalToString(BigDecimal bigDecimal) {
        // The "" placeholder makes a null number come back as an empty string.
        return NumericStringConversionHelper0200.convertBigDecimalToString(bigDecimal,
                getTagData().getLiveDataType(), "");
    }

    public MeasuredValue convertUserInputToMeasuredValue(String value, String unit) {
        MeasuredValue result = null;
        // A MeasuredValue is built only from a number that parsed successfully, so unparseable
        // input gives null and not a unitless value.
        BigDecimal bDValue = convertUserInputToBigDecimal(value);
        if (bDValue != null) {
            result = MeasuredValueUtilities.createMV(bDValue, unit);
        }
        return result;

    }

    /**
     * @param inputValue
     *                   The input value to parse
     * @return The parsed value as a BigDecimal, or <code>null</code> if the input could not be parsed
     */
    protected BigDecimal convertUserInputToBigDecimal(String inputValue) {
        // All whitespace is removed before parsing, so " 12.5 " is read as "12.5". The input must
        // not be null, since replaceAll is called on it directly.
        return NumericStringConversionHelper0200.convertStringToBigDecimal(inputValue.replaceAll("\\s", ""),
                this.uiRowModel.getTagData().getLiveDataType());
    }

    /**
     * Empty or null text gives the N/A text; otherwise the row's unit follows after one space.
     */
    protected String createMVDisplayString(String value) {
        return NumericStringConversionHelper0200.createMVDisplayString(value, this.uiRowModel.getUoM(),
                AITagData0200.getNAString());
    }

    /**
     * The number is first formatted by the live data type; a null number gives the N/A text
     * without any unit.
     */
    protected String createMVDisplayString(BigDecimal value) {
        String uoM = this.uiRowModel.getUoM();

        return NumericStringConversionHelper0200.createMVDisplayString(value, getTagData().getLiveDataType(), uoM,
                AITagData0200.getNAString());
    }

    protected void normalizeInput(JTextField textField) {
        // normalize current impacted jTextfield
        IMESChoiceElement liveDataType = getTagData().getLiveDataType();
        // Parsing strips trailing zeros, so a value entered as 12.50 is shown again as the
        // formatted 12.5. Text that does not parse gives null, and setting null text clears the
        // field.
        textField.setText(
                NumericStringConversionHelper0200.normalizeStringAsBigDecimal(textField.getText(), liveDataType));
    }
}
