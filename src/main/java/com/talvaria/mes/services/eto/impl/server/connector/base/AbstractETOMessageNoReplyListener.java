/*
 * Listener base for one-way messages: onMessage runs the subclass's process step through
 * processMessage and sends nothing back.
 */
package com.talvaria.mes.services.eto.impl.server.connector.base;

import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;
import com.talvaria.mes.services.eto.ifc.server.ITOMFacade;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** base class for message listener implementations */
public abstract class AbstractETOMessageNoReplyListener<MT extends IPharmaSuiteMessage> extends AbstractETOMessageListener<MT> {

  private static final Log LOGGER = LogFactory.getLog(AbstractETOMessageNoReplyListener.class);

  /**
   * @param messageTemplate
   * @param conn
   */
  public AbstractETOMessageNoReplyListener(final MT messageTemplate, final ITOMFacade conn) {
    super(messageTemplate, conn);
  }

  /**
   * @see com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageListener#onMessage(com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage)
   */
  @Override
  public final void onMessage(final MT message) {
    if (LOGGER.isTraceEnabled()) {
      LOGGER.trace("onMessage(" + message + ")");
    }
    // The returned error text is dropped, so a failure caught in processMessage produces neither a
    // reply nor a log entry in this class.
    processMessage(message);
  }

}
