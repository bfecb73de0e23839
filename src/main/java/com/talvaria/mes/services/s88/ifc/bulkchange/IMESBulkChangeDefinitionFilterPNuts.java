/*
 * Empty extension, so its whole contract is the inherited generated PNuts filter interface,
 * unchanged.
 */
package com.talvaria.mes.services.s88.ifc.bulkchange;

import com.talvaria.mes.services.s88.ifc.bulkchange.generated.IMESGeneratedBulkChangeDefinitionFilterPNuts;

public interface IMESBulkChangeDefinitionFilterPNuts
    extends IMESGeneratedBulkChangeDefinitionFilterPNuts
{
    // intentionally empty
}
