package com.talvaria.mes.services.s88.ifc.bulkchange;

import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.bulkchange.generated.IMESGeneratedCBBUsageIdxEntry;

/**
 * Entry in CBB based usage index, identifying one CBB used in a recipe part.
 */
public interface IMESCBBUsageIdxEntry
    extends IMESGeneratedCBBUsageIdxEntry, IMESUsageIdxEntry
{

   // ----------------------------------------------------------------------------------------------------------------

    /**
     * To set the level.
     *
     * @param usedCBBLevel
     */
    void setUsedCBBLevel(HierarchyLevel usedCBBLevel);

    /**
     * @return the level
     */
    HierarchyLevel getUsedCBBLevel();

    // ----------------------------------------------------------------------------------------------------------------

    /**
     * @param usedCBBReference
     */
    void setUsedCBBReference(IBuildingBlockUsage.ICBBReference usedCBBReference);

    /**
     * @return the reference of the used CBB
     */
    IBuildingBlockUsage.ICBBReference getUsedCBBReference();

    // ----------------------------------------------------------------------------------------------------------------

    /**
     * @param ancestorCBBReference
     */
    void setAncestorCBBReference(IBuildingBlockUsage.ICBBReference ancestorCBBReference);

    /**
     * @return the reference of the ancestor CBB
     */
    IBuildingBlockUsage.ICBBReference getAncestorCBBReference();

}
