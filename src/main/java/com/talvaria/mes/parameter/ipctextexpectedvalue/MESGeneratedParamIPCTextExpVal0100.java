package com.talvaria.mes.parameter.ipctextexpectedvalue;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * Base of the parameter object stored under the "RS_ParamIPCTextExpVal0100" definition. Each
 * setter fires a property change that carries both the old and the new value.
 */
public abstract class MESGeneratedParamIPCTextExpVal0100 extends BulkSaveableMESATObject {

  /**
   * Stores the definition name
   */
  protected static final String ATDEFINITION_NAME = "RS_ParamIPCTextExpVal0100";

  /**
   * Subclasses override this to store the same attributes under another definition. Filters for
   * that definition must use the same name.
   */
  @Override
  public String getATDefinitionName() {
    return ATDEFINITION_NAME;
  }

  /**
   * Constructor for subclasses
   * 
   * @param key generic key
   */
  public MESGeneratedParamIPCTextExpVal0100(final long key) {
    super(key);
  }

  /**
   * Copy constructor for subclasses
   * 
   * @param other Instance to copy from
   */
  public MESGeneratedParamIPCTextExpVal0100(final MESGeneratedParamIPCTextExpVal0100 other) {
    super(other);
  }

  /**
   * Constructor with a ATRow for subclasses
   * 
   * @param baseATRow ATRow
   */
  public MESGeneratedParamIPCTextExpVal0100(final ATRow baseATRow) {
    super(baseATRow);
  }

  /**
   * Constructor for subclasses
   */
  public MESGeneratedParamIPCTextExpVal0100() {
    super();
  }

  @Override
  protected void synchronizeAfterATRowRefresh() {
    super.synchronizeAfterATRowRefresh();
  }

  /**
   * @return the "RS_ReferenceValue" attribute
   */
  public String getReferenceValue() {

    return (String) dgtATRow.getValue("RS_ReferenceValue");
  }

  /**
   * sets the "RS_ReferenceValue" attribute
   * 
   * @param referenceValue new value
   */
  public void setReferenceValue(final String referenceValue) {

    // The old value is read before the write so the event carries the previous value. This goes
    // through the overridable getter, so subclasses that turn null into "" report "" as the old
    // value.
    final String oldReferenceValue = getReferenceValue();
    dgtATRow.setValue("RS_ReferenceValue", referenceValue);
    pcs.firePropertyChange("referenceValue", oldReferenceValue, referenceValue);
  }

  /**
   * @return the "RS_DefaultValue" attribute
   */
  public String getDefaultValue() {
    return (String) dgtATRow.getValue("RS_DefaultValue");
  }

  /**
   * sets the "RS_DefaultValue" attribute
   * 
   * @param defaultValue new value
   */
  public void setDefaultValue(final String defaultValue) {
    final String oldDefaultValue = getDefaultValue();
    dgtATRow.setValue("RS_DefaultValue", defaultValue);
    pcs.firePropertyChange("defaultValue", oldDefaultValue, defaultValue);
  }

  /**
   * @return the "RS_ValueEditable" attribute
   */
  public Boolean getValueEditable() {
    // This is null while the attribute is unset.
    return (Boolean) dgtATRow.getValue("RS_ValueEditable");
  }

  /**
   * sets the "RS_ValueEditable" attribute
   * 
   * @param valueEditable new value
   */
  public void setValueEditable(final Boolean valueEditable) {
    final Boolean oldValueEditable = getValueEditable();
    dgtATRow.setValue("RS_ValueEditable", valueEditable);
    pcs.firePropertyChange("valueEditable", oldValueEditable, valueEditable);
  }

  @Override
  public Response prepareATRowForSave(boolean isBulkSave) {
    return super.prepareATRowForSave(isBulkSave);
  }

  /**
   * The method is final, and its name is fixed by the superclass, which is why the naming warning
   * is suppressed.
   */
  @SuppressFBWarnings(value = {"NM_METHOD_NAMING_CONVENTION"}, justification = "super class")
  @Override
  public final void Save(final Time timestamp, final String comment,
      final AccessPrivilege accessPrivilege) throws DatasweepException {
    super.Save(timestamp, comment, accessPrivilege);
  }
}
