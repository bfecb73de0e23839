package com.talvaria.mes.parameter.ipcvaluerangeconfiguration;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * MESGeneratedParamIPCRangeConf0100 is the generated base class for the parameter
 * IPC range configuration.
 */
public abstract class MESGeneratedParamIPCRangeConf0100 extends BulkSaveableMESATObject {

  /**
   * Name of the Advanced Type Definition this class is mapped to
   */
  protected static final String ATDEFINITION_NAME = "RS_ParamIPCRangeConf0100";

  /**
   * Returns the name of the Advanced Type Definition this class is mapped to.
   * @return the AT definition name
   */
  public String getATDefinitionName() {
    // The runtime subclass overrides this method, so code needing the mapped definition must call
    // it rather than read the constant, which names only the design-time definition.
    return ATDEFINITION_NAME;
  }

  /**
   * The constructor calls the inherited method super(key) to construct an existing object
   * with the given key.
   * @param key The primary key of the object to create.
   */
  public MESGeneratedParamIPCRangeConf0100(long key) {
    super(key);
  }

  /**
   * The constructor calls the inherited method super(originalMESGeneratedParamIPCRangeConf0100) to copy an
   * existing object.
   * @param originalMESGeneratedParamIPCRangeConf0100 The object to copy.
   */
  public MESGeneratedParamIPCRangeConf0100(MESGeneratedParamIPCRangeConf0100 originalMESGeneratedParamIPCRangeConf0100) {
    super(originalMESGeneratedParamIPCRangeConf0100);
  }

  /**
   * The constructor calls the inherited method super(baseATRow) to construct an object,
   * based on the data in the given baseATRow.
   * @param baseATRow The ATRow used to initialize the object.
   */
  public MESGeneratedParamIPCRangeConf0100(ATRow baseATRow) {
    super(baseATRow);
  }

  /**
   * The default constructor calls the super.
   */
  public MESGeneratedParamIPCRangeConf0100() {
    super();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void synchronizeAfterATRowRefresh() {
    super.synchronizeAfterATRowRefresh();
  }

  /**
   * Returns the value of the persistent property enabled
   * of the Parameter IPC Range Configuration.
   */
  public Boolean getEnabled() {
    // This getter applies no default, so an unset column comes back as null. Only the concrete
    // subclass supplies defaults, and only for showInExecution and riskAssessment.
    return (Boolean) dgtATRow.getValue("RS_Enabled");
  }

  /**
   * Sets the value of the persistent property enabled
   * of the Parameter IPC Range Configuration.
   * @param value The new value for the property.
   */
  public void setEnabled(Boolean value) {
    // The old value is read before the write so listeners receive both values. The event uses the
    // bean name "enabled", not the column name "RS_Enabled".
    Boolean oldValue = getEnabled();
    dgtATRow.setValue("RS_Enabled", value);
    pcs.firePropertyChange("enabled", oldValue, value);
  }

  /**
   * Returns the value of the persistent property lowerLimitName
   * of the Parameter IPC Range Configuration.
   */
  public String getLowerLimitName() {
    return (String) dgtATRow.getValue("RS_LowerLimitName");
  }

  /**
   * Sets the value of the persistent property lowerLimitName
   * of the Parameter IPC Range Configuration.
   * @param value The new value for the property.
   */
  public void setLowerLimitName(String value) {
    String oldValue = getLowerLimitName();
    dgtATRow.setValue("RS_LowerLimitName", value);
    pcs.firePropertyChange("lowerLimitName", oldValue, value);
  }

  /**
   * Returns the value of the persistent property upperLimitName
   * of the Parameter IPC Range Configuration.
   */
  public String getUpperLimitName() {
    return (String) dgtATRow.getValue("RS_UpperLimitName");
  }

  /**
   * Sets the value of the persistent property upperLimitName
   * of the Parameter IPC Range Configuration.
   * @param value The new value for the property.
   */
  public void setUpperLimitName(String value) {
    String oldValue = getUpperLimitName();
    dgtATRow.setValue("RS_UpperLimitName", value);
    pcs.firePropertyChange("upperLimitName", oldValue, value);
  }

  /**
   * Returns the value of the persistent property showInExecution
   * of the Parameter IPC Range Configuration.
   */
  public Boolean getShowInExecution() {
    return (Boolean) dgtATRow.getValue("RS_ShowInExecution");
  }

  /**
   * Sets the value of the persistent property showInExecution
   * of the Parameter IPC Range Configuration.
   * @param value The new value for the property.
   */
  public void setShowInExecution(Boolean value) {
    // getShowInExecution is overridden in MESParamIPCRangeConf0100, so there the old value
    // reported for an empty column is FALSE, not null.
    Boolean oldValue = getShowInExecution();
    dgtATRow.setValue("RS_ShowInExecution", value);
    pcs.firePropertyChange("showInExecution", oldValue, value);
  }

  /**
   * Returns the value of the persistent property message
   * of the Parameter IPC Range Configuration.
   */
  public String getMessage() {
    return (String) dgtATRow.getValue("RS_Message");
  }

  /**
   * Sets the value of the persistent property message
   * of the Parameter IPC Range Configuration.
   * @param value The new value for the property.
   */
  public void setMessage(String value) {
    String oldValue = getMessage();
    dgtATRow.setValue("RS_Message", value);
    pcs.firePropertyChange("message", oldValue, value);
  }

  /**
   * Returns the choiceListValue of the persistent property riskAssessment
   * of the Parameter IPC Range Configuration.
   */
  public Long getRiskAssessment() {
    // Holds the choice-list value of the element, not its localized text.
    return (Long) dgtATRow.getValue("RS_RiskAssessment");
  }

  /**
   * Sets the choiceListValue of the persistent property riskAssessment.
   * of the Parameter IPC Range Configuration.
   * @param value The new value to set as choiceListValue for the property.
   */
  public void setRiskAssessment(Long value) {
    // The getter is overridden in MESParamIPCRangeConf0100, so there an empty column is reported
    // as the "high" default in the event's old value.
    Long oldValue = getRiskAssessment();
    dgtATRow.setValue("RS_RiskAssessment", value);
    pcs.firePropertyChange("riskAssessment", oldValue, value);
  }

  /**
   * Prepares the ATRow of this object for saving; delegates to the super class.
   * @param bulkSave turn on bulksave option
   */
  @Override
  public Response prepareATRowForSave(boolean bulkSave) {
    return super.prepareATRowForSave(bulkSave);
  }

  /**
   * Generated final call-super method for method "Save".
   */
  @Override
  @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
  public final void Save(Time trxTimestamp, String comment, AccessPrivilege accessPrivilege) throws DatasweepException {
    // The method is final so subclasses cannot alter the save path. The capitalised name must
    // match the inherited method, which is why the naming warning is suppressed.
    super.Save(trxTimestamp, comment, accessPrivilege);
  }
}
