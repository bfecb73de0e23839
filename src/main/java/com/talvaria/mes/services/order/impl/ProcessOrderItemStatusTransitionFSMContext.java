package com.talvaria.mes.services.order.impl;

import com.datasweep.compatibility.client.IStatefulObject;
import com.talvaria.mes.commons.base.ifc.fsm.AbstractFSMContext;

import java.util.Collection;
import java.util.Collections;

/**
 * FSM context for the order status of a stateful object.
 */
final class ProcessOrderItemStatusTransitionFSMContext
	extends AbstractFSMContext
{
	/**
	 * Creates the FSM context for the given object.
	 * 
	 * @param pTransitionName
	 *            string with the name of the transition
	 * @param pDo
	 *            the stateful object
	 * @param test
	 *            passed on to the base context
	 */
	ProcessOrderItemStatusTransitionFSMContext(String pTransitionName,
											   IStatefulObject pDo,
											   boolean test)
	{
		// The transition name comes first here, while the transition request passes the object
		// first.
		super(pTransitionName, pDo, test);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public String getCallbackConfigKey()
	{
		// This key must match ProcessOrderItemStatusFSMTransitionRequest so both read the same
		// listener list.
		return "FlexibleStateModel/OrderStatus/TransitionListener";
	}
	
	/**
	 * {@inheritDoc}
	 */
	public Collection<String> getCallbackDefaultConfig()
	{
		// No listeners are configured by default.
		return Collections.emptyList();
	}
	
	/**
	 * {@inheritDoc}
	 */
	public String getCallbackDefaultConfigComment()
	{
		return "The list of transition listener beans for order status";
	}

	/**
	 * {@inheritDoc}
	 */
	public String getRelationShip()
	{
		// This must match the relationship name passed by
		// ProcessOrderItemStatusFSMTransitionRequest.
		return "orderStatus";
	}
}
