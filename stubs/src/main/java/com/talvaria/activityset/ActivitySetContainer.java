// Stand-in for com.talvaria.activityset.ActivitySetContainer (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.activityset;

public class ActivitySetContainer extends ActivityContainer {

    private com.datasweep.compatibility.client.ActivitySet activitySet;
    private com.datasweep.compatibility.client.RuntimeActivitySet runtimeActivitySet;
    private com.datasweep.compatibility.client.RuntimeActivitySetStep parentRuntimeStep;
    private final java.util.List<RuntimeStepEventListener> runtimeStepEventListeners = new java.util.ArrayList<>();
    private final java.util.Map<String, Object> inputItems = new java.util.HashMap<>();

    public ActivitySetContainer(com.datasweep.compatibility.client.ActivitySet activitySet) {
        this.activitySet = activitySet;
    }

    public ActivitySetContainer(com.datasweep.compatibility.client.RuntimeActivitySet runtimeActivitySet) {
        this.runtimeActivitySet = runtimeActivitySet;
    }

    public com.datasweep.compatibility.client.ActivitySet getActivitySet() {
        return activitySet;
    }

    public com.datasweep.compatibility.client.RuntimeActivitySet getRuntimeActivitySet() {
        return runtimeActivitySet;
    }

    public com.datasweep.compatibility.client.RuntimeActivitySetStep getParentRuntimeStep() {
        return parentRuntimeStep;
    }

    public void addRuntimeStepEventListener(RuntimeStepEventListener listener) {
        runtimeStepEventListeners.add(listener);
    }

    public void removeRuntimeStepEventListener(RuntimeStepEventListener listener) {
        runtimeStepEventListeners.remove(listener);
    }

    public void setInputItem(String name, Object value) {
        inputItems.put(name, value);
    }

    public boolean activityStart() {
        return true;
    }

    public boolean activityStop() {
        return true;
    }

    public boolean activityHold() {
        return true;
    }

    public boolean activityRestart() {
        return true;
    }

    public boolean activityAbort() {
        return true;
    }

    public boolean activityReset() {
        return true;
    }

    public boolean activityRecover(com.datasweep.compatibility.pnuts.Environment environment, int state) {
        return true;
    }

    public void forcePreparation(com.datasweep.compatibility.client.ActivitySetTransition transition) {
    }

    public void stateChanged(int state, com.datasweep.compatibility.client.Response response) {
    }

    private final java.util.List<TransitionEventListener> transitionEventListeners = new java.util.ArrayList<>();
    private int state;
    private com.datasweep.compatibility.client.AccessPrivilege executeAccessPrivilege;
    private com.datasweep.compatibility.pnuts.Environment environment;

    public void addTransitionEventListener(TransitionEventListener listener) {
        transitionEventListeners.add(listener);
    }

    public void removeTransitionEventListener(TransitionEventListener listener) {
        transitionEventListeners.remove(listener);
    }

    public int getState() {
        return state;
    }

    public java.util.Vector<com.datasweep.compatibility.client.RuntimeActivitySetStep> getActiveSteps() {
        return new java.util.Vector<>();
    }

    public void setExecuteAccessPrivilege(com.datasweep.compatibility.client.AccessPrivilege accessPrivilege) {
        this.executeAccessPrivilege = accessPrivilege;
    }

    public void setEnvironment(com.datasweep.compatibility.pnuts.Environment environment) {
        this.environment = environment;
    }
}
