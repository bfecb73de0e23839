/*
 * Runs an attached runtime operation on the server. The constructor gives the shared order-related
 * executor a client handler whose methods do nothing beyond logging and error reporting. Phases
 * are started by scheduling each server-side phase executor's start on the phase thread pool.
 * Complete, detach, cancel, hold and the error state each cancel the operation's outstanding
 * scheduled phase callables. Complete and the error state also remove the operation from the
 * execution server via removeRtOperation. Execution errors go to the server-side error handler,
 * unless the caller uses executeAndPassException.
 */
package com.talvaria.mes.apps.ebr.impl.oes;

import com.talvaria.mes.apps.ebr.ifc.oes.PhaseThreadPoolScheduledExecutor;
import com.talvaria.mes.apps.ebr.ifc.oes.ServerSideErrorHandler;
import com.talvaria.mes.apps.ebr.ifc.phase.IServerSidePhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.PhaseActivityHelper;
import com.talvaria.mes.apps.ebr.impl.operation.ETOInstanceCompleteRequestor;
import com.talvaria.mes.apps.ebr.impl.operation.OrderRelatedOperationExecutor;
import com.talvaria.mes.clientfw.pec.ifc.helper.ActivitySetHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.IS88ExceptionRecordingService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import java.util.concurrent.Callable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class ServerSideOperationExecutor extends OrderRelatedOperationExecutor
{
    private static final Log LOGGER = LogFactory.getLog(ServerSideOperationExecutor.class);

    /**
     * Back reference used to drop the operation from the server once it completes or enters the
     * error state.
     */
    private final OperationExecutionServerActivity operationExecutionServer;


    ServerSideOperationExecutor(final IMESRtOperation startableRtOperation, final OperationExecutionServerActivity operationExecutionServerActivity)
    {
        super(startableRtOperation, new ServerSideRtOperationExecutorClientHandler(startableRtOperation));
        operationExecutionServer = operationExecutionServerActivity;
    }

    @Override
    public void execute()
    {
        if (LOGGER.isInfoEnabled())
        {
            LOGGER.info("Executing attached " + S88ContextLogger.getRtOperationInfos(rtOperation));
        }
        try
        {
            // A MESException from execution is reported through the error handler and is not
            // passed on to the caller.
            super.execute();
        }
        catch (final MESException mesException)
        {
            final String errorMessage = "Unexpected problem during execution of operation.";
            ServerSideErrorHandler.handleServerSideErrors(errorMessage, mesException, rtOperation);
        }
    }

    /**
     * Does the same work as execute, but without the log line or the error handling, for callers
     * that must react to the MESException themselves.
     */
    public void executeAndPassException() throws MESException
    {
        super.execute();
    }

    @Override
    public void requestComplete()
    {
        if (LOGGER.isInfoEnabled())
        {
            LOGGER.info("Completed " + S88ContextLogger.getRtOperationInfos(rtOperation));
        }
        // ETO instances use their own complete requestor; every other operation sends the standard
        // server-side complete request and waits for its reply.
        if (rtOperation.isETOInstance())
        {
            new ETOInstanceCompleteRequestor(rtOperation).requestComplete();
        }
        else
        {
            new ServerSideOperationCompleteRequestor(rtOperation).requestComplete();
        }
        // These two steps run unconditionally once the request call returns, whatever the server
        // answered. A failed completion shows up only through the error handler.
        operationExecutionServer.removeRtOperation(rtOperation);
        PhaseThreadPoolScheduledExecutor.cancelOutstandingScheduledCallablesOfPhases(rtOperation);
    }

    @Override
    public final void requestDetach()
    {
        // Unlike requestComplete, detach leaves the operation registered with the execution
        // server; only its scheduled phase callables are cancelled.
        new ServerSideOperationDetachRequestor(rtOperation).requestDetach();
        PhaseThreadPoolScheduledExecutor.cancelOutstandingScheduledCallablesOfPhases(rtOperation);
    }

    void cancelOperation()
    {
        // A failed termination is only logged, so the scheduled phase callables below are still
        // cancelled.
        try
        {
            // terminate the activity set as aborted
            ActivitySetHelper.terminateActivitySetSynchronous(getContainer(), 9);
        }
        catch (final MESException e)
        {
            LOGGER.error("Error while aborting Operation:" + S88ContextLogger.getRtOperationInfos(rtOperation), e);
        }
        PhaseThreadPoolScheduledExecutor.cancelOutstandingScheduledCallablesOfPhases(rtOperation);
    }

    @Override
    public void hold() throws MESException
    {
        // terminate the activity set as held
        ActivitySetHelper.terminateActivitySetSynchronous(getContainer(), 4);
        // immediately cancel outstanding scheduled callables
        PhaseThreadPoolScheduledExecutor.cancelOutstandingScheduledCallablesOfPhases(rtOperation);
    }

    @Override
    protected void callStartPhaseExecutor(final IMESRtPhase rtPhase)
    {
        final IServerSidePhaseExecutor serverSidePhaseExecutor = PhaseActivityHelper.getServerSidePhaseExecutor(rtPhase);
        // The start runs on the phase thread pool, not on the calling thread, with an empty
        // MESDuration as the delay.
        PhaseThreadPoolScheduledExecutor.scheduleExecution(serverSidePhaseExecutor,
                new StartPhaseExecution(serverSidePhaseExecutor), MESDuration.createEmpty());
    }

    @Override
    protected void handleErrorState()
    {
        // The exception is recorded, the operation is removed, and its callables are cancelled
        // before the superclass error handling runs.
        LOGGER.error(this.rtOperation + " entered STATE_ERROR. Holding and recording an exception.");
        final IS88ExceptionRecordingService exceptionRecordingService = ServiceFactory.getService(IS88ExceptionRecordingService.class);
        exceptionRecordingService.recordSystemTriggeredExceptionWithoutSignature(rtOperation,
                OESMessagesAndConfig.HOLD_SERVER_RUN_OPERATION_EXCEPTION_RISK, OESMessagesAndConfig.HOLD_SERVER_RUN_OPERATION_EXCEPTION_CAUSE,
                OESMessagesAndConfig.getOperationErrorStateExceptionMessage());
        operationExecutionServer.removeRtOperation(rtOperation);
        PhaseThreadPoolScheduledExecutor.cancelOutstandingScheduledCallablesOfPhases(rtOperation);
        super.handleErrorState();
    }

    /**
     * Wraps a phase executor's startPhaseExecution call in the Callable the scheduler expects;
     * call always returns null.
     */
    private static class StartPhaseExecution implements Callable<Void>
    {
        private final IServerSidePhaseExecutor phaseExecutorToStart;

        private StartPhaseExecution(final IServerSidePhaseExecutor phaseExecutor)
        {
            phaseExecutorToStart = phaseExecutor;
        }

        @Override
        public Void call()
        {
            phaseExecutorToStart.startPhaseExecution();
            return null;
        }
    }
}
