/*
 * Dockable holder that swaps in the SFC docking and dockable-bar managers, so their popup menu
 * labels are localized and docking undo names are translated. Both factory methods pass this
 * holder as the root pane container along with the given content container.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.docking;

import com.jidesoft.action.DefaultDockableBarDockableHolder;
import com.jidesoft.action.DockableBarManager;
import com.jidesoft.docking.DockingManager;
import com.talvaria.mes.clientfw.docking.ifc.IMESDockableContainer;

import java.awt.Container;

/**
 * Customized default dockable holder.
 */
public class SFCDefaultDockableHolder extends DefaultDockableBarDockableHolder implements IMESDockableContainer {

    private static final long serialVersionUID = 1L;

    protected DockingManager createDockingManager(Container contentContainer) {
        return new SFCDefaultDockingManager(this, contentContainer);
    }

    protected DockableBarManager createDockableBarManager(Container contentContainer) {
        return new SFCDefaultDockableBarManager(this, contentContainer);
    }

}
