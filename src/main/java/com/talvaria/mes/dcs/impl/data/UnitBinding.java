/*
 * Immutable binding of a requirement to the unit equipment that fulfils it; both values are fixed
 * at construction.
 */
package com.talvaria.mes.dcs.impl.data;

import com.talvaria.mes.dcs.ifc.data.IUnitBinding;

public class UnitBinding implements IUnitBinding {

  private final String requirement;
  private final String unitID;

  public UnitBinding(String requirement, String unitID) {

    this.requirement = requirement;
    this.unitID = unitID;
  }

  @Override
  public String getRequirement() {
    return requirement;
  }

  /**
   * Returns the unitID given as the constructor's second argument.
   */
  @Override
  public String getUnitEquipmentID() {
    return unitID;
  }

  @Override
  public String toString() {

    StringBuilder str = new StringBuilder();
    // The requirement is labelled Constraint in this text.
    DataHelper.appendField(str, "Constraint:       ", requirement);
    DataHelper.appendField(str, "UnitID:           ", unitID);

    return str.toString();
  }



}
