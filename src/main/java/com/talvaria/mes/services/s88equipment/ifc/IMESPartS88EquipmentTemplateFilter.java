/*
 * Adds no members, so every filter operation comes from the generated template filter type.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedPartS88EquipmentTemplateFilter;

public abstract interface IMESPartS88EquipmentTemplateFilter
  extends IMESGeneratedPartS88EquipmentTemplateFilter
{}
