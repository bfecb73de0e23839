/*
 * Reports a conditional rule check whose result type differs from the expected one, with a
 * localized message only for incompatible types.
 */
package com.talvaria.mes.apps.recipeeditor.impl.expression.processing.error;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.UnexpectedResultTypeError;

public class UnexpectedConditionalRuleCheckTypeError extends UnexpectedResultTypeError
{
	public UnexpectedConditionalRuleCheckTypeError(final IAnnotatedSyntaxTree theExpression,
			final IExpressionTypeDescriptor theExpectedResultType)
	{
		super(theExpression, theExpectedResultType);
	}

	@Override
	public String getErrorMessage()
	{
		// A localized message is produced only when the actual type cannot be assigned to the
		// expected one. Otherwise the toString text is returned with an UNLOCALIZED marker.
		if (!getExpectedResultType().getType().isAssignableFrom(getActualResultType().getType()))
		{
			return getLocalizedMessage("UnexpectedCheckResultType_ErrorMsg", getActualResultType().getDisplayString(),
					getExpectedResultType().getDisplayString());
		}

		return "UNLOCALIZED: " + toString();
	}
}
