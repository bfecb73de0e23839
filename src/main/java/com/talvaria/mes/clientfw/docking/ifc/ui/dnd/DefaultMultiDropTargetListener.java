/*
 * Drop target listener that accepts several data flavors, each handled by its own
 * IDropTargetAction. The constructor argument order gives the priority. Both dragOver and drop
 * first keep only the flavors the transfer offers. dragOver then resolves and forwards the target
 * like the single-flavor listener and accepts when any action allows the drop. drop executes the
 * actions in priority order until one succeeds, and that action's configured action is used to
 * accept.
 */
package com.talvaria.mes.clientfw.docking.ifc.ui.dnd;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DefaultMultiDropTargetListener extends AbstractDropTargetListener implements DropTargetListener {

    private static final Log LOGGER = LogFactory.getLog(DefaultMultiDropTargetListener.class);
    /**
     * Kept separately from the map to preserve the constructor order, which is the order in which
     * flavors are tried.
     */
    private final List<DataFlavor> acceptedDataFlavors;
    private final Map<DataFlavor, IDropTargetAction> dropTargetActions;

    /**
     * Registers each action under its flavor and throws when two actions share one. With no
     * actions at all, every drag and drop is rejected.
     */
    public DefaultMultiDropTargetListener(final IDropTargetAction... dropTargetActions) {
        this.dropTargetActions = new HashMap<>(dropTargetActions.length);
        acceptedDataFlavors = new ArrayList<>(dropTargetActions.length);

        for (final IDropTargetAction action : dropTargetActions) {
            final DataFlavor dataFlavor = action.getDataFlavor();
            if (this.dropTargetActions.containsKey(dataFlavor)) {
                LOGGER.error("Data flavor " + dataFlavor + " added multiple times!");
                throw new MESRuntimeException("Same data flavor can only be added once!");
            }
            this.dropTargetActions.put(dataFlavor, action);
            this.acceptedDataFlavors.add(dataFlavor);
        }
    }

    // --- Default DropTargetListener implementation ---
    @Override
    public void dragOver(final DropTargetDragEvent dtde) {
        super.dragOver(dtde);
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("DefaultMultiDropTargetListener.dragOver(): " + dtde + "; " + this);
        }

        // Fill list with all accepted flavors that are transferable
        final List<DataFlavor> flavours = new ArrayList<>();
        // Keeps only the accepted flavors the transfer offers, in priority order.
        for (final DataFlavor flavour : acceptedDataFlavors) {
            if (dtde.isDataFlavorSupported(flavour)) {
                flavours.add(flavour);
            }
        }

        // No usable flavor means the drag is rejected.
        if (flavours.size() == 0) {
            dtde.rejectDrag();
            return;
        }

        final Component originalTarget = getOriginalTargetComponent(dtde);
        final Component target = getTargetComponent(dtde);

        logComponent(originalTarget, "original target component");
        logComponent(target, "real target component    ");

        if (!target.isEnabled()) {
            dtde.rejectDrag();
            return;
        }

        // Same forwarding as in the single-flavor listener. The resolved component's own listener
        // decides, and none at all rejects the drag.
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
        boolean dropAllowed = false;
        // Tries the flavors in priority order and stops at the first one whose data loads and
        // whose action allows the drop. A flavor whose data fails to load is logged and skipped.
        // For example, with actions A and B both offered, if A disallows and B allows, the drag is
        // accepted.
        for (final DataFlavor flavour : flavours) {
            final Transferable transferable = dtde.getTransferable();
            final Object data;
            try {
                data = transferable.getTransferData(flavour);
            } catch (final UnsupportedFlavorException | IOException e) {
                LOGGER.error("Dragging over failed", e);
                continue;
            }

            if (dropTargetActions.get(flavour).isDropAllowed(data, target, dtde)) {
                dropAllowed = true;
                break;
            }
        }

        if (!dropAllowed) {
            dtde.rejectDrag();
            return;
        }

        // Accepts with the user's current drop action.
        dtde.acceptDrag(dtde.getDropAction());
    }

    @Override
    public void drop(final DropTargetDropEvent dtde) {
        super.drop(dtde);
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("DefaultMultiDropTargetListener.drop(): " + dtde + "; " + this);
        }

        // Fill list with all accepted flavors that are transferable
        final List<DataFlavor> flavours = new ArrayList<>();
        // Keeps only the accepted flavors the transfer offers, in priority order.
        for (final DataFlavor flavour : acceptedDataFlavors) {
            if (dtde.isDataFlavorSupported(flavour)) {
                flavours.add(flavour);
            }
        }

        if (flavours.size() == 0) {
            dtde.rejectDrop();
            return;
        }

        final Component target = getTargetComponent(dtde);
        logComponent(target, "real target component    ");

        // Executes the actions in priority order, and the first one that returns true wins.
        // Actions tried earlier have already run and returned false. On a disabled target nothing
        // executes, so the loop ends without a match.
        IDropTargetAction matchedDropTargetAction = null;
        for (final DataFlavor flavour : flavours) {
            // Actually try to get the data
            final Transferable transferable = dtde.getTransferable();
            final Object data;
            try {
                data = transferable.getTransferData(flavour);
            } catch (final UnsupportedFlavorException | IOException e) {
                LOGGER.error("Dropping failed", e);
                continue;
            }

            final IDropTargetAction action = dropTargetActions.get(flavour);

            boolean dropSuccess = false;
            if (target.isEnabled()) {
                dropSuccess = action.executeDropAction(data, target, dtde);
            }

            if (dropSuccess) {
                matchedDropTargetAction = action;
                break;
            }
        }

        // Without a successful action the drop is rejected. Otherwise it is accepted with the
        // winning action's configured action and reported complete.
        if (matchedDropTargetAction == null) {
            dtde.rejectDrop();
        } else {
            dtde.acceptDrop(matchedDropTargetAction.getAction());
            dtde.dropComplete(true);
        }
    }

}
