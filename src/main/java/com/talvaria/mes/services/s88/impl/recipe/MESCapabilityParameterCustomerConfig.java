/*
 * Carries only an annotation naming the X_CapabilityParameter AT definition.
 */
package com.talvaria.mes.services.s88.impl.recipe;

import com.talvaria.mes.commons.base.ifc.annotations.AddATRowsOfATDefinition;

@AddATRowsOfATDefinition(atDefinitionName = "X_CapabilityParameter")
public class MESCapabilityParameterCustomerConfig
{
}
