package com.talvaria.mes.services.s88.impl.recipe;

import com.talvaria.mes.commons.base.ifc.annotations.AddATRowsOfATDefinition;

/** Configuration for Customer custom fields of {@link com.talvaria.mes.services.s88.ifc.recipe.IMESMaterialParameter}. */
@AddATRowsOfATDefinition(atDefinitionName = "X_MaterialParameter")
public class MESMaterialParameterCustomerConfig
{}
