/*
 * Extends the default drag source listener so that, after the inherited handling runs, the editor
 * master controller refreshes its hovered tile on every mouse move during a drag and again when
 * the drag ends.
 */
package com.talvaria.mes.apps.masterdata.impl.ui.dnd;

import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.clientfw.docking.ifc.ui.dnd.DefaultDragSourceListener;

import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;

/**
 * drag source listener implementation triggered on drag events of MDT tiles
 */
public class MDTTileableDragSourceListener extends DefaultDragSourceListener {
    @Override
    public void dragDropEnd(final DragSourceDropEvent dsde) {
        super.dragDropEnd(dsde);
        MDTEditorMasterController.getInstance().updateHoveredTile();
    }

    @Override
    public void dragMouseMoved(final DragSourceDragEvent dsde) {
        super.dragMouseMoved(dsde);
        MDTEditorMasterController.getInstance().updateHoveredTile();
    }
}
