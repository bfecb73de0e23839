/*
 * Reports a forbidden reference to phase data, with a message ID chosen by whether the expression
 * was written in Pnuts or in the grammar-based syntax.
 */
package com.talvaria.mes.apps.recipeeditor.impl.expression.processing.error;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.AbstractAnnotatedSyntaxTreeRelatedError;

public class PhaseDataReferenceError extends AbstractAnnotatedSyntaxTreeRelatedError
{
	private final boolean pnutsMode;

	public PhaseDataReferenceError(final IAnnotatedSyntaxTree theSubTreeOfInvalidSubExpression, final boolean thePnutsMode)
	{
		super(theSubTreeOfInvalidSubExpression);
		pnutsMode = thePnutsMode;
	}

	public String getErrorMessage()
	{
		// The mode is fixed at construction and only selects the message.
		return (pnutsMode ? getLocalizedMessage("ExpressionPnuts_PhaseDataReference_ErrorMsg")
				: getLocalizedMessage("ExpressionSemantics_PhaseDataReference_ErrorMsg"));
	}
}
