/*
 * Gives a JGraph GraphModelChange that reports only its source and a dirty region. Subclasses use
 * it to announce a model change the model did not produce itself. Every part getter returns null,
 * and putViews discards what it is given, so getViews returns null as well. Only the dirty region
 * is stored: whoever handles the change sets it, and getDirtyRegion reads it back. Listeners
 * receiving such a change must therefore cope with null arrays, maps, connection sets and parent
 * maps.
 */
package com.talvaria.mes.clientfw.grapheditor.ifc.util;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.IReadableGraphModel;

import java.awt.geom.Rectangle2D;
import java.util.Map;

import org.jgraph.event.GraphModelEvent;
import org.jgraph.graph.CellView;
import org.jgraph.graph.ConnectionSet;
import org.jgraph.graph.GraphLayoutCache;
import org.jgraph.graph.ParentMap;

/**
 * Base for synthetic model changes built outside the model's own edit: the source is the passed
 * model, and every part of the change is null (no cells, attributes, connections or parents) until
 * a subclass overrides the getter for what it reports. Views are not held.
 */
public abstract class AbstractGraphModelChange implements GraphModelEvent.GraphModelChange
{
    /** the model the change is reported for */
    private final IReadableGraphModel source;

    /** dirty region, as set by the view */
    private Rectangle2D dirtyRegion;


    public AbstractGraphModelChange(IReadableGraphModel source)
    {
        // The source is fixed for the life of the change, and getSource hands it out as Object.
        this.source = source;
    }


    @Override
    public Object getSource()
    {
        return this.source;
    }


    @Override
    public Object[] getChanged()
    {
        // Returns null, not an empty array, so code iterating over the changed cells needs a null
        // check.
        return null;
    }


    @Override
    public Object[] getInserted()
    {
        return null;
    }


    @Override
    public Object[] getRemoved()
    {
        return null;
    }


    @Override
    public Map getAttributes()
    {
        return null;
    }


    @Override
    public Map getPreviousAttributes()
    {
        return null;
    }


    @Override
    public Rectangle2D getDirtyRegion()
    {
        // Null until setDirtyRegion is called; the rectangle is kept as given, not copied, so
        // later changes to it by its holder show here.
        return this.dirtyRegion;
    }


    @Override
    public void setDirtyRegion(Rectangle2D dirty)
    {
        this.dirtyRegion = dirty;
    }


    @Override
    public Object[] getContext()
    {
        return null;
    }


    @Override
    public ConnectionSet getConnectionSet()
    {
        return null;
    }


    @Override
    public ConnectionSet getPreviousConnectionSet()
    {
        return null;
    }


    @Override
    public ParentMap getParentMap()
    {
        return null;
    }


    @Override
    public ParentMap getPreviousParentMap()
    {
        return null;
    }


    /**
     * Because the views are dropped here, getViews returns null even after views were put.
     */
    @Override
    public void putViews(GraphLayoutCache view, CellView[] cellViews)
    {
        // views are not held
    }


    @Override
    public CellView[] getViews(GraphLayoutCache view)
    {
        return null;
    }
}
