/*
 * Empty class carrying only an annotation that names the X_EquipmentParameter definition.
 */
package com.talvaria.mes.services.s88.impl.recipe;

import com.talvaria.mes.commons.base.ifc.annotations.AddATRowsOfATDefinition;

@AddATRowsOfATDefinition(atDefinitionName = "X_EquipmentParameter")
public class MESEquipmentParameterCustomerConfig {
  // No code
}
