/*
 * Drop action that accepts the dummy data flavor with a copy operation, but rejects every drop
 * check and reports every drop attempt as unsuccessful.
 */
package com.talvaria.mes.clientfw.docking.ifc.ui.dnd;

import java.awt.Component;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;

/**
 * Dummy implementation for {@link IDropTargetAction}
 * 
 * 
 */
public class DummyDropTargetAction extends AbstractDropTargetAction {

    /**
     * Lazily created shared instance. The public constructor still allows further, separate
     * instances.
     */
    private static IDropTargetAction dummyDropTargetAction;

    public static IDropTargetAction getInstance() {

        if (dummyDropTargetAction == null) {

            dummyDropTargetAction = new DummyDropTargetAction();
        }

        return dummyDropTargetAction;
    }

    public DummyDropTargetAction() {

        super(DataFlavors.DUMMY_DATA_FLAVOR, DnDConstants.ACTION_COPY);
    }

    @Override
    public boolean executeDropAction(final Object transferredObject, final Component comp, final DropTargetDropEvent dtde) {

        // Always false, so a drop routed here is never reported as done.
        return false;
    }

    @Override
    public boolean isDropAllowed(final Object transferredObject, final Component comp, final DropTargetDragEvent dtde) {

        // Always false, so no drag over a component using this action is reported as allowed.
        return false;
    }
}
