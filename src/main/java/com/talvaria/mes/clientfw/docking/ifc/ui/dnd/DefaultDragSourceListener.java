/*
 * Switches the drag cursor between two custom cursors, which are created once, statically, from
 * resource names with the standard copy cursors as the default argument. Entering or moving over a
 * drop site sets the allowed cursor, and exiting sets the not-allowed one. Drop action changes,
 * mouse motion and the end of the drop are ignored.
 */
package com.talvaria.mes.clientfw.docking.ifc.ui.dnd;

import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DragSourceMotionListener;

/**
 * Drag source listener that shows a custom cursor depending on whether the drag is over a valid drop target.
 */
public class DefaultDragSourceListener implements DragSourceListener, DragSourceMotionListener {

	/**
	 * Hotspot position used for both custom cursors.
	 */
	private static final Point CENTER = new Point(15, 15);
	private static final String DROP_TARGET_INVALID_CURSOR_NAME = "mdt_cursor_DropNotAllowed";
	private static final String DROP_TARGET_VALID_CURSOR_NAME = "mdt_cursor_DropAllowed";

	/**
	 * Protected so that DefaultDragGestureListener can start drags showing this cursor.
	 */
	protected static final Cursor DROP_TARGET_INVALID_CURSOR = GUIHelper.createCustomCursor(DROP_TARGET_INVALID_CURSOR_NAME, CENTER, DragSource.DefaultCopyNoDrop);
	private static final Cursor DROP_TARGET_VALID_CURSOR = GUIHelper.createCustomCursor(DROP_TARGET_VALID_CURSOR_NAME, CENTER, DragSource.DefaultCopyDrop);

	/**
	 * Drop site events reach the drag source only while a drop site accepts the drag. A rejectDrag
	 * from the drop target listeners leads to dragExit, which restores the not-allowed cursor.
	 */
	@Override
	public void dragEnter(final DragSourceDragEvent dsde) {
		dsde.getDragSourceContext().setCursor(DROP_TARGET_VALID_CURSOR);
	}

	@Override
	public void dragOver(final DragSourceDragEvent dsde) {
		dsde.getDragSourceContext().setCursor(DROP_TARGET_VALID_CURSOR);
	}

	@Override
	public void dropActionChanged(final DragSourceDragEvent dsde) {
	}

	@Override
	public void dragMouseMoved(final DragSourceDragEvent dsde) {
	}

	@Override
	public void dragExit(final DragSourceEvent dse) {
		dse.getDragSourceContext().setCursor(DROP_TARGET_INVALID_CURSOR);
	}

	@Override
	public void dragDropEnd(final DragSourceDropEvent dsde) {
	}

}
