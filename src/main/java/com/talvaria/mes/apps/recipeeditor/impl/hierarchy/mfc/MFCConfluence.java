/*
 * Represents a confluence node of the MFC graph, bound to one unit procedure and fixed at
 * construction as merged or not merged with product output, which decides its subtype.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.mfc;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCConfluence;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCNode;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IVertex;

public final class MFCConfluence extends AbstractMFCNode implements IMFCConfluence {
    private final IRecipeElement unitProcedure;
    private final boolean isMergedWithProductOutput;

    public MFCConfluence(String mfcId, IVertex nodeVertex, IRecipeElement nodeUnitProcedure, boolean isMergedWithProductOutput) {
        super(mfcId, nodeVertex);
        this.unitProcedure = nodeUnitProcedure;
        this.isMergedWithProductOutput = isMergedWithProductOutput;
    }

    @Override
    public IMFCNode.NodeType getType() {
        return IMFCNode.NodeType.CONFLUENCE;
    }

    @Override
    public IMFCNode.NodeSubType getSubType() {
        // The flag is final, so the subtype never changes over the node's lifetime.
        if (isMergedWithProductOutput())
            return IMFCNode.NodeSubType.CONFLUENCE_MERGED_WITH_PRODUCT_OUTPUT;
        else
            return IMFCNode.NodeSubType.CONFLUENCE_NORMAL;
    }

    @Override
    public IRecipeElement getUnitProcedure() {
        return unitProcedure;
    }

    @Override
    public boolean isMergedWithProductOutput() {
        return isMergedWithProductOutput;
    }

    /**
     * Builds the simple class name plus the unit procedure in angle brackets; unlike toString it
     * leaves out the MFC id.
     */
    public String getMarathonId() {
        return getClass().getSimpleName() + " <" + getUnitProcedure() + ">";
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " " + getMFCId() + " [" + getUnitProcedure() + "]";
    }
}
