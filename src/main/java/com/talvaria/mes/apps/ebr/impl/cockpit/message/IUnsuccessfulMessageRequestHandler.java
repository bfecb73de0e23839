/*
 * Contract for a specific handler that a requestor can install to deal with unsuccessful replies
 * and JMS failures itself.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.message;

import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;

import javax.jms.JMSException;

public interface IUnsuccessfulMessageRequestHandler<MT extends IPharmaSuiteMessage> {
	boolean unSuccessfulReplyHandling(MT receivedMessage);

	boolean communicationProblemHandling(IPharmaSuiteMessage msg, JMSException e);
}
