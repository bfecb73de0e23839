/*
 * Jide holder panel for dockable bars and frames that plugs in MESDefaultDockingManager as its
 * docking manager.
 */
package com.talvaria.mes.clientfw.docking.ifc;

import com.jidesoft.action.DockableBarDockableHolderPanel;
import com.jidesoft.docking.DefaultDockingManager;

import java.awt.Container;

import javax.swing.RootPaneContainer;

public class MESDockableBarDockableHolderPanel extends DockableBarDockableHolderPanel implements IMESDockableContainer {


  private static final long serialVersionUID = 1L;

  public MESDockableBarDockableHolderPanel() {
    super();
  }

  public MESDockableBarDockableHolderPanel(RootPaneContainer rootPaneContainer) {
    super(rootPaneContainer);
  }


  /**
   * Builds a MESDefaultDockingManager on the given root pane container and content container.
   */
  protected DefaultDockingManager createDockingManager(RootPaneContainer rootPaneContainer, Container contentContainer) {
    return new MESDefaultDockingManager(rootPaneContainer, contentContainer);
  }
}
