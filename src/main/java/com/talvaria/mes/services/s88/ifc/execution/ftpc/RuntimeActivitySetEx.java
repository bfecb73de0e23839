/*
 * Extends the runtime activity set so that transitions can be held back while one registered step
 * is active, and so that a step can be restarted. A single AtomicReference holds the blocked step.
 * blockTransition sets it only when it is empty, and unblockTransition clears it only for that
 * same step. While the step is active, evaluateTransitionCondition returns false. reactivateStep
 * holds the parent container's lock, polls until the step reaches a terminal persistent state,
 * deactivates and reactivates it, and then fires a transition event.
 */
package com.talvaria.mes.services.s88.ifc.execution.ftpc;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.ActivitySetTransition;
import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.talvaria.activityset.ActivitySetUtility;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Extended {@link com.datasweep.compatibility.client.RuntimeActivitySet}
 * with the possibilities to:
 * <ul>
 *   <li>{@link #blockTransition(RuntimeActivitySetStep)} or </li>
 *   <li>{@link #reactivateStep(RuntimeActivitySetStep)}</li>
 * </ul>
 */
public class RuntimeActivitySetEx extends RuntimeActivitySet implements IRuntimeActivitySetForReactivateStep {
    private static final Log LOGGER = LogFactory.getLog(RuntimeActivitySetEx.class);
    private static final long serialVersionUID = 1L;
    /**
     * Holds at most one blocked step at a time; null means no block is set.
     */
    private final transient AtomicReference<RuntimeActivitySetStep> blockedRuntimeActivitySetStep = new AtomicReference<>();

    public RuntimeActivitySetEx(final ActivitySet activitySet) {
        super(activitySet);
    }

    @Override
    protected boolean evaluateTransitionCondition(final ActivitySetTransition trans) throws Exception {
        String condition = trans.getCondition();
        // isBlocked is tested first, so while blocked the superclass condition is not evaluated
        // and the result is false.
        boolean result = !isBlocked() && super.evaluateTransitionCondition(trans);
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("evaluateTransitionCondition trans: " + trans + " condition: " + condition + " result: " + result);
        }
        return result;
    }

    private boolean isBlocked() {
        RuntimeActivitySetStep runtimeActivitySetStep = blockedRuntimeActivitySetStep.get();
        // A block whose step is no longer active stops nothing here, but it still makes a new
        // blockTransition fail until it is released.
        return runtimeActivitySetStep != null && getActiveSteps().contains(runtimeActivitySetStep);
    }

    @Override
    public boolean isReactivating(final ActivitySetStep activitySetStep) {
        RuntimeActivitySetStep blockedStep = blockedRuntimeActivitySetStep.get();
        // Returns false when no block is set; otherwise it compares the blocked step's definition
        // with the given one.
        return blockedStep != null && Objects.equals(blockedStep.getActivitySetStep(), activitySetStep);
    }

    @Override
    public void reactivateStep(final RuntimeActivitySetStep runtimeActivitySetStep) {
        // Locking the parent container keeps the wait, deactivate and activate sequence from
        // interleaving with other code that locks the same object.
        synchronized (getParentContainer()) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug(">>> reactivateStep " + runtimeActivitySetStep);
            }
            ActivitySetStep activitySetStep = runtimeActivitySetStep.getActivitySetStep();
            // Deactivation runs only after a terminal state is reached. Each failure throws,
            // leaving the step in whatever state it had reached.
            if (!waitForRuntimeActivityStepToBeTerminated(runtimeActivitySetStep)) {
                throw new MESRuntimeException("Could not terminate step: " + activitySetStep);
            }
            if (!deactivateStep(activitySetStep)) {
                throw new MESRuntimeException("Deactivation of a step failed: " + activitySetStep);
            }
            if (!activateStep(activitySetStep)) {
                throw new MESRuntimeException("Activation of a step failed: " + activitySetStep);
            }
            // Processes state changes after activation, before the event fires.
            processStepStateChanges();
            // The transition passed is null when the step has no incoming transitions.
            fireTransitionEvent(16, getAnyIncomingTransition(activitySetStep), null, true);
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("<<< reactivateStep " + runtimeActivitySetStep);
            }
        }
    }

    private boolean waitForRuntimeActivityStepToBeTerminated(final RuntimeActivitySetStep runtimeActivitySetStep) {
        boolean isTerminalState = false;
        // 10 * 1000 rounds, each followed by a sleep of at least 1 ms, so it gives up after about
        // ten seconds or more.
        for (int i = 0; i < 10 * 1000; i++) {
            // Processing each round lets the step's persistent state advance between checks.
            processStepStateChanges();
            int persistentState = runtimeActivitySetStep.getPersistentState();
            if (ActivitySetUtility.isTerminalState(persistentState)) {
                isTerminalState = true;
                break;
            }
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug(
                        "... " + (i + 1) + " reactivateStep after processStepStateChanges() " + runtimeActivitySetStep
                                + " state: " + runtimeActivitySetStep.getState() + " persistentState: " + persistentState);
            }
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps polling. With the flag set, later sleeps
                // throw at once, so the remaining rounds run without delay.
                Thread.currentThread().interrupt();
            }
        }
        return isTerminalState;
    }

    private ActivitySetTransition getAnyIncomingTransition(final ActivitySetStep step) {
        // Takes the first incoming transition; a null or empty list gives null.
        List incomingTransitions = getActivitySet().getIncomingTransitions(step);
        if (incomingTransitions != null && !incomingTransitions.isEmpty()) {
            return (ActivitySetTransition)incomingTransitions.get(0);
        }
        return null;
    }

    @Override
    public void blockTransition(final RuntimeActivitySetStep runtimeActivitySetStep) {
        // The swap succeeds only from null, so a second block throws even for the same step.
        if (!blockedRuntimeActivitySetStep.compareAndSet(null, runtimeActivitySetStep)) {
            throw new IllegalStateException("RuntimeActivitySet is already blocked.");
        }
    }

    @Override
    public void unblockTransition(final RuntimeActivitySetStep runtimeActivitySetStep) {
        // The AtomicReference compares by identity, so unblocking with a different step is
        // silently ignored.
        blockedRuntimeActivitySetStep.compareAndSet(runtimeActivitySetStep, null);
    }

    public boolean equalsBlockedStep(final ActivitySetStep activitySetStep) {
        RuntimeActivitySetStep blockedStep = blockedRuntimeActivitySetStep.get();
        // Unlike isReactivating, this returns true when no block is set.
        return blockedStep == null || Objects.equals(blockedStep.getActivitySetStep(), activitySetStep);
    }
}
