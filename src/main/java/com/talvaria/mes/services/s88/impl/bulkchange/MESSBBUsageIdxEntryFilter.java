package com.talvaria.mes.services.s88.impl.bulkchange;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESSBBUsageIdxEntryFilter;
import com.talvaria.mes.services.s88.impl.bulkchange.generated.MESGeneratedSBBUsageIdxEntryFilter;

/**
 * Filter implementation for {@link MESSBBUsageIdxEntry}s.
 * <p>
 * MESSBBUsageIdxEntryFilter provides methods for the convenient creation of filters that match specific {@link MESSBBUsageIdxEntry}s
 * (<b>SBB</b> usage index entries).
 *
 * @see MESSBBUsageIdxEntry
 * @see MESGeneratedSBBUsageIdxEntryFilter
 * @see IMESSBBUsageIdxEntryFilter
 */
public class MESSBBUsageIdxEntryFilter extends MESGeneratedSBBUsageIdxEntryFilter implements IMESSBBUsageIdxEntryFilter {

	private static final long serialVersionUID = 1L;  

	/**
     * Creates a new filter for the given server.
     */
    public MESSBBUsageIdxEntryFilter(Server server) {
        super(server);
    }
    
    /**
     * Creates a new filter.
     */
    public MESSBBUsageIdxEntryFilter() {
        // Used by createFilter and by MESUsageIdxHeader when it loads the SBB entries that belong
        // to a persisted header.
        super();
    }
    
    
    
    /**
     * Returns the filter for instances of {@link MESSBBUsageIdxEntry}
     * 
     * @return never returns null
     */
    public static IMESSBBUsageIdxEntryFilter createFilter() {
    	// Each call returns a fresh filter instance, so conditions added to one filter never carry
    	// over into another. The server-less constructor is used here.
    	return new MESSBBUsageIdxEntryFilter();
    }
}
