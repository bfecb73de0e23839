/*
 * Branching point whose type is always SELECTION. Its kind and extra space are passed on unchanged
 * to the base class, which keeps them for the getters and for width fitting.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.model.sfc;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.BranchingPointKind;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.BranchingPointType;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCSelectionBranchingPoint;

/**
 * Representation of an S88 split in a sequential workflow.
 */
public class SFCSelectionBranchingPoint extends SFCBranchingPoint implements ISFCSelectionBranchingPoint  {

    private static final long serialVersionUID = -6585570978894887324L;

    public SFCSelectionBranchingPoint(BranchingPointKind kind, double horizontalExtraSpace) {
        super(kind, horizontalExtraSpace);
    }

    @Override
    public BranchingPointType getType() {
        return BranchingPointType.SELECTION;
    }
}
