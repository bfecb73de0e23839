/*
 * Listens on an activity set container for runtime step and transition events and turns some of
 * them into work for the distributed execution info or into processors run on the shared
 * asynchronous scheduler. attachToContainer registers the forwarder for both event kinds, and
 * detachFromContainer removes it and clears the container reference. Preparation events block
 * until the procedure-level info reports its transaction finished, and terminal step states are
 * forwarded on the calling thread. Activated unit procedure steps in the procedure's own
 * container, and operation steps newly reached inside a unit procedure, become processors
 * submitted to the scheduler so the event thread does not wait for them. What each handler does
 * depends on whether the info describes a procedure or a unit procedure.
 */
package com.talvaria.mes.apps.ebr.ifc.activities;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.talvaria.activityset.ActivitySetContainer;
import com.talvaria.activityset.ActivitySetUtility;
import com.talvaria.activityset.RuntimeStepEvent;
import com.talvaria.activityset.TransitionEvent;
import com.talvaria.mes.clientfw.pec.ifc.helper.RuntimeStepAndTransitionEventAdapter;

import java.util.Vector;
import java.util.function.Supplier;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class simply forwards empower ActivitySet events towards the {@link IDistributedASInformation} instance.
 */
public class EBRDistributedExecutionASEventForwarder extends RuntimeStepAndTransitionEventAdapter {

    private static final Log LOGGER = LogFactory.getLog(EBRDistributedExecutionASEventForwarder.class);
    private final EBRDistributedExecutionActivity ebrServerActivity;
    private final IDistributedASInformation distributedASInfo;
    /**
     * Not final because detachFromContainer sets it to null.
     */
    private ActivitySetContainer container;

    /**
     * Only stores the collaborators; no events arrive until attachToContainer is called.
     */
    public EBRDistributedExecutionASEventForwarder(final EBRDistributedExecutionActivity ebrServerAct, final IDistributedASInformation asInfo, final ActivitySetContainer asc) {
        ebrServerActivity = ebrServerAct;
        distributedASInfo = asInfo;
        container = asc;
    }

    @Override
    public void onBeginPreparation(final TransitionEvent event) {
        // A unit procedure info delegates to its parent procedure info, so both kinds wait on the
        // same procedure-level transaction; any other info type makes this a no-op.
        if (distributedASInfo instanceof DistributedASInfoForProcedure) {
            onBeginPreparationAsInfoProcedure((DistributedASInfoForProcedure) distributedASInfo, event);
        } else if (distributedASInfo instanceof DistributedASInfoForUnitProcedure) {
            onBeginPreparationAsInfoProcedure(((DistributedASInfoForUnitProcedure) distributedASInfo).getParentInfo(), event);
        }
    }

    private void onBeginPreparationAsInfoProcedure(final DistributedASInfoForProcedure distributedASInfoProcedure, final TransitionEvent event) {
        logDebug(() -> "onBeginPreparation " + distributedASInfo + " event: " + event);
        // Blocks the thread that fires the preparation event until this call returns, so the
        // transition only proceeds after the pending transaction has ended.
        distributedASInfoProcedure.awaitTransactionFinished();
        logDebug(() -> "onBeginPreparation continue");
    }

    @Override
    public void onAfterStepActivated(final RuntimeStepEvent event) {
        if (distributedASInfo instanceof DistributedASInfoForProcedure) {
            logDebug(() -> distributedASInfo != null ? distributedASInfo.toString() : "null");
            logDebug(() -> "RuntimeActivitySet='" + distributedASInfo.getUniqueASName() + "'" + " ; " + "ActivitySet='" + distributedASInfo.getActivitySetName() + "'" + " ; " + "RuntimeStepEventSource='" + event.getSource().toString() + "'" + " ; " + "RuntimeStepName='" + event.getRuntimeStep().getActivitySetStep().getName() + "'" + "; " + "reRuntimeStepEventState='" + event.getState() + "'" + "; "
                    + "event='" + "onStepAfterActivated" + "'");
            final RuntimeActivitySetStep runtimeStep = event.getRuntimeStep();
            final ActivitySetContainer parentContainer = runtimeStep.getRuntimeActivitySet().getParentContainer();
            final ActivitySetStep activitySetStep = runtimeStep.getActivitySetStep();
            // ensure that we are handling the correct activityset:
            // the step must belong to the container of this activityset
            final boolean foundCorrect = distributedASInfo.getContainer() == parentContainer;
            // A step from a nested unit procedure activity set has a different parent container
            // and is only logged, so each unit procedure start is triggered once, by the
            // procedure's own forwarder.
            if (foundCorrect) {
                // step type 4: unit procedure step
                if (activitySetStep.getType() == 4) {
                    // The processor runs later on a scheduler thread, so this handler returns
                    // without waiting for the unit procedure to be made startable.
                    final EBRSetRtUnitProcedureStartableProcessor processor = new EBRSetRtUnitProcedureStartableProcessor((DistributedASInfoForProcedure) distributedASInfo, event.getRuntimeStep());
                    EBRDistributedExecutionASEventScheduler.INSTANCE.submitEvent(processor);
                }
            } else {
                logDebug(() -> "step belongs to unit procedure RAS " + distributedASInfo);
            }
        }
    }

    @Override
    public void onStepStateChanged(final RuntimeStepEvent event) {
        // Non-terminal state changes are ignored.
        if (ActivitySetUtility.isTerminalState(event.getState())) {
            logDebug(() -> distributedASInfo.toString());
            logDebug(() -> "RuntimeActivitySet='" + distributedASInfo.getUniqueASName() + "'" + " ; " + "ActivitySet='" + distributedASInfo.getActivitySetName() + "'" + " ; " + "RuntimeStepEventSource='" + event.getSource().toString() + "'" + " ; " + "RuntimeStepName='" + event.getRuntimeStep().getActivitySetStep().getName() + "'" + "; " + "reRuntimeStepEventState='" + event.getState() + "'"
                    + "; " + "EventDefinition='" + "onStepAfterDeactivated" + "'");
            // Runs synchronously, unlike the step and transition handlers, which hand their work
            // to the scheduler.
            distributedASInfo.onStepStateChangedForward(ebrServerActivity, event);
        }
    }

    @Override
    public void onEndExecute(final TransitionEvent transitionEvent) {
        // The cast relies on transition events from the container having a RuntimeActivitySet as
        // their source.
        final RuntimeActivitySet source = (RuntimeActivitySet) transitionEvent.getSource();
        if (isStepWithinUnitProcedure(source)) {
            // A type 3 step whose incoming transitions do not include this transition was already
            // active before it, so only steps just reached by this transition get a processor; for
            // example, two parallel operations where one was reached earlier produce one
            // submission, not two.
            for (final RuntimeActivitySetStep step : (Vector<RuntimeActivitySetStep>) (Vector) source.getActiveSteps()) {
            	
            	/* Only handle steps (type 3) that are reached by the processed transition, i.e. the transition is one of the step's incoming transitions */
            	if ((step.getType() == 3) && source.getActivitySet().getIncomingTransitions(step.getActivitySetStep()).contains(transitionEvent.getTransition())) {
                    final EBRSetOperationStartableProcessor processor = new EBRSetOperationStartableProcessor(ebrServerActivity, distributedASInfo, step);
                    EBRDistributedExecutionASEventScheduler.INSTANCE.submitEvent(processor);
            	} else {
            		logDebug(() -> "Skipped setOperationStartable() because the step was already active and startable");
            	}
            }

        }
    }

    /**
     * A unit procedure info always counts; a procedure info counts only when the event comes from
     * a runtime activity set other than its own, so transitions in the procedure's own activity
     * set never start operations here.
     */
    private boolean isStepWithinUnitProcedure(final RuntimeActivitySet ras) {
        return ((distributedASInfo instanceof DistributedASInfoForProcedure) && (distributedASInfo.getRuntimeActivitySet() != ras)) || (distributedASInfo instanceof DistributedASInfoForUnitProcedure);
    }

    /**
     * Registers the same object for both event kinds, so every handler above starts receiving
     * events from this point on.
     */
    public void attachToContainer() {
        container.addRuntimeStepEventListener(this);
        container.addTransitionEventListener(this);
    }

    public void detachFromContainer() {
        if (container != null) {
            container.removeRuntimeStepEventListener(this);
            container.removeTransitionEventListener(this);
            // Clearing the reference makes a second detach do nothing.
            container = null;
        }
    }

    /**
     * The supplier keeps the long concatenated messages from being built when debug logging is
     * off.
     */
    private void logDebug(Supplier<String> supplier) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(supplier.get());
        }
    }


}
