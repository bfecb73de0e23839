package com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc;

import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

/**
 * Type of a branching point, separate from its kind: every branching point has a type and a kind
 * (FORK or JOIN).
 */
public enum BranchingPointType {

    /**
     * Simultaneous branching point type. 1 incoming edges <-> 1-n outgoing edges. The incoming edges must be connected
     * with steps or groups. The outgoing edges must be connected with steps or groups.
     * 
     */
    SIMULTANEOUS,
    
    /**
     * Selection branching point type. 1 incoming edges <-> n outgoing edges. The incoming edge may be connected with
     * a step/group or a transition. If there are multiple incoming edges then all incoming edges must be connected with
     * steps or groups. The outgoing edges must be connected with steps/groups or transitions.
     * 
     */
    SELECTION;

    /**
     * The exact spelling comes from StringUtilsEx.toCamelCase applied to the constant name.
     */
    public String nameCamelCase() {
        return StringUtilsEx.toCamelCase(name());
    }

}
