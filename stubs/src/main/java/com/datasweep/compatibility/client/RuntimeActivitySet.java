// Stand-in for com.datasweep.compatibility.client.RuntimeActivitySet (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

/**
 * Only the values and properties maps, the parent container and persistentState hold data. Each
 * step, transition, save and lookup call is a no-op or gives a fixed result: false, true, null, an
 * empty Vector or a new Response. So no activity-set logic runs here.
 */
public class RuntimeActivitySet extends Categorical {

    private com.talvaria.activityset.ActivitySetContainer parentContainer;
    private ActivitySet activitySet;
    private int persistenceType;
    private final java.util.Map<String, Object> values = new java.util.HashMap<>();

    private com.datasweep.compatibility.ui.Time startTime;

    public RuntimeActivitySet() {
    }

    public com.datasweep.compatibility.ui.Time getStartTime() {
        return startTime;
    }

    public RuntimeActivitySet(ActivitySet activitySet) {
        this.activitySet = activitySet;
    }

    protected boolean evaluateTransitionCondition(ActivitySetTransition transition) throws Exception {
        return false;
    }

    protected boolean activateStep(ActivitySetStep step) {
        return true;
    }

    protected boolean deactivateStep(ActivitySetStep step) {
        return true;
    }

    protected void processStepStateChanges() {
    }

    protected void fireTransitionEvent(int eventType, ActivitySetTransition transition, Object data, boolean notify) {
    }

    public com.talvaria.activity.IActivity getActivityContainer(ActivitySetStep step, int persistentState) throws ClassNotFoundException {
        return null;
    }

    public com.talvaria.activityset.ActivitySetContainer getParentContainer() {
        return parentContainer;
    }

    public void setParentContainer(com.talvaria.activityset.ActivitySetContainer parentContainer) {
        this.parentContainer = parentContainer;
    }

    public void restoreSteps(java.util.List<RuntimeActivitySetStep> steps) {
    }

    public Object getValue(String name) {
        return values.get(name);
    }

    public java.util.Vector<RuntimeActivitySetStep> getActiveSteps() {
        return new java.util.Vector<>();
    }

    public int getPersistenceType() {
        return persistenceType;
    }

    public ActivitySet getActivitySet() {
        return activitySet;
    }

    public Response save() {
        return new Response();
    }

    private int persistentState;
    private final java.util.Map<String, Object> properties = new java.util.HashMap<>();

    public int getPersistentState() {
        return persistentState;
    }

    public Object getProperty(String name) {
        return properties.get(name);
    }

    public void setProperty(String name, Object value) {
        properties.put(name, value);
    }

    private final java.util.Map<ActivitySetTransition, TransitionInstance> transInstanceMap = new java.util.HashMap<>();

    public boolean forcePreparation(ActivitySetTransition transition) {
        return true;
    }

    public class TransitionInstance {
        private boolean active;

        public boolean isActive() {
            return active;
        }
    }

    private AccessPrivilege executeAccessPrivilege;

    public void setValue(String name, Object value) {
        values.put(name, value);
    }

    public AccessPrivilege getExecuteAccessPrivilege() {
        return executeAccessPrivilege;
    }

    public void beginUpdate() {
    }

    public void endUpdate() {
    }

    public void setPersistentState(int persistentState) {
        this.persistentState = persistentState;
    }

    public RuntimeActivitySetStep getActiveRuntimeStep(ActivitySetStep step) {
        return null;
    }

    public boolean isFinished() {
        return false;
    }
}
