/*
 * Holds every cursor the graph editor shows and hands them out through static getters. All cursors
 * are built once when the class loads. Custom ones are made from images looked up in the editor's
 * image support, with a standard AWT cursor as fallback. Some states share one instance, so moving
 * between those states leaves the cursor as it is. Callers apply a cursor through setCursor, which
 * touches the component only when the cursor actually differs.
 */
package com.talvaria.mes.clientfw.grapheditor.ifc.view;

import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;
import com.talvaria.mes.clientfw.grapheditor.ifc.factory.SingletonProviderGraphEditor;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.util.Objects;

/**
 * Cursors that are used by the graph editor.
 * 
 */
public class GraphEditorCursors {
	private static final String CURSOR_IMG_NAME_PREFIX = "cursor_";

	/**
	 * Static fields initialise in textual order, so these hotspots must stay above the custom
	 * cursors that use them; declared below, they would still be null when passed in.
	 */
	private static final Point HOT_SPOT_HAND = new Point(10, 1);
	private static final Point CENTER = new Point(15, 15);

	private static final Cursor DEFAULT_CURSOR = new Cursor(Cursor.DEFAULT_CURSOR);

	/**
	 * Created while the class loads, so the editor's image support must already be available then;
	 * the plain default cursor is the fallback if creation fails.
	 */
	private static final Cursor PANNING_POSSIBLE_CURSOR = createCustomCursor("hand", HOT_SPOT_HAND,
			new Cursor(Cursor.DEFAULT_CURSOR));
	/**
	 * Same instance as the panning-possible cursor, so moving from one state to the other never
	 * triggers a component update in setCursor.
	 */
	private static final Cursor PANNING_IN_PROGRESS_CURSOR = PANNING_POSSIBLE_CURSOR;

	private static final Cursor CELL_SELECTION_POSSIBLE_CURSOR = new Cursor(Cursor.DEFAULT_CURSOR);

	private static final Cursor SELECTION_MARQUEE_CURSOR = new Cursor(Cursor.DEFAULT_CURSOR);

	private static final Cursor EDGE_CREATION_VALID_START_CURSOR = createCustomCursor("edgeCreationValidStart", CENTER,
			new Cursor(Cursor.HAND_CURSOR));
	private static final Cursor EDGE_CREATION_IN_PROGRESS_CURSOR = EDGE_CREATION_VALID_START_CURSOR;
	private static final Cursor EDGE_CREATION_VALID_END_CURSOR = createCustomCursor("edgeCreationValidEnd", CENTER,
			new Cursor(Cursor.HAND_CURSOR));
	/**
	 * Unlike the two edge-creation cursors above, this one falls back to the move cursor, not the
	 * hand cursor.
	 */
	private static final Cursor EDGE_CREATION_INVALID_END_CURSOR = createCustomCursor("edgeCreationInvalidEnd", CENTER,
			new Cursor(Cursor.MOVE_CURSOR));

	private static final Cursor HOVER_OVER_DECORATOR_CURSOR = new Cursor(Cursor.HAND_CURSOR);

	private static final Cursor PAN_AND_ZOOM_PANNING_POSSIBLE_CURSOR = new Cursor(Cursor.MOVE_CURSOR);
	private static final Cursor PAN_AND_ZOOM_PANNING_IN_PROGRESS_CURSOR = PAN_AND_ZOOM_PANNING_POSSIBLE_CURSOR;

	/**
	 * Sets the given cursor for the given component. If different
	 * 
	 * @param component
	 * @param cursor
	 */
	public static void setCursor(Component component, Cursor cursor) {
		// Objects.equals also handles a null current or requested cursor; the component's
		// setCursor runs only when the cursors differ.
		if (!Objects.equals(component.getCursor(), cursor)) {
			component.setCursor(cursor);
		}
	}

	/**
	 * The default cursor.
	 * 
	 * @return
	 */
	public static Cursor getDefaultCursor() {
		return DEFAULT_CURSOR;
	}

	public static Cursor getPanningPossibleCursor() {
		return PANNING_POSSIBLE_CURSOR;
	}

	public static Cursor getPanningInProgessCursor() {
		return PANNING_IN_PROGRESS_CURSOR;
	}

	public static Cursor getCellSelectionPossibleCursor() {
		return CELL_SELECTION_POSSIBLE_CURSOR;
	}

	public static Cursor getSelectionMarqueeCursor() {
		return SELECTION_MARQUEE_CURSOR;
	}

	public static Cursor getEdgeCreationValidStartCursor() {
		return EDGE_CREATION_VALID_START_CURSOR;
	}

	public static Cursor getEdgeCreationInProgressCursor() {
		return EDGE_CREATION_IN_PROGRESS_CURSOR;
	}

	public static Cursor getEdgeCreationValidEndCursor() {
		return EDGE_CREATION_VALID_END_CURSOR;
	}

	public static Cursor getEdgeCreationInvalidEndCursor() {
		return EDGE_CREATION_INVALID_END_CURSOR;
	}

	public static Cursor getHoverOverDecoratorCursor() {
		return HOVER_OVER_DECORATOR_CURSOR;
	}

	public static Cursor getPanAndZoomPanningPossibleCursor() {
		return PAN_AND_ZOOM_PANNING_POSSIBLE_CURSOR;
	}

	public static Cursor getPanAndZoomPanningInProgressCursor() {
		return PAN_AND_ZOOM_PANNING_IN_PROGRESS_CURSOR;
	}

	/**
	 * Method to create a custom cursor.
	 * 
	 * @param cursorNameWithoutPrefix
	 *            name of the cursor without the cursor prefix (the prefix will be added)
	 * @param hotSpot
	 *            the hotspot of the cursor
	 * @param fallbackCursor
	 *            the fallback cursor to use if the custom cursor creation fails
	 * @return new custom cursor or the fallbackCursor
	 */
	protected static Cursor createCustomCursor(final String cursorNameWithoutPrefix, final Point hotSpot,
			final Cursor fallbackCursor) {
		// The image key is the prefix plus the given name, for example "edgeCreationValidEnd"
		// becomes "cursor_edgeCreationValidEnd"; the bare name is passed to GUIHelper as well.
		return GUIHelper.createCustomCursor(SingletonProviderGraphEditor.getImageSupport().getImage(
				CURSOR_IMG_NAME_PREFIX + cursorNameWithoutPrefix), hotSpot, fallbackCursor, cursorNameWithoutPrefix);
	}

	/**
	 * Every member is static; the constructor is protected, not private, so subclasses remain
	 * possible and can use createCustomCursor.
	 */
	protected GraphEditorCursors() {
		/*
		 * Prevent instantiation.
		 */
	}
}
