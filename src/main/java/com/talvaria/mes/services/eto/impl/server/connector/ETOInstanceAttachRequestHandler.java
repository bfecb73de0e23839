/*
 * Handles requests to attach a runtime operation instance to a device. process reads the
 * operation, parent work center, station and device identifier from the message and passes them to
 * the facade's requestAttachInstanceToDevice. getBroadcastMessageFactory gives the base class the
 * attached-broadcast factory. If the facade reports that the instance is already completed, the
 * message is flagged for removal from the cockpit before the exception is rethrown. A JMSException
 * handed to handleJMSException is logged with the operation, station and device context.
 */
package com.talvaria.mes.services.eto.impl.server.connector;

import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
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

public class ETOInstanceAttachRequestHandler extends AbstractETOMessageListenerWithReplyAndBroadcast<ETOInstanceMessage> {
  private static final Log LOGGER = LogFactory.getLog(ETOInstanceAttachRequestHandler.class);

  public ETOInstanceAttachRequestHandler(final ITOMFacade conn) {
    super(ETOInstanceMessageFactory.ETO_INSTANCE_ATTACH_REQUEST.createTemplateForListener(), conn);
  }

  @Override
  protected IETOMessageFactory<ETOInstanceMessage> getBroadcastMessageFactory() {
    // The raw cast lets the shared factory constant be returned as the generic message factory
    // type this method declares.
    return (IETOMessageFactory) ETOInstanceMessageFactory.ETO_INSTANCE_ATTACHED_BROADCAST;
  }

  @Override
  protected void process(final ETOInstanceMessage message) throws MESException {
    IMESRtOperation runtimeOperation = message.getRuntimeOperation();
    WorkCenter parentWorkCenter = message.getParentWorkCenter();
    Station station = message.getStation();
    String deviceIdentifier = message.getDeviceIdentifier();
    try {
      connector.requestAttachInstanceToDevice(runtimeOperation, parentWorkCenter, station, deviceIdentifier);

    } catch (InvalidActionOnCompletedETOException e) {
      // The flag is set before rethrowing so the message still carries it when the exception
      // leaves process.
      message.setErrorRequiresRemoveFromCockpit(true);
      throw e;
    }
  }

  @Override
  protected void handleJMSException(final ETOInstanceMessage message, final JMSException jmsException) {
    LOGGER.error("Problem sending instance attach reply or broadcast. " + S88ContextLogger.getRtOperationInfos(message.getRuntimeOperation(), message.getStation(), message.getDeviceIdentifier()), jmsException);

  }
}
