package com.talvaria.mes.services.s88.impl.recipe;

import com.talvaria.mes.commons.base.ifc.annotations.AddATRowsOfATDefinition;

/**
 * Add custom fields or customer related stuff here.
 *
 */
@AddATRowsOfATDefinition(atDefinitionName = "X_EquipmentReqParameter")
public class MESEquipmentReqParameterCustomerConfig {

}
