/*
 * Adds four Response-returning calls to the generated PNuts contract: reading the old and new BB
 * structure headers, and setting their allowed usage types.
 */
package com.talvaria.mes.services.s88.ifc.bulkchange;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.bulkchange.generated.IMESGeneratedBulkChangeDefinitionPNuts;

import java.util.Set;

public interface IMESBulkChangeDefinitionPNuts
    extends IMESGeneratedBulkChangeDefinitionPNuts
{
    Response getStructureHeaderForNewBB();

    Response getStructureHeaderForOldBB();

    /**
     * Takes a raw Set, so element types are not checked at compile time.
     */
    Response setNewAllowedUsageTypesSet(Set allowedUsageTypes);

    Response setOldAllowedUsageTypesSet(Set allowedUsageTypes);
}
