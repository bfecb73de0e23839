/*
 * Tracks which graph view has focus and relays its model, selection and property change events to
 * registered IFocusedGraphListener instances. Each observeChangeOfFocusedComponentInFile call
 * records the previous and new focused graph. When they differ, it moves the three relay listeners
 * from the old graph to the new one, so only the current graph's events are forwarded.
 * fireEventsForLastFocusChange reports that same old/new pair, so it must follow the observe call
 * it describes. The copy-on-write listener list lets listeners add or remove themselves while
 * events are delivered.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.util.focus;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.util.focus.IFocusedGraphListener;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.IGraphBase;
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
 * Handles changes of the focused IGraphBase instance. The graph for which a recipe designer file is focused. Additionally
 * it is responsible for firing change events to registered listeners. It does not listen to changes of an outdated
 * focused graph. For use within WorkAreaFocusManager only.
 */
class FocusedGraphChangeHandler {

    private IGraphBase focusedGraph;
    /**
     * Graph focused before the last observed change, kept so its relay listeners can be removed
     * and the change reported.
     */
    private IGraphBase oldFocusedGraph;

    /**
     * addIfAbsent keeps each listener registered at most once.
     */
    private final CopyOnWriteArrayList<IFocusedGraphListener> focusedGraphListeners = new CopyOnWriteArrayList<>();
    private GraphModelListener graphModelChangeListenerForFocusedGraph;
    private GraphSelectionListener graphSelectionListenerForFocusedGraph;
    private PropertyChangeListener graphPropertyChangeListenerForFocusedGraph;

    public FocusedGraphChangeHandler() {
        initGraphListeners();
    }

    private void initGraphListeners() {
        // The method references are created once and stored, so the identical instances can later
        // be removed. A fresh reference created at removal time would not match the registered
        // one.
        graphModelChangeListenerForFocusedGraph = this::fireGraphModelChanged;
        graphSelectionListenerForFocusedGraph = this::fireGraphSelectionChanged;
        graphPropertyChangeListenerForFocusedGraph = this::fireGraphPropertyChanged;
    }

    private void fireGraphModelChanged(GraphModelEvent e) {
        for (IFocusedGraphListener listener : focusedGraphListeners) {
            listener.graphModelChanged(e);
        }
    }

    private void fireGraphSelectionChanged(GraphSelectionEvent e) {
        for (IFocusedGraphListener listener : focusedGraphListeners) {
            listener.graphSelectionChanged(e);
        }
    }

    private void fireGraphPropertyChanged(PropertyChangeEvent e) {
        for (IFocusedGraphListener listener : focusedGraphListeners) {
            listener.graphPropertyChanged(e);
        }
    }

    // ------------------------------------------------------------------------------------------------

    public IGraphBase getFocusedGraph() {
        return focusedGraph;
    }

    public void observeChangeOfFocusedComponentInFile(Component newFocusOwner) {
        oldFocusedGraph = focusedGraph;
        // Any focus owner that is not a graph clears the focused graph and with it the relaying.
        if (newFocusOwner instanceof IGraphBase) {
            focusedGraph = (IGraphBase) newFocusOwner;
        } else {
            focusedGraph = null;
        }

        // When the focused graph is unchanged nothing is re-registered, so the relay listeners are
        // not added twice.
        if (ObjectUtilsEx.isNotSame(oldFocusedGraph, focusedGraph)) {
            // Removal runs before installation. A null old or new graph makes the matching step do
            // nothing.
            uninstallListenersFromOldFocusedGraph();
            installListenersToFocusedGraph();
        }
    }

    private void uninstallListenersFromOldFocusedGraph() {
        if (oldFocusedGraph != null) {
            // The model listener sits on the JGraph's model, the selection listener on the JGraph
            // and the property listener on the IGraphBase. Removal must use these same targets.
            oldFocusedGraph.toJGraph().getModel().removeGraphModelListener(graphModelChangeListenerForFocusedGraph);
            oldFocusedGraph.toJGraph().removeGraphSelectionListener(graphSelectionListenerForFocusedGraph);
            oldFocusedGraph.removePropertyChangeListener(graphPropertyChangeListenerForFocusedGraph);
        }
    }

    private void installListenersToFocusedGraph() {
        if (focusedGraph != null) {
            focusedGraph.toJGraph().getModel().addGraphModelListener(graphModelChangeListenerForFocusedGraph);
            focusedGraph.toJGraph().addGraphSelectionListener(graphSelectionListenerForFocusedGraph);
            focusedGraph.addPropertyChangeListener(graphPropertyChangeListenerForFocusedGraph);
        }
    }

    public void fireEventsForLastFocusChange() {
        // Fires nothing if the last observe call left the graph unchanged. Calling this twice
        // after one change reports that change twice, since the pair is not reset.
        if (ObjectUtilsEx.isNotSame(oldFocusedGraph, focusedGraph)) {
            for (IFocusedGraphListener listener : focusedGraphListeners) {
                listener.focusedGraphChanged(oldFocusedGraph, focusedGraph);
            }
        }
    }

    public void addFocusedGraphListener(IFocusedGraphListener listener) {
        focusedGraphListeners.addIfAbsent(listener);
    }

    public void removeFocusedGraphListener(IFocusedGraphListener listener) {
        focusedGraphListeners.remove(listener);
    }

    public void clear() {
        // Resets both graphs and drops every listener, so the next observe call starts with no
        // previous graph.
        focusedGraph = null;
        oldFocusedGraph = null;
        focusedGraphListeners.clear();
    }

}
