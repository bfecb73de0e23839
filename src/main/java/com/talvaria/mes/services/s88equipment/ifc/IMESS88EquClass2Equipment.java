/*
 * Extends the generated type with a setter that takes any IS88EquipmentEntityBase and a getter
 * that returns the actual entity as that same base type.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedS88EquClass2Equipment;

public interface IMESS88EquClass2Equipment
  extends IMESGeneratedS88EquClass2Equipment
{
  public abstract void setEquipment(IS88EquipmentEntityBase equipment);
  
  public abstract IS88EquipmentEntityBase getActualEntity();
}
