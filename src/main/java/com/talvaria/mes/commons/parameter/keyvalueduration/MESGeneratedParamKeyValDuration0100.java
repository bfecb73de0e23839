package com.talvaria.mes.commons.parameter.keyvalueduration;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * Generated Class for {@link MESATObject}
 * Storing data key value pairs of type MESDuration.
 *
 * This class may be overriden in case of extending the underlying activity template.
 */
public abstract class MESGeneratedParamKeyValDuration0100 extends BulkSaveableMESATObject {

  /** Name of the underlying activity template. **/
  protected static final String ATDEFINITION_NAME = "RS_ParamKeyValDuration0100";

  /** Returns the name of the underlying activity template. */
  public String getATDefinitionName() {
    // Instance method so that subclasses can override it and bind to another template; a static
    // field alone would not do that, because static fields are not polymorphic.
    return ATDEFINITION_NAME;
  }

  /* ----------------------------------------------------------------------- */
  /* constructors */

  /** Constructor to find by primary key. */
  public MESGeneratedParamKeyValDuration0100(long primaryKey) {
    super(primaryKey);
  }

  /** Copy constructor. */
  public MESGeneratedParamKeyValDuration0100(MESGeneratedParamKeyValDuration0100 original) {
    super(original);
  }

  /** Constructor for wrapping existing {@link ATRow}s. */
  public MESGeneratedParamKeyValDuration0100(ATRow atRow) {
    super(atRow);
  }

  /** Default constructor for creating new instances. */
  public MESGeneratedParamKeyValDuration0100() {
    super();
  }

  /* ----------------------------------------------------------------------- */
  /* create / refresh */

  /** {@inheritDoc} */
  @Override
  protected void synchronizeAfterATRowRefresh() {
    super.synchronizeAfterATRowRefresh();
  }

  /* ----------------------------------------------------------------------- */
  /* accessors */
  /* ----------------------------------------------------------------------- */

  /* RS_DataKey */

  /** Gets the attribute value of 'dataKey' */
  public String getDataKey() {
    return (String)dgtATRow.getValue("RS_DataKey");
  }

  /** Sets the attribute value of 'dataKey' */
  public void setDataKey(String newValue) {
    // Read the old value before writing so that listeners get the real previous value.
    String oldValue = getDataKey();
    dgtATRow.setValue("RS_DataKey", newValue);
    pcs.firePropertyChange("dataKey", oldValue, newValue);
  }

  /* RS_DataValue */

  /** Gets the attribute value of 'dataValue' */
  public MESDuration getDataValue() {
    Object value = dgtATRow.getValue("RS_DataValue");
    if(value != null) {
      // The column holds a Long. A value of any other type throws ClassCastException here.
      return MESDuration.fromLong(((Long) value).longValue());
    }
    // An empty column gives null, not a zero duration.
    return null;
  }

  /** Sets the attribute value of 'dataValue' */
  public void setDataValue(MESDuration newValue) {
    // Captured before the write. If it were read after setValue, old and new would be equal and
    // PropertyChangeSupport would fire no event.
    MESDuration oldValue = getDataValue();
    // Null is stored as a null column value, so getDataValue returns null again.
    Long tempValue = newValue != null ? Long.valueOf(MESDuration.toLong(newValue)) : null;
    dgtATRow.setValue("RS_DataValue", tempValue);
    pcs.firePropertyChange("dataValue", oldValue, newValue);
  }

  /* ----------------------------------------------------------------------- */
  /* save */

  @Override
  public Response prepareATRowForSave(boolean duringBulkSave) {
    Response response = super.prepareATRowForSave(duringBulkSave);
    return response;
  }

  /**
   * The capitalised name comes from the superclass method, so the naming warning is suppressed
   * here.
   */
  @SuppressFBWarnings(value="NM_METHOD_NAMING_CONVENTION", justification="super class")
  @Override
  public final void Save(Time time,  String comment, AccessPrivilege privilege) throws DatasweepException {
    // Final: subclasses cannot change how saving works and only adjust prepareATRowForSave.
    super.Save(time, comment, privilege);
  }

}
