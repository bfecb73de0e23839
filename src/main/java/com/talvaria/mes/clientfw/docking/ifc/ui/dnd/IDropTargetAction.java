package com.talvaria.mes.clientfw.docking.ifc.ui.dnd;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;

/**
 * Action to be executed when using the DragNDropSupport.
 * 
 * 
 */
public interface IDropTargetAction {

    public DataFlavor getDataFlavor();

    /**
     * Returns DnDConstants action bits. A target with several actions accepts the OR of all of
     * them.
     */
    public int getAction();

    /**
     * Executes the drop action
     * 
     * @param transferredObject the transferred object
     * @param comp the component
     * @param dtde
     * @return Whether the drop was successful
     */
    public boolean executeDropAction(Object transferredObject, Component comp, DropTargetDropEvent dtde);

    /**
     * Checks wether the drop is allowed
     * 
     * @param transferredObject the transferred object
     * @param comp the component
     * @param dtde
     * @return Whether the drop is allowed
     */
    public boolean isDropAllowed(Object transferredObject, Component comp, DropTargetDragEvent dtde);
}
