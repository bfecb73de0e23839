package com.talvaria.mes.commons.parameter.uomdefinition;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * Generated PLMConnect implementation class for MATSY ATFilter 'RS_ParamUoMDefinition0100Filter'
 */
public abstract class MESGeneratedParamUoMDefinition0100Filter extends MESATObjectFilter
{
  // Serialization constants
  private static final long serialVersionUID = 1L;
  
  // Constants
  private static final String ATDEFINITION_NAME = "RS_ParamUoMDefinition0100";
  
  // Constructors
  public MESGeneratedParamUoMDefinition0100Filter(Server server)
  {
    super(server, ATDEFINITION_NAME);
  }
  
  public MESGeneratedParamUoMDefinition0100Filter()
  {
    // Without an explicit server, the server is taken from PCContext at construction time.
    super(PCContext.getServerImpl(), ATDEFINITION_NAME);
  }
  
  /**
   * Lets subclasses give their own AT name while keeping the RS_UoM conditions below.
   */
  protected MESGeneratedParamUoMDefinition0100Filter(Server server, String atDefinitionName)
  {
    super(server, atDefinitionName);
  }
  
  /**
   * Gets filtered result.
   *
   * @return the result of the filter operation.
   */
  public List<MESParamUoMDefinition0100> getFilteredObjects()
  {
    // The element class is fixed here; the runtime filter overrides this method to build
    // MESRtParamUoMDefinition0100.
    return MESATObject.getFilteredMESATObjectList(this, MESParamUoMDefinition0100.class);
  }
  
  /**
   * Adds the filter condition 'UoM == ?' to the filter.
   *
   * @return the filter
   */
  public MESGeneratedParamUoMDefinition0100Filter forUoMEqualTo(String UoM) throws DatasweepException
  {
    // The cast always holds: the filter returns itself, typed as the generated base. The other
    // conditions below rely on the same cast.
    return (MESGeneratedParamUoMDefinition0100Filter) forColumnNameEqualTo("RS_UoM", UoM);
  }
  
  /**
   * Adds the filter condition 'UoM != ?' to the filter.
   *
   * @return the filter
   */
  public MESGeneratedParamUoMDefinition0100Filter forUoMNotEqualTo(String UoM) throws DatasweepException
  {
    return (MESGeneratedParamUoMDefinition0100Filter) forColumnNameNotEqualTo("RS_UoM", UoM);
  }
  
  /**
   * Adds the filter condition 'UoM contains ?' to the filter.
   *
   * @return the filter
   */
  public MESGeneratedParamUoMDefinition0100Filter forUoMContaining(String UoM) throws DatasweepException
  {
    return (MESGeneratedParamUoMDefinition0100Filter) forColumnNameContaining("RS_UoM", UoM);
  }
  
  /**
   * Adds the filter condition 'UoM startsWith ?' to the filter.
   *
   * @return the filter
   */
  public MESGeneratedParamUoMDefinition0100Filter forUoMStartingWith(String UoM) throws DatasweepException
  {
    return (MESGeneratedParamUoMDefinition0100Filter) forColumnNameStartingWith("RS_UoM", UoM);
  }
  
}
