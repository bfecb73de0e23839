package com.talvaria.mes.clientfw.grapheditor.ifc.modelview.routing;

import java.awt.Point;
import java.awt.geom.Point2D;
import java.util.Set;

import org.jgraph.JGraph;
import org.jgraph.graph.EdgeView;

/**
 * Implemented by an edge routing that restricts how the user may edit the control points of the edges it routes.
 */
public interface ControlPointConstraints {

    /**
     * @param edgeView the edge
     * @param position the position in view coordinates
     * @return whether a control point may be added at the position
     */
    boolean canAddControlPointAt(EdgeView edgeView, Point position);

    /**
     * @param edgeView the edge
     * @param pointIdx index of the control point
     * @return whether the control point may be removed
     */
    boolean canRemoveControlPointAt(EdgeView edgeView, int pointIdx);

    /**
     * @param graph the graph
     * @param edgeView the edge
     * @param pointIdx index of the control point
     * @return the directions in which the control point may be moved
     */
    Set<MoveDirection> getAllowedMoveDirectionsForControlPoint(JGraph graph, EdgeView edgeView, int pointIdx);

    /**
     * Corrects the new position of a moved control point in place.
     * @param graph the graph
     * @param edgeView the edge
     * @param pointIdx index of the control point
     * @param origPos position before the move
     * @param newPos requested position, changed in place
     */
    void constrainMovementOfControlPoint(JGraph graph, EdgeView edgeView, int pointIdx, Point2D origPos, Point2D newPos);
}
