/*
 * Reports a conditional rule whose precondition has the wrong result type. A localized message is
 * produced only when the actual result type cannot be assigned to the expected type.
 */
package com.talvaria.mes.apps.recipeeditor.impl.expression.processing.error;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.UnexpectedResultTypeError;

public class UnexpectedConditionalRulePreconditionTypeError extends UnexpectedResultTypeError
{

	public UnexpectedConditionalRulePreconditionTypeError(final IAnnotatedSyntaxTree expression,
			final IExpressionTypeDescriptor theExpectedResultType)
	{
		super(expression, theExpectedResultType);
	}
	
	@Override
	public String getErrorMessage()
	{
		// If the actual type is assignable after all, no localized text applies, so the message
		// falls back to "UNLOCALIZED: " followed by toString().
		if (!this.getExpectedResultType().getType().isAssignableFrom(this.getActualResultType().getType()))
		{
			return this.getLocalizedMessage("UnexpectedPreconditionResultType_ErrorMsg", 
					this.getActualResultType().getDisplayString(), this.getExpectedResultType().getDisplayString());
		}
		return "UNLOCALIZED: " + this.toString();
	}

}
