/*
 * Helpers for edges whose shape is held in the graph model as a list of control points; a null
 * list or one with at most two points counts as a straight edge and is left alone or given a
 * fallback. The move methods translate all points, the source half or the target half, and write
 * the list back to the model. The perimeter methods read the x of the second or the next-to-last
 * point, and the direction method classifies the segment between the second and third point.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.modelview.sfc.routing;

import com.talvaria.mes.clientfw.grapheditor.ifc.geometry.Point2DImmutable;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.IEditableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.IReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.routing.MoveDirection;

import java.awt.geom.Point2D;
import java.util.List;

public class SFCRoutingUtils {
	
	
	// Static utility
	private SFCRoutingUtils() {
	  // do nothing
	}
	
	// Translates all, the source half or the target half of the control points of the edge.
	public static void moveControlPoints(IEditableGraphModel model, Object edge, double dx, double dy, ControlPointsToMove controlPointsToMove) {
	  List<Point2D> controlPoints = model.getControlPointsOfEdge(edge);
	  if (controlPoints == null || controlPoints.size() <= 2) {
	    // nothing to do for straight edges
	    return;
	  }
	  int startIdx;
	  int pastTheEndIdx;
	  // The list is split at size / 2 with an exclusive end index: for 5 points SOURCE moves
	  // indices 0 and 1 and TARGET moves 2 to 4, so on an odd count the middle point belongs to
	  // the target half.
	  switch (controlPointsToMove) {
	  case ALL:
        startIdx = 0;
        pastTheEndIdx = controlPoints.size();
	    break;
	  case SOURCE:
	    startIdx = 0;
	    pastTheEndIdx = controlPoints.size() / 2;
	    break;
	  case TARGET:
        startIdx = controlPoints.size() / 2;
        pastTheEndIdx = controlPoints.size();
	    break;
      default:
        throw new RuntimeException("unknown value for controlPointsToMove " + controlPointsToMove);
	  }
	  // The list obtained from the model is handed on, so the overload below translates that same
	  // list in place before storing it back.
	  moveControlPoints(model, edge, controlPoints, dx, dy, startIdx, pastTheEndIdx);
	}
	
	/**
	 * Selects which index range the first moveControlPoints overload translates.
	 */
	public static enum ControlPointsToMove { ALL, SOURCE, TARGET }
	
    /**
     * Replaces each point in [startIdx, pastTheEndIdx) with a translated copy, then passes the
     * whole list to setControlPointsOfEdge; the indices must lie within the list and the list must
     * support set.
     */
    public static void moveControlPoints(IEditableGraphModel model, Object edge, List<Point2D> controlPoints, double dx, double dy, int startIdx, int pastTheEndIdx) {
      if (controlPoints == null || controlPoints.size() <= 2) {
        // nothing to do for straight edges
        return;
      }
      for (int i = startIdx; i < pastTheEndIdx; i++) {
        controlPoints.set(i, Point2DImmutable.translate(controlPoints.get(i), dx, dy));
      }
      model.setControlPointsOfEdge(edge, controlPoints);
    }
    
    /**
     * For a bent edge this is the x of index 1, the point right after the first one; for a
     * straight edge it falls back to the centre x of the vertex bounds read below.
     */
    public static double getSourcePerimeterPointX(IReadableGraphModel model, Object edge) {
      List<Point2D> controlPoints = model.getControlPointsOfEdge(edge);
      // Like moveControlPoints, a null control point list counts as a straight edge.
      if (controlPoints != null && controlPoints.size() > 2) {
        return controlPoints.get(1).getX();
      }
      return model.getBounds(GraphUtil.getTargetVertex(model, edge)).getCenterX();
    }
    
    /**
     * Mirrors the source variant: index size - 2 is the point just before the last one, e.g. index
     * 2 of a 4-point list.
     */
    public static double getTargetPerimeterPointX(IReadableGraphModel model, Object edge) {
      List<Point2D> controlPoints = model.getControlPointsOfEdge(edge);
      if (controlPoints != null && controlPoints.size() > 2) {
        return controlPoints.get(controlPoints.size() - 2).getX();
      }
      return model.getBounds(GraphUtil.getSourceVertex(model, edge)).getCenterX();
    }
    
    // direction of the segment between the second and the third control point
    public static MoveDirection getMoveDirectionAfterFirstBend(List<Point2D> controlPoints) {
      if (controlPoints == null || controlPoints.size() <= 2) {
        // cannot guess the move direction for straight edges
        return null;
      }
      Point2D previousPoint = controlPoints.get(1);
      Point2D nextPoint = controlPoints.get(2);
      // Horizontal change is checked before vertical, so a segment from (0,0) to (5,5) yields
      // RIGHT; only a purely vertical segment gives UP or DOWN, and two equal points give null.
      if (nextPoint.getX() < previousPoint.getX()) {
        return MoveDirection.LEFT;
      }
      else if (nextPoint.getX() > previousPoint.getX()) {
        return MoveDirection.RIGHT;
      }
      else if (nextPoint.getY() < previousPoint.getY()) {
        return MoveDirection.UP;
      }
      else if (nextPoint.getY() > previousPoint.getY()) {
        return MoveDirection.DOWN;
      }
      else {
        // cannot guess the move direction
        return null;
      }
    }
    
    
}
