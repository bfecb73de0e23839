/*
 * Enum with a single reference target constant and no further state.
 */
package com.talvaria.mes.services.s88.ifc.recipe;

public enum ProcessParameterAttributeReferenceTarget {

	UNIT_PROCEDURE_OR_OPERATION;

}
