package com.talvaria.mes.clientfw.grapheditor.impl.model.sfc.building;

import com.talvaria.mes.clientfw.grapheditor.ifc.geometry.Dimension2DImmutable;
import com.talvaria.mes.clientfw.grapheditor.ifc.geometry.Range1D;
import com.talvaria.mes.clientfw.grapheditor.ifc.geometry.Rectangle2DImmutable;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.CompactEmbeddedGraph;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.FilterOutUpwardEdgesAdapter;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.SFCGraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.GraphConstantsEx;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.IExplorableEmbeddedGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCEdge;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStepOrGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertex;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertexOrGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building.ISFCGraphBuilder;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.routing.MoveDirection;
import com.talvaria.mes.clientfw.grapheditor.impl.modelview.sfc.routing.SFCEdgeRouting;
import com.talvaria.mes.clientfw.grapheditor.impl.modelview.sfc.routing.SFCRoutingUtils;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.graphalg.DepthFirstSearch;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.awt.Dimension;
import java.awt.geom.Dimension2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.OptionalDouble;

import org.apache.commons.collections.CollectionUtils;

/**
 * The layouting pass of the build process overrides {@link SFCGraphBuilderBasic}
 * to add layout functionality.
 * <p>
 * It provides support for spacing and placing elements.
 */
public abstract class SFCGraphBuilderLayouting extends SFCGraphBuilderBasic implements ISFCGraphBuilder {

    /** Default spacing used for placing elements */
    private Dimension2D spacing;

    /**
     * Creates a new builder for a new graph model.
     */
    public SFCGraphBuilderLayouting() {
        initializeDefaultConfiguration();
    }

    /**
     * Creates a new builder for the given graph model.
     * @param model the graph model to build on
     */
    public SFCGraphBuilderLayouting(final ISFCGraphModel model) {
        super(model);
        initializeDefaultConfiguration();
    }

    private void initializeDefaultConfiguration() {
        // Default spacing: 100 between branches horizontally and 16 between chained elements
        // vertically.
        spacing = new Dimension(100, 16);
    }

    protected Dimension2D getSpacing() {
        return spacing;
    }

    protected BlackBoxGraphModelForBuilding getBlackBoxModel() {
        // A new view over this builder on every call. Callers that need a consistent view keep one
        // instance for the whole operation.
        return new BlackBoxGraphModelForBuilding(this);
    }

    protected final Rectangle2D getBounds(final Collection<? extends ISFCVertexOrGroup> vertices) {
        return GraphUtil.getBounds((IExplorableEmbeddedGraphModel)getModel(), vertices);
    }

    @Override
    protected final Rectangle2D getBounds(final ISFCVertexOrGroup vertex) {
        return getModel().getBounds(vertex);
    }

    @Override
    protected void setBounds(final ISFCVertex vertex, final Rectangle2D bounds) {
        getEditableGraphModel().setBounds(vertex, bounds);
    }

    @Override
    protected final void setBounds(final ISFCVertex vertex, final Point2D location, final Dimension2D size) {
        setBounds(vertex, new Rectangle2DImmutable(location.getX(), location.getY(), size.getWidth(), size.getHeight()));
    }

    protected final Dimension2D getSize(final ISFCVertexOrGroup vertex) {
        Rectangle2D bounds = getBounds(vertex);
        return new Dimension2DImmutable(bounds.getWidth(), bounds.getHeight());
    }

    @Override
    protected final void setSize(final ISFCVertex vertex, final Dimension2D size) {
        Rectangle2D oldBounds = getBounds(vertex);
        // Bounds are rewritten only when the size really differs, and the center is kept. Example:
        // bounds (0,0,100,40) have center (50,20); a new size of 60x20 gives (20,10,60,20).
        if (size.getWidth() != oldBounds.getWidth() || size.getHeight() != oldBounds.getHeight()) {
            // change bounds around center
            setBounds(vertex, Rectangle2DImmutable.createFromCenterAndSize(Rectangle2DImmutable.getCenter(oldBounds), size));
        }
    }

    public void moveBy(final Collection<? extends ISFCVertexOrGroup> verticesAndGroups, final double dx,
            final double dy) {
        // A zero move returns before the movability check, so a call with dx and dy both 0 never
        // throws, even for elements that cannot be moved.
        if (dx == 0d && dy == 0d) {
            return;
        }
        // Every element is checked before the modification starts, so one element that cannot be
        // moved rejects the whole call and nothing is left half moved.
        for (ISFCVertexOrGroup vertexOrGroup : verticesAndGroups) {
            if (!GraphConstantsEx.isMoveable(getModel(), vertexOrGroup)) {
                throw new IllegalArgumentException("Vertex or group cannot be moved " + vertexOrGroup);
            }
        }
        beginModification();
        try {
            moveByDeltaInternal(verticesAndGroups, dx, dy);
        } finally {
            endModification();
        }
    }

    private void moveByDeltaInternal(final Collection<? extends ISFCVertexOrGroup> verticesAndGroups, final double dx,
            final double dy) {
        for (ISFCVertexOrGroup element : verticesAndGroups) {
            if (element instanceof ISFCVertex) {
                moveSFCVertexByDeltaInternal((ISFCVertex)element, dx, dy, verticesAndGroups);
            } else {
                ISFCGroup group = (ISFCGroup)element;
                // A group is moved by moving its children, recursively. The children collection
                // becomes the set that decides which edges also get a horizontal shift.
                moveByDeltaInternal(SFCGraphUtil.getChildSFCElementsInGroup(getModel(), group, ISFCVertexOrGroup.class),
                        dx, dy);
            }
        }
    }

    private void moveSFCVertexByDeltaInternal(final ISFCVertex vertex, final double dx, final double dy,
            final Collection<? extends ISFCVertexOrGroup> otherVertices) {
        setBounds(vertex, Rectangle2DImmutable.translate(getBounds(vertex), dx, dy));
        adjustControlPointsOfIncidentEdgesOfMovedVertex(vertex, dx, dy, otherVertices);
    }

    private void adjustControlPointsOfIncidentEdgesOfMovedVertex(final ISFCVertex vertex, final double dx,
            final double dy, final Collection<? extends ISFCVertexOrGroup> verticesAndGroups) {
        for (ISFCEdge outgoingEdge : (List<ISFCEdge>) GraphUtil.getOutgoingEdges(getModel(), vertex)) {
            double deltaX = dx;
            // Horizontal shifts are applied to the source end of an outgoing edge only when its
            // target is in the moved collection. Otherwise only dy is applied, so the edge still
            // meets the vertex that stayed in place. When moving a group's children, the
            // collection checked is that child collection, not the caller's original one.
            if (deltaX != 0d
                    && !verticesAndGroups.contains(GraphUtil.getTargetVertex(getModel(), outgoingEdge))) {
                deltaX = 0d;
            }
            SFCRoutingUtils.moveControlPoints(getEditableGraphModel(), outgoingEdge, deltaX, dy,
                    SFCRoutingUtils.ControlPointsToMove.SOURCE);
        }
        for (ISFCEdge incomingEdge : (List<ISFCEdge>) GraphUtil.getIncomingEdges(getModel(), vertex)) {
            double deltaX = dx;
            // Same rule for incoming edges: x is shifted only when the source vertex moves as
            // well.
            if (deltaX != 0d
                    && !verticesAndGroups.contains(GraphUtil.getSourceVertex(getModel(), incomingEdge))) {
                deltaX = 0d;
            }
            SFCRoutingUtils.moveControlPoints(getEditableGraphModel(), incomingEdge, deltaX, dy,
                    SFCRoutingUtils.ControlPointsToMove.TARGET);
        }
    }

    public void moveTo(final ISFCVertexOrGroup vertexOrGroup, final double x, final double y) {
        Rectangle2D bounds = getBounds(vertexOrGroup);
        // The target is the top-left corner. Example: bounds at (30,50) and moveTo(100,80) give
        // dx=70 and dy=30.
        double dx = x - bounds.getMinX();
        double dy = y - bounds.getMinY();
        moveBy(Collections.singleton(vertexOrGroup), dx, dy);
    }

    public void placeConnectedChainBetween(final ISFCVertexOrGroup start, final ISFCVertexOrGroup end,
            final List<? extends ISFCVertexOrGroup> verticesToInsert) {
        if (start == null || end == null) {
            throw new IllegalArgumentException("start and end must not be null");
        }
        BlackBoxGraphModelForBuilding blackBoxModel = getBlackBoxModel();
        // Roots are used so a vertex inside a group is placed relative to its whole outer group.
        placeAndChainVerticesWithWorkflowEdgesInternal(blackBoxModel.getRoot(start), blackBoxModel.getRoot(end),
                verticesToInsert);
    }

    public void placeConnectedChainBelow(final ISFCVertexOrGroup vertex,
            final List<? extends ISFCVertexOrGroup> verticesToInsert) {
        if (vertex == null) {
            throw new IllegalArgumentException("vertex must not be null");
        }
        // Only a vertex with at most one outgoing edge has a single successor slot to insert into.
        if (GraphUtil.getOutDegree(getModel(), vertex) > 1) {
            throw new IllegalArgumentException("vertex must not have more than 1 child");
        }
        BlackBoxGraphModelForBuilding blackBoxModel = getBlackBoxModel();
        ISFCVertexOrGroup root = blackBoxModel.getRoot(vertex);
        // If the root has no successor, end is null and the chain is simply appended below.
        placeAndChainVerticesWithWorkflowEdgesInternal(root, blackBoxModel.getSuccessor(root), verticesToInsert);
    }

    public void placeConnectedChainAbove(final ISFCVertexOrGroup vertex,
            final List<? extends ISFCVertexOrGroup> verticesToInsert) {
        if (vertex == null) {
            throw new IllegalArgumentException("vertex must not be null");
        }
        if (GraphUtil.getInDegree(getModel(), vertex) > 1) {
            throw new IllegalArgumentException("vertex must not have more than 1 parent");
        }
        BlackBoxGraphModelForBuilding blackBoxModel = getBlackBoxModel();
        ISFCVertexOrGroup root = blackBoxModel.getRoot(vertex);
        // If the root has no predecessor, start is null and the chain is placed at the root's
        // entry height, pushing the root down.
        placeAndChainVerticesWithWorkflowEdgesInternal(blackBoxModel.getPredecessor(root), root, verticesToInsert);
    }

    /**
     * Places all vertices and groups of the list <code>verticesToPlace</code>
     * such that they are arranged in one sequence between <code>start</code>
     * and <code>end</code>.
     * <p>
     * If <code>start</code> is set, there is guaranteed to be a workflow edge between <code>start</code> and the first vertex of <code>verticesToPlace</code>
     * If <code>end</code> is set, there is guaranteed to be a workflow edge between the last vertex of <code>verticesToPlace</code> and <code>end</code>.
     * The vertices in <code>verticesToPlace</code> are placed below <code>start</code>. If <code>start</code> is null, <code>verticesToPlace</code> are placed above <code>end</code>.
     * Then <code>end</code> and its reachable elements are moved below the sequence.
     *
     * @param start the vertex or group that is set as direct predecessor of the sequence of <code>verticesToPlace</code>, may be <b>null</b>
     * @param end the vertex or group that is set as direct successor of the sequence of <code>verticesToPlace</code>, may be <b>null</b>
     * @param verticesToPlace the sequence of vertices (or groups) that is placed between <code>start</code> and <code>end</code>, must consist of roots only.
     */
    protected void placeAndChainVerticesWithWorkflowEdgesInternal(
            final ISFCVertexOrGroup start, final ISFCVertexOrGroup end,
            final List<? extends ISFCVertexOrGroup> verticesToPlace) {
        // Both checks keep existing edges intact. Without start, end must be a chain head; without
        // end, start must be a chain tail.
        if (start == null && end == null) {
            throw new IllegalArgumentException("start and end must not both be null");
        }
        if (start == null && GraphUtil.getInDegree(getModel(), end) > 0) {
            throw new IllegalArgumentException("start must be set if end has incoming edges");
        }
        if (end == null && GraphUtil.getOutDegree(getModel(), start) > 0) {
            throw new IllegalArgumentException("end must be set if start has outgoing edges");
        }
        BlackBoxGraphModelForBuilding blackBoxModel = getBlackBoxModel();

        double entryXOfFirstVertex;
        // A new branch is opened only when start branches and there is an end to chain to. With no
        // end, the sequence simply continues below start.
        if (blackBoxModel.isNonBranchingPoint(start) || (end == null)) {
            // vertices are placed just below (or above)
            entryXOfFirstVertex = blackBoxModel.getExitXCoordinate(start);
        } else {
            // vertices are placed on a new branch
            if (SFCGraphUtil.isFork(start)) {
                // An existing edge from the fork to end means end already has its branch, so the
                // sequence is stacked on that branch.
                if (blackBoxModel.hasEdgeBetween(start, end)) {
                    // start is a fork and end is existing successor, use entry of existing "end" vertex
                    entryXOfFirstVertex = blackBoxModel.getEntryXCoordinate(end);
                } else {
                    // start is a branching point, so we place the sequence on a new branch
                    entryXOfFirstVertex = calculateEntryXForNewBranchBelowFork((ISFCBranchingPoint)start, end,
                            verticesToPlace, blackBoxModel);
                }
            } else {
                // start is a join, therefore we place the sequence on top of the existing "end" vertex
                entryXOfFirstVertex = blackBoxModel.getEntryXCoordinate(end);
            }
        }
        placeAndChainVerticesWithWorkflowEdgesInternal(start, end, verticesToPlace, entryXOfFirstVertex);
    }

    private double calculateEntryXForNewBranchBelowFork(final ISFCBranchingPoint fork, final ISFCVertexOrGroup end,
            final List<? extends ISFCVertexOrGroup> verticesToPlace, final BlackBoxGraphModelForBuilding boxModel) {
        List<ISFCVertexOrGroup> verticesOnNewBranch = new ArrayList<>();
        verticesOnNewBranch.addAll(verticesToPlace);
        if (end != null) {
            verticesOnNewBranch.add(end);
        }
        // The list is empty only when there is nothing to place and no end. There is then no
        // branch to position, and 0 is returned.
        if (verticesOnNewBranch.isEmpty()) {
            return 0d;
        }
        boolean toTheRight = isStartNewBranchBelowForkToTheRight(fork, end, boxModel);
        double entryX = calculateEntryXForNewBranchBelowFork(verticesOnNewBranch, fork, toTheRight, boxModel);
        // An existing end vertex is never pulled toward the fork. The new branch starts at least
        // as far out as end already sits on the chosen side.
        if (end != null) {
            if (toTheRight) {
                entryX = Math.max(entryX, boxModel.getEntryXCoordinate(end));
            } else {
                entryX = Math.min(entryX, boxModel.getEntryXCoordinate(end));
            }
        }
        return entryX;
    }

    private boolean isStartNewBranchBelowForkToTheRight(final ISFCBranchingPoint fork,
            final ISFCVertexOrGroup alreadyLayoutedVertexOrGroupOnNewBranch,
            final BlackBoxGraphModelForBuilding boxModel) {
        // left or right of existing branching points?
        ISFCVertexOrGroup predecessor = boxModel.getPredecessor(fork);
        // Without a predecessor, the fork's own center x stands in for the x at which the line
        // leaves it.
        double forkExitX = predecessor != null ? boxModel.getExitXCoordinate(predecessor)
                : boxModel.getBounds(fork).getCenterX();
        Rectangle2D boundsOfBranches = boxModel.getBounds(boxModel.getSuccessors(fork));
        // A fork with no branches yet always gets its new branch on the right.
        if (boundsOfBranches == null) {
            return true;
        }
        double startWidthInclBuffer = boxModel.getBounds(alreadyLayoutedVertexOrGroupOnNewBranch).getWidth();
        double relativeEntryXCoordinate = boxModel.getRelativeEntryXCoordinate(alreadyLayoutedVertexOrGroupOnNewBranch);
        // These are the entry x values that would put the new vertex one spacing width to the left
        // or right of the existing branches. Example: branches span 200..500, spacing width 100,
        // vertex width 80, relative entry 40. The left candidate is 200-100-(80-40)=60 and the
        // right candidate is 500+100+40=640.
        double possibleBranchMinX = boundsOfBranches.getMinX() - spacing.getWidth()
                - (startWidthInclBuffer - relativeEntryXCoordinate);
        double possibleBranchMaxX = boundsOfBranches.getMaxX() + spacing.getWidth() + relativeEntryXCoordinate;

        // a non-branching vertex already on the new branch decides the side by its position relative to the fork
        if (boxModel.isNonBranchingPoint(alreadyLayoutedVertexOrGroupOnNewBranch)) {
            double deltaToCenter = boxModel.getEntryXCoordinate(alreadyLayoutedVertexOrGroupOnNewBranch)
                    - forkExitX;
            // An end vertex whose entry is within 1 unit of the fork's exit x counts as centered
            // and does not pick the side. The nearer candidate position decides instead.
            if (!(Math.abs(deltaToCenter) < 1d)) {
                return deltaToCenter >= 0d;
            }
        }
        double deltaToMinLeft = Math.abs(forkExitX - possibleBranchMinX);
        double deltaToMinRight = Math.abs(forkExitX - possibleBranchMaxX);
        // The branch goes on the side whose candidate position is closer to the fork. Ties go to
        // the right.
        return deltaToMinRight <= deltaToMinLeft;
    }

    /**
     * Calculate the x-coordinate that is used to connect the new vertices of the new branch to the <code>fork</code>
     * given in the parameters.
     *
     * @param verticesOnNewBranch list of vertices that have to be placed on the new branch
     * @param fork branching point that is used as reference (parent) for the new branch
     * @param toTheRight direction in which the new branch is placed (starting from the fork)
     * @param boxModel the black box model to access the vertex model properties
     * @return the x-coordinate for the new branch
     */
    protected double calculateEntryXForNewBranchBelowFork(final List<? extends ISFCVertexOrGroup> verticesOnNewBranch,
            final ISFCBranchingPoint fork, final boolean toTheRight, final BlackBoxGraphModelForBuilding boxModel) {
        ISFCVertexOrGroup leftOrRightMostVertex;
        int minDepth;
        // For a selection fork, the occupied area is measured from depth 2 down. A leading
        // transition on the new branch is skipped when choosing the vertex whose width and entry
        // offset set the position. The list must not be empty, since element 0 is read.
        if (SFCGraphUtil.isSelectionFork(fork)) {
            minDepth = 2;
            if ((verticesOnNewBranch.size() > 1) && SFCGraphUtil.isTransition(verticesOnNewBranch.get(0))) {
                leftOrRightMostVertex = verticesOnNewBranch.get(1);
            } else {
                leftOrRightMostVertex = verticesOnNewBranch.get(0);
            }
        } else {
            leftOrRightMostVertex = verticesOnNewBranch.get(0);
            minDepth = 1;
        }
        Rectangle2D boundsOfBranches = boxModel.getBounds(boxModel.getDescendants(fork, minDepth));
        // Without any branches yet, the new branch starts straight below the fork's center.
        if (boundsOfBranches == null) {
            return boxModel.getBounds(fork).getCenterX();
        }
        double relativeEntryXCoordinate = boxModel.getRelativeEntryXCoordinate(leftOrRightMostVertex);
        if (toTheRight) {
            return boundsOfBranches.getMaxX() + getSpacing().getWidth() + relativeEntryXCoordinate;
        } else {
            // Going left, the full width minus the entry offset must fit between the new position
            // and the branches, not just the entry offset.
            double startWidthInclBuffer = boxModel.getBounds(leftOrRightMostVertex).getWidth();
            return boundsOfBranches.getMinX() - getSpacing().getWidth()
                    - (startWidthInclBuffer - relativeEntryXCoordinate);
        }
    }

    protected void placeAndChainVerticesWithWorkflowEdgesInternal(final ISFCVertexOrGroup start,
            final ISFCVertexOrGroup end, final List<? extends ISFCVertexOrGroup> verticesToPlace,
            final double xPositionForEntryOfFirstVertex) {
        if (start == null && end == null) {
            throw new IllegalArgumentException("start and end must not both be null");
        }
        // With an empty list and both ends set, the call still runs so that start and end are
        // linked directly and end is realigned.
        if (verticesToPlace.isEmpty() && (start == null || end == null)) {
            return;
        }
        beginModification();
        try {
        /*
         * First, we arrange the list of vertices below the start vertex or group and above the end vertex or group. Then
         * we chain all of them with workflow edges.
         */
        layoutVerticesAsChain(start, end, verticesToPlace, xPositionForEntryOfFirstVertex, LayoutInnerVerticesOption.MOVE,
                LayoutEndVertexOption.ALIGN_X);
        // Layout runs before edge creation. Positions come from the entry and exit coordinates of
        // the vertices, not from the new edges.
        chainWithWorkflowEdges(start, verticesToPlace, end);
        } finally {
            endModification();
        }
    }

    private void chainWithWorkflowEdges(final ISFCVertexOrGroup start,
            final List<? extends ISFCVertexOrGroup> verticesToPlace, final ISFCVertexOrGroup end) {
        BlackBoxGraphModelForBuilding blackBoxModel = getBlackBoxModel();
        beginModification();
        try {
            // disconnect old edge between start and end, if necessary
            ISFCEdge oldEdgeBetweenStartAndEnd = blackBoxModel.getEdgeBetween(start, end);
            if (oldEdgeBetweenStartAndEnd != null) {
                disconnectEdge(oldEdgeBetweenStartAndEnd);
            }
            // create edges between start and vertices in verticesToPlace
            ISFCVertexOrGroup oldVertexOrGroup = start;
            for (ISFCVertexOrGroup vertexOrGroup : verticesToPlace) {
                // Without start, the first inserted element gets no incoming edge.
                if (oldVertexOrGroup != null) {
                    blackBoxModel.createEdge(oldVertexOrGroup, vertexOrGroup);
                }
                oldVertexOrGroup = vertexOrGroup;
            }
            // create edge between last vertex in verticesToPlace and end
            if (end != null) {
                ISFCEdge lastEdge;
                if (oldEdgeBetweenStartAndEnd != null) {
                    // reconnect
                    lastEdge = oldEdgeBetweenStartAndEnd;
                    // With an empty list, oldVertexOrGroup is still start, so the old edge ends up
                    // reconnecting start to end.
                    blackBoxModel.connectEdge(lastEdge, oldVertexOrGroup, end);
                } else {
                    // create new edge
                    lastEdge = blackBoxModel.createEdge(oldVertexOrGroup, end);
                }
                layoutLastEdgeOnChainIfNecessary(lastEdge);
            }
        } finally {
            endModification();
        }
    }

    private void layoutLastEdgeOnChainIfNecessary(final ISFCEdge edgeIntoLastVertex) {
        // Only an upward edge into a join is touched. Its route must end at the join's center x
        // and turn horizontally after its first bend.
        if (!GraphUtil.isUpwardEdge((IExplorableEmbeddedGraphModel)getModel(), edgeIntoLastVertex)) {
            return;
        }

        ISFCVertex targetVertex = (ISFCVertex)GraphUtil.getTargetVertex(getModel(), edgeIntoLastVertex);
        if (!SFCGraphUtil.isJoin(targetVertex)) {
            return;
        }
        List<Point2D> controlPoints = SFCEdgeRouting.INSTANCE.route((IExplorableEmbeddedGraphModel)getModel(),
                edgeIntoLastVertex);
        Point2D locationOfLastControlPoint = controlPoints.get(controlPoints.size() - 1);
        if (getBounds(targetVertex).getCenterX() != locationOfLastControlPoint.getX()) {
            return;
        }
        MoveDirection moveDirectionAfterFirstBend = SFCRoutingUtils.getMoveDirectionAfterFirstBend(controlPoints);
        if (moveDirectionAfterFirstBend == null || !moveDirectionAfterFirstBend.isHorizontal()) {
            return;
        }
        // The tail of the route, from control point index 2 up to the list size, is pushed one
        // spacing width further in the direction it already turns.
        double xOffset = moveDirectionAfterFirstBend == MoveDirection.LEFT ? -spacing.getWidth() : spacing.getWidth();
        int index = controlPoints.size();
        SFCRoutingUtils.moveControlPoints(getEditableGraphModel(), edgeIntoLastVertex, controlPoints, xOffset,
                0d, 2, index);
    }

    /**
     * Arranges a list of vertices (or groups) between a start vertex or group and an end vertex or group on a path.
     *
     * @param start the vertex or group the path should start at (if null, the first vertex of the list of given vertices
     *        is placed at the entry height of the end vertex)
     * @param end the vertex or group the path should end at, it is moved below the chain along with its reachable
     *        elements
     * @param verticesToLayout <code>List</code> of vertices or groups in sequential order
     * @param xPositionForEntryOfFirstVertex the x position where the first element of the list will be placed
     * @param layoutInnerVerticesOption the layout option for the vertices in the list
     * @param layoutEndVertexOption the layout option for the end vertex or group
     */
    private void layoutVerticesAsChain(final ISFCVertexOrGroup start, final ISFCVertexOrGroup end,
            final List<? extends ISFCVertexOrGroup> verticesToLayout, final double xPositionForEntryOfFirstVertex,
            final LayoutInnerVerticesOption layoutInnerVerticesOption,
            final LayoutEndVertexOption layoutEndVertexOption) {
        if (start == null && end == null) {
            throw new IllegalArgumentException("start and end must not both be null");
        }
        if (verticesToLayout.isEmpty() && end == null) {
            return;
        }
        BlackBoxGraphModelForBuilding blackBoxModel = getBlackBoxModel();
        beginModification();
        try {
            double posYOftInnerVertices;
            if (start != null) {
                // The first element sits one spacing height below start's exit. With the default
                // height of 16, an exit at y=120 puts it at y=136. Without start, it takes end's
                // entry height and end is pushed below the chain.
                posYOftInnerVertices = blackBoxModel.getExitYCoordinate(start) + spacing.getHeight();
            } else {
                posYOftInnerVertices = blackBoxModel.getEntryYCoordinate(end);
            }
            Point2D.Double currentPosition = new Point2D.Double(xPositionForEntryOfFirstVertex, posYOftInnerVertices);
            for (ISFCVertexOrGroup vertexOrGroup : verticesToLayout) {
                Point2D location = Rectangle2DImmutable.getLocation(blackBoxModel.getBounds(vertexOrGroup));
                // PUSH_DOWN_ONLY never lifts an element. One that is already lower keeps its y,
                // and the rest of the chain continues from there.
                if (layoutInnerVerticesOption == LayoutInnerVerticesOption.PUSH_DOWN_ONLY
                        && currentPosition.y < location.getY()) {
                    currentPosition.y = location.getY();
                }
                // Elements are aligned by their entry x, not their left edge, so elements of
                // different widths line up on one connecting line.
                double dx = currentPosition.x - blackBoxModel.getEntryXCoordinate(vertexOrGroup);
                double dy = currentPosition.y - location.getY();

                // move vertex along with it's incident edges
                blackBoxModel.moveBy(vertexOrGroup, dx, dy);
                // Edge layouts are reset only for elements that actually moved, so routes of
                // elements left in place are kept.
                if (dx != 0d || dy != 0d) {
                    // the element was actually moved, so its incident edges get their default layout again
                    blackBoxModel.revertIncidentEdgesToDefaultLayout(vertexOrGroup);
                }

                // calculate the next position
                currentPosition = blackBoxModel.getExitPosition(vertexOrGroup);
                // After the loop, this is one spacing height below the last element's exit. It is
                // still the initial position when the list is empty.
                currentPosition.y += spacing.getHeight();
            }
            layoutEndVertexBelowChain(end, layoutEndVertexOption, currentPosition.x, currentPosition.y, start);
        } finally {
            endModification();
        }
    }

    /**
     * Moves the end vertex and all elements reachable from it below the chain.
     *
     * @param end the end vertex, may be null
     * @param layoutEndVertexOption the layout option for the end vertex
     * @param xExitPositionOfPredecessor the exit x position of the chain, just before the last vertex
     * @param yEntryMinEnd the minimum y position of the end vertex
     * @param start the start of the chain, nothing is moved if it is reachable from the end vertex
     */
    private void layoutEndVertexBelowChain(final ISFCVertexOrGroup end,
            final LayoutEndVertexOption layoutEndVertexOption, final double xExitPositionOfPredecessor,
            final double yEntryMinEnd, final ISFCVertexOrGroup start) {
        if (end != null) {
            double deltaXForEndVertex = calculateDeltaXForEndVertex(layoutEndVertexOption, end, xExitPositionOfPredecessor);
            double deltaYForEndVertex = calculateDeltaYForEndVertex(layoutEndVertexOption, end, yEntryMinEnd);
            // Passing start as a vertex to avoid means nothing is moved when start is reachable
            // from end, for example in a loop back up the chart.
            moveReachablesBelow(end, deltaXForEndVertex, deltaYForEndVertex,
                    start != null ? Collections.singleton(start) : Collections.emptySet());
        }
    }

    private double calculateDeltaXForEndVertex(final LayoutEndVertexOption layoutEndVertexOption,
            final ISFCVertexOrGroup end, final double xExitPositionOfPredecessor) {
        double deltaXForEndVertex = 0d;
        switch (layoutEndVertexOption) {
        case DO_NOT_MOVE_X:
            deltaXForEndVertex = 0d;
            break;
        case MOVE:
        case ALIGN_X:
            // A join is never shifted sideways to follow a single incoming line, since it collects
            // several.
            if (SFCGraphUtil.isJoin(end)) {
                deltaXForEndVertex = 0d;
            } else {
                BlackBoxGraphModelForBuilding blackBoxModel = getBlackBoxModel();
                deltaXForEndVertex = xExitPositionOfPredecessor - blackBoxModel.getEntryXCoordinate(end);
            }
            break;
        default:
            throw new IllegalArgumentException("unsupported layoutEndVertexOption " + layoutEndVertexOption);
        }
        return deltaXForEndVertex;
    }

    private double calculateDeltaYForEndVertex(final LayoutEndVertexOption layoutEndVertexOption,
            final ISFCVertexOrGroup end, final double yMinDescendants) {
        // MOVE always aligns end to the chain's y and may therefore lift it. The other options
        // only push end down when it sits too high. Example: end at y=100 with a minimum of 150
        // gives dy=50 in every mode. End at y=200 with a minimum of 150 gives dy=-50 with MOVE and
        // 0 otherwise.
        boolean alignYAlways = (layoutEndVertexOption == LayoutEndVertexOption.MOVE);
        Rectangle2D boundsOfEndVertex = getBounds(end);
        double deltaYForEndVertex = 0d;
        if (boundsOfEndVertex.getMinY() < yMinDescendants || alignYAlways) {
            deltaYForEndVertex = yMinDescendants - boundsOfEndVertex.getMinY();
        }
        return deltaYForEndVertex;
    }

    /**
     * Move root and all its descendants below (or above).
     * <p>
     * The reachable subgraph is determined by a DFS that ignores upward edges. Nothing is moved if that subgraph is
     * cyclic or contains one of <code>verticesToAvoid</code>.
     * <p>
     * In case of positive dy (down movement), the movements are adjusted using
     * {@link #adjustPushDownUsingSpacingToPredecessor(ISFCVertexOrGroup, double, double, BlackBoxGraphModelForBuilding)}
     * on a vertex-per-vertex basis.
     * <p>
     * In case of negative dy (up movement), joins are lifted no further than the spacing to their predecessors allows.
     *
     * @param root vertex or group that will get moved
     * @param dx delta movement in horizontal direction (x)
     * @param dy delta movement in vertical direction (y)
     * @param verticesToAvoid vertices that cancel the move when they are among the reachables
     */
    private void moveReachablesBelow(final ISFCVertexOrGroup root, final double dx, final double dy,
            final Collection<ISFCVertexOrGroup> verticesToAvoid) {
        BlackBoxGraphModelForBuilding blackBoxModel = getBlackBoxModel();
        FilterOutUpwardEdgesAdapter dfsInput = new FilterOutUpwardEdgesAdapter(blackBoxModel);
        DepthFirstSearch dfs = new DepthFirstSearch();
        dfs.run(dfsInput, root);
        // Upward edges are filtered out, so loop-backs do not count as reachable. A remaining
        // cycle, or a reachable vertex to avoid, cancels the move completely.
        if (!dfs.isAcyclic() || CollectionUtils.containsAny(dfs.getReachedVertices(), verticesToAvoid)) {
            // the reachables form a cycle or contain a vertex to avoid
            return;
        }
        if (dy > 0d) {
            // dy is positive ==> move elements down and adjust spacing
            pushReachablesDown(dx, dy, blackBoxModel, root, dfs);
        } else if (dy < 0d) {
            // dy is negative ==> move elements up and adjust spacing vertex-by-vertex if necessary
            liftReachablesUp(dx, dy, blackBoxModel, dfs);
        } else {
            // With dy of 0, every reachable element is shifted by dx in one call.
            moveBy(dfs.getReachedVertices(), dx, dy);
        }
    }

    /**
     * Moves the reachables of root along with their incident edges down by dy.
     * <p>Requires dy to be positive.
     * <p>Also adjusts the vertical positioning near joined points to maintain common spacings.
     *
     * @param dx delta movement in horizontal direction (x)
     * @param dy positive delta movement in vertical direction (y)
     * @param blackBoxModel access for the black box model
     * @param root the vertex or group that will get moved
     * @param dfs the depth-first search object, that has traversed the graph
     */
    private void pushReachablesDown(final double dx, final double dy, final BlackBoxGraphModelForBuilding blackBoxModel,
            final ISFCVertexOrGroup root, final DepthFirstSearch<ISFCVertexOrGroup, ISFCEdge> dfs) {
        Map<ISFCVertexOrGroup, Double> additionalMoveDownByVertex = new HashMap<>();
        // Only the root starts with the full dy. Every other element gets the largest push handed
        // down by its predecessors, and 0 if none hands one down.
        additionalMoveDownByVertex.put(root, dy);
        // we walk along all vertices in topological order
        for (ISFCVertexOrGroup vertexOrGroup : dfs.getVerticesInTopologicalOrder()) {
            double vertexMoveDownBy = additionalMoveDownByVertex.getOrDefault(vertexOrGroup, 0d);
            // The exit is read before the move, so a successor's free space is measured against
            // where its predecessor used to be.
            double oldExitYCoordinate = blackBoxModel.getExitYCoordinate(vertexOrGroup);
            // dx applies to every reachable element, while the vertical amount varies per element.
            moveBy(Collections.singleton(vertexOrGroup), dx, vertexMoveDownBy); // moves vertex along with incident edges
            // propagate the move-down to the successors, keeping the largest one
            for (ISFCVertexOrGroup successor : GraphUtil.getOutAdjacentVertices(blackBoxModel, vertexOrGroup)) {
                additionalMoveDownByVertex.put(successor,
                        Math.max(
                                adjustPushDownUsingSpacingToPredecessor(successor, vertexMoveDownBy,
                                        oldExitYCoordinate, blackBoxModel),
                                additionalMoveDownByVertex.getOrDefault(successor, 0d)));
            }
        }
    }

    /**
     * When pushing down a join, the spacing above it that exceeds the required spacing reduces the push-down.
     *
     * @param vertex the vertex connected downwards
     * @param pushDown the value of movement
     * @param oldExitYOfPredecessor the old exit y coordinate of the predecessor
     * @param boxModel the box model to access methods at
     * @return the adjusted push down
     */
    private double adjustPushDownUsingSpacingToPredecessor(final ISFCVertexOrGroup vertex, final double pushDown,
            final double oldExitYOfPredecessor, BlackBoxGraphModelForBuilding boxModel) {
        if (SFCGraphUtil.isJoin(vertex)) {
            double availableSpacing = boxModel.getEntryYCoordinate(vertex) - oldExitYOfPredecessor;
            double requiredSpacing = getSpacing().getHeight();
            // Example: join entry 300, old predecessor exit 250, spacing 16. That leaves 50
            // available and a surplus of 34. A push of 40 becomes 6, and a push of 20 becomes 0.
            double surplusSpace = notNegative(availableSpacing - requiredSpacing);
            return notNegative(pushDown - surplusSpace);
        }
        return pushDown;
    }

    private static double notNegative(final double number) {
        // Clamps a negative surplus or push to 0, so the adjustment never turns a push down into a
        // lift.
        return number >= 0 ? number : 0;
    }

    /**
     * Moves all vertices and groups from the list of dfs.getReachedVertices() up.
     * <p>Requires dy to be negative.
     *
     * @param dx delta movement in horizontal direction (x)
     * @param dy negative delta movement in vertical direction (y)
     * @param blackBoxModel access for the black box model
     * @param dfs dfs object containing the walk down the graph from the root
     */
    private void liftReachablesUp(final double dx, final double dy, final BlackBoxGraphModelForBuilding blackBoxModel,
            final DepthFirstSearch<ISFCVertexOrGroup, ISFCEdge> dfs) {
        // Stored and passed around as a positive lift amount. The move itself negates it again.
        double dyRemaining = -dy;
        Map<ISFCVertexOrGroup, Double> dyFixForVertex = new HashMap<>();

        for (ISFCVertexOrGroup vertexOrGroup : dfs.getVerticesInTopologicalOrder()) {
            // An element with no entry yet, such as the first in topological order, gets the full
            // lift.
            double vertexPushUpFix = dyFixForVertex.getOrDefault(vertexOrGroup, dyRemaining);

            // a join is lifted no further than the spacing to its lowest predecessor allows
            if (SFCGraphUtil.isJoin(vertexOrGroup)) {
                // Predecessor bounds are read live, so a predecessor already lifted in this pass
                // leaves more room. Example: join entry 300, lowest predecessor bottom 250,
                // spacing 16. The join can rise at most 34.
                OptionalDouble maxYOfPredecessors = GraphUtil.getInAdjacentVertices(blackBoxModel, vertexOrGroup)
                        .stream().mapToDouble((v) -> getBounds(v).getMaxY()).max();
                if (maxYOfPredecessors.isPresent()) {
                    double availableSpacing = blackBoxModel.getEntryYCoordinate(vertexOrGroup)
                            - maxYOfPredecessors.getAsDouble();
                    double requiredSpacing = spacing.getHeight();
                    // A join whose spacing is already at or below the required spacing is not
                    // lifted at all.
                    vertexPushUpFix = Math.min(vertexPushUpFix, notNegative(availableSpacing - requiredSpacing));
                }
            }

            // move vertex up by vertexPushUpFix
            moveBy(Collections.singleton(vertexOrGroup), dx, -vertexPushUpFix);

            // successors are lifted at most as far as this vertex
            for (ISFCVertexOrGroup successor : GraphUtil.getOutAdjacentVertices(blackBoxModel, vertexOrGroup)) {
                // A successor rises no higher than the least-lifted of its predecessors, so no
                // element ends up above one it follows.
                dyFixForVertex.put(successor,
                        Math.min(vertexPushUpFix, dyFixForVertex.getOrDefault(successor, dyRemaining)));
            }
        }
    }

    public void placeAlreadyConnectedChainBetween(final ISFCVertexOrGroup start, final ISFCVertexOrGroup end,
            final List<? extends ISFCVertexOrGroup> verticesToPlace, final boolean mayLiftUp) {
        if (start == null && end == null) {
            throw new IllegalArgumentException("start and end must not both be null");
        }

        BlackBoxGraphModelForBuilding boxModel = getBlackBoxModel();
        ISFCVertexOrGroup startRoot = start == null ? null : boxModel.getRoot(start);
        ISFCVertexOrGroup endRoot = end == null ? null : boxModel.getRoot(end);
        double entryXOfFirstVertex;
        // Without a branching start, or without end, the chain hangs straight below start.
        // Otherwise it is lined up with end.
        if (boxModel.isNonBranchingPoint(startRoot) || (endRoot == null)) {
            // vertices are placed just below (or above)
            entryXOfFirstVertex = boxModel.getExitXCoordinate(start);
        } else {
            // vertices are aligned with the entry of end
            entryXOfFirstVertex = boxModel.getEntryXCoordinate(end);
        }
        // Edges are assumed to exist already. Only positions change, and end keeps its x.
        layoutVerticesAsChain(startRoot, endRoot, verticesToPlace, entryXOfFirstVertex,
                mayLiftUp ? LayoutInnerVerticesOption.MOVE : LayoutInnerVerticesOption.PUSH_DOWN_ONLY,
                LayoutEndVertexOption.DO_NOT_MOVE_X);
    }

    /** Option how to layout an end vertex or group */
    private enum LayoutEndVertexOption {
        /**
         * DO_NOT_MOVE_X keeps end's x. MOVE aligns x and always aligns y. ALIGN_X aligns x but
         * only pushes end down.
         */
        DO_NOT_MOVE_X, MOVE, ALIGN_X
    }

    /** Option how to layout the inner vertices of a chain */
    private enum LayoutInnerVerticesOption {
        /**
         * PUSH_DOWN_ONLY never moves an inner element up. MOVE places every element exactly.
         */
        PUSH_DOWN_ONLY, MOVE
    }

    @Override
    public void layoutDescendantsAsSequence(final ISFCVertexOrGroup start) {
        BlackBoxGraphModelForBuilding boxModel = getBlackBoxModel();
        ISFCVertexOrGroup root = boxModel.getRoot(start);
        beginModification();
        try {
            if (SFCGraphUtil.isFork(root)) {
                // layout each branch of the fork as sequence separately
                ISFCBranchingPoint branchingPoint = (ISFCBranchingPoint)root;
                // The fork is centered before its branches are laid out, so each branch starts
                // from the fork's final position.
                centerBranchingPointHorizontally(branchingPoint);
                for (ISFCVertexOrGroup branch : GraphUtil.getOutAdjacentVertices(boxModel, branchingPoint)) {
                    double xCoordinate = boxModel.getEntryXCoordinate(branch);
                    // With an empty list, this call only places the branch head one spacing below
                    // the fork at its current entry x.
                    layoutVerticesAsChain(branchingPoint, branch, Collections.emptyList(), xCoordinate,
                            LayoutInnerVerticesOption.MOVE, LayoutEndVertexOption.MOVE);
                    layoutOneSequenceOfDescendants(branch);
                }
            } else {
                layoutOneSequenceOfDescendants(root);
            }
        } finally {
            endModification(true);
        }
    }

    private void layoutOneSequenceOfDescendants(final ISFCVertexOrGroup start) {
        BlackBoxGraphModelForBuilding boxModel = getBlackBoxModel();
        List<ISFCVertexOrGroup> verticesToLayout = new ArrayList<>();
        ISFCVertexOrGroup vertex = boxModel.getSuccessor(start);
        // Collection stops at the first branching point, or when the walk comes back to start. The
        // vertex reached there becomes the end that is moved below the sequence.
        while (boxModel.isNonBranchingPoint(vertex) && !ObjectUtilsEx.isSame(vertex, start)) {
            verticesToLayout.add(vertex);
            vertex = boxModel.getSuccessor(vertex);
        }
        layoutVerticesAsChain(start, (ISFCBranchingPoint)vertex, verticesToLayout,
                boxModel.getExitXCoordinate(start), LayoutInnerVerticesOption.MOVE, LayoutEndVertexOption.MOVE);
    }

    @Override
    public void centerBranchingPointHorizontally(final ISFCBranchingPoint branchingPoint) {
        BlackBoxGraphModelForBuilding boxModel = getBlackBoxModel();
        // Only a root may be centered. The move is applied to the root and everything reachable
        // below it.
        if (!boxModel.isRoot(branchingPoint)) {
            throw new MESRuntimeException("branching point is not a root!");
        }
        Range1D rangeOfIncomingLines = new Range1D();
        for (ISFCVertexOrGroup predecessor : GraphUtil.getInAdjacentVertices(boxModel, branchingPoint)) {
            // The result is reassigned because makeContain returns the range to use.
            rangeOfIncomingLines = rangeOfIncomingLines.makeContain(boxModel.getExitXCoordinate(predecessor));
        }
        Range1D rangeOfOutgoingLines = new Range1D();
        for (ISFCVertexOrGroup successor : GraphUtil.getOutAdjacentVertices(boxModel, branchingPoint)) {
            rangeOfOutgoingLines = rangeOfOutgoingLines.makeContain(boxModel.getEntryXCoordinate(successor));
        }
        // A branching point without incoming or without outgoing lines stays in place.
        if (rangeOfIncomingLines.isEmpty() || rangeOfOutgoingLines.isEmpty()) {
            return;
        }
        // Example: incoming exits at x 100..200 have center 150, and outgoing entries at 50..350
        // have center 200. The fork and its reachables move 50 to the left.
        double deltaToCenter = rangeOfIncomingLines.getCenter() - rangeOfOutgoingLines.getCenter();
        // Purely horizontal, with nothing to avoid, so a cycle below the fork is the only thing
        // that cancels the move.
        moveReachablesBelow(branchingPoint, deltaToCenter, 0d, Collections.emptyList());
    }

    public void centerVertexVertically(final ISFCVertexOrGroup vertexOrGroup) {
        BlackBoxGraphModelForBuilding boxModel = getBlackBoxModel();
        if (!boxModel.isRoot(vertexOrGroup)) {
            throw new MESRuntimeException("vertex or group is not a root!");
        }
        Range1D verticalRangeOfIncomingLines = new Range1D();
        for (ISFCVertexOrGroup predecessor : GraphUtil.getInAdjacentVertices(boxModel, vertexOrGroup)) {
            verticalRangeOfIncomingLines = verticalRangeOfIncomingLines
                    .makeContain(boxModel.getExitYCoordinate(predecessor));
        }
        Range1D verticalRangeOfOutgoingLines = new Range1D();
        for (ISFCVertexOrGroup successor : GraphUtil.getOutAdjacentVertices(boxModel, vertexOrGroup)) {
            verticalRangeOfOutgoingLines = verticalRangeOfOutgoingLines
                    .makeContain(boxModel.getEntryYCoordinate(successor));
        }
        if (verticalRangeOfIncomingLines.isEmpty() || verticalRangeOfOutgoingLines.isEmpty()) {
            return;
        }
        double maxIn = verticalRangeOfIncomingLines.getMax();
        double minOut = verticalRangeOfOutgoingLines.getMin();
        // If the lowest incoming line is below the highest outgoing one, there is no gap to center
        // in.
        if (maxIn > minOut) {
            return; // overlapping
        }
        // Example: maxIn 100, minOut 200 gives mid 150. An element 40 high is then moved to y=130.
        double mid = (maxIn + minOut) / 2.0;
        Rectangle2D oldBounds = getModel().getBounds(vertexOrGroup);
        moveTo(vertexOrGroup, oldBounds.getX(), mid - oldBounds.getHeight() / 2.0);
    }

    @Override
    public void compactGraph(final double spacing) {
        CompactEmbeddedGraph deCompressor = new CompactEmbeddedGraph();
        beginModification();
        try {
            deCompressor.run(getBlackBoxModel(), spacing);
        } finally {
            endModification();
        }
    }

    public void replaceBy(final ISFCStepOrGroup oldStepOrGroup, final ISFCStepOrGroup newStepOrGroup) {
        BlackBoxGraphModelForBuilding boxModel = getBlackBoxModel();
        // The new element must be unconnected, since it takes over the old element's edges.
        if (!GraphUtil.getIncidentEdges(boxModel, newStepOrGroup).isEmpty()) {
            throw new MESRuntimeException("new step or group must be unconnected, i.e. have no incident edges");
        }
        // Move position
        Point2D oldPosition = boxModel.getEntryPosition(oldStepOrGroup);
        // The new element is moved to the old element's entry position before the edges are
        // redirected.
        boxModel.moveEntryPositionTo(newStepOrGroup, oldPosition);

        // Redirect the incoming edge
        ISFCEdge predecessorEdge = boxModel.getPredecessorEdge(oldStepOrGroup);
        if (predecessorEdge != null) {
            ISFCVertexOrGroup predecessor = boxModel.getSourceVertex(predecessorEdge);
            // The edge is detached and reattached to the new element, not recreated, so the edge
            // object is kept.
            disconnectEdge(predecessorEdge);
            boxModel.connectEdge(predecessorEdge, predecessor, newStepOrGroup);
        }

        // Redirect the outgoing edge
        ISFCEdge successorEdge = boxModel.getSuccessorEdge(oldStepOrGroup);
        if (successorEdge != null) {
            ISFCVertexOrGroup successor = boxModel.getTargetVertex(successorEdge);
            disconnectEdge(successorEdge);
            boxModel.connectEdge(successorEdge, newStepOrGroup, successor);

            // move the elements below if the exit position has changed
            moveSuccessorsOfReplacedStepOrGroup(oldStepOrGroup, newStepOrGroup, successor, boxModel);
        }

        // remove old element
        removeElement(oldStepOrGroup);
    }

    private void moveSuccessorsOfReplacedStepOrGroup(final ISFCStepOrGroup oldStepOrGroup,
            final ISFCStepOrGroup newStepOrGroup, final ISFCVertexOrGroup successorOfOldAndNew,
            final BlackBoxGraphModelForBuilding boxModel) {
        Point2D exitOld = boxModel.getExitPosition(oldStepOrGroup);
        Point2D exitNew = boxModel.getExitPosition(newStepOrGroup);
        if (!exitOld.equals(exitNew)) {
            double dx = exitNew.getX() - exitOld.getX();
            double dy = exitNew.getY() - exitOld.getY();
            // A horizontal change above 1 unit realigns the successor exactly under the new exit.
            // A smaller change is applied as a plain delta.
            if (Math.abs(dx) > 1) {
                dx = exitNew.getX() - boxModel.getEntryXCoordinate(successorOfOldAndNew);
            }
            // A downward change is reduced by any surplus spacing above a join successor, as in
            // the push-down pass.
            if (dy > 0) {
                dy = adjustPushDownUsingSpacingToPredecessor(successorOfOldAndNew, dy, exitOld.getY(), boxModel);
            }
            // The new element is avoided so that nothing moves when it is reachable from its
            // successor, for example through a loop.
            moveReachablesBelow(successorOfOldAndNew, dx, dy, Collections.singleton(newStepOrGroup));
        }
    }
}
