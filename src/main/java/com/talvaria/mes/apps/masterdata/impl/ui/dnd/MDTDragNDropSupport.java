/*
 * Turns a component into a drag source for tiles, offering only the copy action, with a listener
 * that builds the drag payload and a half-size drag image.
 */
package com.talvaria.mes.apps.masterdata.impl.ui.dnd;

import com.talvaria.mes.clientfw.docking.ifc.ui.dnd.DragNDropSupport;

import java.awt.Component;
import java.awt.dnd.DnDConstants;

/**
 * Helper class generating drag sources for popular usecases.
 * 
 */
public class MDTDragNDropSupport {

    public static void createAssignTileableDragSource(final Component dragSourceComponent) {
        DragNDropSupport.createDragSource(dragSourceComponent, new MDTTileableDragGestureListener(),
            DnDConstants.ACTION_COPY);
    }

}
