/*
 * Listens for template-ended broadcasts and, for messages of its own work center, reports the
 * carried operation runtime template to the observer as ended.
 */
package com.talvaria.mes.services.eto.impl.templateobserver;

import com.talvaria.mes.services.eto.ifc.messaging.ETOTemplateMessage;
import com.talvaria.mes.services.eto.ifc.messaging.ETOTemplateMessageFactory;
import com.talvaria.mes.services.eto.ifc.templateobserver.ITemplateObserver;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ETOTemplateEndedListener extends AbstractETOTemplateObserverListener {

  private static final Log LOGGER = LogFactory.getLog(ETOTemplateEndedListener.class);

  public ETOTemplateEndedListener(final ITemplateObserver handler, final String workCenterName) {
    super(ETOTemplateMessageFactory.ETO_TEMPLATE_ENDED_BROADCAST, handler, workCenterName);
  }

  @Override
  protected void handleMessage(final ITemplateObserver handler, final ETOTemplateMessage message) {
    IMESOperationRtTemplate operationRtTemplate = message.getOperationRtTemplate();
    LOGGER.trace("handleMessage template ended: " + operationRtTemplate);
    // In TemplateObserver this removes the template and, when the last active one goes, notifies
    // that no template is active.
    handler.templateEnded(operationRtTemplate);
  }
}
