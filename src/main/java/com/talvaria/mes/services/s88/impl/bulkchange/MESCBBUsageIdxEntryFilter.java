package com.talvaria.mes.services.s88.impl.bulkchange;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESCBBUsageIdxEntryFilter;
import com.talvaria.mes.services.s88.impl.bulkchange.generated.MESGeneratedCBBUsageIdxEntryFilter;

/**
 * An {@link IMESCBBUsageIdxEntryFilter} based on an {@link IMESCBBUsageIdxEntry} class.
 */
public class MESCBBUsageIdxEntryFilter extends MESGeneratedCBBUsageIdxEntryFilter implements IMESCBBUsageIdxEntryFilter {

    private static final long serialVersionUID = 1L;

    /**
     * Construct for the given server
     *
     * @param server server to filter on
     */
    public MESCBBUsageIdxEntryFilter(Server server) {
        super(server);
    }

    /**
     * No-arg constructor; createFilter uses it, so no server is passed.
     */
    public MESCBBUsageIdxEntryFilter() { }

    /**
     * Create a filter
     */
    public static IMESCBBUsageIdxEntryFilter createFilter() {
        // Factory for callers that hold only the interface type; the filter is built without a
        // server argument.
        return new MESCBBUsageIdxEntryFilter();
    }
}
