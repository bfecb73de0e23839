/*
 * Builds a fixed registry of structure categories once, during class initialization, and hands out
 * these shared instances instead of creating new ones. The static block registers one master
 * recipe category per processing type, one custom building block category per hierarchy level from
 * PROCEDURE downward, one system building block category at PHASE and one control recipe category
 * at RECIPE. Each category is keyed by its consolidated structure type string. Callers look a
 * category up either by the (structure type, level, processing type) triple, through a linear
 * scan, or by that string, through the map. The string converters map enum values to and from
 * their names.
 */
package com.talvaria.mes.services.s88.impl.bulkchange;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.S88StructureType;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureCategory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Defines what kind of structure is referenced. It is used to make writing a recipe referenced by the structure type, the hierarchy level,
 * and (for master recipes) the processing type easier.
 */
public final class S88StructureCategory implements IS88StructureCategory
{
    /**
     * For keeping track of the created categories, instances are stored in this map after their construction.
     */
    private static final Map<String, IS88StructureCategory> CATEGORY_FOR_CONSOLIDATED_STRUCTURE_TYPE = new HashMap<>();

    private final S88StructureType structureType;
    private final HierarchyLevel rootLevel;
    /**
     * Null for every category except master recipes, because the static block passes null for all
     * other types.
     */
    private final S88ProcessingType processingType;
    /**
     * Unique key of the category within the registry and the only basis of equals and hashCode;
     * e.g. MASTER_RECIPE with WORKFLOW yields MASTER_WORKFLOW.
     */
    private final String consolidatedStructureType;

    // Constructing instances.
    static
    {
        for (S88ProcessingType aProcessingType : S88ProcessingType.values())
        {
            // Each processing type must be BATCH or WORKFLOW; any other value makes
            // getConsolidatedStructureType throw and the class fails to initialize.
            addCategory(S88StructureType.MASTER_RECIPE, HierarchyLevel.RECIPE, aProcessingType);
        }

        // Walks down the levels via getLevelBelow until it returns null, so a custom building
        // block category exists for PROCEDURE and for each level beneath it.
        for (HierarchyLevel level = HierarchyLevel.PROCEDURE; level != null; level = level.getLevelBelow())
        {
            addCategory(S88StructureType.CUSTOM_BUILDING_BLOCK, level, null);
        }

        addCategory(S88StructureType.SYSTEM_BUILDING_BLOCK, HierarchyLevel.PHASE, null);

        addCategory(S88StructureType.CONTROL_RECIPE, HierarchyLevel.RECIPE, null);
    }

    private static void addCategory(final S88StructureType structureType, final HierarchyLevel level, final S88ProcessingType processingType)
    {
        IS88StructureCategory category = new S88StructureCategory(structureType, level, processingType);
        // Keys must be unique: a second category with the same consolidated string would replace
        // the first in the map, and neither lookup could reach the first one.
        CATEGORY_FOR_CONSOLIDATED_STRUCTURE_TYPE.put(category.getConsolidatedStructureType(), category);
    }

    private S88StructureCategory(final S88StructureType theStructureType, final HierarchyLevel level, final S88ProcessingType theProcessingType)
    {
        this.structureType = theStructureType;
        this.rootLevel = level;
        this.processingType = theProcessingType;
        this.consolidatedStructureType = getConsolidatedStructureType(theStructureType, level, theProcessingType);
    }

    private static String getConsolidatedStructureType(final S88StructureType s88StructureType, final HierarchyLevel hierarchyLevel,
                                                       final S88ProcessingType processingType)
    {
        // Custom building blocks are keyed only by their bare level name, e.g. PROCEDURE, so their
        // keys carry no structure type prefix.
        if (S88StructureType.CUSTOM_BUILDING_BLOCK == s88StructureType)
        {
            return convertHierarchyLevelToString(hierarchyLevel);
        }
        else if (S88StructureType.MASTER_RECIPE == s88StructureType)
        {
            // Master recipe categories are only created with non-null values from
            // S88ProcessingType.values(), since a switch on null would throw NullPointerException.
            switch (processingType)
            {
                case BATCH:
                    return convertStructureTypeToString(s88StructureType);
                case WORKFLOW:
                    return "MASTER_WORKFLOW";
                default:
                    throw new IllegalArgumentException("unsupported processing type for master recipe structure "+processingType);
            }
        }
        // System building blocks and control recipes fall through to their enum name, e.g.
        // CONTROL_RECIPE.
        return convertStructureTypeToString(s88StructureType);
    }
    
    /**
     * Type of the structure.
     */
    @Override
    public S88StructureType getStructureType()
    {
        return this.structureType;
    }
    
    /**
     * Hierarchy level at the root of the structure, e.g.
     * <ul>
     * <li>PROCEDURE for CBB root
     * <li>RECIPE for master/control recipe
     * <li>PHASE for SBB
     * <li>...
     * </ul>
     */
    @Override
    public HierarchyLevel getRootLevel()
    {
        return this.rootLevel;
    }

    /**
     * Processing type, only defined for master recipe structure type. 
     */
    @Override
    public S88ProcessingType getProcessingType()
    {
        return this.processingType;
    }

    @Override
    public String getConsolidatedStructureType()
    {
        return this.consolidatedStructureType;
    }

    /**
     * True for master recipes of any processing type other than WORKFLOW; among the registered
     * categories that means BATCH.
     */
    public boolean isMasterRecipe()
    {
        return (getStructureType() == S88StructureType.MASTER_RECIPE && getProcessingType() != S88ProcessingType.WORKFLOW);
    }

    public boolean isMasterWorkflow()
    {
        return (getStructureType() == S88StructureType.MASTER_RECIPE && getProcessingType() == S88ProcessingType.WORKFLOW);
    }

    public boolean isBuildingBlock()
    {
        return (getStructureType() == S88StructureType.CUSTOM_BUILDING_BLOCK || getStructureType() == S88StructureType.SYSTEM_BUILDING_BLOCK);
    }

    /**
     * Consistent with equals, because both depend only on the consolidated string.
     */
    @Override
    public int hashCode()
    {
        return this.consolidatedStructureType.hashCode();
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null || getClass() != obj.getClass())
        {
            return false;
        }
        S88StructureCategory other = (S88StructureCategory) obj;
        return this.consolidatedStructureType.equals(other.consolidatedStructureType);
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("type=").append(this.structureType);
        // Level is printed only for building blocks; e.g. a custom block at PROCEDURE prints
        // type=CUSTOM_BUILDING_BLOCK/level=PROCEDURE.
        if (isBuildingBlock())
        {
            builder.append("/level=").append(this.rootLevel);
        }
        if (this.processingType != null)
        {
            builder.append("/processingType=").append(this.processingType);
        }
        return builder.toString();
    }

    /**
     * Scans all registered categories and compares the three parts by identity, so a null
     * processing type only matches categories registered with null. For example, (MASTER_RECIPE,
     * RECIPE, null) matches nothing and throws IllegalArgumentException, as does any level for
     * which no category was registered.
     */
    public static IS88StructureCategory getCategory(final S88StructureType structureType, final HierarchyLevel level, final S88ProcessingType processingType)
    {
        for (IS88StructureCategory category : CATEGORY_FOR_CONSOLIDATED_STRUCTURE_TYPE.values())
        {
            if (category.getStructureType() == structureType
                    && category.getRootLevel() == level
                    && category.getProcessingType() == processingType)
            {
                return category;
            }
        }
        throw new IllegalArgumentException("no matching category for (" + structureType + ", " + level + ", " + processingType + ")");
    }

    /**
     * Throws IllegalArgumentException for a null processing type, because master recipe categories
     * always carry one.
     */
    public static IS88StructureCategory getMasterRecipeCategory(final S88ProcessingType theProcessingType)
    {
        return getCategory(S88StructureType.MASTER_RECIPE, HierarchyLevel.RECIPE, theProcessingType);
    }

    public static IS88StructureCategory getControlRecipeCategory()
    {
        return getCategory(S88StructureType.CONTROL_RECIPE, HierarchyLevel.RECIPE, null);
    }

    public static IS88StructureCategory getCustomBuildingBlockCategory(final HierarchyLevel theRootLevel)
    {
        return getCategory(S88StructureType.CUSTOM_BUILDING_BLOCK, theRootLevel, null);

    }

    /**
     * Only PHASE is registered for system building blocks, so any other level throws.
     */
    public static IS88StructureCategory getSystemBuildingBlockCategory(final HierarchyLevel theRootLevel)
    {
        return getCategory(S88StructureType.SYSTEM_BUILDING_BLOCK, theRootLevel, null);
    }

    /**
     * Direct map lookup by the string that getConsolidatedStructureType produces; unknown or null
     * input throws MESRuntimeException instead of returning null.
     */
    public static IS88StructureCategory getCategoryWithConsolidatedStructureType(final String consolidatedStructureType)
    {
        IS88StructureCategory category = CATEGORY_FOR_CONSOLIDATED_STRUCTURE_TYPE.get(consolidatedStructureType);
        if (category == null)
        {
            throw new MESRuntimeException("Unknown consolidated structure type " + consolidatedStructureType);
        }
        return category;
    }

    /**
     * Returns the consolidated structure types that match to a given structure type, and optionally a processing type.
     * If the optional processing type is not set then this is no selection criteria.
     * @param theStructureType desired type for all consolidated structure types
     * @param theProcessingType optional processing type criteria, may be null (=no criteria)
     * @return the consolidated structure types that match the criteria (may be empty but never null)
     */
    public static Collection<String> getConsolidatedStructureTypes(final S88StructureType theStructureType,
                                                                   final S88ProcessingType theProcessingType)
    {
        // A fresh list in the map's unspecified iteration order. For example, (MASTER_RECIPE,
        // null) collects both MASTER_RECIPE and MASTER_WORKFLOW, while (MASTER_RECIPE, WORKFLOW)
        // collects only MASTER_WORKFLOW.
        Collection<String> result = new ArrayList<>();
        for (IS88StructureCategory category : CATEGORY_FOR_CONSOLIDATED_STRUCTURE_TYPE.values())
        {
            boolean structureTypesMatch = category.getStructureType() == theStructureType;
            boolean processingTypesMatch = (theProcessingType == null || category.getProcessingType() == theProcessingType);

            if (structureTypesMatch && processingTypesMatch)
            {
                result.add(category.getConsolidatedStructureType());
            }
        }
        return result;
    }

    /**
     * The converters pass null through unchanged; the FromString variants use valueOf, which
     * throws IllegalArgumentException for any string that is not exactly an enum constant name.
     */
    static String convertStructureTypeToString(final S88StructureType structureType)
    {
        return structureType != null
               ? structureType.name()
               : null;
    }

    static S88StructureType convertStructureTypeFromString(final String structureTypeAsString)
    {
        return structureTypeAsString != null
               ? S88StructureType.valueOf(structureTypeAsString)
               : null;
    }

    static String convertHierarchyLevelToString(final HierarchyLevel level)
    {
        return level != null
               ? level.name()
               : null;
    }

    static HierarchyLevel convertHierarchyLevelFromString(final String levelAsString)
    {
        return levelAsString != null
               ? HierarchyLevel.valueOf(levelAsString)
               : null;
    }
}
