// Stand-in for com.datasweep.compatibility.client.ProcessBomItem (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class ProcessBomItem extends Dependent {

    private MeasuredValue lowerBoundaryQuantity;

    private MeasuredValue upperBoundaryQuantity;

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
}
