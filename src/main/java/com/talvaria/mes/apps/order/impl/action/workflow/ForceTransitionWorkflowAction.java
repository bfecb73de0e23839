/*
 * Applies the generic forced order transition to workflow orders, adding only a serialization
 * version.
 */
package com.talvaria.mes.apps.order.impl.action.workflow;

import com.talvaria.mes.apps.order.impl.action.ForceTransitionOrderAction;

/**
 * Force transition workflow order.
 */
public class ForceTransitionWorkflowAction extends ForceTransitionOrderAction {
	
	private static final long serialVersionUID = 1L;


}
