/*
 * Base for user notification broadcast handlers. onUIMessage forwards a message to the subclass
 * hook only while the controller reports the notification panel active; otherwise the message is
 * dropped without any action. Subclasses supply the message template and implement the hook.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.message;

import com.talvaria.mes.apps.ebr.ifc.usernotification.IUserNotificationController;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteUIMessageListener;
import com.talvaria.mes.services.usernotifications.ifc.messaging.UserNotificationMessage;

public abstract class UserNotificationCommonBroadcastHandler extends PharmaSuiteUIMessageListener<UserNotificationMessage>
{
  protected final IUserNotificationController userNotificationController;

  public UserNotificationCommonBroadcastHandler(final UserNotificationMessage messageTemplate, final IUserNotificationController userNotificationController)
  {
    super(messageTemplate);
    this.userNotificationController = userNotificationController;
  }

  @Override
  public void onUIMessage(UserNotificationMessage receivedMessage)
  {
    if (userNotificationController.isUserNotificationPanelActive())
    {
      onUIMessageWithUserNotificationPanelActive(receivedMessage);
    }
  }

  /**
   * Invoked only when the panel was reported active, so implementations do not need to repeat that
   * check.
   */
  protected abstract void onUIMessageWithUserNotificationPanelActive(UserNotificationMessage receivedMessage);
}
