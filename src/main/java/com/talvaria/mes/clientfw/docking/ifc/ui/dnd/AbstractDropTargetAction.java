/*
 * Holds the data flavor and drag-and-drop action constant passed to the constructor and returns
 * them unchanged from the two getters, so concrete drop actions only add their own drop logic.
 */
package com.talvaria.mes.clientfw.docking.ifc.ui.dnd;

import java.awt.datatransfer.DataFlavor;

public abstract class AbstractDropTargetAction implements IDropTargetAction {

    private final DataFlavor acceptedDataFlavor;
    private final int acceptedAction;

    public AbstractDropTargetAction(final DataFlavor acceptedDataFlavor, final int acceptedAction) {
        this.acceptedDataFlavor = acceptedDataFlavor;
        this.acceptedAction = acceptedAction;
    }

    @Override
    public DataFlavor getDataFlavor() {
        return this.acceptedDataFlavor;
    }

    @Override
    public int getAction() {
        return this.acceptedAction;
    }

}
