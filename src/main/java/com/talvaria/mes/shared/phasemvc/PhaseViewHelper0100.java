package com.talvaria.mes.shared.phasemvc;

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
 * This class groups convenience helper methods for phases.
 * It thus allows for better reuse and reduces the size of the
 * view objects.
 */
public class PhaseViewHelper0100 {    
    /** the logger */
    private static final Log LOGGER = 
        LogFactory.getLog(PhaseViewHelper0100.class);
    
    /**
     * Fully qualified message package name for the equipment service.
     */
    public static final String MSG_PACK_NAME_EQM_SERVICE =
        "srv_eqm.WDEquipmentService";
    
    /** name of the UI message pack */
    public static final String MSG_PACK_UI = 
        "PhaseUIMessage0100";
    
    /**
     * The dialog panel cancel button message id.
     */
    public static final String CANCEL_BTN_MSG_ID = 
        "messageDialogCancelBtn";
    
    /**
     * No need for construction...
     */
    private PhaseViewHelper0100() {}
    
    /**
     * Shows an error dialog with the corresponding text,
     * localized by using the (MCM-style) messagePrefix.
     * 
     * @param rtParent the rtphase using this
     * @param msgPack the resourcebundle name 
     * @param msgId the id of the messag
     * @param parameters the parameters of the message
     */
    public static void showErrorDialog(
        IMESRtPhase rtParent, 
        String msgPack,
        String msgId, 
        Object... parameters) {
        
        PhaseErrorDialog dialog = new PhaseErrorDialog();
        
        String messageText =
            I18nMessageUtility.getLocalizedMessage(msgPack, msgId, parameters);
        
        // fall back to the unlocalized message if no localization was found
        if (messageText == null) {
            messageText =
                I18nMessageUtility.getUnLocalizedMessage(msgPack, msgId, parameters);
        }
        
        dialog.showDialogWithHeaderAndMessages(
            rtParent, 
            new String[] {messageText});
    }
    
    /**
     * Shows an error dialog for a throwable and logs the throwable.
     * 
     * @param rtPhase the rtphase using this
     * @param msgPack the resourcebundle name 
     * @param msgId the id of the message
     * @param e the Throwable creating the error message
     */
    public static void showErrorDialogWithThrowable(
        IMESRtPhase rtPhase, 
        String msgPack, 
        String msgId, Throwable e) {
        
        String throwableMessage = "";
        
        // With a null throwable nothing is logged, and the message parameters become null and "".
        if (e != null) {
            throwableMessage = e.getLocalizedMessage();
            LOGGER.error("Exception shown as dialog: ", e);
        }
        
        PhaseErrorDialog dialog = new PhaseErrorDialog();
        
        // Message parameter 0 is the throwable itself and parameter 1 is its localized message;
        // msgId texts must use that order.
        Object[] params = new Object[]{
            e, 
            throwableMessage};
        
        String messageText = 
            I18nMessageUtility.getLocalizedMessage(msgPack, msgId, params);
        
        // fall back to the unlocalized message if no localization was found
        if (messageText == null) {
            messageText =
                I18nMessageUtility.getUnLocalizedMessage(msgPack, msgId, params);
        }
        
        dialog.showDialogWithHeaderAndMessages(rtPhase, new String[] {messageText});
    }
    
    /**
     * Shows an info dialog with the given text.
     * 
     * @param rtParent the rtphase using this
     * @param localizedMessage the text of the msg box
     */
    public static void showInfoDialog(
            IMESRtPhase rtParent, 
            String localizedMessage) {
        
        PhaseInfoDialog dialog = new PhaseInfoDialog();
        
        dialog.showDialogWithHeaderAndMessage(
            rtParent, 
            localizedMessage);
    }    
    
    /**
     * Shows an info dialog with the corresponding text,
     * localized by using the (MCM-style) messagePrefix.
     * 
     * @param rtParent the rtphase using this
     * @param msgPack the resourcebundle name 
     * @param msgId the id of the message
     * @param parameters the parameters of the message
     */
    public static void showInfoDialog(
        IMESRtPhase rtParent, 
        String msgPack,
        String msgId, 
        Object... parameters) {
        
        // Unlike showErrorDialog, the localized result is passed on directly, with no fallback to
        // the unlocalized text.
        showInfoDialog(
            rtParent, 
            I18nMessageUtility.getLocalizedMessage(
                msgPack, 
                msgId, 
                parameters));
    }
    
    /**
     * Shows an info dialog which is closed by the next scan.
     * 
     * @param rtPhase the rtphase using this 
     * @param messageText the text of the message to display. formatted upfront
     */
    public static void showInfoDialogCloseOnNextScan(IMESRtPhase rtPhase, String messageText) {
        // With a null delegate, a scan only closes the dialog and the scanned value is not
        // forwarded.
        new PhaseInfoDialogCloseOnNextScan(null).showDialog(rtPhase, messageText);
    }
    
    /**
     * Shows an info dialog which is closed by the next scan; the scanned value
     * is then forwarded to the given listener.
     * 
     * @param rtPhase the rtphase using this 
     * @param messageText the text of the message to display. formatted upfront
     * @param delegateBarcodeScannedListener the listener called after dialog closing
     */
    public static void showInfoDialogCloseOnNextScan(IMESRtPhase rtPhase, String messageText, 
        IBarcodeScannedListener delegateBarcodeScannedListener) {
        new PhaseInfoDialogCloseOnNextScan(delegateBarcodeScannedListener).showDialog(rtPhase, messageText);
    }
    
    /**
     * Shows a warning dialog with the given text.
     * 
     * @param rtParent the rtphase using this
     * @param localizedMessage the text of the msg box
     */
    public static void showWarningDialog(
        IMESRtPhase rtParent, 
        String localizedMessage) {
        
        PhaseDialog dialog = new PhaseDialog(
            PhaseDialog.DialogType.WARNING);
        
        // A plain PhaseDialog gets a close button added here; the dedicated info and error dialog
        // classes are used without one.
        dialog.addCloseButton(null, null);
        
        dialog.showDialogWithHeaderAndMessage(
            rtParent, 
            localizedMessage);
    }
    
    /**
     * Shows a warning dialog with the corresponding text,
     * localized by using the (MCM-style) messagePrefix.
     * 
     * @param rtParent the rtphase using this
     * @param msgPack the resourcebundle name 
     * @param msgId the id of the message
     * @param parameters the parameters of the message
     */
    public static void showWarningDialog(
        IMESRtPhase rtParent, 
        String msgPack,
        String msgId, 
        Object... parameters) {
        
        showWarningDialog(
            rtParent, 
            I18nMessageUtility.getLocalizedMessage(
                msgPack, 
                msgId, 
                parameters));
    }

    /**
     * Shows a question dialog with the given text.
     * 
     * @param rtParent the rtphase using this
     * @param localizedQuestion the question to be stated
     * @return the result of the dialog
     */
    public static int showQuestionDialog(
        IMESRtPhase rtParent, 
        String localizedQuestion) {
        
        PhaseQuestionDialog dialog = new PhaseQuestionDialog();
            
        return dialog.showDialogWithHeaderAndMessage(
            rtParent, 
            localizedQuestion);
    }
    
    /**
     * Shows a question dialog with the corresponding text,
     * localized by using the (MCM-style) messagePrefix.
     * 
     * @param rtParent the rtphase using this
     * @param msgPack the resourcebundle name 
     * @param msgId the id of the message
     * @param parameters the parameters of the message
     * @return the result of the dialog
     */
    public static int showQuestionDialog(
        IMESRtPhase rtParent, 
        String msgPack,
        String msgId, 
        Object... parameters) {
        
        return showQuestionDialog(
            rtParent, 
            I18nMessageUtility.getLocalizedMessage(
                msgPack, 
                msgId, 
                parameters));
    }
    
    /**
     * Shows a question dialog and checks whether it was confirmed.
     * 
     * @param rtPhase the rtphase using this
     * @param textMessage the question to be stated
     * @return TRUE, if the dialog result is 0; FALSE, otherwise
     */
    public static boolean showQuestionDialogYesNo(
        IMESRtPhase rtPhase, 
        String textMessage) {
        
        return showQuestionDialog(rtPhase, textMessage) == JOptionPane.YES_OPTION;
    }
    
    /**
     * Shows a localized question dialog and checks whether it was confirmed.
     * 
     * @param rtPhase the rtphase using this
     * @param msgPack the resourcebundle name
     * @param msgId the id of the message
     * @param parameters the parameters of the message
     * @return TRUE, if the dialog result is 0; FALSE, otherwise
     */
    public static boolean showQuestionDialogYesNo(
        IMESRtPhase rtPhase, 
        String msgPack,
        String msgId, 
        Object... parameters) {
        
        return showQuestionDialog(
            rtPhase, 
            msgPack,
            msgId, 
            parameters) == JOptionPane.YES_OPTION;
    }
    
    /**
     * Shows an error dialog with the corresponding text.
     * 
     * @param rtPhase the current phase
     * @param message the message to display
     */
    public static void showErrorDialog(
            IMESRtPhase rtPhase, 
            String message) {
        PhaseErrorDialog dialog = new PhaseErrorDialog();
        dialog.showDialogWithHeaderAndMessage(rtPhase, message);
    }
    
    /**
     * Shows an error dialog which is closed by the next scan.
     * 
     * @param rtPhase the rtphase using this 
     * @param messageText the text of the message to display. formatted upfront
     */
    public static void showErrorDialogCloseOnNextScan(IMESRtPhase rtPhase, String messageText) {
        new PhaseErrorDialogCloseOnNextScan(null).showDialog(rtPhase, messageText);
    }
    
    /**
     * Shows an error dialog which is closed by the next scan; the scanned value
     * is then forwarded to the given listener.
     * 
     * @param rtPhase the rtphase using this 
     * @param messageText the text of the message to display. formatted upfront
     * @param delegateBarcodeScannedListener the listener called after dialog closing
     */
    public static void showErrorDialogCloseOnNextScan(IMESRtPhase rtPhase, String messageText,
        IBarcodeScannedListener delegateBarcodeScannedListener) {
        new PhaseErrorDialogCloseOnNextScan(delegateBarcodeScannedListener).showDialog(rtPhase, messageText);
    }
    
    /**
     * getDialog returns a new dialog each time, so every call works on its own dialog and proxy.
     */
    private static class PhaseErrorDialogCloseOnNextScan extends PhaseDialogCloseOnNextScan0100<PhaseErrorDialog> {
        PhaseErrorDialogCloseOnNextScan(IBarcodeScannedListener delegateBarcodeScannedListener) {
            super(delegateBarcodeScannedListener);
        }

        @Override
        protected PhaseErrorDialog getDialog() {
            return new PhaseErrorDialog();
        }  
    }
    
    private static class PhaseInfoDialogCloseOnNextScan extends PhaseDialogCloseOnNextScan0100<PhaseInfoDialog> {
        PhaseInfoDialogCloseOnNextScan(IBarcodeScannedListener delegateBarcodeScannedListener) {
            super(delegateBarcodeScannedListener);
        }

        @Override
        protected PhaseInfoDialog getDialog() {
            return new PhaseInfoDialog();
        }  
    }
    
    
    /**
     * Starts a wait cursor.
     */
    public static void startWaitCursor() {
        // The manager is looked up on every call; start and stop each fetch it separately.
        IWaitCursorManager manager = ServiceFactory.getService(IWaitCursorManager.class);
        
        manager.startWaitCursor();
    }
    
    /**
     * Stops a wait cursor.
     */
    public static void stopWaitCursor() {
        IWaitCursorManager manager = ServiceFactory.getService(IWaitCursorManager.class);

        manager.stopWaitCursor();
    }

    /**
     * Disables all controls in the given component hierarchy.
     * Labels do not get disabled.
     * 
     * @param components the components.
     */
    public static void disableComponentTree(Component... components) {
        // Null entries are skipped. A JLabel is left enabled and its children are not visited.
        for (Component comp : components) {
            if (comp != null) {
                if (!(comp instanceof JLabel)) {
                    comp.setEnabled(false);
                    
                    // Containers are disabled themselves and then recursively with all their
                    // children.
                    if (comp instanceof Container) {
                        for (Component child : ((Container) comp).getComponents()) {
                            disableComponentTree(child);
                        }
                    }
                }
            }
        }
    }

    /**
     * Formats identifier and short description using the message chosen
     * by whether the short description is empty.
     * 
     * @param msgPack the resourcebundle name
     * @param idMsgIdForShortDescIsEmpty the message id used if the short description is empty
     * @param idMsgIdForShortDescIsNotEmpty the message id used if the short description is not empty
     * @param identifier the identifier
     * @param shortDescription the short description
     * @return the localized message built from identifier and short description
     */
    public static String formatIdentifierAndShortDescription(
        String msgPack, 
        String idMsgIdForShortDescIsEmpty,
        String idMsgIdForShortDescIsNotEmpty, 
        String identifier, 
        String shortDescription) {
        
        // A null identifier becomes "". The short description is passed on as given, possibly
        // null.
        String id_ = StringUtils.isEmpty(identifier) ? "" : identifier;
        String desc = "";
        
        String msgId;
        // A null short description counts as empty and selects the first message id.
        if (StringUtils.isEmpty(shortDescription)) {
            msgId = idMsgIdForShortDescIsEmpty;
        } else {
            msgId = idMsgIdForShortDescIsNotEmpty;
        }
        
        String messageText =
            I18nMessageUtility.getLocalizedMessage(msgPack, msgId, new String[]{id_, shortDescription});
        
        return messageText;
    }

}
