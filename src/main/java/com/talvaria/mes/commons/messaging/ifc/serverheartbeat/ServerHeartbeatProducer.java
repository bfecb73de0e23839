/*
 * Runs the periodic server heartbeat for this process and answers diagnostic ping requests. A
 * startup call first stores the event sheet name, station, device identifier, host name and node
 * details in the singleton's fields. It then starts a single-thread scheduler that calls run at a
 * fixed rate, and finally starts a listener that replies to ping messages. run builds a heartbeat
 * message from those fields and sends it; processServerPingMessage fills a ping reply with time,
 * names and heap figures. Both read the fields on threads other than the one that wrote them, so
 * the names are volatile. shutdown stops the listener and then the scheduler.
 */
package com.talvaria.mes.commons.messaging.ifc.serverheartbeat;

import com.talvaria.eventmanager.EventManager;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objectlock.IDeviceIdentificationService;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.messaging.ifc.LoadBalancingConfiguration;
import com.talvaria.mes.commons.messaging.ifc.MessagingActivity;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageListener;
import com.talvaria.mes.commons.messaging.ifc.ServerNodeDetails;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.lang.management.MemoryUsage;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.jms.JMSException;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Sends a heartbeat broadcast message in a regular interval.
 */
public enum ServerHeartbeatProducer implements Runnable {

    /**
     * Enum singleton
     */
    INSTANCE;

    private static final Log LOGGER = LogFactory.getLog(ServerHeartbeatProducer.class);

    private ScheduledExecutorService scheduler;

    /**
     * Written by configureMessageContext and read on the scheduler thread in run and on the
     * listener thread through getServerName.
     */
    private volatile String eventSheetName;

    /**
     * Null when no logical server name was given; getServerName then uses the event sheet name
     * alone.
     */
    private volatile String logicalServerName;
    private volatile String deviceName;

    /**
     * Empty string when the local host name could not be resolved.
     */
    private volatile String hostName;

    private volatile String stationName;

    private ServerPingListener serverPingListener;

    private ServerNodeDetails serverNodeDetails;

    /**
     * JVM memory bean, read for the heap figures in ping replies.
     */
    private MemoryMXBean memoryBean = ManagementFactory.getMemoryMXBean();

    @Override
    public void run() {
        // JMSException and runtime exceptions are only logged. With scheduleAtFixedRate, an
        // exception escaping run cancels all later heartbeats for good.
        try {
            // The server time is filled with the current client time. The interval sent is the
            // same constant that schedules this method, so each message states the period after
            // which the next one follows.
            ServerHeartbeatMessage messageToSend = ServerHeartbeatMessage.createInstance(eventSheetName,
                    logicalServerName, deviceName,
                    stationName, PCContext.getCurrentClientTime(),
                    ServerHeartbeatConfiguration.SERVER_HEARTBEAT_INTERVAL_IN_SECONDS);
            // Null before any startup; toJMSMessage then omits node details.
            messageToSend.setServerNodeDetails(serverNodeDetails);
            LOGGER.debug("Sending heartbeat broadcast message: " + messageToSend.toString());
            MessagingActivity.getInstance().send(messageToSend);
        } catch (JMSException ex) {
            LOGGER.error("Problem sending the heartbeat broadcast message.", ex);
        } catch (RuntimeException ex) {
            LOGGER.error("Problem building or sending the heartbeat broadcast message.", ex);
        }

    }

    public void startup() {
        startup(null, LoadBalancingConfiguration.createDefaultConfiguration());
    }

    public void startup(final LoadBalancingConfiguration config) {
        startup(null, config);
    }

    public void startup(final String optionalLogicalServerName) {
        startup(optionalLogicalServerName, LoadBalancingConfiguration.createDefaultConfiguration());
    }

    /**
     * Every public startup path ends here or in startupUnitTests; synchronized so two concurrent
     * starts do not interleave their field writes.
     */
    private synchronized void startup(final String optionalLogicalServerName, final LoadBalancingConfiguration config) {

        // Without an EventManager there is no server configuration to read. In that case startup
        // falls back to the unit test path, which uses the EBR server sheet name and the
        // environment's station name.
        if (EventManager.getEventManager() == null) {
            LOGGER.error("Cannot start heartbeat producer because EventManager not found. Cannot determine server name. This should only happen in unittests.");
            LOGGER.error("Please use ::startupUnitTests() instead!");
            startupUnitTests(optionalLogicalServerName);
            return;
        }
        LOGGER.debug("Started heartbeat. Configured interval between heartbeats: "
                + ServerHeartbeatConfiguration.SERVER_HEARTBEAT_INTERVAL_IN_SECONDS);

        String useEventSheetName = EventManager.getEventManager().getShopOperationsServerConfiguration()
                .getEventSheetName();
        String useStationName = EventManager.getEventManager().getShopOperationsServerConfiguration().getStation();
        // Built from the given load balancing configuration and initialized before being stored;
        // the ping listener later reads its node configuration to choose a selector.
        ServerNodeDetails nodeDetails = new ServerNodeDetails(config);
        nodeDetails.initialize();
        // Order matters. The fields must be set before the schedule starts, because its first run
        // fires with zero delay. They must also be set before the listener starts, because its
        // server name and selector come from them.
        configureMessageContext(optionalLogicalServerName, nodeDetails, useEventSheetName, useStationName);

        startHeartbeatProducerSchedule();
        startServerPingMessageListener();

    }

    /**
     * @param optionalLogicalServerName
     * @param useEventSheetName
     * @param useStationName
     */
    @SuppressFBWarnings(value = "ME_ENUM_FIELD_SETTER", justification = "enum used for singleton, no real enumeration")
    public synchronized void startupUnitTests(final String optionalLogicalServerName, final String useEventSheetName,
            final String useStationName) {

        // The unit test path always uses the default load balancing configuration.
        ServerNodeDetails nodeDetails = new ServerNodeDetails(LoadBalancingConfiguration.createDefaultConfiguration());
        nodeDetails.initialize();

        startupUnitTests(optionalLogicalServerName, useEventSheetName, useStationName, nodeDetails);
    }

    /**
     * @param optionalLogicalServerName
     * @param useEventSheetName
     * @param useStationName
     * @param nodeDetails
     */
    @SuppressFBWarnings(value = "ME_ENUM_FIELD_SETTER", justification = "enum used for singleton, no real enumeration")
    public synchronized void startupUnitTests(final String optionalLogicalServerName, final String useEventSheetName,
            final String useStationName, final ServerNodeDetails nodeDetails) {
        LOGGER.debug("Started heartbeat. Configured interval between heartbeats: "
                + ServerHeartbeatConfiguration.SERVER_HEARTBEAT_INTERVAL_IN_SECONDS);

        configureMessageContext(optionalLogicalServerName, nodeDetails, useEventSheetName, useStationName);

        startHeartbeatProducerSchedule();
        startServerPingMessageListener();
    }

    public void startupUnitTests(final String optionalLogicalServerName) {
        // Takes the event sheet name of the EBR server type and the station name from the current
        // environment.
        startupUnitTests(optionalLogicalServerName,
                ServerHeartbeatConfiguration.PharmaSuiteServerType.EBR_SERVER.getServerEventSheetName(),
                PCContext.getEnvironment().getStationName());
    }

    public void startupUnitTests() {
        startupUnitTests(null);
    }

    private void configureMessageContext(final String optionalLogicalServerName,
            final ServerNodeDetails nodeDetails, final String useEventSheetName, final String useStationName) {
        // A null name is stored as is and later means no logical server.
        logicalServerName = optionalLogicalServerName;

        // The device identifier comes from the registered device identification service.
        IDeviceIdentificationService deviceIdService = ServiceFactory
                .getService(IDeviceIdentificationService.class);
        deviceName = deviceIdService.getDeviceIdentifier();

        serverNodeDetails = nodeDetails;

        try {
            // Resolved once here and reused in every ping reply.
            hostName = InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException notPossibleDefaultLoopBack) {
            hostName = "";
            LOGGER.error("Could not determine host name:", notPossibleDefaultLoopBack);
        }

        this.eventSheetName = useEventSheetName;

        this.stationName = useStationName;

        LOGGER.debug(
                String.format("eventSheetName[%s], logicalServerName[%s], deviceName[%s], stationName[%s]",
                        eventSheetName, logicalServerName, deviceName,
                        stationName));
    }

    private void startHeartbeatProducerSchedule() {
        /*
         * Create/configure the scheduler
         */
        BasicThreadFactory threadFactory = new BasicThreadFactory.Builder().namingPattern("ServerHeartbeatProducer-%d")
                .uncaughtExceptionHandler(new ServerHeartbeatProducerUncaughtExceptionHandler()).build();

        // A single worker thread, so heartbeats never run concurrently. The factory names threads
        // "ServerHeartbeatProducer-" plus a counter and attaches the logging exception handler.
        this.scheduler = Executors.newSingleThreadScheduledExecutor(threadFactory);

        /*
         * Schedule our work
         */
        long interval = ServerHeartbeatConfiguration.SERVER_HEARTBEAT_INTERVAL_IN_SECONDS;
        // Zero initial delay sends the first heartbeat at once. With an interval of 30 seconds,
        // for example, later runs start at 30 s, 60 s and so on. A run that takes longer than the
        // interval delays the next one but never overlaps it.
        this.scheduler.scheduleAtFixedRate(this, 0, interval, TimeUnit.SECONDS);
    }

    public synchronized void shutdown() {
        // The listener is stopped first, so ping requests stop being taken before the scheduler
        // winds down.
        shutdownServerPingMessageListener();
        if (scheduler != null) {
            // Orderly shutdown cancels further periodic runs. awaitTermination waits up to 10
            // seconds for a running heartbeat to finish; after that, shutdownNow interrupts it and
            // waits another 10 seconds.
            scheduler.shutdown();
            try {
                if (!this.scheduler.awaitTermination(10, TimeUnit.SECONDS)) {
                    List<Runnable> notExecutedTasks = scheduler.shutdownNow();
                    int numberNotExecuted = notExecutedTasks.isEmpty() ? 0 : notExecutedTasks.size();
                    LOGGER.info(
                            "Could not shutdown scheduler thread (first attempt). Time out occurred. Now attemps to stop tasks ... (nr not executed tasks="
                                    + numberNotExecuted + ") and terminate again.");
                    if (!scheduler.awaitTermination(10, TimeUnit.SECONDS)) {
                        LOGGER.warn("ServerHeartbeatCheckerThread thread did not terminate.");
                    }
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the caller can still see it; any remaining wait
                // is skipped.
                Thread.currentThread().interrupt();
            }
        }
        LOGGER.debug("Producer shut down");

    }

    /**
     * Mutates and returns the request object itself, so the reply carries the request's own fields
     * plus this server's data.
     */
    public ServerPingMessage processServerPingMessage(final ServerPingMessage message) {

        // Unlike heartbeats, which carry the client time, ping replies carry the current server
        // time.
        message.setServerTime(PCContext.getCurrentServerTime());
        message.setServerName(getServerName());

        message.setServerHostName(hostName);

        try {
            // Heap figures are best effort: a failure is logged and the reply is still returned
            // without them. getMax reports -1 when the heap has no defined maximum.
            MemoryUsage memUsage = memoryBean.getHeapMemoryUsage();
            message.setUsedHeap(memUsage.getUsed());
            message.setMaxHeap(memUsage.getMax());
            message.setCommittedHeap(memUsage.getCommitted());
        } catch (Exception e) {
            LOGGER.error("Could not retrieve information about the memory usage.", e);
        }

        // Taken from the COMPUTERNAME environment variable, or "N/A" when it is not set.
        message.setComputerName(getComputerName());

        message.setServerNodeDetails(serverNodeDetails);

        LOGGER.debug(String.format("processServerPingMessage: %s, %s", message.getServerTime(),
                message.getServerName()));
        return message;
    }

    private void startServerPingMessageListener() {
        try {
            String serverName = getServerName();
            // The server name goes into the template message that the listener is created from.
            ServerPingMessage selectingMessage = new ServerPingMessage(serverName);
            this.serverPingListener = new ServerPingListener(selectingMessage);
            // Needs the node details stored by configureMessageContext, so this must run after it.
            this.serverPingListener.configureMessageSelector(this.serverNodeDetails.getNodeConfiguration());
            this.serverPingListener.startReceiving();

            LOGGER.debug(String.format("startServerPingMessageListener: %s", serverName));
        } catch (JMSException ex) {
            LOGGER.error("Unable to start ServerPingListener", ex);
            // Rethrown unchecked so the startup caller sees the failure instead of a silently
            // missing listener.
            throw new MESRuntimeException("Unable to start ServerPingListener", ex);
        }
    }

    /**
     * With eventSheetName "ES" and logicalServerName "L1" this returns "ES:L1"; with a null
     * logical name it returns just "ES".
     */
    private synchronized String getServerName() {
        return logicalServerName != null ? String.format("%s:%s", this.eventSheetName, this.logicalServerName)
                : this.eventSheetName;
    }

    private String getComputerName() {
        String computerName = System.getenv("COMPUTERNAME");
        return computerName != null
                ? computerName
                : "N/A";
    }

    private void shutdownServerPingMessageListener() {
        try {
            // Null before any startup, so shutdown without a prior startup skips this step.
            if (serverPingListener != null)
                serverPingListener.stopReceiving();
        } catch (JMSException ex) {
            LOGGER.error("Unable to stop ServerPingListener", ex);
        }
    }

    /**
     * Handler that listens for server 'ping' (diagnostic) messages and sends back
     * details of the current server back to the client
     *
     */
    private static class ServerPingListener extends PharmaSuiteMessageListener<ServerPingMessage> {
        private ServerPingListener(final ServerPingMessage messageTemplate) {
            super(messageTemplate);
        }

        /**
         * For cluster environment we have to configure an explicit MessageSelector
         */
        @Override
        public void configureMessageSelector(final LoadBalancingConfiguration config) {
            // With more than one node, an explicit selector built from the node configuration is
            // set; with a single node the listener keeps its default selection.
            if (config.getNumberOfNodes() > 1) {
                this.setMessageSelector(config.getMessageSelectorByNodeID());
            }
        }

        @Override
        public void onMessage(final ServerPingMessage message) {
            try {
                // Each ping is answered on the listener's thread through the singleton; a failed
                // reply is logged and dropped.
                this.sendReply(ServerHeartbeatProducer.INSTANCE.processServerPingMessage(message));
            } catch (JMSException ex) {
                LOGGER.error("Problem sending the reply to the server ping request", ex);
            }
        }
    }

    private static class ServerHeartbeatProducerUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
        @Override
        public void uncaughtException(final Thread t, final Throwable e) {
            // Logs the thread and the throwable and takes no other action.
            LOGGER.error("Unexpected uncaught exception in ServerHeartbeatProducer. Thread was: " + t, e);
        }
    }

}
