/*
 * Swing panel where the operator types a quantity and picks its unit; ManualScalesValueHelper0610
 * builds the field pair from the handler's planned unit and material. The constructor builds the
 * whole layout, so both fields exist as soon as the panel does. getQuantity parses the two fields
 * into a MeasuredValue, reports unparseable or negative input through an error dialog, and
 * rewrites accepted input as a display string. refreshQuantityInputTextField fills both fields
 * from the handler's model quantity, and blockInput disables them.
 */
package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.SwingPhasePanelFocusTraversalPolicy;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseUomInputField;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.Pair;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Panel for entering a quantity and its unit of measure.
 */
public class QuantityEntryPanel0610 extends JPanel {

    private static final long serialVersionUID = 1L;

    /**
     * Supplies the info label text, material, planned unit and model quantity; read while building
     * the layout and on refresh.
     */
    private IQuantityEntryHandler0610 modeHandler;

    private JTextField quantityInputTextField;
    private PhaseUomInputField uomInputField;

    /**
     * Message pack used both for the quantity label and for the invalid-weight error dialog.
     */
    private final String msgPackName;

    public QuantityEntryPanel0610(
        final IQuantityEntryHandler0610 theModeHandler,
        final String theMsgPackName
    ) {
        super();
        modeHandler = theModeHandler;
        msgPackName = theMsgPackName;

        setOpaque(false);
        // Must run after the handler and pack are assigned, because building the input panel reads
        // both.
        createUIActive();
    }

    private void createUIActive() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(createInputPanel());
    }

    public JTextField getQuantityInputTextField() {
        return quantityInputTextField;
    }

    public PhaseUomInputField getUomInputField() {
        return uomInputField;
    }

    /**
     * Retrieves the <code>MeasuredValue</code> which is shown within all modes of the
     * <code>QuantityEntryPanel</code> and sets the normalized display string for that weight back to the <code>quantityInputTextField</code>.
     * @return the valid <code>MeasuredValue</code> for the given quantity amount value and its UOM. <code>null</code> when
     *         no valid value is available.
     */
    public MeasuredValue getQuantity() {
        MeasuredValue quantityValue;
        try {
            // Any exception during parsing, whatever its type, is turned into the error dialog and
            // a null result.
            quantityValue = (MeasuredValue) ManualScalesValueHelper0610.parseMeasuredValueNoConstraint(quantityInputTextField.getText(), uomInputField.getText());
        } catch (Exception e) {
            WDHelper0610.showErrorDialog(msgPackName, "invalidManualWeight_ErrorMsg", quantityInputTextField.getText());
            return null;
        }
        if (quantityValue != null) {
            // A negative amount such as -2 is rejected, while zero passes through.
            if (quantityValue.signum() < 0) {
                WDHelper0610.showErrorDialog(msgPackName, "invalidManualWeight_ErrorMsg", quantityInputTextField.getText());
                return null;
            }
            MeasuredValue scalarQuantityValue = MeasuredValueUtilities.createScalar(quantityValue);
            // Writes back the display string of the scalar copy so the field shows the value as
            // the application formats it; the unit field is left as typed.
            quantityInputTextField.setText(MeasuredValueUtilities.toDisplayString(scalarQuantityValue));
        } else {
            // A null parse result is also reported, and null is returned below.
            WDHelper0610.showErrorDialog(msgPackName, "invalidManualWeight_ErrorMsg", quantityInputTextField.getText());
        }
        return quantityValue;
    }

    /**
     * Just blocks the input.
     */
    public void blockInput() {
        quantityInputTextField.setEnabled(false);
        uomInputField.setEnabled(false);
    }

    private JPanel createInputPanel() {
        JPanel inputPanel = PhaseSwingHelper.createPanel();
        inputPanel.setLayout(new BoxLayout(inputPanel, BoxLayout.X_AXIS));

        // Fixed left indent placed before the optional info label.
        inputPanel.add(Box.createRigidArea(new Dimension(109, 0)));

        // add the information label text
        String infolabelText = modeHandler.getInfoLabelText();
        if (infolabelText != null) {
            inputPanel.add(PhaseSwingHelper.createJLabelSmall(infolabelText, "quantityEntry"));
        }

        // The glue takes up spare width so the quantity fields sit toward the right.
        inputPanel.add(Box.createHorizontalGlue());

        // add input field for quantity and uom
        inputPanel.add(createQuantityAndUomInputPanel());

        // add space to the right
        int spaceToRight = 190 - UIConstants.EDIT_UOM_PREFERRED_SIZE.width - 18;
        // The right margin takes the unit field width and a further 18 pixels off 190; a 72-pixel
        // unit field leaves a 100-pixel gap.
        inputPanel.add(Box.createRigidArea(new Dimension(spaceToRight, 0)));
        return inputPanel;
    }

    private JPanel createQuantityAndUomInputPanel() {

        // get the material associated with this quantity entry
        Part product = modeHandler.getMaterial();

        Pair editaBLEWEIDGET = ManualScalesValueHelper0610.createQuantityValueAndUoMInputField( //
                modeHandler.getUomOfPlannedQuantity(),
                product,
                I18nMessageUtility.getLocalizedMessage(msgPackName, "quantity_Label"),
                "Quantity_Label",
                "PhaseUomInputField_QuantityUoM");

        quantityInputTextField = (JTextField) editaBLEWEIDGET.getFirst();
        quantityInputTextField.setHorizontalAlignment(JTextField.TRAILING);

        // size the quantity field to the preferred edit width
        int preferredEditWidth = UIConstants.EDIT_PREFERRED_SIZE.width;
        // Minimum, maximum and preferred widths are pinned to the same value so BoxLayout neither
        // stretches nor shrinks the field; only the height follows the field's own viewport size.
        quantityInputTextField.setMinimumSize(new Dimension(preferredEditWidth, quantityInputTextField.getPreferredScrollableViewportSize().height));
        quantityInputTextField.setMaximumSize(new Dimension(preferredEditWidth, quantityInputTextField.getPreferredScrollableViewportSize().height));
        quantityInputTextField.setPreferredSize(new Dimension(preferredEditWidth, quantityInputTextField.getPreferredScrollableViewportSize().height));

        // set the focus to quantityInputTextField
        setFocusTraversalPolicy(new SwingPhasePanelFocusTraversalPolicy(quantityInputTextField));
        // Without this the policy would only apply if this panel were a focus cycle root; as a
        // provider it is used for the panel's subtree inside the enclosing cycle.
        setFocusTraversalPolicyProvider(true);

        uomInputField = (PhaseUomInputField) editaBLEWEIDGET.getSecond();

        // Returns the panel the helper placed both fields in, taken from the quantity field's
        // parent; that parent must be a JPanel for the cast to succeed.
        return (JPanel) quantityInputTextField.getParent();
    }

    public void refreshQuantityInputTextField() {
        MeasuredValue plannedQuantity = modeHandler.getQuantityFromModel();
        // With no model quantity both fields keep their current text.
        if (plannedQuantity != null) {
            MeasuredValue scalarPlannedQuantity = MeasuredValueUtilities.createScalar(plannedQuantity);
            quantityInputTextField.setText(MeasuredValueUtilities.toDisplayString(scalarPlannedQuantity));
            // The unit comes from the model value's own symbol, not from the planned unit used
            // when the fields were built.
            uomInputField.setText(plannedQuantity.getSymbol());
        }
    }
}
