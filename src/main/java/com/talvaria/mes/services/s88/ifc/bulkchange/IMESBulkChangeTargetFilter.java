/*
 * Empty extension that adds nothing, so all filter methods come from the generated target filter.
 */
package com.talvaria.mes.services.s88.ifc.bulkchange;

import com.talvaria.mes.services.s88.ifc.bulkchange.generated.IMESGeneratedBulkChangeTargetFilter;

public interface IMESBulkChangeTargetFilter
    extends IMESGeneratedBulkChangeTargetFilter
{
    // intentionally empty
}
