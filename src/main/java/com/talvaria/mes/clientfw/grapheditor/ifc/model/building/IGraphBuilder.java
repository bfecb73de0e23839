package com.talvaria.mes.clientfw.grapheditor.ifc.model.building;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.IGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.IReadableGraphModel;

import java.awt.geom.Rectangle2D;
import java.util.Collection;

/**
 * Builder which acts as an adapter between a model representation of a MES concept and a graph representation of the same. 
 * Modifications can be collected in bundled modifications (based on concrete instances of {@link IGraphBuilderModification}). 
 * 
 * @see IGraphBuilderModification
 * 
 */
public interface IGraphBuilder {

    // ------------------------------------------------------------------------
    // ------------------------- style of model -------------------------------
    // ------------------------------------------------------------------------
    
    IVertexConfiguration getVertexConfiguration();
    /**
     * When the flag is true, existing vertices are restyled as well; otherwise only vertices
     * created afterwards use the new configuration.
     */
    void setVertexConfiguration(IVertexConfiguration config, boolean appliedToAllExistingVertices);
    
    void applyVertexConfigurationToAllVertices();
    void applyVertexConfiguration(IVertex vertex, IVertexConfiguration config);
    
    
    IEdgeConfiguration getEdgeConfiguration();
    void setEdgeConfiguration(IEdgeConfiguration config);

    /**
     * Applies the given configuration to this one edge only; the builder's edge configuration
     * stays unchanged.
     */
    void applyEdgeConfiguration(IEdge edge, IEdgeConfiguration brandNewConfig);
    
    
    // ------------------------------------------------------------------------
    // ---------------------------- model(ing)  -------------------------------
    // ------------------------------------------------------------------------

    /** creates a new model */
    IGraphModel createModel();

    /** @return a model corresponding to the underlying representation, which can be used by the client code */
    IReadableGraphModel getModel();

    /** Starts a new bundled modification. */   
    IGraphBuilderModification newModification();
    
    /**
     * Starts a new bundled modification; all modifications until the returned modification is closed are
     * handled together.
     *  
     * @param streamlinedModification - true, if beginModification() and endModification() also correspond to beginUpdate() and endUpdate()
     * @return a graph builder modification
     */
    IGraphBuilderModification newModification(boolean streamlinedModification);

    /** Begins a bundled modification. */  
    void beginModification();
    /**
     * With streamlining on, the modification also opens a model update, so the matching
     * endModification call must pass the same flag.
     */
    void beginModification(final boolean streamlinedModification);

    /** Cancels the beginModification()/endModification()-block */
    void cancelModification();
    
    /** Ends a bundled modification. */  
    void endModification();
    
    /**
     * Finishes the corresponding beginModification()-call.
     * 
     * @param streamlinedModification - true, if beginModification() and endModification() are nested around calls to graphModel.beginUpdate() and graphModel.endUpdate()
     */
    void endModification(final boolean streamlinedModification);
    /**
     * The task is queued with the current bundled modification.
     */
    void addAfterModificationTask(final Runnable task);
    
    /** clears the model, e.g. if model is replaced by another */
    void clearModel();
    
    /**
     * The value becomes the user object of the new vertex, and the bounds give its initial
     * placement.
     */
    IVertex createVertex(final Object value, final Rectangle2D bounds);
    IEdge createEdge(final IVertex source, final IVertex target);

    IVertex getSource(final IEdge edge);
    IVertex getTarget(final IEdge edge);
    /**
     * Reconnects an existing edge instead of removing and recreating it.
     */
    void changeSource(final IEdge edge, final IVertex source);
    void changeTarget(final IEdge edge, final IVertex target);
    
    void removeCell(final ICell cell);
    void removeCells(final Collection<? extends ICell> cells);
    
    /**
     * Discards manual routing or control points of the edge.
     */
    void revertToDefaultLayout(IEdge edge);
    
    void setValue(final ICell cell, final Object value);
    void setAttribute(final ICell cell, final String key, final Object value);


}
