package com.talvaria.mes.services.wip.ifc;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.MeasuredValue;

/**
 * A simple container for a batch, the quantity allocated, and the number of sublots with identified positions.
 *
 */
public class AllocatedBatch {
    private Batch batch;
    private MeasuredValue identifiedQuantity;
    private int numberOfIdentifiedSublots;

    /**
     * The container is defined by a specific {@link Batch}, the {@link MeasuredValue} of the identified quantity and the
     * number of sublots with identified positions.
     *
     * @param theBatch                  the batch, must not be <code>null</code>
     * @param theIdentifiedQuantity     the allocated quantity
     * @param numIdentifiedSublots      the number of sublots with identified positions
     */
    public AllocatedBatch(Batch theBatch, MeasuredValue theIdentifiedQuantity, int numIdentifiedSublots) {
        // Rejects a null batch up front, so getBatch never returns null. The quantity is not
        // checked and may be null.
        if (theBatch == null) {
            throw new IllegalArgumentException("theBatch must not be null");
        }
        this.batch = theBatch;
        this.identifiedQuantity = theIdentifiedQuantity;
        this.numberOfIdentifiedSublots = numIdentifiedSublots;
    }

    /**
     * @return the batch
     */
    public Batch getBatch() {
        return batch;
    }

    /**
     * @return the identifiedQuantity
     */
    public MeasuredValue getIdentifiedQuantity() {
        return identifiedQuantity;
    }

    /**
     * The count is stored as given with no range check, so zero or a negative value passes through
     * unchanged.
     */
    public int getNumberOfIdentifiedSublots() {
        return numberOfIdentifiedSublots;
    }
}
