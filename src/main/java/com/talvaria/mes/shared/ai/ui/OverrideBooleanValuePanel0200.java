/*
 * Override panel for boolean tag values: it shows the current value in a single cell and offers a
 * True/False radio button pair as the new value. The key of the selected button, not its localized
 * label, decides the Boolean placed under "value" by getOverrideValues, and the button's value
 * goes into the exception text. createNewValuePanel must run before any selection method, because
 * it creates buttonGroup. checkOverrideValuesSetWithErrorDialog shows an error dialog and returns
 * false when neither button is selected.
 */
package com.talvaria.mes.shared.ai.ui;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.shared.phase.components.swing.PhaseRadioButton0300;
import com.talvaria.mes.commons.shared.phase.mvc.PhaseViewHelper0200;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.shared.ai.tagdata.AITagData0200;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public class OverrideBooleanValuePanel0200 extends OverrideValuePanel0200 {
    /**
     * Being static final, both labels are resolved once, when the class is initialized.
     */
    public static final String TRUE_STRING = I18nMessageUtility.getI18NValue(true);
    public static final String FALSE_STRING = I18nMessageUtility.getI18NValue(false);

    private static final long serialVersionUID = 1L;

    /**
     * getSelectedValue compares button keys against this, so it must match the key given to the
     * true button. The false button uses the literal "False", and any key other than this maps to
     * false.
     */
    private static final String KEY_TRUE = "True";

    /**
     * Created anew by each createNewValuePanel call and unset before the first one, so
     * getSelectedButton needs that call to have happened.
     */
    private ButtonGroup buttonGroup;

    public OverrideBooleanValuePanel0200(final AITableRowModel0200 uiRowModel,
            final IPhaseExecutor.Status statusOfPanel) {
        super(uiRowModel, statusOfPanel);
    }

    @Override
    protected String getLabelInstructionText() {
        return I18nMessageUtility.getLocalizedMessage("PhaseEqmAI0200", "BooleanValues_ExceptionInstruction_Label");
    }

    @Override
    protected String getLabelCurrentValuesText() {
        return I18nMessageUtility.getLocalizedMessage("PhaseEqmAI0200", "BooleanValues_ExceptionCurrentValues_Label");
    }

    @Override
    protected String getLabelOverrideValuesText() {
        return I18nMessageUtility.getLocalizedMessage("PhaseEqmAI0200", "BooleanValues_ExceptionOverrideValues_Label");
    }

    @Override
    protected Component createOrigValuePanel() {
        JPanel originalValuePanel = PhaseSwingHelper.createPanel();
        originalValuePanel.setName(this.uiRowModel.getProperty() + "origValuePanel");
        // There is no unit column, so the single label gets the combined middle and right column
        // width less the 9-pixel gap.
        GridLayout origGridLayout = new GridLayout(1, 1);
        origGridLayout.setHgap(9);
        originalValuePanel.setLayout(origGridLayout);
        addOriginalValueLabel("value", originalValuePanel, PhaseColumnLayout.MIDDLE_COLUMN_WIDTH + PhaseColumnLayout.RIGHT_COLUMN_WIDTH - 9);

        return originalValuePanel;
    }

    @Override
    protected Component createNewValuePanel() {
        JPanel newValuePanel = PhaseSwingHelper.createPanel();
        newValuePanel.setName(this.uiRowModel.getProperty() + "NewValuePanel");
        newValuePanel.setLayout(new BoxLayout(newValuePanel, BoxLayout.Y_AXIS));

        // Grouping the two buttons makes them mutually exclusive, so at most one value can be
        // chosen.
        buttonGroup = new ButtonGroup();

        PhaseRadioButton0300 radioButtonT = new PhaseRadioButton0300(KEY_TRUE, TRUE_STRING, true, false);
        radioButtonT.setName("buttonTrue" + createComponentNameSuffix());
        buttonGroup.add(radioButtonT);
        newValuePanel.add(radioButtonT);

        // Adds a fixed 9-pixel vertical gap between the two buttons in the vertical box.
        newValuePanel.add(Box.createRigidArea(new Dimension(0, 9)));

        PhaseRadioButton0300 radioButtonF = new PhaseRadioButton0300("False", FALSE_STRING,
                true, false);
        radioButtonF.setName("buttonFalse" + createComponentNameSuffix());
        buttonGroup.add(radioButtonF);
        newValuePanel.add(radioButtonF);

        return newValuePanel;
    }

    /**
     * extract selected button from {@link #buttonGroup}.
     *
     * @return The selected radiobutton, or <code>null</code> if none selected
     */
    private PhaseRadioButton0300 getSelectedButton() {
        // ButtonGroup.getSelection returns a ButtonModel, so the matching is done by model. The
        // cast holds because only PhaseRadioButton0300 instances are added to the group.
        for (AbstractButton button : Collections.list(this.buttonGroup.getElements())) {
            if (button.getModel() == this.buttonGroup.getSelection()) {
                return (PhaseRadioButton0300) button;
            }
        }
        return null;
    }

    /**
     * extract selected boolean value from {@link #getSelectedButton()}.
     *
     * @return The current boolean value based on radio button selection, or
     *         <code>null</code> if none selected
     */
    private Boolean getSelectedValue() {
        PhaseRadioButton0300 selectedButton = getSelectedButton();
        // Gives three outcomes: null when nothing is selected, true for the KEY_TRUE button and
        // false for any other key.
        return selectedButton == null ? null : KEY_TRUE.equals(selectedButton.getKey()) ? true : false;
    }

    @Override
    public Map<String, Object> getOverrideValues() {
        Map<String, Object> overrideValues = new HashMap<String, Object>();
        // With no selection the map stays empty, with no "value" key at all rather than a null
        // entry.
        if (getSelectedValue() != null) {
            overrideValues.put("value", getSelectedValue());
        }
        return overrideValues;
    }

    @Override
    public String getOverrideValuesInfoForException() {
        // This needs a selected button, because selectedButton is used below without a check;
        // checkOverrideValuesSetWithErrorDialog is the method that ensures one exists.
        PhaseRadioButton0300 selectedButton = getSelectedButton();
        String parentInfo = super.getOverrideValuesInfoForException();
        // The message arguments are the current value, or the N/A text when it is empty, followed
        // by the selected button's value.
        String overrideValuesInfo = I18nMessageUtility.getLocalizedMessage("PhaseEqmAI0200", "OverrideBooleanValuesSuccess_ExceptionMsg", new String[] {
                createDisplayString(this.uiRowModel.getValue(), AITagData0200.getNAString()),
                selectedButton.getValue() });
        // The boolean detail goes on its own line after the parent's information.
        return parentInfo + StringConstants.LINE_BREAK + overrideValuesInfo;
    }

    @Override
    public boolean checkOverrideValuesSetWithErrorDialog(IMESRtPhase phase) {
        boolean result = getSelectedButton() != null;
        if (!result) {
            PhaseViewHelper0200.showErrorDialog(phase, "PhaseEqmAI0200", "OverrideBooleanValueNotSet_ErrorMsg");
        }
        return result;
    }

    /**
     * A null or empty value gives the placeholder; any other value is returned unchanged.
     */
    private String createDisplayString(String value, String nAString) {
        String displayValue = nAString;
        if (value != null && !"".equals(value)) {
            displayValue = value;
        }
        return displayValue;
    }
}
