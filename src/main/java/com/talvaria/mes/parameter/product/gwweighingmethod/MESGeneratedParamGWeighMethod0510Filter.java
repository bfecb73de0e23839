/*
 * Builds queries over rows of the RS_ParamGWeighMethod0510 AT definition and turns the matching
 * rows into MESParamGWeighMethod0510 objects. Each condition on the RS_Method column is added
 * through the inherited column methods. The no-argument constructor takes its server from
 * PCContext, and the protected constructor lets a subclass query under another definition name.
 */
package com.talvaria.mes.parameter.product.gwweighingmethod;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

public abstract class MESGeneratedParamGWeighMethod0510Filter extends MESATObjectFilter 
{
  private static final long serialVersionUID = 1L;
  
  private static final String ATDEFINITION_NAME = "RS_ParamGWeighMethod0510";
  
  public MESGeneratedParamGWeighMethod0510Filter(Server server) 
  {
    super(server, "RS_ParamGWeighMethod0510");
  }

  public MESGeneratedParamGWeighMethod0510Filter() 
  {
    super(PCContext.getServerImpl(), "RS_ParamGWeighMethod0510");
  }
  
  protected MESGeneratedParamGWeighMethod0510Filter(Server server, String atDefinitionName)
  {
    super(server, atDefinitionName);
  }
  
  /**
   * The element class is always MESParamGWeighMethod0510, whatever definition name the filter was
   * built with.
   */
  public List<MESParamGWeighMethod0510> getFilteredObjects() 
  {
    return MESATObject.getFilteredMESATObjectList(this, MESParamGWeighMethod0510.class);
  }

  
  
  /**
   * The inherited result is cast back to this filter type, so further conditions can be called on
   * it before getFilteredObjects.
   */
  public MESGeneratedParamGWeighMethod0510Filter forMethodEqualTo(final Long method) throws DatasweepException {
    return (MESGeneratedParamGWeighMethod0510Filter) forColumnNameEqualTo("RS_Method", method);
  }
  
  public MESGeneratedParamGWeighMethod0510Filter forMethodNotEqualTo(final Long method) throws DatasweepException {
    return (MESGeneratedParamGWeighMethod0510Filter) forColumnNameNotEqualTo("RS_Method", method);
  }
  
}
