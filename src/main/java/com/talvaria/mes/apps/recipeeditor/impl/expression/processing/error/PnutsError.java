package com.talvaria.mes.apps.recipeeditor.impl.expression.processing.error;

import com.talvaria.mes.commons.base.ifc.expression.processing.error.AbstractAnnotatedSyntaxTreeRelatedError;

import pnuts.lang.PnutsException;

public class PnutsError extends AbstractAnnotatedSyntaxTreeRelatedError
{
	private PnutsException platformException;

	/**
	 * Without an exception, the line accessors fall back to the inherited values.
	 */
	public PnutsError()
	{
		super(null);
	}

	public PnutsError(final PnutsException thePnutsException)
	{
		super(null);

		platformException = thePnutsException;
	}

	public String getErrorMessage()
	{
		String theExceptionString = null;

		if (platformException != null)
		{
			theExceptionString = platformException.toString();
		}

		return getLocalizedMessage("ExpressionPnuts_ErrorMsg", theExceptionString);
	}

	@Override
	public int getStartLine()
	{
		// use line where the exception occured to highlight the respective line in the expression editor
		if (platformException != null)
		{
			// The exception's line number minus one, e.g. line 3 is reported as 2.
			return (platformException.getLine() - 1);
		}
		else
		{
			// Never below 1 when no exception is present.
			return Math.max(super.getStartLine(), 1);
		}
	}

	@Override
	public int getEndLine()
	{
		// use line where the exception occured to highlight the respective line in the expression editor
		if (platformException != null)
		{
			return (platformException.getLine() - 1);
		}
		else
		{
			return super.getEndLine();
		}
	}
}
