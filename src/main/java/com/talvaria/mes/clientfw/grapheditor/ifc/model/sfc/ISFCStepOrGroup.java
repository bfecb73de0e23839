package com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc;

/**
 * Describes a vertex or a group of vertices which are treated as single step in the 
 * SFC. 
 * 
 * A group of vertices can be e.g. a subgraphs that contains an actor start vertex
 * and actor end vertex with some additional vertices in between.
 * 
 */
public interface ISFCStepOrGroup extends ISFCNonBranchingPointOrGroup {

}
