/*
 * Draws a rubber-band rectangle while the user drags from a Shift or Ctrl press and, on release,
 * changes the graph selection by the cells wholly inside it. mousePressed opens the marquee,
 * mouseDragged grows it and redraws its outline, and mouseReleased applies the selection and
 * closes it. Between these calls the graph, the starting press event and the current bounds are
 * shared as fields. The outline is drawn either in XOR mode, erased by drawing it twice, or by
 * repainting the affected area. When selection is enabled, mouseMoved shows a select cursor over
 * unselected cells.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.view.marquee;

import com.talvaria.mes.clientfw.grapheditor.ifc.view.GraphEditorCursors;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.marquee.AbstractMarqueeHandler;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.marquee.IMarqueeHandler;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import org.jgraph.JGraph;
import org.jgraph.graph.CellView;
import org.jgraph.graph.GraphLayoutCache;

/**
 * The Class SelectionMarqueeHandler.
 */
public class SelectionMarqueeHandler extends AbstractMarqueeHandler implements IMarqueeHandler {

	private JGraph graph;
	/**
	 * Press that opened the marquee; its Shift or Ctrl state decides how the selection changes on
	 * release, whatever keys are held then.
	 */
	private MouseEvent marqueeStartEvent;
	private Point2D marqueeStartCorner;
	/**
	 * Non-null exactly while a marquee is open, in the graph's screen coordinates; dragging,
	 * releasing and overlay do nothing while it is null.
	 */
	private Rectangle2D marqueeBounds;

	/******************************************************************************/
	/** pre processing */
	/******************************************************************************/

	@Override
	public boolean previewMousePressedEvent(MouseEvent event) {
		return false;
	}

	@Override
	public void mousePressed(MouseEvent event) {
		extractGraphFromEvent(event);

		// Only Shift or Ctrl presses open a marquee, because isAddToSelectionGesture always
		// returns false; plain presses pass through unconsumed.
		if (graph.isSelectionEnabled() && isSelectionGesture(event)) {
			startMarquee(event);
			event.consume();
		}
	}

	private void extractGraphFromEvent(MouseEvent event) {
		if (event != null) {
			graph = (JGraph) event.getSource();
		}
	}

	private boolean isSelectionGesture(MouseEvent event) {
		return isSetNewSelectionGesture(event) || isToggleSelectionGesture(event) || isAddToSelectionGesture(event);
	}

	/******************************************************************************/
	/** main features */
	/******************************************************************************/

	@Override
	public void mouseDragged(MouseEvent event) {
		extractGraphFromEvent(event);
		extendMarquee(event.getPoint());
	}

	@Override
	public void mouseReleased(MouseEvent event) {
		extractGraphFromEvent(event);
		finishMarqueeAndPerformSelection();
	}

	/******************************************************************************/
	/** post processing */
	/******************************************************************************/

	@Override
	public void mouseMoved(MouseEvent event) {
		if (event == null || event.isConsumed()) {
			return;
		}

		extractGraphFromEvent(event);

		if (isEventOnTopOfSelectableButUnselectedCell(event)) {
			GraphEditorCursors.setCursor(graph, GraphEditorCursors.getCellSelectionPossibleCursor());
			event.consume();
		}
	}

	private boolean isEventOnTopOfSelectableButUnselectedCell(MouseEvent event) {
		// The cursor hint appears only over a cell that a click could newly select.
		if (!graph.isSelectionEnabled()) {
			return false;
		}

		Point point = event.getPoint();
		final Object cell = graph.getFirstCellForLocation(point.getX(), point.getY());

		if (cell == null) {
			return false;
		}

		return !graph.getSelectionModel().isCellSelected(cell);
	}

	/******************************************************************************/
	/** marquee */
	/******************************************************************************/

	private void startMarquee(final MouseEvent startEvent) {
		marqueeStartEvent = startEvent;
		marqueeStartCorner = marqueeStartEvent.getPoint();
		// Starts as a zero-size rectangle at the press point, so overlay has something to draw
		// before any drag.
		marqueeBounds = new Rectangle2D.Double(marqueeStartCorner.getX(), marqueeStartCorner.getY(), 0, 0);
		graph.setCursor(GraphEditorCursors.getSelectionMarqueeCursor());
	}

	private void extendMarquee(final Point2D newCorner) {
		if (marqueeBounds != null) {
			final Graphics graphics = graph.getGraphics();

			// In XOR mode the old outline is erased by drawing it again before the bounds change.
			if (graph.isXorEnabled()) {
				overlay(graph, graphics, false);
			}

			final Rectangle2D oldMarqueeBounds = (Rectangle2D) marqueeBounds.clone();

			// Rebuilt from the press point on each drag so any direction works: from (50,40) to
			// (20,70) gives x=20, y=40, width 30, height 30.
			marqueeBounds = new Rectangle(marqueeStartEvent.getX(), marqueeStartEvent.getY(), 0, 0);
			marqueeBounds.add(newCorner);

			if (graph.isXorEnabled()) {
				overlay(graph, graphics, true);
			} else {
				// Without XOR, the union of old and new bounds is repainted, widened by one pixel
				// on each side so the old outline's edges are covered.
				oldMarqueeBounds.add(marqueeBounds);
				graph.repaint((int) oldMarqueeBounds.getX() - 1, (int) oldMarqueeBounds.getY() - 1, (int) oldMarqueeBounds.getWidth() + 2,
						(int) oldMarqueeBounds.getHeight() + 2);
			}
		}
	}

	private void finishMarqueeAndPerformSelection() {
		// A release without an open marquee changes nothing.
		if (marqueeBounds != null) {
			updateSelectionForCellsInsideMarquee();
			final Rectangle r = new Rectangle((int) marqueeBounds.getX(), (int) marqueeBounds.getY(), (int) marqueeBounds.getWidth() + 2, (int) marqueeBounds.getHeight() + 2);
			graph.repaint(r);

			// Clearing these closes the marquee, so later drags and paints draw nothing.
			marqueeStartEvent = null;
			marqueeStartCorner = null;
			marqueeBounds = null;
		}
	}

	private void updateSelectionForCellsInsideMarquee() {
		final List cellsInsideMarquee = getCellsInsideMarquee();

		// Shift is tested first, so Shift+Ctrl replaces the selection instead of toggling it.
		if (isSetNewSelectionGesture(marqueeStartEvent)) {
			graph.setSelectionCells(cellsInsideMarquee.toArray());
		} else if (isToggleSelectionGesture(marqueeStartEvent)) {
			toggleSelectionOfCells(cellsInsideMarquee);
		} else if (isAddToSelectionGesture(marqueeStartEvent)) {
			graph.addSelectionCells(cellsInsideMarquee.toArray());
		}
	}

	private List getCellsInsideMarquee() {
		List cellList = new ArrayList();

		// Converted to model coordinates to compare with cell view bounds; the copy leaves
		// marqueeBounds itself unchanged.
		final Rectangle2D marqueeBoundsScaled = graph.fromScreen((Rectangle2D) marqueeBounds.clone());
		final GraphLayoutCache graphLayoutCache = graph.getGraphLayoutCache();
		for (CellView cellView : graphLayoutCache.getRoots(marqueeBoundsScaled)) {
			final Object cell = cellView.getCell();
			final Rectangle2D cellBounds = cellView.getBounds();

			// Cells only partly inside the marquee, and hidden cells, are left out.
			final boolean cellInsideMarquee = marqueeBoundsScaled.contains(cellBounds);
			if (cellInsideMarquee && graphLayoutCache.isVisible(cell)) {
				cellList.add(cell);
			}
		}

		return cellList;
	}

	private void toggleSelectionOfCells(List cells) {
		for (Object cell : cells) {
			if (graph.isCellSelected(cell)) {
				graph.removeSelectionCell(cell);
			} else {
				graph.addSelectionCell(cell);
			}
		}
	}

	/******************************************************************************/
	/** overlay */
	/******************************************************************************/

	@Override
	public void paint(JGraph theGraph, Graphics g) {
		overlay(theGraph, g, true);
	}

	private void overlay(JGraph theGraph, Graphics g, boolean show) {
		boolean componentGraphicsAreValid = marqueeBounds != null;

		if (componentGraphicsAreValid) {
			if (theGraph.isXorEnabled()) {
				final Color backgroundColor = theGraph.getBackground();
				final Color foregroundColor = theGraph.getMarqueeColor();

				// For hide, the paint and XOR colours are swapped, which flips pixels the same
				// way, so drawing the same rectangle again restores what show drew over.
				if (show) {
					g.setColor(foregroundColor);
					g.setXORMode(backgroundColor);
				} else {
					g.setColor(backgroundColor);
					g.setXORMode(foregroundColor);
				}
			} else {
				if (show) {
					g.setColor(theGraph.getMarqueeColor());
				} else {
					// Hiding needs XOR, and extendMarquee hides only when XOR is enabled.
					throw new IllegalStateException("can only hide in XOR mode"); //$NON-NLS-1$
				}
			}
			g.drawRect((int) marqueeBounds.getX(), (int) marqueeBounds.getY(), (int) marqueeBounds.getWidth(), (int) marqueeBounds.getHeight());
		}
	}

	/******************************************************************************/
	/** gestures */
	/******************************************************************************/

	protected static boolean isSetNewSelectionGesture(MouseEvent event) {
		return event.isShiftDown();
	}

	protected static boolean isToggleSelectionGesture(MouseEvent event) {
		return event.isControlDown();
	}

	protected static boolean isAddToSelectionGesture(MouseEvent event) {
		// No modifier maps to adding, so the add branch on release is not taken.
		return false;
	}

}
