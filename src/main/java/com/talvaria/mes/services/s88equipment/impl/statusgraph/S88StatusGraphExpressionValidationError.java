package com.talvaria.mes.services.s88equipment.impl.statusgraph;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.validation.IValidationError;

/**
 * Implementation of an "expression not valid in status graph" ValidationError
 * 
 *
 */
class S88StatusGraphExpressionValidationError implements IValidationError
{
	/**
	 * Holds only the graph and two flags; the message is built on each call, so it reflects the
	 * graph's identifier at that time.
	 */
	private MESS88StatusGraph statusGraph;
	private boolean atLeastOneTransitionConditionIsInvalid;
	private boolean atLeastOneActionIsInvalid;

	public S88StatusGraphExpressionValidationError(MESS88StatusGraph theStatusGraph,
			boolean oneOrMoreTransitionConditionsAreInvalid, boolean oneOrMoreActionsAreInvalid)
	{
		statusGraph = theStatusGraph;
		atLeastOneTransitionConditionIsInvalid = oneOrMoreTransitionConditionsAreInvalid;
		atLeastOneActionIsInvalid = oneOrMoreActionsAreInvalid;
	}

	@Override
	public String getI18nErrorMessage()
	{
		String[] messageArgs = { statusGraph.getIdentifier() };
		String messageKey;
		// Picks one of three keys. When neither flag is set, the code still falls through to the
		// actions-only message.
		if (atLeastOneTransitionConditionIsInvalid)
		{
			if (atLeastOneActionIsInvalid)
			{
				// status graph has both invalid conditions and invalid actions
				messageKey = "eqmStatusGraphTransitionConditionsAndActionsInvalid_ErrorMsg";
			}
			else
			{
				// status graph has invalid conditions but no invalid actions
				messageKey = "eqmStatusGraphTransitionConditionsInvalid_ErrorMsg";
			}
		}
		else
		{
			// status graph has invalid action but no invalid conditions
			messageKey = "eqmStatusGraphActionsInvalid_ErrorMsg";
		}
		return I18nMessageUtility.getLocalizedMessage("eqm.validation", messageKey,
				messageArgs);
	}
}
