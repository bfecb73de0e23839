package com.talvaria.mes.clientfw.grapheditor.ifc.view.panzoom;

import com.talvaria.mes.clientfw.grapheditor.ifc.geometry.Geom2DUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.IGraphBase;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jgraph.JGraph;
import org.jgraph.event.GraphLayoutCacheEvent;
import org.jgraph.event.GraphLayoutCacheListener;
import org.jgraph.event.GraphModelEvent;
import org.jgraph.event.GraphModelListener;
import org.jgraph.graph.GraphLayoutCache;

/**
 * Base implementation of a component that shows a copy of an {@link IGraphBase}
 * and uses a {@link PanAndZoomPane} to allow the user to navigate (pan)
 * and zoom the copied graph.
 * Set the graph to be shown by calling {@link #setObservedGraph(IGraphBase)}
 * resp. {@link #setObservedGraphLayoutCache(GraphLayoutCache)}.
 * Optionally, you can select a cell to be marked with {@link #setMarkedCell(Object)}.
 *
 */
public class PanAndZoomComponentBase extends JPanel {
    private static final long serialVersionUID = -1744037557824846746L;

    private static final Color BACKGROUND_COLOR_WHEN_DISABLED = Color.LIGHT_GRAY;
    /**
     * Margin passed to fitAreaInModelToViewPort so the fitted content does not touch the panel's
     * edges.
     */
    private static final int VIEWPORT_BORDER = 5;
    /**
     * Upper bound for the fitted zoom, so small graphs are not blown up beyond this factor.
     */
    private static final double DEFAULT_MAX_SCALING = 1.0;

    private IGraphBase displayGraph;

    /* displayGraph has its own layout cache. When an observed graph is set, it is replaced
     * by the observed graph's layout cache. So we keep a reference to the
     * original cache in order to be able to restore it afterwards.
     */
    private final GraphLayoutCache defaultLayoutCacheOfDisplayGraph;
    /* If this component is disabled, we set the background color of the display graph to LIGHT_GRAY.
     * So, we must remember the original color in order to be able to restore it on re-enablement.
     */
    private Color backgroundColorOfDisplayGraph;

    private double maximumScaling = DEFAULT_MAX_SCALING;

    private final PanAndZoomPane panAndZoomPane;
    private boolean panningAndZoomingEnabled;
    /**
     * Bound to this component; it is attached to the display graph only while panning and zooming
     * is enabled.
     */
    private final PanAndZoomMouseHandler mouseHandler = new PanAndZoomMouseHandler(this);

    private IGraphBase observedGraph;
    private GraphLayoutCache observedGraphLayoutCache;
    private Object markedCell;
    private final ObservedGraphMonitor observedGraphMonitor;



    /**
     * Creates a new instance with an (empty) {@link IGraphBase} created by the object factory as display graph.
     */
    public PanAndZoomComponentBase() {
        this(ObjectFactory.getInstance().createObject(IGraphBase.class));
    }


    /**
     * Creates a new instance with the given display graph. It will be used
     * to display the copy of the graph set via {@link #setObservedGraph(IGraphBase)}
     * resp. {@link #setObservedGraphLayoutCache(GraphLayoutCache)}.
     */
    protected PanAndZoomComponentBase(IGraphBase theDisplayGraph) {
        super(new BorderLayout());
        displayGraph = theDisplayGraph;
        // Captured before any observed cache is installed; installing a null cache restores
        // exactly this one.
        defaultLayoutCacheOfDisplayGraph = displayGraph.toJGraph().getGraphLayoutCache();
        // The copy is display-only; user interaction reaches it only through the pan-and-zoom
        // mouse handler.
        displayGraph.toJGraph().setEnabled(false);
        //Prevents the graph to get the focus by pressing the tab key
        displayGraph.toJGraph().setFocusable(false);
        // Runs before panAndZoomPane is assigned. It is safe only because the flag starts false,
        // so the attach branch runs and the pane is not touched; passing false here would be a
        // no-op.
        setPanningAndZoomingEnabled(true);

        panAndZoomPane = new PanAndZoomPane(theDisplayGraph);
        add(panAndZoomPane, BorderLayout.CENTER);

        observedGraphMonitor = new ObservedGraphMonitor();

        // A resized panel needs a new fit, so scaling is recalculated, not just the marker.
        addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent e) {
                reactToChangeOfObservedGraph(true);
            }
        });
    }


    /* package-private */ PanAndZoomPane getPanAndZoomPane() {
        return panAndZoomPane;
    }


    public IGraphBase getDisplayGraph() {return displayGraph;}


    /**
     * Defines the maximum scaling to be applied to the {@link #getDisplayGraph() display
     * graph}'s content.
     *
     * @param maxScaling  The default maximum value is 1.0.
     *
     * @see #getMaxScaling()
     */
    public void setMaxScaling(double maxScaling) {maximumScaling = maxScaling;}

    /**
     * @return  The maximum scaling to be applied to the {@link #getDisplayGraph() display
     *          graph}'s content.
     *
     * @see #setMaxScaling(double)
     */
    public double getMaxScaling() {return maximumScaling;}


    /**
     * @param value  {@code true} if the user should be able to pan and zoom the content
     *               of the {@link #getDisplayGraph() display graph}. {@code false} if the
     *               content should be a display-only view rather than an editor.
     *               The default value is {@code true}.
     */
    public final void setPanningAndZoomingEnabled(boolean value) {
        // Repeated calls with the same value do nothing, so the handler is never attached or
        // detached twice.
        if (value != panningAndZoomingEnabled) {
            if (panningAndZoomingEnabled) {
                mouseHandler.detachFromGraph(displayGraph);
                // Size handles cannot be dragged without the mouse handler, so they are hidden.
                panAndZoomPane.setShowSizeHandles(false);
            }
            else {
                mouseHandler.attachToGraph(displayGraph);
            }
            panningAndZoomingEnabled = value;
        }
    }

    /**
     * @return  The graph that corresponds with the {@link #getDisplayGraph() display
     *          graph}'s content. May be {@code null}.
     *
     * @see #setObservedGraph(IGraphBase)
     */
    public IGraphBase getObservedGraph() {return observedGraph;}

    /**
     * If set, this component will show a copy of the observed graph's content.
     * <p>
     * By default, with no observed graph defined, this component will be
     * empty.
     * <p>
     * You can use this method as an alternative to {@link #setObservedGraphLayoutCache(GraphLayoutCache)}.
     *
     * @param newObservedGraph   If {@code null}, this component will show an empty area.
     *                           If not {@code null}, the {@link #getDisplayGraph() display
     *                           graph} will use the observed graph's {@link GraphLayoutCache}
     *                           object as its own and create a copy of the observed graph's view
     *                           as its content.
     *
     * @see #getObservedGraph()
     * @see #getObservedGraphLayoutCache()
     * @see #setObservedGraphLayoutCache(GraphLayoutCache)
     * @see #setMarkedCell(Object)
     */
    public void setObservedGraph(IGraphBase newObservedGraph) {
        // Clears both the observed graph and the observed cache plus the marked cell, so the two
        // setters replace each other and a previously marked cell does not survive.
        detachFromObservedObjects();
        observedGraph = newObservedGraph;
        observedGraphMonitor.attachToGraph(newObservedGraph);
        // The display graph shares the observed graph's layout cache object rather than holding
        // its own copy of it.
        installNewLayoutCacheInDisplayGraph(newObservedGraph != null ? newObservedGraph.toJGraph().getGraphLayoutCache() : null);
    }


    /**
     * @return  The graph layout cache that is used by the {@link #getDisplayGraph() display
     *          graph} to display a copy of its content. The graph that provides this
     *          {@link GraphLayoutCache} is called <i>observed graph</i>. May be {@code null}.
     *
     * @see #setObservedGraphLayoutCache(GraphLayoutCache)
     * @see #setObservedGraph(IGraphBase)
     * @see #getObservedGraph()
     */
    public GraphLayoutCache getObservedGraphLayoutCache() {return observedGraphLayoutCache;}

    /**
     * If set, this component will show a copy of the {@link GraphLayoutCache}'s content.
     * <p>
     * By default, with no observed graph defined, this component will be
     * empty.
     * <p>
     * You can use this method as an alternative to {@link #setObservedGraph(IGraphBase)}.
     *
     * @param newObservedGraphLayoutCache   If {@code null}, this component will show an empty area.
     *                                      If not {@code null}, the {@link #getDisplayGraph() display
     *                                      graph} will use this layout cache as its own and create a
     *                                      copy of the observed graph's content.
     *
     * @see #getObservedGraphLayoutCache()
     * @see #getObservedGraph()
     * @see #setObservedGraph(IGraphBase)
     * @see #setMarkedCell(Object)
     */
    public void setObservedGraphLayoutCache(GraphLayoutCache newObservedGraphLayoutCache) {
        // Same reset as in setObservedGraph; afterwards getObservedGraph() is null, so the marker
        // cannot follow a viewport and is removed unless a cell is marked.
        detachFromObservedObjects();
        observedGraphLayoutCache = newObservedGraphLayoutCache;
        observedGraphMonitor.attachToGraphLayoutCache(newObservedGraphLayoutCache);
        installNewLayoutCacheInDisplayGraph(newObservedGraphLayoutCache);
    }

    private void installNewLayoutCacheInDisplayGraph(GraphLayoutCache newGraphLayoutCache) {
        if (newGraphLayoutCache != null) {
            displayGraph.toJGraph().setGraphLayoutCache(newGraphLayoutCache);
        }
        else {
            displayGraph.toJGraph().setGraphLayoutCache(defaultLayoutCacheOfDisplayGraph);
        }
        // The whole content changed, so the zoom is refitted as well.
        reactToChangeOfObservedGraph(true);
    }

    private void detachFromObservedObjects() {
        IGraphBase observedGraph = getObservedGraph();
        observedGraphMonitor.detachFromGraph(observedGraph);
        // Written through this. because the local variable shadows the field.
        this.observedGraph = null;

        GraphLayoutCache observedGraphLayoutCache = getObservedGraphLayoutCache();
        observedGraphMonitor.detachFromGraphLayoutCache(observedGraphLayoutCache);
        this.observedGraphLayoutCache = null;

        // A cell from the previous graph would not belong to the new content.
        markedCell = null;
    }


    /**
     * Sets a value indicating which cell to mark in the {@link #getDisplayGraph() display
     * graph}'s content. This cell corresponds to the one with the same id in the {@link
     * #getObservedGraph() observed graph}. A border will be drawn around it to highlight
     * the observed graph's area that is represented by this cell.
     * <p>
     * By default, no cell is marked.
     *
     * @see #getMarkedCell()
     * @see #setObservedGraphLayoutCache(GraphLayoutCache)
     * @see #setObservedGraph(IGraphBase)
     */
    public void setMarkedCell(Object cell) {
        markedCell = cell;
        // Only the marker moves; the zoom of the copy stays as it is.
        reactToChangeOfObservedGraph(false);
    }

    /**
     *
     * @return  The value that was set via {@link #setMarkedCell(Object)}.
     *          {@code null} if no cell is marked.
     *
     * @see #setMarkedCell(Object)
     */
    public Object getMarkedCell() {return markedCell;}


    /**
     * Defers the update to the event dispatch thread, so that pending events are processed
     * before the {@linkplain JGraph#getGraphLayoutCache() graph layout cache} to be shown is queried.
     *
     * @param updateScaling  {@code true} if the displayed zoom scaling shall be recalculated
     *                       in addition to updating the size of the marker rectangle.
     */
    protected final void reactToChangeOfObservedGraph(final boolean updateScaling) {
        // Every call queues its own update; calls are not coalesced, so a burst of events yields a
        // burst of updates.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                doReactToChangeOfObservedGraph(updateScaling);
            }
        });
    }


    /**
     * Forwards to {@link #updateScalingAndPositionOfDisplayGraph()} (if {@code updateScaling} is
     * {@code true}) and {@link #updateMarkerRectangle()}.
     *
     * @see #reactToChangeOfObservedGraph(boolean)
     */
    protected void doReactToChangeOfObservedGraph(boolean updateScaling) {
        if (updateScaling) {
            updateScalingAndPositionOfDisplayGraph();
        }
        updateMarkerRectangle();
    }


    /**
     * Updates
     * <ul>
     * <li>the scaling (zoom factor) of {@link #getDisplayGraph() display graph}, such
     *     that the content fits into the panel;</li>
     * <li>the position, such that the content is centered on the panel (and not in
     *     one of its corners).</li>
     * </ul>
     * The property {@link #getMaxScaling()} limits the zoom factor.
     *
     * @see #setMaxScaling(double)
     */
    private void updateScalingAndPositionOfDisplayGraph() {
        // Fits the bounds of all views currently in the shared layout cache, limited by
        // maximumScaling and padded by VIEWPORT_BORDER.
        Rectangle2D bounds = GraphLayoutCache.getBounds(displayGraph.toJGraph().getGraphLayoutCache().getAllViews());
        displayGraph.fitAreaInModelToViewPort(bounds, maximumScaling, VIEWPORT_BORDER);
    }

    private void updateMarkerRectangle() {
        // Handles are reset on every update; a marker rectangle never keeps them across a change.
        panAndZoomPane.setShowSizeHandles(false);

        // A marked cell takes precedence over the observed graph's visible area.
        Object markedCell = getMarkedCell();
        if (markedCell != null) {
            updateMarkerRectangleToCell(markedCell);
        }
        else {
            updateMarkerRectangleToViewportOfObservedGraph();
        }
    }

    private void updateMarkerRectangleToCell(Object cell) {
        // Looked up in the display graph, which works because it shares the observed layout cache
        // and thus the same cells.
        Rectangle2D cellBoundsInModelCoords = displayGraph.getCellBoundsInModelCoords(cell);
        panAndZoomPane.setMarkerRectangleInModelCoords(cellBoundsInModelCoords);
    }

    private void updateMarkerRectangleToViewportOfObservedGraph() {
        IGraphBase observedGraph = getObservedGraph();
        if (observedGraph != null) {
            // The observed graph's visible area is converted to model coordinates, which both
            // graphs share, so the marker shows what is currently visible there.
            Rectangle2D viewportRectangleInModelCoords = observedGraph.fromAbsScreenToModelCoords(Geom2DUtil.createMutableDoubleRectangle(observedGraph.getViewPortRectangle()));
            panAndZoomPane.setMarkerRectangleInModelCoords(viewportRectangleInModelCoords);
        }
        else {
            // Null removes the marker, e.g. when only a layout cache was set.
            panAndZoomPane.setMarkerRectangleInModelCoords(null);
        }
    }


    @Override
    public void setEnabled(boolean enabled) {
        // The guard keeps a second disable from overwriting the saved color with LIGHT_GRAY.
        if (isEnabled() != enabled) {
            super.setEnabled(enabled);

            if (enabled) {
                // The saved color is null until the first disable; a JPanel starts enabled, so
                // this branch is reached only after a color was saved.
                getDisplayGraph().toJGraph().setBackground(backgroundColorOfDisplayGraph);
                setBackground(backgroundColorOfDisplayGraph);
            }
            else {
                backgroundColorOfDisplayGraph = displayGraph.toJGraph().getBackground();
                getDisplayGraph().toJGraph().setBackground(BACKGROUND_COLOR_WHEN_DISABLED);
                setBackground(BACKGROUND_COLOR_WHEN_DISABLED);
            }
        }
    }


    /**
     * Looks in the parent hierarchy of {@code displayGraph} and returns the first
     * {@link PanAndZoomComponentBase} object that is found. If it is not embedded in
     * one, {@code null} is returned.
     *
     * @return  The panel that contains {@code displayGraph}. The result will be {@code null}
     *          if {@code displayGraph} is {@code null} or not contained in a panel of that kind.
     */
    public static PanAndZoomComponentBase getPanAndZoomComponentOfDisplayGraph(IGraphBase displayGraph) {
        if (displayGraph == null) return null;

        // Walks the Swing ancestors of the JGraph, not of the IGraphBase wrapper.
        return (PanAndZoomComponentBase) SwingUtilities.getAncestorOfClass(PanAndZoomComponentBase.class, displayGraph.toJGraph());
    }




    /**
     * Monitors the graph whose {@link GraphLayoutCache} is observed. If something changes
     * (e.g. the zoom factor), the panel needs to be updated.
     */
    private class ObservedGraphMonitor extends ComponentAdapter
            implements PropertyChangeListener, GraphModelListener, GraphLayoutCacheListener, ChangeListener, ComponentListener {

        public void attachToGraph(IGraphBase graph) {
            if (graph == null) return;

            JGraph jGraph = graph.toJGraph();
            attachToGraphLayoutCache(jGraph.getGraphLayoutCache());
            jGraph.addPropertyChangeListener(this);

            Container parent = jGraph.getParent();
            // Inside a scroll pane, scrolling changes the viewport rather than the graph, so the
            // viewport's resize and change events are what move the visible area.
            if (parent instanceof JViewport) {
                parent.addComponentListener(this);
                ((JViewport)parent).addChangeListener(this);
            }
            else {
                jGraph.addComponentListener(this);
            }
        }

        public void detachFromGraph(IGraphBase graph) {
            if (graph == null) return;

            JGraph jGraph = graph.toJGraph();
            detachFromGraphLayoutCache(jGraph.getGraphLayoutCache());
            jGraph.removePropertyChangeListener(this);

            Container parent = jGraph.getParent();
            // The parent is read again here, so detaching only undoes the attach while the graph
            // still has the parent it had then.
            if (parent instanceof JViewport) {
                parent.removeComponentListener(this);
                ((JViewport)parent).removeChangeListener(this);
            }
            else {
                jGraph.removeComponentListener(this);
            }
        }

        public void attachToGraphLayoutCache(GraphLayoutCache graphLayoutCache) {
            if (graphLayoutCache == null) return;

            // Model events cover added or removed cells; cache events cover changed views.
            graphLayoutCache.getModel().addGraphModelListener(this);
            graphLayoutCache.addGraphLayoutCacheListener(this);
        }

        public void detachFromGraphLayoutCache(GraphLayoutCache graphLayoutCache) {
            if (graphLayoutCache == null) return;

            graphLayoutCache.getModel().removeGraphModelListener(this);
            graphLayoutCache.removeGraphLayoutCacheListener(this);
        }

        private void reactToChangeOfObservedGraph(boolean updateScaling) {
            PanAndZoomComponentBase.this.reactToChangeOfObservedGraph(updateScaling);
        }

        /**
         * If the zoom scaling has changed, a property of the observed graph
         * is probably involved.
         */
        public void propertyChange(PropertyChangeEvent evt) {
            // Property changes such as a new zoom factor only move the visible area, so the copy
            // is not refitted.
            reactToChangeOfObservedGraph(false);
        }

        /**
         * Content changed, so the copy's bounds may differ and the zoom is refitted.
         */
        public void graphChanged(GraphModelEvent e) {
            reactToChangeOfObservedGraph(true);
        }

        public void graphLayoutCacheChanged(GraphLayoutCacheEvent e) {
            reactToChangeOfObservedGraph(true);
        }

        /**
         * Scrolling the observed viewport only moves the marker.
         */
        public void stateChanged(ChangeEvent e) {
            reactToChangeOfObservedGraph(false);
        }

        /**
         * Registered either on the viewport or on the graph itself; in both cases only the marker
         * is updated.
         */
        @Override
        public void componentResized(ComponentEvent e) {
            reactToChangeOfObservedGraph(false);
        }
    }

}
