/*
 * Infers the static result type of a lastProduct call while an expression is type-checked, through
 * the support object the type checker passes in. It checks that the argument at
 * ARG_INDEX_EQUIPMENT is an S88 equipment, then reports a string result.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.expression.function;

import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferenceSupport;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferencer;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

/**
 * Infers the result type for expression functions: <code>string lastProduct(equipment)</code>.
 */
public class FunctionTypeInferencerLastProduct implements IExpressionFunctionTypeInferencer {

	/** Index of the parameter providing the equipment to be examined. */
	private final static int ARG_INDEX_EQUIPMENT =1;

	/**
	 * {@inheritDoc}
	 */
	@Override
    public IExpressionTypeDescriptor inferResultTypeForFunctionCall(final IExpressionFunctionTypeInferenceSupport typeInferenceSupport) {

		// The check runs before the descriptor is built, but the result type never depends on the
		// argument, so a call is always typed as a string.
		typeInferenceSupport.checkArgumentHasType(ARG_INDEX_EQUIPMENT, IMESS88Equipment.class);

		// The flag here is true, as in the orderScalingFactor inferencer, while
		// workflowIsAppendedToOrder passes false.
		return typeInferenceSupport.createTypeDescriptor(String.class, true);
	}
}
