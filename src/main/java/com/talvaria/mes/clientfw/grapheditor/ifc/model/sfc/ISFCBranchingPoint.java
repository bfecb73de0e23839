package com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc;

/**
 * Combines a type (simultaneous or selection) with a kind (fork or join); the extra horizontal
 * space must never be negative.
 */
public interface ISFCBranchingPoint extends ISFCVertex {

    /**
     * Returns the type of the branching point
     * 
     * @return The type of the branching point.
     */
    public BranchingPointType getType();
    
    /**
     * Returns the kind of the branching point.
     * 
     * @return The kind of the branching point.
     */
    public BranchingPointKind getKind();
    
    /**
     * Returns the horizontal extra space of the branching point
     * 
     * @return The horizontal extra space of the branching point (must be greater or equal to 0)
     */
    public double getHorizontalExtraSpace();
}
