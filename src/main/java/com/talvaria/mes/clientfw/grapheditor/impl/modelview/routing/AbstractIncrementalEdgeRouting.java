/*
 * Routes a JGraph edge by deciding between incremental rerouting and routing from scratch, and
 * leaves the actual geometry to subclasses. First, route asks the edge view for pending inner
 * control point changes. If there are none and the edge already has inner points, it compares the
 * model's stored end positions with where the edge's ends actually are. If either end moved, it
 * rebuilds the view's inner points from the model and routes incrementally. Edges with at most two
 * points are routed from scratch. Protected helpers give subclasses the point list as it was
 * before the changes and as it is after them.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.modelview.routing;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jgraph.graph.AttributeMap;
import org.jgraph.graph.CellView;
import org.jgraph.graph.Edge;
import org.jgraph.graph.EdgeView;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.GraphLayoutCache;

public abstract class AbstractIncrementalEdgeRouting implements Edge.Routing
{
	private static final Log LOGGER = LogFactory.getLog(AbstractIncrementalEdgeRouting.class);
	
	private static final long serialVersionUID = 4113000022939918448L;

	/**
	 * Only the inner-change branch writes the result into the view attributes. The other two
	 * branches return lists whose first and last entries are replaced by the source and target
	 * views. If neither end moved, the result is null.
	 */
	@Override
	public List route(GraphLayoutCache cache, EdgeView edge)
	{
		AttributeMap attributes = edge.getAllAttributes();
		
		List<ControlPointChange> innerChanges = getInnerControlPointChanges(edge);
		if (!innerChanges.isEmpty())
		{
			LOGGER.debug("inner changes = " + innerChanges);

			List<Point2D> points = routeIncrementally(cache, edge, innerChanges);
			GraphConstants.setPoints(attributes, points);
			return points;
		}
		
		// More than two points means the edge has inner control points worth preserving.
		List<Point2D> current = GraphConstants.getPoints(attributes);
		if (current != null && current.size() > 2)
		{
			List<ControlPointChange> terminalChanges = getTerminalControlPointChanges(cache, edge);
			if (!terminalChanges.isEmpty())
			{
				LOGGER.debug("terminal changes = " + terminalChanges);
				
				// Restores the view's inner points from the model before the terminal changes are
				// applied. This does nothing when the model has no inner points or when its point
				// count differs from the view's.
				copyInnerControlPointsToEdgeViewPoints(getControlPointsInModel(cache, edge), edge);
				List<Point2D> points = routeIncrementally(cache, edge, terminalChanges);
				return patchRouting(points, edge);
			}
			else
				return null;
		}
		else
		{
			// Reached when the edge has at most two points, so there is no existing layout to
			// keep.
			List<Point2D> points = routeFromScratch(cache, edge);
			return patchRouting(points, edge);
		}
	}

	protected abstract List<Point2D> routeFromScratch(GraphLayoutCache cache, EdgeView edge);
	protected abstract List<Point2D> routeIncrementally(GraphLayoutCache cache, EdgeView edge, List<ControlPointChange> changes);
	
	/**
	 * Only edge views that implement IControlPointChangeMonitor report changes. Any other view
	 * yields an empty list, so route falls through to the terminal check.
	 */
	private List<ControlPointChange> getInnerControlPointChanges(EdgeView edge)
	{
		List<ControlPointChange> changes;
		if (edge instanceof IControlPointChangeMonitor)
			changes = ((IControlPointChangeMonitor)edge).getControlPointChanges();
		else
			changes = Collections.<ControlPointChange>emptyList();
		return changes;
	}

	/**
	 * Yields at most two changes: index 0 for the source and the last index for the target. A
	 * change is added only when the model holds inner points and the end position differs.
	 * Example: for a four-point edge whose source moved from (10,10) to (20,10), the result is
	 * {0,(10,10),(20,10)}.
	 */
	private List<ControlPointChange> getTerminalControlPointChanges(GraphLayoutCache graph, EdgeView edge)
	{
		List<ControlPointChange> changes = new ArrayList<ControlPointChange>();
		
		int srcIndex = 0;
		Point2D oldSourcePos = getSourcePositionInModel(graph, edge);
		Point2D newSourcePos = getActualSourcePosition(edge);
		if (oldSourcePos != null && !Objects.equals(oldSourcePos, newSourcePos))
			changes.add(new ControlPointChange(srcIndex, oldSourcePos, newSourcePos));
		
		int trgIndex = edge.getPointCount() - 1;
		Point2D oldTargetPos = getTargetPositionInModel(graph, edge);
		Point2D newTargetPos = getActualTargetPosition(edge);
		if (oldTargetPos != null && !Objects.equals(oldTargetPos, newTargetPos))
			changes.add(new ControlPointChange(trgIndex, oldTargetPos, newTargetPos));
		
		return changes;
	}

	/**
	 * Temporarily places the source view in slot 0, so that getPoint resolves the position from
	 * that view. The stored point is then put back.
	 */
	private Point2D getActualSourcePosition(EdgeView edge)
	{
		List points = edge.getPoints();
		
		int idx = 0;
		Object backup = points.get(idx);
		points.set(idx, edge.getSource());
		Point2D resultIgnoringParent = edge.getPoint(idx);
		points.set(idx, backup);

		// Falls back to the stored point when the source view yields no position.
		return resultIgnoringParent != null ? resultIgnoringParent : edge.getPoint(idx);
	}
	
	/**
	 * Mirrors getActualSourcePosition, using the target view at the last index.
	 */
	private Point2D getActualTargetPosition(EdgeView edge)
	{
		List points = edge.getPoints();
		
		int idx = edge.getPointCount() - 1;
		Object backup = points.get(idx);
		points.set(idx, edge.getTarget());
		Point2D resultIgnoringParent = edge.getPoint(idx);
		points.set(idx, backup);

		return resultIgnoringParent != null ? resultIgnoringParent : edge.getPoint(idx);
	}
	
	/**
	 * A model list with two or fewer points has no inner control points and is treated as absent.
	 * This is why the source and target lookups below return null for such edges.
	 */
	private List<Point2D> getControlPointsInModel(GraphLayoutCache graph, EdgeView edge)
	{
		List<Point2D> points = GraphConstants.getPoints(graph.getModel().getAttributes(edge.getCell()));
		
		//point lists with only the first and the last control point have no inner
		//control points and are ignored here
		if (points != null && points.size() <= 2)
			points = null;
		
		return points;
	}

	private Point2D getSourcePositionInModel(GraphLayoutCache graph, EdgeView edge)
	{
		List<Point2D> points = getControlPointsInModel(graph, edge);
		if (points == null)
			return null;
		else
			return points.get(0);
	}
	
	private Point2D getTargetPositionInModel(GraphLayoutCache graph, EdgeView edge)
	{
		List<Point2D> points = getControlPointsInModel(graph, edge);
		if (points == null)
			return null;
		else
			return points.get(points.size() -1);
	}

	@SuppressWarnings("unchecked")
	private void copyInnerControlPointsToEdgeViewPoints(List modelControlPoints, EdgeView edge)
	{
		// The model's points are copied only when both lists have the same length. Indexes 1 to
		// size-2 are overwritten and both ends are left untouched.
		if (modelControlPoints != null && modelControlPoints.size() == edge.getPointCount())
		{
			List points = edge.getPoints();
			
			for (int i = 1; i < points.size() - 1; ++i)
				points.set(i, modelControlPoints.get(i));
		}
	}

	/**
	 * Replaces the first and last entries with the source and target views whenever those are
	 * connected. A dangling end keeps its point, and lists shorter than two are returned
	 * unchanged.
	 */
	private List patchRouting(List points, EdgeView edge)
	{
		CellView src = edge.getSource();
		CellView trg = edge.getTarget();
		
		if (points != null && points.size() >= 2)
		{
			if (src != null) points.set(0, src);
			if (trg != null) points.set(points.size() - 1, trg);
		}

		return points;
	}

	/**
	 * True as soon as any change index lies strictly between the first and last point.
	 */
	protected boolean containsInnerControlPoint(EdgeView edge, List<ControlPointChange> changes)
	{
		boolean containsInnerControlPoint = false;
		for (ControlPointChange change : changes)
		{
			int idx = change.getIndex();
			if (idx > 0 && idx < edge.getPointCount() - 1)
			{
				containsInnerControlPoint = true;
				break;
			}
		}
		return containsInnerControlPoint;
	}

	/**
	 * Builds a new list holding one createPoint result for each of the edge's current points.
	 */
	@SuppressWarnings("unchecked")
	private List<Point2D> getControlPointsInternal(EdgeView edge)
	{
		List result;

		AttributeMap attributes = edge.getAllAttributes();
		result = new ArrayList(edge.getPointCount());
		for (int i = 0; i < edge.getPointCount(); ++i)
			result.add(attributes.createPoint(edge.getPoint(i)));
		return result;
	}

	/**
	 * Starts from the current points and overwrites each changed index with its new point. Changes
	 * whose new point is null leave the current point in place.
	 */
	@SuppressWarnings("unchecked")
	protected List<Point2D> getControlPointsAfterChange(EdgeView edge, List<ControlPointChange> changes)
	{
		List result;

		AttributeMap attributes = edge.getAllAttributes();
		result = getControlPointsInternal(edge);
		for (ControlPointChange change : changes)
		{
			Point2D newPoint = change.getNewPoint();
			if (newPoint != null)
				result.set(change.getIndex(), attributes.createPoint(newPoint));
		}

		return result;
	}
	
	/**
	 * Same as getControlPointsAfterChange, but uses each change's old point to rebuild the layout
	 * as it was before the changes.
	 */
	@SuppressWarnings("unchecked")
	protected List<Point2D> getControlPointsBeforeChanges(EdgeView edge, List<ControlPointChange> changes)
	{
		List result;

		AttributeMap attributes = edge.getAllAttributes();
		result = getControlPointsInternal(edge);
		for (ControlPointChange change : changes)
		{
			Point2D oldPoint = change.getOldPoint();
			if (oldPoint != null)
				result.set(change.getIndex(), attributes.createPoint(oldPoint));
		}

		return result;
	}
}
