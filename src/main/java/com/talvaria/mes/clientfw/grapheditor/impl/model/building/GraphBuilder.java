/*
 * Builds and edits a graph model through a GraphModelEditPreview layered over it, bracketing edits
 * with begin/end modifications on both layers. Most public edits open a GraphBuilderModification
 * in try-with-resources, so the closing call runs even when the edit throws, and calls made while
 * an outer modification is open run inside it. Default vertex and edge configurations are copied
 * in and out and are written as cell attributes when cells are created. A model must be set
 * through createModel or setModel first, since the modification methods dereference both layers.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.model.building;

import com.talvaria.mes.clientfw.grapheditor.ifc.geometry.Point2DImmutable;
import com.talvaria.mes.clientfw.grapheditor.ifc.geometry.Rectangle2DImmutable;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.IGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.IReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.ICell;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IEdge;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IEdgeConfiguration;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IGraphBuilder;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IGraphBuilderModification;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IVertex;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IVertexConfiguration;
import com.talvaria.mes.clientfw.grapheditor.impl.model.EdgeBase;
import com.talvaria.mes.clientfw.grapheditor.impl.model.GraphModelBase;
import com.talvaria.mes.clientfw.grapheditor.impl.model.VertexBase;
import com.talvaria.mes.clientfw.grapheditor.impl.model.helper.GraphModelEditPreview;

import java.awt.Color;
import java.awt.geom.Rectangle2D;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.swing.SwingConstants;

import org.jgraph.graph.ConnectionSet;
import org.jgraph.graph.GraphConstants;

/*
* Implements an {@link IGraphBuilder} on top of an {@link IGraphModel}.
*/
public class GraphBuilder implements IGraphBuilder {

    private static final Rectangle2D DEFAULT_BOUNDS = new Rectangle2DImmutable(0, 0, 0, 0);

    /**
     * The model being built. graph is the preview wrapped around it, or around another preview
     * while a nested transaction is open, and all edits go through graph.
     */
    private IGraphModel underlyingGraphModel;
    private GraphModelEditPreview graph;

    private IVertexConfiguration vertexConfiguration;
    private IEdgeConfiguration edgeConfiguration;

    public GraphBuilder() {
        this.vertexConfiguration = new VertexConfiguration();
        this.edgeConfiguration = new EdgeConfiguration();
    }

    /**
     * Returns a copy, so changing the result does not alter the builder's default until it is
     * passed back to setVertexConfiguration.
     */
    @Override
    public IVertexConfiguration getVertexConfiguration() {
        return new VertexConfiguration(this.vertexConfiguration);
    }

    @Override
    public void setVertexConfiguration(final IVertexConfiguration vertexConfiguration, final boolean applyToExistingVertices) {
        // Stores a copy, so later changes to the caller's object have no effect here; with
        // applyToExistingVertices the new settings are rewritten onto every current vertex.
        this.vertexConfiguration = new VertexConfiguration(vertexConfiguration);
        if (applyToExistingVertices) {
            this.applyVertexConfigurationToAllVertices();
        }
    }

    @Override
    public void applyVertexConfigurationToAllVertices() {
        List vertices = GraphUtil.getVertices(graph);
        // With no vertices the method returns before any modification is begun.
        if (vertices.isEmpty()) {
            return;
        }

        // One modification wraps the whole loop, so all vertices change as a single unit; the cast
        // assumes every vertex in the model is a VertexBase.
        try (IGraphBuilderModification ignored = newModification()) {
            for (VertexBase vertex : (List<VertexBase>) vertices) {
                applyVertexConfiguration(vertex, vertexConfiguration);
            }
        }
    }

    /**
     * Font, colours and gradient come from the configuration, followed by fixed opacity, a black
     * border and text placement. The extra attributes are written last, so an entry can replace
     * any of those keys. All three callers open a modification before calling this.
     */
    private void applyVertexConfiguration(final VertexBase vertex, final IVertexConfiguration vertexConfiguration) {
        graph.setAttribute(vertex, GraphConstants.FONT, vertexConfiguration.getFont());

        graph.setAttribute(vertex, GraphConstants.FOREGROUND, vertexConfiguration.getTextColor());
        graph.setAttribute(vertex, GraphConstants.BACKGROUND, vertexConfiguration.getBackgroundColor());

        graph.setAttribute(vertex, GraphConstants.GRADIENTCOLOR, vertexConfiguration.getGradientColor());
        graph.setAttribute(vertex, "gradientDirection", vertexConfiguration.getGradientDirection());

        graph.setAttribute(vertex, GraphConstants.OPAQUE, true);
        graph.setAttribute(vertex, GraphConstants.BORDERCOLOR, Color.BLACK);

        graph.setAttribute(vertex, "horizontalTextPosition", SwingConstants.LEADING);
        graph.setAttribute(vertex, "verticalTextPosition", SwingConstants.CENTER);

        for (Map.Entry<String, Object> entry : vertexConfiguration.getAdditionalAttributes().entrySet()) {
            graph.setAttribute(vertex, entry.getKey(), entry.getValue());
        }

        // in port at the top center, out port at the bottom center
        Point2DImmutable useDefaultPinOffset = new Point2DImmutable(500.0, 0.0);
        // JGraph port offsets are in thousandths of the vertex size. With x 500 at half the width,
        // y 0 is the top edge and y 1000 the bottom edge.
        graph.setAttribute(vertex.getInPort(), GraphConstants.OFFSET, useDefaultPinOffset);
        useDefaultPinOffset = new Point2DImmutable(500.0, 1000.0);
        graph.setAttribute(vertex.getOutPort(), GraphConstants.OFFSET, useDefaultPinOffset);
    }

    /**
     * Casts to VertexBase, so other IVertex implementations fail with ClassCastException, and
     * wraps the private overload in its own modification.
     */
    @Override
    public void applyVertexConfiguration(final IVertex vertex, final IVertexConfiguration vertexConfiguration) {
        try (IGraphBuilderModification ignored = newModification()) {
            applyVertexConfiguration((VertexBase) vertex, vertexConfiguration);
        }
    }

    @Override
    public IEdgeConfiguration getEdgeConfiguration() {
        return new EdgeConfiguration(this.edgeConfiguration);
    }

    /**
     * Copy-in as for vertices, but edges that already exist keep their old attributes.
     */
    @Override
    public void setEdgeConfiguration(final IEdgeConfiguration edgeConfiguration) {
        this.edgeConfiguration = new EdgeConfiguration(edgeConfiguration);
    }

    @Override
    public void applyEdgeConfiguration(final IEdge edge, final IEdgeConfiguration edgeConfiguration) {
        try (IGraphBuilderModification ignored = newModification()) {
            applyEdgeConfiguration((EdgeBase) edge, edgeConfiguration);
        }
    }

    /**
     * Edges are made non-bendable, and the extra attributes are written last so they can override
     * the line settings.
     */
    private void applyEdgeConfiguration(final EdgeBase edge, final IEdgeConfiguration edgeConfiguration) {
        graph.setAttribute(edge, GraphConstants.LINECOLOR, edgeConfiguration.getLineColor());
        graph.setAttribute(edge, GraphConstants.LINEWIDTH, edgeConfiguration.getLineWidth());
        graph.setAttribute(edge, GraphConstants.ROUTING, edgeConfiguration.getRoutingAlgorithm());
        graph.setAttribute(edge, GraphConstants.BENDABLE, false);
        for (Map.Entry<String, Object> additionalAttribute : edgeConfiguration.getAdditionalAttributes().entrySet()) {
            graph.setAttribute(edge, additionalAttribute.getKey(), additionalAttribute.getValue());
        }
    }

    @Override
    public IGraphModel createModel() {
        // createModel fails rather than replacing a model the builder already holds, including one
        // given through setModel.
        if (this.underlyingGraphModel != null) {
            throw new IllegalStateException("graph builder already has a model");
        }

        setModel(new GraphModelBase());
        return this.underlyingGraphModel;
    }

    /**
     * Wraps the model in a fresh preview; passing null clears both fields, after which the
     * modification methods fail on the null model.
     */
    public final void setModel(final IGraphModel graphModel) {
        this.underlyingGraphModel = graphModel;
        if (this.underlyingGraphModel != null) {
            this.graph = new GraphModelEditPreview(this.underlyingGraphModel);
        } else {
            this.graph = null;
        }
    }

    @Override
    public IReadableGraphModel getModel() {
        // Returns the preview rather than the underlying model, so reads go through the same layer
        // the edits are made on.
        return this.graph;
    }

    /**
     * Begins a modification on construction and ends it on close, which is what lets the edit
     * methods use try-with-resources. cancel only cancels the preview's update, and close must
     * still run to end the modification.
     */
    private class GraphBuilderModification implements IGraphBuilderModification {

        private final boolean cancelIfNoModification;

        public GraphBuilderModification(boolean cancelIfNoModification) {
            this.cancelIfNoModification = cancelIfNoModification;
            beginModification();
        }

        @Override
        public void cancel() {
            cancelModification();
        }

        @Override
        public void close() {
            endModification(cancelIfNoModification);
        }
    }

    @Override
    public final IGraphBuilderModification newModification() {
        return newModification(true);
    }

    @Override
    public IGraphBuilderModification newModification(boolean cancelIfNoModification) {
        return new GraphBuilderModification(cancelIfNoModification);
    }

    @Override
    public void beginModification() {
        beginModification(false);
    }

    /**
     * The underlying model's update is opened first and closed last, bracketing the preview's.
     * With newTransaction true and an update already open, a new preview is stacked on the current
     * one before its update begins. Example: begin(false) then begin(true) leaves the underlying
     * model two levels deep and graph pointing at a new preview over the first.
     */
    @Override
    public void beginModification(boolean newTransaction) {
        this.underlyingGraphModel.beginUpdate(true);
        if (newTransaction && this.graph.isUpdateInProgress()) {
            startNestedModificationTransaction();
        }
        this.graph.beginUpdate(true);
    }

    @Override
    public void cancelModification() {
        this.graph.cancelUpdate();
    }

    @Override
    public void endModification() {
        endModification(false);
    }

    /**
     * Once the current preview has no open update, a nested preview is popped back to the one it
     * wraps. Only a non-nested preview passes a canceled update on as a cancel of the underlying
     * model. The underlying endUpdate runs in every case, matching beginModification. Continuing
     * the example, the first end pops back to the outer preview, and the second ends that one and
     * cancels the model if it was canceled.
     */
    @Override
    public void endModification(boolean cancelIfNoModification) {
        this.graph.endUpdate(cancelIfNoModification);
        if (!this.graph.isUpdateInProgress()) {
            if (isInNestedModificationTransaction()) {
                endNestedModificationTransaction();
            } else if (this.graph.isUpdateCanceled()) {
                this.underlyingGraphModel.cancelUpdate();
            }
        }
        this.underlyingGraphModel.endUpdate();
    }

    private boolean isInNestedModificationTransaction() {
        return this.graph.getGraphModel() instanceof GraphModelEditPreview;
    }

    private void startNestedModificationTransaction() {
        this.graph = new GraphModelEditPreview(this.graph);
    }

    private void endNestedModificationTransaction() {
        this.graph = (GraphModelEditPreview) this.graph.getGraphModel();
    }

    @Override
    public void addAfterModificationTask(Runnable afterModificationTask) {
        // Registered on whichever preview is current, so inside a nested transaction the task
        // belongs to the inner layer.
        this.graph.addAfterUpdateTask(afterModificationTask);
    }

    @Override
    public void clearModel() {
        this.graph.clear();
    }

    @Override
    public IVertex createVertex(final Object userObject, final Rectangle2D bounds) {
        // Bounds and attributes are set before insertion within one modification, so the vertex
        // enters the model already configured; null bounds fall back to the zero-size
        // DEFAULT_BOUNDS.
        VertexBase vertex = new VertexBase(userObject);

        try (IGraphBuilderModification ignored = newModification()) {
            this.graph.setBounds(vertex, bounds != null ? bounds : DEFAULT_BOUNDS);
            applyVertexConfiguration(vertex, vertexConfiguration);
            insertCell(vertex);
        }

        return vertex;
    }

    private void insertCell(final ICell cell) {
        this.graph.insert(new Object[]{cell}, null, null, null, null);
    }

    @Override
    public IEdge createEdge(final IVertex source, final IVertex target) {
        // Both ends are checked before an edge is created or any modification opened.
        if (source == null) {
            throw new IllegalArgumentException("source must not be null");
        }
        if (target == null) {
            throw new IllegalArgumentException("target must not be null");
        }

        EdgeBase edge = new EdgeBase();

        // The edge is inserted before connectEdge runs, so it is already in the model when its
        // ports are attached.
        try (IGraphBuilderModification ignored = newModification()) {
            applyEdgeConfiguration(edge, edgeConfiguration);
            insertCell(edge);
            connectEdge(edge, source, target);
        }

        return edge;
    }

    /**
     * Always runs from the source's out port to the target's in port; both vertices must be
     * VertexBase.
     */
    protected void connectEdge(final EdgeBase edge, final IVertex source, final IVertex target) {
        Object sourcePort = ((VertexBase) source).getOutPort();
        Object targetPort = ((VertexBase) target).getInPort();
        ConnectionSet cs = new ConnectionSet(edge, sourcePort, targetPort);
        this.graph.edit(null, cs, null, null);
    }

    @Override
    public IVertex getSource(final IEdge edge) {
        return (IVertex) GraphUtil.getSourceVertex(this.graph, edge);
    }

    @Override
    public IVertex getTarget(final IEdge edge) {
        return (IVertex) GraphUtil.getTargetVertex(this.graph, edge);
    }

    /**
     * The true flag makes the ConnectionSet reattach only the source end, to the new vertex's out
     * port; changeTarget passes false to move the target end to the in port.
     */
    @Override
    public void changeSource(final IEdge edge, final IVertex newSource) {
        try (IGraphBuilderModification ignored = newModification()) {
            Object outPort = ((VertexBase) newSource).getOutPort();
            ConnectionSet cs = new ConnectionSet(edge, outPort, true);
            this.graph.edit(null, cs, null, null);
        }
    }

    @Override
    public void changeTarget(final IEdge edge, final IVertex newTarget) {
        try (IGraphBuilderModification ignored = newModification()) {
            Object inPort = ((VertexBase) newTarget).getInPort();
            ConnectionSet cs = new ConnectionSet(edge, inPort, false);
            this.graph.edit(null, cs, null, null);
        }
    }

    @Override
    public void removeCell(final ICell cell) {
        try (IGraphBuilderModification ignored = newModification()) {
            this.graph.remove(new Object[]{cell});
        }
    }

    @Override
    public void removeCells(Collection<? extends ICell> cells) {
        try (IGraphBuilderModification ignored = newModification()) {
            this.graph.remove(cells.toArray());
        }
    }

    @Override
    public void revertToDefaultLayout(IEdge edge) {
        try (IGraphBuilderModification ignored = newModification()) {
            this.graph.setControlPointsOfEdge(edge, null);
        }
    }

    /**
     * Each single-attribute edit opens its own modification; inside an outer one it only adds a
     * level, so the change joins the rest.
     */
    @Override
    public void setValue(final ICell cell, final Object value) {
        try (IGraphBuilderModification ignored = newModification()) {
            this.graph.setValue(cell, value);
        }
    }

    @Override
    public void setAttribute(final ICell cell, final String attributeKey, final Object value) {
        try (IGraphBuilderModification ignored = newModification()) {
            this.graph.setAttribute(cell, attributeKey, value);
        }
    }
}
