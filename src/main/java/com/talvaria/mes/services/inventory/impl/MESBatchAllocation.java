/*
 * Batch allocation object backed by generated persistence code. It stamps a creation sequence
 * index on rows that are new when they are prepared for saving, taking the value from a counter
 * shared by all instances that starts at 1.
 */
package com.talvaria.mes.services.inventory.impl;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.inventory.ifc.IMESBatchAllocation;
import com.talvaria.mes.services.inventory.impl.generated.MESGeneratedBatchAllocation;

import java.util.concurrent.atomic.AtomicLong;

public class MESBatchAllocation
    extends MESGeneratedBatchAllocation
    implements IMESBatchAllocation
{
    /**
     * getAndIncrement is atomic, so concurrent saves get distinct values. The counter starts again
     * at 1 whenever the class is initialised anew, so its values are unique only within one run.
     */
    private static final AtomicLong CREATION_SEQ_INDEX = new AtomicLong(1);

    public MESBatchAllocation(final long batchAllocationKey)
    {
        super(batchAllocationKey);
    }

    public MESBatchAllocation(final MESBatchAllocation batchAllocation)
    {
        super(batchAllocation);
    }

    public MESBatchAllocation(final ATRow row)
    {
        super(row);
    }

    public MESBatchAllocation()
    {
        super();
    }

    /**
     * Assigns a creation sequence index to new batch allocations.
     */
    @Override
    protected Response prepareATRowForSave()
    {
        // The superclass prepares the row first; its response is returned unchanged, and the index
        // is set whatever that response holds.
        final Response result = super.prepareATRowForSave();

        // Only new rows get an index; rows loaded from storage keep the one they have.
        if (isNew())
        {
            setCreationSeqIndex(CREATION_SEQ_INDEX.getAndIncrement());
        }

        return result;
    }

}
