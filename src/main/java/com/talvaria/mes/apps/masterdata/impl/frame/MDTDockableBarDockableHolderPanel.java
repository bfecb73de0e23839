/*
 * A docking panel whose only change is the manager it creates: the override returns an
 * MDTDockingManager, so frames in this panel get that class's close and focus handling.
 */
package com.talvaria.mes.apps.masterdata.impl.frame;

import com.jidesoft.docking.DefaultDockingManager;
import com.talvaria.mes.clientfw.docking.ifc.MESDockableBarDockableHolderPanel;

import java.awt.Container;

import javax.swing.JFrame;
import javax.swing.RootPaneContainer;

public class MDTDockableBarDockableHolderPanel extends MESDockableBarDockableHolderPanel {

    private static final long serialVersionUID = 1L;

    public MDTDockableBarDockableHolderPanel(JFrame enclosingFrame) {
        super(enclosingFrame);
    }

    @Override
    protected DefaultDockingManager createDockingManager(RootPaneContainer rootPaneContainer, Container mainContainer) {
        return new MDTDockingManager(rootPaneContainer, mainContainer);
    }

}
