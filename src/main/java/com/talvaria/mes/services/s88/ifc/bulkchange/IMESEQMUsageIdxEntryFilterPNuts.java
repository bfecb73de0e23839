/*
 * Declares nothing of its own; its contract is the generated PNuts EQM usage index filter.
 */
package com.talvaria.mes.services.s88.ifc.bulkchange;

import com.talvaria.mes.services.s88.ifc.bulkchange.generated.IMESGeneratedEQMUsageIdxEntryFilterPNuts;

public interface IMESEQMUsageIdxEntryFilterPNuts
    extends IMESGeneratedEQMUsageIdxEntryFilterPNuts
{
    // intentionally empty
}
