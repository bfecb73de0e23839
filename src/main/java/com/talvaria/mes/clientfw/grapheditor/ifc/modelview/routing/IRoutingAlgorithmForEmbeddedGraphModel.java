package com.talvaria.mes.clientfw.grapheditor.ifc.modelview.routing;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.IExplorableEmbeddedGraphModel;

import java.awt.geom.Point2D;
import java.util.List;

/**
 * An edge routing that can route an edge against the graph model alone, without a view.
 */
public interface IRoutingAlgorithmForEmbeddedGraphModel {
    /**
     * Returns the points of the routed edge in model coordinates, or null if the edge cannot be routed.
     */
    List<Point2D> route(IExplorableEmbeddedGraphModel graph, Object edge);
}
