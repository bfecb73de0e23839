package com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc;

/**
 * Branching point kind. A branching point can have 1-n incoming edges (transitions) and 1-n outgoing edges. Each
 * incoming and each outgoing edge must be connected with a single non branching element (step or transition).
 * 
 */
public enum BranchingPointKind {

    /**
     * Fork branching pointType. 1 incoming edge, 1-n outgoing edges. The incoming edge must connected with a
     * transition. The outgoing edges must be connected with non branching elements which are steps or groups.
     * 
     */
    FORK,
    
    /**
     * Join branching point type. 1-n incoming edges, 1 outgoing edge. The outgoing edge must connected with a
     * transition. The incoming edges must be connected with step or group elements.
     * 
     */
    JOIN

};
