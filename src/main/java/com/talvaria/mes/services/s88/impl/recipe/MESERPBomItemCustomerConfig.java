package com.talvaria.mes.services.s88.impl.recipe;

import com.talvaria.mes.commons.base.ifc.annotations.AddATRowsOfATDefinition;

/**
 * Declares no code; its annotation links AddATRowsOfATDefinition handling to the X_ERPBomItem AT
 * definition.
 */
@AddATRowsOfATDefinition(atDefinitionName = "X_ERPBomItem")
public class MESERPBomItemCustomerConfig
{
}
