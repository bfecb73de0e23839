/*
 * Adds no members to its generated supertype, so all behaviour is inherited.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedPartS88EquipmentTemplatePNuts;

public abstract interface IMESPartS88EquipmentTemplatePNuts extends IMESGeneratedPartS88EquipmentTemplatePNuts{}
