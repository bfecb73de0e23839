package com.talvaria.mes.services.eto.impl.server.connector;

import com.talvaria.mes.services.eto.impl.server.escalation.ITOMNotification;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;

/**
 * TO communication for ICF ETO
 */
public interface ITOMConnector {
  /**
   * set the delegate that communicates with TO
   *
   * @param delegate the delegate to use
   */
  void setDelegate(ITOMConnectorDelegate delegate);

  /**
   * Notifies ETO clients that an EventTriggeredOperationTemplate is available for
   * configuration
   *
   * @param operationRtTemplate the template that is available
   */
  void etoTemplateAvailable(final IMESOperationRtTemplate operationRtTemplate);

  /**
   * Notifies ETO clients that an EventTriggeredOperationTemplate has ended
   *
   * @param operationRtTemplate the template that has ended
   */
  void etoTemplateEnded(final IMESOperationRtTemplate operationRtTemplate);

    /**
     * Just send the Notification to the Broker for ETO to process.
     * @param notification the notification to send
     */
    void sendNotification(final ITOMNotification notification);

  /**
   * make the connector connect to the messaging broker and setup listeners
   */
  void startup();

  /**
   * make the connector unregister listeners and disconnect from the messaging broker
   */
  void shutdown();

}
