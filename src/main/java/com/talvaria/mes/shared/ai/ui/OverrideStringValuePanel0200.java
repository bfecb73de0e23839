package com.talvaria.mes.shared.ai.ui;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.shared.phase.mvc.PhaseViewHelper0200;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.shared.ai.tagdata.AITagData0200;

import java.awt.Component;
import java.awt.GridLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.commons.lang3.StringUtils;

/**
 * This panel displays string values of an analog input so that the user is able
 * to set
 * a new value for it.
 *
 */
public class OverrideStringValuePanel0200 extends OverrideValuePanel0200 {

    private static final long serialVersionUID = 1L;

    /**
     * This field is null until createNewValuePanel runs, so createUI must come before
     * getOverrideValues, the exception text and the check.
     */
    private JTextField tfNewValue;

    public OverrideStringValuePanel0200(AITableRowModel0200 uiRowModel, IPhaseExecutor.Status status) {
        super(uiRowModel, status);
    }

    /**
     * Returns the instruction text.
     */
    @Override
    protected String getLabelInstructionText() {
        return I18nMessageUtility.getLocalizedMessage(MSGPACK, "StringValues_ExceptionInstruction_Label");

    }

    /**
     * Creates the text for the label of the current values field of the panel.
     */
    @Override
    protected String getLabelCurrentValuesText() {
        return I18nMessageUtility.getLocalizedMessage(MSGPACK, "StringValues_ExceptionCurrentValues_Label");

    }

    /**
     * Creates the text for the label of the override values field of the panel.
     */
    @Override
    protected String getLabelOverrideValuesText() {
        return I18nMessageUtility.getLocalizedMessage(MSGPACK, "StringValues_ExceptionOverrideValues_Label");

    }

    /**
     * Creates the panel with the current value.
     */
    @Override
    protected Component createOrigValuePanel() {
        JPanel p = PhaseSwingHelper.createPanel();
        p.setName(uiRowModel.getProperty() + "origValuePanel");
        // A single cell spans the whole value column, and its width matches the value column set
        // up in the parent layout.
        GridLayout origLayout = new GridLayout(1, 1);
        origLayout.setHgap(9);
        p.setLayout(origLayout);
        addOriginalValueLabel("value", p,
                PhaseColumnLayout.MIDDLE_COLUMN_WIDTH + PhaseColumnLayout.RIGHT_COLUMN_WIDTH - 9);
        return p;

    }

    /**
     * Creates the panel with the new value.
     */
    @Override
    protected Component createNewValuePanel() {
        JPanel p = PhaseSwingHelper.createPanel();
        p.setName(uiRowModel.getProperty() + "newValuePanel");
        GridLayout newValuePanelLayout = new GridLayout(1, 1);
        newValuePanelLayout.setHgap(9);
        p.setLayout(newValuePanelLayout);
        // Unlike the numeric panel, there is no N/A branch. The single field always follows the
        // panel status.
        tfNewValue = PhaseSwingHelper.createAlphaNumericTouchField(statusOfPanel, null);
        PhaseSwingHelper.setConcatedName(tfNewValue, "editNewValue", createComponentNameSuffix());
        p.add(tfNewValue);
        return p;

    }

    /**
     * Returns the chosen input as only value in a Map.
     */
    @Override
    public Map<String, Object> getOverrideValues() {
        Map<String, Object> valToSet = new HashMap<>();
        // Only the empty string counts as unset. Whitespace-only text is stored unchanged.
        if (!StringUtils.isEmpty(tfNewValue.getText())) {
            valToSet.put("value", tfNewValue.getText());
        }
        return valToSet;
    }

    @Override
    public String getOverrideValuesInfoForException() {
        String info = super.getOverrideValuesInfoForException();
        // The arguments are the current value (or the N/A string when it is null or empty) and the
        // raw entered text.
        info += StringConstants.LINE_BREAK
                + I18nMessageUtility.getLocalizedMessage(MSGPACK,
                        "OverrideStringValuesSuccess_ExceptionMsg", new String[] {
                                createDisplayString(uiRowModel.getValue(),
                                        AITagData0200.getNAString()),
                                tfNewValue.getText() });
        return info;
    }

    @Override
    public boolean checkOverrideValuesSetWithErrorDialog(IMESRtPhase phase) {
        // Same test as getOverrideValues, so a value is reported as set exactly when the map would
        // hold it.
        boolean isValueSet = !StringUtils.isEmpty(tfNewValue.getText());
        if (!isValueSet) {
            PhaseViewHelper0200.showErrorDialog(phase, MSGPACK, "OverrideStringValueNotSet_ErrorMsg", new Object[0]);
        }
        return isValueSet;
    }

    /**
     * Creates a display String for the given value.
     *
     */
    private String createDisplayString(String origValue, String value) {
        // The second parameter is the fallback, returned only when the original value is null or
        // empty.
        if (origValue == null || "".equals(origValue)) {
            return value;
        } else {
            return origValue;
        }
    }
}
