/*
 * Infers the static result type of an orderScalingFactor call while an expression is type-checked.
 * Since the function takes no parameters, it validates nothing and always reports a numeric
 * result.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.expression.function;

import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferenceSupport;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferencer;

import java.math.BigDecimal;

/**
 * Infers the result type for expression functions: <code>number orderScalingFactor()</code>.
 */
public class FunctionTypeInferencerOrderScalingFactor implements IExpressionFunctionTypeInferencer {

	/** {@inheritDoc}
	 */
	@Override
    public IExpressionTypeDescriptor inferResultTypeForFunctionCall(final IExpressionFunctionTypeInferenceSupport typeInferenceSupport) {

		// BigDecimal is the number type used for the result, and the flag is true, as for
		// lastProduct.
		return typeInferenceSupport.createTypeDescriptor(BigDecimal.class, true);
	}
}
