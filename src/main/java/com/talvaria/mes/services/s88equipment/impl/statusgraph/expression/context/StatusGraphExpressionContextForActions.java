package com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.context;

import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTransition;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrnsAction;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.IStatusGraphExpressionLanguageBase;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.IMESS88StatusGraphTrnsActionImpl;

import java.util.List;

/**
 * status graph expression context to be used for actions; within actions access to expiry date information
 * is allowed depending on the actions of prior transition actions. The sort index of the action
 * is the base of this conclusion: if there is no action, it is assumed to be the greatest possible value.
 * 
 */
public class StatusGraphExpressionContextForActions extends StatusGraphExpressionContext {

	/** status graph action to which the expression belongs*/
	private final IMESS88StatusGraphTrnsActionImpl statusGraphAction;

	/**
	 * @param statusGraph model of status graph to which expression belongs
	 * @param statusGraphTransition transition to which expression belongs
	 * @param statusGraphAction action to which the expression belongs
	 */
	public StatusGraphExpressionContextForActions(IMESS88StatusGraph statusGraph,
			IMESS88StatusGraphTransition statusGraphTransition, IMESS88StatusGraphTrnsAction statusGraphAction) {
		super(statusGraph, statusGraphTransition, IStatusGraphExpressionLanguageBase.Mode.ACTION);

		this.statusGraphAction = (IMESS88StatusGraphTrnsActionImpl) statusGraphAction;
	}

	@Override
	public boolean isExpiryDateWriteable() {

		// Writing needs a target state that can expire; without a transition, the to state is null
		// and this is false.
		return statusGraphToState != null && statusGraphToState.getCanExpire();
	}

	@Override
	public boolean isExpiryDateReadable() {

		// A from state that can expire makes the expiry date readable, regardless of the actions.
		if (statusGraphFromState != null && statusGraphFromState.getCanExpire()) {
			return true;
		}

		if (statusGraphTransition == null) {
			return false;
		}

		// per default let us assume that all actions can be covered by this context
		long sortIndexLimit = Long.MAX_VALUE;
		// With no action, the limit stays Long.MAX_VALUE, so every action of the transition is
		// considered.
		if (statusGraphAction != null) {
			sortIndexLimit = statusGraphAction.getSortIndex();
		}

		// search for an action with smaller sort index
		for (IMESS88StatusGraphTrnsAction action : statusGraphTransition.getActions()) {
			// The comparison is strictly less, so an action's own write never makes the date
			// readable to itself. For sort index 3, only actions with indexes below 3 count.
			if (action.getSortIndex() < sortIndexLimit) {
				if (action.isExpiryDateWritten()) {
					return true;
				}
			}
		}

		return false;
	}
}
