/*
 * Modal dialog that collects how an identified sublot quantity is accounted. showDialog stores the
 * inputs for createContentWithMessage, shows the dialog, and turns any non-OK result into
 * CANCEL_OPTION. When a privilege is configured, it then runs an electronic signature and returns
 * CANCEL_OPTION if that fails. Afterwards the caller reads the four quantity getters, which parse
 * the fields each time they are called and throw MESException on invalid input. The caller also
 * calls getSignatureExecutor for the signature. The calculated type is never read from its field.
 * It is the identified quantity less the other three, which must not exceed it.
 */
package com.talvaria.mes.phase.product.materialaccounting;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.apps.ebr.ifc.exception.PhaseSignatureUtil;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseDialog;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.IESignatureService;
import com.talvaria.mes.parameter.product.accountcalc.AccountCalculation0200;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPrivilegeParameter;
import com.talvaria.mes.shared.product.material.AccountMaterialDAO0710;
import com.talvaria.mes.shared.product.material.AccountMaterialDAO0710.AccountType;
import com.talvaria.mes.shared0200.product.datatypes.MeasuredValueWrapper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.math.BigDecimal;
import java.util.EnumMap;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.commons.lang3.StringUtils;

/**
 * Dialog to account the identified quantity of one or more sublots. For a single sublot the
 * consumed, sampled, wasted and returned quantities are entered; the quantity chosen by the
 * calculation configuration (returned or wasted) is calculated from the identified quantity and the
 * others. For several sublots or a whole position the total is only confirmed. Confirming asks for
 * the signature of the phase action privilege when one is configured.
 */
public class AccountQuantitiesDialog0710 extends PhaseDialog {

    private static final long serialVersionUID = 1L;

    private static final String MSG_PACK = "PhaseProductAccountMaterial0710";

    private final transient AccessPrivilege accessPrivilege;
    private final transient IMESPrivilegeParameter privilegeParameter;

    /**
     * Set only after a successful signature in showDialog, so it stays null both when no privilege
     * is configured and when the dialog is cancelled.
     */
    private transient IESignatureExecutor signatureExecutor;

    private transient IMeasuredValue identifiedQuantity;
    private boolean enterQuantities;
    /**
     * Decides which type isCalculated reports, so it must be set before any field is created or
     * any quantity is read.
     */
    private AccountCalculation0200 calculation;

    /**
     * Used only to prefill the fields; a missing type or a null map leaves the field empty.
     */
    private transient Map<AccountType, IMeasuredValue> currentQuantities;

    /**
     * One field per entered type; a type without a field reads as zero in getEnteredQuantity.
     */
    private final Map<AccountType, JTextField> quantityFields = new EnumMap<>(AccountType.class);

    /**
     * @param theAccessPrivilege the privilege whose signature confirms the accounting, or null
     * @param thePrivilegeParameter the phase action privilege parameter giving the signature reasons, or null
     */
    public AccountQuantitiesDialog0710(final AccessPrivilege theAccessPrivilege, final IMESPrivilegeParameter thePrivilegeParameter) {
        super(PhaseDialog.DialogType.PLAIN);
        accessPrivilege = theAccessPrivilege;
        privilegeParameter = thePrivilegeParameter;
    }

    /**
     * Shows the dialog and waits for the user.
     *
     * @param identifiedQty the identified quantity to account
     * @param enterPartialQuantities true to enter the single quantities, false to confirm the total consumption
     * @param calcConfig which quantity is calculated from the others
     * @param currentQtys quantities accounted before, to prefill the fields, or null
     * @return the value of the dialog event, CANCEL_OPTION if cancelled or not signed
     */
    public int showDialog(final IMeasuredValue identifiedQty, final boolean enterPartialQuantities,
                          final AccountCalculation0200 calcConfig, final Map<AccountType, IMeasuredValue> currentQtys) {
        // createContentWithMessage reads these fields to build the content, so they are set before
        // the dialog is shown.
        identifiedQuantity = identifiedQty;
        enterQuantities = enterPartialQuantities;
        // A null configuration falls back to RETURN, which makes the returned quantity the
        // calculated one.
        calculation = calcConfig != null ? calcConfig : AccountCalculation0200.RETURN;
        currentQuantities = currentQtys;
        // Cleared on every call, so a signature from an earlier showDialog is never reported for
        // this one.
        signatureExecutor = null;

        addOKCancelButtons(OK_MSG, CANCEL_MSG, DialogEvent.OK_OPTION, DialogEvent.CANCEL_OPTION);
        final int result = super.showDialog((String) null);
        // Closing, cancelling or any other non-OK result is reported to the caller as
        // CANCEL_OPTION.
        if (result != DialogEvent.OK_OPTION.getValue()) {
            return DialogEvent.CANCEL_OPTION.getValue();
        }
        if (accessPrivilege != null) {
            final IESignatureExecutor executor = ServiceFactory.getService(IESignatureService.class)
                .getESignatureExecutor(accessPrivilege.getName());
            PhaseSignatureUtil.setExternalPerformerAndVerifierReason(executor, accessPrivilege, privilegeParameter);
            executor.setErrorCallback(PhaseSignatureUtil.ERROR_CALLBACK);
            // A failed or aborted signature cancels the whole dialog result, even though the user
            // pressed OK.
            if (!executor.execute()) {
                return DialogEvent.CANCEL_OPTION.getValue();
            }
            // Kept only after execute succeeded, so a non-null executor always means a completed
            // signature.
            signatureExecutor = executor;
        }
        return result;
    }

    @Override
    protected void createContentWithMessage(final String... dummy) {
        final JPanel panel = getMainPanel();
        panel.setLayout(new GridBagLayout());
        final GridBagConstraints constraints = new GridBagConstraints();
        constraints.insets = new Insets(9, BORDER_GAP, 9, BORDER_GAP);
        constraints.anchor = GridBagConstraints.LINE_START;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        // Row 0 holds the identified quantity; in entry mode rows 1 to 4 take the quantities and
        // the buttons go to row 5, otherwise the total label takes row 1 and the buttons row 2.
        int row = 0;

        constraints.gridx = 0;
        constraints.gridy = row;
        panel.add(PhaseSwingHelper.createJLabel(I18nMessageUtility.getLocalizedMessage(MSG_PACK, "IdentifiedQty_Label")), constraints);
        constraints.gridx = 1;
        panel.add(PhaseSwingHelper.createJLabel(new MeasuredValueWrapper(identifiedQuantity).getDrawString()), constraints);

        if (enterQuantities) {
            // ++row moves to the next row before the call, and the row comes back unchanged, so
            // each call uses the next line of the grid.
            row = addQuantityRow(panel, constraints, ++row, AccountType.CONSUMED, AccountMaterialDAO0710.getConsumedLabel());
            row = addQuantityRow(panel, constraints, ++row, AccountType.SAMPLED, AccountMaterialDAO0710.getSampledLabel());
            row = addQuantityRow(panel, constraints, ++row, AccountType.WASTED, AccountMaterialDAO0710.getWastedLabel());
            row = addQuantityRow(panel, constraints, ++row, AccountType.RETURNED, AccountMaterialDAO0710.getReturnedLabel());
        } else {
            constraints.gridx = 0;
            constraints.gridy = ++row;
            // The total consumption label spans both columns, and gridwidth is reset so that later
            // rows start in a single column again.
            constraints.gridwidth = 2;
            panel.add(PhaseSwingHelper.createJLabel(I18nMessageUtility.getLocalizedMessage(MSG_PACK, "TotalConsumption_Label")), constraints);
            constraints.gridwidth = 1;
        }

        constraints.gridx = 0;
        constraints.gridy = ++row;
        constraints.gridwidth = 2;
        // The button panel spans both columns and sits at the line end without stretching; anchor
        // and fill are changed only for this last component.
        constraints.anchor = GridBagConstraints.LINE_END;
        constraints.fill = GridBagConstraints.NONE;
        panel.add(getButtonPanel(), constraints);
    }

    private int addQuantityRow(final JPanel panel, final GridBagConstraints constraints, final int row, final AccountType type,
                               final String label) {
        constraints.gridx = 0;
        constraints.gridy = row;
        panel.add(new JLabel(label), constraints);

        // Every quantity field is a numeric touch field.
        final JTextField field = PhaseSwingHelper.createNumericTouchField(IPhaseExecutor.Status.ACTIVE, null);
        // The name includes the enum constant, for example quantityFieldRETURNED, so each field
        // can be found by name.
        field.setName("quantityField" + type.name());
        // The calculated quantity is not entered.
        field.setEditable(!isCalculated(type));
        // Quantities accounted before are shown for correction.
        if (currentQuantities != null && currentQuantities.get(type) != null) {
            // toPlainString avoids exponent notation; for example a value of 1E+3 shows as 1000,
            // which getEnteredQuantity can read back.
            field.setText(currentQuantities.get(type).getValue().toPlainString());
        }
        // Replaces any field stored earlier for the same type.
        quantityFields.put(type, field);
        constraints.gridx = 1;
        panel.add(field, constraints);
        return row;
    }

    private boolean isCalculated(final AccountType type) {
        // Only RETURN and WASTE select a calculated type; with any other configuration every type
        // is read from its field.
        return (AccountCalculation0200.RETURN.equals(calculation) && AccountType.RETURNED.equals(type))
            || (AccountCalculation0200.WASTE.equals(calculation) && AccountType.WASTED.equals(type));
    }

    /**
     * The entered quantity of the given type in the unit of the identified quantity; an empty
     * field is zero. The calculated type is the identified quantity less the other three.
     */
    private MeasuredValue getQuantity(final AccountType type) throws MESException {
        if (isCalculated(type)) {
            // Starts from the identified quantity and subtracts every other type. For example, 10
            // kg identified with 6 consumed, 1 sampled and 2 wasted leaves 1 kg returned.
            MeasuredValue rest = MeasuredValueUtilities.toMeasuredValue(identifiedQuantity);
            for (final AccountType other : AccountType.values()) {
                if (other != type) {
                    rest = MeasuredValueUtilities.subtract(rest, getEnteredQuantity(other), null);
                }
            }
            // With 8 kg consumed in the example the rest would be -1 kg, so the entry is rejected
            // instead of a negative quantity being accounted.
            if (rest.signum() < 0) {
                throw new MESException(MSG_PACK, "QuantitiesExceedIdentifiedTxt");
            }
            return rest;
        }
        return getEnteredQuantity(type);
    }

    private MeasuredValue getEnteredQuantity(final AccountType type) throws MESException {
        final JTextField field = quantityFields.get(type);
        // A type without a field, for example in total-confirmation mode, reads as empty and so as
        // zero.
        final String text = field != null ? StringUtils.trimToEmpty(field.getText()) : "";
        final BigDecimal value;
        try {
            // A comma is accepted as the decimal separator, so "2,5" is read as 2.5; text such as
            // "1,234.5" becomes "1.234.5", which does not parse and is reported as invalid.
            value = text.isEmpty() ? BigDecimal.ZERO : new BigDecimal(text.replace(',', '.'));
        } catch (NumberFormatException e) {
            throw new MESException(MSG_PACK, "InvalidQuantityTxt", new Object[] { text });
        }
        // Negative entries are refused with the same message as unparsable text.
        if (value.signum() < 0) {
            throw new MESException(MSG_PACK, "InvalidQuantityTxt", new Object[] { text });
        }
        // Every entered value takes the unit of the identified quantity, so the subtraction in
        // getQuantity always combines values of one unit.
        return MeasuredValueUtilities.createMV(value, identifiedQuantity.getUnitOfMeasure());
    }

    /**
     * This getter and the three below it read the current field text on every call, so each call
     * can throw MESException for invalid or excessive entries.
     */
    public MeasuredValue getConsumedQuantity() throws MESException {
        return getQuantity(AccountType.CONSUMED);
    }

    public MeasuredValue getSamlpedQuantity() throws MESException {
        return getQuantity(AccountType.SAMPLED);
    }

    public MeasuredValue getWastedQuantity() throws MESException {
        return getQuantity(AccountType.WASTED);
    }

    public MeasuredValue getReturnedQuantity() throws MESException {
        return getQuantity(AccountType.RETURNED);
    }

    /**
     * @return the executed signature, or null when no signature was required or the dialog was cancelled
     */
    public IESignatureExecutor getSignatureExecutor() {
        return signatureExecutor;
    }
}
