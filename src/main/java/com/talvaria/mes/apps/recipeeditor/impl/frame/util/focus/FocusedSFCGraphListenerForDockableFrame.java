package com.talvaria.mes.apps.recipeeditor.impl.frame.util.focus;

import com.jidesoft.docking.DockableFrame;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.util.FocusedSFCGraphEventGate;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.util.GateSwitchForDockableFrame;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.util.IGate;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.util.focus.AbstractFocusedSFCGraphListener;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.sfc.ISFCGraph;

import java.beans.PropertyChangeEvent;

import org.jgraph.event.GraphModelEvent;
import org.jgraph.event.GraphSelectionEvent;

/**
 * This utility class detects events for a focused {@link ISFCGraph} and
 * forwards them through a {@link FocusedSFCGraphEventGate} to the methods
 * {@link #observeFocusedGraphChanged(ISFCGraph, ISFCGraph)},
 * {@link #observeGraphModelChanged(GraphModelEvent)},
 * {@link #observeGraphSelectionChanged(GraphSelectionEvent)} and
 * {@link #observeGraphPropertyChanged(PropertyChangeEvent)}, which subclasses
 * can override.
 * <p>
 * The gates are opened or closed depending on the visibility of the attached
 * {@link DockableFrame}. To use this class invoke
 * {@link #attachToFocusManager()} to get informed about focused graph changes
 * and {@link #attachToDockableFrame(DockableFrame)} passing the frame to
 * depend on. Further gates can be added by invoking {@link #addGate(IGate)}.
 * 
 */
public class FocusedSFCGraphListenerForDockableFrame {

  /**
   * One switch holds every gate of this instance, including gates added by subclasses.
   */
  private final GateSwitchForDockableFrame gateSwitchForDockableFrame =
      new GateSwitchForDockableFrame();

  /**
   * Current dockable frame this instance listens for.
   */
  private DockableFrame currentDockableFrame;

  private final FocusedSFCGraphEventGate focusedGraphEventGate =
      new FocusedSFCGraphEventGate();

  public FocusedSFCGraphListenerForDockableFrame() {

    // The graph gate is added here. Subclasses add theirs in their own constructors through
    // addGate.
    addGate(focusedGraphEventGate);

    focusedGraphEventGate
        .addFocusedSFCGraphListener(new AbstractFocusedSFCGraphListener() {

          @Override
          public void focusedGraphChanged(ISFCGraph oldFocusedGraph,
              ISFCGraph newFocusedGraph) {
            observeFocusedGraphChanged(oldFocusedGraph, newFocusedGraph);
          }

          @Override
          public void graphModelChanged(GraphModelEvent e) {
            observeGraphModelChanged(e);
          }

          @Override
          public void graphSelectionChanged(GraphSelectionEvent e) {
            observeGraphSelectionChanged(e);
          }

          @Override
          public void graphPropertyChanged(PropertyChangeEvent e) {
            observeGraphPropertyChanged(e);
          }

        });

  }

  /**
   * Attaches this instance to the passed {@link DockableFrame}, detaching it
   * from a previously attached frame first. The gates are opened if the frame
   * is visible and closed otherwise.
   * 
   * @param dockableFrame
   *            the frame to depend on.
   */
  public void attachToDockableFrame(DockableFrame dockableFrame) {
    // unsubscribe from previous frame
    if (currentDockableFrame != null) {
      // Detaching reopens the gates. The visibility check below then sets them for the new frame.
      detachFromDockableFrame();
    }

    currentDockableFrame = dockableFrame;
    dockableFrame.addDockableFrameListener(gateSwitchForDockableFrame);
    // The switch id follows the frame's name.
    gateSwitchForDockableFrame.setId(dockableFrame.getName());

    // Sets the gates from the frame's state at attach time rather than waiting for the frame's
    // next event.
    if (dockableFrame.isVisible()) {
      gateSwitchForDockableFrame.openGates();
    } else {
      gateSwitchForDockableFrame.closeGates();
    }
  }

  /**
   * Detaches this instance from the currently attached {@link DockableFrame}.
   */
  public void detachFromDockableFrame() {
    // Requires an attached frame; with none, currentDockableFrame is null here. Gates are reopened
    // so events pass while no frame is attached.
    currentDockableFrame.removeDockableFrameListener(gateSwitchForDockableFrame);
    currentDockableFrame = null;
    gateSwitchForDockableFrame.setId(null);
    gateSwitchForDockableFrame.openGates();
  }

  /**
   * Returns current dockable frame instance this instance listens for or
   * <b>null</b> when a dockable frame was not attached.
   * 
   * @return current dockable frame instance this instance listens for or
   *         <b>null</b> when a dockable frame was not attached.
   */
  public DockableFrame getDockableFrame() {
    return currentDockableFrame;
  }

  /**
   * Registers this instance to the {@link WorkAreaFocusManager} to get informed
   * about focused graph changes.
   */
  public void attachToFocusManager() {
    // With no frame attached, nothing would ever open the gates, so they are opened here.
    if (currentDockableFrame == null) {
      gateSwitchForDockableFrame.openGates();
    }

    final WorkAreaFocusManager focusManager =
        WorkAreaFocusManager.getInstance();
    focusManager.addFocusedSFCGraphListener(focusedGraphEventGate);
    // Replays the current graph as a change from null, so subclasses start from the present focus.
    focusedGraphEventGate.focusedGraphChanged(null,
        focusManager.getFocusedSFCGraph());
  }

  /**
   * Revokes the registration to the {@link WorkAreaFocusManager} of this
   * instance.
   */
  public void detachFromFocusManager() {
    // The gates are left in their current state.
    WorkAreaFocusManager.getInstance()
        .removeFocusedSFCGraphListener(focusedGraphEventGate);
  }

  protected void observeFocusedGraphChanged(ISFCGraph oldFocusedGraph,
      ISFCGraph newFocusedGraph) {
    // for overriding
  }

  protected void observeGraphModelChanged(GraphModelEvent e) {
    // for overriding
  }

  protected void observeGraphSelectionChanged(GraphSelectionEvent e) {
    // for overriding
  }

  protected void observeGraphPropertyChanged(PropertyChangeEvent e) {
    // for overriding
  }

  /**
   * Final because the constructors call it, and an override would run before the subclass is fully
   * constructed.
   */
  protected final void addGate(IGate gate) {
    gateSwitchForDockableFrame.addGate(gate);
  }

}
