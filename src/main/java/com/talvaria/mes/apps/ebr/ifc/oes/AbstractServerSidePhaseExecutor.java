/*
 * Base class for phase executors that run only on the server. Scheduling of further callables is
 * delegated to the shared phase thread pool, and unexpected errors go to the server-side error
 * handler together with this executor's runtime phase.
 */
package com.talvaria.mes.apps.ebr.ifc.oes;

import com.talvaria.mes.apps.ebr.ifc.phase.AbstractPhaseExecutorBasic;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.apps.ebr.ifc.phase.IServerSidePhaseExecutor;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;

public abstract class AbstractServerSidePhaseExecutor extends AbstractPhaseExecutorBasic implements IServerSidePhaseExecutor {
    public AbstractServerSidePhaseExecutor(final IPhaseCompleter inPhaseCompleter, final IMESRtPhase inRtPhase) {
        super(inPhaseCompleter, inRtPhase);
    }

    /**
     * Final, so subclasses cannot skip the pool's running-state check and per-operation tracking.
     * The result is null when the scheduling was denied.
     */
    @Override
    public final <V> ScheduledFuture<V> schedule(final Callable<V> callable, final MESDuration delay) {
        return PhaseThreadPoolScheduledExecutor.scheduleExecution(this, callable, delay);
    }

    @Override
    public void handleUnexpectedErrorOnServer(final String errorText, final Throwable causeOfTheProblem) {
        // Unlike the client-and-server variant, no execution-mode check is made here: the error is
        // always reported.
        ServerSideErrorHandler.handleServerSideErrors(errorText, causeOfTheProblem, getRtPhase());
    }
}
