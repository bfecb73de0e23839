/*
 * Static helpers that prepare comparison messages for display along an SFC graph. One collects
 * messages under the vertex they navigate to. The other lists a recipe element's steps and
 * transitions in top-down, left-to-right order.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.messages;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.IComparisonMessage;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphSortUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCNonBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ComparisonMessageSorter {

    public static MultiMap<ISFCNonBranchingPoint, IComparisonMessage> getNonBranchingPointsWithMessages(
            List<IComparisonMessage> theFilteredMessages) {
        MultiMap<ISFCNonBranchingPoint, IComparisonMessage> vertexToMessageMap = new MultiMap<>();
        for (IComparisonMessage currentMessage : theFilteredMessages) {
            // The key is the vertex of the navigate reference's primary reference, so messages for
            // the same vertex are collected together in the MultiMap.
            vertexToMessageMap.add(currentMessage.getNavigateMessageReference().getPrimaryReference().getVertex(), currentMessage);
        }
        return vertexToMessageMap;
    }

    public static List<ISFCNonBranchingPoint> getAllNonBranchingPoints(IRecipeElement parentElement) {
        ISFCGraphModel graphModel = parentElement.getGraphModel();
        // An element without a graph model yields an immutable empty list; otherwise the result is
        // a new ArrayList.
        if (graphModel == null) {
            return Collections.emptyList();
        }

        List<ISFCNonBranchingPoint> sortedSFCElements = new ArrayList<>();
        sortedSFCElements.addAll(parentElement.getRegularSteps());
        sortedSFCElements.addAll(GraphUtil.getVertices(graphModel, ISFCTransition.class));
        // Sorts the list in place. Before this call the steps and transitions are only appended
        // one after the other.
        GraphSortUtil.sortTopDownLeftToRight(sortedSFCElements, graphModel);

        return sortedSFCElements;
    }

}
