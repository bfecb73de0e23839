/*
 * Builds the localized validation message for a status graph whose transitions lack a trigger, a
 * from-state or a to-state. The constructor takes one list of transitions for each missing part.
 * getI18nErrorMessage passes the graph identifier plus a joined detail string to the message. That
 * string holds one localized line per listed transition, each showing the transition as a
 * bracketed triple of trigger, from-state and to-state.
 */
package com.talvaria.mes.services.s88equipment.impl.statusgraph;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.validation.IValidationError;
import com.talvaria.mes.services.s88equipment.ifc.EquipmentValidationErrorResult;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTransition;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * This class represents the "transition must have all attributes filled" error.
 * 
 * 
 *
 */
public class S88StatusGraphTransitionsIncompleteError implements IValidationError
{
	/**
	 * Stands in for a missing trigger or state in the displayed triple.
	 */
	private static final String MISSING_TRANSITION_PART = " - ";
	private MESS88StatusGraph statusGraph;
	/**
	 * Each of these three lists is walked as given, so a transition placed in more than one list
	 * produces one detail line per list.
	 */
	private List<IMESS88StatusGraphTransition> transitionsWithMissingTrigger;
	private List<IMESS88StatusGraphTransition> transitionsWithMissingFromState;
	private List<IMESS88StatusGraphTransition> transitionsWithMissingToState;

	/**
	 * Constructor
	 * 
	 * @param theStatusGraph
	 *            the status graph containing the incomplete transitions.
	 * @param theTransitionsWithMissingTrigger
	 * @param theTransitionsWithMissingFromState
	 * @param theTransitionsWithMissingToState
	 */
	public S88StatusGraphTransitionsIncompleteError(MESS88StatusGraph theStatusGraph,
			List<IMESS88StatusGraphTransition> theTransitionsWithMissingTrigger,
			List<IMESS88StatusGraphTransition> theTransitionsWithMissingFromState,
			List<IMESS88StatusGraphTransition> theTransitionsWithMissingToState)
	{
		statusGraph = theStatusGraph;
		transitionsWithMissingTrigger = theTransitionsWithMissingTrigger;
		transitionsWithMissingFromState = theTransitionsWithMissingFromState;
		transitionsWithMissingToState = theTransitionsWithMissingToState;
	}

	@Override
	public String getI18nErrorMessage()
	{
		// The second message argument is the whole joined detail text, not a single transition.
		return I18nMessageUtility.getLocalizedMessage("eqm.validation",
				"eqmStatusGraphTransitionsIncomplete_ErrorMsg",
				new String[] { statusGraph.getIdentifier(), getDetailMessages() });
	}

	private String getDetailMessages()
	{
		List<String> details = new ArrayList<String>();
		// Details come out grouped by kind: all missing-trigger entries first, then missing
		// from-state, then missing to-state.
		for (IMESS88StatusGraphTransition transition : transitionsWithMissingTrigger)
		{
			details.add(getDetailMessage(transition, "eqmStatusGraphTransitionMissingTrigger_ErrorMsg"));
		}
		for (IMESS88StatusGraphTransition transition : transitionsWithMissingFromState)
		{
			details.add(getDetailMessage(transition,
					"eqmStatusGraphTransitionMissingFromState_ErrorMsg"));
		}
		for (IMESS88StatusGraphTransition transition : transitionsWithMissingToState)
		{
			details.add(getDetailMessage(transition,
					"eqmStatusGraphTransitionMissingToState_ErrorMsg"));
		}
		// With three lists of sizes 1, 0 and 2, three detail messages are joined with two
		// separators.
		return StringUtils.join(details, EquipmentValidationErrorResult.ERROR_MSG_SEPARATOR);
	}

	private String getDetailMessage(IMESS88StatusGraphTransition transition, String msgID)
	{
		return I18nMessageUtility.getLocalizedMessage("eqm.validation", msgID,
				new String[] { getTransitionDisplayString(transition) });
	}

	/**
	 * Each missing part is shown as the placeholder. For example, trigger Start, no from-state and
	 * to-state Running give "(Start |  -  | Running)".
	 */
	private String getTransitionDisplayString(IMESS88StatusGraphTransition transition)
	{
		StringBuilder builder = new StringBuilder("(");
		// Each part is null-checked before getDisplayString is called, since the transitions
		// handled here are exactly the ones with missing parts.
		builder.append(transition.getTrigger() != null ? transition.getTrigger().getDisplayString()
				: MISSING_TRANSITION_PART);
		builder.append(" | ");
		builder.append(transition.getFromState() != null ? transition.getFromState().getDisplayString()
				: MISSING_TRANSITION_PART);
		builder.append(" | ");
		builder.append(transition.getToState() != null ? transition.getToState().getDisplayString()
				: MISSING_TRANSITION_PART);
		builder.append(")");
		return builder.toString();
	}
}
