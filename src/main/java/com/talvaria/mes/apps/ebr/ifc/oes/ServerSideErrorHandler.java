/*
 * Reports errors that happen during server-side execution. The overloads for operation and phase
 * look up the work center and build an extended text: a headline with the device identifier and
 * the current time, the caller's text, and S88 context when it is not blank. They then pass it to
 * the WorkCenter overload. That overload logs the error, appends the stack trace, broadcasts an
 * OES error message for the work center and notifies JMX.
 */
package com.talvaria.mes.apps.ebr.ifc.oes;

import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.apps.ebr.ifc.oes.jmx.OESJMXAgent;
import com.talvaria.mes.apps.ebr.ifc.oes.messaging.OESMessage;
import com.talvaria.mes.apps.ebr.ifc.oes.messaging.OESMessageFactory;
import com.talvaria.mes.commons.base.ifc.objectlock.IDeviceIdentificationService;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.IMESDateFormatConfig;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.messaging.ifc.MessagingActivity;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.jms.JMSException;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ServerSideErrorHandler {

    private static final Log LOGGER = LogFactory.getLog(ServerSideErrorHandler.class);

    private ServerSideErrorHandler() {
        // helper class
    }

    public static void handleServerSideErrors(final String errorText, final Throwable problem) {
        // The cast picks the WorkCenter overload, because a bare null would be ambiguous among the
        // overloads. No headline or context is added on this path.
        handleServerSideErrors(errorText, problem, (WorkCenter)null);
    }

    public static void handleServerSideErrors(final String errorText, final Throwable problem, final IMESRtOperation rtOperation) {
        WorkCenter workCenter = null;
        if(rtOperation != null){
            // The work center comes from the operation's parent. A null operation leaves it null.
            workCenter = rtOperation.getParent().getWorkCenter();
        }      
        handleServerSideErrors(getExtendedErrorText(errorText, S88ContextLogger.getRtOperationInfos(rtOperation)), problem, workCenter);
    }

    /**
     * For example, text "X" with context "C" gives the headline, a line break, "X", another line
     * break and "C". Blank context drops the last two parts.
     */
    private static String getExtendedErrorText(final String errorText, final String s88ContextString) {
        final String oeServerTime = MESDateUtility.getLocalizedDateTime(PCContext.getCurrentClientTime(), IMESDateFormatConfig.FULL_DATETIME_SECONDS);
        final String oeServerString = ServiceFactory.getService(IDeviceIdentificationService.class).getDeviceIdentifier();
        final String formattedErrorTextHeadline = String.format("An error has occured on OE Server (%s) at %s (OE Server time):", oeServerString, oeServerTime);
        String errorTextExtended = formattedErrorTextHeadline + StringConstants.LINE_BREAK + errorText;
        if (StringUtils.isNotBlank(s88ContextString)) {
            errorTextExtended = errorTextExtended + StringConstants.LINE_BREAK + s88ContextString;
        }
        return errorTextExtended;
    }

    /**
     * Same as the phase overload but passes null context, so only the headline and the caller's
     * text are sent.
     */
    public static void handleServerSideErrorsFixErrorText(final String errorText, final Throwable problem, final IMESRtPhase rtPhase) {
        WorkCenter workCenter = null;
        if (rtPhase != null) {
            workCenter = rtPhase.getRtUnitProcedure().getWorkCenter();
        }
        handleServerSideErrors(getExtendedErrorText(errorText, null), problem, workCenter);
    }

    public static void handleServerSideErrors(final String errorText, final Throwable problem, final IMESRtPhase rtPhase) {
        WorkCenter workCenter = null;
        if (rtPhase != null) {
            workCenter = rtPhase.getRtUnitProcedure().getWorkCenter();
        }
        handleServerSideErrors(getExtendedErrorText(errorText, S88ContextLogger.getRtPhaseInfos(rtPhase)), problem, workCenter);
    }

    /**
     * Send failures with JMSException are logged and not rethrown. The JMX notification sits in
     * finally, so it happens even when sending fails.
     */
    public static void handleServerSideErrors(final String errorText, final Throwable problem, final WorkCenter workCenter) {
        String finalErrorText = errorText;
        // The stack trace is added only to the broadcast text. The log entry gets the throwable
        // itself instead.
        if (problem != null) {
            LOGGER.error(errorText, problem);
            finalErrorText = finalErrorText + getStacktraceString(problem);
        } else {
            LOGGER.error(errorText);
        }
        final OESMessage oesErrorMessage = OESMessageFactory.OES_ERROR_BROADCAST.createMessage(workCenter, finalErrorText);
        try {
            MessagingActivity.getInstance().send(oesErrorMessage);
        } catch (JMSException e) {
            LOGGER.error("Problem sending OES error message broadcast: " + finalErrorText, e);
        } finally {
            // Notifying JMX about the latest error.
            OESJMXAgent.INSTANCE.sendNotificationToOESStatusBean(finalErrorText);
        }
    }

    /**
     * Two line breaks separate the error text from the printed stack trace.
     */
    private static String getStacktraceString(final Throwable problem) {
        final StringWriter result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        printWriter.append(StringConstants.LINE_BREAK).append(StringConstants.LINE_BREAK);
        problem.printStackTrace(printWriter);
        return result.toString();
    }
}
