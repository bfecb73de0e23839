package com.talvaria.mes.clientfw.grapheditor.impl.modelview;

import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.routing.ControlPointConstraints;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.routing.MoveDirection;
import com.talvaria.mes.clientfw.grapheditor.impl.factory.MemoryReleaser;
import com.talvaria.mes.clientfw.grapheditor.impl.modelview.routing.ControlPointChange;
import com.talvaria.mes.clientfw.grapheditor.impl.modelview.routing.ControlPointChangeMonitor;
import com.talvaria.mes.clientfw.grapheditor.impl.modelview.routing.IControlPointChangeMonitor;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.util.List;
import java.util.Set;

import org.jgraph.graph.CellHandle;
import org.jgraph.graph.CellViewRenderer;
import org.jgraph.graph.Edge;
import org.jgraph.graph.EdgeView;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.GraphContext;
import org.jgraph.graph.GraphLayoutCache;

/**
 * @see EdgeView
 */
@SuppressFBWarnings(value = { "SE_BAD_FIELD" }, justification = "Check only makes sense for serialization packages")
public class EdgeViewBase extends EdgeViewOnInfiniteScreen implements IControlPointChangeMonitor {

	// --- class constants ----------------------------------------------
	private static final long serialVersionUID = 1L;
	// One renderer for all views of this class. Registering it with MemoryReleaser lets its
	// per-paint references be dropped.
	private static final ICellViewRendererEx RENDERER = new EdgeRendererBase();

	static {
		MemoryReleaser.registerCellRendererToRelease(RENDERER);
	}

	// --- members -----------------------------------------------------------
	private ControlPointChangeMonitor controlPointChangeMonitor = new ControlPointChangeMonitor();

	// --- constructor(s)
	// ----------------------------------------------------------

	/**
	 * Contstructor for EdgeViewBase cell views.
	 */
	public EdgeViewBase() {
		super();
	}

	/**
	 * Constructor
	 */
	public EdgeViewBase(final Object cell) {
		super(cell);
	}

	// --- method(s) ---------------------------------------------------------

	public CellViewRenderer getRenderer() {

		return RENDERER;
	}

	/**
	 * Updates this view from the given layout cache. Needs to be overridden to clear control point changes.
	 */
	public void update(GraphLayoutCache model) {

		super.update(model);
		// Cleared after super.update, so changes made by the update itself are discarded.
		// getControlPointChanges reports only edits made since the most recent update.
		controlPointChangeMonitor.clearControlPointChanges();
	}

	/**
	 * Sets the control point at <code>index</code> to <code>newPoint</code>. Needs to be overridden for control point change
	 * notification.
	 */
	public void setPoint(final int index, final Point2D newPoint) {

		// The old point must be read before super.setPoint overwrites it.
		final Point2D oldPoint = getPoint(index);
		super.setPoint(index, newPoint);
		controlPointChangeMonitor.observeControlPointChange(index, oldPoint, newPoint);
	}

	/**
	 * Adds the specified point to the view's list of points.
	 * 
	 * @param p the new point to be added to the view's list of points Needs to be overridden for control point change
	 *        notification.
	 */
	public void addPoint(final int index, final Point2D p) {

		super.addPoint(index, p);
		// Recorded after the list has changed, with the index the point now occupies.
		controlPointChangeMonitor.observeControlPointAddition(index, p);
	}

	/**
	 * Removes the point at the specified index. Needs to be overridden for control point change notification
	 */
	public void removePoint(final int index) {

		super.removePoint(index);
		// Only the index is recorded, since the removed point is gone after super.removePoint.
		controlPointChangeMonitor.observeControlPointRemoval(index);
	}

	@Override
	public List<ControlPointChange> getControlPointChanges() {

		return controlPointChangeMonitor.getControlPointChanges();
	}

	/**
	 * Returns the handle for this view.
	 * 
	 * @return the handle for this view
	 */
	public CellHandle getHandle(GraphContext context) {
		// A new handle per call, adding the routing's control point constraints to the default
		// edge handling.
		return new EdgeHandleForEdgeViewBase(this, context);
	}

	// --- class EdgeHandleForEdgeViewBase ----------------------------------------------------------

	private static class EdgeHandleForEdgeViewBase extends EdgeHandleOnInfiniteScreen {

		private static final long serialVersionUID = -2083109965125810855L;

		public EdgeHandleForEdgeViewBase(EdgeView edgeView, GraphContext ctx) {
			super(edgeView, ctx);
		}

		@Override
		public boolean isAddPointEvent(MouseEvent event) {

			// Adaptation of org.jgraph.graph.EdgeHandle.isAddPointEvent(MouseEvent) to introduce control point constraints.
			final ControlPointConstraints controlPointConstraints = getControlPointConstraints();
			// Without constraints the Shift plus left button rule of the base handle applies
			// unchanged. With them, a refused position blocks adding.
			if (controlPointConstraints != null) {
				if (!controlPointConstraints.canAddControlPointAt(edge, event.getPoint())) {
					return false;
				}
			}
			return super.isAddPointEvent(event);
		}

		@Override
		public boolean isRemovePointEvent(MouseEvent event) {

			// Adaptation of org.jgraph.graph.EdgeHandle.isRemovePointEvent(MouseEvent) to introduce control point constraints.
			final ControlPointConstraints controlPointConstraints = getControlPointConstraints();
			if (controlPointConstraints != null) {
				// Asks about the point under edit (currentIndex), not the event position.
				if (!controlPointConstraints.canRemoveControlPointAt(edge, currentIndex)) {
					return false;
				}
			}
			return super.isRemovePointEvent(event);
		}

		@Override
		protected void handleConstraintMovement(final MouseEvent event, final Point2D newPosForCtrlPnt) {

			// To avoid duplication of big piece of code from org.jgraph.graph.EdgeView.EdgeHandle.mouseDragged(MouseEvent) into
			// here, we set the position of the current control point (or the start or end point) to the unconstrained
			// position first and apply afterwards additional constraints from the control point constraints
			super.handleConstraintMovement(event, newPosForCtrlPnt);
			final ControlPointConstraints controlPointConstraints = getControlPointConstraints();
			// A negative currentIndex means the source or target end is being moved, which the
			// routing constraints do not restrict.
			if (controlPointConstraints != null && currentIndex >= 0) {
				// If the current index is >= 0 then a control point of the edge is moved (and not the start or end point).
				final Set allowedMovements = controlPointConstraints.getAllowedMoveDirectionsForControlPoint(graph,
						edge, currentIndex);
				final Point2D origPosOfMovedControlPoint = getOriginalPositionOfCurrentControlPoint();
				// Reset requested position to original position by leveling it with original position (dependent on
				// allowed direction)
				final double deltaX = newPosForCtrlPnt.getX() - origPosOfMovedControlPoint.getX();
				if (deltaX < 0 && !allowedMovements.contains(MoveDirection.LEFT)) {
					newPosForCtrlPnt.setLocation(origPosOfMovedControlPoint.getX(), newPosForCtrlPnt.getY());
				}
				else if (deltaX > 0 && !allowedMovements.contains(MoveDirection.RIGHT)) {
					newPosForCtrlPnt.setLocation(origPosOfMovedControlPoint.getX(), newPosForCtrlPnt.getY());
				}
				final double deltaY = newPosForCtrlPnt.getY() - origPosOfMovedControlPoint.getY();
				if (deltaY < 0 && !allowedMovements.contains(MoveDirection.UP)) {
					newPosForCtrlPnt.setLocation(newPosForCtrlPnt.getX(), origPosOfMovedControlPoint.getY());
				}
				else if (deltaY > 0 && !allowedMovements.contains(MoveDirection.DOWN)) {
					newPosForCtrlPnt.setLocation(newPosForCtrlPnt.getX(), origPosOfMovedControlPoint.getY());
				}
				// The result of all this constraints is brought in a final form by applying the moveControlPoint
				// constraints
				// of the router.
				controlPointConstraints.constrainMovementOfControlPoint(graph, edge, currentIndex,
						origPosOfMovedControlPoint, newPosForCtrlPnt);
			}
		}

		/**
		 * Returns the routing algorithm of the edge view which belongs to this handle. Hides private method of super
		 * class to access same information.
		 */
		protected Edge.Routing getRoutingAlgorithm() {
			// Reads the routing from the edited view's current attributes on every call.
			return GraphConstants.getRouting(edge.getAllAttributes());
		}

		/**
		 * Returns the control point constraints of the edge view which belongs to this handle.
		 */
		protected ControlPointConstraints getControlPointConstraints() {
			final Edge.Routing routingAlgorithm = getRoutingAlgorithm();
			// Only routings implementing ControlPointConstraints restrict editing. Others yield
			// null, and every check falls back to the base behaviour.
			if (routingAlgorithm instanceof ControlPointConstraints) {
				final ControlPointConstraints controlPointConstraints = (ControlPointConstraints) routingAlgorithm;
				return controlPointConstraints;
			}
			else {
				return null;
			}
		}
	}
}
