// Stand-in for com.datasweep.compatibility.client.RuntimeActivitySetStep (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

/**
 * The constructor ignores the runtimeSteps map. State, type and the input-items map start at zero
 * or empty, and only persistentState can be set.
 */
public class RuntimeActivitySetStep extends Dependent {

    private RuntimeActivitySet runtimeActivitySet;
    private ActivitySetStep activitySetStep;
    private com.talvaria.activity.IActivity activityContainer;
    private int state;
    private final java.util.Map<String, Object> inputItemsMap = new java.util.HashMap<>();

    public RuntimeActivitySetStep(RuntimeActivitySet runtimeActivitySet, ActivitySetStep activitySetStep,
            com.talvaria.activity.IActivity activityContainer, java.util.Map<ActivitySetStep, RuntimeActivitySetStep> runtimeSteps) {
        this.runtimeActivitySet = runtimeActivitySet;
        this.activitySetStep = activitySetStep;
        this.activityContainer = activityContainer;
    }

    public java.util.Map<String, Object> getInputItemsMap() {
        return inputItemsMap;
    }

    public RuntimeActivitySet getRuntimeActivitySet() {
        return runtimeActivitySet;
    }

    public ActivitySetStep getActivitySetStep() {
        return activitySetStep;
    }

    public com.talvaria.activity.IActivity getActivityContainer() {
        return activityContainer;
    }

    public int getState() {
        return state;
    }

    private int type;

    public int getType() {
        return type;
    }

    private int persistentState;

    public int getPersistentState() {
        return persistentState;
    }

    public void setPersistentState(int persistentState) {
        this.persistentState = persistentState;
    }

    public void registerActivityStateChangeEventListener() {
    }
}
