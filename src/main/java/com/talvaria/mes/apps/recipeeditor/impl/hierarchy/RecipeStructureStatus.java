package com.talvaria.mes.apps.recipeeditor.impl.hierarchy;

import com.datasweep.compatibility.client.State;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureStatus;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.s88.ifc.IParameterizableRootEntity;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatus;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMasterRecipe;

/**
 * Encapsulates the (FSM) status of a recipe structure.
 */
public final class RecipeStructureStatus implements IRecipeStructureStatus
{
    // only set for recipe structures; null for building blocks and other structures.
    private final State recipeVersionStatus;

    /**
     * This is set only for building blocks and is null otherwise. At most one of the two status
     * fields is ever non-null.
     */
    private final BuildingBlockStatus buildingBlockStatus;

    private final boolean isFinal;
    private final boolean isReadOnly;

    /**
     * Constructs a recipe structure status encapsulating the FSM status for a recipe structure.
     * @param theFsmVersionStatus the FSM status.
     * @param isFinalStatus if this status is a final status which allows no further status change.
     * @param isReadOnlyStatus if possible changes are allowed for this status.
     */
    private RecipeStructureStatus(State theFsmVersionStatus, boolean isFinalStatus, boolean isReadOnlyStatus)
    {
        recipeVersionStatus = theFsmVersionStatus;
        isFinal = isFinalStatus;
        isReadOnly = isReadOnlyStatus;
        buildingBlockStatus = null;
    }

    /**
     * Constructs a recipe structure status encapsulating the FSM status for a building block.
     * @param theBuildingBlockStatus the FSM status.
     */
    private RecipeStructureStatus(BuildingBlockStatus theBuildingBlockStatus)
    {
        if (theBuildingBlockStatus == null)
        {
            throw new IllegalArgumentException("status must not be null");
        }

        buildingBlockStatus = theBuildingBlockStatus;
        // A building block status counts as final exactly when it has no next status to move to.
        isFinal = theBuildingBlockStatus.getNextStatusList().isEmpty();
        isReadOnly = theBuildingBlockStatus.isReadOnlyStatus();
        recipeVersionStatus = null;
    }

    /**
     * Constructs a final, editable status for structures that have neither a recipe status
     * nor a building block status.
     */
    private RecipeStructureStatus()
    {
        // With neither a recipe nor a building block status, the structure is always treated as
        // final and editable.
        isFinal = true;
        isReadOnly = false;
        recipeVersionStatus = null;
        buildingBlockStatus = null;
    }

    /**
     * @return the name of the FSM status for recipes, or null if there is none.
     */
    public String getRecipeVersionStatus()
    {
        return recipeVersionStatus == null ? null : recipeVersionStatus.getName();
    }

    /**
     * Returns the FSM status for this status object if it encapsulates a recipe status.
     * Caution: In many cases, you need to decide if the status encapsulates a recipe status
     * or a building block status.
     * @return either a FSM status (for recipes) or null (for building blocks).
     */
    public State getRecipeVersionState()
    {
        return recipeVersionStatus;
    }

    /**
     * Returns the building block status for this status object if it encapsulates
     * a building block status.
     * Caution: In many cases, you need to decide if the status encapsulates a recipe status
     * or a building block status.
     * @return either a FSM status (for building blocks) or null (for recipes).
     */
    @Override
    public BuildingBlockStatus getBuildingBlockStatus()
    {
        return buildingBlockStatus;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isFinal()
    {
        return isFinal;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isReadOnly()
    {
        return isReadOnly;
    }

    /** {@inheritDoc} */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        if (getClass() != obj.getClass())
        {
            return false;
        }
        
        RecipeStructureStatus other = (RecipeStructureStatus) obj;

        // Equality uses only the two status values, and hashCode uses the same two fields. The
        // building block status is compared by identity; isFinal and isReadOnly are left out.
        return ObjectUtilsEx.areEqual(recipeVersionStatus, other.recipeVersionStatus)
                && buildingBlockStatus == other.buildingBlockStatus;
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        
        result = prime * result + (buildingBlockStatus == null ? 0 : buildingBlockStatus.hashCode());
        result = prime * result + ((recipeVersionStatus == null) ? 0 : recipeVersionStatus.hashCode());

        return result;
    }

    /**
     * Creates the status of a structure.
     * @param theRecipeStructureModel the structure.
     * @return the status.
     */
    public static RecipeStructureStatus createStatus(IRecipeStructureModel theRecipeStructureModel)
    {
        // The order-creation recipe check runs before the building block check, and every other
        // structure gets the default status.
        if (theRecipeStructureModel.isRecipeMasterForOrderCreation())
        {
            // This cast relies on the root entity being a master recipe whenever the model is a
            // recipe master for order creation.
            IMESMasterRecipe recipeHeader = (IMESMasterRecipe)
                    EntityAccessor.getEntity(theRecipeStructureModel.getRootElement());

            boolean isReadOnlyStatus =
                    recipeHeader.getEditMode() == IParameterizableRootEntity.EditMode.ReadOnly;

            return new RecipeStructureStatus(recipeHeader.getState(),
                                             recipeHeader.isStatusFinal(),
                                             isReadOnlyStatus);
        }
        else if (theRecipeStructureModel.isBuildingBlock())
        {
            BuildingBlockStatus status =
                EntityAccessor.getDoubleRootEntity(theRecipeStructureModel.getRootElement())
                        .getHeaderEntity().getStatus();

            return new RecipeStructureStatus(status);
        }
        else
        {
            return new RecipeStructureStatus();
        }
    }
}
