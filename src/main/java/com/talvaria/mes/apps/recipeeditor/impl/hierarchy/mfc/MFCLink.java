package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.mfc;

import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCLink;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.ICell;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IEdge;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

/**
 * Default implementation of {@link IMFCLink}.
 */
public class MFCLink extends AbstractMFCElement implements IMFCLink
{
  /** The corresponding edge in the model graph. */
  private final IEdge graphEdge;

  /** The type of the link. */
  private final LinkType linkType;

  /** Source parameter / parameter to which the link belongs. */
  private final IMaterialParameter sourceParameter;

  /** Target parameter. */
  private final IMaterialParameter targetParameter;

  /**
   * Constructor.
   * 
   * @param id The ID of the link
   * @param edge The edge in the model graph
   * @param type Link type
   * @param srcParameter source parameter / parameter to which the link is attached
   * @param tgtParameter the target parameter
   * @throws IllegalArgumentException If edge is null or both parameters both have not the same material
   */
  public MFCLink(String id, IEdge edge, LinkType type, IMaterialParameter srcParameter, IMaterialParameter tgtParameter)
  {
    super(id);

    // Checked after super(id), so the base class is already built when this throws.
    if (edge == null)
    {
      throw new IllegalArgumentException("edge must not be null");
    }

    // Both parameters must be non-null because their materials are read here. Equal materials make
    // the source material valid for the whole link.
    if (!ObjectUtilsEx.areEqual(srcParameter.getMaterial(), tgtParameter.getMaterial()))
    {
      throw new IllegalArgumentException("source and target parameter must have same material");
    }

    this.graphEdge = edge;
    // The link type is stored as given, without a check.
    this.linkType = type;
    this.sourceParameter = srcParameter;
    this.targetParameter = tgtParameter;
  }

  @Override
  public IEdge getGraphEdge()
  {
    return graphEdge;
  }

  @Override
  public ICell getGraphCell()
  {
    return getGraphEdge();
  }

  @Override
  public LinkType getType()
  {
    return linkType;
  }

  @Override
  public IMaterialParameter getSourceParameter()
  {
    return sourceParameter;
  }
  
  @Override
  public IRecipeElement getSourceUnitProcedure()
  {
    // Derived from the parameter hierarchy on each call, so it follows later moves of the
    // parameter.
    return sourceParameter.getAncestorElementOnLevel(HierarchyLevel.UNIT_PROCEDURE);
  }

  @Override
  public IMaterialParameter getTargetParameter()
  {
    return targetParameter;
  }
  
  @Override
  public IRecipeElement getTargetUnitProcedure()
  {
    return targetParameter.getAncestorElementOnLevel(HierarchyLevel.UNIT_PROCEDURE);
  }

  @Override
  public Part getMaterial()
  {
    // The source material also stands for the target, since the constructor requires both to be
    // equal.
    return sourceParameter.getMaterial();
  }

  @Override
  public String toString()
  {
    // Only the target unit procedure is shown. The edge id comes last in parentheses.
    return getClass().getSimpleName() + " [" + linkType + "] " + getMFCId() + " [" +
      sourceParameter + " -> " + targetParameter + ", " +
      getTargetUnitProcedure() + "] (" + graphEdge.getId() + ")";
  }
}
