package com.talvaria.mes.apps.recipeeditor.ifc.view;

import com.talvaria.mes.clientfw.grapheditor.ifc.view.GraphEditorCursors;

import java.awt.Cursor;

/**
 * Recipe Designer GraphEditor cursors.<p>
 */
public class RecipeDesignerCursors extends GraphEditorCursors {

    /**
     * Loop cursors reuse the edge-creation cursors, so creating a loop looks the same as creating
     * an edge. They are fetched once when the class loads and shared by all callers.
     */
    private static final Cursor LOOP_CREATION_IN_PROGRESS_CURSOR = getEdgeCreationInProgressCursor();
    private static final Cursor LOOP_CREATION_VALID_TARGET_CURSOR = getEdgeCreationValidEndCursor();
    private static final Cursor LOOP_CREATION_INVALID_TARGET_CURSOR = getEdgeCreationInvalidEndCursor();


    /**
     * Returns the cursor, when creating loops (back-edges).<p>
     * 
     * @return the Cursor
     */
    public static Cursor getLoopCreationInProgressCursor() {
        return LOOP_CREATION_IN_PROGRESS_CURSOR;
    }

    /**
     * Returns the cursor, when the loop creation points to a valid target.
     *
     * @return the Cursor
     */
    public static Cursor getLoopCreationValidTargetCursor() {
        return LOOP_CREATION_VALID_TARGET_CURSOR;
    }

    /**
     * Returns the cursor, when the loop creation points to an invalid target.
     *
     * @return the Cursor
     */
    public static Cursor getLoopCreationInvalidTargetCursor() {
        return LOOP_CREATION_INVALID_TARGET_CURSOR;
    }

}
