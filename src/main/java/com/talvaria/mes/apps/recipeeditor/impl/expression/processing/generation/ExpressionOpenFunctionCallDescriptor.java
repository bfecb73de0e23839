/*
 * Describes a function call still being typed. It holds the function's descriptor and the texts of
 * the arguments already closed before the argument being edited. Argument positions are 1-based.
 */
package com.talvaria.mes.apps.recipeeditor.impl.expression.processing.generation;

import com.talvaria.mes.clientfw.docking.ifc.expression.editor.codeeditor.intellihints.IExpressionOpenFunctionCallDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionDescriptor;

import java.util.Collections;
import java.util.List;

public class ExpressionOpenFunctionCallDescriptor implements IExpressionOpenFunctionCallDescriptor
{

	private final IExpressionFunctionDescriptor expressionFunctionDescriptor;
	private final List<String> closedPrecedingArgumentsBeforeOpenArgument;
	
	public ExpressionOpenFunctionCallDescriptor(final IExpressionFunctionDescriptor theExpressionFunctionDescriptor, 
			final List<String> theClosedArgumentsBeforeOpenOne)
	{
		this.expressionFunctionDescriptor = theExpressionFunctionDescriptor;
		// The list is kept as passed, not copied, so later changes by the caller show through.
		this.closedPrecedingArgumentsBeforeOpenArgument = theClosedArgumentsBeforeOpenOne;
	}

	/* (non-Javadoc)
	 * @see com.talvaria.mes.clientfw.docking.ifc.expression.editor.codeeditor.intellihints.
	 * 	IExpressionOpenFunctionCallDescriptor#getFunctionDescriptor()
	 */
	@Override
	public IExpressionFunctionDescriptor getFunctionDescriptor()
	{
		return this.expressionFunctionDescriptor;
	}
	
	public int getIndexOfOpenArgument()
	{
		// With two closed arguments, the open argument is number 3.
		return this.closedPrecedingArgumentsBeforeOpenArgument.size() + 1;
	}
	
	public String getArgumentPrecedingTheOpenArgument(final int idx)
	{
		// idx is 1-based and must lie between 1 and the number of closed arguments, otherwise the
		// list throws IndexOutOfBoundsException.
		return this.closedPrecedingArgumentsBeforeOpenArgument.get(idx - 1);
	}

	/**
	 * @return the closedPrecedingArgumentsBeforeOpenArgument
	 */
	public List<String> getClosedArgumentsPrecedingTheOpenArgument()
	{
		// The view is read-only, but it still reflects the underlying list.
		return Collections.unmodifiableList(this.closedPrecedingArgumentsBeforeOpenArgument);
	}
}
