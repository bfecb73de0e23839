package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.mfc;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IExecutionPath;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphSortUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.SFCExecutionPathsFinder;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.SFCGraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCRegularStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Implementation of execution paths with information about what recipe elements were visited on the path and
 * which transitions following a selection fork (XOR split) were taken on the path.
 */
public class ExecutionPath implements IExecutionPath {

	// ---------------------------------------------------------------------------------------------------------------
	// Fields
	// ---------------------------------------------------------------------------------------------------------------

	/** 
	 * The recipe elements attached to the {@link ISFCRegularStep regular SFC steps} visited on the path.
	 */
	private final Set<IRecipeElement> visitedRecipeElements;
	
	/**
	 * The visited transitions directly following a selection fork, sorted top-down and left to right.
	 */
	private final List<ISFCTransition> selectionTransitions;

	private ExecutionPath(Collection<IRecipeElement> recipeElementsOnPath, List<ISFCTransition> theSelectionTransitions) {
		
		// The elements are copied into a set, so a step reached twice counts once and isVisiting
		// is a hash lookup. The transition list is kept as passed, not copied.
		visitedRecipeElements = new HashSet<>(recipeElementsOnPath);
		selectionTransitions = theSelectionTransitions;
	}
	
	public Collection<IRecipeElement> getVisitedRecipeElements() {
		
		// Read-only view backed by the internal set.
		return Collections.unmodifiableSet(visitedRecipeElements);
	}
	
	@Override
	public boolean isVisiting(IRecipeElement recipeElement) {
		
		return visitedRecipeElements.contains(recipeElement);
	}
	
	@Override
	public List<ISFCTransition> getSelectionTransitions() {
		
		return Collections.unmodifiableList(selectionTransitions);
	}

	@Override
	public String toString() {

		return this.getClass().getName() + ": " + visitedRecipeElements;
	}
	
	// --------------------------------------------------------------------------------------------------------------- 
	// IExecutionPath factories
	// ---------------------------------------------------------------------------------------------------------------

	/**
	 * Creates execution path from SFC execution path and the procedure to which the SFC path belongs.
	 * 
	 * @param sfcExecutionPath SFC path on the procedure graph model.
	 * @param containerOfSFCPath Procedure to which the SFC path belongs.
	 * 
	 * @return An execution with information about visited recipe elements and selection transitions that were chosen on the
	 * path.
	 */
	static IExecutionPath create(SFCExecutionPathsFinder.ISFCExecutionPath sfcExecutionPath,
			IRecipeElementContainer containerOfSFCPath) {

		// Only regular steps carry recipe elements. Transitions and other vertices are dropped
		// here.
		final List<IRecipeElement> recipeElementsOnPath =	
			sfcExecutionPath
				.getVisitedVertices()
				.filter(sfcVertex -> sfcVertex instanceof ISFCRegularStep)
				.map(sfcStep -> containerOfSFCPath.getAttachedRecipeElement((ISFCRegularStep) sfcStep))
				.collect(Collectors.toList());
		
		final ISFCGraphModel model = containerOfSFCPath.getGraphView().getModel();
		// The raw cast is needed because the stream yields vertices, and the filter keeps only
		// transitions. A transition qualifies when its predecessor is a selection fork, that is
		// the first transition of each chosen alternative.
		final List<ISFCTransition> selectionTransitions =
				(List) sfcExecutionPath
					.getVisitedVertices()
					.filter(sfcVertex -> SFCGraphUtil.isTransition(sfcVertex) && 
							SFCGraphUtil.isSelectionFork(GraphUtil.getPredecessor(model, sfcVertex)))
					.collect(Collectors.toList());
					
		// Sorting in place by layout makes the order independent of visit order, so two paths
		// choosing the same branches give equal lists.
		GraphSortUtil.sortTopDownLeftToRight(selectionTransitions, model);
		
		return new ExecutionPath(recipeElementsOnPath, selectionTransitions);
	}

	/**
	 * Creates execution path from procedure, which can't have any selection, i.e. paths with conditional (exclusive)
	 * branching (XOR split with transitions).
	 * 
	 * <p>Such a path consists of all elements in the given container.
	 * 
	 * @param containerOfSFCPath Container for which execution path should be created.
	 * 
	 * @return An execution with information about visited recipe elements that does not specify any selection
	 * transitions.
	 */
	static IExecutionPath createPathNoXOR(IRecipeElementContainer containerOfSFCPath) {

		// Every child of the container counts as visited, and no selection transition is recorded.
		return new ExecutionPath(containerOfSFCPath.getChildren(), Collections.emptyList());
	}
}
