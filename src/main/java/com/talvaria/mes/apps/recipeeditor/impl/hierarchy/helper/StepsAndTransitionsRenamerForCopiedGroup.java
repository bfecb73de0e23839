package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.helper;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementGroup;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.expression.TransitionConditionEditor;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.mapping.IRecipeStructureMappingRoot;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.reference.TransitionInRecipeStructure;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphSortUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.SFCGraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCRegularStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStepOrGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertex;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building.ISFCGraphBuilder;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building.UniqueNameProvider;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * Renames steps and transitions in copy of a group in order to resolve name
 * conflicts with existing steps and transitions in the target, not counting
 * the steps and transitions in the group/step to be replaced.
 */
public class StepsAndTransitionsRenamerForCopiedGroup {

    private final ISFCStepOrGroup stepOrGroupToBeReplaced;

    private final IRecipeElementContainer targetParentContainer;

    /**
     * Whether copied elements matching elements of the group to be replaced
     * keep the original names; disabled by default.
     */
    private boolean keepNamesOfElementsWithMatchingOriginalNames;

    // initialized when renaming
    private IRecipeStructureModel copiedGroup;
    private ISFCGraphBuilder graphBuilderOfCopy;
    private RecipeStructureMapping mappingBetweenGroupToBeReplacedAndCopiedGroup;

    // set while renaming
    private Map<ISFCStep, String> oldNameOfStep;


    /**
     * Creates a renamer for the given element and container context which does
     * not yet keep the names of matching elements.
     *
     * @param stepOrGroupToBeReplaced
     *            the step or group in the target which the copy replaces
     * @param targetParentContainer
     *            the container into which the copy is inserted
     */
    public StepsAndTransitionsRenamerForCopiedGroup(ISFCStepOrGroup stepOrGroupToBeReplaced,
                                                    IRecipeElementContainer targetParentContainer) {
        this.stepOrGroupToBeReplaced = stepOrGroupToBeReplaced;
        this.targetParentContainer = targetParentContainer;
        this.keepNamesOfElementsWithMatchingOriginalNames = false;
    }


    /**
     * Enables keeping the names of copied recipe elements whose original name
     * matches the one of the corresponding recipe element in the group to be
     * replaced. Call before calling
     * {@link #renameTopLevelStepsAndTransitionsInCopyOfGroup(IRecipeStructureModel)}.
     */
    public void keepNamesOfElementsWithMatchingOriginalNames() {
        this.keepNamesOfElementsWithMatchingOriginalNames = true;
    }


    /**
     * Renames steps and transitions in a copy of the group which is to be
     * inserted.
     * 
     * @param copiedGroupToBeInserted
     *            whose graph will be modified
     */
    public void renameTopLevelStepsAndTransitionsInCopyOfGroup(IRecipeStructureModel copiedGroupToBeInserted) {
        initialize(copiedGroupToBeInserted);

        graphBuilderOfCopy.beginModification();
        try {
            // Steps are first given throwaway names in their own modification, so that in the
            // second pass giving a step its final name never clashes with a name another copied
            // step still holds. For example, renaming A to B while another step is still called B.
            renameStepsToUniqueDummyNames();
        }
        finally {
            graphBuilderOfCopy.endModification();
        }

        // Step and transition renaming share one modification, which begins only after the
        // throwaway names are in place.
        graphBuilderOfCopy.beginModification();
        try {
            renameSteps();
            renameTransitions();
        }
        finally {
            graphBuilderOfCopy.endModification();
        }

        // Per-call references are dropped. Each call initializes them again, including a fresh
        // mapping.
        cleanUp();
    }


    private void initialize(IRecipeStructureModel copiedGroupToBeInserted) {
        copiedGroup = copiedGroupToBeInserted;
        graphBuilderOfCopy = copiedGroup.getRootElement().getGraphView().getGraphBuilder();
        // The mapping exists only when keeping names is enabled. Otherwise the field stays null,
        // which turns off both keep methods.
        initializeRecipeElementMappingIfNecessary();
    }


    private void initializeRecipeElementMappingIfNecessary() {
        if (keepNamesOfElementsWithMatchingOriginalNames) {
            IRecipeStructureMappingRoot mappedRecipeStructure = RecipeStructureMapping.createMappingRoot(copiedGroup);
            // Keeping names requires the replaced element to be a group. A step here makes this
            // cast throw a ClassCastException.
            ISFCGroup originalGroup = (ISFCGroup) stepOrGroupToBeReplaced;
            IRecipeElementGroup originalRecipeElementGroup = targetParentContainer
                    .getAttachedRecipeElementGroup(originalGroup);
            RecipeStructureMappingRootForGroupUsingOriginalNames originallyMappedRecipeStructure =
                    new RecipeStructureMappingRootForGroupUsingOriginalNames(originalRecipeElementGroup);
            mappingBetweenGroupToBeReplacedAndCopiedGroup =
                    new RecipeStructureMapping(mappedRecipeStructure, originallyMappedRecipeStructure);
            mappingBetweenGroupToBeReplacedAndCopiedGroup.buildRecipeElementAndTransitionMappingByMatchingNames();
        }
    }


    private void renameStepsToUniqueDummyNames() {
        oldNameOfStep = new HashMap<>();
        List<ISFCRegularStep> allStepsInCopy = GraphUtil.getVertices(
                graphBuilderOfCopy.getModel(),
                ISFCRegularStep.class);
        String unusedNamePrefix = getUnusedNamePrefix(allStepsInCopy);
        int nameCounter = 0;
        for (ISFCRegularStep step : allStepsInCopy) {
            // The real name is recorded before it is overwritten, because renameSteps reads old
            // names from this map once the graph holds only throwaway names.
            oldNameOfStep.put(
                    step,
                    graphBuilderOfCopy.getName(step));
            // Pre-increment makes the first throwaway name end in 1.
            String newDummyName = unusedNamePrefix + ++nameCounter;
            graphBuilderOfCopy.setName(
                    step,
                    newDummyName);
        }
    }


    @SuppressFBWarnings("SBSC_USE_STRINGBUFFER_CONCATENATION")
    private String getUnusedNamePrefix(List<ISFCRegularStep> stepsInCopy) {
        ISFCReadableGraphModel graphModelOfCopy = graphBuilderOfCopy.getModel();
        List<String> namesInCopy = stepsInCopy.stream().map(graphModelOfCopy::getName).collect(Collectors.toList());
        String prefix = "_#!_-";
        // The prefix grows until no step name in the copy starts with it, so prefix plus counter
        // can never equal an existing name. For example, a step named "_#!_-3" makes the prefix
        // "_#!_--". The counter keeps the throwaway names distinct from each other.
        while (isPrefixOfSomeName(prefix, namesInCopy)) {
            prefix = prefix + "-";
        }
        return prefix;
    }


    private boolean isPrefixOfSomeName(String prefix, List<String> namesInCopy) {
        return namesInCopy.stream().anyMatch(name -> name.startsWith(prefix));
    }


    private void renameSteps() {
        List<ISFCRegularStep> stepsInCopySorted = getVerticesInCopySorted(ISFCRegularStep.class);
        Collection<String> usedNamesAfterRemoval = getExistingNamesInTargetAfterRemovalOfStepOrGroup(ISFCRegularStep.class);

        // Matched steps get their original names and are removed from the list first. The loop
        // below then renames only the rest and avoids the kept names.
        keepNamesOfMatchingRecipeElementsIfDesired(
                stepsInCopySorted,
                usedNamesAfterRemoval);

        for (ISFCRegularStep stepInCopy : stepsInCopySorted) {
            String oldName = oldNameOfStep.get(stepInCopy);
            String newName;
            // A step keeps its original name whenever the target, after removal, does not use it.
            if (!usedNamesAfterRemoval.contains(oldName)) {
                newName = oldName;
            }
            else {
                newName = UniqueNameProvider.createUniqueNameNew(
                        oldName,
                        64,
                        usedNamesAfterRemoval);
            }
            graphBuilderOfCopy.setName(
                    stepInCopy,
                    newName);
            // Each assigned name is added to the used names so that later steps in the sorted
            // order cannot get it. The left-to-right, top-down order decides which duplicate keeps
            // the plain name.
            usedNamesAfterRemoval.add(newName);
        }
        
    }


    /**
     * Provides all vertices of the given type in the copied structure where the
     * vertices are sorted left to right, top down.
     */
    private <V extends ISFCVertex> List<V> getVerticesInCopySorted(Class<V> vertexClass) {
        ISFCReadableGraphModel graphModelOfCopiedStructure = graphBuilderOfCopy.getModel();
        List<V> verticesInCopySorted = GraphUtil.getVertices(graphModelOfCopiedStructure, vertexClass);
        GraphSortUtil.sortLeftToRightTopDown(verticesInCopySorted, graphModelOfCopiedStructure);
        return verticesInCopySorted;
    }


    /**
     * Gets all currently existing names of the requested type in the target
     * graph editor after removal of the group or step.
     */
    private <V extends ISFCVertex> Collection<String> getExistingNamesInTargetAfterRemovalOfStepOrGroup(
            Class<V> vertexClass) {
        ISFCReadableGraphModel graphModelOfExistingGraph =
                targetParentContainer.getGraphView().getGraphBuilder().getModel();
        List<V> existingVertices = GraphUtil.getVertices(graphModelOfExistingGraph, vertexClass);
        // When a group is replaced, the names of all its vertices, including those in nested
        // groups, become free for the copy. A replaced step frees only its own name, and only when
        // it has the requested vertex type. Asking for transition names therefore frees nothing
        // when a step is replaced.
        if (stepOrGroupToBeReplaced instanceof ISFCGroup) {
            List<V> verticesToBeRemoved = SFCGraphUtil.getAllVerticesInGroupIncludingNestedGroupsSorted(
                    graphModelOfExistingGraph,
                    (ISFCGroup) stepOrGroupToBeReplaced,
                    vertexClass);
            existingVertices.removeAll(verticesToBeRemoved);
        }
        else if (vertexClass.isInstance(stepOrGroupToBeReplaced)) {
            ISFCVertex stepToBeRemoved = (ISFCVertex) stepOrGroupToBeReplaced;
            existingVertices.remove(stepToBeRemoved);
        }
        return existingVertices.stream().map(graphModelOfExistingGraph::getName).collect(Collectors.toList());
    }


    /**
     * Gives each step in the copy whose recipe element is mapped to a recipe
     * element of the group to be replaced the name of that element. Removes
     * such renamed steps from the given list and adds their names to the given
     * collection.
     * 
     * @param stepsInCopy
     *            steps still to be renamed; serves as input and output of this
     *            method
     * @param availableStepNames
     *            names already in use, extended by the kept names
     */
    private void keepNamesOfMatchingRecipeElementsIfDesired(
            List<ISFCRegularStep> stepsInCopy, Collection<String> availableStepNames) {
        // A null mapping means names are not kept, so the list and collection stay unchanged.
        if (mappingBetweenGroupToBeReplacedAndCopiedGroup == null) {
            return;
        }
        for (Iterator<ISFCRegularStep> iter = stepsInCopy.iterator(); iter.hasNext();) {
            ISFCRegularStep stepInCopy = iter.next();
            IRecipeElement recipeElementInCopy = getAttachedRecipeElement(stepInCopy);
            IRecipeElement originalRecipeElement =
                    mappingBetweenGroupToBeReplacedAndCopiedGroup.getMappedElement(recipeElementInCopy);
            if (originalRecipeElement != null) {
                String originalName = originalRecipeElement.getName();
                graphBuilderOfCopy.setName(
                        stepInCopy,
                        originalName);
                availableStepNames.add(originalName);
                // Removing through the iterator lets the caller's list shrink during iteration
                // without a ConcurrentModificationException.
                iter.remove();
            }
        }
    }


    private IRecipeElement getAttachedRecipeElement(ISFCRegularStep stepInCopy) {
        return copiedGroup.getRootElement().getAttachedRecipeElement(stepInCopy);
    }


    private void renameTransitions() {
        List<ISFCTransition> transitionsInCopySorted = getVerticesInCopySorted(ISFCTransition.class);
        Collection<String> availableTransitionNames =
                getExistingNamesInTargetAfterRemovalOfStepOrGroup(ISFCTransition.class);

        keepNamesOfMatchingTransitionsIfDesired(
                transitionsInCopySorted,
                availableTransitionNames);

        for (ISFCTransition transitionInCopy : transitionsInCopySorted) {
            String transitionName = graphBuilderOfCopy.getName(transitionInCopy);
            // Transitions without a name stay unnamed and reserve nothing.
            if (StringUtils.isEmpty(transitionName)) {
                continue;
            }
            String newName;
            // Transitions with the default prefix are always renumbered from their base name
            // without suffix, even when their current name is free.
            if (transitionName.startsWith(TransitionConditionEditor.DEFAULT_TRANSITION_PREFIX)) {
                newName = UniqueNameProvider.createUniqueNameNew(
                        UniqueNameProvider.removeSuffix(transitionName),
                        20,
                        availableTransitionNames);
            }
            else if (!availableTransitionNames.contains(transitionName)) {
                newName = transitionName;
            }
            else {
                newName = UniqueNameProvider.createUniqueNameNew(
                        transitionName,
                        20,
                        availableTransitionNames);
            }
            graphBuilderOfCopy.setName(
                    transitionInCopy,
                    newName);
            availableTransitionNames.add(newName);
        }
    }


    /**
     * Gives each transition in the copy which is mapped to a transition of the
     * group to be replaced the name of that transition. Removes such renamed
     * transitions from the given list and adds their names to the given
     * collection.
     * 
     * @param transitionsToCopy
     *            transitions still to be renamed; serves as input and output
     *            of this method
     * @param availableTransitionNames
     *            names already in use, extended by the kept names
     */
    private void keepNamesOfMatchingTransitionsIfDesired(
            List<ISFCTransition> transitionsToCopy, Collection<String> availableTransitionNames) {
        if (mappingBetweenGroupToBeReplacedAndCopiedGroup == null) {
            return;
        }
        for (Iterator<ISFCTransition> iter = transitionsToCopy.iterator(); iter.hasNext();) {
            ISFCTransition transitionInCopy = iter.next();
            TransitionInRecipeStructure mappedRecipeElement = new TransitionInRecipeStructure(
                    transitionInCopy,
                    copiedGroup.getRootElement());
            TransitionInRecipeStructure originalRecipeElement =
                    mappingBetweenGroupToBeReplacedAndCopiedGroup.getMappedTransition(mappedRecipeElement);
            if (originalRecipeElement != null) {
                String originalName = originalRecipeElement.getName();
                graphBuilderOfCopy.setName(
                        transitionInCopy,
                        originalName);
                // The kept name is reserved so the remaining transitions avoid it.
                availableTransitionNames.add(originalName);
                iter.remove();
            }
        }
    }


    private void cleanUp() {
        copiedGroup = null;
        graphBuilderOfCopy = null;
        mappingBetweenGroupToBeReplacedAndCopiedGroup = null;
    }

}
