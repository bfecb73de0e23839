/*
 * Builds a populated user notification builder for a scheduled instance from its runtime
 * operation, order name, unit procedure and notification text. The given status decides the
 * timestamp. The expiry status also rewrites the text and leaves out both the instance label and
 * the stored identifier. Localized texts come from the tom_Server message pack.
 */
package com.talvaria.mes.services.eto.impl.server.escalation;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.eto.ifc.IMESScheduledInstance;
import com.talvaria.mes.services.eto.impl.server.NotificationStatus;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.recipe.RtRecipeEntityIdentifierHelper;
import com.talvaria.mes.services.usernotifications.ifc.NotificationType;
import com.talvaria.mes.services.usernotifications.ifc.UserNotificationBuilder;

import org.apache.commons.lang3.StringUtils;

/**
 * Helper methods for Timed Object Manager User Notifications.
 */
public class UserNotificationHelper {

  public static final String TOM_SERVER_MSG_PACK_NAME = "tom_Server";
  public static final String MSG_ID_DEFAULT_USERNOTIFICATION_TEXT = "escalation_DefaultUserNotificationText";
  private static final String MSG_ID_EXPIRY_NOTIFICATION_TEXT = "escalation_ExpiryUserNotificationText";


  private UserNotificationHelper() {
    // you shall not instantiate me!
  }

  /**
   * This method returns a UserNotificationBuilder which is fully populated.
   *
   * @return the UserNotificationBuilder
   */
  public static UserNotificationBuilder createUserNotificationBuilderForScheduledInstance(
      final IMESScheduledInstance scheduledInstance, final NotificationStatus status) {
    // defaultString substitutes the localized default only when the instance text is null; an
    // empty or blank text is kept as is.
    String text = StringUtils.defaultString(scheduledInstance.getNotificationText(),
        I18nMessageUtility.getLocalizedMessage(TOM_SERVER_MSG_PACK_NAME, MSG_ID_DEFAULT_USERNOTIFICATION_TEXT));
    IMESRtOperation rtOperation = scheduledInstance.getRtOperation();
    // Creating the instance uses the runtime operation's creation time; every other status asks
    // the status object for the time that fits the instance.
    Time time = status == NotificationStatus.CREATE_INSTANCE ? rtOperation.getCreationTime() :
        status.getNotificationTime(scheduledInstance);
    String groupAndInstanceCountAsString =
        RtRecipeEntityIdentifierHelper.getGroupAndInstanceCountAsString(rtOperation.getOperationRtTemplate()
            .getInstanceCount(), rtOperation.getInstanceCount());
    String orderName = rtOperation.getProcessOrderItem().getOrderName();
    UserNotificationBuilder userNotificationBuilder =
        new UserNotificationBuilder(orderName, NotificationType.TIMESTAMP).alarm(
                scheduledInstance.isAlarmEnabled())
            .unitProcedureName(rtOperation.getUnitProcedure().getName())
            .operationName(rtOperation.getOperationName())
            .instanceOfOperation(groupAndInstanceCountAsString)
            .timestamp(time)
            .text(text);

    String userNotificationId = scheduledInstance.getUserNotificationId();

    // For expiry, the group and instance count moves out of its own field into the message: the
    // localized expiry text gets it as first argument and the base text as second, and replaces
    // the text set above.
    if (status == NotificationStatus.START_EXPIRY) {
      userNotificationBuilder.instanceOfOperation(null);

      final String localizedExpiryMessage = I18nMessageUtility.getLocalizedMessage(
          TOM_SERVER_MSG_PACK_NAME,
          MSG_ID_EXPIRY_NOTIFICATION_TEXT,
          new String[]{groupAndInstanceCountAsString, text});

      userNotificationBuilder.text(localizedExpiryMessage);
    }

    // the identifier is not set back for expiry notifications
    if (StringUtils.isNotBlank(userNotificationId) && status != NotificationStatus.START_EXPIRY) {
      userNotificationBuilder.identifier(userNotificationId);
    }
    return userNotificationBuilder;
  }
}
