/*
 * Adds line color, line width and a JGraph edge routing setting to the shared cell configuration
 * and its additional attributes.
 */
package com.talvaria.mes.clientfw.grapheditor.ifc.model.building;

import java.awt.Color;

import org.jgraph.graph.Edge;

/**
 * Interface of an edge configuration.
 * 
 * @see ICellConfiguration
 * 
 */
public interface IEdgeConfiguration extends ICellConfiguration {

    Color getLineColor();
    void setLineColor(Color lineColor);

    Float getLineWidth();
    void setLineWidth(Float lineWidth);

    Edge.Routing getRoutingAlgorithm();
    void setRoutingAlgorithm(Edge.Routing routingAlgorithm);

}
