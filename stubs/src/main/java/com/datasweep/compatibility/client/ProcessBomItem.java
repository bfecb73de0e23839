// Stand-in for com.datasweep.compatibility.client.ProcessBomItem (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class ProcessBomItem extends Dependent {

    private MeasuredValue lowerBoundaryQuantity;

    private MeasuredValue upperBoundaryQuantity;

    /**
     * Always null in this stub; the platform returns the item's part.
     */
    public Part getPart() {
        return null;
    }

    private String bomItemName;

    private MeasuredValue quantity;

    public String getBomItemName() {
        return bomItemName;
    }

    public void setBomItemName(String bomItemName) {
        this.bomItemName = bomItemName;
    }

    public MeasuredValue getQuantity() {
        return quantity;
    }

    public void setQuantity(MeasuredValue quantity) {
        this.quantity = quantity;
    }

    public void setLowerBoundaryQuantity(MeasuredValue lowerBoundaryQuantity) {
        this.lowerBoundaryQuantity = lowerBoundaryQuantity;
    }

    public void setUpperBoundaryQuantity(MeasuredValue upperBoundaryQuantity) {
        this.upperBoundaryQuantity = upperBoundaryQuantity;
    }

    private String category;

    private String description;

    private String partNumber;

    private String partRevision;

    private String replacementType;

    public String getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public String getPartRevision() {
        return partRevision;
    }

    public String getReplacementType() {
        return replacementType;
    }

    public MeasuredValue getLowerBoundaryQuantity() {
        return lowerBoundaryQuantity;
    }

    public MeasuredValue getUpperBoundaryQuantity() {
        return upperBoundaryQuantity;
    }
}
