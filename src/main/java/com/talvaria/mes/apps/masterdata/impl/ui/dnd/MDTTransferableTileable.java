/*
 * Wraps one dragged tileable as a Transferable whose single flavor is looked up once, in the
 * constructor, from the tileable's runtime class.
 */
package com.talvaria.mes.apps.masterdata.impl.ui.dnd;

import com.talvaria.mes.apps.masterdata.ifc.ui.ITileable;
import com.talvaria.mes.clientfw.docking.ifc.ui.dnd.DataFlavors;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/**
 * Transfers one dragged tileable. The only flavor offered is the one registered for the class of
 * the tileable (see the DataFlavors subclasses), so a drop target accepts exactly the tileables of
 * the class it is registered for.
 */
public class MDTTransferableTileable implements Transferable {

    private final ITileable tileable;
    private final DataFlavor dataFlavor;

    public MDTTransferableTileable(final ITileable draggedTileable) {
        tileable = draggedTileable;
        // null if no flavor is registered for the class; then nothing is offered
        dataFlavor = DataFlavors.getDataFlavor(draggedTileable.getClass());
    }

    @Override
    public DataFlavor[] getTransferDataFlavors() {
        // Builds a fresh array on each call; it is empty when no flavor was found, so drop targets
        // find nothing to accept.
        return dataFlavor != null ? new DataFlavor[] { dataFlavor } : new DataFlavor[0];
    }

    @Override
    public boolean isDataFlavorSupported(final DataFlavor flavor) {
        // A null flavor never matches, so getTransferData then always throws.
        return dataFlavor != null && dataFlavor.equals(flavor);
    }

    @Override
    public Object getTransferData(final DataFlavor flavor) throws UnsupportedFlavorException {
        if (!isDataFlavorSupported(flavor)) {
            throw new UnsupportedFlavorException(flavor);
        }
        // The same instance that was passed to the constructor is handed over, not a copy.
        return tileable;
    }
}
