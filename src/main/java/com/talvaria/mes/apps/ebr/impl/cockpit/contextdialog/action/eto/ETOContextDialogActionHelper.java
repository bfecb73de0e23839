/*
 * Static checks the ETO actions run before they act. They can ping the message broker, the TOM
 * server or the OE server, show a localized error dialog, and tell whether an operation has a
 * trigger capability. Each ping check creates a new requestor by name through `ObjectFactory`. It
 * then reports whether that ping succeeded. The TOM and OE requestors get their server's event
 * sheet name as their single `String` constructor argument.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.action.eto;

import com.talvaria.mes.apps.ebr.ifc.cockpit.IOperationRelatedCockpitItem;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitControllerHelper;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.messaging.ifc.IServerPingRequestor;
import com.talvaria.mes.commons.messaging.ifc.serverheartbeat.ServerHeartbeatConfiguration;

public class ETOContextDialogActionHelper {
  private ETOContextDialogActionHelper() {
    // utility class, no instances
  }

  /**
   * Pings the broker without any arguments, unlike the two server checks below.
   */
  public static boolean isMessageBrokerAvailable() {
    final IServerPingRequestor amqPingRequestor = ObjectFactory.getInstance().<IServerPingRequestor> createObject(IServerPingRequestor.class, "amqPingRequestor");
    return amqPingRequestor.ping().isPingSuccessful();
  }

  public static boolean isTOMAvailable() {
    final IServerPingRequestor tomPingRequestor = ObjectFactory.getInstance().<IServerPingRequestor> createObject(IServerPingRequestor.class,
          "tomPingRequestor", new Class[]{ String.class }, new Object[]{ ServerHeartbeatConfiguration.PharmaSuiteServerType.TOM_SERVER.getServerEventSheetName() });
    return tomPingRequestor.ping().isPingSuccessful();
  }

  public static boolean isOESAvailable() {
    final IServerPingRequestor oesPingRequestor = ObjectFactory.getInstance().<IServerPingRequestor> createObject(IServerPingRequestor.class,
          "oesPingRequestor", new Class[]{ String.class }, new Object[]{ ServerHeartbeatConfiguration.PharmaSuiteServerType.OE_SERVER.getServerEventSheetName() });
    return oesPingRequestor.ping().isPingSuccessful();
  }

  /**
   * Looks up the localized text for the message id and passes it to the cockpit error handler. No
   * exception is attached, which is why the second argument is null.
   */
  public static void errorDialog(final String msgId) {
    CockpitControllerHelper.handleError(CockpitControllerHelper.getLocalizedMessage(msgId), null);
  }

  /**
   * True when the template's operation has any trigger capability. The create action uses this to
   * decide whether the OE server must be pinged at all.
   */
  public static boolean triggerEnabled(final IOperationRelatedCockpitItem opRelatedCockpitItem) {
    return opRelatedCockpitItem.getOperationRtTemplate().getOperation().getTriggerCapability() != null;
  }
}
