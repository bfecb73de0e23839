package com.talvaria.mes.services.s88.impl.bulkchange;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeTargetFilter;
import com.talvaria.mes.services.s88.impl.bulkchange.generated.MESGeneratedBulkChangeTargetFilter;

/**
 * An {@link IMESBulkChangeTargetFilter} based on an {@link IMESBulkChangeTarget} class.
 */
public class MESBulkChangeTargetFilter extends MESGeneratedBulkChangeTargetFilter implements IMESBulkChangeTargetFilter {

    private static final long serialVersionUID = 1L;

    /**
     * Construct for the given server
     *
     * @param server server to filter on
     */
    public MESBulkChangeTargetFilter(Server server) {
        super(server);
    }

    /**
     * No-arg constructor; createFilter uses it, so no server is passed.
     */
    public MESBulkChangeTargetFilter() { }

    /**
     * Create a filter
     */
    public static IMESBulkChangeTargetFilter createFilter() {
        // Factory for callers that hold only the interface type; the filter is built without a
        // server argument.
        return new MESBulkChangeTargetFilter();
    }
}
