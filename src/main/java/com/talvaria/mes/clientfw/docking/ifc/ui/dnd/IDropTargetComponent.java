package com.talvaria.mes.clientfw.docking.ifc.ui.dnd;

import java.awt.Component;
import java.util.Collection;

/**
* Interface to be implemented by components that host other components and support DND-copy on them, instead of to the the host-component itself.
* 
* Use-case: when specifying a DropTarget for a component, all children (directly and indirectly) will be de-/registered for DND-handling (including
* the host-component itself). Hence, if internal visuals of the parent component overlay the parent component itself (e.g. in JTable,
* the actual component which is displayed is some JLabel and the row-selection indication is implemented by that Label's background color - not
* the parent's), the parent component's background will be used for computing the correct drop location when dragging something over it.
* 
*/
public interface IDropTargetComponent {

    /**
     * Retrieves/creates, stores and returns the set of components to internally register the DND support to.
     * 
     * @return all components to support the DND on
     */
    public Collection<Component> getDropTargetComponents();
}
