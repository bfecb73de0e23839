package com.talvaria.mes.parameter.getbooleanproperty;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Code generated - manual changes will be overwritten 
 */
public abstract class MESGeneratedRtParamGetBoolProp0200Filter extends MESGeneratedParamGetBoolProp0200Filter
{

  private static final long serialVersionUID = 1L;
  /**
   * Differs from the parent's AT name. The inherited property filters still query the column
   * "RS_Property" on this AT.
   */
  private static final String ATDEFINITION_NAME = "RS_RtParGetBoolProp0200";

  /**
   * Constructor
   *
   * Create a query that returns objects of AT "RS_RtParGetBoolProp0200"
   */
  public MESGeneratedRtParamGetBoolProp0200Filter(Server server)
  {
    super(server, ATDEFINITION_NAME);
  }

  /**
   * Constructor with default server use.
   */
  public MESGeneratedRtParamGetBoolProp0200Filter()
  {
    super(PCContext.getServerImpl(), ATDEFINITION_NAME);
  }

  @Override
  public List<MESParamGetBoolProp0200> getFilteredObjects()
  {
    return MESATObject.getFilteredMESATObjectList(this, MESRtParamGetBoolProp0200.class);
  }
}
