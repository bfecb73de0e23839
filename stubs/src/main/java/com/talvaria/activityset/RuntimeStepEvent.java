// Stand-in for com.talvaria.activityset.RuntimeStepEvent (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.activityset;

public class RuntimeStepEvent extends java.util.EventObject {
    public RuntimeStepEvent(Object source) {
        super(source);
    }

    private com.datasweep.compatibility.client.RuntimeActivitySetStep runtimeStep;
    private int state;

    public RuntimeStepEvent(Object source, com.datasweep.compatibility.client.RuntimeActivitySetStep runtimeStep, int state) {
        super(source);
        this.runtimeStep = runtimeStep;
        this.state = state;
    }

    public com.datasweep.compatibility.client.RuntimeActivitySetStep getRuntimeStep() {
        return runtimeStep;
    }

    public int getState() {
        return state;
    }
}
