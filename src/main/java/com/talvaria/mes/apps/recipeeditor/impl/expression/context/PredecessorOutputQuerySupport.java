package com.talvaria.mes.apps.recipeeditor.impl.expression.context;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.PathToRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.PathToRecipeElementOutput;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.RecipeElementOutputQueryResult;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.RecipeElementOutputQueryResult.ErrorCode;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.RecipeElementOutputQueryResult.QueryError;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.RecipeElementQueryResult;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.RecipeElementWithContextInfo;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.SFCStepWithContextInfo;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer.GraphViewType;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOutput;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.mfc.ReachabilityQuerySupport;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.SFCGraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCNonBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCRegularStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertex;
import com.talvaria.mes.commons.base.ifc.graphalg.BreadthFirstSearch;
import com.talvaria.mes.commons.base.ifc.graphalg.InducedSubgraphOfExplorableGraph;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Support for getting the predecessor of a recipe element plus that output.
 */
public class PredecessorOutputQuerySupport extends RecipeElementQuerySupport {

    /** the possible predecessor {@link ISFCRegularStep}s of the source {@link ISFCNonBranchingPoint} on the phase level */
    private final Map<String, SFCStepWithContextInfo> possiblePredecessorsOfSourcePhaseLevel = new HashMap<>();
    /** the possible predecessor {@link ISFCRegularStep}s of the source {@link ISFCNonBranchingPoint} on the operation level */
    private final Map<String, SFCStepWithContextInfo> possiblePredecessorsOfSourceOperationLevel = new HashMap<>();
    /** the possible predecessor {@link ISFCRegularStep}s of the source {@link ISFCNonBranchingPoint} on the unit procedure level */
    private final Map<String, SFCStepWithContextInfo> possiblePredecessorsOfSourceUnitProcLevel = new HashMap<>();

    /**
     * constructor with parameters
     * 
     * @param sourceVertex
     *            the {@link ISFCNonBranchingPoint} where the displayed graphical expression will be associated
     * @param containerOfSourceVertex
     *            the {@link IRecipeElementContainer} owning the source vertex
     */
    public PredecessorOutputQuerySupport(final ISFCNonBranchingPoint sourceVertex,
            final IRecipeElementContainer containerOfSourceVertex) {
        super(sourceVertex, containerOfSourceVertex);
    }

    /**
     * Builds the support from a recipe element instead of a source vertex and its container.
     */
    public PredecessorOutputQuerySupport(final IRecipeElement sourceRecipeElement) {
        super(sourceRecipeElement);
    }

    /** Clears the cached possible predecessors of all levels. */
    @Override
    public final void refresh() {
        // The maps are final and never null after construction. These checks matter only if
        // refresh runs before this class's field initializers, for example from a superclass
        // constructor.
        if (this.possiblePredecessorsOfSourcePhaseLevel != null) {
            this.possiblePredecessorsOfSourcePhaseLevel.clear();
        }
        if (this.possiblePredecessorsOfSourceOperationLevel != null) {
            this.possiblePredecessorsOfSourceOperationLevel.clear();
        }
        if (this.possiblePredecessorsOfSourceUnitProcLevel != null) {
            this.possiblePredecessorsOfSourceUnitProcLevel.clear();
        }
    }

    /**
     * @param pathToPreviousRecipeElementOutput
     *            path to a recipe element output
     * @return the output (or errors)
     */
    public RecipeElementOutputQueryResult getPredecessorOutput(final PathToRecipeElementOutput pathToPreviousRecipeElementOutput) {
        return followPathToRecipeElementOutput(pathToPreviousRecipeElementOutput);
    }

    /**
     * Queries and validates the recipe element plus the output identified by path ( to the recipe element and the output name).
     * 
     * @param pathToPreviousRecipeElementOutput
     *            path to the recipe element output
     * @return the recipe element output result returned by the query
     */
    private RecipeElementOutputQueryResult followPathToRecipeElementOutput(final PathToRecipeElementOutput pathToPreviousRecipeElementOutput) {
        final PathToRecipeElement pathToPreviousRecipeElement = pathToPreviousRecipeElementOutput.getPathToRecipeElement();

        final RecipeElementQueryResult recipeElementResult = followPathToRecipeElement(pathToPreviousRecipeElement);

        IRecipeElementOutput previousRecipeElementOutput = null;
        final IRecipeElement previousRecipeElement = recipeElementResult.getElement();
        if (previousRecipeElement != null) {
            previousRecipeElementOutput = getOutputOfRecipeElement(previousRecipeElement, pathToPreviousRecipeElementOutput.getOutputDisplayName());
            // If the element exists but lacks the output, the result keeps the element's errors,
            // adds NO_SUCH_OUTPUT and drops the element.
            if (previousRecipeElementOutput == null) {
                final List<QueryError> errors = new ArrayList<>(recipeElementResult.getErrors());
                errors.add(new QueryError(ErrorCode.NO_SUCH_OUTPUT));
                return new RecipeElementOutputQueryResult(errors);
            }
        }

        // If the element was not found, the output stays null and only the element's errors are
        // carried over.
        return new RecipeElementOutputQueryResult(previousRecipeElementOutput, recipeElementResult);
    }

    /**
     * Queries and validates the recipe element identified by the specified path.
     * 
     * @param pathToPreviousRecipeElement
     *            path to the previous recipe element to be evaluated
     * @return The query result: the found element and any errors found on the way.
     */
    private RecipeElementQueryResult followPathToRecipeElement(final PathToRecipeElement pathToPreviousRecipeElement) {

        final IRecipeElementContainer startElementContainer = PathToRecipeElement.calculateContainerOfStartElement(
                getContainerOfSourceVertex(), pathToPreviousRecipeElement);

        // With no start container, the error is reported at the level where the path should have
        // started.
        if (startElementContainer == null) {
            return new RecipeElementQueryResult(ErrorCode.NO_SUCH_STEP, pathToPreviousRecipeElement.getLevelOfStartElement());
        }

        // follow the path

        List<IRecipeElement> elementsOnPath = new ArrayList<>();
        IRecipeElementContainer currentContainer = startElementContainer;
        for (String elementName : pathToPreviousRecipeElement.getPathOfRecipeElementNames()) {
            IRecipeElement childRecipeElement = currentContainer.getChildElementByName(elementName);
            if (childRecipeElement == null) {
                HierarchyLevel levelOfContainedElements = currentContainer.getLevelOfContainedElements();
                // NULL_STEP is reported when the step exists in the graph but has no recipe
                // element. NO_SUCH_STEP is reported when the graph has no such step either.
                if (getRegularStepByName(currentContainer, elementName) != null) {
                    // regular step exists, but not as Recipe Element!
                    return new RecipeElementQueryResult(ErrorCode.NULL_STEP, levelOfContainedElements);
                } else {
                    return new RecipeElementQueryResult(ErrorCode.NO_SUCH_STEP, levelOfContainedElements);
                }
            }
            elementsOnPath.add(childRecipeElement);
            // Each found child becomes the container in which the next name is looked up.
            currentContainer = childRecipeElement;
        }
        // check if the path is minimal and fulfills the predecessor condition

        List<QueryError> errors = checkPath(elementsOnPath);

        // success
        final IRecipeElement lastElementOnPath = elementsOnPath.get(elementsOnPath.size() - 1);

        return new RecipeElementQueryResult(lastElementOnPath, errors);
    }

    private static ISFCRegularStep getRegularStepByName(IRecipeElementContainer recipeElementContainer, String elementName) {
        ISFCGraphModel model = recipeElementContainer.getGraphView().getModel();
        // A container without a graph model has no steps, so the name is reported as NO_SUCH_STEP.
        if (model == null) {
            return null;
        }
        return GraphUtil.getVertexByName(model, ISFCRegularStep.class, elementName);
    }

    /**
     * Checks for errors in the recipe element path specified as list. This means checking
     * <ul>
     * <li>if the path is "minimal"</li>
     * <li>if the first recipe element is a possible predecessor of the source and not executed distributed</li>
     * </ul>
     * Moreover, the path with superfluous path elements is truncated.
     * 
     * @param elementsOnPath
     *            recipe elements on the path
     * @return a list of errors which happened on the way from the source Recipe Element to the destination Recipe Element, 
     * possibly of size zero.
     */
    private List<QueryError> checkPath(List<IRecipeElement> elementsOnPath) {

        // Scanning runs from the deepest element upwards, so the lowest offending level is
        // reported and the truncation below removes as much as possible. Example: with path O1 /
        // P3, where O1 is the source's own operation, the error is at OPERATION and the path is
        // cut to P3.
        QueryError pathNotMinimalError = checkIfPathIsMinimal(elementsOnPath);
        if (pathNotMinimalError != null) {
            // truncate to useful path
            HierarchyLevel errorLevel = pathNotMinimalError.getErrorLevel().get();
            // Elements are removed only from the front. The last element, which is the query
            // target, stays in place as long as the list is not emptied.
            while (!elementsOnPath.isEmpty() && elementsOnPath.get(0).getLevel().isAboveOrEqual(errorLevel)) {
                elementsOnPath.remove(0);
            }
        }
        // on minimal path
        QueryError predecessorOrDistributedExecutionError = checkPredecessorAndDistributedExecutionConditions(elementsOnPath);
        if (predecessorOrDistributedExecutionError != null) {
            // error
            return pathNotMinimalError != null ? Arrays.asList(predecessorOrDistributedExecutionError, pathNotMinimalError)
                    : Collections.singletonList(predecessorOrDistributedExecutionError);
        } else {
            return pathNotMinimalError != null ? Collections.singletonList(pathNotMinimalError) : Collections.emptyList();
        }
    }

    /**
     * <p>
     * Checks whether the path of recipe elements specified as list is minimal in the sense that the following condition holds:
     * </p>
     * The recipe element path is "minimal", if it does not pass through the ancestor container of the source on one of the
     * "lower levels".
     * 
     * @param elementsOnPath
     *            recipe elements on the path
     * @return a {@link QueryError} describing the problem, <code>null</code> if no such error exists
     */
    private QueryError checkIfPathIsMinimal(List<IRecipeElement> elementsOnPath) {

        // go from lower levels to upper levels
        for (int i = elementsOnPath.size() - 2; i >= 0; i--) {
            IRecipeElement rootElement = elementsOnPath.get(i);
            HierarchyLevel levelOfChildren = rootElement.getLevel();
            // The path is not minimal when an element on it is the source's own ancestor container
            // for that level. The path should then start inside that container instead.
            if (ObjectUtilsEx.isSame(rootElement, getContainerOfSourceVertex().getAncestorContainerWithStepsOnLevel(levelOfChildren.getLevelBelow()))) {
                // invalid superfluous level
                return new QueryError(ErrorCode.PATH_NOT_MINIMAL, levelOfChildren);
            }
        }
        return null;
    }

    /**
     * <p>
     * Checks whether the Recipe Element path passes the conditions
     * </p>
     * <ul>
     * <li>that the first recipe element is one of the possible predecessors of the source element</li>
     * <li>that that predecessor is not executed distributed</li>
     * </ul>
     * Violations are reported as errors.
     * 
     * @param elementsOnMinimalPath
     *            the recipe element path to be checked
     * @return an {@link QueryError} describing the problem (error level equals the level of the first recipe element),
     *         <code>null</code> if no such error exists
     */
    private QueryError checkPredecessorAndDistributedExecutionConditions(List<IRecipeElement> elementsOnMinimalPath) {

        IRecipeElement previousRecipeElement = elementsOnMinimalPath.get(0);
        HierarchyLevel levelOfPredecessor = previousRecipeElement.getLevel();

        final Map<String, SFCStepWithContextInfo> possiblePredecessors = getPossiblePredecessorStepsOfSourceOnLevel(levelOfPredecessor);

        // The candidate is matched against the predecessors by name only.
        if (possiblePredecessors.containsKey(previousRecipeElement.getName())) {
            // match

            // valid predecessor, now check if NOT distributed execution

            if (isDistributedExecution(previousRecipeElement)) {
                // distributed !!!
                return new QueryError(ErrorCode.PREDECESSOR_DISTRIBUTED, levelOfPredecessor);
            } else {
                // valid predecessor
                return null;
            }

        } else {
            // invalid predecessor!!!
            return new QueryError(ErrorCode.NO_PREDECESSOR, levelOfPredecessor);
        }
    }

    /**
     * @param level hierarchy level
     * @return the map of possible predecessor {@link ISFCRegularStep}s, indexed by name 
     */
    private Map<String, SFCStepWithContextInfo> getPossiblePredecessorStepsOfSourceOnLevel(final HierarchyLevel level) {

        IRecipeElementContainer sourceContainerOnLevel = getContainerOfSourceVertex().getAncestorContainerWithStepsOnLevel(level);
        // On the top component view no step has predecessors, even for levels below the component
        // level.
        if (sourceContainerOnLevel == null || sourceContainerOnLevel.getGraphViewType() == GraphViewType.TOP_COMPONENT_VIEW) {
            return Collections.emptyMap();
        }
        Map<String, SFCStepWithContextInfo> possiblePredecessorsMap;
        switch (level) {
            case PHASE:
                possiblePredecessorsMap = this.possiblePredecessorsOfSourcePhaseLevel;
                break;
            case OPERATION:
                possiblePredecessorsMap = this.possiblePredecessorsOfSourceOperationLevel;
                break;
            case UNIT_PROCEDURE:
                possiblePredecessorsMap = this.possiblePredecessorsOfSourceUnitProcLevel;
                break;
            // Only these three levels have a cache. Any other level yields no predecessors.
            default:
                return Collections.emptyMap();
        }
        // An empty map is treated as not yet computed. A level whose result really is empty is
        // therefore recalculated on every call.
        if (possiblePredecessorsMap.isEmpty()) {
            // now the predecessors have to be calculated
            calculatePossiblePredecessorStepsOfSource(level, possiblePredecessorsMap);
        }
        return possiblePredecessorsMap;
    }

    
    /**
     * Determines all possible predecessor steps of the source element which are located on the given level.
     * 
     * @param level
     *            the level on which the predecessors are located
     * @param possiblePredecessors
     *            stores data about predecessor steps which were found on the level given
     */
    private void calculatePossiblePredecessorStepsOfSource(final HierarchyLevel level, 
            final Map<String, SFCStepWithContextInfo> possiblePredecessors) {

        // the currently used source vertex is used to go up through the hierarchy
        ISFCNonBranchingPoint sourceVertex = getSourceVertex();
        // the currently selected source element is used to access the predecessors through the graph structure
        IRecipeElementContainer sourceContainerOnLevel = getContainerOfSourceVertex();
        // starting with the source vertex on the source level, the current source vertex and source container are moved upwards
        // to the given level
        while (sourceContainerOnLevel.getLevelOfContainedElements().isBelowOrEqual(level)) {
            // special handling for component level
            if (sourceContainerOnLevel.getGraphViewType() == GraphViewType.TOP_COMPONENT_VIEW) {
                // no predecessors on the top level,
                // even when level below the component level are involved
                break;
            }
            // Once the requested level is reached, the search stops. If the start container
            // already holds elements above that level, the loop never runs and the map stays
            // empty.
            if (sourceContainerOnLevel.getLevelOfContainedElements().equals(level)) {
                // level reached
                calculatePossiblePredecessorStepsOfSource(sourceVertex, sourceContainerOnLevel, 
                        possiblePredecessors);
                break;
            } else {
                // move one level up: the step of the container in its parent becomes the source vertex
                sourceVertex = sourceContainerOnLevel.getStepInParent();
                sourceContainerOnLevel = sourceContainerOnLevel.getContainer();
            }
        }
    }

    /**
     * Determines all possible predecessor steps of the source element based on its start vertex and returns its reachable predecessors 
     * with additional flags.
     * 
     * @param sourceVertex the current source vertex
     * @param sourceContainerOnLevel the container of the source vertex
     * @param possiblePredecessors stores data about predecessor steps which were found on the source level
     */
    private void calculatePossiblePredecessorStepsOfSource(final ISFCNonBranchingPoint sourceVertex, final IRecipeElementContainer sourceContainerOnLevel,
            final Map<String, SFCStepWithContextInfo> possiblePredecessors) {
        if (sourceVertex == null || sourceContainerOnLevel == null) {
            // step in parent might be null
            return;
        }
        ISFCGraphModel graphModel = sourceContainerOnLevel.getGraphView().getModel();
        Collection<ISFCVertex> possiblePredecessorVertices = 
                ReachabilityQuerySupport.getPossiblePredecessors(sourceVertex, graphModel);
        determinePredecessorStepsFromThePredecessorVertices(graphModel, possiblePredecessorVertices, 
                possiblePredecessors);
        // Parallel steps are added last. A step found both ways is overwritten and keeps only the
        // parallel flag.
        determineAndAddParallelSteps(sourceVertex, sourceContainerOnLevel, graphModel, possiblePredecessors);
    }

    /**
     * @param graphModel graph model
     * @param possiblePredecessorVertices possible predecessor vertices on the level
     * @param possiblePredecessorSteps map of possible predecessor {@link ISFCRegularStep}s, indexed by name
     */
    private void determinePredecessorStepsFromThePredecessorVertices(ISFCGraphModel graphModel,
            Collection<ISFCVertex> possiblePredecessorVertices, 
            Map<String, SFCStepWithContextInfo> possiblePredecessorSteps) {
        for (ISFCVertex possiblePredecessorVertex : possiblePredecessorVertices) {
            // Only regular steps count; other vertex kinds are skipped. A later step with the same
            // name replaces an earlier one.
            if (possiblePredecessorVertex instanceof ISFCRegularStep) {
                // direct predecessor
                ISFCStep possiblePredecessorStep = (ISFCStep) possiblePredecessorVertex;
                possiblePredecessorSteps.put(graphModel.getName(possiblePredecessorStep), 
                        new SFCStepWithContextInfo(possiblePredecessorStep));
            }
        }
    }

    /**
     * Adds the parallel {@link ISFCRegularStep}s at the source level to the given map.
     * 
     * @param startVertex source start vertex
     * @param graphContainer graph container
     * @param graphModel graph model
     * @param possiblePredecessorsMap map of possible predecessor {@link ISFCRegularStep}s, indexed by name
     */
    private void determineAndAddParallelSteps(ISFCNonBranchingPoint startVertex, IRecipeElementContainer graphContainer,
            ISFCGraphModel graphModel, Map<String, SFCStepWithContextInfo> possiblePredecessorsMap) {
        for (ISFCRegularStep parallelStep : determineParallelRegularSteps(startVertex, graphContainer, graphModel, 
                possiblePredecessorsMap)) {
            possiblePredecessorsMap.put(graphModel.getName(parallelStep), new SFCStepWithContextInfo(parallelStep, true));
        }
    }
    
    /**
     * @param recipeElement recipe element which is or contains the output
     * @param outputDisplayName the display name of the output
     * @return the output of the recipe element with the given name, <code>null</code> if such an output does not exist
     */
    private IRecipeElementOutput getOutputOfRecipeElement(final IRecipeElement recipeElement, final String outputDisplayName) {

        for (IRecipeElementOutput currOutput : recipeElement.getOutputs()) {
            // The first output with a matching display name wins.
            if (ObjectUtilsEx.areEqual(outputDisplayName, currOutput.getDisplayName())) {
                // found
                return currOutput;
            }
        }
        // output not found
        return null;
    }

    /**
     * @param levelForExpression level on which the expression accessing the outputs of the previous recipe elements has to be located
     * @return the possible predecessor {@link RecipeElementWithContextInfo}s
     */
    public List<RecipeElementWithContextInfo> getPossiblePredecessorRecipeElements(final HierarchyLevel levelForExpression) {

        // Levels above the unit procedure never have predecessors.
        if (levelForExpression.isAbove(HierarchyLevel.UNIT_PROCEDURE)) {
            // no predecessors on levels above
            return Collections.emptyList();
        }

        final Map<String, SFCStepWithContextInfo> possiblePredecessors = getPossiblePredecessorStepsOfSourceOnLevel(levelForExpression);
        final IRecipeElementContainer predecessorContainer = getContainerOfSourceVertex().getAncestorContainerWithStepsOnLevel(levelForExpression);

        // remove invalid entries (steps not corresponding to a Recipe Element, steps executed distributedly)
        List<RecipeElementWithContextInfo> possibleRecipeElements = new ArrayList<>();
        for (SFCStepWithContextInfo stepWithContextInfo : possiblePredecessors.values()) {
            // When predecessorContainer is null, the map above is empty, so this loop never runs.
            IRecipeElement stepAttachedRecipeElement = predecessorContainer.getAttachedRecipeElement(stepWithContextInfo.getSfcStep());
            if (stepAttachedRecipeElement != null && !isDistributedExecution(stepAttachedRecipeElement)) {
                possibleRecipeElements.add(new RecipeElementWithContextInfo(stepAttachedRecipeElement, stepWithContextInfo));
            }
        }
        return possibleRecipeElements;
    }

    /**
     * @param currentElement the last recipe element on this reference path, obtained from the context of the currently edited expression
     * @return the possible next recipe elements to the given reference path
     */
    public List<IRecipeElement> getPossibleRecipeElementsForContinuingReferencePath(IRecipeElement currentElement) {
        List<IRecipeElement> nextElementCandidates = new ArrayList<>();
        // allow only nested steps without distributed execution
        for (IRecipeElement nextElementCandidate : currentElement.getChildren()) {
            // Children executed distributed are not offered as path continuations.
            if (!isDistributedExecution(nextElementCandidate)) {
                nextElementCandidates.add(nextElementCandidate);
            }
        }
        return nextElementCandidates;
    }
    
    /**
     * @param recipeElements list of recipe elements which will be possible targets of the reference paths used in an expression
     * @return if one of the given recipe elements represents
     *         a definitive predecessor element on the same hierarchy level
     */
    public boolean containsDefinitivePredecessorRecipeElement(final Collection<IRecipeElement> recipeElements) {
        List<ISFCVertex> startVertices = new ArrayList<>();
        for (IRecipeElement recipeElement : recipeElements) {
            ISFCStep startVertex = recipeElement.getStepInParent();
            // The source's own step is left out so that a self-reference does not count as a
            // predecessor.
            if (!ObjectUtilsEx.isSame(startVertex, getSourceVertex())) {
                startVertices.add(startVertex);
            }
        }
        return containsDefinitivePredecessorVertex(startVertices);
    }
    
    /**
     * @param vertices list of vertices which will be possible targets of a reference path used in an expression
     * @return if one of the given vertices represents a definitive predecessor vertex on the same hierarchy level
     */
    private boolean containsDefinitivePredecessorVertex(final Collection<ISFCVertex> vertices) {

        final ISFCGraphModel containerModel = getContainerOfSourceVertex().getGraphView().getModel();
        final ISFCStep startStepOfContainer = SFCGraphUtil.getStartStep(containerModel);

        // check if there is a path from the start step to the source vertex
        if (!BreadthFirstSearch.canReach(containerModel, startStepOfContainer, getSourceVertex())) {
            // source vertex not reachable from the start step
            return false;
        }

        // check if one of the startVertices is fulfilling the necessary condition
        if (vertices.contains(startStepOfContainer)) {
            return true;
        }

        // Special case: startVertex == sourceVertex representing a self-referencing reference
        final Collection<ISFCVertex> targetVertices;
        // If the source vertex itself were removed, it would always be unreachable and the check
        // would wrongly succeed. So it is dropped from the removal set and only the other vertices
        // are tested.
        if (vertices.contains(getSourceVertex())) {
            targetVertices = new ArrayList<>(vertices);
            targetVertices.remove(getSourceVertex());
        } else {
            // Definitive means every path from the start step to the source vertex passes through
            // one of the given vertices. Removing them from the graph and finding the source
            // unreachable proves this.
            targetVertices = vertices;
        }

        // check if the container has paths to the source vertex which do not pass one of the predecessors;
        // if there is still a path from the start to the source vertex the source vertex cannot be the last one
        return !BreadthFirstSearch.canReach(InducedSubgraphOfExplorableGraph.createSubGraphInducedByVertexRemovals(containerModel,
                targetVertices), startStepOfContainer, getSourceVertex());
    }

    

}
