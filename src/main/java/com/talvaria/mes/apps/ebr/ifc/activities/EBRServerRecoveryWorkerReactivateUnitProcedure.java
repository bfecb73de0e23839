/*
 * Handles runtime unit procedures selected by the REACTIVATE recovery type by resending a message
 * chosen per unit procedure. The base class supplies the list, already filtered to those detected
 * 3 times or fewer. For each one, createRecoveryMessage asks the distributed execution activity
 * whether it is running. It builds a restart request if so and a reactivate request otherwise. The
 * message is then sent, and any send failure is logged.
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
 * Recovery worker that detects runtime unit procedures of reactivated order steps that are not startable. Repairing involves
 * either reactivate of a not yet started unit procedure or restart of the running unit procedure.
 */
public final class EBRServerRecoveryWorkerReactivateUnitProcedure extends EBRServerRecoveryWorkerForYoungestRtUnitProcedure
{
    private static final Log LOGGER = LogFactory.getLog(EBRServerRecoveryWorkerReactivateUnitProcedure.class);

    EBRServerRecoveryWorkerReactivateUnitProcedure()
    {
        // The REACTIVATE type sets the conditions used to select candidate unit procedure keys.
        super(RtUnitProcedureRecoveryType.REACTIVATE);
    }

    @Override
    public void runRecoveryWorker()
    {
        final String format = "Found runtime unit procedure of reactivated order step that is not startable."
                + "  However this unit procedure was already found %s times. Will not attempt to fix it. Please check why it could not be fixed. Unit procedure details: %s";
        // The format's two %s placeholders receive the detection count and the unit procedure
        // details, in that order.
        final List<IMESRtUnitProcedure> youngestRtUnitProceduresToFix = getYoungestRtUnitProceduresToRecover(format);

        for (final IMESRtUnitProcedure rtUP : youngestRtUnitProceduresToFix)
        {
            LOGGER.warn("Found runtime unit procedure of reactivated order step that is not startable. Resending reactivate message. "
                    + S88ContextLogger.getRtUnitProcedureInfos(rtUP));

            final IPharmaSuiteMessage reactivateMessage = createRecoveryMessage(rtUP);
            sendRecoveryMessage(reactivateMessage, rtUP);
        }
    }

    /**
     * The running check is made separately for each unit procedure when its message is built, so
     * the choice follows what the execution activity reports at that moment rather than what the
     * key query saw.
     */
    private IPharmaSuiteMessage createRecoveryMessage(final IMESRtUnitProcedure rtUP)
    {
        final EBRDistributedExecutionActivity executionActivity = EBRDistributedExecutionActivity.getInstance();
        final boolean runningRtUnitProcedure = executionActivity.isRunningRtUnitProcedure(rtUP);
        if (runningRtUnitProcedure)
        {
            return UnitProcedureMessageFactory.UNIT_PROCEDURE_RESTART_REQUEST.createMessage(rtUP);
        }
        else
        {
            return UnitProcedureMessageFactory.UNIT_PROCEDURE_REACTIVATE_REQUEST.createMessage(rtUP);
        }
    }

    /**
     * A JMSException is logged with the unit procedure details and swallowed, so the loop in
     * runRecoveryWorker goes on with the next unit procedure.
     */
    private void sendRecoveryMessage(final IPharmaSuiteMessage recoveryMessage, final IMESRtUnitProcedure rtUnitProcedure)
    {
        try
        {
            MessagingActivity.getInstance().send(recoveryMessage);
        }
        catch (final JMSException jmse)
        {
            LOGGER.error("Problem resending unit procedure reactivate message. "
                    + S88ContextLogger.getRtUnitProcedureInfos(rtUnitProcedure), jmse);
        }
    }
}
