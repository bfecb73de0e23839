/*
 * Wraps one material parameter of sub type IN, attached to a graph vertex, as an input node. The
 * constructor rejects any other sub type. Material, planned quantity, position and unit procedure
 * are all read from that parameter on each call. Type and sub type are fixed as INPUT and IN, and
 * the same parameter also serves as the main material parameter.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.mfc;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCInput;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCNode;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IVertex;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import org.apache.commons.lang3.StringUtils;

/**
 * An implementation of {@link IMFCInput}.
 */
public class MFCInput extends AbstractMFCNode implements IMFCInput
{
  private final IMaterialParameter inputParameter;

  public MFCInput(String id, IVertex vertex,
    IMaterialParameter inParameter)
  {
    super(id, vertex);

    // inParameter must not be null, since getSubType is called on it before any check. The base
    // constructor has already run by this point, so the half-built node is simply discarded when
    // the exception is thrown.
    if (inParameter.getSubType() != ParameterType.ParameterSubType.IN)
    {
      throw new IllegalArgumentException(
        "inParameter must have sub type IN");
    }
    this.inputParameter = inParameter;
  }

  @Override
  public IMFCNode.NodeType getType()
  {
    return IMFCNode.NodeType.INPUT;
  }

  @Override
  public IMFCNode.NodeSubType getSubType()
  {
    return IMFCNode.NodeSubType.IN;
  }

  @Override
  public IMaterialParameter getMaterialInputParameter()
  {
    return inputParameter;
  }
  
  @Override
  public IMaterialParameter getMainMaterialParameter()
  {
    return getMaterialInputParameter();
  }
  
  @Override
  public IRecipeElement getUnitProcedure()
  {
    // The unit procedure is not stored in the node; it is looked up from the parameter's ancestors
    // at the UNIT_PROCEDURE level on each call.
    return inputParameter.getAncestorElementOnLevel(HierarchyLevel.UNIT_PROCEDURE);
  }
  
  @Override
  public Part getMaterial()
  {
    return inputParameter.getMaterial();
  }

  @Override
  public MeasuredValue getPlannedQuantity()
  {
    return inputParameter.getPlannedQuantity();
  }

  @Override
  public String getMFCPosition()
  {
    return inputParameter.getMFCPosition();
  }

  /**
   * Example: part "P1", position "A", usage "U" and unit procedure "UP1" give "MFCInput P1 (A) [U]
   * <UP1>". A null or empty position or usage leaves "()" or "[]".
   */
  public String getMarathonId()
  {
    StringBuilder result = new StringBuilder();
    result.append(getClass().getSimpleName()).append(" ");
    result.append(getMaterial().getPartNumber());

    result.append(" (");
    if (!StringUtils.isEmpty(inputParameter.getMFCPosition()))
    {
      result.append(inputParameter.getMFCPosition());
    }
    result.append(")");

    result.append(" [");
    if (!StringUtils.isEmpty(inputParameter.getUsageName()))
    {
      result.append(inputParameter.getUsageName());
    }
    result.append("]");
    
    result.append(" <").append(getUnitProcedure().getName()).append(">");
    return result.toString();
  }

  @Override
  public String toString()
  {
    // Unlike getMarathonId, this includes the MFC id and appends the position unchecked, so a null
    // position prints as "null".
    return getClass().getSimpleName() + " " + getMFCId() + ": " +
      getMaterial().getPartNumber() + "/" + getMFCPosition() +
      " [" + getUnitProcedure() + "]";
  }
}
