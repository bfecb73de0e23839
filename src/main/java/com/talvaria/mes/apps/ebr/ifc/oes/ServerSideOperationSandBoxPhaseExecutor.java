/*
 * Wraps an inner server-side phase executor. Each method forwards to it and turns any
 * RuntimeException into the exception built by sandBoxRuntimeException, which is then thrown.
 */
package com.talvaria.mes.apps.ebr.ifc.oes;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.apps.ebr.ifc.phase.IServerSidePhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.SandBoxErrorHandler;
import com.talvaria.mes.apps.ebr.ifc.phase.SandBoxPhaseExecutorBasic;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;

/**
 * Delegates all methods to the actual phase executor and converts runtime errors to halt the sandbox.
 */
public class ServerSideOperationSandBoxPhaseExecutor extends SandBoxPhaseExecutorBasic<IServerSidePhaseExecutor> implements IServerSidePhaseExecutor {

    public ServerSideOperationSandBoxPhaseExecutor(final IPhaseCompleter inPhaseCompleter, final String classNamePhaseLib, final IMESRtPhase rtPhase, final boolean isResuming){
        // The inner executor is created from the phase library class name. The inner creation and
        // the base class each get their own SandBoxErrorHandler instance.
        this(createInnerPhaseExecutor(IServerSidePhaseExecutor.class, inPhaseCompleter, classNamePhaseLib, rtPhase, isResuming, new SandBoxErrorHandler(true)));
    }

    /**
     * Package-private entry point that wraps an executor which already exists.
     */
    ServerSideOperationSandBoxPhaseExecutor(final IServerSidePhaseExecutor inPhaseExecutor) {
        super(inPhaseExecutor, new SandBoxErrorHandler(true));
    }

    @Override
    public <V> ScheduledFuture<V> schedule(final Callable<V> callable, final MESDuration delay) {
        try {
            return phaseExecutor.schedule(callable, delay);
        } catch (RuntimeException e) {
            // The string names the failing operation. Only RuntimeException is converted, so
            // Errors pass through unchanged.
            throw sandBoxRuntimeException(e, "schedule");
        }
    }

    @Override
    public void handleUnexpectedErrorOnServer(final String errorText, final Throwable causeOfTheProblem) {
        try {
            phaseExecutor.handleUnexpectedErrorOnServer(errorText, causeOfTheProblem);
        } catch (RuntimeException e) {
            throw sandBoxRuntimeException(e, "handleUnexpectedError");
        }

    }
}
