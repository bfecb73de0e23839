/*
 * Empty extension, so its contract is exactly the generated PNuts EQM usage index entry.
 */
package com.talvaria.mes.services.s88.ifc.bulkchange;

import com.talvaria.mes.services.s88.ifc.bulkchange.generated.IMESGeneratedEQMUsageIdxEntryPNuts;

public interface IMESEQMUsageIdxEntryPNuts
    extends IMESGeneratedEQMUsageIdxEntryPNuts
{
    // intentionally empty
}
