/*
 * Exposes operation execution server figures over JMX and broadcasts issue notifications. Each
 * attribute getter forwards to the provider given at construction, so values are read at call time
 * rather than stored. Listener management is handed to an internal NotificationBroadcasterSupport,
 * and sendIssueNotifcation pushes notifications of the single type that getNotificationInfo
 * advertises through it.
 */
package com.talvaria.mes.apps.ebr.ifc.oes.jmx;

import javax.management.ListenerNotFoundException;
import javax.management.MBeanNotificationInfo;
import javax.management.Notification;
import javax.management.NotificationBroadcaster;
import javax.management.NotificationBroadcasterSupport;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;

/**
 * MBean that exposes information about oes.
 *
 */
public class OESInfoWrapper implements OESInfoWrapperMXBean, NotificationBroadcaster {

    /**
     * Holds the listener registrations; add, remove and send all go through this one instance.
     */
    private NotificationBroadcasterSupport notificationBroadcaster = new NotificationBroadcasterSupport();

    /**
     * Pre-incremented in sendIssueNotifcation, so the first notification carries sequence 1, the
     * second 2, and so on.
     */
    private long notificationSequence = 0;

    public static final String MSG_OES_ISSUE_NOTIFICATION_DESCRIPTION = "OperationExecutionServer Issue Notifications";

    private static final String ISSUE_NOTIFICATION = "OperationExecutionServer.IssueNotification";

    private IOESForJMXProvider oesForJMXProvider;

    /**
     * Public constructor.
     *
     * @param anOESForJMXProvider the {@link IOESForJMXProvider} that this infoWrapper will expose.
     */
    public OESInfoWrapper(final IOESForJMXProvider anOESForJMXProvider) {
        this.oesForJMXProvider = anOESForJMXProvider;
    }

    @Override
    public String getStation() {
        return this.oesForJMXProvider.getStation();
    }

    @Override
    public int getThreadPoolSize() {
        return this.oesForJMXProvider.getThreadPoolSize();
    }

    @Override
    public int getNumberOfRunningOperations() {
        return this.oesForJMXProvider.getNumberOfRunningOperations();
    }

    @Override
    public void addNotificationListener(final NotificationListener listener, final NotificationFilter filter, final Object handback) {
        notificationBroadcaster.addNotificationListener(listener, filter, handback);
    }

    @Override
    public void removeNotificationListener(final NotificationListener listener) throws ListenerNotFoundException {
        notificationBroadcaster.removeNotificationListener(listener);
    }

    @Override
    public MBeanNotificationInfo[] getNotificationInfo() {
        // Advertises the same type string that sendIssueNotifcation uses, so filters built from
        // this info match the notifications actually sent.
        return new MBeanNotificationInfo[]{
            new MBeanNotificationInfo(new String[]{ISSUE_NOTIFICATION},
                OESInfoWrapper.class.getName(),
                MSG_OES_ISSUE_NOTIFICATION_DESCRIPTION)
        };
    }

    /**
     * Send an issue notification to the registered notification listeners.
     *
     * @param notificationText the notification text that should be sent.
     */
    public void sendIssueNotifcation(final String notificationText) {
        // The wrapper itself is the notification source; OESJMXAgent calls this from a
        // synchronized method, which serialises the counter update.
        notificationBroadcaster.sendNotification(new Notification(ISSUE_NOTIFICATION, this, ++this.notificationSequence, notificationText));
    }
}
