package com.talvaria.mes.apps.recipeeditor.impl.hierarchy;

import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IBuildingBlockRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMasterRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IRecipeStructureDescriptor;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IControlRecipeElement;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.persistence.BuildingBlockDoubleRootEntity;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.persistence.IBuildingBlockRootEntity;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.pev.ControlRecipeStructureModel;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.s88.ifc.IParameterizableEntity;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.library.AttributesForCustomLibraryEntity;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomHeader;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMasterRecipe;

/**
 * This factory class creates recipe structure models.
 */
public final class RecipeStructureModelFactory
{
    /**
     * No instance needed.
     */
    private RecipeStructureModelFactory()
    {
        // hide constructor.
    }

    /**
     * Creates a new recipe structure model for master recipes.
     * @param theStructureName the name that appears in the structure browser of the recipe editor
     * @param thePartToBeProduced the part that is produced by the recipe.
     * @param theSubType the sub-type of the new recipe
     * @return the new recipe structure model.
     */
    public static IMasterRecipeStructureModel createMasterRecipeModel(
            String theStructureName,
            Part thePartToBeProduced,
            IMasterRecipeStructureModel.MasterRecipeSubType theSubType)
    {
        // The structure name is shown in the recipe editor's structure browser. This overload
        // takes the produced part directly.
        return new MasterRecipeStructureModel(
                theStructureName,
                thePartToBeProduced,
                theSubType);
    }

    /**
     * Creates a new recipe structure model for master recipes.
     * @param theStructureName the name that appears in the structure browser of the recipe editor
     * @param theHeaderForPartToBeProduced BOM header of the part that is produced by the recipe.
     * @param theSubType the sub-type of the new recipe
     * @return the new recipe structure model.
     */
    public static IMasterRecipeStructureModel createMasterRecipeModel(
            String theStructureName,
            IMESERPBomHeader theHeaderForPartToBeProduced,
            IMasterRecipeStructureModel.MasterRecipeSubType theSubType)
    {
        // This overload takes the BOM header of the produced part instead of the part itself.
        return new MasterRecipeStructureModel(
                theStructureName,
                theHeaderForPartToBeProduced,
                theSubType);
    }

    /**
     * Creates a new recipe structure model for workflow recipes.
     * @param theStructureName the name that appears in the structure browser of the recipe editor
     * @return the new recipe structure model.
     */
    public static IRecipeStructureModel createWorkflowModel(String theStructureName)
    {
        return new WorkflowRecipeStructureModel(theStructureName);
    }

    /**
     * Creates a new building block structure model for custom building blocks.
     * @param theDescriptorForDescriptiveData the descriptor for the descriptive data (example: phase
     *                                        descriptor)
     * @param theAttributesForBuildingBlockEntity the attributes that describe the building block.
     * @return the new recipe structure model.
     */
    public static IBuildingBlockRecipeStructureModel createCustomBuildingBlockModel(
        IRecipeStructureDescriptor theDescriptorForDescriptiveData,
        AttributesForCustomLibraryEntity theAttributesForBuildingBlockEntity)
    {
        return new BuildingBlockRecipeStructureModel(
                theDescriptorForDescriptiveData,
                theAttributesForBuildingBlockEntity);
    }

    /**
     * Creates a new building block structure model for system building blocks.
     * @param thePhaseTypeUsedInOperatorInterfaceOfModel the phase lib the system building block
     *                                                   root entity is created for.
     * @return the new recipe structure model.
     */
    public static IBuildingBlockRecipeStructureModel createSystemBuildingBlockModel(
        IMESPhaseLib thePhaseTypeUsedInOperatorInterfaceOfModel)
    {
        // A system building block has no descriptor or attributes. Its root entity is built from
        // the phase lib and wrapped in a root element before the model is built.
        IBuildingBlockRootEntity buildingBlockRootEntity = BuildingBlockDoubleRootEntity
                .createForSystemBuildingBlock(thePhaseTypeUsedInOperatorInterfaceOfModel);

        return new BuildingBlockRecipeStructureModel(
                RecipeElementFactory.createRootElement(buildingBlockRootEntity));
    }

    /**
     * Creates a new recipe structure model for building a substructure.
     * The root element of the new model must have an {@link IRecipeEntity} instance at construction.
     * @param theRecipeElement the recipe element that should be the only/root node of the
     *                         structure model that shall be created.
     * @return the new recipe structure model.
     */
    public static IRecipeStructureModel createSubstructureModel(
            IRecipeElement theRecipeElement)
    {
        return new RecipeSubstructureModel(theRecipeElement);
    }

    /**
     * This method creates a new recipe structure model from an entity that is encapsulated
     * in a root element.
     * Make sure to set categories correct before you call this method!
     * @param theRootElement a root element with an entity that is directly contained in the
     *                       newly constructed model with this element as the only node.
     * @return a new model with the given root element as node.
     */
    public static RecipeStructureModel createRecipeStructureModel(IRecipeElement theRootElement)
    {
        // The model type is chosen from the root entity's runtime type. Categories must already be
        // set, because the master recipe branch reads the structure category.
        IParameterizableEntity rootEntity = EntityAccessor.getEntity(theRootElement);

        // Branches run from most specific to the generic IRecipeEntity case. A type that matches
        // several branches takes the first match, so reordering changes which model is built.
        if (rootEntity instanceof IMESMasterRecipe)
        {
            IMESMasterRecipe masterRecipe = (IMESMasterRecipe) rootEntity;

            // Workflow and master recipe models share the IMESMasterRecipe entity. Only the S88
            // structure category tells them apart.
            if (RecipeStructureType.fromS88StructureCategory(masterRecipe.getStructureCategory())
                    == RecipeStructureType.WORKFLOW)
            {
                return new WorkflowRecipeStructureModel(theRootElement);
            }
            else
            {
                return new MasterRecipeStructureModel(theRootElement);
            }
        }
        else if (rootEntity instanceof IMESControlRecipe
                && theRootElement instanceof IControlRecipeElement)
        {
            return new ControlRecipeStructureModel((IControlRecipeElement) theRootElement);
        }
        else if (rootEntity instanceof IBuildingBlockRootEntity)
        {
            return new BuildingBlockRecipeStructureModel(theRootElement);
        }
        else if (rootEntity instanceof IRecipeEntity)
        {
            return new RecipeSubstructureModel(theRootElement);
        }
        else
        {
            // Every other entity type is rejected at runtime rather than given a default model.
            throw new MESRuntimeException("Unsupported root entity type: " + rootEntity.getClass());
        }
    }
}
