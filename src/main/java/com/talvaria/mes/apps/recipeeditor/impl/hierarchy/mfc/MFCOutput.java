package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.mfc;

import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCNode;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCOutput;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IVertex;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import org.apache.commons.lang3.StringUtils;

/**
 * An output node that corresponds to an output {@link IMaterialParameter}.
 */
public class MFCOutput extends AbstractMFCNode implements IMFCOutput {
    private final IMaterialParameter outputParameter;

    /**
     * Instantiates a new MFC output node.
     *
     * @param id the unique ID of this node. Must not be null.
     * @param vertex The corresponding vertex in the graph model.
     * @param outParameter The corresponding parameter. The {@link ParameterType.ParameterSubType} of the parameter should be OUT, otherwise an IllegalArgumentException is thrown. Must not be null.
     */
    public MFCOutput(String id, IVertex vertex, IMaterialParameter outParameter) {
        super(id, vertex);
        // Runs after the super call, which Java requires to come first. A null parameter fails
        // here when its sub-type is read.
        if (outParameter.getSubType() != ParameterType.ParameterSubType.OUT) {
            throw new IllegalArgumentException("outParameter must have sub type OUT");  //$NON-NLS-1$
        }
        this.outputParameter = outParameter;
    }

    @Override
    public IMFCNode.NodeType getType() {
        return IMFCNode.NodeType.OUTPUT;
    }

    @Override
    public IMFCNode.NodeSubType getSubType() {
        return IMFCNode.NodeSubType.OUT;
    }

    @Override
    public IMaterialParameter getMaterialOutputParameter() {
        return outputParameter;
    }

    @Override
    public IMaterialParameter getMainMaterialParameter() {
        return getMaterialOutputParameter();
    }

    @Override
    public IRecipeElement getUnitProcedure() {
        // The unit procedure is the parameter's ancestor on the UNIT_PROCEDURE level, not a value
        // stored in the node.
        return outputParameter.getAncestorElementOnLevel(HierarchyLevel.UNIT_PROCEDURE);
    }

    @Override
    public Part getMaterial() {
        return outputParameter.getMaterial();
    }

    @Override
    public String getMFCPosition() {
        return outputParameter.getMFCPosition();
    }

    /**
     * Format is "<class> <part number> (<MFC position>) [<usage name>] <<unit procedure name>>".
     * An empty position or usage name leaves empty brackets, as in "MFCOutput P1 () [] <UP1>". The
     * simple class name is taken at runtime, so a subclass shows its own name.
     */
    public String getMarathonId() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName()).append(" "); //$NON-NLS-1$
        sb.append(getMaterial().getPartNumber());
        sb.append(" ("); //$NON-NLS-1$
        if (!StringUtils.isEmpty(getMFCPosition())) {
            sb.append(getMFCPosition());
        }
        sb.append(")"); //$NON-NLS-1$
        sb.append(" ["); //$NON-NLS-1$
        if (!StringUtils.isEmpty(outputParameter.getUsageName())) {
            sb.append(outputParameter.getUsageName());
        }
        sb.append("]"); //$NON-NLS-1$
        sb.append(" <").append(getUnitProcedure().getName()).append(">"); //$NON-NLS-1$ //$NON-NLS-2$
        return sb.toString();
    }

    @Override
    public String toString() {
        // Unlike getMarathonId, this uses the unit procedure's own toString rather than its name.
        return getClass().getSimpleName() + " " + getMFCId() + ": " + getMaterial().getPartNumber()  //$NON-NLS-1$  //$NON-NLS-2$ //$NON-NLS-3$
                + "/" + getMaterial().getDescription() + " [" + getUnitProcedure() + "]"; //$NON-NLS-1$ //$NON-NLS-2$
    }
}
