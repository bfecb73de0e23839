/*
 * Drop target listener that handles one data flavor through a single IDropTargetAction. During
 * dragOver it resolves the real target component through the base class. If a different listener
 * is registered for that component, the event goes to it. Otherwise the transferred data is loaded
 * and the action is asked whether a drop is allowed. On drop, the action executes against the
 * resolved target, and its result decides whether the drop is accepted.
 */
package com.talvaria.mes.clientfw.docking.ifc.ui.dnd;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetListener;
import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DefaultDropTargetListener extends AbstractDropTargetListener implements DropTargetListener {

    private static final Log LOGGER = LogFactory.getLog(DefaultDropTargetListener.class);

    private final DataFlavor acceptedDataFlavor;
    private final IDropTargetAction dropTargetAction;

    public DefaultDropTargetListener(final IDropTargetAction dropTargetAction) {
        this.dropTargetAction = dropTargetAction;
        acceptedDataFlavor = dropTargetAction.getDataFlavor();
    }

    // --- Default DropTargetListener implementation ---
    @Override
    public void dragOver(final DropTargetDragEvent dtde) {
        // Runs first so that hovering over a JIDE tab strip schedules the tab switch before any
        // target checks happen.
        super.dragOver(dtde);
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("DefaultDropTargetListener.dragOver(): " + dtde + "; " + this);
        }

        if (!dtde.isDataFlavorSupported(acceptedDataFlavor)) {
            dtde.rejectDrag();
            return;
        }

        final Component originalTarget = getOriginalTargetComponent(dtde);
        final Component target = getTargetComponent(dtde);

        logComponent(originalTarget, "original target component");
        logComponent(target, "real target component    ");

        // A disabled resolved target never accepts the drag.
        if (!target.isEnabled()) {
            dtde.rejectDrag();
            return;
        }

        // When resolution reached another component, that component's registered listener decides.
        // With none, the drag is rejected. A different listener gets the whole event, and it
        // resolves the target again from the same original component. That resolution leads back
        // to itself, which is why the "same listener" case continues here instead of forwarding
        // again.
        if (target != originalTarget) {
            final DropTargetListener listener = DragNDropSupport.getDropTargetListenerForComponent(target);
            if (listener == null) {
                dtde.rejectDrag();
                return;
            } else if (listener != this) {
                listener.dragOver(dtde);
                return;
            } else {
                if (LOGGER.isTraceEnabled()) {
                    LOGGER.trace("Empty on purpose");
                }
            }
        }

        // Actually try to get the data
        final Transferable transferable = dtde.getTransferable();
        // The data is loaded during dragOver so the action can judge the actual payload. A flavor
        // or IO failure is logged and the drag is rejected.
        final Object data;
        try {
            data = transferable.getTransferData(acceptedDataFlavor);
        } catch (final UnsupportedFlavorException | IOException e) {
            LOGGER.error("Dragging over failed", e);
            dtde.rejectDrag();
            return;
        }

        if (!dropTargetAction.isDropAllowed(data, target, dtde)) {
            dtde.rejectDrag();
            return;
        }

        // Accepts with the user's current drop action.
        dtde.acceptDrag(dtde.getDropAction());
    }

    @Override
    public void drop(final DropTargetDropEvent dtde) {
        // Stops any pending tab switch. Unlike dragOver, drop never forwards to another listener,
        // and this listener's action runs against the resolved target.
        super.drop(dtde);
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("DefaultDropTargetListener.drop(): " + dtde + "; " + this);
        }

        if (!dtde.isDataFlavorSupported(acceptedDataFlavor)) {
            dtde.rejectDrop();
            return;
        }

        // Actually try to get the data
        final Transferable transferable = dtde.getTransferable();
        final Object data;
        try {
            data = transferable.getTransferData(acceptedDataFlavor);
        } catch (final UnsupportedFlavorException | IOException e) {
            LOGGER.error("Dropping failed", e);
            dtde.rejectDrop();
            return;
        }

        final Component target = getTargetComponent(dtde);
        logComponent(target, "real target component    ");

        // On a disabled target the action is not executed, and the drop is rejected.
        boolean dropSuccess = false;
        if (target.isEnabled()) {
            dropSuccess = dropTargetAction.executeDropAction(data, target, dtde);
        }

        if (!dropSuccess) {
            dtde.rejectDrop();
        } else {
            // Accepts with the action's configured action rather than the user's, then reports
            // successful completion.
            dtde.acceptDrop(dropTargetAction.getAction());
            dtde.dropComplete(true);
        }
    }

}
