package com.talvaria.mes.commons.base.ifc.expression.evaluation;

/**
 * Default library providing the standard operators and functions for expression evaluation.
 */
public class ExpressionEvaluationStandardSupport extends ExpressionEvalStandardFunctions
		implements IExpressionEvaluationStandardSupport {



}
