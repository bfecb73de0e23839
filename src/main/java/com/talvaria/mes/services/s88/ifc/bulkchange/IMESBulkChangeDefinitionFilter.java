/*
 * Adds nothing of its own; every filter method comes from the inherited generated filter
 * interface.
 */
package com.talvaria.mes.services.s88.ifc.bulkchange;

import com.talvaria.mes.services.s88.ifc.bulkchange.generated.IMESGeneratedBulkChangeDefinitionFilter;

public interface IMESBulkChangeDefinitionFilter
    extends IMESGeneratedBulkChangeDefinitionFilter
{
    // intentionally empty
}
