/*
 * Presents a group of order step inputs as one input item. Identity, part, statuses, planned
 * quantities and order step data come from the group's master OSI. Actual and total actual
 * quantities are read from the group info object on each call. The production date comes from the
 * OSI of the last attached sublot. Both OSIs are taken from the info once, in the constructor.
 */
package com.talvaria.mes.services.order.impl.mfc;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.ui.Time;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.services.order.ifc.mfc.IOrderStepInputGroup;
import com.talvaria.mes.services.order.ifc.mfc.IOrderStepInputGroupInfo;
import com.talvaria.mes.services.order.ifc.mfc.IOrderStepMFCItemInputModel;

public class OrderStepInputGroup
        implements IOrderStepInputGroup {

    /**
     * Kept so that the quantity getters can ask the info object on each call.
     */
    private final IOrderStepInputGroupInfo osMFCItemInfo;
    private final IOrderStepMFCItemInputModel masterOSI;
    private final IOrderStepMFCItemInputModel osiOfLastAttachedSublot;

    public OrderStepInputGroup(final IOrderStepInputGroupInfo theOrderStepMFCItemInfo) {
        this.osMFCItemInfo = theOrderStepMFCItemInfo;
        // Read only once, so a later change to the info's master is not seen here. A null master
        // makes every delegating getter throw NullPointerException.
        this.masterOSI = osMFCItemInfo.getMasterOSI();
        // May be null, which getProductionDateOfSublot handles.
        this.osiOfLastAttachedSublot = osMFCItemInfo.getOsiOfLastAttachedSublot();
    }

    protected final IOrderStepMFCItemInputModel getMasterOSI() {
        return this.masterOSI;
    }

    public String getNumber() {
        return masterOSI.getNumber();
    }

    public String getPartNumber() {
        return masterOSI.getPartNumber();
    }

    public IUnitOfMeasure getPartUoM() {
        return masterOSI.getPartUoM();
    }

    public Part getPart() {
        return masterOSI.getPart();
    }

    @Override
    public String getMfcPosition() {
        return masterOSI.getMfcPosition();
    }

    @Deprecated
    public String getStatus() {
        return getTotalPositionStatus();
    }

    public String getTotalPositionStatus() {
        return masterOSI.getTotalPositionStatus();
    }

    @Override
    public String getItemStatus() {
        return masterOSI.getItemStatus();
    }

    public MeasuredValue getPlannedQuantity() {
        return masterOSI.getPlannedQuantity();
    }

    public MeasuredValue getOriginalPlannedQuantity() {
        return masterOSI.getOriginalPlannedQuantity();
    }

    @Override
    public MeasuredValue getActualQuantity() {
        // Taken from the group info, not from the master OSI, so the result is whatever the info
        // computes for the group.
        return osMFCItemInfo.getActualQuantity();
    }

    @Override
    public MeasuredValue getTotalActualQuantity() {
        return osMFCItemInfo.getTotalActualQuantity();
    }

    @Override
    public Long getOrderStepKey() {
        return masterOSI.getOrderStepKey();
    }

    @Override
    public String getOrderStepStatusValue() {
        return masterOSI.getOrderStepStatusValue();
    }

    public Time getProductionDateOfSublot() {
        // Returns null when no OSI of a last attached sublot was present at construction.
        return this.osiOfLastAttachedSublot == null ? null : this.osiOfLastAttachedSublot.getProductionDateOfSublot();
    }

}
