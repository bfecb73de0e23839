/*
 * Keeps a view action's selected and enabled state in step with one dockable frame. attach
 * registers the listener and syncs at once, and each show, hide, tab show, tab hide or restore
 * event re-syncs. detach stops the updates without changing the action.
 */
package com.talvaria.mes.clientfw.docking.ifc;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockingManager;
import com.jidesoft.docking.event.DockableFrameAdapter;
import com.jidesoft.docking.event.DockableFrameEvent;
import com.talvaria.mes.clientfw.docking.ifc.action.MESAbstractEditorAction;

import java.util.Collection;

/**
 * This listener listens to the state changes of the {@link DockableFrame}s which it is attached to.
 * This updates the action it represents to show as selected if the {@link DockableFrame} is currently visible.
 *
 */
class MESDockableFrameHideShowListener extends DockableFrameAdapter {

  private final DockableFrame dockableFrame;
  private final MESAbstractEditorAction viewDockableFrameAction;

  public MESDockableFrameHideShowListener(DockableFrame theDockableFrame, MESAbstractEditorAction action) {
    this.dockableFrame = theDockableFrame;
    this.viewDockableFrameAction = action;
  }

  public void attach() {
    dockableFrame.addDockableFrameListener(this);
    updateSelectedStateOfAction();
  }
  public void detach() {
    dockableFrame.removeDockableFrameListener(this);
  }

  /**
   * Does nothing if the frame has no docking manager. Selected means the frame is registered with
   * the manager and not hidden; enabled means it is registered. Example: a registered hidden frame
   * gives selected false and enabled true, while an unregistered frame gives both false.
   */
  public void updateSelectedStateOfAction() {
    DockingManager dockingManager = dockableFrame.getDockingManager();
    if (dockingManager == null) {
      return;
    }
    Collection<String> allFrames = dockingManager.getAllFrames();
    String key = dockableFrame.getKey();
    boolean frameIsVisible = allFrames.contains(key) && !dockableFrame.isHidden();
    viewDockableFrameAction.setSelected(frameIsVisible);
    viewDockableFrameAction.setEnabled(allFrames.contains(key));
  }

  @Override
  public void dockableFrameRestored(DockableFrameEvent e) {
    updateSelectedStateOfAction();
  }

  @Override
  public void dockableFrameHidden(final DockableFrameEvent e) {
    updateSelectedStateOfAction();
  }

  @Override
  public void dockableFrameTabHidden(DockableFrameEvent e) {
    updateSelectedStateOfAction();
  }

  @Override
  public void dockableFrameShown(final DockableFrameEvent e) {
    updateSelectedStateOfAction();
  }

  @Override
  public void dockableFrameTabShown(DockableFrameEvent e) {
    updateSelectedStateOfAction();
  }
}
