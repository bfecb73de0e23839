/*
 * Infers the static result type of a workflowIsAppendedToOrder call while an expression is
 * type-checked. It inspects no arguments and always reports a boolean result.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.expression.function;

import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferenceSupport;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferencer;

/**
 * Infers the result type for expression functions: <code>boolean workflowIsAppendedToOrder()</code>.
 */
public class FunctionTypeInferencerWorkflowIsAppendedToOrder implements IExpressionFunctionTypeInferencer {

	/** {@inheritDoc}
	 */
	@Override
    public IExpressionTypeDescriptor inferResultTypeForFunctionCall(final IExpressionFunctionTypeInferenceSupport typeInferenceSupport) {

		// Unlike the other two inferencers, this one passes false as the descriptor flag, together
		// with Boolean.
		return typeInferenceSupport.createTypeDescriptor(Boolean.class, false);
	}
}
