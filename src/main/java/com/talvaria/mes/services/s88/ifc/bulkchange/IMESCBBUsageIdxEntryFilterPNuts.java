/*
 * Adds nothing, so its whole contract is the generated PNuts CBB usage index entry filter.
 */
package com.talvaria.mes.services.s88.ifc.bulkchange;

import com.talvaria.mes.services.s88.ifc.bulkchange.generated.IMESGeneratedCBBUsageIdxEntryFilterPNuts;

public interface IMESCBBUsageIdxEntryFilterPNuts
    extends IMESGeneratedCBBUsageIdxEntryFilterPNuts
{
    // intentionally empty
}
