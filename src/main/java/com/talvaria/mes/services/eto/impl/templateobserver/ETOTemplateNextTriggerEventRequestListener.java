/*
 * Listens for broadcasts that request the next trigger time and, for messages of its own work
 * center, passes the operation runtime template on to the observer's next-trigger request.
 */
package com.talvaria.mes.services.eto.impl.templateobserver;

import com.talvaria.mes.services.eto.ifc.messaging.ETOTemplateMessage;
import com.talvaria.mes.services.eto.ifc.messaging.ETOTemplateMessageFactory;
import com.talvaria.mes.services.eto.ifc.templateobserver.ITemplateObserver;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ETOTemplateNextTriggerEventRequestListener extends AbstractETOTemplateObserverListener {
  private static final Log LOGGER = LogFactory.getLog(ETOTemplateNextTriggerEventRequestListener.class);

  public ETOTemplateNextTriggerEventRequestListener(final ITemplateObserver handler, final String workCenterName) {
    super(ETOTemplateMessageFactory.ETO_TEMPLATE_GET_NEXT_TRIGGER_TIME_BROADCAST, handler, workCenterName);
  }

  @Override
  protected void handleMessage(final ITemplateObserver handler,
      final ETOTemplateMessage message) {
    IMESOperationRtTemplate mesOperation = message.getOperationRtTemplate();
    LOGGER.trace("handleMessage request next trigger time for template: " + mesOperation);
    // TemplateObserver forwards this to its event listener only when the template is relevant and
    // at least one template is active; otherwise the request is dropped.
    handler.templateRequestNextTriggerEvent(mesOperation);
  }

}
