/*
 * Pairs a runtime activity-set step with the step that follows it, so that one switching-table row
 * can show both; neither reference is checked or changed after construction.
 */
package com.talvaria.mes.clientfw.pec.ifc.model;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.RuntimeActivitySetStep;

public class SwitchingTableItem {
    private RuntimeActivitySetStep currentStep;
    private ActivitySetStep successorStep;

    public SwitchingTableItem(RuntimeActivitySetStep paramCurrentStep, ActivitySetStep paramSuccessorStep) {
        this.currentStep = paramCurrentStep;
        this.successorStep = paramSuccessorStep;
    }

    /**
     * Reads the state from the runtime step on every call, so it tracks later changes; a null
     * current step throws NullPointerException here.
     */
    public int getCurrentState() {
        return this.currentStep.getState();
    }

    public RuntimeActivitySetStep getCurrentStep()  {
        return this.currentStep;
    }

    public ActivitySetStep getSuccessorStep()  {
        return this.successorStep;
    }
}
