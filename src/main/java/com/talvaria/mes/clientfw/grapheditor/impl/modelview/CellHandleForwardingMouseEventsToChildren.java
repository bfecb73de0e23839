package com.talvaria.mes.clientfw.grapheditor.impl.modelview;

import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;

import org.jgraph.JGraph;
import org.jgraph.graph.AbstractCellView;
import org.jgraph.graph.CellHandle;
import org.jgraph.graph.CellView;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.GraphContext;

/**
 * The cell handle for group cell views with opaque groups which forwards the mouse events to the handle of the child
 * under cursor. A group is opaque if GroupOpaque is set to true.
 */
public class CellHandleForwardingMouseEventsToChildren implements CellHandle {

	// --- member ---------------------------------------------------------------------------------
	private final AbstractCellView parentCellView;
	private final GraphContext graphContext;
	/**
	 * Set on press and cleared on release, so drags and the release go to the child pressed on,
	 * even after the cursor leaves it.
	 */
	private CellHandle activeChildHandle;

	// --- constructor(s) ------------------------------------------------------------------------------

	/**
	 * Constructor.
	 *
	 * @param groupView The group cell view
	 * @param context The context of the graph to which the group cell view belongs
	 */
	public CellHandleForwardingMouseEventsToChildren(AbstractCellView groupView, GraphContext context) {

		parentCellView = groupView;
		graphContext = context;
	}

	// --- interface CellHandle ---------------------------------------------------------------------

	@Override
	public void mousePressed(MouseEvent event) {

		// Determine the child cell handle under mouse position and forward the event to it.
		activeChildHandle = getHandleForChildUnderMousePosition(event);
		if (activeChildHandle != null) {
			activeChildHandle.mousePressed(event);
		}
	}

	private CellHandle getHandleForChildUnderMousePosition(MouseEvent event) {

		// Only opaque groups forward. For other groups there is no child handle, and press, drag
		// and release do nothing.
		if (GraphConstants.isGroupOpaque(parentCellView.getAllAttributes())) {
			CellView view = findChildViewUnderMousePosition(event);
			return view != null ? view.getHandle(graphContext) : null;
		} else {
			return null;
		}
	}

	private CellView findChildViewUnderMousePosition(MouseEvent event) {

		JGraph graph = graphContext.getGraph();
		Point point = event.getPoint();
		Object firstCellForLocation = graph.getFirstCellForLocation(point.getX(), point.getY());
		if (firstCellForLocation == null) {
			return null;
		}

		// Find the child with the given parent cell under mouse cursor
		Object cell = firstCellForLocation;
		// The walk starts after the first hit. The first hit is tested only when the walk comes
		// back round to it, and the loop ends there or on null.
		do {
			cell = graph.getNextCellForLocation(cell, point.getX(), point.getY());
			// Matches only direct children of this group. Deeper nested cells have another parent
			// and are skipped.
			if (ObjectUtilsEx.isSame(graph.getModel().getParent(cell), parentCellView.getCell())) {
				return graphContext.getMapping(cell, false);
			}
		} while (!ObjectUtilsEx.isSame(cell, firstCellForLocation) && cell != null);
		return null;
	}

	@Override
	public void mouseDragged(MouseEvent event) {

		// Forward event to active child handle (not the child under mouse cursor)
		if (activeChildHandle != null) {
			activeChildHandle.mouseDragged(event);
		}
	}

	@Override
	public void mouseReleased(MouseEvent event) {

		// Forward event to active child handle (not the child under mouse cursor)
		if (activeChildHandle != null) {
			activeChildHandle.mouseReleased(event);
		}
		// Cleared after every release, so a drag without a new press forwards nothing.
		activeChildHandle = null;
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		// Nothing to do
	}

	@Override
	public void paint(Graphics g) {
		// Nothing to do
	}

	@Override
	public void overlay(Graphics g) {
		// Nothing to do
	}
}
