/*
 * Resends the restart-running request for runtime unit procedures selected by the
 * REACTIVATE_RUNNING recovery type. runRecoveryWorker gets the list from the base class, which has
 * already logged and dropped unit procedures detected more than 3 times. It then builds and sends
 * one message per remaining unit procedure.
 */
package com.talvaria.mes.apps.ebr.ifc.activities;

import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.MessagingActivity;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessageFactory;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import java.util.List;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Recovery worker that detects running runtime unit procedures of reactivated order steps and resends the restart running unit
 * procedure request message.
 */
public final class EBRServerRecoveryWorkerReactivateRunningUP extends EBRServerRecoveryWorkerForYoungestRtUnitProcedure
{
    private static final Log LOGGER = LogFactory.getLog(EBRServerRecoveryWorkerReactivateRunningUP.class);

    /**
     * Package-private, so instances can only be created from within this package.
     */
    EBRServerRecoveryWorkerReactivateRunningUP()
    {
        super(RtUnitProcedureRecoveryType.REACTIVATE_RUNNING);
    }

    @Override
    public void runRecoveryWorker()
    {
        final String format = "Found unit procedure of reactivated order step that is running. However this unit procedure was already found %s times. Will not attempt to fix it. Please check why it could not be fixed. Unit procedure details: %s";
        // The format's two %s placeholders receive the detection count and the unit procedure
        // details, in that order.
        final List<IMESRtUnitProcedure> youngestRtUnitProceduresToFix = getYoungestRtUnitProceduresToRecover(format);

        for (final IMESRtUnitProcedure rtUP : youngestRtUnitProceduresToFix)
        {
            LOGGER.warn(
                    "Found unit procedure of reactivated order step that is running. Resending restart running UP message. "
                            + S88ContextLogger.getRtUnitProcedureInfos(rtUP));

            final IPharmaSuiteMessage reactivateMessage = UnitProcedureMessageFactory.UNIT_PROCEDURE_RESTART_RUNNING_REQUEST
                    .createMessage(rtUP);
            // Each unit procedure gets its own send, so a failure for one does not stop the
            // others.
            sendRecoveryMessage(reactivateMessage, rtUP);
        }
    }

    /**
     * Sends through the shared MessagingActivity instance; a JMSException is logged with the unit
     * procedure details and not rethrown.
     */
    private void sendRecoveryMessage(final IPharmaSuiteMessage recoveryMessage, final IMESRtUnitProcedure rtUnitProcedure)
    {
        try
        {
            MessagingActivity.getInstance().send(recoveryMessage);
        }
        catch (final JMSException jmse)
        {
            LOGGER.error(
                    "Problem resending restart running unit procedure message. \"" + S88ContextLogger.getRtUnitProcedureInfos(rtUnitProcedure),
                    jmse);
        }
    }
}
