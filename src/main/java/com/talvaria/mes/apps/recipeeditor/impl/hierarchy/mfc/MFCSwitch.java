/*
 * Represents an MFC switch node tied to one material parameter. Its node type is always SWITCH,
 * while its subtype, unit procedure and material are read from that parameter on every call, so
 * they follow later edits to the parameter. Besides the interface getters, it builds a readable
 * identifier string and a toString.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.mfc;

import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCNode;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCSwitch;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IVertex;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import org.apache.commons.lang3.StringUtils;

public class MFCSwitch extends AbstractMFCNode implements IMFCSwitch
{
    private final IMaterialParameter mainParameter;

    
    public MFCSwitch(String mfcId, IVertex graphBuilderVertex, IMaterialParameter correspondingParameter)
    {
        super(mfcId, graphBuilderVertex);
        mainParameter = correspondingParameter;
    }

    
    @Override
    public IMFCNode.NodeType getType()
    {
        return IMFCNode.NodeType.SWITCH;
    }

    
    @Override
    public IMFCNode.NodeSubType getSubType()
    {
        // Derived from the parameter's subtype on every call rather than stored.
        return getCorrespondingNodeSubType(getMainMaterialParameter());
    }

        
    @Override
    public IMaterialParameter getMainMaterialParameter()
    {
        return mainParameter;
    }

    
    @Override
    public IRecipeElement getUnitProcedure()
    {
        // Resolved as the parameter's ancestor on UNIT_PROCEDURE level each time it is asked for;
        // the node keeps no reference of its own.
        return getMainMaterialParameter().getAncestorElementOnLevel(HierarchyLevel.UNIT_PROCEDURE);
    }
    
    
    @Override
    public Part getMaterial()
    {
        return getMainMaterialParameter().getMaterial();
    }

    
    /**
     * Example for this class: material part number P1, MFC position A2, usage name Feed and unit
     * procedure UP1 give "MFCSwitch P1 (A2) [Feed] <UP1>". An empty or null position or usage name
     * leaves empty brackets such as "()". The material and the unit procedure must both be
     * present.
     */
    public String getMarathonId()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName()).append(" ").append(getMaterial().getPartNumber());
        String mfcPosition = getMainMaterialParameter().getMFCPosition();
        sb.append(" (");
        
        if (!StringUtils.isEmpty(mfcPosition))
        {
            sb.append(mfcPosition);
        }
        
        sb.append(")");
        
        String usageName = getMainMaterialParameter().getUsageName();
        sb.append(" [");
        
        if (!StringUtils.isEmpty(usageName))
        {
            sb.append(usageName);
        }
        
        sb.append("]");

        sb.append(" <").append(getUnitProcedure().getName()).append(">");
        return sb.toString();
    }

    
    public static IMFCNode.NodeSubType getCorrespondingNodeSubType(IMaterialParameter materialParameter)
    {
        // Only the IN parameter subtype maps to IN; every other subtype, null included, maps to
        // OUT.
        return (materialParameter.getSubType() == ParameterType.ParameterSubType.IN) ? IMFCNode.NodeSubType.IN : IMFCNode.NodeSubType.OUT; 
    }

    
    @Override
    public String toString()
    {
        return getClass().getSimpleName() + " [" + getSubType() + "] " + getMFCId() + " [" + mainParameter + ", " + getUnitProcedure() + "]";
    }
}
