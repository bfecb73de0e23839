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

/**
 * This panel displays the values of a numeric analog input so that the user
 * is able to set
 * a new value.
 *
 */
public class OverrideNumericValuePanel0200 extends OverrideValuePanel0200 {

    /**
     * Logger for this class
     */
    protected static final Log LOGGER = LogFactory.getLog(OverrideNumericValuePanel0200.class);

    private static final long serialVersionUID = 1L;

    /**
     * These three fields are null until createNewValuePanel runs, so createUI must run before any
     * method that reads them.
     */
    private JTextField tfNewValueMin;

    protected JTextField tfNewValue;

    private JTextField tfNewValueMax;

    public OverrideNumericValuePanel0200(AITableRowModel0200 uiRowModel, IPhaseExecutor.Status statusOfPanel) {
        super(uiRowModel, statusOfPanel);
    }

    /**
     * Returns the label instruction to display under title label.
     */
    @Override
    protected String getLabelInstructionText() {
        return I18nMessageUtility.getLocalizedMessage(MSGPACK, "NumericValues_ExceptionInstruction_Label");

    }

    /**
     * Creates the panel with the current value in it.
     */
    @Override
    protected Component createOrigValuePanel() {
        JPanel p = PhaseSwingHelper.createPanel();
        p.setName(uiRowModel.getProperty() + "origValuePanel");
        GridLayout origLayout = new GridLayout(1, 4);
        origLayout.setHgap(9);
        p.setLayout(origLayout);
        // Four equal grid cells share the value column width (middle plus right minus 9, the same
        // width the parent layout uses), and each cell gives up 9 for the horizontal gap. With
        // columns summing to 409, (409 - 9) / 4 - 9 = 91. Integer division drops any remainder.
        int col_width = (PhaseColumnLayout.MIDDLE_COLUMN_WIDTH + PhaseColumnLayout.RIGHT_COLUMN_WIDTH - 9) / 4 - 9;
        addOriginalValueLabel("low", p, col_width);
        addOriginalValueLabel("value", p, col_width);
        addOriginalValueLabel("high", p, col_width);
        JLabel uom = PhaseSwingHelper.createJLabelSmall(uiRowModel.getUoM(), "origUoM" + createComponentNameSuffix());
        p.add(uom);
        return p;

    }

    /**
     * Creates the panel with the new value in it. It consists of a
     * validated numeric input field and the uom.
     * An input field whose attribute is disabled is read-only and shows "N/A".
     */
    @Override
    protected Component createNewValuePanel() {
        JPanel p = PhaseSwingHelper.createPanel();
        p.setName(uiRowModel.getProperty() + "newValuePanel");
        GridLayout newValuePanelLayout = new GridLayout(1, 4);
        newValuePanelLayout.setHgap(9);
        p.setLayout(newValuePanelLayout);
        String uom = uiRowModel.getUoM();
        // attributes which are not enabled are shown as "N/A"
        AITagData0200 aiTagdata = uiRowModel.getTagData();
        // set new Value min textfield
        if (aiTagdata.isEnabled("low")) {
            // Every field is created whether or not its attribute is enabled, so later getText
            // calls never meet a null field. An enabled field follows the panel status.
            tfNewValueMin = PhaseSwingHelper.createNumericTouchField(statusOfPanel, null);
        } else {
            // not enabled => "N/A", no overriding possible!
            tfNewValueMin = PhaseSwingHelper.createNumericTouchField(IPhaseExecutor.Status.PREVIEW, null);
            tfNewValueMin.setText(AITagData0200.getNAString());
        }
        // set new Value textfield
        if (aiTagdata.isEnabled("value")) {
            tfNewValue = PhaseSwingHelper.createNumericTouchField(statusOfPanel, null);
        } else {
            // not enabled => "N/A", no overriding possible!
            tfNewValue = PhaseSwingHelper.createNumericTouchField(IPhaseExecutor.Status.PREVIEW, null);
            tfNewValue.setText(AITagData0200.getNAString());
        }
        // set new Value max textfield
        if (aiTagdata.isEnabled("high")) {
            tfNewValueMax = PhaseSwingHelper.createNumericTouchField(statusOfPanel, null);
        } else {
            // not enabled => "N/A", no overriding possible!
            tfNewValueMax = PhaseSwingHelper.createNumericTouchField(IPhaseExecutor.Status.PREVIEW, null);
            tfNewValueMax.setText(AITagData0200.getNAString());
        }
        // Names are set after the branches because each branch creates a new field object.
        PhaseSwingHelper.setConcatedName(tfNewValueMin, "editNewValueMin", createComponentNameSuffix());
        PhaseSwingHelper.setConcatedName(tfNewValue, "editNewValue", createComponentNameSuffix());
        PhaseSwingHelper.setConcatedName(tfNewValueMax, "editNewValueMax", createComponentNameSuffix());
        JLabel uomJL = PhaseSwingHelper.createJLabelSmall(uom, "newUoM" + createComponentNameSuffix());
        p.add(tfNewValueMin);
        p.add(tfNewValue);
        p.add(tfNewValueMax);
        p.add(uomJL);
        return p;

    }

    @Override
    protected String getLabelCurrentValuesText() {
        return I18nMessageUtility.getLocalizedMessage(MSGPACK, "NumericValues_ExceptionCurrentValues_Label");

    }

    @Override
    protected String getLabelOverrideValuesText() {
        return I18nMessageUtility.getLocalizedMessage(MSGPACK, "NumericValues_ExceptionOverrideValues_Label");

    }

    /**
     * Returns the chosen override values as MeasuredValue.
     */
    @Override
    public Map<String, Object> getOverrideValues() {
        // Keys match the attribute names passed to isEnabled. Only enabled fields with non-empty
        // text are added, so entering nothing gives an empty map.
        Map<String, Object> valsToSet = new HashMap<>();
        AITagData0200 aiTagdata = uiRowModel.getTagData();
        if (aiTagdata.isEnabled("low") && !StringUtils.isEmpty(tfNewValueMin.getText())) {
            // Normalizing rewrites the field text, so the field shows the normalized form
            // afterwards and every later read of the text sees it.
            normalizeInput(tfNewValueMin);
            // Input that does not convert is stored as a null entry, not left out.
            valsToSet.put("low", convertUserInputToMeasuredValue(tfNewValueMin.getText(), uiRowModel.getUoM()));
        }
        if (aiTagdata.isEnabled("value") && !StringUtils.isEmpty(tfNewValue.getText())) {
            normalizeInput(tfNewValue);
            valsToSet.put("value", convertUserInputToMeasuredValue(tfNewValue.getText(), uiRowModel.getUoM()));
        }
        if (aiTagdata.isEnabled("high") && !StringUtils.isEmpty(tfNewValueMax.getText())) {
            normalizeInput(tfNewValueMax);
            valsToSet.put("high", convertUserInputToMeasuredValue(tfNewValueMax.getText(), uiRowModel.getUoM()));
        }
        return valsToSet;
    }

    @Override
    public String getOverrideValuesInfoForException() {
        AITagData0200 aiTagdata = uiRowModel.getTagData();
        // Starts from the base property line, then adds six message arguments: the current low,
        // value and high, then the new ones.
        String info = super.getOverrideValuesInfoForException();
        // A disabled attribute shows the N/A string instead of a converted new value. An enabled
        // one is converted again from the field text.
        info += StringConstants.LINE_BREAK
                + I18nMessageUtility.getLocalizedMessage(MSGPACK,
                        "OverrideNumericValuesSuccess_ExceptionMsg", new String[] {createMVDisplayString(uiRowModel.getMin()),
                                createMVDisplayString(uiRowModel.getValue()),
                                createMVDisplayString(uiRowModel.getMax()),
                                aiTagdata.isEnabled("low")
                                        ? createMVDisplayString(
                                                convertUserInputToBigDecimal(tfNewValueMin.getText()))
                                        : AITagData0200.getNAString(),
                                aiTagdata.isEnabled("value")
                                        ? createMVDisplayString(
                                                convertUserInputToBigDecimal(tfNewValue.getText()))
                                        : AITagData0200.getNAString(),
                                aiTagdata.isEnabled("high")
                                        ? createMVDisplayString(
                                                convertUserInputToBigDecimal(tfNewValueMax.getText()))
                                        : AITagData0200.getNAString() });
        return info;
    }

    @Override
    public boolean checkOverrideValuesSetWithErrorDialog(IMESRtPhase phase) {
        AITagData0200 aiTagdata = uiRowModel.getTagData();
        // At least one enabled field must hold text. This is the same test getOverrideValues uses,
        // so the two must change together. Whitespace-only text counts as set here, and whether
        // the text parses is not checked.
        boolean isValueSet = (aiTagdata.isEnabled("low")
                && !StringUtils.isEmpty(tfNewValueMin.getText()))
                || (aiTagdata.isEnabled("value")
                        && !StringUtils.isEmpty(tfNewValue.getText()))
                || (aiTagdata.isEnabled("high")
                        && !StringUtils.isEmpty(tfNewValueMax.getText()));
        if (!isValueSet) {
            // Shows the error and returns false without changing any field.
            PhaseViewHelper0200.showErrorDialog(phase, MSGPACK, "OverrideNumericValueNotSet_ErrorMsg", new Object[0]);
        }
        return isValueSet;
    }

    /**
     * Converts a BigDecimal to a String according to the live data type of the tag.
     *
     * @param value the value to convert
     * @return formatted number as string
     */
    protected String convertBigDecimalToString(BigDecimal value) {
        return NumericStringConversionHelper0200.convertBigDecimalToString(value, getTagData().getLiveDataType(), StringUtils.EMPTY);
    }

    /**
     * Converts a String to a MeasuredValue using the given uom.
     *
     */
    public MeasuredValue convertUserInputToMeasuredValue(String input, String uom) {
        BigDecimal valueBD = convertUserInputToBigDecimal(input);
        // Unconvertible input yields null instead of a MeasuredValue, and callers must handle
        // that.
        if (valueBD != null) {
            return MeasuredValueUtilities.createMV(valueBD, uom);
        }
        return null;
    }

    /**
     * Converts a String to a BigDecimal using the data type in AITagData.
     */
    protected BigDecimal convertUserInputToBigDecimal(String input) {
        // All whitespace, inner spaces and tabs included, is removed before parsing, so " 1 250.5
        // " becomes "1250.5". The input must not be null.
        return NumericStringConversionHelper0200.convertStringToBigDecimal(input.replaceAll("\\s", StringUtils.EMPTY),
                uiRowModel.getTagData().getLiveDataType());
    }

    /**
     * Creates a display String for the MV using the global UOM in this row.
     *
     * @param mvStr the value as string
     * @return the display string
     */
    protected String createMVDisplayString(String mvStr) {
        return NumericStringConversionHelper0200.createMVDisplayString(mvStr, uiRowModel.getUoM(), AITagData0200.getNAString());
    }

    /**
     * Creates a display String for the MV.
     *
     */
    protected String createMVDisplayString(BigDecimal mvBd) {
        String uom = uiRowModel.getUoM();
        return NumericStringConversionHelper0200.createMVDisplayString(mvBd, getTagData().getLiveDataType(), uom, AITagData0200.getNAString());
    }

    /**
     * Normalizes the entered text of the given field according to the live
     * data type of the tag.
     *
     */
    protected void normalizeInput(JTextField tf) {
        IMESChoiceElement dataType = getTagData().getLiveDataType();
        // Replaces the field's text in place, so the user sees the normalized value.
        tf.setText(NumericStringConversionHelper0200.normalizeStringAsBigDecimal(tf.getText(), dataType));
    }

}
