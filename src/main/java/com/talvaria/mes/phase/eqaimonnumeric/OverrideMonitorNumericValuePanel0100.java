/*
 * Builds the Swing panel an operator uses to enter a replacement numeric value for a monitored
 * property during an exception. It returns null for the base panel's original-value part and
 * current-value label. Its value area is a wrapping label beside a numeric touch field with the
 * row's unit of measure. The text of tfNewValue, which createNewValuePanel assigns, is read by
 * three methods: getOverrideValues turns it into a map keyed "value",
 * getOverrideValuesInfoForException turns it into an exception summary, and
 * checkOverrideValuesSetWithErrorDialog checks that it is filled.
 */
package com.talvaria.mes.phase.eqaimonnumeric;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.shared.ai.ui.AITableRowModel0100;
import com.talvaria.mes.shared.ai.ui.OverrideNumericValuePanel0100;
import com.talvaria.mes.shared.phasemvc.PhaseViewHelper0100;
import com.talvaria.mes.commons.shared.phase.viewhelper.swing.LayoutHelper0201;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.commons.lang3.StringUtils;

public class OverrideMonitorNumericValuePanel0100 extends OverrideNumericValuePanel0100
{

    // ======================================================================
    // ==                        Instance Variables                        ==
    // ======================================================================

    private static final long serialVersionUID = 1L;

    // ======================================================================
    // ==                             Constructor                          ==
    // ======================================================================

    public OverrideMonitorNumericValuePanel0100(final int index, final AITableRowModel0100 uiRowModel, final IPhaseExecutor.Status statusOfPanel)
    {
        super(index, uiRowModel, statusOfPanel);
    }


    // ======================================================================
    // ==                            Protected                             ==
    // ======================================================================

    protected String getLabelInstructionText()
    {
        // Passes the row's property as the only message argument, so the instruction names the
        // property being overridden.
        return I18nMessageUtility.getLocalizedMessage(RtPhaseExecutorEqAIMonNumeric0100.MSGPACK, "NumericValues_ExceptionInstruction_Label",
                new Object[] { uiRowModel.getProperty() });
    }

    @Override
    protected Component createOrigValuePanel()
    {
        // Returns null, so this panel supplies no original-value component.
        return null;
    }

    @Override
    protected Component createValuePanel()
    {
        final JPanel valuePanel = PhaseSwingHelper.createPanel();
        final GridBagConstraints gbc = new GridBagConstraints();
        final GridBagLayout layout = new GridBagLayout();
        // The first column width equals the 200-pixel wrap width given to the label below.
        layout.columnWidths = new int[] { 200, PhaseColumnLayout.MIDDLE_COLUMN_WIDTH - 9, PhaseColumnLayout.RIGHT_COLUMN_WIDTH };
        valuePanel.setLayout(layout);

        // The label wraps its text at 200 pixels, matching the first column width.
        final JLabel labelOverrideValues = PhaseSwingHelper.createMultiLineLabel(getLabelOverrideValuesText(), valuePanel, 200);
        // Appends createNameSuffix() to the label's existing component name.
        PhaseSwingHelper.setConcatedName(labelOverrideValues, labelOverrideValues.getName(), createNameSuffix());

        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.ipadx = 0;
        gbc.ipady = 0;
        // The label is anchored to the top-left of its cell with a 9-pixel gap below it.
        gbc.anchor = GridBagConstraints.FIRST_LINE_START;
        gbc.insets = new Insets(0, 0, 9, 0);
        LayoutHelper0201.setGBConstraints(gbc, 0, 2, 1, 1);
        valuePanel.add(labelOverrideValues, gbc);

        // The same constraints object is reused, so fill and padding set above still apply. Only
        // the anchor, insets and position change, and the input is anchored to the bottom-left
        // with a 9-pixel left inset.
        gbc.anchor = GridBagConstraints.LAST_LINE_START;
        gbc.insets = new Insets(0, 9, 9, 0);
        LayoutHelper0201.setGBConstraints(gbc, 2, 2, 1, 1);
        valuePanel.add(createNewValuePanel(), gbc);

        return valuePanel;
    }

    @Override
    protected Component createNewValuePanel()
    {
        final JPanel overrideValuePanel = PhaseSwingHelper.createPanel();
        overrideValuePanel.setName(uiRowModel.getProperty() + "newValuePanel" + createNameSuffix());
        // A one-row, two-column GridLayout gives the input field and the unit label equal widths,
        // with 9 pixels between them.
        final GridLayout layout = new GridLayout(1, 2);
        layout.setHgap(9);
        overrideValuePanel.setLayout(layout);

        final String uom = uiRowModel.getUoM();
        // Assigns the shared tfNewValue field that getOverrideValues and the other reading methods
        // use later.
        this.tfNewValue = PhaseSwingHelper.createNumericTouchField(statusOfPanel, null);
        PhaseSwingHelper.setConcatedName(tfNewValue, tfNewValue.getName(), createNameSuffix());
        final JLabel uomLabel = PhaseSwingHelper.createJLabelSmall(uom, createNameSuffix());

        overrideValuePanel.add(tfNewValue);
        overrideValuePanel.add(uomLabel);

        return overrideValuePanel;
    }

    @Override
    protected String getLabelCurrentValuesText()
    {
        return null;
    }
    
    @Override
    protected String getLabelOverrideValuesText()
    {
        return I18nMessageUtility.getLocalizedMessage(RtPhaseExecutorEqAIMonNumeric0100.MSGPACK, "NumericValues_ExceptionOverrideValues_Label");
    }

    @Override
    public Map<String, Object> getOverrideValues()
    {
        final Map<String, Object> map = new HashMap<String, Object>();
        // Empty text leaves the map empty, so no "value" entry is produced when nothing was typed.
        if (!StringUtils.isEmpty(this.tfNewValue.getText()))
        {
            // Normalizes the field first, because the conversion on the next line reads the
            // field's text again after normalization.
            normalizeInput(tfNewValue);
            map.put("value", convertUserInputToMeasuredValue(this.tfNewValue.getText(), uiRowModel.getUoM()));
        }
        return map;
    }

    
    public String getOverrideValuesInfoForException()
    {
        // The title comes from the "PhaseEqmAI0100" pack rather than MSGPACK. Below it the
        // override message is joined with the system line separator, or "\n" if that property is
        // unset.
        final String title = I18nMessageUtility.getLocalizedMessage("PhaseEqmAI0100", "Property_Label", new Object[] { uiRowModel.getProperty() });
        return title + System.getProperty("line.separator", "\n")
                + I18nMessageUtility.getLocalizedMessage(RtPhaseExecutorEqAIMonNumeric0100.MSGPACK, "OverrideNumericValuesSuccess_ExceptionMsg",
                        new Object[] { createMVDisplayString(this.tfNewValue.getText()) });
    }

    /**
     * Checks if the "value" text field is filled and shows an error dialog if not.
     * 
     * @param rtPhase
     *            the runtime phase the error dialog is shown for
     * @return true if filled, otherwise false
     */
    public boolean checkOverrideValuesSetWithErrorDialog(final IMESRtPhase rtPhase)
    {
        boolean isSet = true;

        // The assignment inside the condition sets isSet to whether text is present. For example,
        // empty text makes isSet false, shows the error dialog and returns false.
        if (!(isSet = !StringUtils.isEmpty(this.tfNewValue.getText())))
        {
            PhaseViewHelper0100.showErrorDialog(rtPhase, "PhaseEqmAI0100", "OverrideNumericValueNotSet_ErrorMsg", new Object[] {});
        }

        return isSet;
    }
}
