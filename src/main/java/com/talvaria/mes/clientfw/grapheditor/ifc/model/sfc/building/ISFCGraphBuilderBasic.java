package com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IEdgeConfiguration;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IGraphBuilderModification;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.layer.ILayer;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.BranchingPointKind;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.BranchingPointType;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCEdge;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCElement;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCSelectionBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCSimultaneousBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertex;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.StepType;

import java.awt.geom.Point2D;
import java.util.Collection;

/**
 * Interface for building SFC graphs.
 *
 */
public interface ISFCGraphBuilderBasic {

    /**
     * Returns the object that defines the sizes and icons for the different SFC graph elements.
     *
     * @return the configuration
     */
    ISFCVertexConfiguration getVertexConfiguration();

    /**
     * Sets the configuration for which size and icons to use for the different SFC vertices.
     *
     * @param vertexConfiguration the new configuration
     * @param applyNow true to apply the new configuration to already existing vertices, too
     */
    void setVertexConfiguration(ISFCVertexConfiguration vertexConfiguration, boolean applyNow);

    /**
     * Applies the current vertex configuration to the vertices already in the model, as
     * setVertexConfiguration does when applyNow is true.
     */
    void applyVertexConfigurationToAllVertices();

    /**
     * Returns the object that defines the configuration of the edges for a specific layer.
     *
     * @param layer a layer
     * @return the configuration for edges of the layer
     */
    IEdgeConfiguration getEdgeConfigurationForLayer(ILayer layer);

    /**
     * Sets the configuration of the edges for a specific layer.
     *
     * @param layer a layer
     * @param edgeConfiguration the new configuration
     */
    void setEdgeConfigurationForLayer(ILayer layer, IEdgeConfiguration edgeConfiguration);

    /**
     * Returns the object that defines the values for new steps and transitions,
     * depending on the type of the elements.
     *
     * @return the value provider
     */
    ISFCVertexValueProvider getVertexValueProvider();

    /**
     * Replaces the provider asked for the values of newly created steps and transitions, for
     * example DefaultSFCVertexValueProvider.
     */
    void setVertexValueProvider(ISFCVertexValueProvider vertexValueProvider);

    /**
     * Creates a new graph model.
     *
     * @return a new and empty model
     */
    ISFCGraphModel createModel();

    /**
     * Returns the current model.
     * <p>
     * Can be used for readonly access to the current model.
     * <p>
     * To modify the current graph, use {@link #beginModification() beginModification}
     * and {@link #endModification() endModification}
     *
     * @return the current model
     */
    ISFCReadableGraphModel getModel();

    /**
     * Creates a new modification for this graph builder.
     *
     * @return the new modification
     */
    IGraphBuilderModification newModification();

    /**
     * Creates a new modification for this graph builder.
     *
     * @param active whether the modification should be active
     * @return the new modification
     */
    IGraphBuilderModification newModification(boolean active);

    /**
     * Opens a modification. The methods documented with "Must be called from a
     * IGraphBuilderModification" need to run between this call and the matching endModification or
     * cancelModification.
     */
    void beginModification();

    /**
     * Variant taking the applyBeforeEnd flag. Pair it with endModification(boolean) as the
     * modifying methods require.
     */
    void beginModification(boolean applyBeforeEnd);

    /**
     * Cancels the current modification.
     */
    void cancelModification();

    /**
     * Closes the modification opened by beginModification.
     */
    void endModification();

    /**
     * Closes the modification opened by beginModification(boolean). The flag tells whether the
     * changes are applied.
     */
    void endModification(boolean apply);

    /**
     * Registers a task that runs after the modification.
     */
    void addAfterModificationTask(Runnable runnable);

    /**
     * Removes all elements of the graph.
     */
    void clearModel();

    /**
     * Creates a new step in this graph model on the given location.
     * <p>
     * Must be called from a {@link IGraphBuilderModification} or wrapped calls of
     * {@link #beginModification(boolean) beginModification}/{@link #endModification(boolean)
     * endModification}.
     *
     * @param stepType {@link StepType#END}, {@link StepType#REGULAR} or {@link StepType#START}
     * @param value value of the step
     * @param location top left corner of the new step
     * @return the created step
     */
    ISFCStep createStep(StepType stepType, Object value, Point2D location);

    /**
     * Creates a new start step in this graph model on the given location.
     * <p>
     * Must be called from a {@link IGraphBuilderModification} or wrapped calls of
     * {@link #beginModification(boolean) beginModification}/{@link #endModification(boolean)
     * endModification}.
     *
     * @param location top left corner of the step
     * @return the created step
     */
    ISFCStep createStartStep(Point2D location);

    /**
     * Creates a new end step in this graph model on the given location.
     * <p>
     * Must be called from a {@link IGraphBuilderModification} or wrapped calls of
     * {@link #beginModification(boolean) beginModification}/{@link #endModification(boolean)
     * endModification}.
     *
     * @param location top left corner of the step
     * @return the created step
     */
    ISFCStep createEndStep(Point2D location);

    /**
     * Creates a new regular step in this graph model on the given location.
     * <p>
     * Must be called from a {@link IGraphBuilderModification} or wrapped calls of
     * {@link #beginModification(boolean) beginModification}/{@link #endModification(boolean)
     * endModification}.
     *
     * @param value value of the step
     * @param location top left corner of the step
     * @return the created step
     */
    ISFCStep createRegularStep(Object value, Point2D location);

    /**
     * Creates a new transition in this graph model on the given location.
     * <p>
     * Must be called from a {@link IGraphBuilderModification} or wrapped calls of
     * {@link #beginModification(boolean) beginModification}/{@link #endModification(boolean)
     * endModification}.
     *
     * @param value value of the transition
     * @param location top left corner of the transition
     * @return the created transition
     */
    ISFCTransition createTransition(Object value, Point2D location);

    /**
     * Creates a new transition in this graph model on the given location.
     * <p>
     * Must be called from a {@link IGraphBuilderModification} or wrapped calls of
     * {@link #beginModification(boolean) beginModification}/{@link #endModification(boolean)
     * endModification}.
     *
     * @param value value of the transition
     * @param location top left corner of the transition
     * @param condition the condition of the transition
     * @return the created transition
     */
    ISFCTransition createTransition(Object value, Point2D location, String condition);

    /**
     * Creates a new branching point in this graph model on the given location.
     * <p>
     * Must be called from a {@link IGraphBuilderModification} or wrapped calls of
     * {@link #beginModification(boolean) beginModification}/{@link #endModification(boolean)
     * endModification}.
     *
     * @param type {@link BranchingPointType#SIMULTANEOUS} or {@link BranchingPointType#SELECTION}
     * @param kind {@link BranchingPointKind#SPLIT} or {@link BranchingPointKind#MERGE}
     * @param location top left corner of the branching point
     * @return the created branching point
     */
    ISFCBranchingPoint createBranchingPoint(BranchingPointType type, BranchingPointKind kind, Point2D location);

    /**
     * Creates a new simultaneous branching point in this graph model on the given location.
     * <p>
     * Must be called from a {@link IGraphBuilderModification} or wrapped calls of
     * {@link #beginModification(boolean) beginModification}/{@link #endModification(boolean)
     * endModification}.
     *
     * @param kind {@link BranchingPointKind#SPLIT} or {@link BranchingPointKind#MERGE}
     * @param location top left corner of the branching point
     * @return the created branching point
     */
    ISFCSimultaneousBranchingPoint createSimultaneousBranchingPoint(BranchingPointKind kind, Point2D location);

    /**
     * Creates a new selection branching point in this graph model on the given location.
     * <p>
     * Must be called from a {@link IGraphBuilderModification} or wrapped calls of
     * {@link #beginModification(boolean) beginModification}/{@link #endModification(boolean)
     * endModification}.
     *
     * @param kind {@link BranchingPointKind#SPLIT} or {@link BranchingPointKind#MERGE}
     * @param location top left corner of the branching point
     * @return the created branching point
     */
    ISFCSelectionBranchingPoint createSelectionBranchingPoint(BranchingPointKind kind, Point2D location);

    /**
     * Can be used to check if an edge between two vertices can be created.
     *
     * @param source start vertex of the new edge
     * @param target end vertex of the new edge
     * @param layer the layer of the new edge
     *
     * @return true if an edge from source to target can be created
     */
    boolean canCreateEdge(ISFCVertex source, ISFCVertex target, ILayer layer);

    /**
     * Creates a new edge between the given vertices on the given layer.
     * <p>
     * Must be called from a {@link IGraphBuilderModification} or wrapped calls of
     * {@link #beginModification(boolean) beginModification}/{@link #endModification(boolean)
     * endModification}.
     *
     * @param source start vertex of the new edge
     * @param target end vertex of the new edge
     * @param layer the layer of the new edge
     * @return the created edge
     */
    ISFCEdge createEdge(ISFCVertex source, ISFCVertex target, ILayer layer);

    /**
     * Returns true, if source and target can be connected by a workflow edge.
     *
     * @param source the start vertex of the new edge
     * @param target the new edge's target vertex
     */
    boolean canCreateWorkflowEdge(ISFCVertex source, ISFCVertex target);

    /**
     * Returns true, if the given source can start a workflow edge.
     *
     * @see #canCreateWorkflowEdge(ISFCVertex, ISFCVertex)
     * @param source a vertex to start the new edge from
     */
    boolean canStartWorkflowEdge(ISFCVertex source);

    /**
     * Returns true, if the given target can end a workflow edge.
     *
     * @see #canCreateWorkflowEdge(ISFCVertex, ISFCVertex)
     * @param target a vertex to be the target of the new edge
     */
    boolean canEndWorkflowEdge(ISFCVertex target);

    /**
     * Creates a new workflow edge that connects the specified source and target vertices.
     * <p>
     * Must be called from a {@link IGraphBuilderModification} or wrapped calls of
     * {@link #beginModification(boolean) beginModification}/{@link #endModification(boolean)
     * endModification}.
     *
     * @param source start vertex of the new edge
     * @param target end vertex of the new edge
     * @return the created edge
     */
    ISFCEdge createWorkflowEdge(ISFCVertex source, ISFCVertex target);

    /**
     * Removes the given element from the graph.
     * <p>
     * Must be called from a {@link IGraphBuilderModification} or wrapped calls of
     * {@link #beginModification(boolean) beginModification}/{@link #endModification(boolean)
     * endModification}.
     *
     * @param element the element to remove from the model
     */
    void removeElement(ISFCElement element);

    /**
     * Removes the given elements from the graph.
     * <p>
     * Must be called from a {@link IGraphBuilderModification} or wrapped calls of
     * {@link #beginModification(boolean) beginModification}/{@link #endModification(boolean)
     * endModification}.
     *
     * @param elements the elements to remove from the model
     */
    void removeElements(Collection<? extends ISFCElement> elements);

    /**
     * Removes the connection-specific routing points from the edge.
     *
     * @param edge the edge to be reverted
     */
    void revertToDefaultLayout(ISFCEdge edge);

    /**
     * Sets the value of the given element.
     * <p>
     * Must be called from a {@link IGraphBuilderModification} or wrapped calls of
     * {@link #beginModification(boolean) beginModification}/{@link #endModification(boolean)
     * endModification}.
     *
     * @param vertexOrGroup the element
     * @param value the new value
     */
    void setValue(ISFCElement vertexOrGroup, Object value);

    /**
     * Returns the value of the given element.
     *
     * @param element the element
     * @return the given element's value
     */
    Object getValue(ISFCElement element);

    /**
     * Sets the name of the given element.
     *
     * @param vertexOrGroup the element to set the name of
     * @param name the new name
     */
    void setName(ISFCElement vertexOrGroup, String name);

    /**
     * Returns the name of the given element.
     *
     * @param element the element
     * @return the name of the element
     */
    String getName(ISFCElement element);

    /**
     * Stores a value under the given attribute name on the element. getAttribute reads it back
     * under the same name.
     */
    void setAttribute(ISFCElement vertexOrGroup, String name, Object value);

    /**
     * Returns the value stored under the given attribute name for the element.
     */
    Object getAttribute(ISFCElement element, String name);

    /**
     * Sets condition of the given transition.
     */
    void setTransitionCondition(ISFCTransition transition, String condition);

    /**
     * Returns the condition of the given transition.
     *
     * @param transition the transition
     * @return the condition of the transition
     */
    String getTransitionCondition(ISFCTransition transition);

    /**
     * Sets the description of a transition.
     */
    void setDescription(ISFCTransition transition, String description);

    /**
     * Returns the description of a transition.
     *
     * @param transition the transition
     * @return the description of the transition
     */
    String getDescription(ISFCTransition transition);
}
