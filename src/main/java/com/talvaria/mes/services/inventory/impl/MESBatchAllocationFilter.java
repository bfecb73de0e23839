/*
 * Filter for batch allocations that adds ordering by creation time on top of the generated filter,
 * delegating the sort setup to a shared helper.
 */
package com.talvaria.mes.services.inventory.impl;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.FilterWithSortingHelper;
import com.talvaria.mes.services.inventory.ifc.IMESBatchAllocationFilter;
import com.talvaria.mes.services.inventory.impl.generated.MESGeneratedBatchAllocationFilter;

public class MESBatchAllocationFilter
    extends MESGeneratedBatchAllocationFilter
    implements IMESBatchAllocationFilter
{
    /**
     * Fixed serialization version for this serializable filter.
     */
    private static final long serialVersionUID = 1L;

    public MESBatchAllocationFilter(final Server server)
    {
        super(server);
    }

    public MESBatchAllocationFilter()
    {
        super();
    }

    public void addOrderByCreationTime(final short order)
    {
        // FilterWithSortingHelper defines what the values of order mean and attaches the sort to
        // this filter.
        FilterWithSortingHelper.addOrderByCreationTime(this, order);
    }

}
