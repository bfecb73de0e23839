/*
 * Wraps one row of the "RS_ParamMVEdit0100" definition as a typed object with a measured value
 * column and a nullable Boolean editable column. Getters read "RS_Value" and "RS_ValueEditable"
 * from the inherited dgtATRow. Each setter reads the old value, writes the column, then fires a
 * property change through the inherited pcs. The save overrides only delegate to the superclass,
 * and Save is final so subclasses cannot change it.
 */
package com.talvaria.mes.commons.parameter.mveditable;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/** 
 * Generated class for Adaptetra Objecttype "RS_ParamMVEdit0100" - DO NOT CHANGE !
 */
public abstract class MESGeneratedParamMVEdit0100 extends BulkSaveableMESATObject  {
  /**
   * Subclasses bound to another definition override getATDefinitionName as well, because code in
   * this class reads this constant directly.
   */
  protected static final String ATDEFINITION_NAME = "RS_ParamMVEdit0100";
  
  public String getATDefinitionName() {
    return ATDEFINITION_NAME;
  }
  
  
  public MESGeneratedParamMVEdit0100(long objectId) {
    super(objectId);
  }
  
  public MESGeneratedParamMVEdit0100(MESGeneratedParamMVEdit0100 otherInstance) {
    super(otherInstance);
  }
  
  public MESGeneratedParamMVEdit0100(ATRow atRow) {
    super(atRow);
  }
  
  public MESGeneratedParamMVEdit0100() {
    super();
  }
  
  @Override
  protected void synchronizeAfterATRowRefresh() {
    super.synchronizeAfterATRowRefresh();
  }
  
  public com.datasweep.compatibility.client.MeasuredValue getValue() {
    // The cast assumes the column holds a MeasuredValue or null; any other type throws
    // ClassCastException.
    return (com.datasweep.compatibility.client.MeasuredValue) dgtATRow.getValue("RS_Value");
  }
  
  
  public void setValue(com.datasweep.compatibility.client.MeasuredValue value) {
    // The old value must be read before setValue, or the event would report the new value as both
    // old and new.
    com.datasweep.compatibility.client.MeasuredValue oldValue = this.getValue();
    dgtATRow.setValue("RS_Value", value);
    pcs.firePropertyChange("value", (Object)oldValue, (Object)value);
  }
  
  public java.lang.Boolean getValueEditable() {
    // May be null; MESParamMVEdit0100.isDefaultTareEditable treats null as false.
    return (java.lang.Boolean) dgtATRow.getValue("RS_ValueEditable");
  }
  
  
  public void setValueEditable(java.lang.Boolean valueEditable) {
    java.lang.Boolean oldValue = this.getValueEditable();
    dgtATRow.setValue("RS_ValueEditable", valueEditable);
    pcs.firePropertyChange("valueEditable", (Object)oldValue, (Object)valueEditable);
  }
  
  
  @Override
  public Response prepareATRowForSave(boolean isBulkSave) {
    return super.prepareATRowForSave(isBulkSave);
  }
  
  
  /**
   * The capitalised name Save comes from the superclass, so the naming-convention warning is
   * suppressed here.
   */
  @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
  @Override
  public final void Save(com.datasweep.compatibility.ui.Time timestamp, String comment, AccessPrivilege accessPriv) throws DatasweepException {
    super.Save(timestamp, comment, accessPriv);
  }
  
}
