package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.IRecipeStructureComparisonResultsCollector;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.mapping.IMappingCollector;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.mapping.SFCGraphModelMapper;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.property.SFCTransitionPropertyComparator;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.helper.SFCTransitionAttributes;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.SFCGraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.SFCReadableGraphModelWithSortedIteration;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.mapping.SFCGraphModelToSFCGraphModelMapping;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.BranchingPointType;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCNonBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCSimultaneousBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * Compares two SFC graph models in four ordered passes: map named steps, compare mapped
 * transitions, compare successors of mapped steps, and compare the order of simultaneous-fork
 * branches. Every result goes to the collector. The mapping is an instance field replaced on each
 * call, so one instance must not run two comparisons at the same time.
 */
public class SFCGraphModelComparator
{
    private final ISFCGraphComparisonResultsCollector comparisonResultsCollector;

    private final SFCTransitionPropertyComparator transitionPropertyComparator;

    /**
     * Created anew in each compareGraphModels call. The left and right getters read it, so they
     * only work once a comparison has started.
     */
    private SFCGraphModelToSFCGraphModelMapping graphModelMapping;

    /**
     * Language-independent names for unnamed start and end steps. Comparison keys use them so that
     * matching does not depend on the display locale.
     */
    public final static String START_STEP_MARKER = "{START}";
    public final static String END_STEP_MARKER = "{END}";

    public SFCGraphModelComparator(ISFCGraphComparisonResultsCollector resultsCollector)
    {
        comparisonResultsCollector = resultsCollector;
        transitionPropertyComparator = new SFCTransitionPropertyComparator(resultsCollector);
    }

    /**
     * Gets the left graph model in the comparison
     */
    private ISFCReadableGraphModel getLeftGraphModel()
    {
        return graphModelMapping.getSourceGraph();
    }

    /**
     * Gets the right graph model in the comparison
     */
    private ISFCReadableGraphModel getRightGraphModel()
    {
        return graphModelMapping.getTargetGraph();
    }

    public void compareGraphModels(ISFCReadableGraphModel leftGraphModel, ISFCReadableGraphModel rightGraphModel)
    {

        // Both models are wrapped so every later pass iterates their vertices in sorted order
        // rather than in the model's own order.
        leftGraphModel = new SFCReadableGraphModelWithSortedIteration(leftGraphModel);
        rightGraphModel = new SFCReadableGraphModelWithSortedIteration(rightGraphModel);

        // The mapping must exist before the mapper runs, because
        // SFCGraphModelMappingCollector.addMapping writes into it. The later passes visit only
        // mapped cells, so mapping has to come first.
        graphModelMapping = new SFCGraphModelToSFCGraphModelMapping(leftGraphModel, rightGraphModel);

        // Map all named non-branching points of both graph models to each other.
        mapNamedNonBranchingPoints();

        // Compare the properties of all mapped transitions
        compareTransitionProperties();

        // Do a structure comparison of all successor relations of the mapped non-branching points
        compareGraphStructureSuccessors();

        // Do a layout comparison related to the order of arrangement.
        compareGraphLayout();
    }

    /**
     * Maps all non-branching points between the graph models.
     */
    private void mapNamedNonBranchingPoints()
    {
        // The mapper reports through the inner collector. That collector both forwards to the
        // results collector and fills graphModelMapping.
        SFCGraphModelMapper graphModelMapper = new SFCGraphModelMapper(new SFCGraphModelMappingCollector());

        graphModelMapper.mapGraphs(getLeftGraphModel(), getRightGraphModel());
    }


    /**
     * Compare properties of transitions which have been mapped.
     */
    private void compareTransitionProperties()
    {
        // Only transitions mapped on both sides are compared. Unmapped ones were already reported
        // by the mapper.
        Collection<ISFCTransition> mappedTransitions = graphModelMapping.getMappedSourceCells(ISFCTransition.class);
        for ( ISFCTransition leftTransition : mappedTransitions ) {
            ISFCTransition rightTransition = (ISFCTransition) graphModelMapping.getMappedVertex(leftTransition);

            // Each transition's attributes are read from its own graph model.
            SFCTransitionAttributes leftTransitionAttributes = SFCTransitionAttributes.readAttributes(getLeftGraphModel(), leftTransition);
            SFCTransitionAttributes rightTransitionAttributes = SFCTransitionAttributes.readAttributes(getRightGraphModel(), rightTransition);

            transitionPropertyComparator.compareTransitionProperties(leftTransition, leftTransitionAttributes,
                                                                     rightTransition, rightTransitionAttributes);
        }
    }


    /**
     * Compares the successors of all mapped non-branching points
     */
    private void compareGraphStructureSuccessors()
    {
        Collection<ISFCNonBranchingPoint> leftVertices = graphModelMapping.getMappedSourceCells(ISFCNonBranchingPoint.class);
        for ( ISFCNonBranchingPoint leftVertex : leftVertices ) {
            ISFCNonBranchingPoint rightVertex = (ISFCNonBranchingPoint) graphModelMapping.getMappedVertex(leftVertex);

            compareSuccessorsOfVertices(leftVertex, rightVertex);
        }
    }


    /**
     * Compares the named successors and the successor fork branching type of both vertices for structural similarity
     *
     * @param leftVertex  - Vertex to be compared from the left hand side
     * @param rightVertex - Vertex to be compared from the right hand side
     */

    private void compareSuccessorsOfVertices(ISFCNonBranchingPoint leftVertex, ISFCNonBranchingPoint rightVertex)
    {
        List<ISFCNonBranchingPoint> leftVertexNamedSuccessors = SFCGraphUtil.getNamedSuccessorVertices(getLeftGraphModel(), leftVertex);
        List<ISFCNonBranchingPoint> rightVertexNamedSuccessors = SFCGraphUtil.getNamedSuccessorVertices(getRightGraphModel(), rightVertex);

        BranchingPointType leftBranchingType = SFCGraphUtil.getSuccessorForkBranchingPointType(getLeftGraphModel(), leftVertex);
        BranchingPointType rightBranchingType = SFCGraphUtil.getSuccessorForkBranchingPointType(getRightGraphModel(), rightVertex);

        // A key is the name plus the runtime class, so same-named successors of different vertex
        // types do not match. Unnamed start and end steps get the fixed markers, not the localized
        // labels.
        List<SFCGraphModelMapper.VertexKeyType> leftVertexList = getListOfVertexKeys(getLeftGraphModel(), leftVertexNamedSuccessors);
        List<SFCGraphModelMapper.VertexKeyType> rightVertexList = getListOfVertexKeys(getRightGraphModel(), rightVertexNamedSuccessors);

        // The two containsAll checks compare as sets, so order and repeats are ignored: [A, B, B]
        // matches [B, A]. A differing successor fork type alone also counts as a difference, and
        // Objects.equals treats two null types as equal.
        if ( !leftVertexList.containsAll(rightVertexList)
             || !rightVertexList.containsAll(leftVertexList)
             || !Objects.equals(leftBranchingType, rightBranchingType) ) {

            // The difference keeps each vertex with its own model and successor list, so names can
            // be resolved per side later.
            SFCGraphSuccessorDifference difference = new SFCGraphSuccessorDifference(leftVertex, leftVertexNamedSuccessors, getLeftGraphModel(),
                                                                                     rightVertex, rightVertexNamedSuccessors, getRightGraphModel(),
                                                                                     leftBranchingType, rightBranchingType);
            comparisonResultsCollector.addStructuralDifference(leftVertex, rightVertex, difference);
        }
    }

    /**
     * Creates a list of {@link com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.mapping.SFCGraphModelMapper.VertexKeyType} from the provided
     * list of sfc non-branching points.
     *
     * @param graphModel The graph model from which the {@link ISFCNonBranchingPoint} vertices were retrieved from
     * @param vertexes   A list of {@link ISFCNonBranchingPoint} vertices which will be converted to a list of
     *                   {@link com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.mapping.SFCGraphModelMapper.VertexKeyType} instances
     * @return A list of Vertex keys representing the given {@link ISFCNonBranchingPoint}.
     */
    private static List<SFCGraphModelMapper.VertexKeyType> getListOfVertexKeys(ISFCReadableGraphModel graphModel, List<ISFCNonBranchingPoint> vertexes)
    {
        List<SFCGraphModelMapper.VertexKeyType> vertexKeyTypes = new ArrayList<>();

        for ( ISFCNonBranchingPoint vertex : vertexes ) {
            String name = getVertexName(graphModel, vertex, false);
            vertexKeyTypes.add(new SFCGraphModelMapper.VertexKeyType(name, vertex.getClass()));
        }
        return vertexKeyTypes;
    }

    /**
     * Create a list of vertex names from the given list of {@link ISFCNonBranchingPoint} vertices.
     *
     * @param graphModel The graph to which the vertices belong
     * @param vertexes   A list of {@link ISFCNonBranchingPoint} vertices
     * @return The localized names of the given vertices.
     */
    public static List<String> getListOfVertexNames(ISFCReadableGraphModel graphModel, List<ISFCNonBranchingPoint> vertexes)
    {
        List<String> vertexNames = new ArrayList<>();

        for ( ISFCNonBranchingPoint vertex : vertexes ) {
            vertexNames.add(getLocalizedVertexName(graphModel, vertex));
        }
        return vertexNames;
    }

    /**
     * Gets the vertex name for display.
     *
     * @param graphModel An SFC Graph model where the vertex exists
     * @param vertex     The vertex whose name will be retrieved
     * @return A localized name of the given vertex
     */
    public static String getLocalizedVertexName(ISFCReadableGraphModel graphModel, ISFCNonBranchingPoint vertex)
    {
        return getVertexName(graphModel, vertex, true);
    }

    /**
     * Gets the vertex name. If the vertex is an unnamed start or end step, then a special name signifying the type will be returned: either a
     * localized string or a generic marker expression.
     *
     * @param graphModel                     An SFC Graph model where the vertex exists
     * @param vertex                         An {@link ISFCNonBranchingPoint} vertex
     * @param useLocalizedNameForTerminalSteps - If true, uses the localized name for start and end steps, if not, then uses a generic marker.
     * @return A start/end step marker or the vertex name.
     */
    public static String getVertexName(ISFCReadableGraphModel graphModel, ISFCNonBranchingPoint vertex, boolean useLocalizedNameForTerminalSteps)
    {
        // Only an empty name is replaced. An unnamed step that is neither a start nor an end step
        // keeps its empty or null name.
        String vertexName = graphModel.getName(vertex);

        if ( StringUtils.isEmpty(vertexName) ) {
            if ( SFCGraphUtil.isStartStep(vertex) ) {
                // Display callers get the localized label. Key building passes false and gets the
                // marker.
                vertexName = useLocalizedNameForTerminalSteps ? SFCEditorMessages.getMessage("StartStep_Label") : START_STEP_MARKER;
            }
            else if ( SFCGraphUtil.isEndStep(vertex) ) {
                vertexName = useLocalizedNameForTerminalSteps ? SFCEditorMessages.getMessage("EndStep_Label") : END_STEP_MARKER;
            }
        }
        return vertexName;
    }

    /**
     * Compares the order of the successor steps of the simultaneous forks of both graph models.
     */
    private void compareGraphLayout()
    {
        // Layout pass: for forks paired by the step names they share, compares the order of those
        // shared successor names on each side.
        List<ISFCSimultaneousBranchingPoint> parallelForksInLeftModel = getSimultaneousForks(getLeftGraphModel());
        List<ISFCSimultaneousBranchingPoint> parallelForksInRightModel = getSimultaneousForks(getRightGraphModel());

        /*
         * Lists of all successor steps of all parallel forks
         */

        List<String> parallelBranchStepsInLeftModel = new ArrayList<>();
        List<String> parallelBranchStepsInRightModel = new ArrayList<>();

        Map<ISFCSimultaneousBranchingPoint, List<String>> parallelBranchListInLeftModel = getSuccessorStepNamesForSimultaneousForks(getLeftGraphModel(), parallelForksInLeftModel, parallelBranchStepsInLeftModel);
        Map<ISFCSimultaneousBranchingPoint, List<String>> parallelBranchListInRightModel = getSuccessorStepNamesForSimultaneousForks(getRightGraphModel(), parallelForksInRightModel, parallelBranchStepsInRightModel);

        /*
         * Build the maps for comparison.
         */
        Map<String, List<String>> parallelBranchStepsInLeftModelByName = new HashMap<>();
        Map<String, List<String>> parallelBranchStepsInRightModelByName = new HashMap<>();
        Map<String, ISFCSimultaneousBranchingPoint> parallelBranchPointInLeftModelByName = new HashMap<>();
        Map<String, ISFCSimultaneousBranchingPoint> parallelBranchPointInRightModelByName = new HashMap<>();

        /*
         * Pair the forks of both models by their common successor step names
         */
        for ( Map.Entry<ISFCSimultaneousBranchingPoint, List<String>> entryBranchingPointListLeftModel : parallelBranchListInLeftModel.entrySet() ) {
            ISFCSimultaneousBranchingPoint leftModelBranchingPoint = entryBranchingPointListLeftModel.getKey();
            List<String> parallelBranchListLeftModel = entryBranchingPointListLeftModel.getValue();

            // Every left fork is tried against every right fork. Example: left [B, A, C] and right
            // [A, C, D] share names; the left keeps [A, C] and the right keeps [A, C], giving the
            // key "A_C". A later pair with the same key overwrites the earlier entries in all four
            // maps.
            for ( Map.Entry<ISFCSimultaneousBranchingPoint, List<String>> entryBranchingPointListRightModel : parallelBranchListInRightModel.entrySet() ) {
                ISFCSimultaneousBranchingPoint rightModelBranchingPoint = entryBranchingPointListRightModel.getKey();
                List<String> parallelBranchListRightModel = entryBranchingPointListRightModel.getValue();

                /*
                 * Keep only the steps of both branch lists which are contained in the other list, each in its own order.
                 */
                List<String> removedCommonStepsFromLeftModel = new ArrayList<>(parallelBranchListLeftModel);
                List<String> removedCommonStepsFromRightModel = new ArrayList<>(parallelBranchListRightModel);

                // retainAll keeps each list in its own branch order, and that order is what the
                // layout check compares.
                removedCommonStepsFromLeftModel.retainAll(parallelBranchListRightModel);

                /*
                 * no point if there are no values
                 */
                if ( parallelBranchListLeftModel.isEmpty() ) {
                    continue;
                }

                removedCommonStepsFromRightModel.retainAll(parallelBranchListLeftModel);

                /*
                 * Sort by name to build the key
                 */
                List<String> namesInLeftModelIdentical = new ArrayList<>(removedCommonStepsFromLeftModel);

                // Sorting makes the key independent of branch order, so the same shared names give
                // the same key on both sides.
                Collections.sort(namesInLeftModelIdentical);
                String identicalStepBranchListKey = StringUtils.join(namesInLeftModelIdentical, "_");

                parallelBranchStepsInLeftModelByName.put(identicalStepBranchListKey, removedCommonStepsFromLeftModel);
                parallelBranchPointInLeftModelByName.put(identicalStepBranchListKey, leftModelBranchingPoint);

                parallelBranchStepsInRightModelByName.put(identicalStepBranchListKey, removedCommonStepsFromRightModel);
                parallelBranchPointInRightModelByName.put(identicalStepBranchListKey, rightModelBranchingPoint);
            }
        }

        for ( Map.Entry<String, List<String>> entryIdentifierLeftModel : parallelBranchStepsInLeftModelByName.entrySet() ) {
            String identifier = entryIdentifierLeftModel.getKey();
            List<String> namesInLeftModel = entryIdentifierLeftModel.getValue();

            List<String> namesInRightModel = parallelBranchStepsInRightModelByName.get(identifier);

            ISFCSimultaneousBranchingPoint leftModelBranchingPoint = parallelBranchPointInLeftModelByName.get(identifier);
            ISFCSimultaneousBranchingPoint rightModelBranchingPoint = parallelBranchPointInRightModelByName.get(identifier);

            // The lists hold the same names, so a mismatch here means only the order differs.
            // Example: left [A, C] against right [C, A].
            if ( !namesInLeftModel.equals(namesInRightModel) ) {
                comparisonResultsCollector.addLayoutDifference(identifier, leftModelBranchingPoint, rightModelBranchingPoint, namesInLeftModel, namesInRightModel);
            }
        }
    }

    /**
     * Gets a list of simultaneous forks from the given graph model.
     */
    @SuppressWarnings({"java:S1168"})
    private List<ISFCSimultaneousBranchingPoint> getSimultaneousForks(ISFCReadableGraphModel graphModel)
    {
        List<ISFCSimultaneousBranchingPoint> simultaneousForks = GraphUtil.getVertices(graphModel, ISFCSimultaneousBranchingPoint.class);

        // Discards all simultaneous branching points which are not forks, e.g. simultaneous merges
        Iterator<ISFCSimultaneousBranchingPoint> branchingPointIterator = simultaneousForks.iterator();
        while ( branchingPointIterator.hasNext() ) {
            ISFCSimultaneousBranchingPoint branchingPoint = branchingPointIterator.next();
            if ( !SFCGraphUtil.isSimultaneousFork(branchingPoint) ) {
                branchingPointIterator.remove();
            }
        }
        return simultaneousForks;
    }

    /**
     * Gets the names of the successors of all given simultaneous forks. Also populates the list parameter successorStepNamesOfAllParallelForks.
     *
     * @param graphModel                 The graph model of the simultaneous fork
     * @param parallelForks              List of forks in the given graph model
     * @param successorStepNamesOfAllParallelForks A list to be populated with all successors of all forks in this graph model. This list is
     *                                   populated in addition to the return.
     * @return A map of the names of the successors by each given fork.
     */
    private Map<ISFCSimultaneousBranchingPoint, List<String>> getSuccessorStepNamesForSimultaneousForks(ISFCReadableGraphModel graphModel, List<ISFCSimultaneousBranchingPoint> parallelForks,
                                                                                                        List<String> successorStepNamesOfAllParallelForks)
    {
        // A HashMap does not keep fork order, so the pairing loop visits forks in hash order.
        Map<ISFCSimultaneousBranchingPoint, List<String>> successorStepNamesByParallelFork = new HashMap<>();

        for ( ISFCSimultaneousBranchingPoint parallelFork : parallelForks ) {
            List<String> successorStepNamesOfParallelFork = getSuccessorStepNamesOfSimultaneousFork(graphModel, parallelFork);
            // Appends to the caller's list in addition to filling the returned map.
            successorStepNamesOfAllParallelForks.addAll(successorStepNamesOfParallelFork);
            successorStepNamesByParallelFork.put(parallelFork, successorStepNamesOfParallelFork);
        }
        return successorStepNamesByParallelFork;
    }

    /**
     * Computes a list of successor vertex names for a given simultaneous fork.
     *
     * @param graphModel   The graph model of the simultaneous fork
     * @param parallelFork The parallel fork vertex for which the successor names will be computed
     * @return A list of names of successor vertices of the given simultaneous branching point.
     */
    private List<String> getSuccessorStepNamesOfSimultaneousFork(ISFCReadableGraphModel graphModel, ISFCSimultaneousBranchingPoint parallelFork)
    {
        List<String> parallelBranchStepsInLeftModel = new ArrayList<>();

        for ( ISFCNonBranchingPoint nonBranchingPoint : SFCGraphUtil.getNonBranchingPointSuccessors(graphModel, parallelFork) ) {
            parallelBranchStepsInLeftModel.add(getLocalizedVertexName(graphModel, nonBranchingPoint));
        }
        return parallelBranchStepsInLeftModel;
    }

    /**
     * Keeps the results collector and graphModelMapping in step: every mapping is both reported
     * and recorded.
     */
    private class SFCGraphModelMappingCollector implements IMappingCollector<ISFCNonBranchingPoint>
    {
        @Override
        public void addMapping(ISFCNonBranchingPoint leftStep, ISFCNonBranchingPoint rightStep)
        {
            comparisonResultsCollector.addMapping(leftStep, rightStep);
            graphModelMapping.put(leftStep, rightStep);
        }

        @Override
        public void addUnmappedComponents(IRecipeStructureComparisonResultsCollector.Side side, Collection<? extends ISFCNonBranchingPoint> unmappedSteps)
        {
            // Unmapped steps go only to the results collector. They never enter graphModelMapping,
            // so the later passes skip them.
            comparisonResultsCollector.addUnmappedComponents(side, unmappedSteps);
        }
    }
}
