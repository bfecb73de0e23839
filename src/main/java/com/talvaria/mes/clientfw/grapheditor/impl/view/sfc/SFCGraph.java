package com.talvaria.mes.clientfw.grapheditor.impl.view.sfc;

import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphSortUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCElement;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertex;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building.IEdgeInserter;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building.ISFCGraphBuilder;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.IDecoratorManager;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.sfc.ISFCGraphView;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.marquee.IMarqueeHandler;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.sfc.ISFCActionFactory;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.sfc.ISFCGraph;
import com.talvaria.mes.clientfw.grapheditor.impl.model.sfc.SFCGraphModel;
import com.talvaria.mes.clientfw.grapheditor.impl.modelview.sfc.SFCGraphView;
import com.talvaria.mes.clientfw.grapheditor.impl.view.GraphBase;
import com.talvaria.mes.clientfw.grapheditor.impl.view.marquee.EdgeCreationMarqueeHandler;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.Point;
import java.util.List;

import org.jgraph.graph.GraphLayoutCache;
import org.jgraph.graph.GraphModel;

/**
 * Class for showing and interaction with an SFC-graph.
 *
 * Purpose:
 * <ul>
 *   <li> Configure listeners, listener interfaces, marquee handlers, ...
 *   <li> Provide accessors for view, model and other adapters (e.g. edge creation)
 * </ul>
 *
 * In general this class does not add direct access to the entities in the graph.
 * These must be accessed manually through getModel().
 * However, it provides general convenience methods for common use cases:
 * <ul>
 *   <li> getVertexAt()
 * </ul>
 */
public class SFCGraph extends GraphBase implements ISFCGraph
{
    private static final long serialVersionUID = 1L;

    @SuppressFBWarnings(value = "SE_BAD_FIELD_STORE", justification = "serialization not supported")
    private ISFCActionFactory actionFactory;
    @SuppressFBWarnings(value = "SE_BAD_FIELD_STORE", justification = "serialization not supported")
    private IMarqueeHandler marqueeHandler;

    /**
     * Creates an SFCGraph .
     *
     * @param graphView the view to use for this graph
     */
    public SFCGraph(ISFCGraphView graphView)
    {
        // The view must itself be a GraphLayoutCache, or this cast throws ClassCastException. The
        // getters below cast the layout cache back to the SFC view types.
        super((GraphLayoutCache) graphView);

        // Runs after the superclass constructor, so the marquee handler, the wheel listener and
        // the editing and cloning flags are set on a fully built graph.
        init();
    }

    /**
     * Creates an SFCGraph with a default SFCGraphView with the specified model.
     *
     * @param graphModel the model to use for this graph
     */
    public SFCGraph(ISFCGraphModel graphModel)
    {
        this(new SFCGraphView(graphModel));
    }

    /**
     * Creates an empty SFCGraph with a default SFCGraphView and a default SFCGraphModel.
     */
    public SFCGraph()
    {
        this(new SFCGraphModel());
    }

    private void init()
    {
        setupMarqueeHandlers();

        addMouseWheelListener(new MouseWheelSFCStepSelection());

        // An edit click count of -1 means no click count ever starts in-place editing.
        setEditClickCount(-1); // disable editing completely
        setCloneable(false);
    }

    private void setupMarqueeHandlers()
    {
        // Use custom marquee handler for creation of edges
        marqueeHandler = new EdgeCreationMarqueeHandler();
        addMarqueeHandler(marqueeHandler);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ISFCGraphModel getModel()
    {
        return (ISFCGraphModel) super.getModel();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setModel(GraphModel newModel)
    {
        // Null passes through to the superclass. Any other model must be an ISFCGraphModel so the
        // cast in getModel() cannot fail.
        if (newModel != null && !(newModel instanceof ISFCGraphModel))
        {
            throw new IllegalArgumentException("newModel must be an ISFCGraphModel");
        }

        super.setModel(newModel);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setGraphLayoutCache(GraphLayoutCache newLayoutCache)
    {
        // Check argument
        if (newLayoutCache != null && !(newLayoutCache instanceof SFCGraphView))
        {
            throw new IllegalArgumentException("newLayoutCache must be an SFCGraphView");
        }

        super.setGraphLayoutCache(newLayoutCache);
    }

    /**
     * Returns the current graph view.
     *
     * @return the graphView
     */
    public ISFCGraphView getGraphView()
    {
        // The cast relies on setGraphLayoutCache() accepting only SFCGraphView instances.
        return (ISFCGraphView) getGraphLayoutCache();
    }

    /**
     * Gets the graph builder for the model/view.
     *
     * @return the graph builder of the view
     */
    public ISFCGraphBuilder getGraphBuilder()
    {
        return getGraphView().getGraphBuilder();
    }

    /**
     * Returns the edge inserter of the graph builder.
     *
     * @return the edge inserter
     */
    public IEdgeInserter getEdgeInserter()
    {
        return getGraphBuilder().getEdgeInserter();
    }

    /**
     * Returns the decorator management of the view.
     *
     * @return the decorator manager
     */
    public IDecoratorManager getDecoratorManager()
    {
        // The layout cache must also implement IDecoratorManager, otherwise this throws
        // ClassCastException.
        return (IDecoratorManager) getGraphLayoutCache();
    }

    /**
     * Returns the action factory of this graph, creating it on first use.
     *
     * @return the action factory
     */
    public ISFCActionFactory getActionFactory()
    {
        // Created lazily and without synchronization. After destruct() clears the field, the next
        // call builds a new factory.
        if (actionFactory == null)
        {
            actionFactory = new SFCActionFactory(this);
        }
        return actionFactory;
    }

    /**
     * Returns the element of the given type at the given location.
     *
     * @param elementInterface the type of element to look for
     * @param location the location to look at
     * @return the element found at the location
     */
    public <E extends ISFCElement> E getElementAt(Class<E> elementInterface, Point location)
    {
        // The cell found is taken to be of the requested type.
        return getCellAt(elementInterface, location);
    }

    /**
     * Returns the vertex at the given location.
     *
     * @param location the location to look at
     * @return the vertex found at the location
     */
    public ISFCVertex getVertexAt(Point location)
    {
        return getElementAt(ISFCVertex.class, location);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void selectNextSFCStep(boolean forward)
    {
        List<ISFCStep> steps = GraphUtil.getVertices(getModel(), ISFCStep.class);
        // The list is sorted in place, so stepping with the mouse wheel walks steps top-down, then
        // left to right.
        GraphSortUtil.sortTopDownLeftToRight(steps, getModel());

        selectNextCell(steps, forward);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setCloneable(boolean flag)
    {
        // Never allow cloning
        if (flag)
        {
            // The method is final so subclasses cannot re-enable cloning. init() passes false,
            // which is allowed.
            throw new IllegalArgumentException("Cloning not supported for SFC graphs");
        }
        super.setCloneable(flag);
    }

    /**
     * Detaches the popup factory and marquee handler and drops the factory references. After this,
     * wasDestructed() returns true.
     */
    public void destruct()
    {
        // Remove popup menu
        setPopupComponentFactory(null);

        // Remove marquee handler
        removeMarqueeHandler(marqueeHandler);
        // Clearing the field is what wasDestructed() tests, so it must stay after the handler is
        // removed.
        marqueeHandler = null;

        // Remove other objects for GC
        actionFactory = null;
    }

    /**
     * init() always sets the handler, so null here means destruct() has run.
     */
    public boolean wasDestructed()
    {
        // The marquee handler is only null after destruct()
        return marqueeHandler == null;
    }

}
