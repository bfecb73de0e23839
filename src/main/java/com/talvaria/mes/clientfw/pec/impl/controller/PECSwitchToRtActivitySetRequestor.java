/*
 * Asks for the work area to switch to one given RuntimeActivitySetStep, then waits for proof that
 * it did. requestTask passes the stored step to the executor's doSwitchTo. Each later work-area
 * update is compared with that step, and the task is marked complete only when they match.
 */
package com.talvaria.mes.clientfw.pec.impl.controller;

import com.datasweep.compatibility.client.RuntimeActivitySetStep;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Task of switching to a specific RuntimeActivitySetStep
 * 
 *
 */
class PECSwitchToRtActivitySetRequestor extends AbstractPECTaskRequestor {
    private static final Log LOGGER = LogFactory.getLog(PECSwitchToRtActivitySetRequestor.class);

    private final RuntimeActivitySetStep switchToRStep;

    /**
     * constructor
     * @param taskExecutor Executor
     * @param theSwitchToRStep supplied RuntimeActivitySetStep
     */
    public PECSwitchToRtActivitySetRequestor(final IProductionExecutionClientEx taskExecutor,
            final RuntimeActivitySetStep theSwitchToRStep) {
        super(taskExecutor);
        this.switchToRStep = theSwitchToRStep;
    }
    
    @Override
    public String toString() {
        return "Switch to RuntimeActivitySetStep " + switchToRStep;
    }

    @Override
    protected void requestTask() {
        taskExecutor.doSwitchTo(switchToRStep);
    }
    
    @Override
    public void workareaIsUpdatedWith(RuntimeActivitySetStep runtimeStep) {
        if(LOGGER.isDebugEnabled()) {
            LOGGER.debug("workareaIsUpdatedWith " + runtimeStep);
        }
        // The match uses the step's equals. Any other step shown, for example one opened by
        // another action in the meantime, is only logged as a warning, and the request stays
        // uncompleted until an update with the requested step arrives.
        if(switchToRStep.equals(runtimeStep)) {
            //The requested RuntimeActivitySetStep is shown in the work area
            isCompleted();
        } else {
            LOGGER.warn("Waiting for RuntimeActivitySetStep to be switched to " + switchToRStep
                    + " but not expected RuntimeActivitySetStep " + runtimeStep + " is shown in work area.");
        }
    }

}
