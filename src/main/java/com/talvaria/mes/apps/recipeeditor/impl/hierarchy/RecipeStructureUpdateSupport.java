/*
 * Applies structural edits to one recipe structure model: attaching, detaching and creating recipe
 * elements on SFC steps, inserting or merging building blocks as single elements or as groups,
 * creating phase elements, removing elements and copying substructures. Edits to a parent graph
 * run between beginModification and endModification on the parent container's graph builder; most
 * of them also call cancelModification before rethrowing a runtime or insert failure. When an
 * element is attached, its whole subtree first gets this model set, then each graph view is
 * configured, and finally change and undo listeners are installed. Merges copy the building block,
 * carry parameters and transitions over from the replaced element, incorporate the copy and queue
 * an MFC restore that runs after the modification. The change and undo support objects built in
 * the constructor are shared by every edit and by the listener, undo-combining and complex-update
 * methods; destruct releases them.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.setlist.IBuildingBlockUsageCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IBuildingBlockRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IProcessParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementGroup;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOrGroup;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureChangeListener;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureEditMode;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.IRecipeStructureCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessage;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.exception.CBBInsertException;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.exception.CBBMergeException;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.exception.CBBMergeParameterMappingAmbiguityException;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.exception.CBBMergeProcessParameterMismatchedDataTypeException;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructure;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.GroupValidityCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.NestedGroupsCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.SFCGraphCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.fw.RecipeStructureChecker;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.mapping.RecipeStructureParameterMapper;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.helper.RecipeStructureLockFreezer;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.helper.RecipeStructureMapping;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.helper.RecipeStructureParameterAndTransitionMerger;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.helper.StepsAndTransitionsRenamerForCopiedGroup;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.mfc.MFCStructureRestorer;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.parameter.ParameterAndTransitionCountsUpdater;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.persistence.BuildingBlockDoubleRootEntity;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.persistence.IBuildingBlockRootEntity;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.SFCGraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCElement;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStepOrGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertexOrGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building.DefaultSFCVertexValueProvider;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building.ISFCGraphBuilder;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.sfc.ISFCGraphView;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.IParameterizableEntity;
import com.talvaria.mes.services.s88.ifc.IParameterizableRootEntity;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.IS88LibraryService;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.SourceCustomBuildingBlockInfo;
import com.talvaria.mes.services.s88.ifc.SourceGroupInfo;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureCategory;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockUsageType;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.swing.event.UndoableEditListener;

/**
 * After destruct all three fields are null. Only the two remove-listener methods check for this;
 * the static helpers do not use the fields.
 */
public class RecipeStructureUpdateSupport
{
	/**
	 * The model all edits apply to; validations compare a container's or element's model against
	 * it with ObjectUtilsEx.isSame.
	 */
	private IRecipeStructureModelImpl recipeStructureModel;
	private RecipeStructureChangeSupport changeSupport;
	private RecipeStructureUndoSupport undoSupport;

	/**
	 * Only creates the two support objects; no listener is installed until
	 * attachToRecipeStructureModel is called.
	 */
	public RecipeStructureUpdateSupport(IRecipeStructureModelImpl theRecipeStructureModel)
	{
		recipeStructureModel = theRecipeStructureModel;

		this.changeSupport = new RecipeStructureChangeSupport(recipeStructureModel);
		this.undoSupport = new RecipeStructureUndoSupport(recipeStructureModel);
	}

	/**
	 * Undo support attaches before change support, and then a new
	 * ParameterAndTransitionCountsUpdater is registered as a structure change listener.
	 */
	public void attachToRecipeStructureModel()
	{
		this.undoSupport.attachToRecipeStructureModel();
		this.changeSupport.attachToRecipeStructureModel();
		this.changeSupport.addRecipeStructureChangeListener(new ParameterAndTransitionCountsUpdater());
	}

	/**
	 * Throws IllegalArgumentException for a null element and MESRuntimeException when the step is
	 * not regular. The element must be a RecipeElement, because it is cast for setStepInParent,
	 * configureGraphView and listener installation.
	 */
	public void attachRecipeElementToStep(IRecipeElement recipeElement, ISFCStep stepInParent, ISFCGraphView parentGraphView)
	{
		if (recipeElement == null)
		{
			throw new IllegalArgumentException("recipeElement must not be null");
		}

		if (!stepInParent.isRegular())
		{
			throw new MESRuntimeException("Cannot attach a recipe element to a non-regular step!");
		}

		// The model is set on the whole subtree before anything else, so graph view configuration
		// below already sees this model; the same list is reused for that loop.
		List<IRecipeElementImpl> elementAndDescendants = setRecipeStructureModelInElementAndDescendants(recipeElement, recipeStructureModel);

		// The element becomes the vertex value of the step in the parent graph, and the step is
		// then recorded on the element as its position in the parent.
		parentGraphView.getGraphBuilder().setValue(stepInParent, recipeElement);
		((RecipeElement) recipeElement).setStepInParent(stepInParent);

		// Configures the graph view of every element in the subtree. Listeners are installed only
		// after this, so none of these setup steps run while change and undo support are attached
		// to the subtree.
		for (IRecipeElement element : elementAndDescendants)
		{
			((RecipeElement) element).configureGraphView();
		}

		installListenersToElementAndDescendants((RecipeElement) recipeElement);
	}

	/**
	 * The raw cast treats every descendant as an IRecipeElementImpl, and each one is also cast to
	 * RecipeElement. A descendant of another class causes a ClassCastException.
	 */
	private List<IRecipeElementImpl> setRecipeStructureModelInElementAndDescendants(IRecipeElement recipeElement, IRecipeStructureModelImpl rsm)
	{
		List<IRecipeElementImpl> elementAndDescendants = (List) recipeElement.getDescendants(true);
		for (IRecipeElement element : elementAndDescendants)
		{
			((RecipeElement) element).setRecipeStructureModel(rsm);
		}
		return elementAndDescendants;
	}

	/**
	 * Change support attaches to the subtree before undo support; both walk the element and its
	 * descendants.
	 */
	private void installListenersToElementAndDescendants(IRecipeElement recipeElement)
	{
		this.changeSupport.attachToRecipeElementAndDescendants(recipeElement);
		this.undoSupport.attachToRecipeElementAndDescendants(recipeElement);
	}

	/**
	 * remove recipe element assigned to given step, if any; if step is the root
	 * step, attach a new empty recipe element; a group is replaced by a new null step
	 */
	public ISFCStep makeNullStep(ISFCStepOrGroup stepOrGroupInParent, IRecipeElementContainer parentContainer)
	{
		// Both arguments are required, and a null argument throws NullPointerException before any
		// graph change.
		Objects.requireNonNull(stepOrGroupInParent);
		Objects.requireNonNull(parentContainer);

		// A step keeps its vertex and only loses its attached element. A group is swapped for a
		// new regular step inside its own modification of the parent graph builder.
		if (stepOrGroupInParent instanceof ISFCStep)
		{
			return detachChildRecipeElementFromStep((ISFCStep) stepOrGroupInParent, parentContainer);
		}
		else
		{
			ISFCGroup group = (ISFCGroup) stepOrGroupInParent;
			ISFCGraphBuilder graphBuilder = parentContainer.getGraphView().getGraphBuilder();

			graphBuilder.beginModification();
			try
			{
				// The new step is returned from inside the try block. The finally block still ends
				// the modification, and on a runtime failure cancelModification runs first.
				return replaceGroupByNullStep(group, graphBuilder);
			}
			catch (RuntimeException e)
			{
				graphBuilder.cancelModification();
				throw e;
			}
			finally
			{
				graphBuilder.endModification();
			}
		}
	}

	/**
	 * Returns the same step it was given in every case. Root-step handling differs from other
	 * steps because the root step must always carry an element.
	 */
	private ISFCStep detachChildRecipeElementFromStep(ISFCStep stepInParent, IRecipeElementContainer parentContainer)
	{
		if (!stepInParent.isRegular())
		{
			throw new MESRuntimeException("Cannot detach a recipe element from a non-regular step!");
		}
		if (parentContainer == null)
		{
			throw new IllegalArgumentException("parentContainer must not be null");
		}

		// With nothing attached, neither the graph nor the model changes.
		if (parentContainer.getAttachedRecipeElement(stepInParent) == null)
		{
			// nothing attached, return early
			return stepInParent;
		}

		ISFCStep rootStep = this.recipeStructureModel.getRootStep();
		// The root step cannot stay empty. A fresh recipe entity is created with the model's name
		// and root level, wrapped into a double root entity with the current header, and attached
		// in place of the old root element.
		if (ObjectUtilsEx.isSame(stepInParent, rootStep))
		{
			String name = this.recipeStructureModel.getName();
			HierarchyLevel rootLevel = this.recipeStructureModel.getRootLevel();
			IS88RecipeService svcRecipe = ServiceFactory.getService(IS88RecipeService.class);
			// The parent argument is null because the new element is the root of the structure.
			IRecipeElement newElement = RecipeElementFactory.createRecipeElement(createNewDoubleRootEntityWithRecipeEntity(svcRecipe.createRecipeEntity(name, rootLevel)), null, rootStep);
			attachRecipeElementToStep(newElement, rootStep, this.recipeStructureModel.getGraphView());
		}
		else
		{
			// Other steps get the value provider's default value for a new step of the same type,
			// so the old element is no longer the step's vertex value.
			ISFCGraphBuilder graphBuilder = parentContainer.getGraphView().getGraphBuilder();
			graphBuilder.setValue(
					stepInParent,
					graphBuilder.getVertexValueProvider().getValueForNewSFCStep(graphBuilder.getModel(), stepInParent.getType()));
		}
		return stepInParent;
	}

	/**
	 * The header entity comes from the current root element. Its name overwrites the name the
	 * recipe entity was created with, and the library service copies the header attributes into
	 * it. For example, an entity created under the model name ends up carrying the header's name
	 * instead.
	 */
	private IBuildingBlockRootEntity createNewDoubleRootEntityWithRecipeEntity(IRecipeEntity newRecipeEntity)
	{
		IBuildingBlockTemplate headerEntity = EntityAccessor.getDoubleRootEntity(this.recipeStructureModel.getRootElement()).getHeaderEntity();
		IBuildingBlockRootEntity result = BuildingBlockDoubleRootEntity.createForCustomBuildingBlock(headerEntity, newRecipeEntity);
		newRecipeEntity.setName(headerEntity.getName());
		IS88LibraryService svcLibrary = ServiceFactory.getService(IS88LibraryService.class);
		svcLibrary.copyHeaderAttributes(newRecipeEntity, headerEntity);
		return result;
	}

	/**
	 * Creates a regular step with null arguments and puts it in place of the group. No
	 * modification bracket is opened here, so each caller opens one on the same builder first.
	 */
	private ISFCStep replaceGroupByNullStep(ISFCGroup group, ISFCGraphBuilder parentGraphBuilder)
	{
		ISFCStep step = parentGraphBuilder.createRegularStep(null, null);
		parentGraphBuilder.replaceBy(group, step);
		return step;
	}

	/**
	 * The child is attached in the parent element's own graph view.
	 */
	public void attachChildRecipeElementToStep(IRecipeElement childElement, ISFCStep stepInParent, IRecipeElement parentElement)
	{
		attachRecipeElementToStep(childElement, stepInParent, parentElement.getGraphView());
	}

	/**
	 * The new element takes the step's current name in the parent graph model. It is created first
	 * and then attached, so the whole attach sequence runs for it.
	 */
	public IRecipeElement createWhiteBoxElementForStep(ISFCStep stepInParent, IRecipeElementContainer parentContainer)
	{
		String name = parentContainer.getGraphView().getModel().getName(stepInParent);
		IRecipeElement result = createWhiteBoxElement(name, parentContainer, stepInParent);
		attachRecipeElementToStep(result, stepInParent, parentContainer.getGraphView());
		return result;
	}

	/**
	 * In the top component view the new entity is created at the container's level and wrapped in
	 * a double root entity, so the header name replaces the given name. In any other view the
	 * container must be a recipe element with a recipe entity, and a child entity is created
	 * beneath that entity.
	 */
	private IRecipeElement createWhiteBoxElement(String name, IRecipeElementContainer parentContainer, ISFCStep stepInParent)
	{
		validateParentContainerForNewElement(parentContainer);

		IS88RecipeService svcRecipe = ServiceFactory.getService(IS88RecipeService.class);
		IRecipeElement parentOrNull = null;
		IParameterizableEntity newEntity;
		// The container's model is not compared with this model here; the one-argument validation
		// checks only that the container can hold elements.
		if (parentContainer.getGraphViewType() == IRecipeElementContainer.GraphViewType.TOP_COMPONENT_VIEW)
		{
			newEntity = createNewDoubleRootEntityWithRecipeEntity(
					svcRecipe.createRecipeEntity(
							name,
							parentContainer.getLevelOfContainedElements()));
		}
		else
		{
			// A container that is not an IRecipeElement fails here with a ClassCastException.
			IRecipeElement parentElement = (IRecipeElement) parentContainer;
			parentOrNull = parentElement;
			IRecipeEntity parentEntityOrNull = EntityAccessor.getRecipeEntity(parentElement);
			if (parentEntityOrNull == null)
			{
				throw new IllegalArgumentException("parent element must have recipe entity attached");
			}
			// The second argument of createChildRecipeEntity is passed as null.
			newEntity = svcRecipe.createChildRecipeEntity(name, null, parentEntityOrNull);
		}

		// parentOrNull stays null for the top component view, so the element is created without a
		// parent element.
		return RecipeElementFactory.createRecipeElement(newEntity, parentOrNull, stepInParent);
	}

	/**
	 * A container whose level of contained elements is null cannot hold elements. A null graph
	 * view type marks a black box, which cannot hold new elements either.
	 */
	private void validateParentContainerForNewElement(IRecipeElementContainer parentContainer)
	{
		if (parentContainer == null)
		{
			throw new IllegalArgumentException("parentContainer must not be null");
		}
		if (parentContainer.getLevelOfContainedElements() == null)
		{
			throw new IllegalArgumentException("parentContainer must be able to hold elements");
		}
		if (parentContainer.getGraphViewType() == null)
		{
			throw new IllegalArgumentException("parentContainer must not be black box");
		}
	}

	/**
	 * Inserts the given building block as substructure of the given element,
	 * attached at the given step.<br/>
	 * 
	 * If the step is the root step of the recipe structure, the sub-structure
	 * replaces the root element.
	 * 
	 * @param stepOrGroupInParent
	 *            defines the position where to insert the sub-structure
	 * @param parentContainer
	 *            the element the sub-structure is attached to
	 * @param bbToInsert
	 *            the building block to be inserted
	 * @return the step together with the created recipe element attached to it
	 *         if the bb was not "dummy", the null step and empty otherwise
	 * @throws CBBInsertException
	 */
	public Pair<ISFCStep, Optional<IRecipeElement>> insertBuildingBlockAtStepOrGroup(ISFCStepOrGroup stepOrGroupInParent, IRecipeElementContainer parentContainer, IRecipeStructureModel bbToInsert)
			throws CBBInsertException
	{
		// The container must belong to this model, and its level of contained elements must equal
		// the building block's root level exactly. For example, a container holding PROCEDURE
		// elements rejects a block whose root level is PHASE.
		validateParentContainerForNewElement(parentContainer, bbToInsert.getRootLevel());

		// A dummy block only turns the target into a null step. The result pairs that step with an
		// empty Optional, and no MFC structure is copied.
		if (isDummyStructure(bbToInsert))
		{
			ISFCStep nullStep = makeNullStep(stepOrGroupInParent, parentContainer);
			return new Pair<>(nullStep, Optional.empty());
		}

		ISFCGraphBuilder graphBuilder = parentContainer.getGraphView().getGraphBuilder();

		// re-creation of group is a structural modification
		graphBuilder.beginModification(true);
		IRecipeElement recipeElement;
		try
		{
			// A group is replaced by a new null step first, so naming, copying and attaching below
			// always work on a step.
			ISFCStep newStep = replaceStepOrGroupByStepIfNecessary(stepOrGroupInParent, graphBuilder);
			// Computed before the copy because the copied root receives this name.
			String nameOfRootOfSubStructure = determineNameOfRootOfSubStructure(bbToInsert, graphBuilder, newStep);
			// Usage checks run inside this call. A CBBInsertException thrown there is caught
			// below, and the modification is cancelled before it is rethrown.
			recipeElement = copyBuildingBlockAndPrepareForIncorporation(newStep, parentContainer, bbToInsert, nameOfRootOfSubStructure);
			// Either replaces the root element or attaches the copy as a child at its recorded
			// step.
			incorporatePreparedSubStructure(recipeElement);
		}
		catch (RuntimeException | CBBInsertException e)
		{
			// Cancels for the checked CBBInsertException as well as for runtime failures;
			// endModification still runs afterwards.
			graphBuilder.cancelModification();
			throw e;
		}
		finally
		{
			graphBuilder.endModification();
		}
		// Runs after the modification has ended and only registers a task with the graph builder.
		// The MFC copy itself happens when that task runs.
		copyMFCStructureOfProcedure(parentContainer, bbToInsert);
		// The step is read back from the element rather than from the local step, because
		// incorporation attaches the element to the step recorded on it.
		return new Pair<>(recipeElement.getStepInParent(), Optional.of(recipeElement));
	}

	/**
	 * Checks model identity and an exact level match. Unlike the one-argument overload, it does
	 * not check for a null level or a black-box view type.
	 */
	private void validateParentContainerForNewElement(IRecipeElementContainer parentContainer, HierarchyLevel levelOfNewElement)
	{
		Objects.requireNonNull(parentContainer);
		if (!ObjectUtilsEx.isSame(parentContainer.getRecipeStructureModel(), this.recipeStructureModel))
		{
			throw new IllegalArgumentException("parent container does not belong to this recipe structure model");
		}
		if (parentContainer.getLevelOfContainedElements() != levelOfNewElement)
		{
			throw new IllegalArgumentException("parent container cannot take in elements on level " + levelOfNewElement);
		}
	}

	/**
	 * Groups become new regular null steps through replaceGroupByNullStep. Steps are returned
	 * unchanged, so the caller must already have a modification open.
	 */
	private ISFCStep replaceStepOrGroupByStepIfNecessary(ISFCStepOrGroup oldStepOrGroup, ISFCGraphBuilder parentGraphBuilder)
	{
		if (oldStepOrGroup instanceof ISFCGroup)
		{
			return replaceGroupByNullStep((ISFCGroup) oldStepOrGroup, parentGraphBuilder);
		}
		else
		{
			return (ISFCStep) oldStepOrGroup;
		}
	}

	/**
	 * At the root step the substructure takes the model's name, so the structure keeps it.
	 * Anywhere else the block's name is passed to createUniqueNameForNewSFCStep together with the
	 * parent graph model.
	 */
	private String determineNameOfRootOfSubStructure(IRecipeStructureModel buildingBlock, ISFCGraphBuilder parentGraphBuilder, ISFCStep stepToReplace)
	{
		if (ObjectUtilsEx.isSame(stepToReplace, this.recipeStructureModel.getRootStep()))
		{
			return this.recipeStructureModel.getName();
		}
		else
		{
			return DefaultSFCVertexValueProvider.createUniqueNameForNewSFCStep(parentGraphBuilder.getModel(), buildingBlock.getName(), 64);
		}
	}

	/**
	 * Order matters here. The usage check runs before anything is copied, so a rejected block
	 * leaves no copy behind. The copy is moved into this model before correctElement and lock
	 * freezing work on it, and locks are frozen against the original block.
	 */
	private IRecipeElementImpl copyBuildingBlockAndPrepareForIncorporation(ISFCStep stepInParent, IRecipeElementContainer parentContainer, IRecipeStructureModel buildingBlock, String newNameOfRoot) throws CBBInsertException
	{
		IBuildingBlockUsageCheck usageCheck = validateBuildingBlockUsage(buildingBlock, BuildingBlockUsageType.ENTITY);

		IRecipeElementImpl result = copyBuildingBlockForIncorporation(stepInParent, parentContainer, buildingBlock, newNameOfRoot);
		// The returned list is not needed here; the call only sets this model on the copied
		// subtree.
		setRecipeStructureModelInElementAndDescendants(result, this.recipeStructureModel);

		usageCheck.correctElement(result);
		RecipeStructureLockFreezer.freezeLocksIfNecessary(result, buildingBlock);

		return result;
	}

	/**
	 * Uses the singleton usage check. Any error message aborts with a CBBInsertException carrying
	 * all of the messages; otherwise the same check object is returned so it can correct the copy
	 * later.
	 */
	private IBuildingBlockUsageCheck validateBuildingBlockUsage(IRecipeStructureModel buildingBlock, BuildingBlockUsageType usageType) throws CBBInsertException
	{
		IBuildingBlockUsageCheck usageCheck = ObjectFactory.getInstance().getSingletonInstance(IBuildingBlockUsageCheck.class);
		List<String> errorMessages = usageCheck.canBeUsed(buildingBlock, usageType, recipeStructureModel);

		if (!errorMessages.isEmpty())
		{
			throw new CBBInsertException(recipeStructureModel, buildingBlock, usageType, errorMessages);
		}
		return usageCheck;
	}

	/**
	 * Copies in two stages. First a standalone model is made from the block's root and renamed;
	 * then that model is copied again for insertion. At the root step the parent and step are
	 * null, so the copied root has no parent, which incorporatePreparedSubStructure treats as
	 * replacing the root. The virtual flag comes from whether the container's model is a custom
	 * building block.
	 */
	private IRecipeElementImpl copyBuildingBlockForIncorporation(ISFCStep stepInParent, IRecipeElementContainer parentContainer, IRecipeStructureModel buildingBlock, String newNameOfRoot)
	{
		IRecipeElement rootElementOfSource = buildingBlock.getRootElement();
		IRecipeStructureModel copyOfStructureToInsert = RecipeSubstructureCopier.createRecipeStructureModelFromSubstructure(rootElementOfSource);
		copyOfStructureToInsert.setName(newNameOfRoot);
		IRecipeElementImpl rootOfSubStructure;
		boolean isVirtualCBB = parentContainer.getRecipeStructureModel().isCustomBuildingBlock();
		if (ObjectUtilsEx.isSame(stepInParent, this.recipeStructureModel.getRootStep()))
		{
			rootOfSubStructure = RecipeSubstructureCopier.copyRecipeStructureModelForInsertion(copyOfStructureToInsert, null, null, isVirtualCBB);
		}
		else
		{
			rootOfSubStructure = RecipeSubstructureCopier.copyRecipeStructureModelForInsertion(copyOfStructureToInsert, (IRecipeElement) parentContainer, stepInParent, isVirtualCBB);
		}

		// The header is read from the source block's root element, not from the copy, and is
		// applied to the copy's entity.
		if (buildingBlock.isCustomBuildingBlock())
		{
			// inserting a building block: All building block attributes must be
			// removed
			IBuildingBlockTemplate headerEntity = (IBuildingBlockTemplate) EntityAccessor.getHeaderEntity(buildingBlock.getRootElement());
			IParameterizableEntity entity = EntityAccessor.getEntity(rootOfSubStructure);
			entity.deriveFromCustomBuildingBlock(headerEntity);
		}

		return rootOfSubStructure;
	}

	/**
	 * Decides between root replacement and child attachment by whether the prepared copy has a
	 * parent.
	 */
	private void incorporatePreparedSubStructure(IRecipeElement rootOfSubStructure)
	{
		if (rootOfSubStructure.getParent() == null)
		{
			// use double root entity for inserting/replacing top CBB
			if (!this.recipeStructureModel.isCustomBuildingBlock())
			{
				throw new MESRuntimeException("root element can only be replaced for CBBs");
			}
			// The double root entity is built from the current header before the copy is attached,
			// so it pairs the existing header with the copy's recipe entity.
			IBuildingBlockRootEntity newDoubleRootEntity = createNewDoubleRootEntityWithRecipeEntity(EntityAccessor.getRecipeEntity(rootOfSubStructure));

			attachRecipeElementToStep(
					rootOfSubStructure,
					this.recipeStructureModel.getRootStep(),
					this.recipeStructureModel.getGraphView());

			// Swapping in the double root entity after attaching also refreshes the model's edit
			// modes and validates the root entity, because the copy is now the root element.
			replaceRecipeEntityInElementInternal(rootOfSubStructure, newDoubleRootEntity);
		}
		else
		{
			IRecipeElement parent = rootOfSubStructure.getParent();
			// Re-checks that the parent can still hold elements and is not a black box before
			// attaching.
			validateParentContainerForNewElement(parent);

			attachChildRecipeElementToStep(rootOfSubStructure, rootOfSubStructure.getStepInParent(), parent);
		}
	}

	/**
	 * copy MFC structure in end of modification
	 */
	private void copyMFCStructureOfProcedure(IRecipeElementContainer parentContainer, IRecipeStructureModel buildingBlock)
	{
		// Only blocks whose root level is PROCEDURE carry an MFC structure to copy; every other
		// level returns without registering anything.
		if (buildingBlock.getRootLevel() != HierarchyLevel.PROCEDURE)
		{
			return;
		}
		// The target MFC structure is read when the task runs, not when it is registered, and the
		// copy is skipped if the target is null at that moment.
		parentContainer.getGraphView().getGraphBuilder().addAfterModificationTask(() -> {
			final IMFCStructure targetMFCStructure = recipeStructureModel.getMFCStructure();
			if (targetMFCStructure != null)
			{
				IMFCStructure mfcStructure = buildingBlock.getMFCStructure();
				RecipeSubstructureCopier.copyMFCStructure(mfcStructure, targetMFCStructure);
			}
		});
	}

	/**
	 * restore MFC structure of root procedure in end of modification
	 */
	private void restoreMFCStructureAfterMerge(IRecipeElementContainer parentContainer, final MFCStructureRestorer mfcRestorer, RecipeStructureParameterAndTransitionMerger merger)
	{
		// The restorer is updated with the merge result immediately; only the restore itself is
		// deferred until the modification ends.
		mfcRestorer.updateAfterMerge(merger);

		parentContainer.getGraphView().getGraphBuilder().addAfterModificationTask(mfcRestorer::restoreMFC);
	}

	/**
	 * is base structure after editor opening, handled as empty case
	 */
	static boolean isDummyStructure(IRecipeStructureModel recipeStructureModel)
	{
		// Only building block and substructure models can be dummies, and never at RECIPE level.
		// For example, a BUILDING_BLOCK model at PHASE level counts as dummy when its root element
		// has an empty graph and no library entity.
		if (recipeStructureModel.getStructureType() != RecipeStructureType.BUILDING_BLOCK
				&& recipeStructureModel.getStructureType() != RecipeStructureType.SUBSTRUCTURE)
		{
			return false;
		}

		if (recipeStructureModel.getRootLevel() == HierarchyLevel.RECIPE)
		{
			return false;
		}

		return isDummyElement(recipeStructureModel.getRootElement());
	}

	/**
	 * Is dummy if the passed element is {@code null}, or if its graph model is
	 * missing or doesn't contain elements and
	 * <ul>
	 * <li>passed element is above PHASE</li>
	 * <li>or passed element doesn't have a library entity assigned</li>
	 * </ul>
	 */
	public static boolean isDummyElement(IRecipeElement recipeElement)
	{
		// Worked cases: a PHASE element with an empty graph and an assigned library entity is not
		// a dummy, while an element above PHASE with an empty graph is a dummy whatever its
		// library entity is.
		if (recipeElement == null)
		{
			return true;
		}
		else if (recipeElement.getGraphModel() != null && !GraphUtil.isEmpty(recipeElement.getGraphModel()))
		{
			return false;
		}
		else if (recipeElement.getLevel().isAbove(HierarchyLevel.PHASE))
		{
			return true;
		}
		return recipeElement.getAssignedLibraryEntity() == null;
	}

	public Pair<ISFCStep, Optional<IRecipeElement>> mergeBuildingBlockAtStep(ISFCStep stepInParent, IRecipeElementContainer parentContainer, IRecipeStructureModel buildingBlock) throws CBBInsertException, CBBMergeException
	{
		// The level must match exactly; a mismatch throws IllegalArgumentException before any
		// other check runs.
		if (parentContainer.getLevelOfContainedElements() != buildingBlock.getRootLevel())
		{
			throw new IllegalArgumentException("Level of parent does not fit level of substructure");
		}
		validateParentContainerForNewElement(parentContainer);

		// A null step has nothing to merge with, and a dummy block adds nothing, so both cases
		// fall back to plain insertion.
		if (parentContainer.isNullStep(stepInParent) || isDummyStructure(buildingBlock))
		{
			return insertBuildingBlockAtStepOrGroup(stepInParent, parentContainer, buildingBlock);
		}

		// The old element is recorded before copying so that the restorer can put its MFC data
		// back after the merge.
		IRecipeElement oldRecipeElement = parentContainer.getAttachedRecipeElement(stepInParent);
		final MFCStructureRestorer mfcRestorer = new MFCStructureRestorer(recipeStructureModel);
		mfcRestorer.rememberOldDataBeforeRestore(oldRecipeElement);

		// The copy takes the old element's name, so the replaced step keeps its name.
		IRecipeElementImpl newElement = copyBuildingBlockAndPrepareForIncorporation(stepInParent, parentContainer, buildingBlock, oldRecipeElement.getName());
		// Parameters are merged before the graph modification begins. A CBBMergeException thrown
		// here therefore leaves the parent graph untouched.
		RecipeStructureParameterAndTransitionMerger merger = mergeParameters(oldRecipeElement, newElement, buildingBlock);

		ISFCGraphBuilder graphBuilder = parentContainer.getGraphView().getGraphBuilder();

		// Incorporating the copy attaches it to the same step, so it takes the place of the old
		// element as that step's vertex value.
		graphBuilder.beginModification(true);
		try
		{
			incorporatePreparedSubStructure(newElement);
		}
		catch (RuntimeException e)
		{
			graphBuilder.cancelModification();
			throw e;
		}
		finally
		{
			graphBuilder.endModification();
		}

		// Queued after the modification has ended and restores the MFC structure according to the
		// merger's result.
		restoreMFCStructureAfterMerge(parentContainer, mfcRestorer, merger);
		return new Pair<>(newElement.getStepInParent(), Optional.of(newElement));
	}

	/**
	 * Translates the merger's internal exceptions into CBB merge exceptions that refer to the
	 * original replacing block rather than to its copy. On success the merger is returned for the
	 * MFC restore.
	 */
	private RecipeStructureParameterAndTransitionMerger mergeParameters(IRecipeElementOrGroup usageRecipeElementOrGroup, IRecipeElementOrGroup rootOfCopiedReplacingBB, IRecipeStructureModel originalReplacingBB) throws CBBMergeException
	{
		RecipeStructureParameterAndTransitionMerger merger = new RecipeStructureParameterAndTransitionMerger(usageRecipeElementOrGroup, rootOfCopiedReplacingBB);
		try
		{
			merger.mergeParametersAndTransitions();
		}
		catch (RecipeStructureParameterMapper.ParameterMappingAmbiguityException paExc)
		{
			// re-calculate mapping between elements of replacing building
			// block and original replaced element structures
			RecipeStructureMapping mapping = new RecipeStructureMapping(rootOfCopiedReplacingBB, originalReplacingBB.getRootElement());
			// Maps the copy's elements to the original block's elements by matching names, so the
			// reported replacing element belongs to the original block.
			mapping.buildRecipeElementMappingByMatchingNames();

			IRecipeElement replacingElement = mapping.getMappedElement(paExc.getTargetElement());

			throw new CBBMergeParameterMappingAmbiguityException(
					usageRecipeElementOrGroup,
					paExc.getSourceElement(),
					replacingElement,
					paExc.getParameterType(),
					paExc.getAmbiguousMappingKey(),
					paExc);
		}
		catch (RecipeStructureParameterAndTransitionMerger.MismatchedDataTypesOfProcessParameterAttributeException mdtExc)
		{
			// re-calculate mapping between parameters by using fully matching
			// names path
			RecipeStructureMapping mapping = new RecipeStructureMapping(rootOfCopiedReplacingBB, originalReplacingBB.getRootElement());
			// Uses full mapping by element names, which covers parameters, so the target parameter
			// can be translated back to the original block. The source parameter is reported as it
			// is.
			mapping.buildFullMappingByMatchingElementNames();

			IProcessParameter sourceParameter = mdtExc.getSourceParameter();
			IProcessParameter targetParameter = mdtExc.getTargetParameter();
			targetParameter = mapping.getMappedParameter(targetParameter);

			throw new CBBMergeProcessParameterMismatchedDataTypeException(
					usageRecipeElementOrGroup,
					sourceParameter,
					targetParameter,
					mdtExc.getAttributeName(),
					mdtExc);
		}
		return merger;
	}

	/**
	 * Removes the element's step and the transition that follows it in sequence, so the SFC chain
	 * stays closed. Root elements and elements of other models are rejected.
	 */
	public void removeRecipeElement(IRecipeElement recipeElement)
	{
		// elements belongs to this model
		if (!ObjectUtilsEx.isSame(recipeStructureModel, recipeElement.getRecipeStructureModel()))
		{
			throw new IllegalArgumentException("element must belong to this model");
		}
		IRecipeElement parent = recipeElement.getParent();

		if (parent == null)
		{
			throw new IllegalArgumentException("cannot remove root element");
		}

		ISFCGraphBuilder parentGraphBuilder = parent.getGraphView().getGraphBuilder();

		// find successor transition and delete that too
		ISFCStep stepInParent = recipeElement.getStepInParent();
		ISFCTransition successorTrans = SFCGraphUtil.getSequenceSuccessorTransition(parentGraphBuilder.getModel(), stepInParent);
		// The transition is looked up before the modification opens. Without one, the method fails
		// before any graph change.
		if (successorTrans == null)
		{
			throw new MESRuntimeException("no successor transition below step");
		}

		parentGraphBuilder.beginModification();
		try
		{
			// The step is removed before its successor transition.
			parentGraphBuilder.removeElement(stepInParent);
			parentGraphBuilder.removeElement(successorTrans);
		}
		finally
		{
			parentGraphBuilder.endModification();
			// The parent graph view is rebuilt even when a removal throws; this method does not
			// cancel the modification.
			parent.getGraphView().rebuild();
		}
	}

	/**
	 * For a persistent building block the grouping depth is Integer.MAX_VALUE. Otherwise it is the
	 * depth of the element's step in its parent graph, which decides where locks are unfrozen in
	 * the copy.
	 */
	public IRecipeStructureModel copySubstructure(IRecipeElement rootSubstructure, boolean forPersistentCBB)
	{
		int groupingDepth;
		if (forPersistentCBB)
		{
			groupingDepth = Integer.MAX_VALUE;
		}
		else
		{
			IRecipeElementContainer parentContainer = rootSubstructure.getContainer();
			ISFCStep stepInParent = rootSubstructure.getStepInParent();
			ISFCReadableGraphModel graphModel = parentContainer.getGraphView().getGraphBuilder().getModel();
			groupingDepth = GraphUtil.getGroupingDepth(graphModel, stepInParent);
		}
		// The copy is made after the depth has been read from the live parent graph.
		IRecipeStructureModel result = RecipeSubstructureCopier.createRecipeStructureModelFromSubstructure(rootSubstructure);

		// Only the root of the copy loses its source group info; descendants keep theirs.
		clearSourceGroupInfo(result.getRootElement());
		RecipeStructureLockFreezer.unfreezeLocksWhereNecessary(result, groupingDepth);

		return result;
	}

	/**
	 * Assumes the element has a recipe entity; the info is set to null on that entity.
	 */
	private static void clearSourceGroupInfo(IRecipeElement result)
	{
		EntityAccessor.getRecipeEntity(result).setSourceGroupInfo(null);
	}

	/**
	 * {@code parentContainerOfElementsToCopy} must be parent of all elements in
	 * {@code elementsToCopy}
	 */
	public IRecipeStructureModel copySubstructure(IRecipeElementContainer parentContainerOfElementsToCopy, Collection<? extends ISFCElement> elementsToCopy)
	{
		// check if elements can be copied
		if (elementsToCopy.isEmpty())
		{
			// An empty collection is rejected before the graph model is read.
			throw new IllegalArgumentException("elements to copy must not be empty!");
		}

		ISFCReadableGraphModel model = parentContainerOfElementsToCopy.getGraphView().getGraphBuilder().getModel();
		ISFCElement firstElementToCopy = elementsToCopy.iterator().next();
		// Only a common parent in the container's graph model is enforced, by comparing each
		// element's parent with the first element's parent using isSame.
		ISFCElement parent = (ISFCElement) model.getParent(firstElementToCopy);
		for (ISFCElement elementToCheck : elementsToCopy)
		{
			if (!ObjectUtilsEx.isSame(parent, model.getParent(elementToCheck)))
			{
				throw new IllegalArgumentException("elements to copy must all have the same parent");
			}
		}

		// copy elements
		IRecipeStructureModel result = RecipeSubstructureCopier.createRecipeStructureModelFromSubstructure(parentContainerOfElementsToCopy, elementsToCopy);

		// Clears source info only on the top level of the copy, which is what the copied elements
		// become.
		clearSourceInfoInTopLevelElementsAndTransitions(result);
		// The first element's grouping depth stands for all of them, since every element shares
		// the same parent.
		RecipeStructureLockFreezer.unfreezeLocksWhereNecessary(result, parentContainerOfElementsToCopy.getLevelOfContainedElements(), GraphUtil.getGroupingDepth(model, firstElementToCopy));

		return result;
	}

	/**
	 * Touches only the top level of the copy: the source group info on elements attached to root
	 * steps, and the originalName attribute on root transitions.
	 */
	private void clearSourceInfoInTopLevelElementsAndTransitions(IRecipeStructureModel result)
	{
		IRecipeElement resultRootElement = result.getRootElement();
		// clear source info in recipe element
		List<ISFCStep> resultRootSteps = GraphUtil.getRoots(resultRootElement.getGraphModel(), ISFCStep.class);
		for (ISFCStep resultRootStep : resultRootSteps)
		{
			IRecipeElement attachedRecipeElement = resultRootElement.getAttachedRecipeElement(resultRootStep);
			if (attachedRecipeElement != null)
			{
				clearSourceGroupInfo(attachedRecipeElement);
			}
		}

		// clear source info in transitions
		ISFCGraphBuilder graphBuilder = resultRootElement.getGraphView().getGraphBuilder();
		graphBuilder.beginModification();
		try
		{
			List<ISFCTransition> rootTransitions = GraphUtil.getRoots(graphBuilder.getModel(), ISFCTransition.class);
			for (ISFCTransition transition : rootTransitions)
			{
				// Setting originalName to null drops the name that
				// setSourceGroupInfoInCopiedRecipeElements records for read-only blocks.
				graphBuilder.setAttribute(transition, "originalName", null);
			}
		}
		catch (RuntimeException e)
		{
			graphBuilder.cancelModification();
			throw e;
		}
		finally
		{
			// Ends the modification with the true flag, while other methods here call
			// endModification without arguments.
			graphBuilder.endModification(true);
		}
	}

	/**
	 * Returns the new group even when it is temporary; the auto-dissolve variant decides whether
	 * to keep it.
	 */
	public IRecipeElementGroup insertBuildingBlockAsGroupAtStepOrGroupWithoutAutoDissolve(ISFCStepOrGroup stepOrGroupInParent, IRecipeElementContainer parentContainer, IRecipeStructureModel bbToInsert) throws CBBInsertException
	{
		// All validation happens before the renamer is built and before any modification opens, so
		// a rejected block leaves the graph unchanged.
		validateParentContainerForGroupInsertion(parentContainer, bbToInsert);
		// The renamer is built from the step or group that is about to be replaced, before the
		// replacement happens.
		StepsAndTransitionsRenamerForCopiedGroup stepsAndTransitionsRenamer = new StepsAndTransitionsRenamerForCopiedGroup(stepOrGroupInParent, parentContainer);

		ISFCGraphBuilder graphBuilder = parentContainer.getGraphView().getGraphBuilder();
		graphBuilder.beginModification();
		try
		{
			IRecipeElementGroup newGroup = copyGroupAndPrepareForIncorporation(parentContainer, bbToInsert, stepsAndTransitionsRenamer);
			incorporateNewGroup(newGroup, stepOrGroupInParent, parentContainer);
			return newGroup;
		}
		catch (RuntimeException | CBBInsertException e)
		{
			graphBuilder.cancelModification();
			throw e;
		}
		finally
		{
			graphBuilder.endModification();
		}
	}

	private void validateParentContainerForGroupInsertion(IRecipeElementContainer parentContainer, IRecipeStructureModel bbToInsert)
	{
		// Compared with the level contained by the block's root element, not the block's root
		// level, because the root's children become members of the group in the parent.
		validateParentContainerForNewElement(parentContainer, bbToInsert.getRootElement().getLevelOfContainedElements());

		if (!(parentContainer instanceof IRecipeElement))
		{
			throw new IllegalArgumentException("Cannot insert group as root element!");
		}
		if (!bbToInsert.isCustomBuildingBlock() && bbToInsert.getStructureType() != RecipeStructureType.SUBSTRUCTURE)
		{
			throw new IllegalArgumentException("Custom building block or sub-structure expected!");
		}

		// Only building block models carry usage types; a substructure model passes without this
		// check.
		if (bbToInsert instanceof IBuildingBlockRecipeStructureModel)
		{
			IBuildingBlockRecipeStructureModel buildingBlock = (IBuildingBlockRecipeStructureModel) bbToInsert;
			if (!buildingBlock.getAllowedUsageTypes().contains(BuildingBlockUsageType.GROUP))
			{
				throw new MESRuntimeException("The replacing buidling block cannot be used as a group");
			}
		}
	}

	/**
	 * Order: SFC and nesting check, usage check, copy into the parent graph, setting this model on
	 * each child subtree, usage correction, and lock freezing. Both checks throw before any copy
	 * is made.
	 */
	private IRecipeElementGroup copyGroupAndPrepareForIncorporation(IRecipeElementContainer parentContainer, IRecipeStructureModel bbToInsert, StepsAndTransitionsRenamerForCopiedGroup stepsAndTransitionsRenamer) throws CBBInsertException
	{
		validateSFCStructureAndNestingOfGroup(bbToInsert);
		IBuildingBlockUsageCheck usageCheck = validateBuildingBlockUsage(bbToInsert, BuildingBlockUsageType.GROUP);

		IRecipeElementGroup newGroupInParent = copyGroupIntoParentContainer(parentContainer, bbToInsert, stepsAndTransitionsRenamer);
		// The model is set on each child's subtree before correctGroup and lock freezing run on
		// the group.
		newGroupInParent.getChildren().stream()
				.forEach(child -> setRecipeStructureModelInElementAndDescendants(child, recipeStructureModel));

		usageCheck.correctGroup(newGroupInParent);
		RecipeStructureLockFreezer.freezeLocksIfNecessary(newGroupInParent);

		return newGroupInParent;
	}

	private void validateSFCStructureAndNestingOfGroup(IRecipeStructureModel bbToInsert) throws CBBInsertException
	{
		// All three checks run over the complete block model.
		List<IRecipeStructureCheck> checks = Arrays.asList(new SFCGraphCheck(), new GroupValidityCheck(), new NestedGroupsCheck());
		RecipeStructureChecker recipeStructureChecker = new RecipeStructureChecker(bbToInsert, checks);
		recipeStructureChecker.checkRecipeStructureModelCompletely();

		boolean hasErrorInNestedGroups = false;
		boolean hasErrorInSFCGraph = false;
		for (ICheckMessage checkMessage : recipeStructureChecker.getCheckMessages())
		{
			// Only messages more severe than INFO whose primary reference resolves to the root
			// element are counted; messages inside nested elements are ignored.
			if (checkMessage.getLevel().isMoreSevereThan(CheckMessageLevel.INFO))
			{
				IRecipeElement recipeElement = checkMessage.getPrimaryReference().getRecipeElementOfStep();
				if (recipeElement != null && recipeElement.isRootElement())
				{
					if (NestedGroupsCheck.ERROR_MESSAGE_TYPES.contains(checkMessage.getType())
							&& !hasErrorInNestedGroups)
					{
						hasErrorInNestedGroups = true;
					}
					else
					{
						hasErrorInSFCGraph = true;
					}
				}
			}
		}

		// Returns without an exception when neither flag was set.
		if (!hasErrorInNestedGroups && !hasErrorInSFCGraph)
		{
			return;
		}

		// Messages are collected in a fixed order: nesting, then SFC, then a closing hint with the
		// block's name and revision.
		List<String> errorMessages = new ArrayList<>();
		if (hasErrorInNestedGroups)
		{
			errorMessages.add(SFCEditorMessages.getMessage("CustomBuildingBlockIncompatibleAsGroup_Nesting_ErrorMsg"));
		}
		if (hasErrorInSFCGraph)
		{
			errorMessages.add(SFCEditorMessages.getMessage("CustomBuildingBlockIncompatibleAsGroup_SFC_ErrorMsg"));
		}
		errorMessages.add(SFCEditorMessages.getMessage("CustomBuildingBlockIncompatibleAsGroup_ClosingHint_ErrorMsg", bbToInsert.getName(), bbToInsert.getRevision()));

		throw new CBBInsertException(recipeStructureModel, bbToInsert, BuildingBlockUsageType.GROUP, errorMessages);
	}

	/**
	 * Works on a standalone copy of the block. Source info and renaming are applied to the copy
	 * before its cells are copied into the parent graph and grouped there.
	 */
	private IRecipeElementGroup copyGroupIntoParentContainer(IRecipeElementContainer parentContainer, IRecipeStructureModel bbToInsert, StepsAndTransitionsRenamerForCopiedGroup stepsAndTransitionsRenamer)
	{
		IRecipeElement rootElementOfSource = bbToInsert.getRootElement();
		IRecipeStructureModel copyOfStructureToInsert = RecipeSubstructureCopier.createRecipeStructureModelFromSubstructure(rootElementOfSource);

		SourceCustomBuildingBlockInfo sourceCustomBuildingBlockInfo = createSourceCustomBuildingBlockInfo(bbToInsert);
		setSourceGroupInfoInCopiedRecipeElements(copyOfStructureToInsert, sourceCustomBuildingBlockInfo);

		stepsAndTransitionsRenamer.renameTopLevelStepsAndTransitionsInCopyOfGroup(copyOfStructureToInsert);

		IRecipeElement parentElement = (IRecipeElement) parentContainer;
		// Keeps only vertices and groups from the copied cells, since only those can be grouped.
		List<ISFCVertexOrGroup> insertedVertices = RecipeSubstructureCopier.copyBuildingBlockGroupIntoParentGraph(copyOfStructureToInsert, parentElement).stream()
				.filter(cell -> cell instanceof ISFCVertexOrGroup)
				.map(cell -> (ISFCVertexOrGroup) cell)
				.collect(Collectors.toList());

		ISFCGraphBuilder parentGraphBuilder = parentContainer.getGraphView().getGraphBuilder();
		// The third argument is true only when the block's status is not read-only.
		ISFCGroup groupInserted = parentGraphBuilder.group(insertedVertices, null, !bbToInsert.getStatus().isReadOnly());

		// The new group wrapper is set as the SFC group's value, so the container can find it
		// through the group vertex.
		IRecipeElementGroup newGroupInParent = new RecipeElementGroup(parentElement, groupInserted, sourceCustomBuildingBlockInfo);
		parentGraphBuilder.setValue(groupInserted, newGroupInParent);
		return newGroupInParent;
	}

	/**
	 * Does nothing when the info is null, which is the case for every model that is not a building
	 * block model.
	 */
	private void setSourceGroupInfoInCopiedRecipeElements(IRecipeStructureModel copyOfStructureToInsert, SourceCustomBuildingBlockInfo sourceCustomBuildingBlockInfo)
	{
		if (sourceCustomBuildingBlockInfo == null)
		{
			return;
		}

		IRecipeElement rootElementOfCopy = copyOfStructureToInsert.getRootElement();

		for (IRecipeElement copyOfChild : rootElementOfCopy.getChildren())
		{
			// Each direct child of the copied root gets a SourceGroupInfo built from the shared
			// block info and the child's own name.
			SourceGroupInfo sourceGroupInfo = new SourceGroupInfo(sourceCustomBuildingBlockInfo, copyOfChild.getName());
			EntityAccessor.getRecipeEntity(copyOfChild).setSourceGroupInfo(sourceGroupInfo);
		}

		// set original name in transitions
		if (sourceCustomBuildingBlockInfo.getBBStatus().isReadOnlyStatus())
		{
			ISFCGraphBuilder graphBuilder = rootElementOfCopy.getGraphView().getGraphBuilder();
			for (ISFCTransition transition : rootElementOfCopy.getNamedTransitions())
			{
				graphBuilder.setAttribute(transition, "originalName", graphBuilder.getName(transition));
			}
		}
	}

	/**
	 * Returns null unless the model is a building block model. The info holds the block's name,
	 * revision, short description, status choice value and the current server time.
	 */
	private static SourceCustomBuildingBlockInfo createSourceCustomBuildingBlockInfo(IRecipeStructureModel bbToInsert)
	{
		SourceCustomBuildingBlockInfo sourceCustomBuildingBlockInfo = null;
		if (bbToInsert instanceof IBuildingBlockRecipeStructureModel)
		{
			IBuildingBlockRecipeStructureModel buildingBlock = (IBuildingBlockRecipeStructureModel) bbToInsert;
			sourceCustomBuildingBlockInfo = new SourceCustomBuildingBlockInfo(
					buildingBlock.getName(),
					buildingBlock.getRevision(),
					buildingBlock.getShortDescription(),
					buildingBlock.getBuildingBlockStatus().getChoiceValue(),
					PCContext.getCurrentServerTime()
					);
		}
		return sourceCustomBuildingBlockInfo;
	}

	/**
	 * The group vertex replaces the old step or group in the parent graph. The children already
	 * have this model set, so only their graph views and listeners are set up here.
	 */
	private void incorporateNewGroup(IRecipeElementGroup newGroup, ISFCStepOrGroup oldStepOrGroupInParent, IRecipeElementContainer parentContainer)
	{
		ISFCGraphBuilder parentGraphBuilder = parentContainer.getGraphView().getGraphBuilder();
		parentGraphBuilder.replaceBy(oldStepOrGroupInParent, newGroup.getSFCGroupInParent());

		for (IRecipeElement child : newGroup.getChildren())
		{
			List<IRecipeElementImpl> elementAndDescendants = (List) child.getDescendants(true);
			for (IRecipeElement element : elementAndDescendants)
			{
				((RecipeElement) element).configureGraphView();
			}

			installListenersToElementAndDescendants(child);
		}
	}

	/**
	 * Opens an outer modification around the group insertion, so a temporary group is created and
	 * dissolved within the same modification and the result is then empty.
	 */
	public Optional<IRecipeElementGroup> insertBuildingBlockAsGroupAtStepOrGroupWithAutoDissolve(ISFCStepOrGroup stepOrGroupInParent, IRecipeElementContainer parentContainer, IRecipeStructureModel bbToInsert) throws CBBInsertException
	{
		ISFCGraphBuilder parentGraphBuilder = parentContainer.getGraphView().getGraphBuilder();
		parentGraphBuilder.beginModification();
		try
		{
			IRecipeElementGroup group = insertBuildingBlockAsGroupAtStepOrGroupWithoutAutoDissolve(stepOrGroupInParent, parentContainer, bbToInsert);
			if (group.isTemporary())
			{
				group.dissolve();
				return Optional.empty();
			}
			else
			{
				return Optional.of(group);
			}
		}
		catch (RuntimeException | CBBInsertException e)
		{
			parentGraphBuilder.cancelModification();
			throw e;
		}
		finally
		{
			parentGraphBuilder.endModification();
		}
	}

	/**
	 * Validation and remembering the replaced group happen before the modification. Copying,
	 * merging and incorporation then run inside a single modification, and the MFC restore is
	 * queued after it ends.
	 */
	public IRecipeElementGroup mergeBuildingBlockAsGroupAtGroupWithoutAutoDissolve(ISFCGroup groupInParent, IRecipeElementContainer parentContainer, IRecipeStructureModel replacingBB) throws CBBInsertException, CBBMergeException
	{
		validateParentContainerForGroupInsertion(parentContainer, replacingBB);

		IRecipeElementGroup replacedGroup = parentContainer.getAttachedRecipeElementGroup(groupInParent);
		final MFCStructureRestorer mfcRestorer = new MFCStructureRestorer(recipeStructureModel);
		mfcRestorer.rememberOldDataBeforeRestore(replacedGroup);

		StepsAndTransitionsRenamerForCopiedGroup stepsAndTransitionsRenamer = new StepsAndTransitionsRenamerForCopiedGroup(groupInParent, parentContainer);
		// Elements whose names still match their recorded original names keep those names in the
		// copy.
		stepsAndTransitionsRenamer.keepNamesOfElementsWithMatchingOriginalNames();

		ISFCGraphBuilder parentGraphBuilder = parentContainer.getGraphView().getGraphBuilder();
		parentGraphBuilder.beginModification();
		IRecipeElementGroup newGroup;
		RecipeStructureParameterAndTransitionMerger merger;
		try
		{
			newGroup = copyGroupAndPrepareForIncorporation(parentContainer, replacingBB, stepsAndTransitionsRenamer);
			// Unlike the element merge, parameter merging here runs inside the modification, so a
			// merge failure cancels the copied group.
			merger = mergeParameters(replacedGroup, newGroup, replacingBB);

			// The replaced group's SFC group vertex is the one swapped for the new group.
			incorporateNewGroup(newGroup, replacedGroup.getSFCGroupInParent(), parentContainer);
		}
		catch (RuntimeException | CBBInsertException | CBBMergeException e)
		{
			parentGraphBuilder.cancelModification();
			throw e;
		}
		finally
		{
			parentGraphBuilder.endModification();
		}

		restoreMFCStructureAfterMerge(parentContainer, mfcRestorer, merger);
		return newGroup;
	}

	/**
	 * Wraps the merge in an outer modification like the insertion variant: a temporary group is
	 * dissolved again and the result is empty.
	 */
	public Optional<IRecipeElementGroup> mergeBuildingBlockAsGroupAtGroupWithAutoDissolve(ISFCGroup groupInParent, IRecipeElementContainer parentContainer, IRecipeStructureModel replacingBB) throws CBBInsertException, CBBMergeException
	{
		ISFCGraphBuilder parentGraphBuilder = parentContainer.getGraphView().getGraphBuilder();
		parentGraphBuilder.beginModification();
		try
		{
			IRecipeElementGroup group = mergeBuildingBlockAsGroupAtGroupWithoutAutoDissolve(groupInParent, parentContainer, replacingBB);

			if (group.isTemporary())
			{
				group.dissolve();
				return Optional.empty();
			}
			return Optional.of(group);
		}
		catch (RuntimeException | CBBInsertException e)
		{
			parentGraphBuilder.cancelModification();
			throw e;
		}
		finally
		{
			parentGraphBuilder.endModification();
		}
	}

	/**
	 * Runs inside one modification opened with the true flag. A group is first replaced by a null
	 * step, and the phase element is then created for that step.
	 */
	public IRecipeElement createPhaseElementForStepOrGroup(final ISFCStepOrGroup phaseStepOrGroup, final IRecipeElementContainer phaseContainer, final IMESPhaseLib phaseLib)
	{
		ISFCGraphBuilder graphBuilder = phaseContainer.getGraphView().getGraphBuilder();
		graphBuilder.beginModification(true);
		try
		{
			final ISFCStep phaseStep = replaceStepOrGroupByStepIfNecessary(phaseStepOrGroup, graphBuilder);

			IRecipeElement result;
			// At the root step the phase takes the model's name, is created without a parent
			// entity, and is wrapped in a double root entity.
			if (ObjectUtilsEx.isSame(phaseStep, this.recipeStructureModel.getRootStep()))
			{
				String phaseName = this.recipeStructureModel.getName();
				IS88RecipeService svcRecipe = ServiceFactory.getService(IS88RecipeService.class);
				IRecipeEntity entity = svcRecipe.createPhase(phaseName, phaseLib, null);
				result = RecipeElementFactory.createRecipeElement(createNewDoubleRootEntityWithRecipeEntity(entity), null, phaseStep);
				attachRecipeElementToStep(result, phaseStep, this.recipeStructureModel.getGraphView());
			}
			else
			{
				// Below the root the container must be a recipe element, used as the parent
				// operation; otherwise a ClassCastException is thrown.
				IRecipeElement phaseOperation = (IRecipeElement) phaseContainer;
				// The name is derived from the phase library's name and made unique within the
				// operation's graph model.
				String phaseName = DefaultSFCVertexValueProvider.createUniqueNameForNewSFCStep(phaseOperation.getGraphModel(), phaseLib.getName(), 64);
				result = createPhaseElement(phaseName, phaseLib, phaseOperation, phaseStep);
				attachChildRecipeElementToStep(result, phaseStep, phaseOperation);
			}

			return result;
		}
		catch (RuntimeException e)
		{
			graphBuilder.cancelModification();
			throw e;
		}
		finally
		{
			graphBuilder.endModification();
		}
	}

	/**
	 * The parent's recipe entity must be an IMESOperation, because the cast otherwise throws a
	 * ClassCastException.
	 */
	private IRecipeElement createPhaseElement(final String name, final IMESPhaseLib phaseLib, final IRecipeElement parentOperation, final ISFCStep phaseStep)
	{
		validateParentContainerForNewElement(parentOperation);
		IMESOperation parentEntity = (IMESOperation) EntityAccessor.getRecipeEntity(parentOperation);
		IS88RecipeService svcRecipe = ServiceFactory.getService(IS88RecipeService.class);
		IRecipeEntity entity = svcRecipe.createPhase(name, phaseLib, parentEntity);
		return RecipeElementFactory.createRecipeElement(entity, parentOperation, phaseStep);
	}

	/**
	 * get() needs an element in the result. It is empty only when isDummyStructure is true for the
	 * built model, and then NoSuchElementException is thrown.
	 */
	public IRecipeElement mergeSystemPhaseAtStep(ISFCStep phaseStep, IRecipeElementContainer phaseContainer, IMESPhaseLib phaseLib) throws CBBInsertException, CBBMergeException
	{
		IRecipeStructureModel buildingBlock = RecipeStructureModelFactory.createSystemBuildingBlockModel(phaseLib);
		return mergeBuildingBlockAtStep(phaseStep, phaseContainer, buildingBlock).getSecond().get();
	}

	/**
	 * Creates new SFC graph consisting of initial and terminal step from which
	 * the given recipe element as sub-structure can descend.
	 * 
	 * @param recipeElement
	 * @param addRegularStep
	 *            add a regular step below the initial step
	 * @param nameOfRegularStep
	 *            set this name on the regular step (or ignore parameter if
	 *            {@code null})
	 * @return the added regular step, or the initial step if none was added
	 */
	public static ISFCStep createInitialSFCGraph(IRecipeElement recipeElement, boolean addRegularStep, String nameOfRegularStep)
	{
		// Static: works on the given element's own graph builder and does not use any instance
		// state.
		ISFCGraphBuilder graphBuilder = recipeElement.getGraphView().getGraphBuilder();
		ISFCStep initialStepDown;
		try
		{
			// Opened inside the try block, so the finally block ends the modification and rebuilds
			// the view on every exit, including the early return below.
			graphBuilder.beginModification();
			// The first value of the pair is the initial step and the second the terminal step; no
			// value is set on either.
			Pair<ISFCStep, ISFCStep> initialStepAndTerminalStep = graphBuilder.createTerminalSteps(null);
			initialStepDown = initialStepAndTerminalStep.getFirst();
			if (addRegularStep)
			{
				// insert regular step between Init and Term and set its name
				Pair<ISFCTransition, ISFCStep> createdTransitionAndStep = graphBuilder.insertTransitionAndStepAfterStep(initialStepDown);
				ISFCStep createdStep = createdTransitionAndStep.getSecond();
				if (nameOfRegularStep != null)
				{
					graphBuilder.setValue(createdStep, nameOfRegularStep);
				}
				return createdStep;
			}
		}
		finally
		{
			graphBuilder.endModification();
			recipeElement.getGraphView().rebuild();
		}
		// Reached only when no regular step was added.
		return initialStepDown;
	}

	/**
	 * Undo combining starts before listeners hear that the complex change began, and
	 * endComplexUpdate reverses this order, so the two calls nest and must be paired.
	 */
	public void beginComplexUpdate()
	{
		this.undoSupport.beginCombiningUndoableEdits();
		changeSupport.notifyListenersOfComplexChangeBegin();
	}

	public void endComplexUpdate()
	{
		changeSupport.notifyListenersOfComplexChangeEnd();
		this.undoSupport.endCombiningUndoableEdits();
	}

	public void fireStructurePropertyChanged(String propertyName, Object oldValue, Object newValue)
	{
		changeSupport.fireStructurePropertyChanged(propertyName, oldValue, newValue);
	}

	public void addRecipeStructureChangeListener(final IRecipeStructureChangeListener listener)
	{
		changeSupport.addRecipeStructureChangeListener(listener);
	}

	/**
	 * The null check lets this call come after destruct without failing.
	 */
	public void removeRecipeStructureChangeListener(final IRecipeStructureChangeListener listener)
	{
		if (this.changeSupport != null)
		{
			this.changeSupport.removeRecipeStructureChangeListener(listener);
		}
	}

	public void addUndoableEditListener(final UndoableEditListener listener)
	{
		undoSupport.addUndoableEditListener(listener);
	}

	/**
	 * Like the change listener removal, this tolerates a call after destruct.
	 */
	public void removeUndoableEditListener(final UndoableEditListener listener)
	{
		if (this.undoSupport != null)
		{
			undoSupport.removeUndoableEditListener(listener);
		}
	}

	public void beginCombiningUndoableEdits()
	{
		this.undoSupport.beginCombiningUndoableEdits();
	}

	public void endCombiningUndoableEdits()
	{
		this.undoSupport.endCombiningUndoableEdits();
	}

	/**
	 * Maps to ignoring edits in undo support only; change notifications are not affected.
	 */
	public void beginSuppressingUndoableEditEvents()
	{
		this.undoSupport.beginIgnoringUndoableEdits();
	}

	public void endSuppressingUndoableEditEvents()
	{
		this.undoSupport.endIgnoringUndoableEdits();
	}

	public boolean isSuppressingUndoableEditEvents()
	{
		return this.undoSupport.isIgnoringUndoableEdits();
	}

	/**
	 * Each support object is destructed before its field is cleared, and the model reference is
	 * dropped last.
	 */
	public void destruct()
	{
		this.changeSupport.destruct();
		this.changeSupport = null;
		this.undoSupport.destruct();
		this.undoSupport = null;
		this.recipeStructureModel = null;
	}

	/**
	 * Root entities have their S88 edit mode mapped. Any other entity, and also null, yields EDIT.
	 */
	@SuppressWarnings("restriction")
	static RecipeStructureEditMode determineEditMode(IParameterizableEntity rootEntity)
	{
		if (rootEntity instanceof IParameterizableRootEntity)
		{
			// S88 enum instead of Recipe entity enum
			return RecipeStructureEditMode.fromS88EditMode(((IParameterizableRootEntity) rootEntity).getEditMode());
		}
		// no log necessary, just a mismatch of entity types
		return RecipeStructureEditMode.EDIT;
	}

	/**
	 * A root entity gives its structure category and a plain recipe entity gives null. Anything
	 * else throws MESRuntimeException, and a null argument fails with NullPointerException when
	 * getClass is called.
	 */
	@SuppressWarnings("restriction")
	static IS88StructureCategory determineS88StructureCategory(IParameterizableEntity rootEntity)
	{
		if (rootEntity instanceof IParameterizableRootEntity)
		{
			return ((IParameterizableRootEntity) rootEntity).getStructureCategory();
		}
		else if (rootEntity instanceof IRecipeEntity)
		{
			return null;
		}
		else
		{
			throw new MESRuntimeException("unexpected root entity class " + rootEntity.getClass());
		}
	}

	/**
	 * Any element can have its entity replaced, but edit modes and root validation are refreshed
	 * only when the element is the root of its model.
	 */
	static void replaceRecipeEntityInElementInternal(IRecipeElement recipeElement, IParameterizableEntity newEntity)
	{
		((RecipeElement) recipeElement).replaceEntity(newEntity);

		if (recipeElement.isRootElement())
		{
			// set edit mode in recipe structure model after change in root
			// recipe entity
			IRecipeStructureModelImpl recipeStructureModel = (IRecipeStructureModelImpl) recipeElement.getRecipeStructureModel();
			refreshEditModesInternal(recipeStructureModel);

			// set structure category in recipe structure model after change
			// in root recipe entity
			recipeStructureModel.validateRootEntity(recipeElement);
		}
	}

	/**
	 * The model must be an IRecipeStructureModelImpl; otherwise the cast throws
	 * ClassCastException.
	 */
	static void refreshEditModesInternal(IRecipeStructureModel recipeStructureModel)
	{
		((IRecipeStructureModelImpl) recipeStructureModel).refreshEditModes();
	}
}
