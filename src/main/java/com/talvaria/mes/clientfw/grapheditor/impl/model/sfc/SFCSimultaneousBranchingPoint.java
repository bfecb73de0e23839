/*
 * Branching point whose type is always SIMULTANEOUS. Its kind and extra space are passed on
 * unchanged to the base class, which keeps them for the getters and for width fitting.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.model.sfc;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.BranchingPointKind;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.BranchingPointType;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCSimultaneousBranchingPoint;

/**
 * Representation of an S88 split in a parallel workflow.
 */
public class SFCSimultaneousBranchingPoint extends SFCBranchingPoint implements ISFCSimultaneousBranchingPoint {

    private static final long serialVersionUID = -6992259395006728586L;

    public SFCSimultaneousBranchingPoint(BranchingPointKind kind, double horizontalExtraSpace) {
        super(kind, horizontalExtraSpace);
    }

    @Override
    public BranchingPointType getType() {
        return BranchingPointType.SIMULTANEOUS;
    }

}
