package com.talvaria.mes.services.inventory.ifc;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.Location;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;

/**
 * The class defines all information required for creating a sublot when material is produced into a target batch.
 *
 */
public class ProduceSublotInfo extends AbstractSublotInfo<ProduceSublotInfo> {

    private Batch targetBatch;

    private MeasuredValue quantity;

    /**
     * The "Tare" that will be set on the newly created sublot.
     */
    private MeasuredValue tare;

    private String sublotName;

    /**
     * The storage location this sublot is to be placed at, or null for the default.
     */
    private Location storageLocation;

    /**
     * Specifies whether the source sublot of a produce transaction will be deleted.
     */
    private boolean deleteSourceSublot = false;

    /**
     * Specifies whether a quantity of 0 is to be removed from the source sublot.
     */
    private boolean removeQty0FromSourceSublot;

    /**
     * Both measured values are cast to MeasuredValue; any other IMeasuredValue implementation
     * throws ClassCastException. Null passes through. Sublot name and storage location start as
     * null, and both flags start false.
     */
    public ProduceSublotInfo(final Batch theTargetBatch, final IMeasuredValue theQuantity, final IMeasuredValue theTare) {
        quantity = (MeasuredValue) theQuantity;
        tare = (MeasuredValue) theTare;
        targetBatch = theTargetBatch;
    }

    public ProduceSublotInfo targetBatch(Batch theTargetBatch) {
        this.targetBatch = theTargetBatch;
        return this;
    }

    public Batch getTargetBatch() {
        return this.targetBatch;
    }

    /**
     * Same cast rule as the constructor: non-MeasuredValue arguments throw ClassCastException.
     */
    public ProduceSublotInfo quantity(IMeasuredValue sublotQuantity) {
        this.quantity = (MeasuredValue) sublotQuantity;
        return this;
    }

    public MeasuredValue getQuantity() {
        return this.quantity;
    }

    /**
     * Same cast rule as quantity(): null is kept, other implementations fail.
     */
    public ProduceSublotInfo tare(IMeasuredValue theTare) {
        this.tare = (MeasuredValue) theTare;
        return this;
    }

    public MeasuredValue getTare() {
        return this.tare;
    }

    /**
     * @param aSublotName
     *            the sublotName to set or null, if it is to be chosen automatically.
     * @return this object
     */
    public ProduceSublotInfo sublotName(String aSublotName) {
        this.sublotName = aSublotName;
        return this;
    }

    /**
     * @return the sublotName to set or null, if it is to be chosen automatically.
     */
    public String getSublotName() {
        return this.sublotName;
    }

    /**
     * @param aStorageLocation
     *            the storageLocation to set, or null if default.
     * @return this object
     */
    public ProduceSublotInfo storageLocation(Location aStorageLocation) {
        this.storageLocation = aStorageLocation;
        return this;
    }

    /**
     * @return the storageLocation to set, or null if default.
     */
    public Location getStorageLocation() {
        return this.storageLocation;
    }

    /**
     * Sets whether the source sublot of a produce transaction will be deleted.
     */
    public ProduceSublotInfo deleteSourceSublot(boolean doDeleteSource) {
        deleteSourceSublot = doDeleteSource;
        return this;
    }

    /**
     * Returns whether the source sublot of a produce transaction will be deleted.
     */
    public boolean isDeleteSourceSublot() {
        return deleteSourceSublot;
    }

    public boolean getRemoveQty0FromSourceSublot() {
        return removeQty0FromSourceSublot;
    }

    /**
     * @param argNoConsumptionOnInputSublot
     *            the removeQty0FromSourceSublot value to set
     */
    public ProduceSublotInfo removeQty0FromSourceSublot(boolean argNoConsumptionOnInputSublot) {
        this.removeQty0FromSourceSublot = argNoConsumptionOnInputSublot;
        return this;
    }

    /**
     * @param template
     */
    @SuppressWarnings("unchecked")
    @Override
    public void copyAttributes(ProduceSublotInfo template) {
        // targetBatch is not copied, so this object keeps its own target batch. The own fields are
        // set first, then the base class attributes are copied.
        quantity(template.getQuantity()).tare(template.getTare()).sublotName(template.getSublotName())
                .storageLocation(template.getStorageLocation()).deleteSourceSublot(template.isDeleteSourceSublot())
                .removeQty0FromSourceSublot(template.getRemoveQty0FromSourceSublot());
        super.copyAttributes(template);
    }
}
