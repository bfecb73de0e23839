/*
 * Provides the operation executor's client callbacks for server-side execution. Most hooks are
 * empty. Phase start and phase completion are logged at info level, and the operation's error
 * state is reported through the server-side error handler. The handler also serves as its own
 * phase completion listener. Each instance is bound to the one runtime operation passed to its
 * constructor.
 */
package com.talvaria.mes.apps.ebr.impl.oes;

import com.talvaria.activityset.ActivitySetContainer;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitController;
import com.talvaria.mes.apps.ebr.ifc.oes.ServerSideErrorHandler;
import com.talvaria.mes.apps.ebr.ifc.operation.IRtOperationExecutorClientHandler;
import com.talvaria.mes.apps.ebr.ifc.operation.IRtPhaseEventObservable;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompletionListener;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutorBasic;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ServerSideRtOperationExecutorClientHandler implements IRtOperationExecutorClientHandler, IPhaseCompletionListener
{
    private static final Log LOGGER = LogFactory.getLog(ServerSideRtOperationExecutorClientHandler.class);

    /**
     * Used only to tag error reports from handleOperationErrorState.
     */
    private final IMESRtOperation rtOperation;


    ServerSideRtOperationExecutorClientHandler(final IMESRtOperation theRtOperation)
    {
        rtOperation = theRtOperation;
    }

    @Override
    public IPhaseCompletionListener getPhaseCompletionListener()
    {
        // Returns itself, so phase completions arrive at setCompleted.
        return this;
    }

    @Override
    public void runtimeActivitySetIsStarted(final ActivitySetContainer container)
    {
        // not used
    }

    @Override
    public void rtOperationIsCompletelyTerminated()
    {
        // not used
    }

    @Override
    public Object beforeResumeRuntimeOperation()
    {
        // not used
        return null;
    }

    @Override
    public void afterResumeRuntimeOperation(final Object object)
    {
        // not used
    }

    @Override
    public void afterStartRuntimeOperation()
    {
        // not used
    }

    @Override
    public void initNavigatorForOperation(final IRtPhaseEventObservable rtPhaseEventProducer)
    {
        // not used
    }

    @Override
    public void resumeCompletedPhases(final List<IMESRtPhase> completedRtPhases)
    {
        // not used
    }

    @Override
    public void enableExceptionButton(final boolean hasActiveRtPhases)
    {
        // not used
    }

    @Override
    public void cleanupAtTerminate()
    {
        // not used
    }

    @Override
    public void addActivePhase(final IMESRtPhase rtPhase)
    {
        // Phase starts leave no trace unless info logging is enabled.
        if(LOGGER.isInfoEnabled())
        {
            LOGGER.info("Phase started " + S88ContextLogger.getRtPhaseInfos(rtPhase));
        }
    }

    @Override
    public void handleOperationErrorState()
    {
        // No exception object is passed, so the report carries only the configured message and the
        // operation.
        ServerSideErrorHandler.handleServerSideErrors(OESMessagesAndConfig.getOperationErrorStateExceptionMessage(), null, rtOperation);
    }

    /**
     * The phase is read only inside the info check, so with info logging off the executor's phase
     * is never fetched.
     */
    public void setCompleted(final IPhaseExecutorBasic phaseExecutor)
    {
        if(LOGGER.isInfoEnabled())
        {
            final IMESRtPhase rtPhase = phaseExecutor.getRtPhase();
            LOGGER.info("Phase completed " + S88ContextLogger.getRtPhaseInfos(rtPhase));
        }
    }

    /**
     * Returns null, so any caller of this handler must cope with having no cockpit controller.
     */
    public ICockpitController getCockpitController()
    {
        // not used
        return null;
    }
}
