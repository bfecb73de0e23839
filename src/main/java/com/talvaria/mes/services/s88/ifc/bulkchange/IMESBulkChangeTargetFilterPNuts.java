/*
 * Declares nothing of its own; its contract is exactly the inherited generated PNuts target
 * filter.
 */
package com.talvaria.mes.services.s88.ifc.bulkchange;

import com.talvaria.mes.services.s88.ifc.bulkchange.generated.IMESGeneratedBulkChangeTargetFilterPNuts;

public interface IMESBulkChangeTargetFilterPNuts
    extends IMESGeneratedBulkChangeTargetFilterPNuts
{
    // intentionally empty
}
