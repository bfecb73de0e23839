package com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc;

/**
 * Describes a vertex or group of a graph which has exactly one incoming edge and one outgoing edge.
 * 
 */
public interface ISFCNonBranchingPointOrGroup extends ISFCVertexOrGroup {

}
