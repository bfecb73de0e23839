/*
 * Pairs the vertices of two SFC graph models and reports each pair, and each leftover vertex, to a
 * mapping collector. mapGraphs stores both models in fields and then runs two steps in order.
 * First it pairs the start steps and the end steps directly. Then it pairs named non-branching
 * points whose name and runtime class match on both sides. Named points without a partner are
 * reported as unmapped for their side, while unnamed vertices are not reported at all. Both
 * private steps read the stored models, so they only work after mapGraphs has set them, and each
 * call replaces the models of the previous one.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.mapping;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.IRecipeStructureComparisonResultsCollector;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.SFCGraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCNonBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Stateful class for mapping an SFC recipe structure model.
 */
public class SFCGraphModelMapper {
    private final IMappingCollector<ISFCNonBranchingPoint> graphMappingCollector;
    /**
     * Null until the first mapGraphs call; both fields are read by mapTerminalSteps and by
     * mapNamedNonBranchingPoints.
     */
    private ISFCReadableGraphModel leftGraphModel;
    private ISFCReadableGraphModel rightGraphModel;

    public SFCGraphModelMapper(IMappingCollector<ISFCNonBranchingPoint> graphMappingCollector) {
        this.graphMappingCollector = graphMappingCollector;
    }

    public void mapGraphs(ISFCReadableGraphModel leftSFCGraphModel, ISFCReadableGraphModel rightSFCGraphModel) {
        this.leftGraphModel = leftSFCGraphModel;
        this.rightGraphModel = rightSFCGraphModel;
        // Terminal steps are paired here and are excluded later by browseNamedNonBranchingPoints,
        // so they are never reported as unmapped, even when their names differ.
        mapTerminalSteps();
        mapNamedNonBranchingPoints();
    }

    private void mapTerminalSteps() {
        ISFCStep startStep1 = SFCGraphUtil.getStartStep(this.leftGraphModel);
        ISFCStep startStep2 = SFCGraphUtil.getStartStep(this.rightGraphModel);
        this.graphMappingCollector.addMapping(startStep1, startStep2);
        ISFCStep endStep1 = SFCGraphUtil.getEndStep(this.leftGraphModel);
        ISFCStep endStep2 = SFCGraphUtil.getEndStep(this.rightGraphModel);
        this.graphMappingCollector.addMapping(endStep1, endStep2);
    }

    private void mapNamedNonBranchingPoints() {
        Map<VertexKeyType, ISFCNonBranchingPoint> nonBranchingPointsMap1 = browseNamedNonBranchingPoints(this.leftGraphModel);
        Map<VertexKeyType, ISFCNonBranchingPoint> nonBranchingPointsMap2 = browseNamedNonBranchingPoints(this.rightGraphModel);
        // The keys are iterated over a copy because matched entries are removed from
        // nonBranchingPointsMap1 inside the loop. For example, left {Mix, Heat} and right {Mix,
        // Cool}, all of one class, map Mix to Mix, then report Heat as unmapped LEFT and Cool as
        // unmapped RIGHT.
        for (VertexKeyType vertexKey : new ArrayList<VertexKeyType>(nonBranchingPointsMap1.keySet())) {
            if (nonBranchingPointsMap2.containsKey(vertexKey)) {
                ISFCNonBranchingPoint vertex1 = nonBranchingPointsMap1.remove(vertexKey);
                ISFCNonBranchingPoint vertex2 = nonBranchingPointsMap2.remove(vertexKey);
                this.graphMappingCollector.addMapping(vertex1, vertex2);
            }
        }
        if (!nonBranchingPointsMap1.isEmpty()) {
            this.graphMappingCollector.addUnmappedComponents(IRecipeStructureComparisonResultsCollector.Side.LEFT, nonBranchingPointsMap1.values());
        }
        if (!nonBranchingPointsMap2.isEmpty()) {
            this.graphMappingCollector.addUnmappedComponents(IRecipeStructureComparisonResultsCollector.Side.RIGHT, nonBranchingPointsMap2.values());
        }
    }

    private Map<VertexKeyType, ISFCNonBranchingPoint> browseNamedNonBranchingPoints(ISFCReadableGraphModel graphModel) {
        Map<VertexKeyType, ISFCNonBranchingPoint> vertexMap = new HashMap<VertexKeyType, ISFCNonBranchingPoint>();
        for (ISFCNonBranchingPoint nonBranchingPoint : GraphUtil.getVertices(graphModel, ISFCNonBranchingPoint.class)) {
            String vertexName = graphModel.getName(nonBranchingPoint);
            // Unnamed vertices are skipped entirely: they are neither mapped nor reported as
            // unmapped. Start and end steps are skipped too, as they are paired separately.
            if (!StringUtils.isEmpty(vertexName) && !SFCGraphUtil.isTerminalStep(nonBranchingPoint)) {
                VertexKeyType vertexKey = new VertexKeyType(vertexName, nonBranchingPoint.getClass());
                // A non-null return from put means that two named vertices of one graph share a
                // name and class, which would make the pairing ambiguous, so it fails instead.
                if (vertexMap.put(vertexKey, nonBranchingPoint) != null) {
                    throw new MESRuntimeException("Duplicate key: " + vertexKey);
                }
            }
        }
        return vertexMap;
    }

    /**
     * The key holds the runtime class as well as the name, so equally named vertices of different
     * classes are not paired.
     */
    public static class VertexKeyType extends Pair<String, Class<? extends ISFCNonBranchingPoint>> {
        public VertexKeyType(String vertexName, Class<? extends ISFCNonBranchingPoint> nonBranchingPointType) {
            super(vertexName, nonBranchingPointType);
        }
    }
}
