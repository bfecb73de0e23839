package com.talvaria.mes.clientfw.pec.impl.controller;

import com.datasweep.compatibility.client.RuntimeActivitySetStep;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Task of resuming a RuntimeActivitySet by supplied key
 *
 */
class PECResumeRtActivitySetRequestor extends AbstractPECTaskRequestor {
    private static final Log LOGGER = LogFactory.getLog(PECResumeRtActivitySetRequestor.class);
    private final long runtimeActivitySetKey;

    /**
     * Constructor
     * @param thePEC ProductionExecutionClient
     * @param rasKey supplied key of RuntimeActivitySet
     */
    PECResumeRtActivitySetRequestor(final IProductionExecutionClientEx thePEC, long rasKey) {
        super(thePEC);
        this.runtimeActivitySetKey = rasKey;
    }
    
    @Override
    public String toString() {
        return "Resume RuntimeActivitySet key=" + runtimeActivitySetKey;
    }

    @Override
    protected void requestTask() {
        // This only issues the request. Completion is signalled later, when a matching step
        // reaches stepIsStarted.
        taskExecutor.doResume(runtimeActivitySetKey);
    }

    @Override
    public void stepIsStarted(RuntimeActivitySetStep rStep) {
        if(LOGGER.isDebugEnabled()) {
            LOGGER.debug("isStarted " + rStep);
        }
        // Start and terminal steps return early, so they neither complete the task nor log a
        // warning.
        if(isStartOrTerminalStep(rStep)) {
            //handle different case for starting process view
            return;
        }
        
        // Matches the key of the root RuntimeActivitySet, so a step started anywhere inside the
        // resumed set completes the task. A step of any other set only logs a warning, and the
        // task keeps waiting.
        if(runtimeActivitySetKey == getRootRuntimeActivitySet(rStep).getKey()) {
            //The step of the RuntimeActivitySet has started
            isCompleted();
        } else {
            LOGGER.warn("Waiting for RuntimeActivitySetStep to be started (key= " + runtimeActivitySetKey
                    + " but not expected RuntimeActivitySetStep " + rStep + " has been started.");
        }
    }

}
