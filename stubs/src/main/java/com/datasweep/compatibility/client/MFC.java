// Stand-in for com.datasweep.compatibility.client.MFC (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class MFC extends Categorical {

    private MFC successor;

    private String carrierClass;

    private String category;

    private String description;

    private short referenceType;

    public Keyed getParent() {
        return null;
    }

    public Part getPart() {
        return null;
    }

    public ProcessBomItem getProcessBomItem() {
        return null;
    }

    public Step getInStep() {
        return null;
    }

    public Step getOutStep() {
        return null;
    }

    public int getType() {
        return 0;
    }

    public MFC getSuccessor() {
        return successor;
    }

    public void setSuccessor(MFC successor) {
        this.successor = successor;
    }

    public boolean canSetCarrierClass() {
        return false;
    }

    public String getCarrierClass() {
        return carrierClass;
    }

    public void setCarrierClass(String carrierClass) {
        this.carrierClass = carrierClass;
    }

    @Override
    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public short getReferenceType() {
        return referenceType;
    }

    public void setReferenceType(short referenceType) {
        this.referenceType = referenceType;
    }
}
