package com.talvaria.mes.clientfw.grapheditor.ifc.model;

import java.awt.geom.Rectangle2D;

/**
 * Read-only interface for embedded graph models. 
 * 
 */
public interface IEmbeddedGraphModel {

    /**
     * Returns the position and size a vertex occupies in the embedding.
     */
    Rectangle2D getBounds(Object vertex);

}
