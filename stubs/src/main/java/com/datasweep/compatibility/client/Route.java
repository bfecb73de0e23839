// Stand-in for com.datasweep.compatibility.client.Route (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class Route extends Categorical implements IVPVersionObject {

    private String extendedRevision;

    private ObjectState currentVersioningState;

    public String getExtendedRevision() {
        return extendedRevision;
    }

    public ObjectState getCurrentVersioningState() {
        return currentVersioningState;
    }

    private String revision;

    public String getRevision() {
        return revision;
    }

    private com.datasweep.compatibility.ui.Time effectivityStart;

    private com.datasweep.compatibility.ui.Time effectivityEnd;

    public com.datasweep.compatibility.ui.Time getEffectivityStart() {
        return effectivityStart;
    }

    public void setEffectivityStart(com.datasweep.compatibility.ui.Time effectivityStart) {
        this.effectivityStart = effectivityStart;
    }

    public com.datasweep.compatibility.ui.Time getEffectivityEnd() {
        return effectivityEnd;
    }

    public void setEffectivityEnd(com.datasweep.compatibility.ui.Time effectivityEnd) {
        this.effectivityEnd = effectivityEnd;
    }

    public String getUniqueName() {
        return null;
    }

    public VersionHierarchyRoot getVPHierarchyTreeInfo() throws DatasweepException {
        return new VersionHierarchyRoot();
    }

    private final java.util.Vector<ProductionLine> productionLines = new java.util.Vector<>();

    public java.util.Vector<Step> getSteps() {
        return new java.util.Vector<>();
    }

    public java.util.Vector getQueues() {
        return new java.util.Vector();
    }

    public java.util.Vector getArcs() {
        return new java.util.Vector();
    }

    public Step getStep(String name) {
        return null;
    }

    public void remove(java.util.Vector elements) {
    }

    public java.util.Vector<ProductionLine> getProductionLines() {
        return new java.util.Vector<>(productionLines);
    }

    public void addProductionLine(ProductionLine productionLine) {
        productionLines.add(productionLine);
    }

    public void removeProductionLine(ProductionLine productionLine) {
        productionLines.remove(productionLine);
    }

    private final Queue entryQueue = new Queue();

    private final Queue exitQueue = new Queue();

    public void setRevision(String revision) {
        this.revision = revision;
    }

    public void setExtendedRevision(String extendedRevision) {
        this.extendedRevision = extendedRevision;
    }

    /**
     * addQueue, addArc and addStep return new objects without attaching them, and getSteps,
     * getQueues and getArcs stay empty, whereas the platform adds them to the route.
     */
    public Queue addQueue(Step step) {
        return new Queue();
    }

    public Arc addArc(Step from, Queue to) {
        return new Arc(from, to);
    }

    public Step addStep(Operation operation) {
        return new Step();
    }

    public void removeObject(Dependent object) {
    }

    public Queue getEntryQueue() {
        return entryQueue;
    }

    public Queue getExitQueue() {
        return exitQueue;
    }

    private String routeName;

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    private String description;

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
