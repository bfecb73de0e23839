/*
 * Adds no members, so every operation comes from the generated template filter PNuts type.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedPartS88EquipmentTemplateFilterPNuts;

public abstract interface IMESPartS88EquipmentTemplateFilterPNuts
  extends IMESGeneratedPartS88EquipmentTemplateFilterPNuts
{}
