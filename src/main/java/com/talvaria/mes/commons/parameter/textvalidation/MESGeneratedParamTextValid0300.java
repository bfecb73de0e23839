package com.talvaria.mes.commons.parameter.textvalidation;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

/**
 * Generated Business object class for RS_ParamTextValid0300.
 *
 * <br>
 * Provide custom logic by adding code to the subclass 'MESParamTextValid0300'.
 * <br>
 *
 */
public abstract class MESGeneratedParamTextValid0300 extends BulkSaveableMESATObject {
  /** ATDefinition name. */
  protected static final String ATDEFINITION_NAME = "RS_ParamTextValid0300";

  /** {@link #getATDefinitionName()} */
  public String getATDefinitionName() {
    // Subclasses override this to bind the same columns to another AT definition.
    // MESRtParamTextValid0300 uses RS_RtParTextValid0300.
    return ATDEFINITION_NAME;
  }

  /**
   * Create the object for the given id.
   *
   * @param id Value for id
   */
  public MESGeneratedParamTextValid0300(long id) {
    super(id);
  }

  /**
   * Create a copy of the given object.
   *
   * @param other to copy from
   */
  public MESGeneratedParamTextValid0300(MESGeneratedParamTextValid0300 other) {
    super(other);
  }

  /**
   * Create the object for the given AT row.
   *
   * @param atRow add for
   */
  public MESGeneratedParamTextValid0300(ATRow atRow) {
    super(atRow);
  }

  /** Create an empty object. */
  public MESGeneratedParamTextValid0300() {
  }

  // FILTERING METHODS

  /**
   * Create a dynamic filter for this class.
   *
   * @param server use this
   * @return the filter
   */
  public static MESParamTextValid0300Filter createFilter(Server server) {
    return new MESParamTextValid0300Filter(server);
  }

  /**
   * Create a dynamic filter for this class.
   *
   * @return the filter
   */
  public static MESParamTextValid0300Filter createFilter() {
    return new MESParamTextValid0300Filter();
  }

  /**
   * Get all objects matching the given filter.
   *
   * @param filter to use
   * @return the objects
   */
  public static List<MESParamTextValid0300> getFilteredObjects(final MESParamTextValid0300Filter filter) {
    // Results are built as MESParamTextValid0300, whatever definition the filter was created for.
    return MESATObject.getFilteredMESATObjectList(filter, MESParamTextValid0300.class);
  }

  // ATTRIBUTE GETTERS / SETTERS

  /** {@inheritDoc} */
  @Override
  protected void synchronizeAfterATRowRefresh() {
    super.synchronizeAfterATRowRefresh();
  }

  // GENERATED - don't modify, start block

  /**
   * Get 'Reference Value'.
   * 
   * @return 'Reference Value'
   */
  public String getReferenceValue() {
    // The cast assumes the column holds text. Subclasses override this getter, so other code here
    // may see their value rather than the raw column.
    return (String) dgtATRow.getValue("RS_ReferenceValue");
  }

  /**
   * Set 'Reference Value'.
   * 
   * @param propertyValue update with
   */
  public void setReferenceValue(String propertyValue) {
    // Read the old value before writing the row; read afterwards, it would equal the new value.
    // With MESParamTextValid0300 this calls the overriding getter, so an unset column gives ""
    // rather than null.
    String oldValue = getReferenceValue();
    dgtATRow.setValue("RS_ReferenceValue", propertyValue);
    pcs.firePropertyChange("referenceValue", oldValue, propertyValue);
  }

  /**
   * Get 'Default Value'.
   *
   * @return 'Default Value'
   */
  public String getDefaultValue() {
    return (String) dgtATRow.getValue("RS_DefaultValue");
  }

  /**
   * Set 'Default Value'.
   *
   * @param propertyValue update with
   */
  public void setDefaultValue(String propertyValue) {
    String oldValue = getDefaultValue();
    dgtATRow.setValue("RS_DefaultValue", propertyValue);
    pcs.firePropertyChange("defaultValue", oldValue, propertyValue);
  }

  /**
   * Get 'Value Editable'.
   * 
   * @return 'Value Editable'
   */
  public Boolean getValueEditable() {
    // May return null for a row never set; MESParamTextValid0300 fills TRUE on construction.
    return (Boolean) dgtATRow.getValue("RS_ValueEditable");
  }

  /**
   * Set 'Value Editable'.
   * 
   * @param propertyValue update with
   */
  public void setValueEditable(Boolean propertyValue) {
    Boolean oldValue = getValueEditable();
    dgtATRow.setValue("RS_ValueEditable", propertyValue);
    pcs.firePropertyChange("valueEditable", oldValue, propertyValue);
  }

  // GENERATED - don't modify, end block

  // DATASWEEP METHODS

  /** {@inheritDoc} */
  @Override
  public Response prepareATRowForSave(boolean isBulkSave) {
    return super.prepareATRowForSave(isBulkSave);
  }

  /** {@inheritDoc} */
  @Override
  @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
  public final void Save(Time time, String comment, AccessPrivilege pModificationPrivilege) throws DatasweepException {
    // Final, so subclasses cannot change saving. The capitalised name comes from the superclass,
    // hence the naming-warning suppression.
    super.Save(time, comment, pModificationPrivilege);
  }

}
