/*
 * Adds no members to its generated supertype, so all behaviour comes from that type.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedPartS88EquipmentTemplate;

public abstract interface IMESPartS88EquipmentTemplate
  extends IMESGeneratedPartS88EquipmentTemplate
{}
