package com.talvaria.mes.services.s88.impl.bulkchange;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESWorkCenterUsageIdxEntryFilter;
import com.talvaria.mes.services.s88.impl.bulkchange.generated.MESGeneratedWorkCenterUsageIdxEntryFilter;

/**
 * Filter implementation for {@link MESWorkCenterUsageIdxEntry}s.
 * <p>
 * MESWorkCenterUsageIdxEntryFilter provides methods for the convenient creation of filters that match specific {@link MESWorkCenterUsageIdxEntry}s
 * (<b>Work Center</b> usage index entries).
 *
 * @see MESWorkCenterUsageIdxEntry
 * @see MESGeneratedWorkCenterUsageIdxEntryFilter
 * @see IMESWorkCenterUsageIdxEntryFilter
 */
public class MESWorkCenterUsageIdxEntryFilter extends MESGeneratedWorkCenterUsageIdxEntryFilter implements IMESWorkCenterUsageIdxEntryFilter {

	private static final long serialVersionUID = 1L;  

	/**
     * Creates a new filter for the given server.
     */
    public MESWorkCenterUsageIdxEntryFilter(Server server) {
        super(server);
    }
    
    /**
     * Creates a new filter.
     */
    public MESWorkCenterUsageIdxEntryFilter() {
        super();
    }
    
    /**
     * Returns the filter for instances of {@link MESWorkCenterUsageIdxEntry}
     * 
     * @return never returns null
     */
    public static IMESWorkCenterUsageIdxEntryFilter createFilter() {
    	// Each call returns a fresh filter instance, so conditions added to one filter never carry
    	// over into another. MESUsageIdxHeader also builds its own instance to load the work
    	// center entries of a persisted header.
    	return new MESWorkCenterUsageIdxEntryFilter();
    }
}
