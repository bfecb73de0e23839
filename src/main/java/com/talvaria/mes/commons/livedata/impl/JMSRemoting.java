/*
 * Sends a live data request over JMS to the automation integration server and blocks until the
 * final reply arrives. A broadcast is the exception: it returns an empty result at once. While the
 * server is still busy it answers with heartbeat messages. For each heartbeat, a task on a shared
 * scheduler sends the reply back to the given destination after twice the messaging timeout, and
 * the caller waits three times that timeout for the next reply. The whole exchange is capped by a
 * configured timeout, which is extended for monitor requests, and a ping result is stamped with
 * the broker's receive time.
 */
package com.talvaria.mes.commons.livedata.impl;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.livedata.ifc.ILiveDataService;
import com.talvaria.mes.commons.livedata.ifc.LDPingResult;
import com.talvaria.mes.commons.livedata.ifc.LDResult;
import com.talvaria.mes.commons.livedata.ifc.LiveDataBaseMessage;
import com.talvaria.mes.commons.messaging.ifc.MessageInfrastructureDefinition;
import com.talvaria.mes.commons.messaging.ifc.MessagingActivity;

import java.io.Serializable;
import java.util.Calendar;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.jms.Destination;
import javax.jms.JMSException;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Sends LiveData request via JMS to {@link AutomationIntegrationServerActivity}.
 * The current time on JMS broker is added if the reply represents {@link LDPingResult}.
 */
public final class JMSRemoting implements IRemoting {

    private static final String TIMEOUT_OCCURRED_WHEN_WAITING_FOR_REPLY =
            "Timeout occurred when waiting for reply from AI server. Please check the AI server log files."
                    + StringConstants.LINE_BREAK + "Message: %s";

    private static final Log LOGGER = LogFactory.getLog(JMSRemoting.class);
    /**
     * Shared by every instance, with a core pool of 100 threads for heartbeat sends, named
     * JMSTimerExecutor-1, -2 and so on.
     */
    private static final ScheduledExecutorService SCHEDULED_EXECUTOR = Executors.newScheduledThreadPool(100,
                    new BasicThreadFactory.Builder().namingPattern("JMSTimerExecutor-%d").build());
    private static final int THREE = 3;
    
    private final String serverName;

    /**
     * Returns the name of the AIServer with which this connection should be established.
     * 
     * @return the name of the AIServer
     */
    public String getServerName() {
        return serverName;
    }

    /**
     * Creates a sender of JMS messages with reply
     * @param automationIntegrationServerName the name of the AutomationIntegrationServer we send message to
     */
    public JMSRemoting(String automationIntegrationServerName) {
        super();
        serverName = automationIntegrationServerName;

        // Reuses the messaging activity if one is already running. If getInstance throws
        // JMSException, that is taken to mean none exists, so a new one is created and started.
        try {
            MessagingActivity activity = MessagingActivity.getInstance();
            LOGGER.info("Running activity '" + activity.getBaseName() + "' found.");
        } catch (JMSException e) {
        	MessagingActivity activity = new MessagingActivity();
            activity.startup();
            LOGGER.info("New activity '" + activity.getBaseName() + "' started.");
        }

    }

    @Override
    public Serializable sendAndReceive(Serializable liveDataMessage) throws JMSException {
    	// Broadcast requests get no reply handler, and that later makes the method return without
    	// waiting.
    	LiveDataReplyHandler replyHandler = ServiceFactory.getService(ILiveDataService.class)
                .isBroadcastMessage(liveDataMessage) ? null : new LiveDataReplyHandler();
        LiveDataMessage jmsMessage = LiveDataMessage.createLiveDataMessage(liveDataMessage, getServerName());

		// Two timeouts apply. The messaging timeout bounds each single wait for a reply, while
		// messageTimeout, in ms, bounds the whole exchange including heartbeats.
		long messagingTimeout =  MessageInfrastructureDefinition.getMessagingTimeout();
        long messageTimeout = getAIServerMessageTimeout(liveDataMessage);

        String correlationId = null;
        long timeToLive = MessageInfrastructureDefinition.getMessageTimeToLive4AI();
        try {
            // Only base live data messages register for a reply. Their correlation id is written
            // into the message for heartbeat matching, and their own time to live replaces the AI
            // default.
            if (liveDataMessage instanceof LiveDataBaseMessage) {
            	correlationId = MessagingActivity.getInstance().register4reply(replyHandler, null);
                LiveDataBaseMessage ldMessage = (LiveDataBaseMessage) liveDataMessage;
                ldMessage.setCorrelationId4Heartbeat(correlationId);
                timeToLive = ldMessage.getTimeToLive();
            }

            LOGGER.info("Request message " + liveDataMessage.getClass() + " sent ");

        	MessagingActivity.getInstance().sendAndListen4Reply(jmsMessage, replyHandler, timeToLive);
            
            // broadcast messages are not waited for, an empty result is returned
            if (replyHandler == null) {
            	return new LDResult();
            }
            
            // The first wait uses the plain messaging timeout, and a null reply means it ran out.
            LiveDataMessage reply = replyHandler.awaitThrowsInteruptedException(messagingTimeout,
                    TimeUnit.MILLISECONDS);

            if (reply == null) {
                LOGGER.warn("No reply message received within " + messagingTimeout + " ms");
                throw new JMSException(String.format(TIMEOUT_OCCURRED_WHEN_WAITING_FOR_REPLY, liveDataMessage));
            }

            Serializable result = reply.getPayLoad();
            LOGGER.info("Reply message " + (result != null ? result.getClass() : "(null)") + " received within "
                    + messagingTimeout + " ms");

            ScheduledFuture<?> future = null;
            try {
                // The deadline is in nanoseconds. With the default 60 s and no monitor wait,
                // messageTimeout is 60000 ms, so endTime is now plus 60,000,000,000 ns.
                long endTime = System.nanoTime() + messageTimeout * 1000 * 1000;
                // Each heartbeat is answered until a different payload arrives or the deadline
                // passes. The deadline is only checked at the start of each round, so a round's
                // wait can run past it.
                while (result instanceof AutomationIntegrationServerHeartbeatMessage) {
                    if (System.nanoTime() >= endTime) {
                        LOGGER.warn("Request timed out after " + messageTimeout + " ms.");
                        // received heartbeat but now exceeded the timeout of the overall request
                        throw new JMSException(String.format(TIMEOUT_OCCURRED_WHEN_WAITING_FOR_REPLY, liveDataMessage));
                    }
                    Destination heartBeatDestination = ((AutomationIntegrationServerHeartbeatMessage) result)
                            .getJmsReplyTo();
                    if (heartBeatDestination == null) {
                        String errText = "No destination in heartbeat message " + liveDataMessage;
                        LOGGER.error(errText);
                        throw new JMSException(errText);
                    }
                    SendHeartbeatTimerTask command = new SendHeartbeatTimerTask(reply, heartBeatDestination, replyHandler);
                    // With a messaging timeout of 5000 ms, the heartbeat send is scheduled after
                    // 10000 ms, which falls inside this round's 15000 ms wait below.
                    future = SCHEDULED_EXECUTOR.schedule(command, messagingTimeout * 2, TimeUnit.MILLISECONDS);
                    reply = replyHandler.awaitThrowsInteruptedException(messagingTimeout * 3,
                            TimeUnit.MILLISECONDS);
                    if (reply != null) {
                        result = reply.getPayLoad();
                        LOGGER.info("Reply message " + (result != null ? result.getClass() : "(null)")
                                + " received " + " within " + messagingTimeout * 3 + " ms.");
                    } else {
                        // If the wait ends with nothing, a send error recorded by the heartbeat
                        // task is thrown instead of the generic timeout message.
                        LOGGER.warn("No reply message " + " receive " + " within " + messagingTimeout * 3 + " ms.");
                        // No reply after the heartbeat
                        if (command.getException() != null) {
                            throw command.getException();
                        } else {
                            throw new JMSException(String.format(TIMEOUT_OCCURRED_WHEN_WAITING_FOR_REPLY,
                                    liveDataMessage));
                        }
                    }
                }
                
                if (result instanceof LDPingResult) {
                    // The JMS message behind the reply carries the ActiveMQ broker arrival time in
                    // ms as a long property. That value becomes the ping result's broker time.
                    long brokerInTime = reply.getReceivedJMSMessage().getLongProperty("JMSActiveMQBrokerInTime");
                    Calendar serverTime = Calendar.getInstance();
                    serverTime.setTimeInMillis(brokerInTime);
                    ((LDPingResult) result).setBrokerTime(new Time(serverTime));
                }
            } finally {
                // cancel(false) lets an already running heartbeat send finish.
                if (future != null) {
                    future.cancel(false);
                }
            }
            return result;
        } catch (InterruptedException e) {
            // An interrupted wait becomes a JMSException, so callers only have to handle the
            // declared exception type.
            throw new JMSException("Thread waiting for message reply was interrupted");
        } finally {
            // Unregistering runs on every exit path, including timeouts and errors, but only when
            // a reply was registered above.
            if (correlationId != null) {
            	MessagingActivity.getInstance().unregisterListener(correlationId);
            }
        }
    }

    /*
     * Get AIServer Messaging Timeout and extend it with the maximum wait time of a monitor message
     */
    private long getAIServerMessageTimeout(Serializable liveDataMessage) {
        // get the timeout value from the MES Configuration
        long messageTimeout =
                MESConfiguration.getMESConfiguration().getLong("Equipment/AIServerMessagingTimeoutInSeconds", 60,
                        "Timeout [sec] for LiveData messages.")
                        * 1000L;

        // A monitor request's max wait is added to the configured time. For example, 60 s
        // configured plus a 5000 ms max wait gives 65000 ms.
        if (liveDataMessage instanceof MonitorLiveDataMessage) {
            messageTimeout += ((MonitorLiveDataMessage) liveDataMessage).getMaxWaitMs();
        }
        return messageTimeout;
    }

    
    /**
     * Helper class for sending heartbeat to communication peer.
     */
    private static final class SendHeartbeatTimerTask implements Runnable {
        private final LiveDataReplyHandler replyHandler;
        private final Destination destination;
        private final LiveDataMessage message;
        /**
         * Written by the scheduler thread when sending fails, and read by the waiting caller after
         * its wait ends empty.
         */
        private JMSException exception = null;

        private SendHeartbeatTimerTask(LiveDataMessage msg, Destination dest, LiveDataReplyHandler replyHdlr) {
            replyHandler = replyHdlr;
            destination = dest;
            message = msg;
        }

        @Override
        public void run() {
            try {
            	// Sends the reply message received from the server to the heartbeat destination,
            	// using the caller's reply handler and the AI time to live.
            	MessagingActivity.getInstance().sendAndListen4Reply(message, destination, replyHandler, MessageInfrastructureDefinition.getMessageTimeToLive4AI());
                LOGGER.info("Heartbeat sent to AI-Server " + destination);
            } catch (JMSException ex) {
                LOGGER.error("Can't send heartbeat to AI-Server", ex);
                // The error is kept rather than thrown, since run has no caller to receive it.
                // sendAndReceive picks it up if no reply follows.
                exception = ex;
            }
        }

        /**
         * 
         * @return the exception raised while sending the heartbeat, or null
         */
        public JMSException getException() {
            return exception;
        }
    }

}
