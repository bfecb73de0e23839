package com.talvaria.mes.services.s88.impl.bulkchange;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeDefinitionFilter;
import com.talvaria.mes.services.s88.impl.bulkchange.generated.MESGeneratedBulkChangeDefinitionFilter;

/**
 * An {@link IMESBulkChangeDefinitionFilter} based on an {@link IMESBulkChangeDefinition} class.
 */
public class MESBulkChangeDefinitionFilter extends MESGeneratedBulkChangeDefinitionFilter implements IMESBulkChangeDefinitionFilter {

    private static final long serialVersionUID = 1L;

    /**
     * Construct for the given server
     *
     * @param server server to filter on
     */
    public MESBulkChangeDefinitionFilter(Server server) {
        super(server);
    }

    /**
     * No-arg constructor; createFilter uses it, so no server is passed.
     */
    public MESBulkChangeDefinitionFilter() { }

    /**
     * Create a filter
     */
    public static IMESBulkChangeDefinitionFilter createFilter() {
        // Factory for callers that hold only the interface type; the filter is built without a
        // server argument.
        return new MESBulkChangeDefinitionFilter();
    }
}
