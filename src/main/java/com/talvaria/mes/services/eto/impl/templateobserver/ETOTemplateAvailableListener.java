/*
 * Listens for template-available broadcasts and, for messages of its own work center, tells the
 * observer that the carried operation runtime template is available.
 */
package com.talvaria.mes.services.eto.impl.templateobserver;

import com.talvaria.mes.services.eto.ifc.messaging.ETOTemplateMessage;
import com.talvaria.mes.services.eto.ifc.messaging.ETOTemplateMessageFactory;
import com.talvaria.mes.services.eto.ifc.templateobserver.ITemplateObserver;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ETOTemplateAvailableListener extends AbstractETOTemplateObserverListener {

  private static final Log LOGGER = LogFactory.getLog(ETOTemplateAvailableListener.class);

  public ETOTemplateAvailableListener(final ITemplateObserver handler, final String workCenterName) {
    super(ETOTemplateMessageFactory.ETO_TEMPLATE_AVAILABLE_BROADCAST, handler, workCenterName);
  }

  @Override
  protected void handleMessage(final ITemplateObserver handler, final ETOTemplateMessage message) {
    IMESOperationRtTemplate operationRtTemplate = message.getOperationRtTemplate();
    LOGGER.trace("handleMessage template available: " + operationRtTemplate);
    // The base class has already filtered by work center; TemplateObserver still checks the
    // procedure and operation before adding the template.
    handler.templateAvailable(operationRtTemplate);
  }

}
