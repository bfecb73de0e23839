/*
 * Three kinds of evaluation: constant, calculated, or by reference.
 */
package com.talvaria.mes.services.s88.ifc.recipe;

public enum ProcessParameterAttributeEvaluationType {

	CONSTANT,
	CALCULATED,
	REFERENCE;

}
