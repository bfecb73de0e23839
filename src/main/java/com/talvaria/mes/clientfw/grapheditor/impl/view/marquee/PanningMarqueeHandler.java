/*
 * Lets the user drag the graph view by pressing on it with none of Alt, AltGraph, Ctrl or Shift
 * held, scrolling the viewport against the pointer's motion. mousePressed records the JGraph from
 * the event and the press point in startPoint. Each mouseDragged scrolls by the difference from
 * startPoint and then moves startPoint to the new pointer position. mouseReleased nulls
 * startPoint, which makes later drags inert. Separately, mouseMoved shows a pan-ready cursor over
 * empty space.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.view.marquee;

import com.talvaria.mes.clientfw.grapheditor.ifc.geometry.Rectangle2DImmutable;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.GraphEditorCursors;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.marquee.AbstractMarqueeHandler;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.marquee.IMarqueeHandler;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import org.jgraph.JGraph;

/**
 * The Class PanningMarqueeHandler.
 */
public class PanningMarqueeHandler extends AbstractMarqueeHandler implements IMarqueeHandler {

	private JGraph graph;
	/**
	 * Point the next drag delta is measured from; null means no pan is active, so drags are
	 * ignored.
	 */
	private Point startPoint;

	/******************************************************************************/
	/** pre processing */
	/******************************************************************************/

	@Override
	public boolean previewMousePressedEvent(MouseEvent event) {
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
	 */
	@Override
	public void mousePressed(MouseEvent event) {
		// A press with any modifier starts no pan and stays unconsumed, leaving it to other
		// handlers such as marquee selection.
		if (hasKeyModifiers(event)) {
			return;
		}

		extractGraphFromEvent(event);
		startPoint = event.getPoint();
		GraphEditorCursors.setCursor(graph, GraphEditorCursors.getPanningInProgessCursor());

		event.consume();
	}

	/**
	 * Casts the source to JGraph, so this handler must only receive events from JGraph components;
	 * a null event keeps the previous graph.
	 */
	private void extractGraphFromEvent(MouseEvent event) {
		if (event != null) {
			graph = (JGraph) event.getSource();
		}
	}

	private boolean hasKeyModifiers(MouseEvent event) {
		return event.isAltDown() || event.isAltGraphDown() || event.isControlDown() || event.isShiftDown();
	}

	/******************************************************************************/
	/** main features */
	/******************************************************************************/

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.MouseMotionListener#mouseDragged(java.awt.event.MouseEvent)
	 */
	@Override
	public void mouseDragged(MouseEvent event) {
		extractGraphFromEvent(event);

		if (startPoint != null) {
			/* Current mouse point */
			final Point point = event.getPoint();

			/* Scroll visible rect area */
			final int dx = startPoint.x - point.x;
			final int dy = startPoint.y - point.y;

			final Rectangle2D vr = graph.getViewPortBounds();
			// A null viewport rectangle skips the scroll but still advances startPoint.
			if (vr != null) {
				final Rectangle2DImmutable vr2 = Rectangle2DImmutable.translate(vr, dx, dy);
				graph.scrollRectToVisible(vr2.roundToIntCoordinates());
			}

			// Read again after scrolling, because scrolling moves the graph under the pointer; the
			// next delta must start from where the pointer now lies in graph coordinates.
			startPoint = graph.getMousePosition();
			if (startPoint == null) {
				/* don't lose mouse position even outside of the graph component */
				startPoint = point;
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
	 */
	@Override
	public void mouseReleased(MouseEvent event) {
		startPoint = null;
	}

	/******************************************************************************/
	/** post processing */
	/******************************************************************************/

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.MouseMotionListener#mouseMoved(java.awt.event.MouseEvent)
	 */
	@Override
	public void mouseMoved(MouseEvent event) {
		// A move already consumed by an earlier listener keeps that listener's cursor.
		if (event == null || event.isConsumed()) {
			return;
		}

		extractGraphFromEvent(event);

		if (canStartPanningAtEventPosition(event)) {
			GraphEditorCursors.setCursor(graph, GraphEditorCursors.getPanningPossibleCursor());
			event.consume();
		}
	}

	private boolean canStartPanningAtEventPosition(MouseEvent event) {
		Point point = event.getPoint();
		// Panning is offered only over empty space; any cell at the point suppresses the cursor
		// change and leaves the event unconsumed.
		return graph.getFirstCellForLocation(point.getX(), point.getY()) == null;
	}

}
