package com.talvaria.mes.clientfw.pec.impl.controller;

import com.datasweep.compatibility.client.RuntimeActivitySetStep;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Request the start of a named actitity set
 * 
 *
 */
class PECStartActivitySetRequestor extends AbstractPECTaskRequestor {
    private static final Log LOGGER = LogFactory.getLog(PECStartActivitySetRequestor.class);

    private final String activitySetName;

    /**
     * constructor
     * @param thePEC pass through to super
     * @param theActivitySetName name of ActivitySet to start
     */
    PECStartActivitySetRequestor(final IProductionExecutionClientEx thePEC, final String theActivitySetName) {
        super(thePEC);
        this.activitySetName = theActivitySetName;
    }
    
    @Override
    public String toString() {
        return "Start ActivitySet " + activitySetName + " )";
    }

    @Override
    protected void requestTask() {
        // This only issues the request. Completion comes from stepIsStarted once a step of the
        // named set is reported.
        taskExecutor.doStart(activitySetName);
    }

    @Override
    public void stepIsStarted(final RuntimeActivitySetStep rStep) {
        if(LOGGER.isDebugEnabled()) {
            LOGGER.debug("stepIsStarted " + rStep);
        }
        if(isStartOrTerminalStep(rStep)) {
            //handle different case for starting process view
            return;
        }
        // Matches on the name of the root set, so a nested step of the started set completes the
        // task. A null activitySetName throws NullPointerException here.
        if(activitySetName.equals(getRootRuntimeActivitySet(rStep).getName())) {
            //The step of the RuntimeActivitySet has started
            isCompleted();
        } else {
            LOGGER.warn("Waiting for ActivitySetStep to be started " + activitySetName
                    + " but not expected RuntimeActivitySetStep " + rStep + " has been started.");
        }
    }
    
}
