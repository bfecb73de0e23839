package com.talvaria.mes.commons.shared.phase.mvc;

import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseDialog;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseErrorDialog;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseInfoDialog;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseQuestionDialog;
import com.talvaria.mes.clientfw.commons.ifc.swing.IBarcodeScannedListener;
import com.talvaria.mes.clientfw.commons.ifc.view.IWaitCursorManager;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This helper holds static methods for phase views.
 * 
 */
public class PhaseViewHelper0200 {
    /**
     * Errors from showErrorDialogWithThrowable go to this log with their stack trace, in addition
     * to the dialog.
     */
    private static final Log LOGGER = LogFactory.getLog(PhaseViewHelper0200.class);

    public static final String MSG_PACK_NAME_EQM_SERVICE = "srv_eqm.WDEquipmentService";
    public static final String MSG_PACK_UI = "PhaseUIMessage0100";
    public static final String CANCEL_BTN_MSG_ID = "messageDialogCancelBtn";

    /**
     * Holds only static methods, so no instances are made.
     */
    private PhaseViewHelper0200() {
    }

    /**
     * Helper method to translate a given message id and to show an error dialog.
     * 
     * @param phase
     *            the phase to which the error dialog is attached.
     * @param messagePackName
     *            name of the message package in which the messages are.
     * @param messageId
     *            id of the message.
     * @param parameters
     *            for the message.
     * @return the return code of the dialog.
     */
    public static int showErrorDialog(IMESRtPhase phase, String messagePackName, String messageId, Object... parameters) {
        // A new dialog is built on every call; no dialog instance is shared between calls.
        PhaseErrorDialog errorDialog = new PhaseErrorDialog();
        String localizedMessage = I18nMessageUtility.getLocalizedMessage(messagePackName, messageId, parameters);
        // A null localized text falls back to the unlocalized form of the same message id and
        // parameters, so the dialog gets text even without a translation.
        if (localizedMessage == null) {
            localizedMessage = I18nMessageUtility.getUnLocalizedMessage(messagePackName, messageId, parameters);
        }
        return errorDialog.showDialogWithHeaderAndMessages(phase, new String[] { localizedMessage } );
    }

    /**
     * Helper method to translate a given message id and to show an error dialog.
     * 
     * @param phase
     *            the phase to which the error dialog is attached.
     * @param messagePackName
     *            name of the message package in which the messages are.
     * @param messageId
     *            id of the message.
     * @param exceptionToShow
     *            The exception that should be show as dialog
     * @return the return code of the dialog.
     */
    public static int showErrorDialogWithThrowable(IMESRtPhase phase, String messagePackName, String messageId, Throwable exceptionToShow) {

        // A null exception is allowed: the message parameter stays "" and nothing is logged.
        Throwable exception = exceptionToShow;
        String exceptionMessage = "";

        if (exception != null) {
            // This can itself be null if the exception carries no message.
            exceptionMessage = exception.getLocalizedMessage();
            LOGGER.error("Exception shown as dialog: ", exception);
        }

        PhaseErrorDialog errorDialog = new PhaseErrorDialog();

        // The message pattern receives the exception as parameter 0 and its message as parameter
        // 1, e.g. {0} gives the exception's toString and {1} only its text.
        Object[] parameters = new Object[] { exception, exceptionMessage };

        String localizedMessage = I18nMessageUtility.getLocalizedMessage(messagePackName, messageId, parameters);
        if (localizedMessage == null) {
            localizedMessage = I18nMessageUtility.getUnLocalizedMessage(messagePackName, messageId, parameters);
        }
        return errorDialog.showDialogWithHeaderAndMessages(phase, new String[] { localizedMessage });
    }

    /**
     * Helper method to translate a given message id and to show an info dialog.
     * 
     * @param phase
     *            the phase to which the info dialog is attached.
     * @param messagePackName
     *            name of the message package in which the messages are.
     * @param messageId
     *            id of the message.
     * @param parameters
     *            for the message.
     * @return the return code of the dialog.
     */
    public static int showInfoDialog(IMESRtPhase phase, String messagePackName, String messageId, Object... parameters) {
        String messages = I18nMessageUtility.getLocalizedMessage(messagePackName, messageId, parameters);
        // ok, call other method that really shows the dialog...
        return showInfoDialog(phase, messages);
    }

    public static int showInfoDialog(IMESRtPhase phase, String message) {
        PhaseInfoDialog infoDialog = new PhaseInfoDialog();

        return infoDialog.showDialogWithHeaderAndMessage(phase, message);
    }

    public static int showInfoDialogCloseOnNextScan(IMESRtPhase phase, String message) {
        // A null listener means no additional listener gets the scan that closes the dialog.
        PhaseDialogCloseOnNextScan0200<PhaseInfoDialog> infoDialog = new PhaseInfoDialogCloseOnNextScan(null);
        return infoDialog.showDialog(phase, message);
    }

    public static int showInfoDialogCloseOnNextScan(IMESRtPhase phase, String message, IBarcodeScannedListener additionalListener) {
        PhaseDialogCloseOnNextScan0200<PhaseInfoDialog> infoDialog = new PhaseInfoDialogCloseOnNextScan(additionalListener);
        return infoDialog.showDialog(phase, message);
    }

    /**
     * Helper method to translate a given message id and to show a warning dialog.
     * 
     * @param phase
     *            the phase to which the warning dialog is attached.
     * @param messagePackName
     *            name of the message package in which the messages are.
     * @param messageId
     *            id of the message.
     * @param parameters
     *            for the message.
     * @return the return code of the dialog.
     */
    public static int showWarningDialog(IMESRtPhase phase, String messagePackName, String messageId, Object... parameters) {
        String messages = I18nMessageUtility.getLocalizedMessage(messagePackName, messageId, parameters);
        // ok, call other method that really shows the dialog...
        return showWarningDialog(phase, messages);
    }

    /**
     * Shows the warning dialog.
     * 
     * @param phase
     *            the phase to which the dialog is attached
     * @param message
     *            message the text message to show
     * @return the return code of the dialog.
     */
    public static int showWarningDialog(IMESRtPhase phase, String message) {
        PhaseDialog warningDialog = new PhaseDialog(PhaseDialog.DialogType.WARNING);
        // This is the only button given to the warning dialog; both arguments are passed as null.
        warningDialog.addCloseButton(null, null);
        return warningDialog.showDialogWithHeaderAndMessage(phase, message);
    }

    /**
     * Helper method to translate a given message id and to show a question dialog.
     * 
     * @param phase
     *            the phase to which the question dialog is attached.
     * @param messagePackName
     *            name of the message package in which the messages are.
     * @param messageId
     *            id of the message.
     * @param parameters
     *            for the message.
     * @return the return code of the dialog.
     */
    public static int showQuestionDialog(IMESRtPhase phase, String messagePackName, String messageId, Object... parameters) {
        String messages = I18nMessageUtility.getLocalizedMessage(messagePackName, messageId, parameters);
        // ok, call other method that really shows the dialog...
        return showQuestionDialog(phase, messages);
    }

    /**
     * Shows the question dialog.
     * 
     * @param phase
     *            the phase to which the dialog is attached
     * @param message
     *            message the text message to show
     * @return the return code of the dialog, 0 for YES
     */
    public static int showQuestionDialog(IMESRtPhase phase, String message) {
        PhaseQuestionDialog questionDialog = new PhaseQuestionDialog();
        return questionDialog.showDialogWithHeaderAndMessage(phase, message);
    }

    /**
     * Shows the question dialog.
     * 
     * @param phase
     *            the phase to which the dialog is attached
     * @param message
     *            message the text message to show
     * @return true if YES was selected, otherwise false
     */
    public static boolean showQuestionDialogYesNo(IMESRtPhase phase, String message) {
        int answer = showQuestionDialog(phase, message);
        return answer == JOptionPane.YES_OPTION;
    }

    public static boolean showQuestionDialogYesNo(IMESRtPhase phase, String messagePackName, String messageId, Object... parameters) {
        String messages = I18nMessageUtility.getLocalizedMessage(messagePackName, messageId, parameters);
        // ok, call other method that really shows the dialog...
        return showQuestionDialogYesNo(phase, messages);
    }

    public static int showErrorDialog(IMESRtPhase phase, String message) {
        PhaseErrorDialog errorDialog = new PhaseErrorDialog();
        return errorDialog.showDialogWithHeaderAndMessage(phase, message);
    }

    public static int showErrorDialogCloseOnNextScan(IMESRtPhase phase, String message) {
        // A null listener means no additional listener gets the scan that closes the dialog.
        PhaseDialogCloseOnNextScan0200<PhaseErrorDialog> errorDialog = new PhaseErrorDialogCloseOnNextScan(null);
        return errorDialog.showDialog(phase, message);
    }

    public static int showErrorDialogCloseOnNextScan(IMESRtPhase phase, String message, IBarcodeScannedListener additionalListener) {
        PhaseDialogCloseOnNextScan0200<PhaseErrorDialog> errorDialog = new PhaseErrorDialogCloseOnNextScan(additionalListener);
        return errorDialog.showDialog(phase, message);
    }

    private static class PhaseErrorDialogCloseOnNextScan extends PhaseDialogCloseOnNextScan0200<PhaseErrorDialog> {

        PhaseErrorDialogCloseOnNextScan(IBarcodeScannedListener additionalListener) {
            super(additionalListener);
        }

        /**
         * Supplies the dialog type for the base class; each call returns a new error dialog.
         */
        @Override
        protected PhaseErrorDialog getDialog() {
            return new PhaseErrorDialog();
        }
    }

    private static class PhaseInfoDialogCloseOnNextScan extends PhaseDialogCloseOnNextScan0200<PhaseInfoDialog> {

        PhaseInfoDialogCloseOnNextScan(IBarcodeScannedListener additionalListener) {
            super(additionalListener);
        }

        /**
         * Supplies the dialog type for the base class; each call returns a new info dialog.
         */
        @Override
        protected PhaseInfoDialog getDialog() {
            return new PhaseInfoDialog();
        }
    }

    public static void startWaitCursor() {
        // The service is looked up on every call rather than held in a field.
        IWaitCursorManager waitCursorManager = ServiceFactory.getService(IWaitCursorManager.class);
        waitCursorManager.startWaitCursor();
    }

    public static void stopWaitCursor() {
        // The service is looked up on every call rather than held in a field.
        IWaitCursorManager waitCursorManager = ServiceFactory.getService(IWaitCursorManager.class);
        waitCursorManager.stopWaitCursor();
    }

    /**
     * Deep disables {@link Component}s and their children, except labels.
     * 
     * @param components
     *            root {@link Component}s to disable
     */
    public static void disableComponentTree(Component... components) {
        for (Component component : components) {
            // Null entries are skipped. A label is skipped along with its whole subtree, so
            // components nested inside a label stay enabled.
            if (component != null && !(component instanceof JLabel)) {
                component.setEnabled(false);
                // Recursion goes as deep as the component tree; each child is passed on its own,
                // so the same null and label rules apply at every level.
                if (component instanceof Container) {
                    for (Component child : ((Container) component).getComponents()) {
                        disableComponentTree(child);
                    }
                }
            }
        }
    }

    /**
     * Formats the identifier and short description with the message chosen by whether the short description is empty.
     * 
     * @param messagePackName
     *            name of the message package in which the messages are
     * @param identifierFormat
     *            message id used if the short description is empty
     * @param shortDescriptionFormat
     *            message id used if the short description is not empty
     * @param identifier
     *            identifier of equipment
     * @param shortDescription
     *            short description of equipment
     * @return the formatted text
     */
    public static String formatIdentifierAndShortDescription(
            String messagePackName,
            String identifierFormat,
            String shortDescriptionFormat,
            String identifier,
            String shortDescription) {
        // Null and "" are both passed to the message as "".
        String identifier2 = StringUtils.isEmpty(identifier) ? "" : identifier;
        String shortDescription2 = "";
        String formatId;
        // An empty short description (null or "") selects identifierFormat, otherwise
        // shortDescriptionFormat. Parameter 0 is the identifier and parameter 1 is the short
        // description.
        if (StringUtils.isEmpty(shortDescription)) {
            formatId = identifierFormat;
        } else {
            formatId = shortDescriptionFormat;
        }
        return I18nMessageUtility.getLocalizedMessage(messagePackName, formatId, new String[] { identifier2, shortDescription });
    }

}
