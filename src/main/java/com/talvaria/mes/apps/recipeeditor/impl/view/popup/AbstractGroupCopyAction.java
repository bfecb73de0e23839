package com.talvaria.mes.apps.recipeeditor.impl.view.popup;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementGroup;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.util.SFCEditorUtility;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.BlackBoxGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCElement;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCRegularStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStepOrGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertexOrGroup;
import com.talvaria.mes.commons.base.ifc.graphalg.ConnectedComponents;
import com.talvaria.mes.commons.base.ifc.graphalg.IExplorableGraphModel;
import com.talvaria.mes.commons.base.ifc.graphalg.InducedSubgraphOfExplorableGraphByPredicates;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base class for copying either an UP or OP as container
 */
abstract class AbstractGroupCopyAction extends AbstractSFCPopupAction
{
	private static final long serialVersionUID = 1L;
	private static final Log LOGGER = LogFactory.getLog(AbstractGroupCopyAction.class);

	public AbstractGroupCopyAction(String theActionId)
	{
		super(theActionId);
	}

	/**
	 * Checks, if one or more SFC elements or groups are selected and if they can
	 * be copied as higher level CBB.
	 * 
	 * @param isCopyingAsUpLevelCbb
	 *            If true, copy needs to be possible as UP level CBB, otherwise
	 *            as OP level CBB
	 * @return true, if the selected elements and groups form a valid subgraph
	 *         that can be copied, otherwise false
	 */
	protected boolean canSelectedElementsAndGroupsBeCopiedAsHigherLevelCBB(boolean isCopyingAsUpLevelCbb)
	{
		// Cheap checks on hierarchy level and shared parent run before any subgraph is built. The
		// subgraph at 71 takes its container from the first selected element's parent, so it is
		// only meaningful once all selected cells share that parent.
		if (!canSelectableElementsBeCopiedAsHigherLevelCBB(isCopyingAsUpLevelCbb))
		{
			if (LOGGER.isDebugEnabled())
			{
				LOGGER.debug(buildDebugLogMessage(false, "element can NOT be selectable copied as higher level CBB"));
			}
			return false;
		}
		else if (!checkIfAllVerticesAndGroupsHaveSameParent())
		{
			if (LOGGER.isDebugEnabled())
			{
				LOGGER.debug(buildDebugLogMessage(false, "all vertices and groups have NOT same parent"));
			}
			return false;
		}
		// Every later check works on this subgraph. Connectivity comes first, so a single source
		// and a single sink mean one entry and one exit for the whole selection.
		IExplorableGraphModel inducedSubGraphModel = getInducedSubGraphModelFromSelectedVerticesAndGroups();
		if (!ConnectedComponents.isConnected(inducedSubGraphModel))
		{
			if (LOGGER.isDebugEnabled())
			{
				LOGGER.debug(buildDebugLogMessage(false, "NOT connected"));
			}
			return false;
		}
		else if (!checkIfStartOfSubGraphIsValid(inducedSubGraphModel))
		{
			if (LOGGER.isDebugEnabled())
			{
				LOGGER.debug(buildDebugLogMessage(false, "start of subgraph is NOT valid"));
			}
			return false;
		}
		else if (!checkIfEndOfSubGraphIsValid(inducedSubGraphModel))
		{
			if (LOGGER.isDebugEnabled())
			{
				LOGGER.debug(buildDebugLogMessage(false, "end of subgraph is NOT valid"));
			}
			return false;
		}
		else if (!checkIfBranchingPointsOfSubGraphAreValid(inducedSubGraphModel))
		{
			if (LOGGER.isDebugEnabled())
			{
				LOGGER.debug(buildDebugLogMessage(false, "branching points of subgraph are NOT valid"));
			}
			return false;
		}
		else if (!checkIfNotJustASingleDummyStepIsSelected(inducedSubGraphModel))
		{
			if (LOGGER.isDebugEnabled())
			{
				LOGGER.debug(buildDebugLogMessage(false, "single dummy step is selected"));
			}
			return false;
		}
		return true;
	}

	/**
	 * Checks, if the selectable SFC elements (i.e. root elements contained in
	 * the sequence container) can be copied to a higher level CBB
	 * 
	 * @param isUpOrOp
	 *            If true, copy to UP level, otherwise to OP level
	 * @return true, if the element can be copied to the higher level, otherwise
	 *         false
	 */
	private boolean canSelectableElementsBeCopiedAsHigherLevelCBB(boolean isUpOrOp)
	{
		// true selects UNIT_PROCEDURE and false selects OPERATION as the highest level the copied
		// elements may have.
		final HierarchyLevel theSupportedHigherLevel = isUpOrOp ? HierarchyLevel.UNIT_PROCEDURE : HierarchyLevel.OPERATION;
		IRecipeElementContainer recipeElementContainer = getRecipeElementContainerForSFCGraph();
		HierarchyLevel levelOfContainedElements = recipeElementContainer.getLevelOfContainedElements();
		HierarchyLevel defaultContextRootLevel = recipeElementContainer.getRecipeStructureModel().getRootLevel();

		// The contained elements must be strictly below the structure's root level and at or below
		// the target level. Elements of a system building block are never copyable.
		return (levelOfContainedElements.isBelow(defaultContextRootLevel)
				&& levelOfContainedElements.isBelowOrEqual(theSupportedHigherLevel)
				&& !recipeElementContainer.getRecipeStructureModel().isSystemBuildingBlock());
	}

	/**
	 * Creates an {@link IExplorableGraphModel} for the subgraph of the SFC graph
	 * model that is induced by the selected vertices and groups.
	 * 
	 * @return the subgraph as explorable graph model
	 */
	protected IExplorableGraphModel getInducedSubGraphModelFromSelectedVerticesAndGroups()
	{
		List<ISFCVertexOrGroup> selectedVerticesAndGroups = getSelectedVerticesAndGroups();

		ISFCGraphModel theSFCGraphModel = getSFCGraph().getModel();
		// With an empty selection the container is null. Otherwise the first element's parent
		// stands for the parent of all of them.
		ISFCGroup container = selectedVerticesAndGroups.isEmpty() ? null
				: (ISFCGroup) theSFCGraphModel.getParent(selectedVerticesAndGroups.get(0));
		return InducedSubgraphOfExplorableGraphByPredicates
				.createSubGraphInducedByVertices(new BlackBoxGraphModel(theSFCGraphModel, container), selectedVerticesAndGroups);
	}

	private List<ISFCVertexOrGroup> getSelectedVerticesAndGroups()
	{
		// Only vertices and groups pass the filter, so selected edges are dropped here. They come
		// back through the induced subgraph.
		return ((List<?>) getSFCGraph().getSelectedCells()).stream().filter(cell -> cell instanceof ISFCVertexOrGroup)
				.map(vertex -> (ISFCVertexOrGroup)vertex).collect(Collectors.toList());
	}

	private boolean checkIfAllVerticesAndGroupsHaveSameParent()
	{
		ISFCGraphModel theSFCGraphModel = getSFCGraph().getModel();
		// An empty selection yields a set of size 0 and fails, just as parents spread over 2 or
		// more groups do.
		return getSelectedVerticesAndGroups().stream().map(vertex -> (ISFCElement) theSFCGraphModel.getParent(vertex))
				.collect(Collectors.toSet()).size() == 1;
	}

	private boolean checkIfStartOfSubGraphIsValid(IExplorableGraphModel subGraphModel)
	{
		return checkIfSourcesOrSinksAreAllowedForGroups(GraphUtil.getSources(subGraphModel));
	}

	private boolean checkIfSourcesOrSinksAreAllowedForGroups(List<ISFCVertexOrGroup> sourcesOrSinks)
	{
		// Exactly one source (or sink) is allowed. It must be a step or a group, and a step must
		// be a regular step. Two sources, or a lone branching point, fail.
		boolean isStartOfSubGraphValid = sourcesOrSinks.size() == 1 && sourcesOrSinks.get(0) instanceof ISFCStepOrGroup;
		if (isStartOfSubGraphValid && sourcesOrSinks.get(0) instanceof ISFCStep)
		{
			isStartOfSubGraphValid = sourcesOrSinks.get(0) instanceof ISFCRegularStep;
		}
		return isStartOfSubGraphValid;
	}

	private boolean checkIfEndOfSubGraphIsValid(IExplorableGraphModel subGraphModel)
	{
		return checkIfSourcesOrSinksAreAllowedForGroups(GraphUtil.getSinks(subGraphModel));
	}

	private boolean checkIfBranchingPointsOfSubGraphAreValid(IExplorableGraphModel subGraphModel)
	{
		// A selected branching point must keep all of its edges inside the selection. Example: a
		// divergence with 3 edges where only 2 targets are selected has degree 2 in the subgraph
		// and 3 in the graph, so it is rejected.
		for (ISFCBranchingPoint branchingPoint : GraphUtil.getVertices(subGraphModel, ISFCBranchingPoint.class))
		{
			if (GraphUtil.getDegree(subGraphModel, branchingPoint) != GraphUtil.getDegree(getSFCGraph().getModel(), branchingPoint))
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * Check, that not just a single step without attached recipe element
	 * (dummy step) is selected.
	 * 
	 * @param inducedSubGraphModel
	 *            the induced sub graph model
	 * @return true, if single dummy step is NOT selected
	 */
	private boolean checkIfNotJustASingleDummyStepIsSelected(IExplorableGraphModel inducedSubGraphModel)
	{
		// Only a selection of exactly one element is examined. A single group, or any larger
		// selection, passes.
		List<ISFCVertexOrGroup> selectedElements = GraphUtil.getVertices(inducedSubGraphModel, ISFCVertexOrGroup.class);
		if (selectedElements.size() == 1)
		{
			ISFCVertexOrGroup singleSelectedElement = selectedElements.get(0);
			if (singleSelectedElement instanceof ISFCStep)
			{
				ISFCStep step = (ISFCStep) singleSelectedElement;
				// A lone step with no attached recipe element is rejected.
				return getRecipeElementContainerForSFCGraph().getAttachedRecipeElement(step) != null;
			}
		}
		return true;
	}

	protected Optional<IRecipeElementGroup> getSelectedRecipeElementGroupInSFCGraph()
	{
		return Optional.ofNullable(SFCEditorUtility.getSelectedRecipeElementGroup(getSFCGraph()));
	}

	protected IRecipeStructureModel copyInducedSubGraphAsHigherLevelSubStructure()
	{
		IExplorableGraphModel inducedVerticesAndEdgesSubGraphModel = getInducedSubGraphModelFromSelectedVerticesAndGroups();
		// The vertices and the induced edges are both handed to the copy, so connections inside
		// the selection are kept.
		List copyCells = GraphUtil.getVerticesAndEdges(inducedVerticesAndEdgesSubGraphModel);
		IRecipeElementContainer recipeElementContainer = getRecipeElementContainerForSFCGraph();

		return recipeElementContainer.getRecipeStructureModel().copySubstructure(recipeElementContainer, copyCells);
	}
}
