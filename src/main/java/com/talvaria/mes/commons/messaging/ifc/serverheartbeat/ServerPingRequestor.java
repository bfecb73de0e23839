package com.talvaria.mes.commons.messaging.ifc.serverheartbeat;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.MESError;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.TimeMeasurementUtility;
import com.talvaria.mes.commons.messaging.ifc.IServerPingMessage;
import com.talvaria.mes.commons.messaging.ifc.IServerPingRequestor;
import com.talvaria.mes.commons.messaging.ifc.LoadBalancingConfiguration;
import com.talvaria.mes.commons.messaging.ifc.MessagingActivity;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageAwaiter;
import com.talvaria.mes.commons.messaging.ifc.ServerNodeDetails;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Sends one ping to a given server node and waits for its reply, acting as its own reply listener
 * through PharmaSuiteMessageAwaiter.
 */
public class ServerPingRequestor extends PharmaSuiteMessageAwaiter<ServerPingMessage> implements IServerPingRequestor
{
	private static final Log LOGGER = LogFactory.getLog(ServerPingRequestor.class);

	private String serverNameSuffix;

	/**
	 * Resource bundle for messages
	 */
	public static final String MESSAGE_PACK_NAME = "srv_messaging";

	/**
	 * Usage of the ServerPingMessage
	 * 
	 * @param serverNameSuffix
	 */
	public ServerPingRequestor(final String serverNameSuffix)
	{
		// Without a node ID, node 1 is pinged.
		this(serverNameSuffix, Long.valueOf(1L));
	}

	/**
	 * Usage of the ServerPingMessage
	 * 
	 * @param serverNameSuffix
	 * @param serverNodeID
	 */
	public ServerPingRequestor(final String serverNameSuffix, final Long serverNodeID)
	{
		super(ServerPingMessage.createServerPingMessage(serverNameSuffix));
		this.serverNameSuffix = serverNameSuffix;
		this.serverNodeID = serverNodeID;
	}

	/**
	 * Declared after the constructors, but final and always assigned there.
	 */
	private final Long serverNodeID;

	/**
	 * Actual send and wait! Should not be used on the UI thread!
	 * 
	 * @return
	 */
	@Override
	@SuppressFBWarnings({
			"DLS_DEAD_LOCAL_STORE" })
	public IServerPingMessage ping()
	{
		LOGGER.debug(String.format("ServerPingMessage ping(): %s", serverNameSuffix));
		ServerPingMessage answer;

		/**
		 * Ensure MessagingActivity is available!
		 */
		MessagingActivity ma;
		try
		{
			// When no activity can be obtained, a new one is created and started instead.
			ma = MessagingActivity.getInstance();
		}
		catch (final JMSException e)
		{
			ma = new MessagingActivity();
			ma.startup();
		}

		if (LOGGER.isDebugEnabled())
		{
			LOGGER.debug("Activity created: " + ma.getBaseName());
		}

		// The awaiter's own message is the fallback answer, so the caller always gets a message
		// object, carrying an error text when no reply came.
		answer = getPharmaSuiteMessage();
		// Client time and timer are taken before sending, so the round trip covers both the send
		// and the wait.
		final Time clientRequestTime = PCContext.getCurrentClientTime();

		// calculate
		final TimeMeasurementUtility timeMeasurement = new TimeMeasurementUtility();
		timeMeasurement.start();

		try
		{
			// setup the receivable!
			final ServerPingMessage sendableMessage = ServerPingMessage.createServerPingMessage(serverNameSuffix);
			// The request carries node details naming the target node ID.
			final ServerNodeDetails serverNodeDetails = new ServerNodeDetails(LoadBalancingConfiguration.createConfigurationForStatusRequests(serverNodeID));
			serverNodeDetails.initialize();
			sendableMessage.setServerNodeDetails(serverNodeDetails);

			// send and listen to the reply message
			MessagingActivity.getInstance().sendAndListen4Reply(sendableMessage, this);

			// the following blocks until the reply is received or the wait
			// ends without a reply
			if (await())
			{
				// need to do that here, so that round trip will be calculated
				// correctly:
				final double rtt = timeMeasurement.deltaAsMilliSeconds();
				answer = getReceivedMessage();
				// add round trip time:
				answer.setRoundTripTime(rtt);
				// the client request time is put on the received message
				answer.setClientTime(clientRequestTime);
			}
			else
			{
				// The request's node details go on the fallback answer so its text can show which
				// node did not reply.
				answer.setServerName(serverNameSuffix);
				answer.setServerNodeDetails(serverNodeDetails);
				answer.setReplyErrorMessage(createErrorMessage());
			}
		}
		catch (final JMSException e)
		{
			LOGGER.error("Communication error", e);
			// A JMS failure is returned as an answer with the exception's message as error text,
			// not thrown.
			answer.setReplyErrorMessage(e.getLocalizedMessage());
		}
		return answer;
	}

	/**
	 * Returns an empty Response when a reply arrives and an error Response when the wait ends
	 * without one.
	 */
	@Deprecated
	public static Response waitServerPingReply(final String serverName)
	{
		LOGGER.debug(String.format("waitServerPingReply: %s", serverName));

		final ServerPingRequestor myRequestor = new ServerPingRequestor(serverName);

		try
		{
			MessagingActivity.getInstance().sendAndListen4Reply(ServerPingMessage.createServerPingMessage(serverName), myRequestor);
			// wait until the answer is received
			if (myRequestor.await())
			{
				return new Response();
			}
			else
			{
				return myRequestor.createServerResponseError();
			}
		}
		catch (final JMSException e)
		{
			LOGGER.error("Communication error", e);
			return myRequestor.createServerResponseError();
		}
	}

	private Response createServerResponseError()
	{
		final MESException e = new MESException(createErrorMessage());
		return new Response(new MESError(e, PCContext.getServerImpl()));
	}

	private String createErrorMessage()
	{
		// Localized text from the "srv_messaging" bundle with the server suffix as its only
		// argument.
		return I18nMessageUtility.getLocalizedMessage(MESSAGE_PACK_NAME, "MessagingCommunicationProblem_ErrorMsg", new String[] {
				serverNameSuffix });
	}
}
