/*
 * Turns each user-notification-updated broadcast into an update of the matching notification in
 * the user notification controller.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.message;

import com.talvaria.mes.apps.ebr.ifc.usernotification.IUserNotificationController;
import com.talvaria.mes.services.usernotifications.ifc.messaging.UserNotificationMessage;
import com.talvaria.mes.services.usernotifications.ifc.messaging.UserNotificationMessageFactory;

public class UserNotificationUpdatedBroadcastHandler extends UserNotificationCommonBroadcastHandler {

    /**
     * The listener template from the updated-broadcast factory entry selects the broadcasts this
     * handler gets; the controller goes to the base class, which holds it as
     * userNotificationController for the hook below.
     */
    public UserNotificationUpdatedBroadcastHandler(final IUserNotificationController theUserNotificationController) {
        super(UserNotificationMessageFactory.USER_NOTIFICATION_UPDATED_BROADCAST.createTemplateForListener(),
                theUserNotificationController);
    }

    @Override
    protected void onUIMessageWithUserNotificationPanelActive(final UserNotificationMessage uiMessage) {
        userNotificationController.updateUserNotificationIfAvailable(uiMessage.getUserNotification());
    }

}
