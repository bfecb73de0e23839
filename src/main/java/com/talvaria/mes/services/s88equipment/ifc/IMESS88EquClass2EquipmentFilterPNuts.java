/*
 * Adds no members, so every operation comes from the generated class-to-equipment filter PNuts
 * type.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedS88EquClass2EquipmentFilterPNuts;

public abstract interface IMESS88EquClass2EquipmentFilterPNuts
  extends IMESGeneratedS88EquClass2EquipmentFilterPNuts
{}
