/*
 * Immutable description of a recipe structure category, made of a structure type, an optional
 * master recipe sub type and the hierarchy level of the structure's root nodes. The private
 * constructor enforces which types may carry a sub type, and the two static create methods are the
 * only way in. getS88ProcessingType derives a processing type from the sub type or the type.
 * toS88StructureCategory maps the type to an S88StructureType and asks the IS88RecipeService
 * obtained from ServiceFactory for the matching category, passing the root level and that
 * processing type. Equality and hashing cover all three fields.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMasterRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureCategory;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.S88StructureType;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureCategory;

/**
 * see {@link IRecipeStructureCategory}
 */
public final class RecipeStructureCategory implements IRecipeStructureCategory
{
    private final RecipeStructureType structureType;
    /**
     * Non-null for MASTER_RECIPE, optional for CONTROL_RECIPE and null for every other type, as
     * enforced by the constructor.
     */
    private final IMasterRecipeStructureModel.MasterRecipeSubType structureSubType;
    /**
     * Always HierarchyLevel.RECIPE when built through the sub type factory; otherwise the caller's
     * level.
     */
    private final HierarchyLevel rootLevel;

    /**
     * ctor
     *
     * @param theStructureType
     *            the structure type
     * @param theStructureSubType
     *            the sub type, required for {@link RecipeStructureType#MASTER_RECIPE}, optional for
     *            {@link RecipeStructureType#CONTROL_RECIPE} and not allowed for any other type
     * @param theRootLevel
     *            the level of the structure root nodes
     */
    private RecipeStructureCategory(final RecipeStructureType theStructureType,
                                    final IMasterRecipeStructureModel.MasterRecipeSubType theStructureSubType,
                                    final HierarchyLevel theRootLevel)
    {
        final boolean hasSubType = theStructureSubType != null;
        // A missing sub type is rejected only for MASTER_RECIPE. A present sub type is rejected
        // for every type except MASTER_RECIPE and CONTROL_RECIPE. For example, WORKFLOW with a sub
        // type throws, while CONTROL_RECIPE passes with or without one.
        if (theStructureType == RecipeStructureType.MASTER_RECIPE)
        {
            if (!hasSubType)
            {
                throw new IllegalArgumentException("master recipe type requires a sub type");
            }
        }
        else if (theStructureType != RecipeStructureType.CONTROL_RECIPE && hasSubType)
        {
            throw new IllegalArgumentException("sub type only allowed for master and control recipe type");
        }

        structureType = theStructureType;
        structureSubType = theStructureSubType;
        rootLevel = theRootLevel;
    }

    @Override
    public RecipeStructureType getStructureType()
    {
        return structureType;
    }

    @Override
    public IMasterRecipeStructureModel.MasterRecipeSubType getStructureSubType()
    {
        return structureSubType;
    }

    /**
     * @return the level of the structure root nodes
     */
    public HierarchyLevel getRootLevel()
    {
        return rootLevel;
    }

    @Override
    public S88ProcessingType getS88ProcessingType()
    {
        switch (getStructureType())
        {
            case MASTER_RECIPE:
                // Cannot hit a null sub type here, because the constructor refuses a MASTER_RECIPE
                // without one.
                return getStructureSubType().getProcessingType();
            case CONTROL_RECIPE:
                if (getStructureSubType() != null)
                {
                    return getStructureSubType().getProcessingType();
                }
                else
                {
                    // A control recipe without a sub type falls back to the WORKFLOW processing
                    // type, the same result a WORKFLOW structure gets.
                    return S88ProcessingType.WORKFLOW;
                }
            case WORKFLOW:
                return S88ProcessingType.WORKFLOW;
            // BUILDING_BLOCK also lands here, so a building block has no processing type.
            case SUBSTRUCTURE: // usually leads to s88 structure category null
            default:
                return null;
        }
    }

    @Override
    public IS88StructureCategory toS88StructureCategory()
    {
        final S88StructureType s88StructureType;

        // Only the S88 structure type is chosen here; the root level and processing type are added
        // when the service is queried.
        switch (getStructureType())
        {
            case MASTER_RECIPE:
                s88StructureType = S88StructureType.MASTER_RECIPE;
                break;
            case CONTROL_RECIPE:
                s88StructureType = S88StructureType.CONTROL_RECIPE;
                break;
            // A workflow is handed to the S88 service as a master recipe; it still differs from
            // one through its WORKFLOW processing type.
            case WORKFLOW:
                s88StructureType = S88StructureType.MASTER_RECIPE;
                break;
            // Reaches the service with a null processing type, since getS88ProcessingType returns
            // null for BUILDING_BLOCK.
            case BUILDING_BLOCK:
                s88StructureType = S88StructureType.CUSTOM_BUILDING_BLOCK;
                break;
            case SUBSTRUCTURE: // usually leads to s88 structure category null
                return null;
            // Any type not listed above cannot be mapped and fails instead of returning a
            // category.
            default:
                throw new MESRuntimeException("unsupported structure type " + getStructureType());
        }

        final S88ProcessingType s88ProcessingType = getS88ProcessingType();
        // The service is looked up again on every call rather than held in a field.
        return ServiceFactory.getService(IS88RecipeService.class).getStructureCategory(s88StructureType, getRootLevel(),
                                                                                      s88ProcessingType);
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Standard 31-multiplier combination over the same three fields that equals compares; a
        // null sub type contributes 0.
        result = prime * result + structureType.hashCode();
        result = prime * result + (structureSubType == null ? 0 : structureSubType.hashCode());
        result = prime * result + rootLevel.hashCode();
        return result;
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
        final RecipeStructureCategory other = (RecipeStructureCategory)obj;
        // Fields are compared by identity, so two categories are equal only when type, sub type
        // and root level are the very same instances.
        return structureType == other.structureType && structureSubType == other.structureSubType
               && rootLevel == other.rootLevel;
    }

    @Override
    public String toString()
    {
        // A master recipe prints as its type name, a slash and its sub type's processing type
        // name. A building block prints only its root level name. Every other type prints its type
        // name.
        switch (getStructureType())
        {
            case MASTER_RECIPE:
                return getStructureType().nameCamelCase() + "/"
                       + getStructureSubType().getProcessingType().nameCamelCase();
            case BUILDING_BLOCK:
                return getRootLevel().nameCamelCase();
            case CONTROL_RECIPE:
                return getStructureType().nameCamelCase();
            default:
                return getStructureType().nameCamelCase();
        }
    }

    /**
     * create a new structure category
     *
     * @param structureType
     *            the structure type (must be {@link RecipeStructureType#MASTER_RECIPE} or
     *            {@link RecipeStructureType#CONTROL_RECIPE} if a sub type is given)
     * @param structureSubType
     *            the structure sub type
     * @return a new recipe structure category
     */
    public static IRecipeStructureCategory create(final RecipeStructureType structureType,
                                                  final IMasterRecipeStructureModel.MasterRecipeSubType structureSubType)
    {
        // The sub type passes through unchecked, so the constructor's rules decide: a
        // MASTER_RECIPE with a null sub type, or a sub type given with, say, WORKFLOW, throws
        // IllegalArgumentException.
        return new RecipeStructureCategory(structureType, structureSubType, HierarchyLevel.RECIPE);
    }

    /**
     * create a new structure category
     *
     * @param structureType
     *            the structure type (must not be {@link RecipeStructureType#MASTER_RECIPE})
     * @param rootLevel
     *            the level of root nodes
     * @return a new recipe structure category
     */
    public static IRecipeStructureCategory create(final RecipeStructureType structureType,
                                                  final HierarchyLevel rootLevel)
    {
        // With a null sub type, calling this with MASTER_RECIPE throws IllegalArgumentException
        // from the constructor.
        return new RecipeStructureCategory(structureType, null, rootLevel);
    }
}
