/*
 * Resumes runtime operations attached to the Operation Execution Server, either automatically when
 * the server restarts or on manual request. On restart, resumeOperations fetches the operations
 * attached for server run and checks each one: manually held operations, operations whose
 * execution the server does not allow, and completed operations are not resumed, and completed
 * ones get a completion request instead. Any other operation gets a system-triggered exception
 * record, with a configurable risk class, and is then handed to the server. A manual resume hands
 * the operation over with exceptions passed back, then clears and saves its ignoreOnOESRestart
 * flag, returning null on success or an error text.
 */
package com.talvaria.mes.apps.ebr.impl.oes;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.apps.ebr.ifc.oes.ServerSideErrorHandler;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.IS88ExceptionRecordingService;
import com.talvaria.mes.services.s88.ifc.IS88RtOperationAttachmentService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@SuppressWarnings("squid:S1181")
/* package */class OEServerResumeOperations {

    private static final Log LOGGER = LogFactory.getLog(OEServerResumeOperations.class);

    /**
     * Only static methods are offered, so instances are not created.
     */
    private OEServerResumeOperations() {
        super();
    }

    static void resumeOperations(final OperationExecutionServerActivity operationExecutionServer) {

        // If the lookup fails and the error handler returns, this is an empty list and no
        // operation is resumed.
        Collection<IMESRtOperation> attachedOperations = getAttachedOperations();

        LOGGER.info("Trying to Resume " + attachedOperations.size() + " Operations.");

        // Runtime failures for one operation are caught inside resumeOperationOnOESRestart, so
        // they go to the error handler without leaving this loop directly.
        for (IMESRtOperation operation : attachedOperations) {
            resumeOperationOnOESRestart(operationExecutionServer, operation);
        }

    }

    /**
     * 
     * Gets all previously attached operations for the server run only.
     * 
     * @return The collection of the currently attached operations
     */
    public static Collection<IMESRtOperation> getAttachedOperations() {

        // Stays the empty list when the service call below fails and the error handler returns
        // normally.
        List<? extends IMESRtOperation> list = Collections.emptyList();
        try {
            IS88RtOperationAttachmentService service = ServiceFactory
                    .getService(IS88RtOperationAttachmentService.class);

            list = service.getAttachedRtOperationsForServerRunOnly();

        } catch (DatasweepException e) {
            ServerSideErrorHandler.handleServerSideErrors(
                    MESRuntimeException.buildMessage("Failure during getAttached operations.", e), e);
        } catch (RuntimeException e) {
            ServerSideErrorHandler.handleServerSideErrors("Failure during getAttached operations.", e);
        }
        return (Collection<IMESRtOperation>) list;
    }

    private static void resumeOperationOnOESRestart(final OperationExecutionServerActivity operationExecutionServer,
            final IMESRtOperation rtOperation) {
        try {

            // This flag marks a manual hold; resumeOperationManually clears it again after a
            // successful manual resume.
            if (rtOperation.getIgnoreOnOESRestart()) {
                LOGGER.info("Following Runtime operation was manually held and will NOT automatically be resumed. "
                        + rtOperation);
                return;
            }
            // Operations the server does not allow to execute, such as those of a canceled order,
            // are left attached but not resumed.
            if (!operationExecutionServer.isExecutionAllowed(rtOperation)) {
                LOGGER.warn("Not resuming attached operation of canceled order "
                        + S88ContextLogger.getRtOperationInfos(rtOperation));
                return;
            }
            if (rtOperation.isCompleted()) {
                LOGGER.warn(
                        "Not resuming completed runtime operation " + S88ContextLogger.getRtOperationInfos(rtOperation));
                // A completed operation is not executed again, but a completion request is sent
                // for it.
                new ServerSideOperationCompleteRequestor(rtOperation).requestComplete();
                return;
            }

            LOGGER.info("Resuming " + S88ContextLogger.getRtOperationInfos(rtOperation));

            // The exception is recorded before the handover, so if recording throws, the catch
            // below handles it and the operation is not passed to the server.
            recordResumeException(rtOperation, getRiskClassForAutomaticResumeException(),
                    I18nMessageUtility.getLocalizedMessage("pec_ExceptionMessage",
                            "operation_AutomaticExceptionOnResumeOfServerRunOperation_Msg"));

            operationExecutionServer.receivedAttachedRtOperation(rtOperation);

        } catch (RuntimeException e) {

            // The operation is passed along so the handler can attach the failure to it.
            ServerSideErrorHandler.handleServerSideErrors("Failure during resume of operation.", e, rtOperation);

        }
    }

    private static String prepareResumeErrorMsg(final IMESRtOperation rtOperation, final String reasonMsg,
            final Exception e) {
        String causeText = "";
        if (e != null) {
            // A DatasweepException contributes only its message; any other exception contributes
            // its toString, which adds the class name.
            String exceptionText = (e instanceof DatasweepException) ? e.getMessage() : e.toString();
            causeText = exceptionText + "\r";
        }
        // With reason "Operation is part of canceled order" and no exception, the text ends with
        // "Reason: Operation is part of canceled order" and a carriage return; the lines are
        // separated by carriage returns.
        String errorMsg = new StringBuilder().append("An internal error has occurred. Cannot resume the ")
                .append(rtOperation).append("operation correctly.").append("\r")
                .append("Please contact your system administrator.").append("\r").append("Reason: ")
                .append((reasonMsg != null) ? reasonMsg + "\r" : "").append(causeText).toString();

        LOGGER.error(errorMsg, e);

        return errorMsg;
    }

    private static String prepareResumeOkMsg(final IMESRtOperation rtOperation) {

        String message = rtOperation + " operation was manually resumed.";

        LOGGER.info(message);

        // The message is only logged; null is returned because callers of resumeOperationManually
        // read null as success.
        return null;
    }

    /**
     * Resume the given operation on the running OES.
     * 
     * @param operationExecutionServer
     *            Active OES
     * @param rtOperation
     *            To be resumed
     * @return {@code null} on success, an error message if something went wrong.
     */
    public static String resumeOperationManually(final OperationExecutionServerActivity operationExecutionServer,
            final IMESRtOperation rtOperation) {

        // The check is made before any handover, so a disallowed operation leaves both the server
        // and the stored flag unchanged.
        if (!operationExecutionServer.isExecutionAllowed(rtOperation)) {
            return prepareResumeErrorMsg(rtOperation, "Operation is part of canceled order", null);
        }

        try {
            // This variant lets a MESException reach this method, so its text can be returned to
            // the caller instead of being handled on the server side.
            operationExecutionServer.receivedAttachedRtOperationAndPassException(rtOperation);
        } catch (MESException e) {
            return prepareResumeErrorMsg(rtOperation, null, e);
        }

        // Persist the flag
        try {
            // Clearing the hold means the operation is resumed automatically again on the next
            // server restart.
            rtOperation.setIgnoreOnOESRestart(false);
            // Save with the default access privilege.
            rtOperation.Save(null, null, PCContext.getDefaultAccessPrivilege());
        } catch (DatasweepException e) {
            // The handover has already happened here, so the operation keeps running even though
            // this error text is returned.
            return prepareResumeErrorMsg(rtOperation,
                    "The operation was resumed, but could not be unmarked as 'ignoreOnOESRestart'. So it will not be resumed after restarting the OES.",
                    e);
        }

        return prepareResumeOkMsg(rtOperation);
    }

    private static void recordResumeException(final IMESRtOperation attachedOperationToBeResumed,
            final IMESExceptionRecord.RiskClass exceptionRisk, final String exceptionText) {
        IS88ExceptionRecordingService service = ServiceFactory.getService(IS88ExceptionRecordingService.class);

        // The exception is recorded as system-triggered, so no signature is requested.
        service.recordSystemTriggeredExceptionWithoutSignature(attachedOperationToBeResumed, exceptionRisk,
                exceptionText);
    }

    private static IMESExceptionRecord.RiskClass getRiskClassForAutomaticResumeException() {
        // The configured number is mapped back to a RiskClass; when nothing is configured, the
        // long value of the high risk class is used.
        return IMESExceptionRecord.RiskClass.valueOf(MESConfiguration.getMESConfiguration().getLong(
                "LibraryHolder/apps-ebr-impl.jar/AutomaticExceptionOnResumeOfServerRunOperationExcRisk",
                IMESExceptionRecord.RiskClass.high.longValue(),
                "Risk class for the automatic exception added to all active server-run operations resumed, "
                        + " when the Operation Execution Server is restarted."));
    }

}
