/*
 * Swing panel that lets the operator type a manual tare and returns it parsed against the selected
 * scale. Instances come only from the static createInputPanelManualTare factories because both
 * constructors are private. The factories build the panel, name its text field, prefill it with
 * the model's default tare in the scale's unit when one exists, and enable it according to the
 * model's editability. The field is created by ManualScalesValueHelper0610 during construction,
 * and getTare parses its current text on each call.
 */
package com.talvaria.mes.phase.product.getweight;

import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.shared.product.wd.ManualScalesValueHelper0610;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.commons.lang3.StringUtils;

public class InputPanelManualTareGross0610 extends JPanel implements IManualTareProvider0610
{
    private static final long serialVersionUID = 1L;
    private final String msgPackName;
    private final IInputManualTareModel0610 model;
    /**
     * Assigned once in createUIActive during construction; not final because it is set outside the
     * constructor body.
     */
    private JTextField tareInput;

    public static IManualTareProvider0610 createInputPanelManualTare(final IInputManualTareModel0610 model,
                                                                     final String msgPack)
    {
        return createInputPanelManualTare(model, msgPack, null);
    }

    public static IManualTareProvider0610 createInputPanelManualTare(final IInputManualTareModel0610 model,
                                                                     final String msgPack, final String labelMsgId)
    {
        final IManualTareProvider0610 provider;
        // A null or empty label id takes the two-argument constructor, which passes a null label
        // id on.
        if (StringUtils.isEmpty(labelMsgId))
            provider = new InputPanelManualTareGross0610(model, msgPack);
        else
            provider = new InputPanelManualTareGross0610(model, msgPack, labelMsgId);
        final JTextField tareInputField = provider.getTareInputField();
        tareInputField.setName("tareInput");
        final IMeasuredValue defaultValueWithScalesUom = model.getDefaultValueWithScalesUom();
        if (defaultValueWithScalesUom != null)
            tareInputField.setText(MeasuredValueUtilities.toDisplayString(MeasuredValueUtilities
                    .createScalar(defaultValueWithScalesUom)));
        // A locked default is still shown; only editing is disabled.
        tareInputField.setEnabled(model.isDefaultValueEditable());
        return provider;
    }

    private InputPanelManualTareGross0610(final IInputManualTareModel0610 tareModel,
                                          final String messagePackName, final String labelMsgId)
    {
        model = tareModel;
        msgPackName = messagePackName;
        // Non-opaque so the parent container's background shows through the panel.
        this.setOpaque(false);
        createUIActive(labelMsgId);

    }

    private InputPanelManualTareGross0610(final IInputManualTareModel0610 tareModel,
                                          final String messagePackName)
    {
        this(tareModel, messagePackName, null);
    }

    private void createUIActive(final String labelMsgId)
    {
        this.setLayout(new GridBagLayout());
        final GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        // Without a label id the helper receives null label text.
        final String labelText = StringUtils.isNotEmpty(labelMsgId) ? I18nMessageUtility.getLocalizedMessage(
                msgPackName, labelMsgId) : null;
        // The field is assigned here, during construction, so the factory can read it through
        // getTareInputField right after creating the panel.
        tareInput = ManualScalesValueHelper0610.addManualScaleValueInput(model.getScalesEquipment(), labelText,
                "Gross_label", "Gross_UoM", this, constraints);
    }

    @Override
    public JTextField getTareInputField()
    {
        return tareInput;
    }

    @Override
    public IMeasuredValue getTare()
    {
        // Parses the text at call time, so edits made after creation are reflected; the scale
        // comes from the model on every call.
        return ManualScalesValueHelper0610.parseTareValue(msgPackName, tareInput.getText(), model.getScalesEquipment());
    }
}
