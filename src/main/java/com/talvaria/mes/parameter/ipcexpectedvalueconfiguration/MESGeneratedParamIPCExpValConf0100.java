/*
 * Typed wrapper over one row of the RS_ParamIPCExpValConf0100 definition, held in the inherited
 * dgtATRow. Each getter reads a column by name and casts it, so it may return null. Each setter
 * reads the old value through its getter, writes the column, then fires a property change under
 * the bean property name rather than the column name. Saving and pre-save preparation go straight
 * to BulkSaveableMESATObject.
 */
package com.talvaria.mes.parameter.ipcexpectedvalueconfiguration;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/** Generated class for [RS_ParamIPCExpValConf0100]. PLEASE DO NOT CHANGE MANUALLY! **/
public abstract class MESGeneratedParamIPCExpValConf0100 extends BulkSaveableMESATObject {
   
  /**
   * Returned by getATDefinitionName; subclasses that hide this field must also override that
   * method, since the inherited method reads this class's field.
   */
  protected static final String ATDEFINITION_NAME = "RS_ParamIPCExpValConf0100";

  public String getATDefinitionName() {
    return ATDEFINITION_NAME;
  }

  public MESGeneratedParamIPCExpValConf0100(long pkValue) {
    super(pkValue);
  }
  
  public MESGeneratedParamIPCExpValConf0100(MESGeneratedParamIPCExpValConf0100 object) {
    super(object);
  }

  public MESGeneratedParamIPCExpValConf0100(ATRow baseATRow) {
    super(baseATRow);
  }

  public MESGeneratedParamIPCExpValConf0100() {
    super();
  }

  @Override
  protected void synchronizeAfterATRowRefresh() {
    super.synchronizeAfterATRowRefresh();
  }

  public Boolean getEnabled() {
    // The column must hold a Boolean or null; a value of any other type makes this cast throw
    // ClassCastException.
    return (Boolean) this.dgtATRow.getValue("RS_Enabled");
  }

  public void setEnabled(Boolean newValue) {
    Boolean oldValue = this.getEnabled();
    dgtATRow.setValue("RS_Enabled", newValue);
    this.pcs.firePropertyChange("enabled", oldValue, newValue);
  }

  public String getExpectedValueName() {
    return (String) this.dgtATRow.getValue("RS_ExpectedValueName");
  }

  public void setExpectedValueName(String newValue) {
    String oldValue = this.getExpectedValueName();
    dgtATRow.setValue("RS_ExpectedValueName", newValue);
    this.pcs.firePropertyChange("expectedValueName", oldValue, newValue);
  }

  public Boolean getShowInExecution() {
    return (Boolean) this.dgtATRow.getValue("RS_ShowInExecution");
  }

  public void setShowInExecution(Boolean newValue) {
    // The old value comes from the overriding getter where one exists, so in
    // MESParamIPCExpValConf0100 a stored null is reported to listeners as FALSE.
    Boolean oldValue = this.getShowInExecution();
    dgtATRow.setValue("RS_ShowInExecution", newValue);
    this.pcs.firePropertyChange("showInExecution", oldValue, newValue);
  }

  public String getMessage() {
    return (String) this.dgtATRow.getValue("RS_Message");
  }

  public void setMessage(String newValue) {
    String oldValue = this.getMessage();
    dgtATRow.setValue("RS_Message", newValue);
    this.pcs.firePropertyChange("message", oldValue, newValue);
  }

  public Long getRiskAssessment() {
    return (Long) this.dgtATRow.getValue("RS_RiskAssessment");
  }

  public void setRiskAssessment(Long newValue) {
    // In MESParamIPCExpValConf0100 the getter replaces a stored null with the high risk class
    // default, so listeners get that default as the old value, not null.
    Long oldValue = this.getRiskAssessment();
    dgtATRow.setValue("RS_RiskAssessment", newValue);
    this.pcs.firePropertyChange("riskAssessment", oldValue, newValue);
  }

  @Override
  public Response prepareATRowForSave(boolean isBulkSave) {
    return super.prepareATRowForSave(isBulkSave);
  }

  /**
   * Saves the current object to the database.
   *
   * @param date         The current date/time.
   * @param comment      The comment.
   * @param privilegeObj The access privilege the user has for this object.
   * @throws DatasweepException If an error occurs while saving to the database.
   */
  @SuppressFBWarnings(
      value = "NM_METHOD_NAMING_CONVENTION",
      justification = "super class"
  )
  @Override
  public final void Save(Time date, String comment, AccessPrivilege privilegeObj) throws DatasweepException {
    // Declared final, so no subclass can change how saving works; it only delegates to the
    // superclass.
    super.Save(date, comment, privilegeObj);
  }

}
