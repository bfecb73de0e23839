// Stand-in for com.datasweep.compatibility.client.MasterRecipe (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class MasterRecipe extends Categorical implements IVPVersionObject, IStatefulObject {

    public VersionHierarchyRoot getVPHierarchyTreeInfo() throws DatasweepException {
        return new VersionHierarchyRoot();
    }

    public Response xref() {
        Response response = new Response();
        response.setResult(new XRefResults());
        return response;
    }

    private String revision;

    private String extendedRevision;

    public ProcessBillOfMaterials getProcessBOM() {
        return null;
    }

    public Route getRoute() {
        return null;
    }

    public Part getPart() {
        return null;
    }

    public java.util.Vector<MFC> getMFCs() {
        return new java.util.Vector<>();
    }

    public MFC addInputMFC(ProcessBomItem processBomItem, Step step) {
        return new MFC();
    }

    public MFC addTransferMFC(Part part, Step fromStep, Step toStep) {
        return new MFC();
    }

    public MFC addOutputMFC(Part part, Step step) {
        return new MFC();
    }

    public void removeMFC(MFC mfc) {
    }

    public String getRevision() {
        return revision;
    }

    public void setRevision(String revision) {
        this.revision = revision;
    }

    public void setExtendedRevision(String extendedRevision) {
        this.extendedRevision = extendedRevision;
    }

    public String getExtendedRevision() {
        return extendedRevision;
    }

    private ObjectState currentVersioningState;

    public ObjectState getCurrentVersioningState() {
        return currentVersioningState;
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

    public ObjectState getCurrentState(String relationshipName) {
        return null;
    }

    public java.util.Vector getCurrentStates() {
        return new java.util.Vector();
    }

    public FlexibleStateModel getFlexibleStateModel(String relationshipName) {
        return null;
    }

    public Response applyTransition(com.datasweep.compatibility.ui.Time trxTime, String relationshipName, String transitionName,
            String comment, AccessPrivilege accessPrivilege) {
        return new Response();
    }

    public Response changeState(com.datasweep.compatibility.ui.Time trxTime, String relationshipName, String stateName,
            String comment, AccessPrivilege accessPrivilege) {
        return new Response();
    }

    public Response changeFSM(com.datasweep.compatibility.ui.Time trxTime, String relationshipName, FlexibleStateModel fsm,
            String comment, AccessPrivilege accessPrivilege) {
        return new Response();
    }

    private String description;

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Response addToVersioningFSM(String revision, String extendedRevision, com.datasweep.compatibility.ui.Time effectivityStart,
            com.datasweep.compatibility.ui.Time effectivityEnd, String comment, FlexibleStateModel flexibleStateModel, State state,
            AccessPrivilege accessPrivilege) {
        return new Response();
    }
}
