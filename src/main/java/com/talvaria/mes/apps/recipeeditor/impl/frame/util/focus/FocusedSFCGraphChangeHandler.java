package com.talvaria.mes.apps.recipeeditor.impl.frame.util.focus;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.util.focus.IFocusedSFCGraphListener;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.sfc.ISFCGraph;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jgraph.event.GraphModelEvent;
import org.jgraph.event.GraphModelListener;
import org.jgraph.event.GraphSelectionEvent;
import org.jgraph.event.GraphSelectionListener;

/**
 * This utility class handles all listeners and events for the focused graphes.
 * 
 */
class FocusedSFCGraphChangeHandler {

  private ISFCGraph focusedGraph;

  private ISFCGraph oldFocusedGraph;

  private final CopyOnWriteArrayList<IFocusedSFCGraphListener> focusedGraphListeners =
      new CopyOnWriteArrayList<>();

  private GraphModelListener graphModelChangeListenerForFocusedGraph;

  private GraphSelectionListener graphSelectionListenerForFocusedGraph;

  private PropertyChangeListener graphPropertyChangeListenerForFocusedGraph;

  public FocusedSFCGraphChangeHandler() {
    initGraphListeners();
  }

  private void initGraphListeners() {
    // Each evaluation of a method reference makes a new object, so these are stored once. The
    // removal below must pass the same instances that were added, or they would never be removed.
    graphModelChangeListenerForFocusedGraph = this::fireGraphModelChanged;
    graphSelectionListenerForFocusedGraph = this::fireGraphSelectionChanged;
    graphPropertyChangeListenerForFocusedGraph = this::fireGraphPropertyChanged;
  }

  private void fireGraphModelChanged(GraphModelEvent e) {
    for (final IFocusedSFCGraphListener l : focusedGraphListeners) {
      l.graphModelChanged(e);
    }
  }

  private void fireGraphSelectionChanged(GraphSelectionEvent e) {
    for (final IFocusedSFCGraphListener l : focusedGraphListeners) {
      l.graphSelectionChanged(e);
    }
  }

  private void fireGraphPropertyChanged(PropertyChangeEvent e) {
    for (final IFocusedSFCGraphListener l : focusedGraphListeners) {
      l.graphPropertyChanged(e);
    }
  }

  /**
   * Returns the currently focused SFCGraph.
   * 
   * @return the focused graph or <b>null</b> if no graph is focused.
   */
  public ISFCGraph getFocusedSFCGraph() {
    return focusedGraph;
  }

  /**
   * Invoke this method to observe a change of focus. The changed focus is
   * detected by the <i>newFocusOwner</i> and all listeners are changed in case
   * the focused graph changes during the operation. So it is required to invoke
   * {@link #fireEventsForLastFocusChange()} to notify all
   * {@link IFocusedSFCGraphListener}s in case the focus has changed.
   * 
   * @param newFocusOwner
   *            the component that now owns the focus.
   * 
   */
  public void observeChangeOfFocusedComponentInFile(
      Component newFocusOwner) {
    oldFocusedGraph = focusedGraph;

    // Only a focus owner that is itself an ISFCGraph counts. Any other component, including null,
    // clears the focused graph.
    if (newFocusOwner instanceof ISFCGraph) {
      focusedGraph = (ISFCGraph) newFocusOwner;
    } else {
      focusedGraph = null;
    }

    // Listeners are moved only when the graph instance changes.
    if (ObjectUtilsEx.isNotSame(oldFocusedGraph, focusedGraph)) {
      uninstallListenersFromOldFocusedGraph();
      installListenersToFocusedGraph();
    }
  }

  private void uninstallListenersFromOldFocusedGraph() {
    if (oldFocusedGraph != null) {
      // Mirrors the install order: model listener on the JGraph model, selection listener on the
      // JGraph, property listener on the ISFCGraph itself.
      oldFocusedGraph.toJGraph().getModel()
          .removeGraphModelListener(graphModelChangeListenerForFocusedGraph);
      oldFocusedGraph.toJGraph().removeGraphSelectionListener(
          graphSelectionListenerForFocusedGraph);
      oldFocusedGraph.removePropertyChangeListener(
          graphPropertyChangeListenerForFocusedGraph);
    }
  }

  private void installListenersToFocusedGraph() {
    if (focusedGraph != null) {
      focusedGraph.toJGraph().getModel()
          .addGraphModelListener(graphModelChangeListenerForFocusedGraph);
      focusedGraph
          .toJGraph()
          .addGraphSelectionListener(graphSelectionListenerForFocusedGraph);
      focusedGraph.addPropertyChangeListener(
          graphPropertyChangeListenerForFocusedGraph);
    }
  }

  /**
   * This method generates an event if a focus change has occurred. Therefore
   * the first parameter is always previous and the second is always the current
   * focused graph. This method does nothing if no focus change occurred. The
   * fired method is: {@link IFocusedSFCGraphListener#focusedGraphChanged(ISFCGraph, ISFCGraph)}
   */
  public void fireEventsForLastFocusChange() {
    // Nothing fires when both values are the same, including both null.
    if (ObjectUtilsEx.isNotSame(oldFocusedGraph, focusedGraph)) {
      for (final IFocusedSFCGraphListener l : focusedGraphListeners) {
        l.focusedGraphChanged(oldFocusedGraph, focusedGraph);
      }
    }
  }

  public void addFocusedGraphListener(IFocusedSFCGraphListener listener) {
    // Registering the same listener twice still delivers each event once.
    focusedGraphListeners.addIfAbsent(listener);
  }

  public void removeFocusedGraphListener(IFocusedSFCGraphListener listener) {
    focusedGraphListeners.remove(listener);
  }

  /**
   * Resets all internal states and removes all registered listeners.
   */
  public void clear() {
    // Listeners stay attached to the last focused graph, but fireEventsForLastFocusChange reports
    // nothing until the next observe call.
    focusedGraph = null;
    oldFocusedGraph = null;
    focusedGraphListeners.clear();
  }

}
