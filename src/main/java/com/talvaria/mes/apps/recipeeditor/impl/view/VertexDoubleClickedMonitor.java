package com.talvaria.mes.apps.recipeeditor.impl.view;

import com.talvaria.mes.clientfw.commons.ifc.view.MouseAdaptorForSlowDoubleClicks;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertex;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.sfc.ISFCGraph;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * This helper class enables to attach/detach a {@link MouseListener} to/from a 
 * given {@link ISFCGraph}.<br>
 * If a user double-left-clicks (or slowly double-clicks) on a vertex of the graph, the clicked vertex
 * is selected.<br>
 * Further clients may register as {@link IVertexDoubleClickedListener} at this monitor, hence they are
 * notified as soon as an SFC vertex got double-clicked. 
 */
public class VertexDoubleClickedMonitor {

    private ISFCGraph graphToWhichIAmAttached;

    /**
     * Fast double-clicks arrive through mousePressed and slow ones through
     * mouseDoubleClickedSlowly. Both end in observeMousePressed.
     */
    private final MouseListener mouseListener = new MouseAdaptorForSlowDoubleClicks() {
        /**
         * If a mouse left button was double-pressed over a vertex, then try to select that vertex 
         * and notify the listeners
         *  
         * @param evt
         */
        @Override
        public void mousePressed(MouseEvent evt) {
            // The superclass runs its own handling of the press before this one.
            super.mousePressed(evt);
            observeMousePressed(evt, false);
        }

        /**
         * If an SFC vertex was slowly double-clicked, then try to select that vertex
         * and notify the listeners
         * 
         * @param evt
         */
        protected void mouseDoubleClickedSlowly(MouseEvent evt) {
            // Passing true makes observeMousePressed skip the click-count check.
            observeMousePressed(evt, true);
        }

    };

    /**
     * The registered listeners
     */
    private final List<IVertexDoubleClickedListener> listeners = new ArrayList<>();

    /**
     * Attach to the {@link ISFCGraph} that shall be observed
     * 
     * @param graph
     */
    public void attachToGraph(ISFCGraph graph) {
        // Detaching first keeps the listener registered on at most one graph. This runs even for a
        // null argument, so a null still detaches the old graph before the exception is thrown.
        detachFromGraph();

        if (graph == null) {
            throw new IllegalArgumentException("graph must not be null");
        }

        graphToWhichIAmAttached = graph;
        graphToWhichIAmAttached.toJGraph().addMouseListener(mouseListener);
    }

    /**
     * Stop listening to mouse events of the {@link ISFCGraph}
     */
    public void detachFromGraph() {
        // Does nothing when not attached, so repeated calls are harmless.
        if (graphToWhichIAmAttached != null) {
            graphToWhichIAmAttached.toJGraph().removeMouseListener(mouseListener);
            graphToWhichIAmAttached = null;
        }
    }

    /**
     * This helper monitor will send mouse event etc. to this listener in case
     * a vertex got double-clicked.
     * 
     * @param listener
     */
    public void addListener(IVertexDoubleClickedListener listener) {
        listeners.add(listener);
    }

    /**
     * Removes a listener from the helper monitor.
     * 
     * @param listener
     */
    public void removeListener(IVertexDoubleClickedListener listener) {
        // Removes only the first equal entry. A listener added twice stays registered once.
        listeners.remove(listener);
    }

    /**
     * Removes all listeners.
     */
    public void removeAllListeners() {
        listeners.clear();
    }

    /**
     * If a vertex was double-clicked on, then try to select it and notify the registered listeners.
     * If no vertex is at the point of the mouse event evt, then nothing is done.
     * 
     * @param evt Mouse event
     * @param isSlowClick 
     */
    private void observeMousePressed(MouseEvent evt, boolean isSlowClick) {
        // Only left-button events count. Other buttons are ignored whatever their click count.
        if (SwingUtilities.isLeftMouseButton(evt)) {
            // A fast press must be exactly the second click. A third or later click (count 3 or
            // more) is ignored.
            if ((evt.getClickCount() != 2) && !isSlowClick) {
                return;
            }

            // Reached only while attached, because the mouse listener is registered solely on the
            // attached graph's JGraph.
            ISFCVertex vertexAtClickPoint = graphToWhichIAmAttached.getVertexAt(evt.getPoint());

            if (vertexAtClickPoint == null) {
                return;
            }

            // select vertex and notify listeners
            this.graphToWhichIAmAttached.toJGraph().setSelectionCell(vertexAtClickPoint);
            notifyListenersAboutVertexDoubleClickedEvent(vertexAtClickPoint, evt, isSlowClick);
        }
    }

    /**
     * @param evt
     * @return true in case one of the Shift, Ctrl, Alt, AltGraph or Meta keys were pressed during 
     * a given mouse input event.
     * 
     */
    public static boolean wasModifierKeyPressed(MouseEvent evt) {
        return evt.isShiftDown() || evt.isControlDown() || evt.isAltDown() || evt.isAltGraphDown() || evt.isMetaDown();
    }

    /**
     * Inform all registered listeners
     * 
     * @param vertex
     * @param evt
     * @param isSlowClick
     */
    private void notifyListenersAboutVertexDoubleClickedEvent(ISFCVertex vertex, MouseEvent evt, boolean isSlowClick) {
        // Listeners run in registration order, and duplicates are called again for each entry.
        // Adding or removing listeners from inside a callback breaks this ArrayList iteration with
        // a ConcurrentModificationException.
        for (IVertexDoubleClickedListener listener : listeners) {
            listener.vertexDoubleClicked(graphToWhichIAmAttached, vertex, evt, isSlowClick);
            // The two type checks are independent rather than else-if, so a vertex that is both a
            // step and a transition gets both calls.
            if (vertex instanceof ISFCStep) {
                ISFCStep step = (ISFCStep)vertex;
                listener.stepDoubleClicked(graphToWhichIAmAttached, step, evt, isSlowClick);
            }
            if (vertex instanceof ISFCTransition) {
                ISFCTransition transition = (ISFCTransition)vertex;
                listener.transitionDoubleClicked(graphToWhichIAmAttached, transition, evt, isSlowClick);
            }
        }

    }

}
