package com.talvaria.mes.apps.ebr.ifc.phase;

import com.talvaria.mes.services.s88.ifc.execution.S88RuntimeEntityState;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Controller of the {@link SandBoxPhaseExecutorBasic} lifecycle
 */
class PhaseExecutorLifeCycleController {

    /**
     * States move only forward, IDLE to RUNNING to COMPLETE; no callback leads back to an earlier
     * state.
     */
    private static final Log LOGGER = LogFactory.getLog(PhaseExecutorLifeCycleController.class);

    /**
     * The sand box phase executor whose lifecycle is controlled.
     */
    private final SandBoxPhaseExecutorBasic sandboxPhaseExecutor;

    /**
     * Current lifecycle state of the phase executor. Used to prevent multiple starts and callbacks that are not
     * possible in this state.
     */
    private S88RuntimeEntityState state;

    /**
     * Constructor of the lifecycle controller
     *
     * @param executor
     *            the phase executor
     */
    PhaseExecutorLifeCycleController(final SandBoxPhaseExecutorBasic executor) {
        this.sandboxPhaseExecutor = executor;
        this.state = S88RuntimeEntityState.IDLE;
    }

    /**
     * Handle start of the phase executor
     *
     * @return true if the start has been executed
     */
    boolean onStart() {
        // Start is accepted only from IDLE, so a second start is refused and returns false.
        final boolean result = checkCallbackIsAllowed("Start", S88RuntimeEntityState.IDLE);
        if (result) {
            this.state = S88RuntimeEntityState.RUNNING;
        }
        return result;
    }

    /**
     * Check if the callback is allowed or not
     *
     * @param callbackName
     *            the callback name
     * @param allowedState
     *            the state in which the callback is allowed
     *
     * @return true if the callback is allowed
     */
    private boolean checkCallbackIsAllowed(final String callbackName, final S88RuntimeEntityState allowedState) {
        final S88RuntimeEntityState currentState = getState();
        if (currentState == allowedState) {
            return true;
        } else {
            logPreventingCallback(callbackName);
            return false;
        }
    }

    /**
     * Return the current state of the phase executor
     *
     * @return the state
     */
    private S88RuntimeEntityState getState() {
        // RUNNING is promoted to COMPLETE on the next state read once the wrapped executor reports
        // COMPLETED. Pause and continue are therefore refused after completion without an explicit
        // callback.
        if (this.state == S88RuntimeEntityState.RUNNING) {
            if (IPhaseExecutor.Status.COMPLETED.equals(this.sandboxPhaseExecutor.getPhaseExecutor().getStatus())) {
                this.state = S88RuntimeEntityState.COMPLETE;
            }
        }
        return this.state;
    }

    /**
     * Log a message on debug level indicating that a callback is rejected.
     *
     * @param callback
     *            the name of the callback
     */
    private void logPreventingCallback(final String callback) {
        // Reading the state here can itself promote RUNNING to COMPLETE.
        LOGGER.debug("Preventing " + callback + " callback in state=" + getState() + " on "
                + this.sandboxPhaseExecutor.getPhaseExecutorClassName() + " " + this.sandboxPhaseExecutor.getPhaseContext());
    }

    /**
     * Handle pause of the phase executor
     * <p>
     * Pause is only accepted while the phase executor is running.
     * </p>
     *
     * @return true if the pause has been executed
     */
    boolean onPause() {
        return checkCallbackIsAllowed("Pause", S88RuntimeEntityState.RUNNING);
    }

    /**
     * Handle continue of the phase executor
     * <p>
     * Continue to accept only if started and running
     * </p>
     *
     * @return true if the continue has been executed
     */
    boolean onContinue() {
        return checkCallbackIsAllowed("Continue", S88RuntimeEntityState.RUNNING);
    }

    /**
     * Handle the cancel of the phase executor
     *
     * @return true if the cancel has been executed
     */
    boolean onCancel() {
        // Accepted in every state, including IDLE and COMPLETE. It ends the lifecycle, so a later
        // start is refused.
        this.state = S88RuntimeEntityState.COMPLETE;
        return true;
    }

    /**
     * Handle the hold of the phase executor
     *
     * @return 'true' if the hold was performed
     */
    boolean onHold() {
        // Like cancel, it is accepted in any state and makes any later start be refused.
        this.state = S88RuntimeEntityState.COMPLETE;
        return true;
    }

}
