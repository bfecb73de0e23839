package com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.context;

import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTransition;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.IStatusGraphExpressionLanguageBase;

/**
 * status graph expression context to be used for conditions; only access to expiry date of
 * 'from state' is allowed. 
 * 
 */
public class StatusGraphExpressionContextForConditions extends StatusGraphExpressionContext {

	/**
	 * @param statusGraph model of status graph to which expression belongs
	 * @param statusGraphTransition transition to which expression belongs
	 */
	public StatusGraphExpressionContextForConditions(IMESS88StatusGraph statusGraph,
			IMESS88StatusGraphTransition statusGraphTransition) {
		super(statusGraph, statusGraphTransition, IStatusGraphExpressionLanguageBase.Mode.CONDITION);
	}

	@Override
	public boolean isExpiryDateWriteable() {
		// Conditions never write the expiry date.
		return false;
	}

	@Override
	public boolean isExpiryDateReadable() {
		// Only the from state can make the date readable; with a null transition, this is false.
		return statusGraphFromState != null && statusGraphFromState.getCanExpire();
	}
}
