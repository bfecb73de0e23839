/*
 * Makes the base listener wait for a reply by returning a PharmaSuiteMessageAwaiter. The awaiter
 * is built from a message created with a null control recipe, so subclass message factories are
 * called with null here.
 */
package com.talvaria.mes.services.order.impl.listener.processorderitem;

import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageAwaiter;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageListener;

public abstract class AbstractSendRequestAndReplyMessageListener extends
		AbstractSendMessageListener {

	@Override
	protected PharmaSuiteMessageListener createReplyListener() {
		return new PharmaSuiteMessageAwaiter(createPharmaSuiteMessage(null));
	}

}
