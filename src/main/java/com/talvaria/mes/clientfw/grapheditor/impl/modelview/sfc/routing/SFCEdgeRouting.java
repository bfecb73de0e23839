package com.talvaria.mes.clientfw.grapheditor.impl.modelview.sfc.routing;

import com.talvaria.mes.clientfw.grapheditor.ifc.geometry.Rectangle2DImmutable;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.SFCGraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.IExplorableEmbeddedGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.IGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertex;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.routing.ControlPointConstraints;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.routing.IRoutingAlgorithmForEmbeddedGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.routing.MoveDirection;
import com.talvaria.mes.clientfw.grapheditor.impl.modelview.routing.AbstractIncrementalEdgeRouting;
import com.talvaria.mes.clientfw.grapheditor.impl.modelview.routing.ControlPointChange;

import java.awt.Point;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jgraph.JGraph;
import org.jgraph.graph.AttributeMap;
import org.jgraph.graph.CellView;
import org.jgraph.graph.Edge;
import org.jgraph.graph.EdgeView;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.GraphLayoutCache;
import org.jgraph.graph.GraphModel;
import org.jgraph.graph.PortView;

/**
 * Orthogonal edge routing for SFC graphs.
 * <p>
 * Downward edges are routed with two bend points, upward edges with four bend points passing
 * beside the source. Control points can be moved but not added or removed; inner points are kept
 * at a minimum vertical distance from the terminal points.
 */
public class SFCEdgeRouting extends AbstractIncrementalEdgeRouting implements ControlPointConstraints,
        IRoutingAlgorithmForEmbeddedGraphModel
{
    /** LOGGER. */
    private static final Log LOGGER = LogFactory.getLog(SFCEdgeRouting.class);

    /** Version for serialization. */
    private static final long serialVersionUID = 1L;

    /** To save on memory. */
    public static final transient SFCEdgeRouting INSTANCE = new SFCEdgeRouting();

    /** As a substitute we use a very simple orthogonal routing algorithm. */
    private static final Edge.Routing SIMPLE_ORTHOGONAL_ROUTING = GraphConstants.ROUTING_SIMPLE;

    /** No point index known/available/correct. */
    private static final int NO_IDX = -1;

    /**
     * Determines the minimum vertical distance between the terminal control points and their inner neighbors.
     */
    private static final double MIN_LENGTH_TERMINAL_EDGE_SEGMENTS = 5.0d;

    /* (non-Javadoc)
     * @see org.jgraph.graph.AbstractEdgeRouting#getPreferredLineStyle(org.jgraph.graph.EdgeView)
     */
    @Override
    public int getPreferredLineStyle(final EdgeView edgeView)
    {
        return GraphConstants.STYLE_ORTHOGONAL;
    }

    /* (non-Javadoc)
     * @see org.jgraph
     * .graph.ControlPointEdgeRouting#canAddControlPointAt(org.jgraph.graph.EdgeView, java.awt.Point)
     */
    @Override
    public boolean canAddControlPointAt(final EdgeView edgeView, final Point position)
    {
        // no removal or addition of CPs
        return false;
    }

    /* (non-Javadoc)
     * @see org.jgraph
     * .graph. ControlPointEdgeRouting#canRemoveControlPointAt(org.jgraph.graph.EdgeView, int)
     */
    @Override
    public boolean canRemoveControlPointAt(final EdgeView edgeView, final int pointIdx)
    {
        // no removal or addition of CPs
        return false;
    }

    /*
    * (non-Javadoc)
    *
    * @see org.jgraph.graph.ControlPointEdgeRouting#
    *  getAllowedMoveDirectionsForControlPoint(org.jgraph.JGraph,
    *      org.jgraph.graph.EdgeView, int)
    */
    @Override
    public Set<MoveDirection> getAllowedMoveDirectionsForControlPoint(final JGraph graph, final EdgeView edgeView,
            final int pointIdx)
    {
        final int idxOfPtA = 0;
        final int idxOfPtB = edgeView.getPointCount() - 1;
        final int idxOfPtA1 = idxOfPtA + 1;
        final int idxOfPtB1 = idxOfPtB - 1;

        // An edge with only its two terminal points has no movable point. Terminal points can
        // never be moved here.
        if ((pointIdx == idxOfPtA) || (pointIdx == idxOfPtB) || (edgeView.getPointCount() <= 2))
        {
            // disallow moving of point zero or last point
            return MoveDirection.getNoDirections();
        }
        else
        {
            // Only the first inner point can also move horizontally, and only when the source
            // vertex's parent is a fork. A null edge or source leaves parent null.
            if (pointIdx == idxOfPtA1)
            {
                // for fork we allow HORIZONTAL movement
                Object edge = edgeView.getCell();
                GraphModel model = graph.getModel();
                Object sourceVtx = (edge != null ? model.getSource(edge) : null);
                Object parent = (sourceVtx != null ? model.getParent(sourceVtx) : null);

                if (SFCGraphUtil.isFork(parent))
                {
                    // also horizontal direction is allowed
                    return MoveDirection.getAllDirections();
                }
                else
                {
                    // vertical-only direction is allowed
                    return MoveDirection.getVerticalDirections();
                }
            }
            else if (pointIdx == idxOfPtB1)
            {
                // for join we allow HORIZONTAL movement
                Object edge = edgeView.getCell();
                GraphModel model = graph.getModel();
                Object targetVtx = (edge != null ? model.getTarget(edge) : null);
                Object parent = (targetVtx != null ? model.getParent(targetVtx) : null);

                if (SFCGraphUtil.isJoin(parent))
                {
                    // also horizontal direction is allowed
                    return MoveDirection.getAllDirections();
                }
                else
                {
                    // vertical-only direction is allowed
                    return MoveDirection.getVerticalDirections();
                }
            }
            else
            {
                // all directions are allowed
                return MoveDirection.getAllDirections();
            }
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see org.jgraph.graph.ControlPointEdgeRouting#
     * constrainMovementOfControlPoint(org.jgraph.JGraph,
     *      org.jgraph.graph.EdgeView, int, java.awt.geom.Point2D,
     *      java.awt.geom.Point2D)
     */
    @Override
    public void constrainMovementOfControlPoint(final JGraph graph, final EdgeView edgeView, final int pointIdx,
            final Point2D origPos, final Point2D newPos)
    {
        final int idxOfPtA = 0;
        final int idxOfPtB = edgeView.getPointCount() - 1;

        // Terminal points are left as they are; only inner points are clamped.
        if ((pointIdx == idxOfPtA) || (pointIdx == idxOfPtB))
        {
            // the first and the last point are not constrained here
            return;
        }
        else
        {
            // java.awt Y-axis for screen is flipped!
            final double limitAZone = graph.snap((Point2D)edgeView.getPoint(idxOfPtA).clone()).getY() +
                    MIN_LENGTH_TERMINAL_EDGE_SEGMENTS;
            final double limitBZone = graph.snap((Point2D)edgeView.getPoint(idxOfPtB).clone()).getY() -
                    MIN_LENGTH_TERMINAL_EDGE_SEGMENTS;

            // points of the first half are checked against the source limit first,
            // points of the second half against the target limit first
            final boolean isLeftOfVerticalLine = (pointIdx < (edgeView.getPointCount() / 2));

            if (isLeftOfVerticalLine)
            {
                // A first-half point is kept at least MIN_LENGTH_TERMINAL_EDGE_SEGMENTS below the
                // source first. The target limit is applied only when limitBZone lies below
                // limitAZone, which is never the case for an upward edge.
                if (newPos.getY() < limitAZone)
                {
                    // possible Overlap with the source
                    newPos.setLocation(newPos.getX(), limitAZone);

                }
                else if ((limitBZone > limitAZone) && (newPos.getY() > limitBZone))
                {
                    // possible Overlap with the target
                    newPos.setLocation(newPos.getX(), limitBZone);
                }
            }
            else
            {
                // Mirror of the first half. The target limit wins, and the source limit applies
                // only when the two zones do not cross.
                if (newPos.getY() > limitBZone)
                {
                    // possible Overlap with the target
                    newPos.setLocation(newPos.getX(), limitBZone);
                }
                else if ((limitBZone > limitAZone) && (newPos.getY() < limitAZone))
                {
                    // possible Overlap with the source
                    newPos.setLocation(newPos.getX(), limitAZone);
                }
            }

            return;
        }
    }

    /* (non-Javadoc)
     * @see org.jgraph.graph.IncrementalEdgeRouting#routeFromScratch(org.jgraph.graph.GraphLayoutCache, org.jgraph.graph.EdgeView)
     */
    @Override
    protected List<Point2D> routeFromScratch(final GraphLayoutCache view, final EdgeView edgeView)
    {
        List<Point2D> points2Route = null;

        // Only embedded models get the SFC route. All other models use the simple orthogonal
        // routing.
        if (view.getModel() instanceof IExplorableEmbeddedGraphModel)
        {
            EndPointsOfRoute endPoints = new EndPointsOfRoute(edgeView);
            if (endPoints.areBothPointsValid())
            {
                points2Route = routeSFCEdge((IExplorableEmbeddedGraphModel)(IGraphModel)view.getModel(),
                        edgeView.getCell(),
                        endPoints);
            }
            else
            {
                // If a terminal point could not be determined (a port without a location), the
                // simple routing is used instead.
                points2Route = SIMPLE_ORTHOGONAL_ROUTING.route(view, edgeView);
            }
        }
        else
        {
            points2Route = SIMPLE_ORTHOGONAL_ROUTING.route(view, edgeView);
        }

        return points2Route;
    }

    /**
     * Routes an edge. For an edge we either calculate a three-segment (two bend point) or a
     * five-segment (four bend point) orthogonal route.
     *
     * @param graph
     *            the graph model
     * @param edge
     *            the edge to route.
     * @param endPoints
     *            information regarding source and target points to route between
     * @return list of routing points or <code>null</code> if no route is provided
     */
    private List<Point2D> routeSFCEdge(IExplorableEmbeddedGraphModel graph, Object edge, EndPointsOfRoute endPoints)
    {
        List<Point2D> routedPoints = null;

        Object sourceVertex = GraphUtil.getSourceVertex(graph, edge);
        Object targetVertex = GraphUtil.getTargetVertex(graph, edge);

        // Equal y values count as upward, so a horizontal edge gets the six-point upward route.
        boolean isFlowDownward = endPoints.getFromPoint().getY() < (endPoints.getToPoint().getY());
        if (isFlowDownward)
        {
            routedPoints = routeDownwardSFCEdge(endPoints, sourceVertex, targetVertex);
        }
        else
        {
            routedPoints = routeUpwardSFCEdge(endPoints, sourceVertex, targetVertex, graph);
        }

        return routedPoints;
    }

    /**
     * Routes a downward edge (or edge segment).
     *
     * @param endPoints
     *            information regarding source and target points to route between
     * @param sourceVertex
     *            cell that is source to the edge
     * @param targetVertex
     *            cell that is target of the edge
     * @return the routed points or <code>null</code> if the edge is connected to a branching point or is a
     *         straight vertical line
     */
    private List<Point2D> routeDownwardSFCEdge(EndPointsOfRoute endPoints, Object sourceVertex, Object targetVertex)
    {
        List<Point2D> routedPoints = null;

        // Edges touching a branching point get no route from this method, and null is returned.
        if ((sourceVertex instanceof ISFCBranchingPoint) || (targetVertex instanceof ISFCBranchingPoint))
        {
            // connected from or to a branchingPoint: no route is provided here
            routedPoints = null;
        }
        else
        {
            Point2D fromPoint = endPoints.getFromPoint();
            Point2D toPoint = endPoints.getToPoint();

            // Exact comparison: only identical x coordinates count as a straight vertical line.
            if (toPoint.getX() - fromPoint.getX() == 0.0d)
            {
                // straight vertical line, no bend points needed
                routedPoints = null;
            }
            else
            {
                // bend in the middle between source and target
                double height = toPoint.getY() - fromPoint.getY();
                // Example: from (10,100) to (50,200) gives (10,100), (10,150), (50,150), (50,200).
                // Points 0 and 1 share x, 1 and 2 share y, and 2 and 3 share x, which is the
                // pairing the neighbor index methods rely on.
                List<Point2D> points = new ArrayList<Point2D>();
                points.add(fromPoint);
                final double horizontalCoord = fromPoint.getY() + height / 2.0d;
                points.add(new AttributeMap.SerializablePoint2D(fromPoint.getX(), horizontalCoord));
                points.add(new AttributeMap.SerializablePoint2D(toPoint.getX(), horizontalCoord));
                points.add(toPoint);
                routedPoints = points;
            }
        }

        return routedPoints;
    }

    /**
     * Routes an upward edge (or edge segment).
     *
     * @param endPoints
     *            information regarding source and target points to route between
     * @param sourceVertex
     *            cell that is source to the edge
     * @param targetVertex
     *            cell that is target of the edge
     * @param graph
     *            the graph model
     * @return the routed points
     */
    private List<Point2D> routeUpwardSFCEdge(EndPointsOfRoute endPoints, Object sourceVertex, Object targetVertex,
            IExplorableEmbeddedGraphModel graph)
    {
        // the route goes 40 pixels down from the fromPoint, then sideways,
        // then up to 40 pixels above the toPoint and then to the toPoint

        List<Point2D> routedPoints = null;
        List<Point2D> points = new ArrayList<Point2D>();

        // on which side of the source shall the edge pass by
        MoveDirection direction = this.determineDirectionOfFirstBendForUpwardEdge(endPoints, sourceVertex, graph);

        // Positive for LEFT, because secondVerticalCoord subtracts it. LEFT moves the side segment
        // 160 to the left and RIGHT moves it 160 to the right.
        final double sideWiseLength = (direction == MoveDirection.LEFT) ? 160.0d : -160.0d;

        Point2D fromPoint = endPoints.getFromPoint();
        Point2D toPoint = endPoints.getToPoint();

        double firstVerticalCoord = fromPoint.getX();
        // For a fork source the route starts above or below at the target's x instead of the
        // source port's x.
        if (SFCGraphUtil.isFork(sourceVertex))
        {
            firstVerticalCoord = toPoint.getX();
        }
        double fromY = fromPoint.getY();

        // The first point is placed at firstVerticalCoord, so for a fork source it is not the
        // fromPoint itself.
        points.add(new AttributeMap.SerializablePoint2D(firstVerticalCoord, fromY));
        final double firstHorizontalCoord = fromY + 40;
        points.add(new AttributeMap.SerializablePoint2D(firstVerticalCoord, firstHorizontalCoord));

        final double secondVerticalCoord = firstVerticalCoord - sideWiseLength;
        points.add(new AttributeMap.SerializablePoint2D(secondVerticalCoord, firstHorizontalCoord));

        // Example: from (100,300) to (100,100), passing LEFT, gives (100,300), (100,340),
        // (-60,340), (-60,60), (100,60), (100,100). That is always six points.
        final double secondHorizontalCoord = toPoint.getY() - 40;
        points.add(new AttributeMap.SerializablePoint2D(secondVerticalCoord, secondHorizontalCoord));

        double thirdVerticalCoord = toPoint.getX();
        // For a join target the last vertical segment uses the source's x instead of the target's.
        if (SFCGraphUtil.isJoin(targetVertex))
        {
            thirdVerticalCoord = fromPoint.getX();
        }
        points.add(new AttributeMap.SerializablePoint2D(thirdVerticalCoord, secondHorizontalCoord));

        final double thirdHorizontalCoord = toPoint.getY();
        points.add(new AttributeMap.SerializablePoint2D(thirdVerticalCoord, thirdHorizontalCoord));

        routedPoints = points;

        return routedPoints;
    }

    /**
     * Determines the side on which an upward edge passes by its source.
     *
     * @param endPoints
     *            information regarding source and target points to route between
     * @param sourceVertex
     *            cell that is source to the edge
     * @param graph
     *            the graph model
     * @return {@link MoveDirection#LEFT} or {@link MoveDirection#RIGHT}
     */
    private MoveDirection determineDirectionOfFirstBendForUpwardEdge(EndPointsOfRoute endPoints, Object sourceVertex,
            IExplorableEmbeddedGraphModel graph)
    {
        // The side is decided by the source's predecessor. Without a fork there, the route passes
        // on the left.
        final Object predecessor = GraphUtil.getPredecessor(graph, sourceVertex);

        // if the predecessor of the source is a fork, pass on the side of the branch
        // relative to the center of the fork's predecessor; otherwise pass left
        final boolean srcParentIsFork = SFCGraphUtil.isFork(predecessor);

        MoveDirection direction = MoveDirection.LEFT;
        if (srcParentIsFork)
        {
            // use the bounds of the predecessor of the fork, or of the fork itself if there is none
            Object figPred;
            // Relies on isFork having matched, so the predecessor is treated as a branching point.
            ISFCBranchingPoint fork = (ISFCBranchingPoint)predecessor;
            Object tmpFigPred = GraphUtil.getPredecessor(graph, fork);
            if (tmpFigPred != null)
            {
                // The fork's predecessor must be an ISFCVertex, or this cast fails.
                figPred = (ISFCVertex)tmpFigPred;
            }
            else
            {
                figPred = fork;
            }

            // Despite the name, this holds the centre x of the fork's predecessor, or of the fork
            // itself. A source at or left of it passes on the left.
            double minXOfPossibleBranch =
                    graph.getBounds(figPred).getCenterX();

            if (endPoints.getFromPoint().getX() <= minXOfPossibleBranch)
            {
                // then we have to pass left of the source vtx
                direction = MoveDirection.LEFT;
            }
            else
            {
                direction = MoveDirection.RIGHT;
            }
        }

        return direction;
    }

    /* (non-Javadoc)
     * @see org.jgraph.graph.IncrementalEdgeRouting#routeIncrementally(org.jgraph.graph.GraphLayoutCache, org.jgraph.graph.EdgeView, java.util.List)
     */
    @Override
    protected List<Point2D> routeIncrementally(final GraphLayoutCache view, final EdgeView edgeView,
            final List<ControlPointChange> controlPointChanges)
    {
        final List<Point2D> oldPoints = getControlPointsBeforeChanges(edgeView, controlPointChanges);
        final List<Point2D> newPoints = getControlPointsAfterChange(edgeView, controlPointChanges);

        // A change of flow direction or terminals that are too close cannot be fixed by moving
        // neighbors, so the whole route is rebuilt.
        if (isRoutingFromScratchNecessary(oldPoints, newPoints))
        {
            return routeFromScratch(view, edgeView);
        }
        else
        {
            // Neighbors are aligned first and the spacing is enforced afterwards, so the terminal
            // spacing overrides the alignment when the two conflict.
            updateNeighborsOfChangedControlPoints(edgeView, controlPointChanges, oldPoints, newPoints);

            // The returned list is modified in place by both calls above.
            ensureYSpacingFromInnerToTerminalControlPoints(edgeView, newPoints);

            return newPoints;
        }

    }

    /**
     * Corrects the y coordinates of the inner points if they are too close to the terminal control points.
     *
     * @param edgeView
     *            visualization of edge
     * @param newPoints
     *            new control points
     */
    private void ensureYSpacingFromInnerToTerminalControlPoints(EdgeView edgeView, final List<Point2D> newPoints)
    {
        // ensure that the inner neighbors of the first terminal node do not come too close to it
        double limitAZone = newPoints.get(0).getY() + MIN_LENGTH_TERMINAL_EDGE_SEGMENTS;
        // Clamps the inner indices 1 and 2 where they exist; an edge with only its two terminal
        // points has none. With exactly 4 points, both inner points are clamped against both terminals.
        for (int i = 1; (i <= 2) && (i < newPoints.size() - 1); ++i)
        {
            Point2D p = newPoints.get(i);
            if (p.getY() < limitAZone)
            {
                p.setLocation(p.getX(), limitAZone);
            }
        }

        // ensure that the inner neighbors of the last terminal node do not come too close to it
        final int idxOfPtB = edgeView.getPointCount() - 1;
        // Uses the view's point count and assumes newPoints has the same number of points.
        double limitBZone = newPoints.get(idxOfPtB).getY() - MIN_LENGTH_TERMINAL_EDGE_SEGMENTS;
        for (int i = idxOfPtB - 1; (i >= idxOfPtB - 2) && (i > 0); --i)
        {
            Point2D p = newPoints.get(i);
            if (p.getY() > limitBZone)
            {
                p.setLocation(p.getX(), limitBZone);
            }
        }
    }

    /**
     * For the moved control points the neighboring points are checked and if needeed adjusted.
     *
     * @param edgeView
     *            visualization of edge
     * @param controlPointChanges
     *            changes that were done
     * @param oldPoints
     *            old control points
     * @param newPoints
     *            new control points
     */
    private void updateNeighborsOfChangedControlPoints(EdgeView edgeView,
            final List<ControlPointChange> controlPointChanges, final List<Point2D> oldPoints,
            final List<Point2D> newPoints)
    {
        // The point count before the change also bounds the neighbor indices, so the changes must
        // not add or remove points.
        final int idxOfPtB = oldPoints.size() - 1;

        for (ControlPointChange controlPointChange : controlPointChanges)
        {
            final int idxOfMovedPt = controlPointChange.getIndex();
            final Point2D movedPt = newPoints.get(idxOfMovedPt);

            // check X-Neighbors whether they are set to match the X coordinate of the movedPt
            if (controlPointChange.hasXCoordinateChanged())
            {
                // X neighbors pair 0 with 1, 2 with 3, and 4 with 5. Those points share a vertical
                // segment, so they must share x.
                final int idxOfPtXNeighbor = getIndexOfXNeighbor(idxOfMovedPt, oldPoints.size());
                if (idxOfPtXNeighbor != NO_IDX)
                {
                    final Point2D ptXNeighbor = newPoints.get(idxOfPtXNeighbor);
                    ptXNeighbor.setLocation(movedPt.getX(), ptXNeighbor.getY());

                    // If the neighbor is a terminal, its x is clamped into the vertex bounds so
                    // the edge still starts or ends on the vertex.
                    if (idxOfPtXNeighbor == 0)
                    {
                        keepXCoordWithinSourceBounds(ptXNeighbor, edgeView);
                    }
                    else if (idxOfPtXNeighbor == idxOfPtB)
                    {
                        keepXCoordWithinTargetBounds(ptXNeighbor, edgeView);
                    }
                }
            }

            // check Y-Neighbors whether they are set to match the Y coordinate of the movedPt
            if (controlPointChange.hasYCoordinateChanged())
            {
                // Y neighbors pair 1 with 2 and 3 with 4, which share a horizontal segment. For an
                // even point count a terminal is never a Y neighbor.
                final int idxOfPtYNeighbor = getIndexOfYNeighbor(idxOfMovedPt, oldPoints.size());
                if (idxOfPtYNeighbor != NO_IDX)
                {
                    final Point2D ptYNeighbor = newPoints.get(idxOfPtYNeighbor);
                    ptYNeighbor.setLocation(ptYNeighbor.getX(), movedPt.getY());
                }
            }
        }
    }

    /**
     * Determines the index of the X neighbor of the given control point index. If the given index is odd an even
     * neighbor is computed and vice versa.
     *
     * @param idx
     *            index of control point the neighbor of which is to be found
     * @param numberOfPoints
     *            number of points of edge
     * @return the index of the X neighbor or NO_IDX if none exists
     */
    protected static int getIndexOfXNeighbor(final int idx, final int numberOfPoints)
    {
        // Example: idx 2 gives 3, and idx 3 gives 2. For 4 points, idx 3 gives 2, and idx 0 gives
        // 1.
        final boolean isEvenGiven = (idx % 2) == 0;
        final int idxOfAnotherPt = idx + (isEvenGiven ? 1 : -1);
        if ((idxOfAnotherPt >= 0) && (idxOfAnotherPt < numberOfPoints))
        {
            return idxOfAnotherPt;
        }
        else
        {
            return NO_IDX;
        }
    }

    /**
     * Determines the index of the Y neighbor of the given control point index. If the given index is even an odd
     * neighbor is computed and vice versa.
     *
     * @param idx
     *            index of control point the neighbor of which is to be found
     * @param numberOfPoints
     *            number of points of edge
     * @return the index of the Y neighbor or NO_IDX if none exists
     */
    protected static int getIndexOfYNeighbor(final int idx, final int numberOfPoints)
    {
        final boolean isEvenGiven = (idx % 2) == 0;
        // Example: idx 1 gives 2, and idx 0 gives -1, which is NO_IDX. For 4 points, idx 3 gives
        // 4, which is out of range and so NO_IDX.
        final int idxOfAnotherPt = idx + (isEvenGiven ? -1 : 1);
        if ((idxOfAnotherPt >= 0) && (idxOfAnotherPt < numberOfPoints))
        {
            return idxOfAnotherPt;
        }
        else
        {
            return NO_IDX;
        }
    }

    /**
     * Checks given <code>point</code> X coordinate against source bounds. Sets the X coordinate to the nearest
     * valid value if it lies outside the bounds.
     * @param point  point which coordinate is checked
     */
    private void keepXCoordWithinSourceBounds(Point2D point, EdgeView edgeView)
    {
        CellView source = edgeView.getSource();
        if (source instanceof PortView)
        {
            CellView parent = source.getParentView();
            if (parent != null)
            {
                // Clamped against the vertex owning the port, not the port's own bounds. Non-port
                // sources are left unchanged.
                keepXCoordWithinBounds(point, parent.getBounds());
            }
        }
    }

    /**
     * Checks given <code>point</code> X coordinate against target bounds. Sets the X coordinate to the nearest
     * valid value if it lies outside the bounds.
     * @param point  point which coordinate is checked
     */
    private void keepXCoordWithinTargetBounds(Point2D point, EdgeView edgeView)
    {
        CellView target = edgeView.getTarget();
        if (target instanceof PortView)
        {
            CellView parent = target.getParentView();
            if (parent != null)
            {
                keepXCoordWithinBounds(point, parent.getBounds());
            }
        }
    }

    /**
     * Checks given <code>point</code> X coordinate against given <code>bounds</code>. Sets the X coordinate to the
     * nearest valid value if it lies outside the bounds.
     *
     * @param point  point which coordinate is checked
     */
    private void keepXCoordWithinBounds(Point2D point, final Rectangle2D bounds)
    {
        if (bounds != null)
        {
            // Example: bounds with x from 10 to 60 turn x=75 into 60 and x=5 into 10. y is kept.
            point.setLocation(
                    Math.min(Math.max(point.getX(), bounds.getMinX()), bounds.getMaxX()),
                    point.getY());
        }
    }

    /**
     * Routing from scratch is required when the flow direction of the edge has changed or a downward edge's
     * end points are too close to each other.
     *
     * @param oldPoints
     *            old control points
     * @param newPoints
     *            new control points
     * @return <code>true</code> if the edge needs to be routed from scratch
     */
    private boolean isRoutingFromScratchNecessary(final List<Point2D> oldPoints, final List<Point2D> newPoints)
    {
        final int idxOfPtA = 0;
        final int idxOfPtB = newPoints.size() - 1;

        final Point2D oldPtA = oldPoints.get(idxOfPtA);
        final Point2D oldPtB = oldPoints.get(idxOfPtB);
        final Point2D newPtA = newPoints.get(idxOfPtA);
        final Point2D newPtB = newPoints.get(idxOfPtB);

        // True means A lies above B on screen, a downward flow in screen coordinates where y grows
        // down.
        final boolean newFlowDirectionIsDownUp = newPtA.getY() < newPtB.getY();
        final boolean oldFlowDirectionIsDownUp = oldPtA.getY() < oldPtB.getY();

        final boolean routeFromScratch;
        if (newFlowDirectionIsDownUp != oldFlowDirectionIsDownUp)
        {
            LOGGER.debug("up/down changed -> manual routing");
            routeFromScratch = true;
        }
        else if (newFlowDirectionIsDownUp && ((newPtB.getY() - newPtA.getY()) <= 10.0d))
        {
            LOGGER.debug("src & tgt to close -> manual routing");
            routeFromScratch = true;
        }
        else
        {
            routeFromScratch = false;
        }

        return routeFromScratch;
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public List<Point2D> route(IExplorableEmbeddedGraphModel graph, Object edge)
    {
        // calculate the two EndPoints
        Object sourceVertex = GraphUtil.getSourceVertex(graph, edge);
        Object targetVertex = GraphUtil.getTargetVertex(graph, edge);
        Rectangle2D bounds = graph.getBounds(sourceVertex);
        // Without an edge view, the route runs between the centres of the source and target
        // vertices, not between ports.
        Point2D startPoint = Rectangle2DImmutable.getCenter(bounds);
        bounds = graph.getBounds(targetVertex);
        Point2D endPoint = Rectangle2DImmutable.getCenter(bounds);
        EndPointsOfRoute endPoints = new EndPointsOfRoute(startPoint, endPoint);
        return routeSFCEdge(graph, edge, endPoints);
    }

    /**
     * Structure for information about the points that need to be "routed" between.
     */
    private static class EndPointsOfRoute
    {
        /** A Point of the edge. */
        private Point2D fromPoint;

        /** T Point of the edge. */
        private Point2D toPoint;

        /**
         * Init constructor.
         *
         * @param edgeView
         *            visualization of edge
         */
        public EndPointsOfRoute(final EdgeView edgeView)
        {
            // Ensure FromPoint
            CellView sourceView = edgeView.getSource();
            if (sourceView instanceof PortView)
            {
                // A port's location may be null, which makes areBothPointsValid false and leads to
                // the simple routing.
                fromPoint = ((PortView) sourceView).getLocation();
            }
            else if (sourceView != null)
            {
                Rectangle2D bounds = sourceView.getBounds();
                fromPoint = new AttributeMap.SerializablePoint2D(bounds.getCenterX(), bounds.getCenterY());
            }
            else
            {
                // With no source view, the current first control point serves as the start.
                fromPoint = edgeView.getPoint(0);
            }

            // Ensure ToPoint
            CellView targetView = edgeView.getTarget();
            if (targetView instanceof PortView)
            {
                toPoint = ((PortView) targetView).getLocation();
            }
            else if (targetView != null)
            {
                Rectangle2D bounds = targetView.getBounds();
                toPoint = new AttributeMap.SerializablePoint2D(bounds.getCenterX(), bounds.getCenterY());
            }
            else
            {
                // With no target view, the current last control point serves as the end.
                toPoint = edgeView.getPoint(edgeView.getPointCount() - 1);
            }
        }

        /**
         * Alternative Init constructor.
         *
         * @param fromPoint
         *            start point of the route
         * @param toPoint
         *            end point of the route
         */
        public EndPointsOfRoute(Point2D fromPoint, Point2D toPoint)
        {
            this.fromPoint = fromPoint;
            this.toPoint = toPoint;
        }

        /**
         * Checks both end points are not null.
         *
         * @return true if both end points are not null
         */
        public boolean areBothPointsValid()
        {
            // Only nullness is checked. Equal points are accepted.
            return (this.getFromPoint() != null) && (this.getToPoint() != null);
        }

        /**
         * Returns the fromPoint.
         *
         * @return the fromPoint
         */
        public Point2D getFromPoint()
        {
            return fromPoint;
        }

        /**
         * Returns the toPoint.
         *
         * @return the toPoint
         */
        public Point2D getToPoint()
        {
            return toPoint;
        }
    }

}
