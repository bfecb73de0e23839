/*
 * Empty extension; every filter method is inherited from the generated EQM usage index entry
 * filter.
 */
package com.talvaria.mes.services.s88.ifc.bulkchange;

import com.talvaria.mes.services.s88.ifc.bulkchange.generated.IMESGeneratedEQMUsageIdxEntryFilter;

public interface IMESEQMUsageIdxEntryFilter
    extends IMESGeneratedEQMUsageIdxEntryFilter
{
    // intentionally empty
}
