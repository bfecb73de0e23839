package com.talvaria.mes.commons.base.ifc.expression.processing.function;

import java.util.List;

/**
 * Default implementation of {@link IExpressionFunctionTranslator}
 */
public class DefaultExpressionFunctionTranslator implements IExpressionFunctionTranslator {

	/** singleton instance */
	private static final IExpressionFunctionTranslator INSTANCE = new DefaultExpressionFunctionTranslator();

	/**
	 * Returns singleton instance
	 * 
	 * @return singleton instance
	 */
	public static IExpressionFunctionTranslator getInstance() {
		return INSTANCE;
	}

	// **************************************************************************

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talvaria.mes.commons.base.ifc.expression.processing.function.
	 * IExpressionFunctionTranslator
	 * #translateFunctionCall(com.talvaria.mes.commons.base.ifc.expression
	 * .processing.function.IExpressionFunctionDescriptor,
	 * java.util.List)
	 */
	@Override
	public String translateFunctionCall(IExpressionFunctionDescriptor functionDescriptor,
			List<String> translatedArguments) {
		String argumentList = buildArgumentList(functionDescriptor, translatedArguments);
		// For example, for a function f with indexOfVarArgs 2 and arguments a, b, c this yields
		// "e.f(a,[b,c])".
		return "e." + functionDescriptor.getFunctionName() + "(" + argumentList + ")";
	}

	/**
	 * Returns an argument list for a call of the actual function such as
	 * "arg1,arg2,[arg3,arg4]", which means that the actual function has two
	 * non-varargs and some varargs.
	 * 
	 * @param functionDescriptor
	 *            Descriptor of function
	 * @param translatedArguments
	 *            Arguments
	 * @return argument list
	 */
	protected static String buildArgumentList(IExpressionFunctionDescriptor functionDescriptor,
			List<String> translatedArguments) {
		int argumentIndex = 1;
		StringBuilder builder = new StringBuilder();
		if (translatedArguments != null) {
			for (String argument : translatedArguments) {
				if (argumentIndex > 1) {
					builder.append(",");
				}
				// Integer.MAX_VALUE is never reached by argumentIndex, so without varargs no
				// brackets are written and "a,b" stays "a,b".
				if (argumentIndex == functionDescriptor.getIndexOfVarArgs()) {
					builder.append("[");
				}
				builder.append(argument);
				++argumentIndex;
			}
			// The closing bracket is written only if the opening one was, i.e. when some argument
			// reached the varargs position.
			if (argumentIndex > functionDescriptor.getIndexOfVarArgs()) {
				// varargs have been handled
				builder.append("]");
			}
		}
		// After the loop argumentIndex is the argument count plus one. It equals the varargs index
		// only when the arguments stop just before it, e.g. index 2 with only "a" gives "a,[]".
		// With null arguments it stays 1, so index 1 gives "[]".
		if (argumentIndex == functionDescriptor.getIndexOfVarArgs()) {
			// no varargs given -> empty array
			if (argumentIndex > 1) {
				builder.append(",");
			}
			builder.append("[]");
		}
		return builder.toString();
	}

}
