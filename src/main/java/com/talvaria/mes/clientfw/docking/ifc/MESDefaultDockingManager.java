/*
 * Docking manager that keeps transient frames out of layout loading. Before loadLayoutFrom
 * delegates to Jide, it unregisters every transient frame, and afterwards it re-adds the same
 * frames. Resource strings come from the third-party adapter first and fall back to Jide's own.
 */
package com.talvaria.mes.clientfw.docking.ifc;

import com.jidesoft.docking.DefaultDockingManager;
import com.jidesoft.docking.DockableFrame;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractThirdPartyAdapter;

import java.awt.Container;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

import javax.swing.RootPaneContainer;

/**
 * Wrapper for the Jide docking manager. Performs additional tasks,
 * before and after calling the original jide methods.
 *
 */
public class MESDefaultDockingManager extends DefaultDockingManager {


  public MESDefaultDockingManager(RootPaneContainer rootPaneContainer, Container contentContainer) {
    super(rootPaneContainer, contentContainer);
  }

  @Override
  public boolean loadLayoutFrom(final InputStream in) {
    // The finally re-adds the removed frames even when loading throws or returns false.
    Set<DockableFrame> framesToAddAgain = removeTransientFrames();
    try {
      return super.loadLayoutFrom(in);
    } finally {
      addTransientFrames(framesToAddAgain);
    }
  }


  /**
   * Frames are collected first and removed in a second loop, so no frame is removed while the
   * getAllFrames result is being walked.
   */
  private Set<DockableFrame> removeTransientFrames() {
    Set<DockableFrame> framesToRemove = new HashSet<>();

    for (String frameKey : getAllFrames()) {
      DockableFrame frame = getFrame(frameKey);
      if (frame.isTransient()) {
        framesToRemove.add(frame);
      }
    }

    for (DockableFrame frame : framesToRemove) {
      removeFrame(frame.getKey());
    }

    return framesToRemove;
  }


  private void addTransientFrames(final Set<DockableFrame> transientFrames) {
    for (DockableFrame frame : transientFrames) {
      addFrame(frame);
    }
  }


  @Override
  public String getResourceString(final String key) {
    // An empty Optional from the adapter means Jide's built-in string is used.
    return MESAbstractThirdPartyAdapter.getResourceString(key).orElseGet(() -> super.getResourceString(key));
  }
}
