/*
 * Reports Pnuts code that omits transitionUtil, passing that name as the message's one parameter.
 */
package com.talvaria.mes.apps.recipeeditor.impl.expression.processing.error;

public class TransitionUtilityNotUsedPnutsError extends PnutsError
{
	@Override
	public String getErrorMessage()
	{
		return getLocalizedMessage("ExpressionPnuts_TransitionUtilNotUsed_ErrorMsg", "transitionUtil");
	}
}
