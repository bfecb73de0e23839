/*
 * Handles requests to create an operation instance from a runtime template. process wraps the
 * template carried by the message in an ETOTriggerEvent and passes it to the facade's
 * externalTriggerEvent. When the facade throws InvalidActionOnCompletedTemplateException, the
 * message is flagged for removal from the cockpit and the exception is rethrown. A JMSException
 * given to handleJMSException is logged with the template details.
 */
package com.talvaria.mes.services.eto.impl.server.connector;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.services.eto.ifc.messaging.ETOTemplateMessage;
import com.talvaria.mes.services.eto.ifc.messaging.ETOTemplateMessageFactory;
import com.talvaria.mes.services.eto.ifc.server.ITOMFacade;
import com.talvaria.mes.services.eto.ifc.server.InvalidActionOnCompletedTemplateException;
import com.talvaria.mes.services.eto.impl.server.connector.base.AbstractETOMessageWithReplyListener;
import com.talvaria.mes.services.eto.impl.server.controller.ETOTriggerEvent;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ETOInstanceCreateRequestHandler extends AbstractETOMessageWithReplyListener<ETOTemplateMessage> {
  private static final Log LOGGER = LogFactory.getLog(ETOInstanceCreateRequestHandler.class);

  public ETOInstanceCreateRequestHandler(final ITOMFacade conn) {
    super(ETOTemplateMessageFactory.ETO_INSTANCE_CREATE_REQUEST.createTemplateForListener(), conn);
  }

  @Override
  protected void process(final ETOTemplateMessage message) throws MESException {
    IMESOperationRtTemplate operationRtTemplate = message.getOperationRtTemplate();
    // The event is built from the template alone; no other field of the message is used.
    ETOTriggerEvent event = new ETOTriggerEvent(operationRtTemplate);

    try {
      connector.externalTriggerEvent(event);

    } catch (InvalidActionOnCompletedTemplateException e) {
      // Set before rethrowing so the flag stays on the message as the exception propagates.
      message.setErrorRequiresRemoveFromCockpit(true);
      throw e;
    }
  }

  @Override
  protected void handleJMSException(final ETOTemplateMessage message, final JMSException jmsException) {
    IMESOperationRtTemplate operationRtTemplate = message.getOperationRtTemplate();
    LOGGER.error("Problem sending instance create reply. " + S88ContextLogger.getOperationRtTemplateInfos(operationRtTemplate), jmsException);
  }
}
