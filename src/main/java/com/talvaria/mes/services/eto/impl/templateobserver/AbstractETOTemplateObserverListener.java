/*
 * Base for message-bus listeners that forward template messages to a template observer, but only
 * messages whose parent work center matches the one given at construction. Subclasses choose the
 * message type through the factory they pass in and decide which observer callback handleMessage
 * invokes.
 */
package com.talvaria.mes.services.eto.impl.templateobserver;

import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageListenerForReuse;
import com.talvaria.mes.services.eto.ifc.messaging.ETOTemplateMessage;
import com.talvaria.mes.services.eto.ifc.messaging.ETOTemplateMessageFactory;
import com.talvaria.mes.services.eto.ifc.templateobserver.ITemplateObserver;

import org.apache.commons.lang3.StringUtils;

public abstract class AbstractETOTemplateObserverListener extends PharmaSuiteMessageListenerForReuse<ETOTemplateMessage> {

  private final ITemplateObserver eventHandler;
  private final String relevantWorkCenterName;

  /**
   * C'tor.
   *
   * @param factory               the factory to create the listener for
   * @param handler               the actual handler of the messages
   * @param workCenterName        to be listening to
   */
  public AbstractETOTemplateObserverListener(final ETOTemplateMessageFactory factory,
      final ITemplateObserver handler, final String workCenterName) {
    // The factory supplies the message template that the reused listener is registered with.
    super(factory.createTemplateForListener());
    eventHandler = handler;
    relevantWorkCenterName = workCenterName;
  }


  @Override
  public void onMessage(final ETOTemplateMessage message) {
    if (isRelevantForWorkCenter(message)) {
      handleMessage(eventHandler, message);
    }
  }

  private boolean isRelevantForWorkCenter(final ETOTemplateMessage message) {
    // Null-safe comparison: a listener built with a null work center accepts only messages whose
    // parent work center is also null.
    return StringUtils.equals(relevantWorkCenterName, message.getParentWorkCenterName());
  }

  protected abstract void handleMessage(ITemplateObserver handler, ETOTemplateMessage message);

}
