package com.talvaria.mes.apps.ebr.impl.adminconsole.oes;

import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.IESignatureService;
import com.talvaria.mes.commons.messaging.ifc.IServerPingMessage;
import com.talvaria.mes.commons.messaging.ifc.IServerPingRequestor;
import com.talvaria.mes.commons.messaging.ifc.MessagingActivity;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageAwaiter;
import com.talvaria.mes.commons.messaging.ifc.serverheartbeat.ServerHeartbeatConfiguration;
import com.talvaria.mes.services.s88.ifc.IS88ExceptionRecordingService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.messaging.OperationMessage;

import javax.jms.JMSException;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Receiver for messages between admin console MES process and OES server.
 */
public abstract class OESSignatureRequestor extends
                                            PharmaSuiteMessageAwaiter<OperationMessage> {

    private static final Log LOGGER = LogFactory.getLog(OESSignatureRequestor.class);

    protected final IS88ExceptionRecordingService serviceS88ExceptionRecording = ServiceFactory
            .getService(IS88ExceptionRecordingService.class);

    private final IExceptionHandler exceptionHandler = ServiceFactory.getService(IExceptionHandler.class);
    private final IESignatureService signatureService = ServiceFactory.getService(IESignatureService.class);

    private static final String MSG_COMMUNICATION_OES_ERROR = "Communication problem. OES does not react.";
    private final OESAdminConsole oesadminconsole;

    /**
     * Constructor. The reference to the admin console is used to show a wait cursor
     * while sending and receiving server messages.
     *
     * @param oesadminconsole Reference to OES Admin Console.
     * @param operationMessage The request message to send.
     */
    public OESSignatureRequestor(final OESAdminConsole oesadminconsole, final OperationMessage operationMessage) {
        super(operationMessage);

        this.oesadminconsole = oesadminconsole;
    }

    /**
     * Looks the text up in the "adminConsole" message bundle.
     */
    protected String getLocalizedSignatureComment(final String initialTextMsgId) {
        return I18nMessageUtility.getLocalizedMessage("adminConsole", initialTextMsgId);
    }

    /**
     * Check the server availability for OE Server.
     *
     * @return true if server is available, else false.
     */
    public boolean checkOEServerAvailable() {
        String oesServerTypeStr = ServerHeartbeatConfiguration.PharmaSuiteServerType.OE_SERVER.getServerEventSheetName();

        IServerPingRequestor requestor = ObjectFactory.getInstance().createObject(
                IServerPingRequestor.class, "oesPingRequestor", new Class[] {
                        String.class },
                new Object[] {
                        oesServerTypeStr });

        IServerPingMessage result = requestor.ping();

        if (!result.isPingSuccessful()) {
            String msg = result.getStringRepresentation();
            LOGGER.warn(msg);
            handleError(msg, null);

            return false;
        } else {
            return true;
        }
    }

    /**
     * Send request to server.
     */
    protected void request() {
        // The order is server check, then signature, then send. If the ping fails, no signature is
        // requested. The signature step already stores the exception or comment, so that record
        // remains even when the server later gives no reply.
        if (!checkOEServerAvailable()) {
            return;
        }
        if (!checkSignature()) {
            return;
        }
        try {
            try (AutoWaitCursor autoclose = new AutoWaitCursor(this.oesadminconsole.getForm().getJComponent())) {

                // The wait cursor covers both the send and the wait for the reply.
                MessagingActivity.getInstance().sendAndListen4Reply(
                        getPharmaSuiteMessage(), this);

                // The reply is handled on this thread. If none arrives, only the generic
                // communication error is shown.
                if (await()) {
                    onReplyMessage(getReceivedMessage());
                } else {
                    handleError(MSG_COMMUNICATION_OES_ERROR, null);
                }
            }

        } catch (JMSException e) {
            // The empty message is never shown, because the JMS exception's message takes its
            // place.
            handleError("", e);
        }
    }

    /**
     * Start e-Signature Execution sequence.
     *
     * @return boolean True, if the signature was executed successfully.
     */
    protected boolean checkSignature() {
        IESignatureExecutor eSignatureExecutor = null;
        try {
            // If getting an executor for this key throws, false is returned without any message,
            // so nothing is stored or sent.
            eSignatureExecutor = this.signatureService.getESignatureExecutor("AC_OES_OPERATION_HOLD_AND_RESUME");
        } catch (MESRuntimeException e) {
            return false;
        }
        // The exception or comment is stored only when the signature succeeds.
        boolean eSignatureResult = eSignatureExecutor.execute();
        if (eSignatureResult) {
            storeExceptionOrComment(getPharmaSuiteMessage().getRuntimeOperation(), eSignatureExecutor);
        }

        return eSignatureResult;
    }

    /**
     * Store Comment or Exception after a successful signature for hold or resume of execution on OES.
     *
     * @param rtOperation        The current runtime operation.
     * @param eSignatureExecutor The executed eSignature executor.
     */
    protected abstract void storeExceptionOrComment(final IMESRtOperation rtOperation,
            final IESignatureExecutor eSignatureExecutor);

    /**
     * handle errors in Swing thread.
     *
     * @param msg Error message.
     * @param throwable Error.
     */
    protected void handleError(final String msg, final Throwable throwable) {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // When a throwable is given, its localized message replaces msg. Display happens
                // later on the Swing event thread.
                String message = throwable == null ? msg : throwable.getLocalizedMessage();
                LOGGER.error(message);
                exceptionHandler.handleError(message);
            }
        });
    }

    /**
     * Refresh the runtime operation and report an unsuccessful reply.
     *
     * @param replyMessage the already received reply message.
     */
    public void onReplyMessage(final OperationMessage replyMessage) {
        // The operation is refreshed even when the reply reports failure, so the local object
        // follows the server state either way.
        replyMessage.getRuntimeOperation().refresh();
        if (!replyMessage.isReplySuccessful()) {
            handleError(replyMessage.getReplyErrorMessage(), null);
        }
    }
}
