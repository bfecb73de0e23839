/*
 * Narrows the inherited filter to runtime rows: each constructor passes this class's definition
 * name through the protected parent constructor, so the inherited RS_Property, RS_Value and
 * RS_Source conditions query that definition instead, and getFilteredObjects wraps matches as
 * MESRtParamSetBoolProp0200.
 */
package com.talvaria.mes.parameter.setbooleanproperty;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

// ________________ Generated code ________________________
public abstract class MESGeneratedRtParamSetBoolProp0200Filter extends MESGeneratedParamSetBoolProp0200Filter
{

  private static final long serialVersionUID = 1L;
  /**
   * Runtime rows use their own definition and reuse every inherited column condition.
   */
  private static final String ATDEFINITION_NAME = "RS_RtParSetBoolProp0200";

  public MESGeneratedRtParamSetBoolProp0200Filter(Server dgtServerObj)
  {
    super(dgtServerObj, ATDEFINITION_NAME);
  }

  public MESGeneratedRtParamSetBoolProp0200Filter()
  {
    // Takes the server from PCContext.
    super(PCContext.getServerImpl(), ATDEFINITION_NAME);
  }

  @Override
  public List<MESParamSetBoolProp0200> getFilteredObjects()
  {
    // Without this override the parent would wrap runtime rows as MESParamSetBoolProp0200; the
    // declared list type stays the same.
    return MESATObject.getFilteredMESATObjectList(this, MESRtParamSetBoolProp0200.class);
  }
}
