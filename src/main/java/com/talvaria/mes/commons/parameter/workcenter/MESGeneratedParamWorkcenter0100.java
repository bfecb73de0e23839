/*
 * Typed wrapper over one row of the RS_ParamWorkcenter0100 AT definition. It exposes the
 * RS_Identifier column through a getter and a setter that notifies property listeners, and it
 * inherits saving but seals it.
 */
package com.talvaria.mes.commons.parameter.workcenter;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

public abstract class MESGeneratedParamWorkcenter0100 extends BulkSaveableMESATObject {
  protected static final String ATDEFINITION_NAME = "RS_ParamWorkcenter0100";

  public String getATDefinitionName() {
    return ATDEFINITION_NAME;
  }

  public MESGeneratedParamWorkcenter0100(long key) {
    super(key);
  }

  public MESGeneratedParamWorkcenter0100(MESGeneratedParamWorkcenter0100 source) {
    super(source);
  }

  public MESGeneratedParamWorkcenter0100(ATRow baseATRow) {
    super(baseATRow);
  }

  public MESGeneratedParamWorkcenter0100() {
    super();
  }

  public String getIdentifier() {
    return (String) dgtATRow.getValue("RS_Identifier");
  }

  /**
   * Reads the old value before writing, so listeners get the before and after pair. Because
   * getIdentifier is virtual, in MESParamWorkcenter0100 a null cell arrives here as the empty
   * string.
   */
  public void setIdentifier(String value) {
    String oldValue = getIdentifier();
    dgtATRow.setValue("RS_Identifier", value);
    pcs.firePropertyChange("identifier", oldValue, value);
  }

  /**
   * This method only delegates, but being final it stops every subclass, including the runtime
   * variant, from changing how saves run.
   */
  @SuppressFBWarnings(
      value = "NM_METHOD_NAMING_CONVENTION",
      justification = "super class")
  @Override
  public final void Save(Time operationTime, String comment, AccessPrivilege accessPrivilege)
      throws DatasweepException {
    super.Save(operationTime, comment, accessPrivilege);
  }
}
