/*
 * Describes how edges are drawn: a line colour, an optional line width and a JGraph routing
 * algorithm, plus the inherited extra attributes. GraphBuilder keeps one of these as its default
 * and copies it on the way in and out, so callers and the builder do not share an instance.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.model.building;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.ICellConfiguration;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IEdgeConfiguration;

import java.awt.Color;

import org.jgraph.graph.Edge;
import org.jgraph.graph.GraphConstants;

public class EdgeConfiguration extends AbstractCellConfiguration implements IEdgeConfiguration {

    private Color lineColor;
    private Float lineWidth;
    private Edge.Routing routingAlgorithm;

    public EdgeConfiguration(Color lineColor, Edge.Routing routingAlgorithm) {
        this.lineColor = lineColor;
        this.routingAlgorithm = routingAlgorithm;
    }

    /**
     * Defaults to black lines and JGraph's default routing; the line width stays null until it is
     * set or copied.
     */
    public EdgeConfiguration() {
        this(Color.BLACK, GraphConstants.ROUTING_DEFAULT);
    }

    public EdgeConfiguration(Edge.Routing routingAlgorithm) {
        this(Color.BLACK, routingAlgorithm);
    }

    /**
     * Copies from any implementation of the interface. The attributes arrive as a read-only view
     * and are rebuilt into this object's own map by the superclass constructor.
     */
    public EdgeConfiguration(IEdgeConfiguration edgeConfiguration) {
        super(edgeConfiguration.getAdditionalAttributes());
        this.lineColor = edgeConfiguration.getLineColor();
        this.lineWidth = edgeConfiguration.getLineWidth();
        this.routingAlgorithm = edgeConfiguration.getRoutingAlgorithm();
    }

    @Override
    public Color getLineColor() {
        return lineColor;
    }

    public void setLineColor(Color lineColor) {
        this.lineColor = lineColor;
    }

    @Override
    public Float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(Float lineWidth) {
        this.lineWidth = lineWidth;
    }

    @Override
    public Edge.Routing getRoutingAlgorithm() {
        return routingAlgorithm;
    }

    public void setRoutingAlgorithm(Edge.Routing routingAlgorithm) {
        this.routingAlgorithm = routingAlgorithm;
    }

    @Override
    public ICellConfiguration copy() {
        return new EdgeConfiguration(this);
    }
}
