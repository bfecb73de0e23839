/*
 * Layered graph model for sequential function charts that counts only SFC vertices and groups as
 * such, keeps transition condition and description as cell attributes, and rewrites each edit
 * before it runs. In the structure phase, removing a connected piece of the workflow that has
 * exactly one edge in and one edge out reconnects the incoming edge to the far end and drops the
 * outgoing edge. Branching points that the edit leaves obsolete are removed, and their two edges
 * are merged the same way. In the layout phase, each branching point in the workflow layers is
 * stretched to cover the x positions where its edges meet it, plus its extra space.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.model.sfc;

import com.talvaria.mes.clientfw.grapheditor.ifc.factory.SingletonProviderGraphEditor;
import com.talvaria.mes.clientfw.grapheditor.ifc.geometry.Range1D;
import com.talvaria.mes.clientfw.grapheditor.ifc.geometry.Rectangle2DImmutable;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.BlackBoxGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.SFCGraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.layer.ILayerFactory;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertex;
import com.talvaria.mes.clientfw.grapheditor.impl.model.helper.ConnectionSetUtils;
import com.talvaria.mes.clientfw.grapheditor.impl.model.helper.EditDescription;
import com.talvaria.mes.clientfw.grapheditor.impl.model.helper.GraphModelEditPreview;
import com.talvaria.mes.clientfw.grapheditor.impl.model.layer.LayeredGraphModel;
import com.talvaria.mes.clientfw.grapheditor.impl.model.layer.SubGraphModelInducedByLayers;
import com.talvaria.mes.clientfw.grapheditor.impl.model.sfc.validation.SFCValidator;
import com.talvaria.mes.clientfw.grapheditor.impl.modelview.sfc.routing.SFCRoutingUtils;
import com.talvaria.mes.commons.base.ifc.graphalg.ConnectedComponents;
import com.talvaria.mes.commons.base.ifc.graphalg.InducedSubgraphOfExplorableGraph;
import com.talvaria.mes.commons.base.ifc.utility.ArraySet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.jgraph.graph.ConnectionSet;

/**
 * This {@link ISFCGraphModel} is based on {@link LayeredGraphModel}, it restricts the set of allowed cell types and adds
 * attributes for {@link ISFCTransition}s.
 */
public class SFCGraphModel extends LayeredGraphModel implements ISFCGraphModel {

    private static final long serialVersionUID = 7575431807433466544L;
    
    /**
     * Shared layer factory whose workflow layer set limits the edge merge and the width fitting to
     * the workflow graph.
     */
    private static final ILayerFactory LAYER_FACTORY = SingletonProviderGraphEditor.getLayerFactory();

    @Override
    public boolean isVertex(Object cell) {
        return cell instanceof ISFCVertex;
    }
    
    @Override
    public boolean isGroup(Object cell) {
        return cell instanceof ISFCGroup;
    }

    @Override
    public String getTransitionCondition(ISFCTransition transition) {
        // The condition is stored under the attribute key "transitionCondition"; because of the
        // cast, a non-String value stored under that key fails here with ClassCastException.
        return (String) getAttribute(transition, "transitionCondition");
    }

    @Override
    public void setTransitionCondition(ISFCTransition transition, String transitionCondition) {
        setAttribute(transition, "transitionCondition", transitionCondition);
    }
    
    @Override
    public String getDescription(ISFCTransition transition) {
        // The description is stored under the attribute key "description", which
        // SFCGraphModelEditPreview uses as well.
        return (String) getAttribute(transition, "description");
    }

    @Override
    public void setDescription(ISFCTransition transition, String description) {
        setAttribute(transition, "description", description);
    }
    
    @Override
    protected void preprocessEditBeforeExecutionStructure(EditDescription edit) {
        // The SFC passes run after the superclass step and in this order, so the obsolete
        // branching point check works on the edit as the edge merge left it.
        super.preprocessEditBeforeExecutionStructure(edit);
        
        // deleting a component with one in and one out edge merges them
        mergeInAndOutEdgeOfRemovedComponents(edit);
        
        // deleting an obsolete branching point also merges its edges
        deleteObsoleteBranchingPoints(edit);
    }
    
    @Override
    protected void preprocessEditBeforeExecutionLayout(EditDescription edit) {
        // Width fitting runs in the layout phase after the superclass preprocessing, so it reads
        // the bounds the edit already sets.
        super.preprocessEditBeforeExecutionLayout(edit);

        fitWidthsOfBranchingPoints(edit);
    }

    private void mergeInAndOutEdgeOfRemovedComponents(EditDescription edit) {
        // An edit that removes nothing needs no merging.
        if (edit.getRemovedCells().isEmpty()) {
            return;
        }

        // Note: Restrict to workflow graph only.
        final SubGraphModelInducedByLayers workflowGraphModel = new SubGraphModelInducedByLayers(this, LAYER_FACTORY.getWorkFlowLayerSingletonSet());
        final BlackBoxGraphModel bbWorkflowGraphModel = new BlackBoxGraphModel(workflowGraphModel);
        GraphModelEditPreview gmEditPreview = new GraphModelEditPreview(workflowGraphModel, edit);

        // removeEdgesBetweenRemovedVerticesAsWell adds to this same set, so the components
        // computed next also contain those inner edges.
        final Set<Object> selectedCells = edit.getRemovedCells();

        removeEdgesBetweenRemovedVerticesAsWell(bbWorkflowGraphModel, selectedCells, gmEditPreview);

        // Components are taken from the subgraph induced by the removed cells. For example,
        // removing a step and the transition joined to it by an edge gives one component, not two.
        Collection<List<Object>> connectedComponents = ConnectedComponents.getConnectedComponents(new InducedSubgraphOfExplorableGraph(bbWorkflowGraphModel, selectedCells));

        // In this model removed vertices are still present but removed edges are gone, so the
        // edges that cross the component boundary can still be reached from its vertices.
        final BlackBoxGraphModel effectiveEdit = createBoxModelWithOnlyEdgeChangesApplied(gmEditPreview);

        for (List<Object> next : connectedComponents) {
            // Each component is handled on its own, so an edit that removes two separate pieces
            // can merge edges twice.
            mergeInAndOutEdgeOfRemovedComponent(gmEditPreview, next, effectiveEdit);
        }
    }

    /**
     * Builds a fresh preview of the same underlying model that applies only the edit's edge
     * insertions, edge removals and the connection entries of those removed edges, then wraps that
     * preview as a black box.
     */
    private BlackBoxGraphModel createBoxModelWithOnlyEdgeChangesApplied(final GraphModelEditPreview gmEditPreview) {
        final GraphModelEditPreview gmOnlyEdgeChangesApplied = new GraphModelEditPreview(gmEditPreview.getGraphModel());
        
        final Set<Object> cellsInsertedEdges = gmEditPreview.getEditDescription().getInsertedCells().stream().
                        filter(this::isEdge).
                        collect(Collectors.toSet());
            
        gmOnlyEdgeChangesApplied.getEditDescription().getInsertedCells().addAll(cellsInsertedEdges);
        
        final Set<Object> cellsRemoveEdges = gmEditPreview.getEditDescription().getRemovedCells().stream().
                        filter(this::isEdge).
                        collect(Collectors.toSet());
            
        gmOnlyEdgeChangesApplied.remove(cellsRemoveEdges);
        
        final Set disconnectionSet = new ArraySet();
        final ConnectionSet cs = gmEditPreview.getEditDescription().getChangedConnections();
        // Connection entries are copied only for removed edges, so the edit's other connection
        // changes stay out of this model.
        for (final Object edge : cellsRemoveEdges) {
            disconnectionSet.addAll(ConnectionSetUtils.findMatchingConnection(cs, edge, true));
        }
        
        ConnectionSetUtils.setConnections(gmOnlyEdgeChangesApplied.getEditDescription().getChangedConnections(), disconnectionSet);
        
        final BlackBoxGraphModel bbGraphModel = new BlackBoxGraphModel(gmOnlyEdgeChangesApplied);
        
        return bbGraphModel;
    }

    /**
     * Collects each outgoing edge of a removed root cell whose target is also being removed. These
     * edges are dropped from the preview and added to the selected cells, so an edge lying wholly
     * inside the removed region joins its component and is not counted as a boundary edge.
     */
    private void removeEdgesBetweenRemovedVerticesAsWell(final BlackBoxGraphModel bbGraphModel, final Set<Object> selectedCells,
                    GraphModelEditPreview gmEditPreview) {
        final Collection<Object> edgesToDelete = new ArrayList<>();
        for (final Object cell : selectedCells) {
            // Only roots are scanned, and each inner edge is found once, from its source side.
            if (bbGraphModel.isRoot(cell)) {
                for (final Object edge : GraphUtil.getOutgoingEdges(bbGraphModel, cell)) {
                    if (selectedCells.contains(bbGraphModel.getTargetVertex(edge))) {
                        edgesToDelete.add(edge);
                    }
                }
            }
        }

        // remove edges between removed vertices from the preview
        gmEditPreview.remove(edgesToDelete.toArray());
        // and count them as removed cells as well
        selectedCells.addAll(edgesToDelete);
    }

    /**
     * Takes a connected component from the edges and vertices to be removed.
     * <p>
     * If exactly one edge enters the component and exactly one edge leaves it, and the source vertex of the incoming
     * edge may be connected to the target vertex of the outgoing edge, the outgoing edge is removed and the incoming
     * edge is reconnected to the target vertex of the outgoing edge.
     */
    private void mergeInAndOutEdgeOfRemovedComponent(final GraphModelEditPreview gmEditPreview,
                    final List<Object> removedComponent,
                    final BlackBoxGraphModel effectiveEdit) {
        // Edges are gathered for every cell of the component from the edge-only model, and inner
        // edges are already removed there. For example, removing step S between transitions T1 and
        // T2 gives incoming [T1→S] and outgoing [S→T2].
        final List<Object> incoming = new ArrayList<>();
        final List<Object> outgoing = new ArrayList<>();
        for (final Object vertex : removedComponent) {
            incoming.addAll(GraphUtil.getIncomingEdges(effectiveEdit, vertex));
            outgoing.addAll(GraphUtil.getOutgoingEdges(effectiveEdit, vertex));
        }

        // Any other count leaves this component's edges as the edit already has them, for example
        // no incoming edge, or two outgoing edges at a branch.
        if (!((incoming.size() == 1) && (outgoing.size() == 1))) {
            return;
        }

        final Object inEdge = incoming.get(0);
        final Object outEdge = outgoing.get(0);

        final Object sourceVertex = GraphUtil.getSourceVertex(effectiveEdit, inEdge);
        final Object targetVertex = GraphUtil.getTargetVertex(effectiveEdit, outEdge);

        // If the types do not allow the source to connect to the target, the edit is left as it
        // is. Otherwise the existing disconnection entries of both edges are withdrawn before the
        // merge records the new connection.
        if (SFCValidator.canBeConnectedAccordingToTypes(sourceVertex, targetVertex)) {
            final ConnectionSet connectionSet = gmEditPreview.getEditDescription().getChangedConnections();
            ConnectionSetUtils.removeDisconnection(connectionSet, inEdge, true);
            ConnectionSetUtils.removeDisconnection(connectionSet, outEdge, false);

            mergeInAndOutEdgeIntoOne(gmEditPreview, inEdge, outEdge);
        }
    }

    /**
     * Turns A→x plus x→B into A→B: the target of the outgoing edge is read before that edge is
     * removed from the preview. The incoming edge is then disconnected and reconnected at its
     * target end, using JGraph's source flag set to false.
     */
    private void mergeInAndOutEdgeIntoOne(GraphModelEditPreview gmEditPreview, Object inEdge, Object outEdge) {
        Object targetVertex = gmEditPreview.getTarget(outEdge);
        gmEditPreview.remove(new Object[] {outEdge});

        final ConnectionSet connectionSet = gmEditPreview.getEditDescription().getChangedConnections();
        connectionSet.disconnect(inEdge, false);
        connectionSet.connect(inEdge, targetVertex, false);
    }

    /**
     * Previews the edit as a chart and prunes it, then asks SFCGraphUtil which branching points
     * are obsolete in that preview. It merges each one's predecessor and successor edges into one,
     * and at the end removes the branching points themselves.
     */
    private void deleteObsoleteBranchingPoints(EditDescription edit) {
        SFCGraphModelEditPreview modelPreview = new SFCGraphModelEditPreview(this, edit);
        // drop descendants of removed cells and dangling edges from the preview
        removeDescendantsOfRemovedCellsAndDanglingEdges(modelPreview);

        List<?> obsoleteBranchingPoints = SFCGraphUtil.getObsoleteBranchingPoints(modelPreview);
        // If no branching point is obsolete, the edit stays as it is.
        if (obsoleteBranchingPoints.isEmpty()) {
            return;
        }

        for (Object cell : obsoleteBranchingPoints) {
            ISFCBranchingPoint branchingPoint = (ISFCBranchingPoint) cell;
            Object predecessorEdge = GraphUtil.getPredecessorEdge(modelPreview, branchingPoint);
            Object successorEdge = GraphUtil.getSuccessorEdge(modelPreview, branchingPoint);
            // A branching point that lacks either edge is still removed, but no edges are merged
            // for it.
            if (null != predecessorEdge && null != successorEdge) {
                mergeInAndOutEdgeIntoOne(modelPreview, predecessorEdge, successorEdge);
            }
        }

        // The removal comes after the loop because the edge lookups above need the branching
        // points to still be in the preview.
        modelPreview.remove(obsoleteBranchingPoints.toArray());
    }

    /**
     * Previews the edit on the workflow layers only and fits the width of each branching point
     * found there.
     */
    private void fitWidthsOfBranchingPoints(EditDescription edit) {
        SubGraphModelInducedByLayers workflowGraphModel = new SubGraphModelInducedByLayers(this, LAYER_FACTORY.getWorkFlowLayerSingletonSet());
        GraphModelEditPreview modelPreview = new GraphModelEditPreview(workflowGraphModel, edit);
        Iterator<Object> vertexItr = modelPreview.vertices();
        while (vertexItr.hasNext()) {
            Object cell = vertexItr.next();
            if (cell instanceof ISFCBranchingPoint) {
                fitWidthOfBranchingPoint((ISFCBranchingPoint) cell, modelPreview);
            }
        }
    }

    /**
     * Bounds that the edit sets explicitly are kept, except during an automatic update. In all
     * other cases the x range grows to contain the x where each incoming edge meets the point and
     * where each outgoing edge leaves it. That range is then widened by the extra space, and the y
     * range is taken from the current bounds.
     */
    private void fitWidthOfBranchingPoint(ISFCBranchingPoint branchingPoint, GraphModelEditPreview modelPreview) {
        if (modelPreview.haveBoundsBeenEdited(branchingPoint)) {
            // keep explicitly edited bounds unless this is an automatic update
            if (!isAutomaticUpdate()) {
                return;
            }
        }

        // 1. Get x span between predecessor and successor.
        Range1D xRange = new Range1D();
        for (Object in : GraphUtil.getIncomingEdges(modelPreview, branchingPoint)) {
            xRange = xRange.makeContain(SFCRoutingUtils.getTargetPerimeterPointX(modelPreview, in));
        }
        for (Object out : GraphUtil.getOutgoingEdges(modelPreview, branchingPoint)) {
            xRange = xRange.makeContain(SFCRoutingUtils.getSourcePerimeterPointX(modelPreview, out));
        }

        // A branching point with no edges leaves the range empty, so its bounds are not changed.
        if (xRange.isEmpty()) {
            return;
        }

        // 2. Set bounds according to rules.
        double extra = branchingPoint.getHorizontalExtraSpace();
        // Example: edge points at x 40, 100 and 160 give the range 40 to 160, and an extra space
        // of 10 turns it into 30 to 170.
        xRange = xRange.extend(-extra, extra);
        Range1D yRange = Rectangle2DImmutable.getYRange(modelPreview.getBounds(branchingPoint));
        modelPreview.setBounds(branchingPoint, new Rectangle2DImmutable(xRange, yRange));
    }
}
