/*
 * Turns each user-notification-deleted broadcast into removal of the notification it carries from
 * the user notification controller.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.message;

import com.talvaria.mes.apps.ebr.ifc.usernotification.IUserNotificationController;
import com.talvaria.mes.services.usernotifications.ifc.messaging.UserNotificationMessage;
import com.talvaria.mes.services.usernotifications.ifc.messaging.UserNotificationMessageFactory;

public class UserNotificationDeletedBroadcastHandler extends UserNotificationCommonBroadcastHandler {

    /**
     * The listener template from the deleted-broadcast factory entry decides which broadcasts
     * reach this handler; the controller is handed to the base class, which holds it as
     * userNotificationController for the hook below.
     */
    public UserNotificationDeletedBroadcastHandler(final IUserNotificationController theUserNotificationController) {
        super(UserNotificationMessageFactory.USER_NOTIFICATION_DELETED_BROADCAST.createTemplateForListener(),
                theUserNotificationController);
    }

    @Override
    protected void onUIMessageWithUserNotificationPanelActive(final UserNotificationMessage uiMessage) {
        userNotificationController.removeUserNotificationIfAvailable(uiMessage.getUserNotification());
    }

}
