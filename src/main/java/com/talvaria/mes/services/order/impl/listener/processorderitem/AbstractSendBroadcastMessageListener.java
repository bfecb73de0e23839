/*
 * Subclasses send their message without waiting for a reply; the reply listener is fixed to null
 * and cannot be overridden.
 */
package com.talvaria.mes.services.order.impl.listener.processorderitem;

import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageListener;

public abstract class AbstractSendBroadcastMessageListener extends
		AbstractSendMessageListener {

	@Override
	protected final PharmaSuiteMessageListener createReplyListener() {
		return null;
	}

}
