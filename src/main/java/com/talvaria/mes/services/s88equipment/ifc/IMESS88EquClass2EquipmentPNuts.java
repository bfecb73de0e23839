/*
 * Adds Response-returning forms of getActualEntity and setEquipment to the generated PNuts type.
 * setEquipment still takes an IS88EquipmentEntityBase argument.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedS88EquClass2EquipmentPNuts;

public abstract interface IMESS88EquClass2EquipmentPNuts
  extends IMESGeneratedS88EquClass2EquipmentPNuts
{
  public abstract com.datasweep.compatibility.client.Response getActualEntity();
  
  public abstract com.datasweep.compatibility.client.Response setEquipment(IS88EquipmentEntityBase equipment);
}
