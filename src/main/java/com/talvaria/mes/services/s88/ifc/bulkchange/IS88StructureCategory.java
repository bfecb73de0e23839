/*
 * Type-level view of an S88 structure, with its structure type, root level and processing type,
 * plus boolean checks for its kind.
 */
package com.talvaria.mes.services.s88.ifc.bulkchange;

import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.S88StructureType;

public interface IS88StructureCategory {

    public S88StructureType getStructureType();
    public HierarchyLevel getRootLevel();
    public S88ProcessingType getProcessingType();

    /**
     * The consolidated type is a String, alongside the typed structure type declared above.
     */
    String getConsolidatedStructureType();

    boolean isMasterRecipe();

    boolean isMasterWorkflow();

    boolean isBuildingBlock();

}
