/*
 * Gates the events of the focused SFC graph in the same way as the recipe-structure gate, but
 * without complex-change brackets. While open, each callback goes straight to every listener.
 * While closed, only the first old and last new graph and one flag per event kind for the last new
 * graph are kept. On open it sends the net focus change, then one event per set flag with a null
 * payload, then clears the summary.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.frame.util;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.util.focus.IFocusedSFCGraphListener;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.sfc.ISFCGraph;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.beans.PropertyChangeEvent;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jgraph.event.GraphModelEvent;
import org.jgraph.event.GraphSelectionEvent;

public class FocusedSFCGraphEventGate extends AbstractEventGate implements IFocusedSFCGraphListener {

    /**
     * Copy-on-write list: forwarding iterates a snapshot, and addIfAbsent blocks duplicate
     * registration.
     */
    private final CopyOnWriteArrayList<IFocusedSFCGraphListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Set on the first focus change while closed; from then on, graph events are no longer
     * recorded.
     */
    private boolean hasFocusedGraphChangedAfterClose;
    /**
     * Reset to null once an immediate change to null has been forwarded while closed.
     */
    private ISFCGraph firstOldGraphAfterClose;
    private ISFCGraph lastNewGraphAfterClose;

    /**
     * These flags hold only whether an event of each kind occurred for the last new graph, not the
     * event itself.
     */
    private boolean hasGraphModelChangedEventOccurredForLastNewGraph;
    private boolean hasGraphSelectionChangedEventOccurredForLastNewGraph;
    private boolean hasGraphPropertyChangedEventOccurredForLastNewGraph;

    
    public void addFocusedSFCGraphListener(IFocusedSFCGraphListener listener) {
        listeners.addIfAbsent(listener);
    }
    

    public void removeFocusedSFCGraphListener(IFocusedSFCGraphListener listener) {
        listeners.remove(listener);
    }
    

    @Override
	public void focusedGraphChanged(ISFCGraph oldFocusedGraph, ISFCGraph newFocusedGraph) {
        if (isOpen()) {
            forwardFocusedGraphChanged(oldFocusedGraph, newFocusedGraph);
        } else {
            enqueueFocusedGraphChanged(oldFocusedGraph, newFocusedGraph);
        }
    }


    protected void forwardFocusedGraphChanged(ISFCGraph oldFocusedGraph, ISFCGraph newFocusedGraph) {
        for (IFocusedSFCGraphListener listener : listeners) {
            listener.focusedGraphChanged(oldFocusedGraph, newFocusedGraph);
        }
    }


    @Override
	public void graphModelChanged(GraphModelEvent e) {
        if (isOpen()) {
            forwardGraphModelChanged(e);

        } else {
            enqueueGraphModelChanged(e);

        }
    }


    protected void forwardGraphModelChanged(GraphModelEvent e) {
        for (IFocusedSFCGraphListener listener : listeners) {
            listener.graphModelChanged(e);
        }
    }


    @Override
	public void graphSelectionChanged(GraphSelectionEvent e) {
        if (isOpen()) {
            forwardGraphSelectionChanged(e);

        } else {
            enqueueGraphSelectionChanged(e);

        }
    }


    protected void forwardGraphSelectionChanged(GraphSelectionEvent e) {
        for (IFocusedSFCGraphListener listener : listeners) {
            listener.graphSelectionChanged(e);
        }
    }


    @Override
	public void graphPropertyChanged(PropertyChangeEvent e) {
        if (isOpen()) {
            forwardGraphPropertyChanged(e);

        } else {
            enqueueGraphPropertyChanged(e);

        }
    }


    protected void forwardGraphPropertyChanged(PropertyChangeEvent e) {
        for (IFocusedSFCGraphListener listener : listeners) {
            listener.graphPropertyChanged(e);
        }
    }

    /**
     * Called by close on each switch to closed and by replay.
     */
    @Override
    protected void clearEnqueuedEvents() {
        hasFocusedGraphChangedAfterClose = false;
        firstOldGraphAfterClose = null;
        lastNewGraphAfterClose = null;
        clearEnqueuedChangeEventsForLastNewGraph();
    }

    private void clearEnqueuedChangeEventsForLastNewGraph() {
        hasGraphModelChangedEventOccurredForLastNewGraph = false;
        hasGraphSelectionChangedEventOccurredForLastNewGraph = false;
        hasGraphPropertyChangedEventOccurredForLastNewGraph = false;
    }

    private void enqueueFocusedGraphChanged(
            ISFCGraph oldFocusedGraph, ISFCGraph newFocusedGraph) {

        // Only the first change while closed fixes the start of the net transition.
        if (!hasFocusedGraphChangedAfterClose) {
            hasFocusedGraphChangedAfterClose = true;
            firstOldGraphAfterClose = oldFocusedGraph;
        }
        // Example: closed on G1, then G1→null, then null→G2. (G1, null) is forwarded at once and
        // the start resets to null; open() then sends (null, G2).
        boolean hasNewFocusedGraphChangedToNullBetween = newFocusedGraph == null
                && firstOldGraphAfterClose != null;
        if (hasNewFocusedGraphChangedToNullBetween) {
            forwardFocusedGraphChanged(firstOldGraphAfterClose, newFocusedGraph);
            firstOldGraphAfterClose = newFocusedGraph;
        }
        // A different new graph, as isSame decides, discards the flags gathered for the previous
        // one.
        boolean hasChangedGraphForChildEvents = !ObjectUtilsEx.isSame(lastNewGraphAfterClose, newFocusedGraph);
        if (hasChangedGraphForChildEvents) {
            lastNewGraphAfterClose = newFocusedGraph;
            clearEnqueuedChangeEventsForLastNewGraph();
        }
    }

    private void enqueueGraphModelChanged(GraphModelEvent e) {
        // Dropped entirely after a focus change while closed; otherwise only the flag is set and
        // the event object is not kept.
        if (!hasFocusedGraphChangedAfterClose) {
            hasGraphModelChangedEventOccurredForLastNewGraph = true;
        }
    }

    private void enqueueGraphSelectionChanged(GraphSelectionEvent e) {
        if (!hasFocusedGraphChangedAfterClose) {
            hasGraphSelectionChangedEventOccurredForLastNewGraph = true;
        }
    }

    private void enqueueGraphPropertyChanged(PropertyChangeEvent e) {
        if (!hasFocusedGraphChangedAfterClose) {
            hasGraphPropertyChangedEventOccurredForLastNewGraph = true;
        }
    }

    
    @Override
	protected void dequeueEnqueuedEvents() {
        // The focus change goes first, so listeners hear of the new graph before the replayed
        // events.
        if (hasFocusedGraphChangedAfterClose) {
            forwardFocusedGraphChanged(firstOldGraphAfterClose, lastNewGraphAfterClose);
        }
        
        // Replayed with null events, so listeners must handle a null argument.
        if (hasGraphModelChangedEventOccurredForLastNewGraph) {
        	forwardGraphModelChanged(null);
        }
        if (hasGraphSelectionChangedEventOccurredForLastNewGraph) {
        	forwardGraphSelectionChanged(null);
        }
        if (hasGraphPropertyChangedEventOccurredForLastNewGraph) {
        	forwardGraphPropertyChanged(null);
        }
        // Empties the summary for the next closed period; close clears it as well.
        clearEnqueuedEvents();
    }
    
}
