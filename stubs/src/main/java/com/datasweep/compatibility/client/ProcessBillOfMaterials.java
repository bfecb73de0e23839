// Stand-in for com.datasweep.compatibility.client.ProcessBillOfMaterials (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class ProcessBillOfMaterials extends Categorical implements IVPVersionObject {

    private String extendedRevision;

    private ObjectState currentVersioningState;

    public String getExtendedRevision() {
        return extendedRevision;
    }

    public ObjectState getCurrentVersioningState() {
        return currentVersioningState;
    }

    private String bomName;

    public String getBomName() {
        return bomName;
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

    public void setRevision(String revision) {
        this.revision = revision;
    }

    public void setExtendedRevision(String extendedRevision) {
        this.extendedRevision = extendedRevision;
    }

    public void setBomName(String bomName) {
        this.bomName = bomName;
    }

    public java.util.Vector<ProcessBomItem> getBomItems() {
        return new java.util.Vector<>();
    }

    public ProcessBomItem getBomItem(String bomItemName) {
        return null;
    }

    /**
     * The new item is not kept, so getBomItems stays empty; the platform adds the item to this
     * BOM, and removeBomItem below likewise does nothing here.
     */
    public ProcessBomItem addBomItem(Part part) {
        return new ProcessBomItem();
    }

    private Part partProduced;

    private MeasuredValue targetQuantity;

    private String description;

    public Part getPartProduced() {
        return partProduced;
    }

    public void setPartProduced(Part partProduced) {
        this.partProduced = partProduced;
    }

    public MeasuredValue getTargetQuantity() {
        return targetQuantity;
    }

    public void setTargetQuantity(MeasuredValue targetQuantity) {
        this.targetQuantity = targetQuantity;
    }

    public void setBomRevision(String bomRevision) {
        this.revision = bomRevision;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void removeBomItem(ProcessBomItem bomItem) {
    }
}
