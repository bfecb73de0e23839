package com.talvaria.mes.services.s88.impl.bulkchange;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESEQMUsageIdxEntryFilter;
import com.talvaria.mes.services.s88.impl.bulkchange.generated.MESGeneratedEQMUsageIdxEntryFilter;

/**
 * Filter implementation for {@link MESEQMUsageIdxEntry}s.
 * <p>
 * MESEQMUsageIdxEntryFilter provides methods for the convenient creation of filters that match specific {@link MESEQMUsageIdxEntry}s
 * (<b>EQM</b> usage index entries).
 *
 * @see MESEQMUsageIdxEntry
 * @see MESGeneratedEQMUsageIdxEntryFilter
 * @see IMESEQMUsageIdxEntryFilter
 */
public class MESEQMUsageIdxEntryFilter extends MESGeneratedEQMUsageIdxEntryFilter implements IMESEQMUsageIdxEntryFilter {
    
	private static final long serialVersionUID = 1L;  

	/**
     * Creates a new filter for the given server.
     */
    public MESEQMUsageIdxEntryFilter(Server server) {
        super(server);
    }
    
    /**
     * Creates a new filter.
     */
    public MESEQMUsageIdxEntryFilter() {
        // Used by createFilter and by MESUsageIdxHeader when it loads the EQM entries that belong
        // to a persisted header.
        super();
    }
    
    
    /**
     * Returns the filter for instances of {@link MESEQMUsageIdxEntry}
     * 
     * @return never returns null
     */
    public static IMESEQMUsageIdxEntryFilter createFilter() {
    	// Each call returns a fresh filter instance, so conditions added to one filter never carry
    	// over into another. The server-less constructor is used here.
    	return new MESEQMUsageIdxEntryFilter();
    }
}
