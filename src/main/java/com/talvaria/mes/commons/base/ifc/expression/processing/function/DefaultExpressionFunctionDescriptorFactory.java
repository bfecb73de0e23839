package com.talvaria.mes.commons.base.ifc.expression.processing.function;

import java.lang.reflect.Method;

/**
 * Default descriptor factory with descriptors that are simple wrappers of
 * the method's signatures
 */
public class DefaultExpressionFunctionDescriptorFactory extends AbstractExpressionFunctionDescriptorFactory<IExpressionFunctionDescriptor> {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talvaria.mes.commons.base.ifc.expression.processing.function.
	 * AbstractExpressionFunctionDescriptorFactory#createDescriptor(java.lang.reflect.Method,
	 * java.lang.String, com.talvaria.mes.commons.base.ifc.expression.processing.function.
	 * IExpressionFunctionTypeInferencer,
	 * com.talvaria.mes.commons.base.ifc.expression.processing.function.
	 * IExpressionFunctionTranslator, int, int, int, boolean, java.lang.String,
	 * int)
	 */
	@Override
	protected IExpressionFunctionDescriptor createDescriptor(Method functionMethod,
			String functionName, IExpressionFunctionTypeInferencer typeInferencer,
			IExpressionFunctionTranslator translator, int idxVarArgs,
			int maxArgCount, int minArgCount, boolean deterministic,
			String groupId, int sortIndex) {
		// The descriptor constructor takes min before max, the reverse of the order in
		// createDescriptor. Swapping these would invert the allowed range. Only the method name is
		// kept; functionMethod itself is not stored.
		return new ExpressionFunctionDescriptor(
				functionName,
				typeInferencer,
				translator,
				minArgCount,
				maxArgCount,
				idxVarArgs,
				deterministic,
				groupId,
				sortIndex);
	}

}
