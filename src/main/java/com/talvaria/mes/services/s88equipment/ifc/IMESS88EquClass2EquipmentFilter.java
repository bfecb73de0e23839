/*
 * Adds no members, so filtering comes entirely from the generated class-to-equipment filter.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedS88EquClass2EquipmentFilter;

public abstract interface IMESS88EquClass2EquipmentFilter
  extends IMESGeneratedS88EquClass2EquipmentFilter
{}
