/*
 * Wraps one row of the RS_ParamAccountCalc0200 AT definition and exposes its RS_Result column as a
 * Long, notifying property listeners on each change. Static helpers build filters over that
 * definition and return the matching rows as MESParamAccountCalc0200 objects rather than as this
 * base type.
 */
package com.talvaria.mes.parameter.product.accountcalc;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;

import java.util.List;

public class MESGeneratedParamAccountCalc0200 extends BulkSaveableMESATObject {
  /**
   * Subclasses read a different definition by overriding getATDefinitionName, not by hiding this
   * constant.
   */
  protected static final String ATDEFINITION_NAME = "RS_ParamAccountCalc0200";

  @Override
  public String getATDefinitionName() {
    return ATDEFINITION_NAME;
  }

  public MESGeneratedParamAccountCalc0200(long atRowObjectId) {
    super(atRowObjectId);
  }

  public MESGeneratedParamAccountCalc0200(MESGeneratedParamAccountCalc0200 paramAccountCalc0200) {
    super(paramAccountCalc0200);
  }

  public MESGeneratedParamAccountCalc0200(ATRow atRow) {
    super(atRow);
  }

  public MESGeneratedParamAccountCalc0200() {
    super();
  }

  public static MESParamAccountCalc0200Filter createFilter(Server server) {
    return new MESParamAccountCalc0200Filter(server);
  }

  public static MESParamAccountCalc0200Filter createFilter() {
    return new MESParamAccountCalc0200Filter();
  }

  /**
   * Matches are built as the concrete subclass, so callers receive its defaulting and text
   * rendering.
   */
  public static List<MESParamAccountCalc0200> getFilteredObjects(MESParamAccountCalc0200Filter filter) {
    return MESATObject.getFilteredMESATObjectList(filter, MESParamAccountCalc0200.class);
  }

  /**
   * @return the value of Result
   */
  public Long getResult() {
    Object result = dgtATRow.getValue("RS_Result");
    // A null column value passes through; a non-Long value throws ClassCastException.
    return (Long) result;
  }

  /**
   * @param result the value of Result
   */
  public void setResult(Long result) {
    // The old value is read before the write so the change event can carry both values.
    Long oldResult = getResult();
    dgtATRow.setValue("RS_Result", result);
    // The event uses the property name "result", not the column name "RS_Result".
    pcs.firePropertyChange("result", oldResult, result);
  }
}
