// Stand-in for com.datasweep.compatibility.client.ActivitySet (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class ActivitySet extends Categorical {

    private int persistenceType;

    public int getPersistenceType() {
        return persistenceType;
    }

    public Response validate() {
        return new Response();
    }

    /**
     * This and the other Vector getters always return a new empty Vector, so nothing made by
     * addStep, addLink or addVariable is ever listed; the platform returns the set's contents.
     */
    public java.util.Vector<ActivitySetElement> getElements() {
        return new java.util.Vector<>();
    }

    public java.util.Vector<ActivitySetLink> getLinks() {
        return new java.util.Vector<>();
    }

    private ActivitySetStep terminalStep;

    public java.util.Vector<ActivitySetStep> getSteps() {
        return new java.util.Vector<>();
    }

    public ActivitySetStep getTerminalStep() {
        return terminalStep;
    }

    public java.util.Vector<ActivitySetTransition> getOutgoingTransitions(ActivitySetStep step) {
        return new java.util.Vector<>();
    }

    public java.util.Vector<ActivitySetStep> getOutgoingSteps(ActivitySetTransition transition) {
        return new java.util.Vector<>();
    }

    public java.util.Vector<ActivitySetLink> getOutgoingLinks(ActivitySetElement element) {
        return new java.util.Vector<>();
    }

    public ActivitySetTransition getTransitionByGuid(String guid) {
        return null;
    }

    public ActivitySetTransition getTransitionByName(String name) {
        return null;
    }

    public ActivitySetStep getInitialStep() {
        return null;
    }

    public java.util.Vector<ActivitySetTransition> getTransitions() {
        return new java.util.Vector<>();
    }

    public java.util.Vector<ActivitySetLink> getIncomingLinks(ActivitySetElement element) {
        return new java.util.Vector<>();
    }

    public java.util.Vector<ActivitySetStep> getIncomingSteps(ActivitySetTransition transition) {
        return new java.util.Vector<>();
    }

    public java.util.Vector<ActivitySetTransition> getIncomingTransitions(ActivitySetStep step) {
        return new java.util.Vector<>();
    }

    public java.util.Vector<ActivitySetStep> getOutgoingSteps(ActivitySetStep step) {
        return new java.util.Vector<>();
    }

    private String description;

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPersistenceType(int persistenceType) {
        this.persistenceType = persistenceType;
    }

    private java.awt.Dimension gridSize;

    public java.awt.Dimension getGridSize() {
        return gridSize;
    }

    /**
     * The new step is not attached to this set here, while the platform adds it to the set's
     * steps.
     */
    public ActivitySetStep addStep() {
        return new ActivitySetStep();
    }

    public ActivitySetStep addStep(ActivitySet activitySet) {
        ActivitySetStep step = new ActivitySetStep();
        step.setActivitySet(activitySet);
        return step;
    }

    public ActivitySetTransition addTransition() {
        return new ActivitySetTransition();
    }

    public ActivitySetLink addLink(ActivitySetElement from, ActivitySetElement to) {
        return new StoredLink(from, to);
    }

    private static final class StoredLink implements ActivitySetLink {
        private final ActivitySetElement from;
        private final ActivitySetElement to;
        private String name;
        private final java.util.Map<String, Object> udas = new java.util.HashMap<>();

        StoredLink(ActivitySetElement from, ActivitySetElement to) {
            this.from = from;
            this.to = to;
        }

        public ActivitySetElement getFrom() {
            return from;
        }

        public ActivitySetElement getTo() {
            return to;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getUDA(String name) {
            return udas.get(name);
        }

        public void setUDA(Object value, String name) {
            udas.put(name, value);
        }
    }

    public java.util.Vector<ActivitySetVariable> getVariables() {
        return new java.util.Vector<>();
    }

    public ActivitySetVariable addVariable(Class<?> dataType) {
        return new ActivitySetVariable(dataType);
    }
}
