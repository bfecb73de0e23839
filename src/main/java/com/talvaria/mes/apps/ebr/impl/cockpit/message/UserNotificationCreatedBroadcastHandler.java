/*
 * Handles the user-notification-created broadcast. While the panel is active, the base class calls
 * this hook. The hook adds the message's notification to the controller only if the controller
 * judges it relevant; otherwise nothing happens.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.message;

import com.talvaria.mes.apps.ebr.ifc.usernotification.IUserNotificationController;
import com.talvaria.mes.services.usernotifications.ifc.IUserNotification;
import com.talvaria.mes.services.usernotifications.ifc.messaging.UserNotificationMessage;
import com.talvaria.mes.services.usernotifications.ifc.messaging.UserNotificationMessageFactory;

public class UserNotificationCreatedBroadcastHandler extends UserNotificationCommonBroadcastHandler
{

  public UserNotificationCreatedBroadcastHandler(final IUserNotificationController userNotificationController)
  {
    super(UserNotificationMessageFactory.USER_NOTIFICATION_CREATED_BROADCAST.createTemplateForListener(), userNotificationController);
  }

  @Override
  protected void onUIMessageWithUserNotificationPanelActive(final UserNotificationMessage receivedMessage)
  {
    IUserNotification userNotification = receivedMessage.getUserNotification();
    // The relevance rule belongs to the controller, so this handler applies no filtering of its
    // own.
    if (userNotificationController.isNotificationRelevant(userNotification))
    {
      userNotificationController.addNewUserNotification(userNotification);
    }
  }
}
