package com.talvaria.mes.apps.order.impl.action.workflow;

import com.talvaria.mes.apps.order.impl.action.PurgeOrderAction;

/**
 * Physically removes the  workflow order from the factoryTalk database.
 */
public class PurgeWorkflowAction extends PurgeOrderAction {

	/**
	 * Adds no state or overrides; purging comes entirely from PurgeOrderAction.
	 */
	private static final long serialVersionUID = 1L;

}
