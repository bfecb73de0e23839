/*
 * Exposes an IEdgeInserter that connects existing vertices with new edges.
 */
package com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building;

public interface IEdgeInserterProvider {

    IEdgeInserter getEdgeInserter();
}
