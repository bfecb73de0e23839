package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.persistence;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IBuildingBlockRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IRecipePersistenceService;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IRecipeStructureDescriptor;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IRecipeStructureFindingContainer;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.RecipeStructureModel;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.IS88LibraryService;
import com.talvaria.mes.services.s88.ifc.IS88StructureDescriptor;
import com.talvaria.mes.services.s88.ifc.library.AttributesForCustomLibraryEntity;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactS88Structure;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is responsible to handle saving/loading processes for a recipe structure 
 * model if the compact model is available.
 */
final class RecipePersistenceHelperCompactModel {

    /**
     * Logger for this class.
     */
    private static final Log LOGGER = LogFactory.getLog(RecipePersistenceHelperCompactModel.class);
    
    /**
     * Static helpers for saving, loading and deleting recipe structure models through the compact
     * model.
     */
    protected static final Class IMPORT_INTERFACE_CLASS = IRecipePersistenceService.class;

    
    /**
     * Private constructor to prevent instantiation of this class.
     * This class should only be used as a static class.
     */
    private RecipePersistenceHelperCompactModel() {
    }
    

    /**
     * @param recipeStructureModel a recipe structure model
     * @return true if this recipe structure model is saveable, false otherwise
     */
    public static boolean canSaveRecipeStructureModel(final IRecipeStructureModel recipeStructureModel) {
        return RecipeStructureSaverCompactModel.canSaveRecipeStructureModel(recipeStructureModel);
    }

    
    /**
     * Saves a recipe structure model to the database.
     * 
     * @param recipeStructureModel recipe structure model to be saved
     */
    public static void saveRecipeStructureModel(final IRecipeStructureModel recipeStructureModel)
            throws DatasweepException {
        
        RecipeStructureSaverCompactModel saver = new RecipeStructureSaverCompactModel();
        saver.save(recipeStructureModel);
    }


    /**
     * @param recipeStructureDescriptor a recipe structure descriptor
     * @return the loaded recipe structure model
     */
    public static IRecipeStructureModel loadRecipeStructureModel(IRecipeStructureDescriptor recipeStructureDescriptor)
            throws DatasweepException, MESException {

        // With a null findings container, no findings are collected.
        return loadRecipeStructureModel(recipeStructureDescriptor, null);
    }


    /**
     * @param recipeStructureDescriptor a recipe structure descriptor
     * @param findingsList container to collect findings; may be null
     * @return the loaded recipe structure model
     */
    public static IRecipeStructureModel loadRecipeStructureModel(
            IRecipeStructureDescriptor recipeStructureDescriptor, IRecipeStructureFindingContainer findingsList)
                    throws DatasweepException, MESException {

        RecipeStructureLoaderCompactModel loader = new RecipeStructureLoaderCompactModel();
        return loader.load(recipeStructureDescriptor, findingsList);
    }


    /**
     * Loads a recipe structure model from the database corresponding to the given key,
     * root level and structure type.
     * @param key the key of a root element
     * @param rootLevel the hierarchy level of the root element
     * @param type the structure type
     * @param findingsList container to collect findings; may be null
     * @return a recipe structure model loaded from the database
     */
    public static IRecipeStructureModel loadRecipeStructureModel(
            final long key, final HierarchyLevel rootLevel, final RecipeStructureType type,
            final IRecipeStructureFindingContainer findingsList)
                    throws DatasweepException, MESException {

        RecipeStructureLoaderCompactModel loader = new RecipeStructureLoaderCompactModel();
        return loader.load(key, rootLevel, type, findingsList);
    }


    /**
     * Loads a recipe structure model described by an S88 structure descriptor.
     * @param s88StructureDescriptor a descriptor with root element key and root level attribute
     * @param findingsList container to collect findings; may be null
     * @return a recipe structure model loaded from the database
     */
    public static IRecipeStructureModel loadRecipeStructureModel(
            final IS88StructureDescriptor s88StructureDescriptor,
            final IRecipeStructureFindingContainer findingsList) throws DatasweepException, MESException {
        
        RecipeStructureLoaderCompactModel loader = new RecipeStructureLoaderCompactModel();
        return loader.load(s88StructureDescriptor, findingsList);
    }


    /**
     * @param recipeStructureModel a recipe structure model
     */
    public static void deleteRecipeStructureModel(
            final IRecipeStructureModel recipeStructureModel) throws DatasweepException {
        
        // Only custom building blocks can be deleted here. Every other model type throws.
        if (recipeStructureModel.isCustomBuildingBlock()) {
            IBuildingBlockTemplate bbTemplate =
                RecipePersistenceHelperCommon.getHeaderEntityOfCustomBuildingBlockStructure(recipeStructureModel);
            deleteCustomBuildingBlock(bbTemplate);
        } else {
            throw new IllegalArgumentException("cannot delete " + recipeStructureModel);
        }
    }


    /**
     * Deletes a custom building block from the database.
     * @param bbTemplate a custom building block header entity (template)
     */
    private static void deleteCustomBuildingBlock(final IBuildingBlockTemplate bbTemplate)
            throws DatasweepException {
        
        IS88LibraryService libraryService = ServiceFactory.getService(IS88LibraryService.class);
        
        // The status history is deleted before the template itself.
        libraryService.deleteStatusHistory(bbTemplate); // also delete status history

        // The template is deleted with the default access privilege.
        bbTemplate.Delete(null, null, PCContext.getDefaultAccessPrivilege());
    }
    

    /**
     * Deletes a custom building block that is referenced by
     * (key, rootLevel) from the database.
     * @param key key of building block root entity
     * @param rootLevel root level of building block
     */
    public static void deleteCustomBuildingBlock(final long key, final HierarchyLevel rootLevel)
            throws DatasweepException {
        
        IS88LibraryService libraryService = ServiceFactory.getService(IS88LibraryService.class);
        IBuildingBlockTemplate bbTemplate = libraryService.getBuildingBlockTemplateByKey(key, rootLevel);
        deleteCustomBuildingBlock(bbTemplate);
    }


    /**
     * Saves an recipe element
     * from the recipe structure model as a custom building block.
     * @param recipeElement a recipe element from a recipe structure model
     * @param attributesForNewEntity the attributes of the new entity
     * @param origBuildingBlock the original building block, if any
     * @return the saved custom building block recipe structure model
     * @throws DatasweepException 
     */
    public static IRecipeStructureModel saveRecipeElementAsCustomBuildingBlock(
            final IRecipeElement recipeElement, final AttributesForCustomLibraryEntity attributesForNewEntity,
            final IBuildingBlockTemplate origBuildingBlock) throws DatasweepException {
        
        IBuildingBlockRecipeStructureModel customBuildingBlockModel =
            RecipePersistenceHelperCommon.createTransientCustomBuildingBlockModelFromSubStructure(
                    recipeElement, attributesForNewEntity, origBuildingBlock);
        // The returned model is the same instance that was just saved.
        saveRecipeStructureModel(customBuildingBlockModel);
        
        return customBuildingBlockModel;
    }


    /**
     * Reset a recipe structure model to last saved/loaded state.
     * @param recipeStructureModel a recipe structure model
     */
    public static void resetRecipeStructureModel(final IRecipeStructureModel recipeStructureModel) {

        // A failed refresh is only logged and not rethrown, so callers must not assume the model
        // was reset.
        try {
            // refresh recipe structure model from DB
            RecipePersistenceHelperCommon.refreshRootEntity(recipeStructureModel);
        } catch (DatasweepException e) {
            // reloading recipe structure model failed --> error message
            String logMessage = MESRuntimeException.buildMessage("Resetting recipe structure model failed.", e);
            LOGGER.error(logMessage, e);
        }
    }


    /**
     * Extracts the compact S88 representation out of the recipe structure model.
     * @param recipeStructureModel a recipe structure model, which contains the complete source model.
     * @return The compact S88 representation of the model if it could be created, null otherwise.
     */
	public static ICompactS88Structure extractCompactRepresentation(final IRecipeStructureModel recipeStructureModel) {
		
		ICompactS88Structure result;
		
		IRecipeElement masterRecipeElement;
        // For master recipes and workflows, the single procedure element is the source. With zero
        // or several procedures there is no compact representation.
        if (recipeStructureModel.isRecipeMasterForOrderCreation()) { // MASTER_RECIPE or WORKFLOW?
        	
        	List<IRecipeElement> recipeElements = recipeStructureModel.getAllElements(HierarchyLevel.PROCEDURE);
        	if (recipeElements.size() == 1) {
        		masterRecipeElement = recipeElements.get(0);
        	} else {
        		masterRecipeElement = null;
        	}
        } else {
        	// For other types, the root element itself is the source.
        	masterRecipeElement = recipeStructureModel.getRootElement();
        }
        
        
        if (masterRecipeElement == null) {
        	result = null;
        } else {
        	result = RecipeStructureSaverCompactModel.createCompactRepresentation(masterRecipeElement);
        }
        
        return result;
	}
	
	
	/**
	 * Creates a custom building block model from a compact representation of the model.
	 * 	   
	 * @return A recipe structure model containing the build model (Recipe elements, 
	 * 		   transitions, steps recipe elements, references). 
	 */
	public static IRecipeStructureModel createCustomBuildingBlockFromCompactRepresentation(AttributesForCustomLibraryEntity attributes,
																					   HierarchyLevel level,
																					   ICompactS88Structure compactRepresentation,
																					   IRecipeStructureFindingContainer findingsList) {
		
		
		// This changes the caller's attributes object, which then always carries the custom type.
		attributes.setBuildingBlockType(IBuildingBlockTemplate.BB_TYPE_CUSTOM_VALUE);
		
		IS88LibraryService s88LibraryService = ServiceFactory.getService(IS88LibraryService.class);
		// The new template is created at the requested level with the given name.
		IBuildingBlockTemplate template = s88LibraryService.createBuildingBlockTemplate(attributes.getName(), level);
		
		IRecipeStructureModel model = RecipeStructureLoaderCompactModel.createCustomBuildingBlock(template, compactRepresentation, findingsList);
		
		
		// Synchronize header attributes.
		IRecipeEntity documentRootEntity = EntityAccessorPersistence.getRecipeEntity(model.getRootElement());
    	
		// copy to document root entity instanceData
		s88LibraryService.copyHeaderAttributes(documentRootEntity, template);

		
		// Update header attributes.
		s88LibraryService.updateCustomBBTemplateAttributes(template, attributes);

		// copy from header to document root entity instanceData
		s88LibraryService.copyHeaderAttributes(template, documentRootEntity);

		return model;
	}
	
	
	/**
	 * Fills a Master recipe structure model (just the recipe elements) from a compact 
	 * recipe representation.
	 * 	   
	 * @param masterRecipeModel: A recipe structure model containing the master recipe to be filled. 
	 * @param compactRepresentation: The compact representation to used as source to build the recipe elements
	 *                          with the model.
	 */
	public static void fillMasterRecipeModelFromCompactRepresentation(IRecipeStructureModel masterRecipeModel,
																	  ICompactS88Structure compactRepresentation,
																	  IRecipeStructureFindingContainer findingsList) {
		
		
		// The model must be a RecipeStructureModel; any other implementation fails with
		// ClassCastException.
		RecipeStructureLoaderCompactModel.fillFTPCMasterRecipeBasedModelFromCompactRepresentation(
			(RecipeStructureModel) masterRecipeModel,
			compactRepresentation, 
			findingsList);
	}
	
	
	/**
	 * Fill a work flow structure model (just the recipe elements) from a compact 
	 * recipe representation.
	 * 	   
	 * @param workflowModel: A recipe structure model containing the work flow structure to be filled.
	 * @param compactRepresentation: The compact representation to used as source to build the recipe elements
	 *                          with the model.
	 */
	public static void fillWorkflowModelFromCompactRepresentation(IRecipeStructureModel workflowModel,
																														ICompactS88Structure compactRepresentation,
																														IRecipeStructureFindingContainer findingsList) {
		
		// Workflows are filled exactly like master recipes.
		fillMasterRecipeModelFromCompactRepresentation(
			(RecipeStructureModel) workflowModel,
			compactRepresentation,
			findingsList);
	}
	
}// End - RecipePersistenceHelperCompactModel.
