/*
 * Wraps the equipment class that a mass change targets, set once in the constructor and read back
 * through getEquipmentClass.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm.masschange;

import com.talvaria.mes.apps.masterdata.ifc.data.eqm.masschange.IEqmMassChangeRequest;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

public class EqmMassChangeRequest implements IEqmMassChangeRequest {

  private IMESS88EquipmentClass equipmentClass;

  public EqmMassChangeRequest(IMESS88EquipmentClass eqClass) {
    this.equipmentClass = eqClass;
  }

  @Override
  public IMESS88EquipmentClass getEquipmentClass() {
    return this.equipmentClass;
  }
}
