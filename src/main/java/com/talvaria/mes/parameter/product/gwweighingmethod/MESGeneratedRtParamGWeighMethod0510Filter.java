/*
 * Builds filtered results as MESRtParamGWeighMethod0510 objects, with each constructor passing the
 * runtime definition name to the parent's protected constructor.
 */
package com.talvaria.mes.parameter.product.gwweighingmethod;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Applies the same RS_Method conditions as the base filter, but to the runtime definition
 * RS_RtParGWeighMethod0510.
 */
public abstract class MESGeneratedRtParamGWeighMethod0510Filter extends MESGeneratedParamGWeighMethod0510Filter 
{

  private static final long serialVersionUID = 1L;
  private static final String ATDEFINITION_NAME = "RS_RtParGWeighMethod0510";
  
  public MESGeneratedRtParamGWeighMethod0510Filter(Server server) 
  {
    super(server, "RS_RtParGWeighMethod0510");
  }
  
  /**
   * Takes its server from PCContext.getServerImpl() instead of a caller-supplied one.
   */
  public MESGeneratedRtParamGWeighMethod0510Filter() 
  {
    super(PCContext.getServerImpl(), "RS_RtParGWeighMethod0510");
  }

  @Override
  public List<MESParamGWeighMethod0510> getFilteredObjects() 
  {
    // The list keeps the inherited element type, MESParamGWeighMethod0510, but each object in it
    // is created as MESRtParamGWeighMethod0510.
    return MESATObject.getFilteredMESATObjectList(this, MESRtParamGWeighMethod0510.class);
  }
}
