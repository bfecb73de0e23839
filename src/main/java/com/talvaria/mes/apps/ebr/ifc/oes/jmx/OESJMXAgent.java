package com.talvaria.mes.apps.ebr.ifc.oes.jmx;

import com.talvaria.mes.commons.base.ifc.jmx.BasicJMXAgent;
import com.talvaria.mes.commons.base.ifc.jmx.ServerInfoMXBean;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Collections;

import javax.management.ObjectName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Singleton JMXAgent for the Operation Execution Server.<br>
 * It registers the {@link OESInfoWrapperMXBean} via a {@link BasicJMXAgent}.
 *
 */
public enum OESJMXAgent {
    INSTANCE;

    private static final Log LOGGER = LogFactory.getLog(OESJMXAgent.class);

    /**
     * Created once at class initialization and named after the server's event sheet name; every
     * registration and the shutdown go through this one agent.
     */
    private static final BasicJMXAgent JMX_AGENT = new BasicJMXAgent(ServerInfoMXBean.INSTANCE.getEventSheetName());

    /**
     * Enum constants are serializable but the wrapper is not, hence the suppression.
     */
    @SuppressFBWarnings(value = "SE_BAD_FIELD", justification = "No serialization required")
    private OESInfoWrapper infoWrapperMXBean;

    private ObjectName specificBeanName;

    /**
     * Send a notification to the beans that can be displayed by a listener.
     * @param notificationText the notification text to be published.
     */
    public synchronized void sendNotificationToOESStatusBean(final String notificationText) {
        // Null before registerBeans and after shutdown; text sent in either window is only logged,
        // never queued for later delivery.
        if (infoWrapperMXBean != null) {
            infoWrapperMXBean.sendIssueNotifcation(notificationText);
        } else {
            LOGGER.error(String.format("Could not send following Notification to Bean, because not yet registered: '%s'", notificationText));
        }
    }

    /**
     * Register all the Beans of the Operation Execution Server.
     *
     * @param anOESForJMXProvider an {@link IOESForJMXProvider} instance, that should be used to fill the information beans with live information.
     */
    public synchronized void registerBeans(final IOESForJMXProvider anOESForJMXProvider) {
        // Calling this again replaces the wrapper and overwrites the stored bean name.
        this.infoWrapperMXBean = new OESInfoWrapper(anOESForJMXProvider);
        this.specificBeanName = JMX_AGENT.registerBean(this.infoWrapperMXBean, Collections.singletonList("ServerInformation"), "ServerSpecific");
    }

    /**
     * Shut down the {@link BasicJMXAgent} JMX Registration.
     */
    public synchronized void shutdown() {
        JMX_AGENT.shutdown();
        // The bean name is not cleared, so getSpecificInfoBeanName still returns the last
        // registered name after shutdown.
        this.infoWrapperMXBean = null;
    }

    /**
     * @return the {@link ObjectName} of the specific MBean exposing vital information.
     */
    public ObjectName getSpecificInfoBeanName() {
        return this.specificBeanName;
    }
}
