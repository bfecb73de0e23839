package com.talvaria.mes.services.s88.impl.library;

import com.talvaria.mes.commons.base.ifc.annotations.AddATRowsOfATDefinition;

/**
 * The annotation binds this class to the X_UnitProcedureLib definition.
 */
@AddATRowsOfATDefinition(atDefinitionName = "X_UnitProcedureLib")
public class MESUnitProcedureLibCustomerConfig {
	/**
	 * enter attributes like:
	 * 
	 * @ATRef() @ATString() @ATNullable(value = false)
	 */
}
