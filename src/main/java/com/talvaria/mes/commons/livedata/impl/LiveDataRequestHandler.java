/*
 * Receives LiveData request messages on the automation integration server, runs each request
 * against the live data and historian connectors off the listener thread, and returns the result
 * as a JMS reply. A heartbeat probe is answered at once. Every other LiveDataBaseMessage payload
 * first gets a timer that sends a heartbeat reply after half the messaging timeout unless the real
 * reply comes first, and is then run on one of three static pools chosen by payload type. The
 * pools and the timer executor are static, so all handler instances share them. Broadcast payloads
 * get neither a timer nor a reply.
 */
package com.talvaria.mes.commons.livedata.impl;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.livedata.ifc.HistorianAccessBaseMessage;
import com.talvaria.mes.commons.livedata.ifc.IHistorianQuery;
import com.talvaria.mes.commons.livedata.ifc.ILiveDataConnector;
import com.talvaria.mes.commons.livedata.ifc.ILiveDataService;
import com.talvaria.mes.commons.livedata.ifc.LiveDataBaseMessage;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.MessageInfrastructureDefinition;
import com.talvaria.mes.commons.messaging.ifc.MessagingActivity;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageListener;

import java.io.Serializable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The LiveDataRequestHandler is called in the automation server when a message
 * object of type {@link LiveDataMessage} has arrived at the server-side
 * queue for LiveData messages. Main activity is sending the payload of the
 * LiveDataMessage object to the enclosed LiveData handler service. The reply of
 * this LiveData handler service will be returned asynchronously to the caller.
 */
public class LiveDataRequestHandler extends
	PharmaSuiteMessageListener<LiveDataMessage> {

	private static final Log LOGGER = LogFactory
		.getLog(LiveDataRequestHandler.class);

	/**
	 * Bean handed to the listener superclass; it is built once from the server name when the class
	 * loads and is shared by every instance.
	 */
	private static final LiveDataMessage MESSAGE_BEAN = LiveDataMessage
		.createLiveDataMessageBean(
			AutomationIntegrationServerActivity.getAIServerName(), false);

	private final ILiveDataConnector liveDataConnector;
	/**
	 * Read once per instance and treated as milliseconds when the heartbeat is scheduled.
	 */
	private final long messagingTimeout = MessageInfrastructureDefinition
		.getMessagingTimeout();
	private final IHistorianQuery historianConnector;

	/**
	 * Timer pool for heartbeat tasks, with 100 core threads named LDTimerExecutor-1,
	 * LDTimerExecutor-2 and so on.
	 */
	private static final ScheduledExecutorService SCHEDULED_EXECUTOR = Executors
			.newScheduledThreadPool(
					100,
					new BasicThreadFactory.Builder().namingPattern(
							"LDTimerExecutor-%d").build());

	private static final ExecutorService LIVEDATA_EXECUTOR_SERVICE = createConfiguredThreadPool();
	private static final ExecutorService HISTORIAN_EXECUTOR_SERVICE = createConfiguredThreadPool();
	/**
	 * Monitor requests use an unbounded cached pool, which never rejects a task, so they never
	 * fall back to running on the listener thread.
	 */
	private static final ExecutorService MONITOR_EXECUTOR_SERVICE = Executors.newCachedThreadPool();

	public LiveDataRequestHandler(
			final ILiveDataConnector liveDataConnector,
			final IHistorianQuery historianConnector) {
		super(MESSAGE_BEAN);
		this.liveDataConnector = liveDataConnector;
		this.historianConnector = historianConnector;
	}

	/**
	 * With a SynchronousQueue no task waits in a queue. A task gets a free or new thread up to the
	 * configured maximum, or else CallerRunsPolicy runs it on the submitting listener thread,
	 * which blocks further message intake until it finishes. With a maximum of 20, the 21st
	 * concurrent request runs inline. The service lookup happens during static initialization, so
	 * ILiveDataService must be available before this class loads.
	 */
	private static ThreadPoolExecutor createConfiguredThreadPool() {
		return new ThreadPoolExecutor(1, ServiceFactory
				.getService(ILiveDataService.class)
				.getDefaultAutomationIntegrationServerMaxThreads(), 60,
				TimeUnit.SECONDS, new SynchronousQueue<Runnable>(),
				new ThreadPoolExecutor.CallerRunsPolicy());
	}

	@Override
	public void onMessage(final LiveDataMessage psMessage) {
		final Message jmsMessage = psMessage.getReceivedJMSMessage();
		final Serializable payLoad = psMessage.getPayLoad();
		LOGGER.info("Received " + payLoad.getClass() + " ; JMS message was: "
			+ jmsMessage);

	    // A heartbeat probe is sent back unchanged as the reply, with the AI time-to-live instead
	    // of a request-specific one, and no work is scheduled.
	    if(payLoad instanceof AutomationIntegrationServerHeartbeatMessage ) {
            try {
                LOGGER.info("Replying to heartbeat request");

                MessagingActivity.getInstance().sendAsReply(
                        psMessage,
                        jmsMessage,
                        MessageInfrastructureDefinition
                                .getMessageTimeToLive4AI());

            } catch (final JMSException e) {
                LOGGER.error("Messaging problem: " + e.getLocalizedMessage(), e);
            }
            return;
        }

		// Payloads of any other type are only logged and get no reply.
		if (payLoad instanceof LiveDataBaseMessage) {
			try {
				final Destination jmsReplyTo = jmsMessage.getJMSReplyTo();
				// The reply destination and the heartbeat correlation id both come from the
				// request, so an early heartbeat reaches the same waiting client.
				final String correlationId4Heartbeat = ((LiveDataBaseMessage) payLoad)
						.getCorrelationId4Heartbeat();
				// Captured before the asynchronous hand-off; the final reply uses the request's
				// own time-to-live.
				final long timeToLive = ((LiveDataBaseMessage) payLoad).getTimeToLive();
				final AutomationIntegrationServerHeartbeatMessage message = new AutomationIntegrationServerHeartbeatMessage();
				message.setJmsReplyTo(jmsReplyTo);
				final IPharmaSuiteMessage heartbeatLiveDataMessage =
						LiveDataMessage.createLiveDataMessage(message,
								AutomationIntegrationServerActivity.getAIServerName());
				final SendHeartbeatReplyTimerTask task
						= new SendHeartbeatReplyTimerTask(heartbeatLiveDataMessage,
								jmsReplyTo, correlationId4Heartbeat);

				// Broadcast payloads (see LiveDataService.isBroadcastMessage) get no heartbeat
				// timer and, further down, no reply.
				final boolean broadcastMessage = ServiceFactory.getService(ILiveDataService.class)
						.isBroadcastMessage(payLoad);
				final ScheduledFuture<?> futureTimerTask;
				// a heartbeat is sent to the client if the request is not answered within half the messaging timeout
				if (!broadcastMessage) {
					// Example: a messaging timeout of 60000 ms schedules the heartbeat after 30000
					// ms. Integer division drops an odd millisecond.
					futureTimerTask = SCHEDULED_EXECUTOR.schedule(task,
							messagingTimeout / 2, TimeUnit.MILLISECONDS);
				} else {
					futureTimerTask = null;
				}
				final Runnable o = new Runnable() {
					public void run() {
						try {
							// The request payload on the received message is replaced by the
							// connector's answer, so this same message object goes back as the
							// reply.
							psMessage.setPayLoad(RemotingServer.instance(liveDataConnector, historianConnector)
									.sendAndReceive(payLoad));

							if (futureTimerTask != null) {
								// cancel(false) does not interrupt a heartbeat that is already
								// being sent. If the timer has already fired, the client gets the
								// heartbeat first and then this reply.
								futureTimerTask.cancel(false);
							}
							if (!broadcastMessage) {
								MessagingActivity.getInstance().sendAsReply(
										psMessage, jmsMessage, timeToLive);
							}

						} catch (final JMSException e) {
							LOGGER.error("Messaging problem: "
								+ e.getLocalizedMessage(), e);
						}
					}
				};
				// Routing follows the instanceof order, so a payload that is both a monitor and a
				// historian message goes to the monitor pool.
				if (payLoad instanceof MonitorLiveDataMessage) {
					MONITOR_EXECUTOR_SERVICE.execute(o);
				} else if (payLoad instanceof HistorianAccessBaseMessage){
					HISTORIAN_EXECUTOR_SERVICE.execute(o);
				} else {
					LIVEDATA_EXECUTOR_SERVICE.execute(o);
				}
			} catch (final JMSException e) {
				LOGGER.error("Messaging problem: " + e.getLocalizedMessage(), e);
			}
		}
	}

	/**
	 * Sends a heartbeat reply back to the LiveData client.
	 */
	private final static class SendHeartbeatReplyTimerTask implements Runnable {

		private final String jmsCorrelationID;
		private final Destination destination;
		private final IPharmaSuiteMessage message;

		private SendHeartbeatReplyTimerTask(final IPharmaSuiteMessage msg,
				final Destination dest, final String correlationID) {
			this.jmsCorrelationID = correlationID;
			this.destination = dest;
			this.message = msg;
		}

		/**
		 * Implements the heartbeat sender.
		 */
		public void run() {
			try {
				// Failures are only logged; the request keeps running on its pool, and its real
				// reply is still sent when it finishes.
				MessagingActivity.getInstance().sendAsReply(this.message,
						this.destination, this.jmsCorrelationID, null);
				LOGGER.info("Heartbeat sent to AI-client " + this.destination
					+ ", correlationId " + this.jmsCorrelationID);

			} catch (final JMSException e) {
				LOGGER.error("Can't send heartbeat from AI-server to client", e);
			}
		}
	}
}
