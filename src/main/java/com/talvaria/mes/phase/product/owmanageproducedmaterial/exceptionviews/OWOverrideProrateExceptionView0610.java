/*
 * Builds the user-triggered exception view where the operator types a replacement prorate factor,
 * and formats the exception text used when an incoming prorate factor is overridden. The factory
 * decides the enabled state first. It then adds an instruction label to the first column, a
 * numeric edit field to the second column, and wires the layout's own confirm button. On confirm,
 * the typed text is parsed. Invalid input shows an error dialog; a valid decimal is sent to the
 * hosting view as a property change under CHECKKEY_OVERRIDE_PRORATE_FACTOR. The static
 * fillOverrideProrateFactorException works separately, handing a localized message with the
 * parameter value and the incoming factor to the shared parameterized-exception helper.
 */
package com.talvaria.mes.phase.product.owmanageproducedmaterial.exceptionviews;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.apps.ebr.ifc.swing.ConfirmButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.phase.product.owmanageproducedmaterial.IOWManProdMatModel0610;
import com.talvaria.mes.phase.product.owmanageproducedmaterial.RtPhaseExecutorOWManProdMat0610;
import com.talvaria.mes.shared.product.wd.AbstractWeighExceptionView0610;
import com.talvaria.mes.shared.product.wd.WDHelper0610;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class OWOverrideProrateExceptionView0610 extends AbstractUsertriggeredExceptionView0610 {
    private static final String MSG_ID_OVERRIDE_PRORATE = "OverrideProrateExceptionTxt";
    public static final String MSG_ID_OVERRIDE_PRORATE_FACTOR_TXT_INLINE = "OverrideProrateFactorTxtInline";
    private static final String MSG_ID_OVERRIDE_PRORATE_FACTOR_INVALID_INPUT =
            "OverrideProrateFactorInvalidInput";
    private static final String MSG_ID_NEW_PRORATE_FACTOR_LABEL = "newProrateFactorLabel";
    private static final String OVERRIDE_PRORATE_FACTOR_CONFIRM_BUTTON_NAME =
            "OverrideProrateConfirmButton";
    private static final String OVERRIDE_PRORATE_FACTOR_INSTRUCTION_TEXT_LABEL_NAME =
            "OverrideProrateFactorInstructionText";
    private static final String OVERRIDE_PRORATE_FACTOR_EDITFIELDNAME_SUFFIX =
            "_OverrideProrateFactor";

    /**
     * Shared key that ties the two paths together: it is the check key when the exception is
     * filled and the property name fired when the operator confirms a new factor.
     */
    public static final String CHECKKEY_OVERRIDE_PRORATE_FACTOR = "CHECKKEY_OVERRIDE_PRORATE_FACTOR";
    /**
     * Serves both as the exception parameter passed to fillParameterizedException and as the name
     * given to the numeric touch field.
     */
    public static final String PARAMETER_EXCEPTION_OVERRIDE_PRORATE_FACTOR =
            "Override prorate factor";

    /**
     * Assigned only in createProrateFactorEditField; until then it is null. The confirm listener
     * reads its text and getDefaultFocusComponentView returns it.
     */
    private JTextField edtProrateFactor = null;

    /**
     * Private, so instances are built only through createUserTriggeredExceptionView, which also
     * assembles the panel.
     */
    private OWOverrideProrateExceptionView0610(final OWManProdMatExceptionView0610 hostingView) {
        super(hostingView);
    }

    public static void fillOverrideProrateFactorException(final RtPhaseExecutorOWManProdMat0610 phaseExecutor,
                                                          final IMeasuredValue incomingProrateFactor) {

        // May be null; the message then shows "N/A" in its place. For example, no parameter and an
        // incoming factor of 1.05 give the message arguments ("N/A", 1.05).
        MeasuredValue incomingProrateFactorParam =
                phaseExecutor.getModel().getIncomingProrateFactorFromParameter();

        AbstractWeighExceptionView0610.fillParameterizedException(PARAMETER_EXCEPTION_OVERRIDE_PRORATE_FACTOR,
                                                                  CHECKKEY_OVERRIDE_PRORATE_FACTOR,
                                                                  phaseExecutor,
                                                                  I18nMessageUtility.getLocalizedMessage("ow_ManProdMat0610",
                                                                                                         MSG_ID_OVERRIDE_PRORATE_FACTOR_TXT_INLINE,
                                                                                                         new Object[] {
                                                                                                                 incomingProrateFactorParam != null
                                                                                                                         ? incomingProrateFactorParam
                                                                                                                         : "N/A",
                                                                                                                 incomingProrateFactor
                                                                                                         }
                                                                  )
        );
    }

    public static AbstractUsertriggeredExceptionView0610 createUserTriggeredExceptionView(final OWManProdMatExceptionView0610 hostingView) {
        OWOverrideProrateExceptionView0610 owOverrideProrateExceptionView =
                new OWOverrideProrateExceptionView0610(hostingView);
        JPanel exceptionPanel = owOverrideProrateExceptionView.createUsertriggeredExceptionPanel();
        // Must run before the field and button are created, because both copy isEnabled() at
        // creation time. Once the model reports done, the whole view is read-only.
        owOverrideProrateExceptionView.setEnabled(!owOverrideProrateExceptionView.getModel()
                                                                                 .isDone());
        if (!owOverrideProrateExceptionView.isEnabled()) {
            exceptionPanel.setEnabled(false);
        }
        owOverrideProrateExceptionView.createInstructionTextPanel(exceptionPanel);
        owOverrideProrateExceptionView.createProrateFactorEditField(exceptionPanel);
        owOverrideProrateExceptionView.createConfirmButtonPanel(exceptionPanel);
        return owOverrideProrateExceptionView;
    }

    /**
     * Create the instruction text for override prorate exception
     */
    private void createInstructionTextPanel(final JPanel exceptionPanel) {
        JLabel label = PhaseSwingHelper.createJLabelSmall(
                I18nMessageUtility.getLocalizedMessage("ow_ManProdMat0610",
                                                       MSG_ID_OVERRIDE_PRORATE),
                "InstructionText1");

        label.setName(OVERRIDE_PRORATE_FACTOR_INSTRUCTION_TEXT_LABEL_NAME);

        exceptionPanel.add(label,
                           PhaseColumnLayout.Column.FIRST_COLUMN);
    }

    private void createProrateFactorEditField(final JPanel exceptionPanel) {
        JPanel editPanel = PhaseSwingHelper.createPanel();
        // Zero rows means rows grow as needed, with two columns and 9-pixel gaps, so the label and
        // the field column form one row.
        editPanel.setLayout(new GridLayout(0,
                                           2,
                                           9,
                                           9));

        edtProrateFactor =
                PhaseSwingHelper.createNumericTouchField(IPhaseExecutor.Status.ACTIVE,
                                                         PARAMETER_EXCEPTION_OVERRIDE_PRORATE_FACTOR);
        // Appends a fixed suffix to the name the helper assigned, so this field can be told apart
        // from other fields created with the same parameter name.
        edtProrateFactor.setName(edtProrateFactor.getName() + OVERRIDE_PRORATE_FACTOR_EDITFIELDNAME_SUFFIX);
        edtProrateFactor.setEnabled(isEnabled());

        JLabel label = PhaseSwingHelper.createJLabelSmall(
                I18nMessageUtility.getLocalizedMessage("ow_ManProdMat0610",
                                                       MSG_ID_NEW_PRORATE_FACTOR_LABEL),
                MSG_ID_NEW_PRORATE_FACTOR_LABEL);
        label.setHorizontalAlignment(SwingConstants.RIGHT);
        editPanel.add(label);

        JPanel subPanel = PhaseSwingHelper.createPanel();
        subPanel.setLayout(new BoxLayout(subPanel,
                                         BoxLayout.Y_AXIS));
        // Rigid areas half an edit-field height tall are placed above and below the field, padding
        // it vertically and giving the column the edit field's preferred width.
        Dimension rigidAreaSize = new Dimension(UIConstants.EDIT_PREFERRED_SIZE.width,
                                                UIConstants.EDIT_PREFERRED_SIZE.height / 2);
        subPanel.add(Box.createRigidArea(rigidAreaSize));
        subPanel.add(edtProrateFactor);
        subPanel.add(Box.createRigidArea(rigidAreaSize));
        editPanel.add(subPanel);
        exceptionPanel.add(editPanel,
                           PhaseColumnLayout.Column.SECOND_COLUMN);
    }

    private ConfirmButton createConfirmButtonPanel(final JPanel exceptionPanel) {
        // Reuses the confirm button supplied by the panel's own layout. The cast requires the
        // panel from createUsertriggeredExceptionPanel to use a PhaseColumnLayout.
        final ConfirmButton btnConfirm = ((PhaseColumnLayout) exceptionPanel.getLayout()).getConfirmButton();
        btnConfirm.setName(OVERRIDE_PRORATE_FACTOR_CONFIRM_BUTTON_NAME);
        btnConfirm.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent evt) {

                // A null result is treated as invalid input. The error dialog is shown and no
                // event is fired, so the hosting view never sees a bad factor.
                BigDecimal newProrateFactor =
                        WDHelper0610.parseDecimal(edtProrateFactor.getText());

                if (newProrateFactor == null) {
                    WDHelper0610.showErrorDialog(I18nMessageUtility.getLocalizedMessage("ow_ManProdMat0610",
                                                                                        MSG_ID_OVERRIDE_PRORATE_FACTOR_INVALID_INPUT));
                    return;
                }
                // The old value is always null and the new value is the parsed BigDecimal;
                // listeners on the hosting view act on this change.
                hostingView.fireViewPropertyChange(CHECKKEY_OVERRIDE_PRORATE_FACTOR,
                                                   null,
                                                   newProrateFactor);
            }
        });
        // The button mirrors the view's enabled state, so a finished model cannot confirm a new
        // factor.
        btnConfirm.setEnabled(isEnabled());
        return btnConfirm;
    }

    @Override
    JComponent getDefaultFocusComponentView() {
        // Focus lands on the prorate field; this returns null if called before the factory has
        // built the field.
        return edtProrateFactor;
    }

}
