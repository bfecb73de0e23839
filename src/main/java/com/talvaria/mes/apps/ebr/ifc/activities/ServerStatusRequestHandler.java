package com.talvaria.mes.apps.ebr.ifc.activities;

import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.LoadBalancingConfiguration;
import com.talvaria.mes.commons.messaging.ifc.MessagingActivity;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageListener;
import com.talvaria.mes.commons.messaging.ifc.ServerNodeDetails;
import com.talvaria.mes.commons.messaging.ifc.ServerStatusMessage;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * listener to handle a {@link ServerStatusMessage}.
 */
public class ServerStatusRequestHandler extends PharmaSuiteMessageListener {

    private static final Log LOGGER = LogFactory.getLog(ServerStatusRequestHandler.class);
    private final EBRDistributedExecutionActivity ebrServerActivity;
    private final ServerNodeDetails details;

    /**
     * constructor.
     *
     * @param theEBRServerActivity
     *         the properly initialized instance of the EBRServerActivity.
     */
    public ServerStatusRequestHandler(final EBRDistributedExecutionActivity theEBRServerActivity) {
        super(ServerStatusMessage.createServerStatusRequest(null));  // The request is related to all running procedures, so no activity key
        ebrServerActivity = theEBRServerActivity;
        // Node details are built once and reused in every reply.
        details = new ServerNodeDetails(ebrServerActivity.getLoadBalancingConfiguration());
        details.initialize();
    }

    @Override
    public void configureMessageSelector(final LoadBalancingConfiguration config) {
        // only bother when we run on more than one server
        if (config.getNumberOfNodes() > 1) {
            setMessageSelector(config.getMessageSelectorByNodeID());
        }
    }

    @Override
    public void onMessage(final IPharmaSuiteMessage message) {
        final ServerStatusMessage statusMessage = (ServerStatusMessage) message;
        // The reply data is written into the request message itself, which is then sent back.
        statusMessage.setDatabaseTime(DatabaseHelper.getTimeFromDatabase());
        statusMessage.setRunningRtProcedureKeys(ebrServerActivity.getRunningRtProcedureKeys());
        statusMessage.setUnloadedRtProcedureKeys(ebrServerActivity.getUnloadedRtProcedureKeys());
        statusMessage.setServerNodeDetails(details);
        try {
            sendReply(statusMessage);
        } catch (final JMSException e) {
            // On failure only a log entry is written, and the requester gets no reply.
            LOGGER.error("Problem sending the reply to the server status request", e);
        }
    }


    /**
     * broadcast that the PEC has been (re)started.
     *
     * @param runningProcedureKeys
     *         the list of running procedures on this server.
     * @param unloadedProcedureKeys
     *         list of procedures that are not running on this server anymore.
     * @param executeLaterExecutor
     *         the scheduler.
     * @param nodeConfiguration
     *         the LoadBalancingConfiguration
     */
    static void broadcastServerStartLater(final List<Long> runningProcedureKeys,
                                          final List<Long> unloadedProcedureKeys,
                                          final ScheduledExecutorService executeLaterExecutor,
                                          final LoadBalancingConfiguration nodeConfiguration) {
        // the broadcast is sent with a delay of 30 seconds
        executeLaterExecutor.schedule(() -> {
                // Built inside the task, so the node details and database time reflect the moment
                // the broadcast is sent, 30 seconds after scheduling.
                final ServerNodeDetails details = new ServerNodeDetails(nodeConfiguration);
                details.initialize();
                final ServerStatusMessage message = ServerStatusMessage.createServerStartedBroadcast(
                        DatabaseHelper.getTimeFromDatabase(), runningProcedureKeys, unloadedProcedureKeys);
                message.setServerNodeDetails(details);
                try {
                    // Sent as a broadcast to all listeners, not as a reply to a request.
                    MessagingActivity.getInstance().send(message);
                } catch (final JMSException e) {
                    LOGGER.error("Problem sending the server started broadcast.", e);
                }

            }, 30, TimeUnit.SECONDS);
    }
}
