package com.talvaria.mes.clientfw.grapheditor.impl.modelview;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import javax.swing.SwingUtilities;

import org.jgraph.graph.CellHandle;
import org.jgraph.graph.EdgeView;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.GraphContext;

/**
 * Edge view whose handle drags points without auto scrolling and allows subclasses to constrain
 * the moved point.
 */
public class EdgeViewOnInfiniteScreen extends EdgeView {

	private static final long serialVersionUID = -4157421137709753076L;

	// --- constructors -------------------------------------------------------

	public EdgeViewOnInfiniteScreen() {
		super();
	}

	public EdgeViewOnInfiniteScreen(Object cell) {
		super(cell);
	}

	// --- method(s) ----------------------------------------------------------

	/**
	 * Returns the handle for this view.
	 * 
	 * @return the handle for this view
	 */
	public CellHandle getHandle(GraphContext context) {
		return new EdgeHandleOnInfiniteScreen(this, context);
	}

	// --- class EdgeHandle ---------------------------------------------------

	/**
	 * Adaption of {@link org.jgraph.graph.EdgeView.EdgeHandle}.
	 */
	protected static class EdgeHandleOnInfiniteScreen extends EdgeView.EdgeHandle {

		private static final long serialVersionUID = 4474291521934294080L;

		public EdgeHandleOnInfiniteScreen(EdgeView edgeView, GraphContext ctx) {
			super(edgeView, ctx);
		}

		/**
		 * Handles the event currently being dispatched.
		 */
		public void mouseDragged(MouseEvent event) {

			// Adaptation of org.jgraph.graph.EdgeView.EdgeHandle.mouseDragged(MouseEvent) to introduce
			// moveControlPoint constraints. Furthermore no auto scroll is initiated.
			if (isEditing() && currentPoint != null) {
				boolean modify = isEdgeModifiable();
				// An edited end that snaps to a port, or an edge that may not be modified, is not
				// moved here. Only the old area is repainted when XOR painting is off.
				if ((source && snap(true, event.getPoint())) || (target && snap(false, event.getPoint()))
						|| !modify) {

					if (!graph.isXorEnabled()) {
						// Force repaint of old EdgeView
						Rectangle2D dirty = edge.getBounds();
						// toScreen works on the rectangle it is given. The clone keeps the edge
						// bounds in model coordinates.
						dirty = graph.toScreen((Rectangle2D) dirty.clone());
						graph.repaint((int) dirty.getX(), (int) dirty.getY(), (int) dirty.getWidth(),
								(int) dirty.getHeight());
					}

				}
				else {
					// A detached end may be dragged only if the model accepts a null source or
					// target, or the graph previews invalid null ports. Middle points always move.
					boolean sOK = source
							&& (graph.getModel().acceptsSource(edge.getCell(), null) || graph
									.isPreviewInvalidNullPorts());
					boolean tOK = target
							&& (graph.getModel().acceptsTarget(edge.getCell(), null) || graph
									.isPreviewInvalidNullPorts());
					if (sOK || tOK || (!source && !target)) {
						// Moves given (or current) control point.
						moveCurrentControlPointToEventPosAndRepaint(event);
					}
				}
			}
			else {
				// Outside an edit, jgraph's default drag handling runs.
				super.mouseDragged(event);
			}
		}

		/**
		 * Copied from EdgeView.EdgeHandle.
		 */
		private boolean isEdgeModifiable() {

			// Adaptation of org.jgraph.graph.EdgeView.EdgeHandle.isEdgeModifiable() which is a private method and needed
			// to implement moveControlPoint operation
			boolean modify = !source && !target ? graph.isBendable()
					: graph.isDisconnectable()
							&& GraphConstants.isDisconnectable(orig.getAllAttributes());
			// An end is modifiable only if it is unattached, or its port's parent view or its
			// parent view is disconnectable.
			if (source) {
				modify = modify
						&& ((orig.getSource() == null && orig.getSourceParentView() == null)
								|| (orig.getSource() != null && GraphConstants.isDisconnectable(orig.getSource()
										.getParentView().getAllAttributes())) || (orig.getSourceParentView() != null && GraphConstants
											.isDisconnectable(orig.getSourceParentView().getAllAttributes())));
			}
			else if (target) {
				modify = modify
						&& ((orig.getTarget() == null && orig.getTargetParentView() == null)
								|| (orig.getTarget() != null && GraphConstants.isDisconnectable(orig.getTarget()
										.getParentView().getAllAttributes())) || (orig.getTargetParentView() != null && GraphConstants
											.isDisconnectable(orig.getTargetParentView().getAllAttributes())));
			}
			return modify;

		}

		/**
		 * Moves the cell view currently being edited to the current event position and triggers an overlay/repaint.
		 */
		private void moveCurrentControlPointToEventPosAndRepaint(MouseEvent event) {

			// Adaptation of org.jgraph.graph.EdgeView.EdgeHandle.mouseDragged(MouseEvent) to introduce
			// moveControlPoint constraints.
			edgeModified = true;
			// The dirty area starts with the old edge and attached vertices, so the repaint also
			// clears the old drawing.
			Rectangle2D dirty = edge.getBounds();
			if (edge.getSource() != null) {
				dirty.add(edge.getSource().getParentView().getBounds());
			}
			if (edge.getTarget() != null) {
				dirty.add(edge.getTarget().getParentView().getBounds());
			}
			if (graph.isXorEnabled()) {
				// In XOR mode, painting the overlay twice erases it, so this call and the one
				// after the move remove the old drawing and show the new one.
				overlay(graph.getGraphics()); // Remove Old
			}
			// snaps the given point to the grid if enabled
			Point2D newPosForCtrlPnt = graph.fromScreen(graph.snap(new Point(event.getPoint())));
			// Constraints may change newPosForCtrlPnt in place and must run before the point is
			// applied.
			handleConstraintMovement(event, newPosForCtrlPnt);
			moveCurrentControlPointTo(newPosForCtrlPnt);
			// The edge is updated before its new bounds are added to the dirty area.
			edge.update(graph.getGraphLayoutCache());
			dirty.add(edge.getBounds());
			if (graph.isXorEnabled()) {
				overlay(graph.getGraphics()); // Add New
			}
			else {
				if (edge.getSource() != null) {
					dirty.add(edge.getSource().getParentView().getBounds());
				}
				if (edge.getTarget() != null) {
					dirty.add(edge.getTarget().getParentView().getBounds());
				}
				dirty = graph.toScreen((Rectangle2D) dirty.clone());
				graph.repaint((int) dirty.getX(), (int) dirty.getY(), (int) dirty.getWidth(),
						(int) dirty.getHeight());
			}
		}

		/**
		 * Allows enforcing further constraints for the movement of the current control point to be moved to the event
		 * position. This method might modify the point which is passed as the new position.
		 * 
		 * @param event the current mouse event
		 * @param newPosForCtrlPnt the event position for the point which is currently moved. Modify this point to apply
		 *        additional movement results. The point is kept at non-negative coordinates if moving below zero is
		 *        not allowed.
		 */
		protected void handleConstraintMovement(final MouseEvent event, final Point2D newPosForCtrlPnt) {

			// Adaptation of org.jgraph.graph.EdgeView.EdgeHandle.handleConstraintMovement(int, Point2D, Point2D)
			// to remove warp property of EdgeViews.
			if (isConstrainedMoveEvent(event)) {
				// Only horizontal or vertical intermediate points.
				if (currentIndex >= 0) {
					final Point2D origPosOfMovedControlPoint = getOriginalPositionOfCurrentControlPoint();
					final double deltaX = newPosForCtrlPnt.getX() - origPosOfMovedControlPoint.getX();
					final double deltaY = newPosForCtrlPnt.getY() - origPosOfMovedControlPoint.getY();
					// The axis lock keeps the larger movement. For example, original (10,10),
					// requested (13,30): 3 < 20 gives (10,30). On a tie, x moves and y is reset.
					if (Math.abs(deltaX) < Math.abs(deltaY)) {
						newPosForCtrlPnt.setLocation(origPosOfMovedControlPoint.getX(), newPosForCtrlPnt.getY());
					}
					else {
						newPosForCtrlPnt.setLocation(newPosForCtrlPnt.getX(), origPosOfMovedControlPoint.getY());
					}
				}
			}

			// Also applied to moved ends and after the axis lock. For example, (-5,20) becomes
			// (0,20).
			if (!graph.isMoveBelowZero()) {
				// Stops Control Points from being < 0 if MoveBelowZero Is false
				newPosForCtrlPnt.setLocation(Math.max(0, newPosForCtrlPnt.getX()),
						Math.max(0, newPosForCtrlPnt.getY()));
			}
		}

		protected Point2D getOriginalPositionOfCurrentControlPoint() {

			// The position before this drag comes from the cached view, because edge holds the
			// dragged positions.
			EdgeView origView = (EdgeView) graph.getGraphLayoutCache().getMapping(edge.getCell(), false);
			return origView.getPoint(currentIndex);
		}

		protected void moveCurrentControlPointTo(final Point2D newPosForCtrlPnt) {

			// Changes the points
			if (source) {
				// Dragging an end detaches it from its port.
				edge.setPoint(0, newPosForCtrlPnt);
				edge.setSource(null);
			}
			else if (target) {
				edge.setPoint(edge.getPointCount() - 1, newPosForCtrlPnt);
				edge.setTarget(null);
			}
			else {
				// Middle point
				if (currentIndex >= 0 && currentIndex < edge.getPointCount()) {
					edge.setPoint(currentIndex, newPosForCtrlPnt);
				}
			}
			// Sets current point
			currentPoint = newPosForCtrlPnt;
		}

		/**
		 * Adds the overlay graphics for the current edit.
		 */
		public void overlay(Graphics g) {
			// Nothing is painted on the first call after firstOverlayCall is set. Later calls
			// paint the edited edge.
			if (edge != null && !firstOverlayCall) {
				// Only paints the current edited items which are leaves
				if (edge.isLeaf()) {
					g.setColor(graph.getForeground());
					if (graph.isXorEnabled()) {
						g.setXORMode(graph.getBackground().darker());
					}

					//
					// Correction for grid and concurrent cell
					// for redrawing the edge (as a leaf)
					//
					Graphics2D g2d = (Graphics2D) g;
					// The transform is saved because translate and scale change it. setTransform
					// restores it for later painting.
					AffineTransform tmpAffineTransform = g2d.getTransform();
					Point tmpPoint = new Point(0, 0);
					// Screen position of the model origin, used to offset the painting.
					graph.toScreen(tmpPoint);
					g.translate(tmpPoint.x, tmpPoint.y);
					g2d.scale(graph.getScale(), graph.getScale());

					graph.getUI().paintCell(g, edge, edge.getBounds(), true);
					g2d.setTransform(tmpAffineTransform);

					if (graph.isXorEnabled()) {
						if (isSourceEditing() && edge.getSource() != null) {
							paintPort(g, edge.getSource());
						}
						else {
							if (isTargetEditing() && edge.getTarget() != null) {
								paintPort(g, edge.getTarget());
							}
						}
					}
				}
			}
			// Without XOR, the port highlight is drawn on every call, including the first.
			if (!graph.isXorEnabled()) {
				if (isSourceEditing()) {
					highlight(graph, edge.getSource());
				}
				else {
					if (isTargetEditing()) {
						highlight(graph, edge.getTarget());
					}
				}
			}
			firstOverlayCall = false;
		}

		/**
		 * Returns true if the <code>event</code> is a gesture to add a new point to the current edge. This is called as a
		 * result of a <code>mouseDragged</code> gesture, greater than tolerance.
		 */
		public boolean isAddPointEvent(MouseEvent event) {
			// Shift adds a spline point
			return event.isShiftDown() && SwingUtilities.isLeftMouseButton(event);
		}

		/**
		 * Returns true if the <code>event</code> is a gesture to remove a segment from the current edge. This is called as
		 * a result of a <code>mouseReleased</code> gesture.
		 */
		public boolean isRemovePointEvent(MouseEvent event) {
			// Shift removes a spline point
			return event.isShiftDown() && SwingUtilities.isLeftMouseButton(event);
		}
	}
}
