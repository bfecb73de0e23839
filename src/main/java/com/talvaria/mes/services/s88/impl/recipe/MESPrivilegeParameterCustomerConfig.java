package com.talvaria.mes.services.s88.impl.recipe;

import com.talvaria.mes.commons.base.ifc.annotations.AddATRowsOfATDefinition;

/**
 * Adds the ATRows of the privilege parameter's AT definition via the annotation.
 */
@AddATRowsOfATDefinition(atDefinitionName = "X_PrivilegeParameter")
public class MESPrivilegeParameterCustomerConfig
{
	// nothing to do here; task is done by annotation above.
}
