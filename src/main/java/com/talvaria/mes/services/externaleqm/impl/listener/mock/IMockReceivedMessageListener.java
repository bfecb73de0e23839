package com.talvaria.mes.services.externaleqm.impl.listener.mock;

import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmBean;

/**
 * Interface to listen at messages received from other systems
 *
 */
public interface IMockReceivedMessageListener {

	/**
	 * Called with each received request before the reply is built, on the thread that delivers the
	 * message.
	 */
	public void mockReceivedMessage(IExternalEqmBean p);

}
