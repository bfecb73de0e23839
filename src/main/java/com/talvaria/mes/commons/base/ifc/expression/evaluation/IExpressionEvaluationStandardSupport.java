package com.talvaria.mes.commons.base.ifc.expression.evaluation;

/**
 * Interface for 'support' (the default library).
 *
 */
public interface IExpressionEvaluationStandardSupport {

	String	VARIABLE_NAME_FOR_SUPPORT	= "e";

	/**
	 * Redeclaring toString() adds no obligation, since Object already implements it.
	 */
	@Override
	String toString();

}
