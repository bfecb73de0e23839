/*
 * Handles requests to end an event-triggered operation template by passing the template from the
 * message to the facade's endEventTriggeredOperationTemplate. If the template is already
 * completed, the facade's InvalidActionOnCompletedTemplateException marks the message for removal
 * from the cockpit and is rethrown. JMS errors while sending the reply are logged by
 * handleJMSException with the template details and are not rethrown.
 */
package com.talvaria.mes.services.eto.impl.server.connector;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.services.eto.ifc.messaging.ETOTemplateMessage;
import com.talvaria.mes.services.eto.ifc.messaging.ETOTemplateMessageFactory;
import com.talvaria.mes.services.eto.ifc.server.ITOMFacade;
import com.talvaria.mes.services.eto.ifc.server.InvalidActionOnCompletedTemplateException;
import com.talvaria.mes.services.eto.impl.server.connector.base.AbstractETOMessageWithReplyListener;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ETOTemplateEndRequestHandler extends AbstractETOMessageWithReplyListener<ETOTemplateMessage> {
  private static final Log LOGGER = LogFactory.getLog(ETOTemplateEndRequestHandler.class);

  public ETOTemplateEndRequestHandler(final ITOMFacade conn) {
    super(ETOTemplateMessageFactory.ETO_TEMPLATE_END_REQUEST.createTemplateForListener(), conn);
  }

  @Override
  protected void process(ETOTemplateMessage message) throws MESException {
    IMESOperationRtTemplate operationRtTemplate = message.getOperationRtTemplate();

    try {
      connector.endEventTriggeredOperationTemplate(operationRtTemplate);
    } catch (InvalidActionOnCompletedTemplateException e) {
      message.setErrorRequiresRemoveFromCockpit(true);
      // Rethrowing keeps the failure visible to the caller of process, while the message also
      // carries the removal flag.
      throw e;
    }
  }

  @Override
  protected void handleJMSException(ETOTemplateMessage message, JMSException jmsException) {
    IMESOperationRtTemplate operationRtTemplate = message.getOperationRtTemplate();
    LOGGER.error("Problem sending template end reply. " + S88ContextLogger.getOperationRtTemplateInfos(operationRtTemplate), jmsException);
  }
}
