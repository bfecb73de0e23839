package com.talvaria.mes.parameter.product.wdoperationmode;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * Base for objects backed by the RS_ParamWDOpMode0100 AT row. It holds a single attribute, the
 * choice-list value stored in column RS_Mode.
 */
public abstract class MESGeneratedParamWDOpMode0100 extends BulkSaveableMESATObject {
  // store class and attribute names here for easy access and to avoid retyping them
  
  /**
   * The MESGeneratedParamWDOpMode0100 objects represent the data behind the according
   * WDOpMode0100 data {@link com.talvaria.mes.commons.base.ifc.objects.MESATDefinition}.
   */
  protected static final String ATDEFINITION_NAME = "RS_ParamWDOpMode0100";
  /**
   * Subclasses override this to map to another AT definition, as MESRtParamWDOpMode0100 does.
   */
  public String getATDefinitionName() {
    return ATDEFINITION_NAME;
  }

  /**
   * Default ATRow constructor.
   * @param id the ATRowID for the standard initialize method.
   */
  public MESGeneratedParamWDOpMode0100(long id) {
    super(id);
  }

  /**
   * Default copy constructor.
   * @param param0100 the object to be copied.
   */
  public MESGeneratedParamWDOpMode0100(MESGeneratedParamWDOpMode0100 param0100) {
    super(param0100);
  }
  
  /**
   * ATRow constructor for knowledge service.
   * @param row the ATRow to initialize the object
   */
  public MESGeneratedParamWDOpMode0100(ATRow row) {
    super(row);
  }

  /**
   * Empty constructor for new DB object.
   */
  public MESGeneratedParamWDOpMode0100() {
    super();
  }
  
  /**
   * Synchronize the object after the ATRow has changed.
   */
  @Override
  protected void synchronizeAfterATRowRefresh() {
    super.synchronizeAfterATRowRefresh();
  }
  
  /**
   * getter for the "Mode or operationmode to be or already produced."attribute.
   * @return the attribute
   */
  public Long getMode() {
    // Null when the row has no mode yet. MESParamWDOpMode0100 fills it with the FLEXIBLE value on
    // creation.
    return (Long) dgtATRow.getValue("RS_Mode");
  }

  /**
   * setter for the "Mode or operationmode to be or already produced."attribute.
   * @param value is the value to be set
   */
  public void setMode(Long value) {
    // Read before the write so the change event carries the previous value.
    Long oldValue = getMode();
    dgtATRow.setValue("RS_Mode", value);
    // Listeners subscribe under the property name "mode", not the column name RS_Mode.
    pcs.firePropertyChange("mode", oldValue, value);
  }
  
  /**
   * Prepares the generated object for save.
   * @param isBulkSave true if the object is saved as part of a bulk save
   * @return response that contains the error when validation was not successful while preparing
   */
  @Override
  public Response prepareATRowForSave(boolean isBulkSave) {
    return super.prepareATRowForSave(isBulkSave);
  }

  /**
   * Saves the generated object.
   * @param when the commit time to be used for this save
   * @param comment the commit comment
   * @param privilege the user right privileges
   * @throws com.datasweep.compatibility.client.DatasweepException
   */
  @Override
  @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
  public final void Save(Time when, String comment, AccessPrivilege privilege)
            throws DatasweepException {
    // Final so subclasses cannot change how the row is saved. The capitalised name is inherited,
    // hence the suppressed naming warning.
    super.Save(when, comment, privilege);
  }
}
