package com.talvaria.mes.services.s88.ifc.bulkchange;

import com.talvaria.mes.services.s88.ifc.bulkchange.generated.IMESGeneratedEQMUsageIdxEntry;

/**
 * Entry in EQM based usage index, identifying one EQM used in a recipe part.
 */
public interface IMESEQMUsageIdxEntry
    extends IMESGeneratedEQMUsageIdxEntry, IMESUsageIdxEntry
{
    // intentionally empty
}
