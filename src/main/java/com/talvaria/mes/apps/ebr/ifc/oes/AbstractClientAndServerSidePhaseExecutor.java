package com.talvaria.mes.apps.ebr.ifc.oes;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.talvaria.mes.apps.ebr.ifc.phase.AbstractPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.apps.ebr.ifc.phase.IServerSidePhaseExecutor;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;

/**
 * Helper class for Phases and PhaseExecutor implementations that can run on the Client and Server side.
 * The basic phase methods and the methods for handling the server side phase executions are aggregated here.
 * If the Phase should be debuggable on the client side, consider implementing IMESPhase and using AbstractClientAndServerSidePhaseExecutor also on the client side. <code>getPhaseExecutor()</code>
 * of your Phase should there toggle the implementation depending on the current PC Environment.
 */
public abstract class AbstractClientAndServerSidePhaseExecutor extends AbstractPhaseExecutor implements IServerSidePhaseExecutor {
    public AbstractClientAndServerSidePhaseExecutor(final IPhaseCompleter inPhaseCompleter, final IMESRtPhase inRtPhase) {
        super(inPhaseCompleter, inRtPhase);
    }

    public AbstractClientAndServerSidePhaseExecutor(final IMESPhase inPhase, final ActivitySetStep inStep) {
        super(inPhase, inStep);
    }

    /**
     * Final so every scheduled callable goes through the shared phase pool. There it is refused
     * while the phase's runtime step is not running, and it is tracked per operation.
     */
    @Override
    public final <V> ScheduledFuture<V> schedule(final Callable<V> callable, final MESDuration delay) {
        return PhaseThreadPoolScheduledExecutor.scheduleExecution(this, callable, delay);
    }

    @Override
    public void handleUnexpectedErrorOnServer(final String errorText, final Throwable causeOfTheProblem) {
        // Only server-side execution reports the error. On the client this throws
        // IllegalStateException, so callers that can run on either side must check
        // isServerSideExecution first.
        if (isServerSideExecution()) {
            ServerSideErrorHandler.handleServerSideErrors(errorText, causeOfTheProblem, getRtPhase());
        } else {
            throw new IllegalStateException("handleUnexpectedError() is supported only on server side execution.");
        }
    }
}
