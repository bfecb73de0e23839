/*
 * Translates calls to a virtual function into a call on `e`, with the property names appended as a
 * final quoted list argument. The constructor builds a prefix "e.<name>(" and a suffix such as
 * ["a","b"]) once. translateFunctionCall then places the translated arguments between them,
 * grouping any var-args into a bracketed list.
 */
package com.talvaria.mes.apps.recipeeditor.impl.expression.processing.generation;

import com.talvaria.mes.apps.recipeeditor.impl.expression.context.RDExpressionFunctionDescriptorFactory;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTranslator;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ExpressionFunctionTranslatorForVirtualFunction implements IExpressionFunctionTranslator
{
	
	private final String translationPrefix;
	private final String translationSuffix;
	private final String translation;
	
	public ExpressionFunctionTranslatorForVirtualFunction(
			final RDExpressionFunctionDescriptorFactory.ExpressionVirtualFunctionPropertyPathRoot mainClass, 
			final Iterable<String> propertyNames)
	{
		// The function name comes from the path root's eval-function name; the property names are
		// handled as in the other constructor.
		this(mainClass.getPropertyFunctionNameInExpressionEvalFunctions(), propertyNames);
	}

	public ExpressionFunctionTranslatorForVirtualFunction(final String functionName, final Iterable<String> propertyNames)
	{
		
		final StringBuilder prefix = new StringBuilder();
		prefix.append("e").append(".").append(functionName).append("(");
		this.translationPrefix = prefix.toString();
		
		final StringBuilder ending = new StringBuilder();
		ending.append("[");
		boolean first = true;
		// Each name is wrapped in double quotes and separated by commas; no names gives the suffix
		// "[])".
		for (final String name : propertyNames)
		{
			if (first)
			{
				first = false;
			}
			else
			{
				ending.append(",");
			}

			ending.append("\"").append(name).append("\"");
		}
		ending.append("])");
		this.translationSuffix = ending.toString();
		
		this.translation = this.translationPrefix + this.translationSuffix;
	}
	
	/* (non-Javadoc)
	 * @see com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTranslator#translateFunctionCall(com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionDescriptor, java.util.List)
	 */
	@Override
	public String translateFunctionCall(final IExpressionFunctionDescriptor functionDescriptor, 
			final List<String> translatedArguments)
	{
		// Integer.MAX_VALUE is handled as "all arguments passed flat". With prefix e.f( and
		// properties a,b, arguments x,y give e.f(x,y,["a","b"]), and no arguments give
		// e.f(["a","b"]).
		final boolean reallyVarArgs = (functionDescriptor.getIndexOfVarArgs() == Integer.MAX_VALUE);
		if (reallyVarArgs)
		{
			if (!translatedArguments.isEmpty())
			{
				return this.translationPrefix + StringUtils.join(translatedArguments, ",") + "," + this.translationSuffix;
			}
			return this.translation;
		}
		
		// The var-args index is treated as 1-based, so an index of 2 means one fixed argument.
		final int nrFixArgs = functionDescriptor.getIndexOfVarArgs() - 1;
		if (nrFixArgs == 0)
		{
			// With no fixed arguments, every argument goes into one list, e.g.
			// e.f([x,y],["a","b"]).
			return this.translationPrefix + "[" + StringUtils.join(translatedArguments, ",") + "]," + 
					this.translationSuffix;
		}
		// Requires at least nrFixArgs arguments, otherwise subList throws. With index 2 and
		// arguments x,y,z the result is e.f(x,[y,z],["a","b"]).
		final List<String> fixArgs = translatedArguments.subList(0, nrFixArgs);
		final List<String> varArgs = translatedArguments.subList(nrFixArgs, translatedArguments.size());
		return this.translationPrefix + StringUtils.join(fixArgs, ",") + ",[" + StringUtils.join(varArgs, ",") + "]," + 
				this.translationSuffix;
	}
}
