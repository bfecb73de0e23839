/*
 * Listens for template-available requests and passes the runtime operation template from each
 * message to the facade's eventTriggeredOperationTemplateAvailable, sending no reply.
 */
package com.talvaria.mes.services.eto.impl.server.connector;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.services.eto.ifc.messaging.ETOTemplateMessage;
import com.talvaria.mes.services.eto.ifc.messaging.ETOTemplateMessageFactory;
import com.talvaria.mes.services.eto.ifc.server.ITOMFacade;
import com.talvaria.mes.services.eto.impl.server.connector.base.AbstractETOMessageNoReplyListener;

public class ETOTemplateAvailableRequestHandler extends AbstractETOMessageNoReplyListener<ETOTemplateMessage> {

  public ETOTemplateAvailableRequestHandler(final ITOMFacade conn) {
    super(ETOTemplateMessageFactory.ETO_TEMPLATE_AVAILABLE_REQUEST.createTemplateForListener(), conn);
  }

  @Override
  protected void process(final ETOTemplateMessage message) throws MESException {
    // Nothing is caught here, so any MESException from the facade leaves process unchanged.
    connector.eventTriggeredOperationTemplateAvailable(message.getOperationRtTemplate());
  }
}
