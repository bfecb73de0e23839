package com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building;

/**
 * An interface to insert new edges by connecting two existing vertices.
 *
 */
public interface IEdgeInserter {

    /**
     * @param sourceVertex the vertex from which the new edge should start
     * @return true, if the given vertex can be the start of a new edge
     */
    boolean canStartNewEdgeConnection(Object sourceVertex);

    /**
     * @param sourceVertex the vertex from which the new edge should start
     * @param targetVertex the vertex to which the new edge should end
     * @return true, if the given vertices can be connected by a new edge
     */
    boolean canInsertNewEdgeConnection(Object sourceVertex, Object targetVertex);

    /**
     * Connects the two given vertices with a new edge, if possible.
     *
     * @param sourceVertex the vertex from which the new edge should start
     * @param targetVertex the vertex to which the new edge should end
     * @return true, if an edge was created
     */
    boolean insertNewEdgeConnection(Object sourceVertex, Object targetVertex);
}
