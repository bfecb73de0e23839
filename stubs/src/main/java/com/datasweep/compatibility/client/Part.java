// Stand-in for com.datasweep.compatibility.client.Part (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class Part extends Categorical {

    public Account getBillAccount() {
        return null;
    }

    public Account getBuildAccount() {
        return null;
    }

    public Account getShipAccount() {
        return null;
    }

    public Account getUserAccount(int id) {
        return null;
    }

    public String getBomName() {
        return null;
    }

    public String getBomRevision() {
        return null;
    }

    public int getBomTrackedMode() {
        return 0;
    }

    public int getConsumptionDuration() {
        return 0;
    }

    public String getConsumptionType() {
        return null;
    }

    private String extendedRevision;

    public String getExtendedRevision() {
        return extendedRevision;
    }

    public void setExtendedRevision(String extendedRevision) {
        this.extendedRevision = extendedRevision;
    }

    public long getPartKey() {
        return 0L;
    }

    private String partNumber;

    public String getPartNumber() {
        return partNumber;
    }

    private String partRevision;

    public String getPartRevision() {
        return partRevision;
    }

    private String revision;

    public String getRevision() {
        return revision;
    }

    public void setRevision(String revision) {
        this.revision = revision;
    }

    public int getQuantity() {
        return 0;
    }

    public int getShelfLife() {
        return 0;
    }

    public String getUnitOfMeasure() {
        return null;
    }

    public int getWarrantyPeriod() {
        return 0;
    }

    public java.util.Vector getWorkInstructions() {
        return new java.util.Vector();
    }

    /**
     * The Response here always holds an empty XRefResults; the platform fills it with what refers
     * to this part.
     */
    public Response xref() {
        Response response = new Response();
        response.setResult(new XRefResults());
        return response;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public void setPartRevision(String partRevision) {
        this.partRevision = partRevision;
    }

    /**
     * Does nothing in this stub, while the platform deletes the part.
     */
    public void Delete(com.datasweep.compatibility.ui.Time time, String comment, AccessPrivilege accessPrivilege) throws DatasweepException {
    }

    private String category;

    @Override
    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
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
