package com.talvaria.mes.commons.parameter.mveditable;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * Generated class for ATFilter "RS_ParamMVEdit0100" - DO NOT CHANGE !
 */
public abstract class MESGeneratedParamMVEdit0100Filter extends MESATObjectFilter {
  private static final long serialVersionUID = 1L;
  
  private static final String ATDEFINITION_NAME = "RS_ParamMVEdit0100";
  
  public MESGeneratedParamMVEdit0100Filter(Server server) {
    super(server, ATDEFINITION_NAME );
  }
  
  public MESGeneratedParamMVEdit0100Filter() {
    super(PCContext.getServerImpl(), ATDEFINITION_NAME );
  }
  
  /**
   * Lets a subclass reuse the column queries below against another AT definition, as
   * MESGeneratedRtParamMVEdit0100Filter does.
   */
  protected MESGeneratedParamMVEdit0100Filter(Server server, String atDefinitionName) {
    super(server, atDefinitionName );
  }
  
  /**
   * Rows are wrapped as MESParamMVEdit0100 whatever AT definition this filter was built with.
   */
  @SuppressWarnings("unchecked")
  public List<MESParamMVEdit0100> getFilteredObjects() {
    return MESATObject.getFilteredMESATObjectList(this, MESParamMVEdit0100.class);
  }
  

  /**
   * Each condition returns the filter cast to MESParamMVEdit0100Filter so conditions can be
   * chained.
   */
  public MESParamMVEdit0100Filter forValueEqualTo(com.datasweep.compatibility.client.MeasuredValue value) throws DatasweepException {
    return (MESParamMVEdit0100Filter) this.forColumnNameEqualTo("RS_Value", value);
  }
  
  public MESParamMVEdit0100Filter forValueNotEqualTo(com.datasweep.compatibility.client.MeasuredValue value) throws DatasweepException {
    return (MESParamMVEdit0100Filter) this.forColumnNameNotEqualTo("RS_Value", value);
  }
  
  /**
   * Filters on the stored Boolean, so rows whose RS_ValueEditable is null are not matched by
   * either true or false.
   */
  public MESParamMVEdit0100Filter forValueEditableEqualTo(java.lang.Boolean valueEditable) throws DatasweepException {
    return (MESParamMVEdit0100Filter) this.forColumnNameEqualTo("RS_ValueEditable", valueEditable);
  }
  
  public MESParamMVEdit0100Filter forValueEditableNotEqualTo(java.lang.Boolean valueEditable) throws DatasweepException {
    return (MESParamMVEdit0100Filter) this.forColumnNameNotEqualTo("RS_ValueEditable", valueEditable);
  }
  
  
}
