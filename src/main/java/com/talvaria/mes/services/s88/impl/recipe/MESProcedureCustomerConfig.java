package com.talvaria.mes.services.s88.impl.recipe;

import com.talvaria.mes.commons.base.ifc.annotations.AddATRowsOfATDefinition;

/**
 * Adds the ATRows of the procedure's AT definition via the annotation.
 */
@AddATRowsOfATDefinition(atDefinitionName = "X_Procedure")
public class MESProcedureCustomerConfig
{
  // nothing to do here; task is done by annotation above.
}
