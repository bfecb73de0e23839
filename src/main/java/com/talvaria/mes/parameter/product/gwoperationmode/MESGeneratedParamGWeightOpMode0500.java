/*
 * Generated persistence base for a parameter row of the table RS_ParamGWeightOpMode0500. It wraps
 * an ATRow through the inherited dgtATRow, exposes the single RS_Mode column as a nullable Long,
 * and reports changes to listeners through the inherited pcs. Construction, refresh, save
 * preparation and Save all pass straight to BulkSaveableMESATObject. Subclasses point it at
 * another table by overriding getATDefinitionName.
 */
package com.talvaria.mes.parameter.product.gwoperationmode;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

public abstract class MESGeneratedParamGWeightOpMode0500 extends BulkSaveableMESATObject {
  protected static final String ATDEFINITION_NAME="RS_ParamGWeightOpMode0500";

  @Override
  public String getATDefinitionName() {
    return ATDEFINITION_NAME;
  }

  public MESGeneratedParamGWeightOpMode0500(long oid) {
    super(oid);
  }

  public MESGeneratedParamGWeightOpMode0500(MESGeneratedParamGWeightOpMode0500 other) {
    super(other);
  }

  public MESGeneratedParamGWeightOpMode0500(ATRow atrow) {
    super(atrow);
  }

  public MESGeneratedParamGWeightOpMode0500() {
    super();
  }

  @Override
  protected void synchronizeAfterATRowRefresh() {
    super.synchronizeAfterATRowRefresh();
  }

  public Long getMode() {
    return (java.lang.Long) dgtATRow.getValue("RS_Mode");
  }

  /**
   * Reads the old value before writing, so the "mode" change event can carry both the old and the
   * new value.
   */
  public void setMode(Long mode) {
    Long oldValue = getMode();
    dgtATRow.setValue("RS_Mode", mode);
    pcs.firePropertyChange("mode", oldValue, mode);
  }

  @Override
  public Response prepareATRowForSave(boolean isBulkSave) {
    return super.prepareATRowForSave(isBulkSave);
  }

  /**
   * Final, so subclasses such as the runtime variant reuse this save path unchanged.
   */
  @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
  @Override
  public final void Save(Time ts, String reason, AccessPrivilege privilege) throws DatasweepException {
    super.Save(ts, reason, privilege);
  }
}
