package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.persistence;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IBuildingBlockRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessage;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IRecipePersistenceService;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IRecipeStructureDescriptor;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.RecipeStructureDescriptor;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.exception.DuplicateNameRevisionException;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.RecipeSubstructureCopier;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.fw.RecipeStructureChecker;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.reference.TransitionInRecipeStructure;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.IParameterizableEntity;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.IS88LibraryService;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.library.AttributesForCustomLibraryEntity;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMasterRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedureFilter;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Static helpers for persisting recipe structure models: duplicate checks, building block headers,
 * procedure lookup and revision numbering.
 */
public final class RecipePersistenceHelperCommon {

    /**
     * Logger for this class.
     */
    private static final Log LOGGER = LogFactory.getLog(RecipePersistenceHelperCommon.class);

    protected static final Class IMPORT_INTERFACE_CLASS = IRecipePersistenceService.class;
    
    /** A regular expression for parsing integer numbers. */
    private static final String INTEGER_NUMBER_REGEX = "(\\d+)"; //$NON-NLS-1$
    
	/** The number-pattern for the regex. */
	private static final Pattern INTEGER_NUMBER_PATTERN = Pattern.compile(INTEGER_NUMBER_REGEX);

    
    /**
     * Checks whether the recipe structure model to be saved does not violate the
     * uniqueness of name/revision constraint.
     * Names must be unique within recipes/workflows.
     * Custom building block names must be unique within a hierarchy level.
     * Substructures are not checked for duplicates.
     * 
     * @param recipeStructureModel the recipe structure model to be saved
     */
    public static void assertNoDuplicatesExistInDB(final IRecipeStructureModel recipeStructureModel)
            throws DatasweepException, MESException {
        
        IRecipeStructureDescriptor descriptor = RecipeStructureDescriptor.create(recipeStructureModel);
        boolean existsStructure;
        IParameterizableEntity rootEntity = EntityAccessorPersistence.getEntity(recipeStructureModel.getRootElement());
        // A new root has no stored record, so any match is a duplicate. A stored root excludes its
        // own key, so saving it again does not collide with itself.
        if (rootEntity.isNew()) {
            existsStructure = existsRecipeStructureModel(descriptor);
        } else {
        	Long key = recipeStructureModel.getKey();
        	
            existsStructure = existsRecipeStructureModelWithDifferentKey(descriptor, key);
        }

        if (existsStructure) {
            throw new DuplicateNameRevisionException(descriptor);
        }
    }

    
    /**
     * @param recipeStructureDescriptor a descriptor for a recipe structure
     * @return true if a structure for this type, name, revision and header structure type
     *         exists in the database
     */
    public static boolean existsRecipeStructureModel(IRecipeStructureDescriptor recipeStructureDescriptor) throws DatasweepException {
    	
    	// A null key excludes nothing, so any stored match counts.
    	return existsRecipeStructureModelWithDifferentKey(recipeStructureDescriptor, null);
    }
    
    
    /**
     * @param recipeStructureDescriptor a descriptor for a recipe structure
     * @param key an optional expected key - If not null, the description must
     * 		  match a structure with a different key
     * @return true if a structure for this type, name, revision and header structure type
     *         exists in the database - and the structure has a different key.
     */
    public static boolean existsRecipeStructureModelWithDifferentKey(IRecipeStructureDescriptor recipeStructureDescriptor, Long key) throws DatasweepException {
    	
        String name = recipeStructureDescriptor.getName();
        String revision = recipeStructureDescriptor.getRevision();
        RecipeStructureType type = recipeStructureDescriptor.getType();

        boolean s88Existence;
        IS88RecipeService s88RecipeService = ServiceFactory.getService(IS88RecipeService.class);
        switch (type) {
        case MASTER_RECIPE:
        // Master recipes and workflows are checked in the same master recipe namespace, so names
        // must be unique across both.
        case WORKFLOW:
            s88Existence = s88RecipeService.existsMasterRecipeWithDifferentKey(name, revision, key);
            break;
        case BUILDING_BLOCK:
            HierarchyLevel rootLevel = recipeStructureDescriptor.getLevel();
            IS88LibraryService s88LibraryService = ServiceFactory.getService(IS88LibraryService.class);
            // Building block uniqueness is checked only within the root's hierarchy level.
            s88Existence = s88LibraryService.existsBuildingBlockTemplateWithDifferentKey(name, revision, rootLevel, key);
            break;
        case SUBSTRUCTURE:
            s88Existence = false; // substructures may have duplicates
            break;
        // Any other type, such as a control recipe, is rejected here.
        default:
            throw new MESRuntimeException("invalid structure type " + recipeStructureDescriptor.getType());
        }

        return s88Existence;
    }


    /**
     * Copies a substructure. 
     * The header of the custom building block is created temporarily.
     * @param rootOfSubStructure root element of a substructure
     * @param attributesForNewCBB attributes for new building block
     * @param originalBuildingBlock the origin building block, if any
     * @return a new building block recipe structure model with the copied substructure
     */
    public static IBuildingBlockRecipeStructureModel createTransientCustomBuildingBlockModelFromSubStructure(
            final IRecipeElement rootOfSubStructure,
            final AttributesForCustomLibraryEntity attributesForNewCBB,
            final IBuildingBlockTemplate originalBuildingBlock) {
        
        // A custom building block root must lie below the recipe level.
        if (rootOfSubStructure.getLevel() == HierarchyLevel.RECIPE) {
            throw new IllegalArgumentException("cannot create CBB with root level RECIPE");
        }

        IRecipeStructureModel recipeStructureModel = rootOfSubStructure.getRecipeStructureModel();

        IRecipeStructureModel shallowCopy = recipeStructureModel.copySubstructure(rootOfSubStructure, true);

        // use the original building block as header, otherwise create a new temporary header
        IBuildingBlockTemplate buildingBlockTemplate;
        // An existing building block keeps its own header. Otherwise a new template is created
        // with the given name at the copy's root level.
        if (originalBuildingBlock != null) {
            buildingBlockTemplate = originalBuildingBlock;
        } else {
            String name = attributesForNewCBB.getName();
            IS88LibraryService s88LibraryService = ServiceFactory.getService(IS88LibraryService.class);
            buildingBlockTemplate = s88LibraryService.createBuildingBlockTemplate(name, shallowCopy.getRootLevel());
        }
        
        IBuildingBlockRecipeStructureModel customBuildingBlockModel =
        		RecipeSubstructureCopier.transformTemporaryStructureIntoCustomBuildingBlock(
        				shallowCopy, buildingBlockTemplate);

        // Header attributes are applied before the check below, so the check sees the final header
        // values.
        updateHeaderAttributesOfCustomBuildingBlock(customBuildingBlockModel, attributesForNewCBB);
        markDanglingReferencesAsExternalAndCheckModel(customBuildingBlockModel);
        
        return customBuildingBlockModel;
    }


    /**
     * Checks a recipe structure model.
     * @param recipeStructureModel the recipe structure model to be checked
     * @return a list with check messages resulting from checking the model
     */
    public static List<ICheckMessage> checkRecipeStructureModel(final IRecipeStructureModel recipeStructureModel) {
        
        RecipeStructureChecker checker = new RecipeStructureChecker(recipeStructureModel);
        checker.checkRecipeStructureModelCompletely();
        // The messages are taken before destruct() releases the checker.
        List<ICheckMessage> checkMessages = checker.getCheckMessages();
        checker.destruct();

        return checkMessages;
    }

    
    /**
     * Mark all dangling references as external references and check the given model.
     * @param recipeStructureModel recipe structure model
     */
    private static void markDanglingReferencesAsExternalAndCheckModel(
            final IRecipeStructureModel recipeStructureModel) {

    	// Marking happens before the check, so references that point outside the copied
    	// substructure are checked as external references.
    	recipeStructureModel.getReferenceTable().markDanglingReferencesAsExternal();
    	
        checkRecipeStructureModel(recipeStructureModel);
    }


    /**
     * Update header attributes of custom building block.
     * @param customBB a new or existing custom building block
     * @param attribs an attributes object specifying the attribute values to be set
     */
	public static void updateHeaderAttributesOfCustomBuildingBlock(
            final IRecipeStructureModel customBB, final AttributesForCustomLibraryEntity attribs) {
        
        if (customBB == null || !customBB.isBuildingBlock()) {
            throw new IllegalArgumentException("customBB must be a custom building block");
        }
        if (attribs == null) {
            throw new IllegalArgumentException("attribs must not be null");
        }
        
        IBuildingBlockTemplate bbTemplate = getHeaderEntityOfCustomBuildingBlockStructure(customBB);
        IS88LibraryService s88LibraryService = ServiceFactory.getService(IS88LibraryService.class);
        s88LibraryService.updateCustomBBTemplateAttributes(bbTemplate, attribs);
    }


    /**
     * Returns the header entity that is the representation of the custom building block
     * in the library.
     * @param customBB a custom building block
     * @return a custom building block header entity (template)
     */
    public static IBuildingBlockTemplate getHeaderEntityOfCustomBuildingBlockStructure(
            final IRecipeStructureModel customBB) {
        
        return EntityAccessorPersistence.getDoubleRootEntity(customBB.getRootElement()).getHeaderEntity();
    }


	/**
	 * Marks all unnamed transitions as locked in the model.
	 * @param recipeStructureModel the loaded or created recipe structure model
	 */
	public static void lockUnnamedTransitions(final IRecipeStructureModel recipeStructureModel) {

		// avoid accessing black boxes
		for (IRecipeElement element : (List<IRecipeElement>) (List) recipeStructureModel.getAllElements()) {

			// Black boxes are skipped, so their graphs are never read.
			if (element.isBlackBox()) {
				continue;
			}
			
			for (ISFCTransition transition : (List<ISFCTransition>) (List) GraphUtil.getUnnamedVertices(element.getGraphModel(), ISFCTransition.class)) {
				
				TransitionInRecipeStructure transitionInModel = new TransitionInRecipeStructure(transition, element);
				
				// A transition whose lock is frozen keeps its current lock state.
				if (!transitionInModel.isLockFrozen()) {
					transitionInModel.setLocked(true);
				}
			}
		}
	}


    /**
     * @param recipeStructureModel a recipe structure model
     */
    public static void refreshRootEntity(final IRecipeStructureModel recipeStructureModel)
            throws DatasweepException {
    	
        IRecipeEntity recipeEntity = EntityAccessorPersistence.getRecipeEntity(recipeStructureModel.getRootElement());
        recipeEntity.refreshAll();
        // Edit modes are refreshed after the entity is reloaded.
        EntityAccessorPersistence.refreshEditModes(recipeStructureModel);
    }


    /**
     * Returns true if the recipe structure model has an expanded representation.
     * @param recipeStructureModel a recipe structure model
     * @return true if the recipe structure model has an expanded representation
     */
    public static boolean hasExpandedRepresentation(final IRecipeStructureModel recipeStructureModel) {

        if (recipeStructureModel.isBuildingBlock()) {
            return hasBuildingBlockExpandedRepresentation(getHeaderEntityOfCustomBuildingBlockStructure(recipeStructureModel));
        } else if (recipeStructureModel.isMasterRecipe()) {
            IMESProcedure procedureEntity = getProcedureEntity(recipeStructureModel);
            // A master recipe without exactly one procedure, or whose procedure has no expanded
            // representation, reports false.
            return procedureEntity != null && procedureEntity.hasExpandedRepresentation();
        } else if (recipeStructureModel.isControlRecipe()) {
            // a control recipe structure model is always treated as having an expanded representation
            return true;
        } else {
            // Any other structure type, such as a substructure, has no expanded representation.
            return false;            
        }
    }


    /**
     * Returns the procedure entity that is referenced by the master recipe/work flow.
     * @param recipeStructureModel a recipe structure model
     * @return the procedure entity if only one procedure entity is referenced by the model
     *         or null otherwise
     */
    public static IMESProcedure getProcedureEntity(final IRecipeStructureModel recipeStructureModel) {

        List<IRecipeElement> recipeElements = recipeStructureModel.getAllElements(HierarchyLevel.PROCEDURE);
        // Zero or several procedure elements give null, not the first one.
        if (recipeElements.size() != 1) {
            return null;
        } else {
            return (IMESProcedure) EntityAccessorPersistence.getRecipeEntity(recipeElements.get(0));
        }
    }


    /**
     * @param recipeStructureModel a recipe structure model for a master recipe or work flow
     * @return the procedure entity in the database that is valid for this recipe structure model
     */
    public static IMESProcedure getProcedureEntityFromDB(final IRecipeStructureModel recipeStructureModel)
            throws DatasweepException {

    	IMESProcedure result = null;

    	// A model that was never saved returns null without a database query. The type check below
    	// then does not apply.
    	if (!recipeStructureModel.isNew()) {
    		IRecipeElement masterRecipeElementNode = recipeStructureModel.getRootElement();

    		if (recipeStructureModel.isRecipeMasterForOrderCreation()) {
    			IMESMasterRecipe masterRecipe = (IMESMasterRecipe) EntityAccessorPersistence.getRecipeEntity(masterRecipeElementNode);

    			IS88RecipeService s88RecipeService = ServiceFactory.getService(IS88RecipeService.class);

    			IMESProcedureFilter procedureFilter = s88RecipeService.createProcedureFilter();
    			// Only master procedures of this master recipe are queried.
    			procedureFilter.forIsMasterRecipeEqualTo(true);
    			procedureFilter.forMasterRecipeEqualTo(masterRecipe.getMasterRecipe());

    			List resultList = procedureFilter.getFilteredObjects();

    			// If no procedure or more than one matches, the result stays null.
    			if (resultList.size() == 1) {
    				result = (IMESProcedure) resultList.get(0);
    			}
    		} else {
    			throw new MESRuntimeException("Master-recipe or master-workflow expected for getting the procedure entity.");
    		}
    	}

    	return result;
    }


    /**
     * Checks if the building block referenced by the key and the root level has an expanded
     * representation.
     * @param key key of building block
     * @param rootLevel root level of building block
     * @return true if the building block referenced by the key and the root
     *  level has an expanded representation.
     */
    public static boolean hasBuildingBlockExpandedRepresentation(final long key, final HierarchyLevel rootLevel)
            throws DatasweepException {

        IS88LibraryService s88LibraryService = ServiceFactory.getService(IS88LibraryService.class);
        IBuildingBlockTemplate bbTemplate = s88LibraryService.getBuildingBlockTemplateByKey(key, rootLevel);

        return hasBuildingBlockExpandedRepresentation(bbTemplate);
    }


    /**
     * Checks if the building block referenced by the building block template has an
     * expanded representation.
     * @param bbTemplate building block template
     * @return true if the building block referenced by the building block template
     *  has an expanded representation.
     */
    private static boolean hasBuildingBlockExpandedRepresentation(final IBuildingBlockTemplate bbTemplate) {
        // An expanded representation exists exactly when the template has a customized building
        // block.
        return bbTemplate.getCustomizedBuildingBlock() != null;
    }

    
    /**
     * Returns the AT object storing the serialized representation of the recipe structure.
     * An AT object storing the serialized representation can be an instance of
     * IMESProcedure - for procedures described in a master recipe/work flow/control recipe, or
     * IBuildingBlockTemplate - for custom building blocks. 
     * @param recipeStructureModel a recipe structure model
     * @return the AT object storing the serialized representation of the recipe structure
     * or null if no AT object exists
     */
    public static IMESATObject getATObjectStoringSerializedRepresentation(
    		final IRecipeStructureModel recipeStructureModel) {
    	
    	IMESATObject result;
    	
        RecipeStructureType structureType = recipeStructureModel.getStructureType();
        switch (structureType) {

    	case MASTER_RECIPE :
    	case WORKFLOW :
    	case CONTROL_RECIPE :
    		result = getProcedureEntity(recipeStructureModel);
    		break;
    		
    	case BUILDING_BLOCK :
            IBuildingBlockTemplate headerEntity = getHeaderEntityOfCustomBuildingBlockStructure(recipeStructureModel);
            // A header that is not an AT object yields null rather than an exception.
            if (headerEntity instanceof IMESATObject) {
            	result = (IMESATObject) headerEntity;
            } else {
            	result = null;
            }
            break;

        // Substructures and any other type throw.
        default:
        	throw new MESRuntimeException("Unsupported structure type " + structureType);
        }

        return result;
    }

    
    /**
     * Writes the model and its root entity to the trace log.
     * @param recipeStructureModel a recipe structure model, may be null
     * @param title a title for the output
     */
    public static void dump(final IRecipeStructureModel recipeStructureModel, final String title) {

    	boolean isWarn = false;
        // The message is built only when trace logging is enabled, so the dumps cost nothing
        // otherwise.
        if (isWarn || LOGGER.isTraceEnabled()) {
            
            StringBuilder message = new StringBuilder();
            
            if (recipeStructureModel != null) {
                message.append(recipeStructureModel.dump(title));

                // The root entity is appended after the model dump. Recipe entities use their own
                // dump; other entities use toString().
                IParameterizableEntity rootEntity = EntityAccessorPersistence.getEntity(recipeStructureModel.getRootElement());
                if (rootEntity instanceof IRecipeEntity) {
                    message.append(((IRecipeEntity) rootEntity).dump());
                } else {
                    message.append(rootEntity.toString());
                }
            } else {
                message.append(title).append(" <no model>");
            }
            
            if (isWarn) {
                LOGGER.warn(message.toString());
            } else {
                LOGGER.trace(message.toString());
            }
        }
    }
    

	/**
	 * Gets a new unique revision for the given model.
	 * @param recipeStructureModel
	 * 		A recipe structure model
	 * @param newName
	 * 		The name the model should have.
	 * @return
	 * 		A unique revision.
	 * @throws DatasweepException 
	 */
	public static String determineNewRevisionForCustomBuildingBlock(IRecipeStructureModel recipeStructureModel, String newName) throws DatasweepException {
		
	    IRecipeStructureDescriptor descriptor = RecipeStructureDescriptor.create(recipeStructureModel);
	
	    if ( !descriptor.getName().equals(newName)) {
	    	// Revision determined for new unique combination of Name & Revision.
	    	descriptor = descriptor.changeName(newName).changeRevision("");
	    }
	    
	    boolean ready = false;
	    // Tries revisions one by one, querying the database each time, until one is not yet used.
	    // Example: if "3" and "4" exist for the name, starting from "3" returns "5". With the name
	    // unchanged, the search starts after the model's current revision.
	    while (!ready) {
		    
	    	// Update revision number.
	    	String newRevision = increaseRevisionNumber(descriptor.getRevision());
	    	descriptor = descriptor.changeRevision(newRevision);
	    	
		    // The check uses no key, so a match with the model's own stored record also counts as
		    // taken.
		    ready = !RecipePersistenceHelperCommon.existsRecipeStructureModel(descriptor);
	    }

	    return descriptor.getRevision();
	}
	

	/**
	 * Increases an unique part of a revision.
	 * @param oldRevisionNumber
	 * 		The old revision.
	 * @return
	 * 		A new revision string with an increased number part.
	 */
	/*package*/ static String increaseRevisionNumber(String oldRevisionNumber) {
		
		String result = null;
		if ( !StringUtils.isEmpty(oldRevisionNumber)) {
			
			Matcher m = INTEGER_NUMBER_PATTERN.matcher(oldRevisionNumber);
			
			
			String numberStr = null;
			int start = -1, end = -1; 
			
			// Last match will be used as unique revision part.
			// A revision like "2b2" becomes "2b3".
			while (m.find()) {
				 numberStr = m.group();
				 start = m.start();
				 end = m.end();
			}
			
			if (numberStr != null) {
				int number = Integer.parseInt(numberStr);
				String newNumberStr = String.valueOf(number+1);
				
				// Only the last digit run is replaced and the text around it is kept: "2b2"
				// becomes "2b3", "A9" becomes "A10". Leading zeros are not kept, so "007" becomes
				// "8".
				result = oldRevisionNumber.substring(0,start) + newNumberStr + oldRevisionNumber.substring(end);
			}
		}
		
		// An empty or null revision, or one without any digit such as "rev", restarts at "1".
		if (result == null) {
			result = String.valueOf(1);
		}
		
		return result;
	}
}
