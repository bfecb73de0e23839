/*
 * Answers requests for the event-triggered operation templates of a parent work center. process
 * stores the facade's available templates for that work center on the request message, then asks
 * the facade to resend notification events for the same work center. A JMSException passed to
 * handleJMSException is only logged and is not rethrown.
 */
package com.talvaria.mes.services.eto.impl.server.connector;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.services.eto.ifc.messaging.ETOTemplateMessage;
import com.talvaria.mes.services.eto.ifc.messaging.ETOTemplateMessageFactory;
import com.talvaria.mes.services.eto.ifc.server.ITOMFacade;
import com.talvaria.mes.services.eto.impl.server.connector.base.AbstractETOMessageWithReplyListener;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ETOAvailableTemplatesRequestHandler extends AbstractETOMessageWithReplyListener<ETOTemplateMessage> {
  private static final Log LOGGER = LogFactory.getLog(ETOAvailableTemplatesRequestHandler.class);

  public ETOAvailableTemplatesRequestHandler(final ITOMFacade conn) {
    super(ETOTemplateMessageFactory.ETO_AVAILABLE_TEMPLATES_REQUEST.createTemplateForListener(), conn);
  }

  @Override
  protected void process(final ETOTemplateMessage message) throws MESException {
    String parentWorkCenterName = message.getParentWorkCenterName();

    //Populate the available Templates for the reply of the request message
    message.setTemplatesForReply(connector.getAvailableEventTriggeredOperationTemplates(parentWorkCenterName));
    // Runs after the reply templates are set, so if the template lookup throws, no resend happens.
    connector.resendNotificationEventsFor(parentWorkCenterName);
  }

  @Override
  protected void handleJMSException(final ETOTemplateMessage message, final JMSException jmsException) {
    LOGGER.error("Problem sending available templates reply. ", jmsException);
  }
}
