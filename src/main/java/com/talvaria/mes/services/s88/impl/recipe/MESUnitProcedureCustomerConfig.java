/*
 * Marker class whose annotation asks for the rows of the "X_UnitProcedure" AT definition to be
 * added.
 */
package com.talvaria.mes.services.s88.impl.recipe;

import com.talvaria.mes.commons.base.ifc.annotations.AddATRowsOfATDefinition;

@AddATRowsOfATDefinition (atDefinitionName = "X_UnitProcedure")
public class MESUnitProcedureCustomerConfig {

}
