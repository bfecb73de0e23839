package com.talvaria.mes.clientfw.grapheditor.ifc.model.building;

/**
 * Interface of a vertex in a graph editor.
 * 
 * @see ICell
 * 
 */
public interface IVertex extends ICell {

    /**
     * Identifier of this vertex within the builder's graph.
     */
    int getId();

}
