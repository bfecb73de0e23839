package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.persistence;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IRecipeStructureDescriptor;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IRecipeStructureFinding;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IRecipeStructureFindingContainer;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.IRecipeElementImpl;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.RecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.RecipeStructureModelFactory;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.mfc.MFCStructureHelperForCompactRepresentation;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building.ISFCGraphBuilder;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.serialization.graph.ICompactSFCReadableGraphModel;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.IS88StructureDescriptor;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMasterRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactParameter;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactRecipeEntityTreeNode;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactS88RecipeService;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactS88Structure;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class loads the compact representation of a recipe.
 */
public class RecipeStructureLoaderCompactModel
{
	private static final Log LOGGER = LogFactory.getLog(RecipeStructureLoaderCompactModel.class);
	private static final String LOADING_STRUCTURE_INFO = "Loading Structure ";





	public RecipeStructureLoaderCompactModel()
	{
		super();
	}



	/**
	 * Loads a structure from the datamodel. The method finds out by itself, whether the structure is a master recipe or a custom building block.
	 *
	 * @param recipeStructureDescriptor must not be <code>null</code>
	 * @param findingsList it is only required in order to enable saving old-data that contains for now removed old features
	 *                     and may otherwise not be saved. It shall be null,
	 *                     when it is sure that some objects that might generate findings have not been opened.
	 * @return the loaded structure, or <code>null</code> of not found
	 * @throws DatasweepException if a problem occurs during database access
	 * @throws MESException if the structure is found, but could not be deserialized
	 */
	public IRecipeStructureModel load(IRecipeStructureDescriptor recipeStructureDescriptor, IRecipeStructureFindingContainer findingsList)
		throws DatasweepException, MESException
	{
		// The guard keeps the log message from being built when info logging is off.
		if(LOGGER.isInfoEnabled())
		{
			LOGGER.info(LOADING_STRUCTURE_INFO + recipeStructureDescriptor);
		}

		return loadStructure(RecipeStructureRootObjectLoader.load(recipeStructureDescriptor), findingsList);
	}



	/**
	 * Loads a structure from the datamodel. The method finds out by itself, whether the structure is a master recipe or a custom building block.
	 *
	 * @param key the key of the root object
	 * @param rootLevel
	 * @param type must not be <code>null</code>
	 * @param findingsList it is only required in order to enable saving old-data that contains for now removed old features
	 *                     and may otherwise not be saved. It shall be null,
	 *                     when it is sure that some objects that might generate findings have not been opened.
	 * @return the loaded structure, or <code>null</code> of not found
	 * @throws DatasweepException if a problem occurs during database access
	 * @throws MESException if the structure is found, but could not be deserialized
	 */
	public IRecipeStructureModel load(long key, HierarchyLevel rootLevel, RecipeStructureType type, IRecipeStructureFindingContainer findingsList)
		throws DatasweepException, MESException
	{
		if(LOGGER.isInfoEnabled())
		{
			LOGGER.info(LOADING_STRUCTURE_INFO + key + " / " + rootLevel + " / " + type);
		}

		return loadStructure(RecipeStructureRootObjectLoader.load(key, rootLevel, type), findingsList);
	}



	/**
	 * Loads a structure from the datamodel. The method finds out by itself, whether the structure is a master recipe or a custom building block.
	 *
	 * @param s88StructureDescriptor must not be <code>null</code>
	 * @param findingsList it is only required in order to enable saving old-data that contains for now removed old features
	 *                     and may otherwise not be saved. It shall be null,
	 *                     when it is sure that some objects that might generate findings have not been opened.
	 * @return the loaded structure, or <code>null</code> of not found
	 * @throws DatasweepException if a problem occurs during database access
	 * @throws MESException if the structure is found, but could not be deserialized
	 */
	public IRecipeStructureModel load(IS88StructureDescriptor s88StructureDescriptor, IRecipeStructureFindingContainer findingsList)
		throws DatasweepException, MESException
	{
		if(LOGGER.isInfoEnabled())
		{
			LOGGER.info(LOADING_STRUCTURE_INFO + s88StructureDescriptor);
		}

		return loadStructure(RecipeStructureRootObjectLoader.load(s88StructureDescriptor), findingsList);
	}



	private IRecipeStructureModel loadStructure(final Object rootFromDB, IRecipeStructureFindingContainer findingsList) throws DatasweepException, MESException
	{
		// A root that was not found in the database gives null from every load overload.
		if(rootFromDB == null)
		{
			LOGGER.info(LOADING_STRUCTURE_INFO + "... not found in DB");
			return null;
		}

		RecipeStructureModel result;
		if(rootFromDB instanceof IMESMasterRecipe)
		{
			result = loadMasterRecipe((IMESMasterRecipe)rootFromDB, findingsList);
		}
		else if(rootFromDB instanceof IBuildingBlockTemplate)
		{
			final IBuildingBlockTemplate bbTemplate = (IBuildingBlockTemplate)rootFromDB;
			if(bbTemplate.isCustomBuildingBlock())
			{
				result = loadCustomBuildingBlock(bbTemplate, findingsList);
			}
			else
			{
				result = loadSystemBuildingBlock(bbTemplate);
			}
		}
		else
		{
			// Only master recipes and building block templates are valid roots; anything else is a
			// runtime error rather than a null result.
			throw new MESRuntimeException("unsupported root " + rootFromDB);
		}
		// The result can be null, for example when a master recipe has no procedure or no compact
		// representation.
		if(result != null && LOGGER.isInfoEnabled())
		{
			LOGGER.info(LOADING_STRUCTURE_INFO + result.getName() + " DONE");
		}
		return result;
	}






	private RecipeStructureModel loadMasterRecipe(IMESRecipe masterRecipeEntity, IRecipeStructureFindingContainer findingsList) throws DatasweepException, MESException
	{
		// A null master recipe or a missing procedure yields null, not an exception.
		IMESProcedure procedure = ((masterRecipeEntity != null) ? masterRecipeEntity.getProcedure() : null);
		if(procedure == null)
		{
			return null;
		}

		byte[] compactRepresentation = procedure.getSerializedRep();
		if(compactRepresentation == null)
		{
			// A procedure with an expanded but no compact representation is logged as a warning;
			// one without either is treated as a dummy procedure. Both cases return null.
			if(procedure.hasExpandedRepresentation())
			{
				LOGGER.warn("no compact representation for " + masterRecipeEntity);
			}
			else
			{
				LOGGER.info("no compact representation for " + masterRecipeEntity + " (dummy procedure)");
			}
			return null;
		}
		// findings are only collected for mutable recipes; otherwise an integrity problem raises an exception
		IRecipeStructureFindingContainer effectiveFindingsList = (masterRecipeEntity.isMutable() ? findingsList : null);
		ICompactS88Structure ftpcStructure = deserializeAndCheckIntegrityOfCompactRepresentation(compactRepresentation, effectiveFindingsList);

		IRecipeElement masterRecipeElement = RecipeStructureModel.createRecipeElement(masterRecipeEntity, null, null);


		RecipeStructureModel masterRecipeBasedModel = RecipeStructureModelFactory.createRecipeStructureModel(masterRecipeElement);
		fillFTPCMasterRecipeBasedModelFromCompactRepresentation(masterRecipeBasedModel, ftpcStructure, effectiveFindingsList);


		// replace the procedure entity with the one known from the hierarchy and re-parent the phase entities to it
		// (whereas in the compact representation there are only copies)
		IRecipeElement procedureElementNew = masterRecipeElement.getChildren().get(0);
		// This is the element attached to the root step in
		// fillFTPCMasterRecipeBasedModelFromCompactRepresentation, the only child of the master
		// recipe element.
		EntityAccessorPersistence.replaceRecipeEntityInElement(procedureElementNew, procedure);
		for(IRecipeElement phaseElement : procedureElementNew.getChildren())
		{
			// Each phase entity was created with the copied procedure as parent; it is moved to
			// the procedure from the hierarchy so both sides refer to the same object.
			EntityAccessorPersistence.getRecipeEntity(phaseElement).setParentEntity(procedure);
		}


		return masterRecipeBasedModel;
	}





	/**
	 * Deserializes the compact representation and checks its referential integrity.
	 *
	 * @param serializedRepresentation must not be null
	 * @param findingsList it is only required in order to enable saving old-data that contains for now removed old features
	 *                     and may otherwise not be saved. It shall be null,
	 *                     when it is sure that some objects that might generate findings have not been opened.
	 *
	 * @return the deserialized structure
	 * @throws MESException if the integrity check fails and no findings list is given
	 */
	@SuppressWarnings("boxing")
	private ICompactS88Structure deserializeAndCheckIntegrityOfCompactRepresentation(byte[] serializedRepresentation,
																					final IRecipeStructureFindingContainer findingsList)
		throws MESException
	{
		final ICompactS88RecipeService service = ServiceFactory.getService(ICompactS88RecipeService.class);
		final ICompactS88Structure compactRepresentation = service.deserializeStructure(serializedRepresentation);


		LOGGER.info("Checking integrity");
		final ATRowReferenceIntegrityChecker integrityChecker = new ATRowReferenceIntegrityChecker();
		// The structure's own AT rows are the reference targets; each parameter's AT rows are
		// later tested against them.
		integrityChecker.addReferencedObjects(compactRepresentation.getATRows());
		// A failed check triggers the tree walk, which finds out which parameters hold the
		// dangling references.
		final boolean integrityCheckOk = integrityChecker.check();
		LOGGER.info("Checking integrity DONE");


		if(!integrityCheckOk)
		{
			// All dangling parameters are reported before any exception is thrown, so the log
			// names every affected entity, not just the first.
			reportCompactParametersWithDanglingReferences(compactRepresentation, integrityChecker, findingsList);
			// With a findings list the bad parameters were already recorded and removed, so
			// loading goes on; without one they were only logged and the load fails. For master
			// recipes the list is null unless the recipe is mutable.
			if(findingsList == null)
			{
				throw new MESException("ui_RecipeDesigner", "ReferentialIntegrityCheckFailed_ErrorMsg", null);
			}
		}

		return compactRepresentation;
	}



	private void reportCompactParametersWithDanglingReferences(ICompactS88Structure compactRepresentation,
														   ATRowReferenceIntegrityChecker integrityChecker,
														   final IRecipeStructureFindingContainer findingsList)
	{
		List<String> path = new ArrayList<String>();
		reportCompactParametersWithDanglingReferences(compactRepresentation.getRootEntity(), integrityChecker, path, findingsList);
	}



	private void reportCompactParametersWithDanglingReferences(ICompactRecipeEntityTreeNode currentEntity,
														   ATRowReferenceIntegrityChecker integrityChecker,
														   List<String> path,
														   final IRecipeStructureFindingContainer findingsList)
	{
		// traverses the tree and checks the parameters of all entities
		path.add(currentEntity.getName());

		List<ICompactParameter> parameters = currentEntity.getParameters();
		// The loop runs over a copy because removeParameter may change the parameter list of this
		// entity while it is being walked.
		for (ICompactParameter compactParameter : new ArrayList<ICompactParameter>(parameters)) {
			if(integrityChecker.containDanglingReference(compactParameter.getATRows()))
			{
				// The path holds one name per level from the root down, so an entity three levels
				// deep yields a three-part path.
				final String pathAsString = HierarchyLevel.pathToString(path);
				if (findingsList == null) {
					LOGGER.warn("compact " + compactParameter.getType().nameCamelCase()
							+ " parameter with dangling reference in " + currentEntity.getHierarchyLevel().nameCamelCase() + ": " + pathAsString);
				}
				else {
					final RecipeStructureFindingForParameter finding = new RecipeStructureFindingForParameter(
							compactParameter, currentEntity.getHierarchyLevel(), pathAsString);
					findingsList.addRecipeStructureFinding(
							IRecipeStructureFindingContainer.RecipeStructureFindingType.PARAMETER_MISSING_REFERENCE, finding);
					// The finding is recorded first, then the parameter is dropped from the
					// compact tree, so the model built from this tree afterwards never contains a
					// parameter whose AT rows point nowhere.
					currentEntity.removeParameter(compactParameter);
				}
			}
		}

		List<ICompactRecipeEntityTreeNode> children = currentEntity.getChildren();
		for (ICompactRecipeEntityTreeNode compactRecipeEntityTreeNode : children)
		{
			reportCompactParametersWithDanglingReferences(compactRecipeEntityTreeNode, integrityChecker, path, findingsList);
		}

		// Removing the last name undoes the add at the top, so after the children return the path
		// again names only this entity's ancestors and siblings get their own correct path.
		path.remove(path.size() - 1);
	}




	/**
	 * Fills a master recipe based model from the compact representation:
	 * creates the initial SFC graph of the root element, attaches the element of the compact root entity
	 * and builds the remaining structure below it.
	 */
	static void fillFTPCMasterRecipeBasedModelFromCompactRepresentation(RecipeStructureModel masterRecipeBasedModel,
																		ICompactS88Structure compactRepresentation,
																		final IRecipeStructureFindingContainer findingsList)
	{
		ICompactRecipeEntityTreeNode root = compactRepresentation.getRootEntity();
		IRecipeElement rootElement = masterRecipeBasedModel.getRootElement();
		IRecipeEntity rootEntity = createRecipeEntity(root, EntityAccessorPersistence.getRecipeEntity(rootElement));

		// For a master recipe the compact root does not become the root element: the master recipe
		// element gets a fresh graph with one step named after the compact root entity, and the
		// compact root hangs below that step.
		ISFCStep rootStep = masterRecipeBasedModel.createInitialSFCGraph(rootElement, true, rootEntity.getName());
		IRecipeElementImpl rootChildElement = RecipeStructureModel.createRecipeElement(rootEntity, rootElement, rootStep);
		masterRecipeBasedModel.attachChildRecipeElementToStep(rootChildElement, rootStep, rootElement);

		fillRecipeStructureModel(masterRecipeBasedModel, rootChildElement, compactRepresentation, findingsList);
	}







	////////////////////////	CBB LOADING / BUILDING 	/////////////////////




	private RecipeStructureModel loadCustomBuildingBlock(IBuildingBlockTemplate bbTemplate, IRecipeStructureFindingContainer findingsList) throws MESException
	{
		if(bbTemplate == null)
		{
			return null;
		}
		byte[] compactRepresentation = bbTemplate.getSerializedRep();
		if(compactRepresentation == null)
		{
			LOGGER.warn("no compact representation for " + bbTemplate);
			return null;
		}
		ICompactS88Structure ftpcStructure = deserializeAndCheckIntegrityOfCompactRepresentation(compactRepresentation, findingsList);


		RecipeStructureModel result = createCustomBuildingBlock(bbTemplate, ftpcStructure, findingsList);

		return result;
	}









	/**
	 * Creates a custom building block structure model from its compact representation.
	 *
	 * @param bbTemplate the building block template
	 * @param atRowStructure the compact representation of the structure
	 * @param findingsList the findings container, possibly <code>null</code>
	 * @return the model of the custom building block structure
	 */
	static RecipeStructureModel createCustomBuildingBlock(IBuildingBlockTemplate bbTemplate,
															  ICompactS88Structure atRowStructure,
															  IRecipeStructureFindingContainer findingsList)
	{
		IRecipeElement rootElement = createCBBRootElement(bbTemplate, atRowStructure.getRootEntity());

		RecipeStructureModel compactBasedModel = RecipeStructureModelFactory.createRecipeStructureModel(rootElement);

		// Unlike the master recipe case, the building block's root element itself receives the
		// graph and children of the compact root node.
		fillRecipeStructureModel(compactBasedModel, rootElement, atRowStructure, findingsList);

		return compactBasedModel;
	}





	private static IRecipeElement createCBBRootElement(IBuildingBlockTemplate bbTemplate, ICompactRecipeEntityTreeNode atRowTreeRoot)
	{
		// The root entity of the compact tree is created without a parent and combined with the
		// template into one double root entity.
		IRecipeElement rootElement = RecipeStructureModel.createRecipeElement(
				BuildingBlockDoubleRootEntity.createForCustomBuildingBlock(bbTemplate, createRecipeEntity(atRowTreeRoot, null))
				, null, null);

		return rootElement;
	}



	private static IRecipeEntity createRecipeEntity(ICompactRecipeEntityTreeNode recipeEntityTreeNode, IRecipeEntity parentEntity)
	{
		final ICompactS88RecipeService service = ServiceFactory.getService(ICompactS88RecipeService.class);
		return service.createRecipeEntity(recipeEntityTreeNode, parentEntity);
	}








	/**
	 * Fills the recipe structure model below the given element with the recipe structure from the compactRepresentation.
	 *
	 */
	private static void fillRecipeStructureModel(RecipeStructureModel recipeStructureModel,
											 IRecipeElement rootOfSubStructure,
											  ICompactS88Structure compactRepresentation,
											  final IRecipeStructureFindingContainer findingsList)
	{
		createGraphAndChildren(recipeStructureModel, rootOfSubStructure, compactRepresentation.getRootEntity());

		List persistedMessages = compactRepresentation.getCheckMessagesPool()
											.getCheckMessages();
		// An empty pool adds no messages to the model.
		if(!persistedMessages.isEmpty())
		{
			PersistentMessagesHelperForCompactRepresentation.addPersistedCheckMessages(
													recipeStructureModel.getPersistentMessagesPool(),
													persistedMessages,
													rootOfSubStructure);
		}

		// The findings list is passed on, so for an immutable master recipe the MFC structure is
		// built with a null list as well.
		MFCStructureHelperForCompactRepresentation.buildMFCStructureFromCompact(recipeStructureModel.getMFCStructure(), compactRepresentation.getMFCStructure(), findingsList);
	}


	private static void createGraphAndChildren(RecipeStructureModel recipeStructureModel,
														IRecipeElement parentElement,
														ICompactRecipeEntityTreeNode parentATRowTreeNode)
	{
		// The parent's graph must be built before its children are created, because
		// createChildElement looks up each child's step by entity name in that graph.
		createGraphModelForElement(parentElement, parentATRowTreeNode);

		List<ICompactRecipeEntityTreeNode> childrenATRowTreeNodes = parentATRowTreeNode.getChildren();

		for (ICompactRecipeEntityTreeNode childATRowTreeNode : childrenATRowTreeNodes)
		{
			IRecipeElement childElement = createChildElement(recipeStructureModel, parentElement, childATRowTreeNode);
			createGraphAndChildren(recipeStructureModel, childElement, childATRowTreeNode);
		}
	}



	private static IRecipeElement createChildElement(RecipeStructureModel recipeStructureModel,
														IRecipeElement parentElement,
														ICompactRecipeEntityTreeNode atRowTreeNode)
	{
		IRecipeEntity childRecipeEntity = createRecipeEntity(atRowTreeNode, EntityAccessorPersistence.getRecipeEntity(parentElement));

		// The step is matched by name, so the child entity's name has to equal the name of a
		// regular step in the parent's translated graph.
		ISFCStep childStep = parentElement.getRegularStepByName(childRecipeEntity.getName());
		IRecipeElementImpl childElement = RecipeStructureModel.createRecipeElement(
												childRecipeEntity, parentElement, childStep);
		recipeStructureModel.attachChildRecipeElementToStep(childElement, childStep, parentElement);
		return childElement;
	}









	public static void createGraphModelForElement(IRecipeElement recipeElement, ICompactRecipeEntityTreeNode atRowTreeNode)
	{
		ICompactSFCReadableGraphModel compactGraphModel = atRowTreeNode.getGraphModel();
		// Nodes without a graph model keep the element's graph untouched, and no rebuild takes
		// place.
		if(compactGraphModel == null)
		{
			return;
		}
		try
		{

			ISFCGraphBuilder graphBuilder = recipeElement.getGraphView().getGraphBuilder();

			SingletonProviderRecipeDesigner.getCompactSFCGraphModelTranslator()
										.translateCompactModelToLargeModel(
													compactGraphModel,
													graphBuilder,
													RecipeStructureSaverCompactModel.getAdditionalAttributesTranslator(),
											new SFCGroupAdditionalAttributesTranslator(recipeElement));



			recipeElement.getGraphView().rebuild();
		}
		catch(RuntimeException e)
		{
			final String pathStr = StringUtils.join(recipeElement.getPathFromRoot(), '/');
			LOGGER.error("Failed to build graph for " + recipeElement.getLevel().nameCamelCase() + ": " + pathStr, e);
			throw e;
		}

	}

	private RecipeStructureModel loadSystemBuildingBlock(IBuildingBlockTemplate bbTemplate)
	{
		// A system building block must have no serialized representation and must be a black box;
		// either violation is a runtime error.
		if(bbTemplate.getSerializedRep() != null)
		{
			throw new MESRuntimeException("System BB should not have a serialized representation: " + bbTemplate);
		}
		if(bbTemplate.getIsWhiteBoxBB())
		{
			throw new MESRuntimeException("System BB should be a black box entity: " + bbTemplate);
		}

		// The model of a system building block has only the double root element, with no graph or
		// children loaded.
		RecipeStructureModel result = RecipeStructureModelFactory
			.createRecipeStructureModel(RecipeStructureModel.createRecipeElement(BuildingBlockDoubleRootEntity.create(bbTemplate), null, null));
		return result;
	}










	/**
	 * A finding describes one parameter removed because of a dangling reference: its type, the
	 * hierarchy level of its entity and the entity's path.
	 */
	public static class RecipeStructureFindingForParameter implements IRecipeStructureFinding
	{
		private final ParameterType parameterType;

		private final HierarchyLevel hierarchyLevel;

		private final String path;



		/**
		 * The constructor is private, so only this loader creates such findings.
		 */
		private RecipeStructureFindingForParameter(ICompactParameter compactParameter, HierarchyLevel theHierarchyLevel,
												   String pathAsString)
		{
			this.parameterType = compactParameter.getType();
			this.hierarchyLevel = theHierarchyLevel;
			this.path = pathAsString;
		}



		@Override
		public String toString()
		{
			// The message takes the parameter type, the hierarchy level and the path as its three
			// arguments, in this order.
			return SFCEditorMessages.getMessage("RecipeStructureFindingsInconsistentParameterRemoved_WarnMsg",
												new Object[] {
													parameterType.getLocalizedName(),
													hierarchyLevel.getLocalizedRepresentation(),
													path});
		}
	}
}
