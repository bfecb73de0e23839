/*
 * Empty extension; every filter method is inherited from the generated CBB usage index entry
 * filter.
 */
package com.talvaria.mes.services.s88.ifc.bulkchange;

import com.talvaria.mes.services.s88.ifc.bulkchange.generated.IMESGeneratedCBBUsageIdxEntryFilter;

public interface IMESCBBUsageIdxEntryFilter
    extends IMESGeneratedCBBUsageIdxEntryFilter
{
	// intentionally empty
}
