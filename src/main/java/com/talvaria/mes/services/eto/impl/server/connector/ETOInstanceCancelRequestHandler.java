/*
 * Handles requests to cancel a runtime operation instance. process passes only the operation from
 * the message to the facade's requestCancelInstance, and getBroadcastMessageFactory names the
 * cancelled-broadcast factory. When the facade throws InvalidActionOnCompletedETOException, the
 * message is marked as needing removal from the cockpit and the same exception is rethrown. JMS
 * errors reported to handleJMSException are logged with operation, station and device details.
 */
package com.talvaria.mes.services.eto.impl.server.connector;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.services.eto.ifc.messaging.ETOInstanceMessage;
import com.talvaria.mes.services.eto.ifc.messaging.ETOInstanceMessageFactory;
import com.talvaria.mes.services.eto.ifc.messaging.IETOMessageFactory;
import com.talvaria.mes.services.eto.ifc.server.ITOMFacade;
import com.talvaria.mes.services.eto.ifc.server.InvalidActionOnCompletedETOException;
import com.talvaria.mes.services.eto.impl.server.connector.base.AbstractETOMessageListenerWithReplyAndBroadcast;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ETOInstanceCancelRequestHandler extends AbstractETOMessageListenerWithReplyAndBroadcast<ETOInstanceMessage> {
  private static final Log LOGGER = LogFactory.getLog(ETOInstanceCancelRequestHandler.class);

  public ETOInstanceCancelRequestHandler(final ITOMFacade conn) {
    super(ETOInstanceMessageFactory.ETO_INSTANCE_CANCEL_REQUEST.createTemplateForListener(), conn);
  }

  @Override
  protected IETOMessageFactory<ETOInstanceMessage> getBroadcastMessageFactory() {
    // The raw cast adapts the shared constant to the declared generic return type.
    return (IETOMessageFactory) ETOInstanceMessageFactory.ETO_INSTANCE_CANCELLED_BROADCAST;
  }

  @Override
  protected void process(final ETOInstanceMessage message) throws MESException {
    IMESRtOperation runtimeOperation = message.getRuntimeOperation();

    try {
      connector.requestCancelInstance(runtimeOperation);

    } catch (InvalidActionOnCompletedETOException e) {
      // Marking the message before rethrowing means the caller of process sees both the flag and
      // the failure. Other exceptions pass through without the flag.
      message.setErrorRequiresRemoveFromCockpit(true);
      throw e;
    }
  }

  @Override
  protected void handleJMSException(final ETOInstanceMessage message, final JMSException jmsException) {
    LOGGER.error("Problem sending instance cancel reply or broadcast. " + S88ContextLogger.getRtOperationInfos(message.getRuntimeOperation(), message.getStation(), message.getDeviceIdentifier()), jmsException);
  }
}
