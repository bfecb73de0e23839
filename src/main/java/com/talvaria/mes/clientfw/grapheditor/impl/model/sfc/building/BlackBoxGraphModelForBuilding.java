/*
 * Presents the SFC chart held by a layouting graph builder as a black-box graph, where a group is
 * one node, so that generic graph routines in GraphUtil, compaction and exploration can walk it
 * and lay it out. Each edge query, edge creation or connection on a node is redirected to the
 * group's exit vertex on the source side and its entry vertex on the target side, so workflow
 * edges attach to real vertices. Geometry is read from the builder's bounds. The entry point is
 * the node's top edge at the entry vertex's centre x, and the exit point is its bottom edge at the
 * exit vertex's centre x. Moves, connections, control points and layout resets are passed on to
 * the builder or its editable model.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.model.sfc.building;

import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.AbstractBlackBoxGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.CompactEmbeddedGraph;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.SFCGraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.IExplorableEmbeddedGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCEdge;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCNonBranchingPointOrGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStepOrGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertex;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertexOrGroup;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.ArraySet;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * The vertex, edge and group type parameters all use the vertex-or-group type, so a collapsed
 * group can stand wherever a vertex is expected.
 */
final class BlackBoxGraphModelForBuilding extends AbstractBlackBoxGraphModel<ISFCVertexOrGroup, ISFCEdge, ISFCVertexOrGroup>
        implements IExplorableEmbeddedGraphModel<ISFCVertexOrGroup, ISFCEdge>, CompactEmbeddedGraph.ICompactableGraphModel<ISFCVertexOrGroup, ISFCEdge> {

    /**
     * Supplies the model, the geometry and every editing operation used below.
     */
    private final SFCGraphBuilderLayouting graphBuilder;

    public BlackBoxGraphModelForBuilding(final SFCGraphBuilderLayouting theGraphBuilder) {
        super();
        graphBuilder = theGraphBuilder;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final ISFCReadableGraphModel getModel() {
        // Fetched from the builder on each call rather than stored, so queries follow whatever
        // model the builder holds at that moment.
        return graphBuilder.getModel();
    }

    /**
     * {@inheritDoc}
     */
    protected boolean isVertexOrGroup(final Object cell) {
        return cell instanceof ISFCVertexOrGroup;
    }

    /**
     * {@inheritDoc}
     */
    public ISFCStepOrGroup getRoot(final ISFCStepOrGroup vertex) {
        // Passes the argument to the inherited vertex-or-group overload. The cast assumes that the
        // root found is again a step or group; if it is not, a ClassCastException is thrown.
        return (ISFCStepOrGroup) getRoot((ISFCVertexOrGroup) vertex);
    }

    /**
     * {@inheritDoc}
     */
    public boolean isNonBranchingPoint(final ISFCVertexOrGroup vertex) {
        // Groups are accepted alongside real non-branching points, so the sequence walks below can
        // step across a collapsed group as if it were a single node.
        return (SFCGraphUtil.isNonBranchingPoint(vertex) || SFCGraphUtil.isGroup(vertex));
    }

    /**
     * {@inheritDoc}
     */
    public boolean isTerminalStep(final ISFCVertexOrGroup vertex) {
        return SFCGraphUtil.isTerminalStep(vertex);
    }

    /**
     * @param group group
     * @return the entry vertex of the group
     */
    private ISFCVertex getEntryVertex(final ISFCGroup group) {
        return SFCGraphUtil.getEntryVertex(getModel(), group);
    }

    /**
     * @param group group
     * @return the exit vertex of the group
     */
    private ISFCVertex getExitVertex(final ISFCGroup group) {
        return SFCGraphUtil.getExitVertex(getModel(), group);
    }

    /**
     * {@inheritDoc}
     */
    public boolean isAcceptableSource(final ISFCVertexOrGroup vertex) {
        // A group is an acceptable source exactly when the out port of its exit vertex is
        // acceptable to the builder.
        return graphBuilder.isAcceptableSourcePort(getExitVertex(vertex).getOutPort());
    }

    /**
     * {@inheritDoc}
     */
    public boolean isAcceptableTarget(final ISFCVertexOrGroup vertex) {
        return graphBuilder.isAcceptableTargetPort(getEntryVertex(vertex).getInPort());
    }

    /**
     * {@inheritDoc}
     */
    public ISFCEdge getEdgeBetween(final ISFCVertexOrGroup source, final ISFCVertexOrGroup target) {
        // For two groups, this finds the workflow edge running from the first group's exit vertex
        // to the second group's entry vertex.
        return SFCGraphUtil.getWorkFlowEdgeBetween(getModel(), getExitVertex(source), getEntryVertex(target));
    }

    /**
     * {@inheritDoc}
     */
    public boolean hasEdgeBetween(final ISFCVertexOrGroup source, final ISFCVertexOrGroup target) {
        return getEdgeBetween(source, target) != null;
    }

    /**
     * {@inheritDoc}
     */
    public ISFCEdge createEdge(final ISFCVertexOrGroup source, final ISFCVertexOrGroup target) {
        return graphBuilder.createWorkflowEdge(getExitVertex(source), getEntryVertex(target));
    }

    /**
     * {@inheritDoc}
     */
    public void connectEdge(final ISFCEdge edge, final ISFCVertexOrGroup source, final ISFCVertexOrGroup target) {
        graphBuilder.connectWorkflowEdge(edge, getExitVertex(source), getEntryVertex(target));
    }

    /**
     * {@inheritDoc}
     */
    public void connectVertices(final ISFCVertexOrGroup source, final ISFCVertexOrGroup target) {
        // The builder signals a failed connection by returning null; it is turned into an
        // exception so that callers do not carry on without the edge.
        if (graphBuilder.connectVertices(getExitVertex(source), getEntryVertex(target)) == null) {
            throw new MESRuntimeException("Could not connect vertices!");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<Point2D> getControlPointsOfEdge(final ISFCEdge edge) {
        return graphBuilder.getEditableGraphModel().getControlPointsOfEdge(edge);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setControlPointsOfEdge(final ISFCEdge edge, final List<Point2D> controlPoints) {
        graphBuilder.getEditableGraphModel().setControlPointsOfEdge(edge, controlPoints);
    }

    /**
     * {@inheritDoc}
     */
    public void revertIncidentEdgesToDefaultLayout(final ISFCVertexOrGroup vertex) {
        // revert connected edges back to default layout
        for (final Iterator<ISFCEdge> iterator = incidentEdges(vertex); iterator.hasNext();) {
            final ISFCEdge edge = iterator.next();

            // Each edge touching the node goes back to the builder's default routing, which drops
            // any custom control points.
            graphBuilder.revertToDefaultLayout(edge);
        }
    }

    /**
     * {@inheritDoc}
     */
    public boolean isSink(final ISFCVertexOrGroup vertex) {
        return GraphUtil.isSink(this, vertex);
    }

    /**
     * {@inheritDoc}
     */
    public ISFCVertexOrGroup getPredecessor(final ISFCVertexOrGroup vertex) {
        return GraphUtil.getPredecessor(this, vertex);
    }

    /**
     * {@inheritDoc}
     */
    public ISFCVertexOrGroup getSuccessor(final ISFCVertexOrGroup vertex) {
        return GraphUtil.getSuccessor(this, vertex);
    }

    /**
     * {@inheritDoc}
     */
    public List<ISFCVertexOrGroup> getSuccessors(final ISFCVertexOrGroup vertex) {
        return GraphUtil.getOutAdjacentVertices(this, vertex);
    }

    /**
     * {@inheritDoc}
     */
    public Collection<ISFCVertexOrGroup> getDescendants(final ISFCVertexOrGroup vertex, final int depth) {
        // Collects every node reached in 1 to depth forward hops; the start node is included only
        // when a cycle leads back to it, and a depth of zero or less gives an empty set.
        final Set<ISFCVertexOrGroup> visited = new ArraySet<ISFCVertexOrGroup>();

        List<ISFCVertexOrGroup> frontier = Collections.singletonList(vertex);
        for (int d = 0; d < depth; ++d) {
            // The frontier is not deduplicated, so a node reached along two paths is expanded
            // twice; the set removes those repeats from the result. For the chain A, B, C, D with
            // depth 2 from A, the frontiers are [B] and then [C], giving {B, C}.
            final List<ISFCVertexOrGroup> nextFrontier =
                    frontier.stream()
                            .flatMap(v -> getSuccessors(v).stream())
                            .collect(Collectors.toList());

            visited.addAll(nextFrontier);
            frontier = nextFrontier;
        }

        return visited;
    }

    /**
     * {@inheritDoc}
     */
    public ISFCStepOrGroup getSequencePredecessorStep(final ISFCNonBranchingPointOrGroup nonBranchingPoint) {
        final ISFCVertexOrGroup predecessor;
        // Steps and transitions alternate along a sequence. A transition's previous step is one
        // hop back, while a step or group is two hops back from the previous step, across its
        // transition. For S1, T1, S2, both T1 and S2 yield S1.
        if (nonBranchingPoint instanceof ISFCTransition) {
            predecessor = getPredecessor(nonBranchingPoint);
        }
        else {
            predecessor = getPredecessor(getPredecessor(nonBranchingPoint));
        }
        // Returns null when the node reached is not a step or group, for example when it is a
        // branching point.
        return predecessor instanceof ISFCStepOrGroup ? (ISFCStepOrGroup) predecessor : null;
    }

    /**
     * {@inheritDoc}
     */
    public ISFCTransition getSequencePredecessorTransition(final ISFCNonBranchingPointOrGroup nonBranchingPoint) {
        final ISFCVertexOrGroup predecessor;
        // This mirrors the step case: a step or group reaches its previous transition in one hop,
        // and a transition needs two hops, across the step between them.
        if (nonBranchingPoint instanceof ISFCStepOrGroup) {
            predecessor = getPredecessor(nonBranchingPoint);
        }
        else {
            predecessor = getPredecessor(getPredecessor(nonBranchingPoint));
        }
        return predecessor instanceof ISFCTransition ? (ISFCTransition) predecessor : null;
    }

    /**
     * {@inheritDoc}
     */
    public ISFCStepOrGroup getSequenceSuccessorStep(final ISFCNonBranchingPointOrGroup nonBranchingPoint) {
        final ISFCVertexOrGroup successor;
        // A transition's next step is one hop ahead, and a step or group is two hops from the next
        // step; for S1, T1, S2, both S1 and T1 yield S2.
        if (nonBranchingPoint instanceof ISFCTransition) {
            successor = getSuccessor(nonBranchingPoint);
        }
        else {
            successor = getSuccessor(getSuccessor(nonBranchingPoint));
        }
        return successor instanceof ISFCStepOrGroup ? (ISFCStepOrGroup) successor : null;
    }

    /**
     * {@inheritDoc}
     */
    public ISFCTransition getSequenceSuccessorTransition(final ISFCNonBranchingPointOrGroup nonBranchingPoint) {
        final ISFCVertexOrGroup successor;
        // A step or group is one hop from its next transition, and a transition is two hops from
        // it; anything that is not a transition yields null.
        if (nonBranchingPoint instanceof ISFCStepOrGroup) {
            successor = getSuccessor(nonBranchingPoint);
        }
        else {
            successor = getSuccessor(getSuccessor(nonBranchingPoint));
        }
        return successor instanceof ISFCTransition ? (ISFCTransition) successor : null;
    }

    /**
     * {@inheritDoc}
     */
    public ISFCEdge getPredecessorEdge(final ISFCVertexOrGroup vertex) {
        return GraphUtil.getPredecessorEdge(this, vertex);
    }

    /**
     * {@inheritDoc}
     */
    public ISFCEdge getSuccessorEdge(final ISFCVertexOrGroup vertex) {
        return GraphUtil.getSuccessorEdge(this, vertex);
    }

    /**
     * {@inheritDoc}
     */
    public Rectangle2D getBounds(final Collection<? extends ISFCVertexOrGroup> vertices) {
        return graphBuilder.getBounds(vertices);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void moveTo(final ISFCVertexOrGroup vertex, final Point2D newLocation) {
        // The builder takes separate x and y values instead of a point.
        graphBuilder.moveTo(vertex, newLocation.getX(), newLocation.getY());
    }

    /**
     * {@inheritDoc}
     */
    public void moveBy(final ISFCVertexOrGroup vertex, final double dx, final double dy) {
        // Wrapped in a list because the builder moves whole collections at once.
        graphBuilder.moveBy(Arrays.asList(vertex), dx, dy);
    }

    /**
     * {@inheritDoc}
     */
    public void moveEntryPositionTo(final ISFCVertexOrGroup vertex, final Point2D newEntryPosition) {
        // Turns the absolute target into a relative offset. With the entry at (50, 100) and a
        // target of (80, 90), the node moves by (30, -10).
        moveBy(vertex, newEntryPosition.getX() - getEntryXCoordinate(vertex),
                newEntryPosition.getY() - getEntryYCoordinate(vertex));
    }

    /**
     * {@inheritDoc}
     */
    public boolean isEntryVertex(final ISFCStepOrGroup vertex, final ISFCVertexOrGroup root) {
        return ObjectUtilsEx.isSame(vertex, getEntryVertex(root));
    }

    /**
     * {@inheritDoc}
     */
    public ISFCVertex getEntryVertex(final ISFCVertexOrGroup vertex) {
        // A plain vertex is its own entry vertex. An argument that is neither a group nor a vertex
        // fails the cast.
        return (vertex instanceof ISFCGroup ? getEntryVertex((ISFCGroup) vertex) : (ISFCVertex) vertex);
    }

    /**
     * {@inheritDoc}
     */
    public double getEntryXCoordinate(final ISFCVertexOrGroup vertex) {
        return getBounds(getEntryVertex(vertex)).getCenterX();
    }

    /**
     * {@inheritDoc}
     */
    public double getRelativeEntryXCoordinate(final ISFCVertexOrGroup vertex) {
        if (vertex instanceof ISFCVertex) {
            // A single vertex is entered at its horizontal centre, which lies half its width from
            // its left edge.
            return graphBuilder.getSize(vertex).getWidth() / 2.0;
        }
        else {
            // For a group, this is the distance from the group's left bound to the entry vertex's
            // centre; with a left bound of 20 and an entry centre of 65, it is 45.
            return getEntryXCoordinate(vertex) - getBounds(vertex).getMinX();
        }
    }

    /**
     * {@inheritDoc}
     */
    public double getEntryYCoordinate(final ISFCVertexOrGroup vertex) {
        // Uses the top of the whole node's bounds, not the top of its entry vertex, so a group is
        // entered at its outer top edge.
        return getBounds(vertex).getMinY();
    }

    /**
     * {@inheritDoc}
     */
    public Point2D.Double getExitPosition(final ISFCVertexOrGroup vertex) {
        // Mixes the exit vertex's centre x with the bottom of the whole node's bounds, so a
        // group's exit sits on its outer bottom edge below its exit vertex.
        final double exitXCoordinate = getExitXCoordinate(vertex);
        final double exitYCoordinate = getExitYCoordinate(vertex);

        return new Point2D.Double(exitXCoordinate, exitYCoordinate);
    }

    /**
     * {@inheritDoc}
     */
    public boolean isExitVertex(final ISFCStepOrGroup vertex, final ISFCVertexOrGroup root) {
        return ObjectUtilsEx.isSame(vertex, getExitVertex(root));
    }

    /**
     * {@inheritDoc}
     */
    public ISFCVertex getExitVertex(final ISFCVertexOrGroup vertex) {
        return (vertex instanceof ISFCGroup ? getExitVertex((ISFCGroup) vertex) : (ISFCVertex) vertex);
    }

    /**
     * {@inheritDoc}
     */
    public double getExitXCoordinate(final ISFCVertexOrGroup vertex) {
        return getBounds(getExitVertex(vertex)).getCenterX();
    }

    /**
     * {@inheritDoc}
     */
    public double getExitYCoordinate(final ISFCVertexOrGroup vertex) {
        // The exit y is the bottom of the whole node's bounds, matching the entry y, which is
        // taken from the top of those bounds.
        return getBounds(vertex).getMaxY();
    }

    /**
     * {@inheritDoc}
     */
    public Point2D.Double getEntryPosition(final ISFCVertexOrGroup vertex) {
        final double entryXCoordinate = getEntryXCoordinate(vertex);
        final double entryYCoordinate = getEntryYCoordinate(vertex);

        return new Point2D.Double(entryXCoordinate, entryYCoordinate);
    }

    /**
     * {@inheritDoc}
     */
    public ISFCStep getEndStep() {
        return SFCGraphUtil.getEndStep(getModel());
    }

    /**
     * {@inheritDoc}
     */
    public boolean areAllNonBranchingPoints(final List<? extends ISFCVertexOrGroup> vertices) {
        // An empty list yields true, since no element can fail the check.
        for (final ISFCVertexOrGroup vertex : vertices) {
            if (!isNonBranchingPoint(vertex)) {
                return false;
            }
        }

        return true;
    }

    /**
     * {@inheritDoc}
     */
    public boolean areAllStepOrGroups(final List<? extends ISFCVertexOrGroup> vertices) {
        // As above, an empty list yields true; the check is by type alone, so a group passes
        // whatever it contains.
        for (final ISFCVertexOrGroup vertex : vertices) {
            if (!isStepOrGroup(vertex)) {
                return false;
            }
        }

        return true;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isStepOrGroup(final ISFCVertexOrGroup vertex) {
        return vertex instanceof ISFCStepOrGroup;
    }

}
