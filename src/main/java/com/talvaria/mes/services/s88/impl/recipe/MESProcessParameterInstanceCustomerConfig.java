/*
 * Empty class whose annotation adds the rows of the X_ProcessParameterInstance AT definition.
 */
package com.talvaria.mes.services.s88.impl.recipe;

import com.talvaria.mes.commons.base.ifc.annotations.AddATRowsOfATDefinition;

@AddATRowsOfATDefinition(atDefinitionName = "X_ProcessParameterInstance")
public class MESProcessParameterInstanceCustomerConfig
{

}
