/*
 * Abstract vertex base for branching points. It stores a kind and a horizontal extra space, both
 * set once in the constructor, and exposes them through getters, while each subclass supplies the
 * branching type.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.model.sfc;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.BranchingPointKind;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.BranchingPointType;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCBranchingPoint;

/**
 * This {@link ISFCBranchingPoint} is the base implementation used by {@link SFCSelectionBranchingPoint} and
 * {@link SFCSimultaneousBranchingPoint}.
 */
public abstract class SFCBranchingPoint extends SFCVertex implements ISFCBranchingPoint {
    
    private static final long serialVersionUID = -2689971463391254406L;
    
    private BranchingPointKind kind;

    /**
     * Margin added on both sides of the branching point's x span when SFCGraphModel fits its width
     * to its edges.
     */
    private double horizontalExtraSpace;

    public SFCBranchingPoint(BranchingPointKind kind, double horizontalExtraSpace) {
        this.kind = kind;
        this.horizontalExtraSpace = horizontalExtraSpace;
    }

    @Override
    public abstract BranchingPointType getType();

    @Override
    public BranchingPointKind getKind() {
        return kind;
    }

    @Override
    public double getHorizontalExtraSpace() {
        return horizontalExtraSpace;
    }
}
