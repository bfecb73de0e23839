package com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc;

/**
 * Describes a vertex of a graph which has exactly one incoming edge and one outgoing edge.
 * 
 */
public interface ISFCNonBranchingPoint extends ISFCVertex, ISFCNonBranchingPointOrGroup {

}
