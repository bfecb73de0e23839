package com.talvaria.mes.services.s88.ifc.bulkchange;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.bulkchange.generated.IMESGeneratedCBBUsageIdxEntryPNuts;

/**
 * Response-returning mirror of IMESCBBUsageIdxEntry's level, used-CBB and ancestor-CBB accessors,
 * with getters and setters in matching pairs.
 */
public interface IMESCBBUsageIdxEntryPNuts
    extends IMESGeneratedCBBUsageIdxEntryPNuts
{
    /**
     * @PNutsGetter
     * @return the level
     */
    Response getUsedCBBLevel();

    /**
     * @PNutsGetter
     * @return the reference of the ancestor CBB
     */
    Response getAncestorCBBReference();

    /**
     * @PNutsGetter
     * @return the reference of the used CBB
     */
    Response getUsedCBBReference();

    /**
     * @ PNutsSetter
     * 
     * @param ancestorCBBReference
     * @return response
     */
    Response setAncestorCBBReference(IBuildingBlockUsage.ICBBReference ancestorCBBReference);

    /**
     * @ PNutsSetter
     * 
     * @param usedCBBLevel
     * @return response
     */
    Response setUsedCBBLevel(HierarchyLevel usedCBBLevel);

    /**
     * @ PNutsSetter
     * 
     * @param usedCBBReference
     * @return response
     */
    Response setUsedCBBReference(IBuildingBlockUsage.ICBBReference usedCBBReference);

}
