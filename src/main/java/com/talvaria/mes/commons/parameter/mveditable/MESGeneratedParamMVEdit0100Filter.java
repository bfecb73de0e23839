/*
 * Builds queries over rows of the "RS_ParamMVEdit0100" definition and turns the matching rows into
 * typed objects. Each condition adds an equal or not-equal test on the value or editable column
 * and returns this filter, so calls chain before getFilteredObjects runs the query and wraps every
 * row. The protected constructor lets subclasses reuse the same conditions against another
 * definition name, as the runtime filter does.
 */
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
    // The server is taken from PCContext at construction, so that context must already be set up.
    super(PCContext.getServerImpl(), ATDEFINITION_NAME );
  }
  
  protected MESGeneratedParamMVEdit0100Filter(Server server, String atDefinitionName) {
    super(server, atDefinitionName );
  }
  
  /**
   * Rows are wrapped as MESParamMVEdit0100; the runtime filter overrides this to build
   * MESRtParamMVEdit0100.
   */
  @SuppressWarnings("unchecked")
  public List<MESParamMVEdit0100> getFilteredObjects() {
    // Each matched row is wrapped as MESParamMVEdit0100; a subclass overrides this to choose
    // another wrapper class.
    return MESATObject.getFilteredMESATObjectList(this, MESParamMVEdit0100.class);
  }
  

  /**
   * Each condition returns this filter as MESGeneratedParamMVEdit0100Filter so conditions can be
   * chained, on runtime filters too.
   */
  public MESGeneratedParamMVEdit0100Filter forValueEqualTo(com.datasweep.compatibility.client.MeasuredValue value) throws DatasweepException {
    // The cast holds only while forColumnNameEqualTo returns this same filter; any other filter
    // object would fail the cast.
    return (MESGeneratedParamMVEdit0100Filter) this.forColumnNameEqualTo("RS_Value", value);
  }
  
  public MESGeneratedParamMVEdit0100Filter forValueNotEqualTo(com.datasweep.compatibility.client.MeasuredValue value) throws DatasweepException {
    return (MESGeneratedParamMVEdit0100Filter) this.forColumnNameNotEqualTo("RS_Value", value);
  }
  
  public MESGeneratedParamMVEdit0100Filter forValueEditableEqualTo(java.lang.Boolean valueEditable) throws DatasweepException {
    // A null Boolean is passed on unchanged, so how null rows match is decided by
    // forColumnNameEqualTo.
    return (MESGeneratedParamMVEdit0100Filter) this.forColumnNameEqualTo("RS_ValueEditable", valueEditable);
  }
  
  public MESGeneratedParamMVEdit0100Filter forValueEditableNotEqualTo(java.lang.Boolean valueEditable) throws DatasweepException {
    return (MESGeneratedParamMVEdit0100Filter) this.forColumnNameNotEqualTo("RS_ValueEditable", valueEditable);
  }
  
  
}
