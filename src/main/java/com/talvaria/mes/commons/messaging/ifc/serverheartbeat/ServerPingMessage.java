package com.talvaria.mes.commons.messaging.ifc.serverheartbeat;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.messaging.ifc.BasePharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.IMessageType;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.IServerNodeInfoMessage;
import com.talvaria.mes.commons.messaging.ifc.IServerPingMessage;
import com.talvaria.mes.commons.messaging.ifc.MessageInfrastructureDefinition;
import com.talvaria.mes.commons.messaging.ifc.ServerNodeDetails;
import com.talvaria.mes.commons.messaging.ifc.ServerPingMessageType;

import java.text.NumberFormat;

import javax.jms.JMSException;
import javax.jms.Message;

/**
 * Message used to ping a server. The reply carries the server's time, names,
 * memory statistics and node details.
 */
public class ServerPingMessage extends BasePharmaSuiteMessage implements IServerPingMessage, IServerNodeInfoMessage
{
	private static final String MESSAGE_PROPERTY_KEY_SERVER_TIME = "DBServerTime";

	/**
	 * These names are read through the protected getters below, so a subclass can rename them; the
	 * server time key has no such getter.
	 */
	private static final String MESSAGE_SERVER_NAME = "ServerName";
	private static final String MESSAGE_SERVER_HOST_NAME = "ServerHostName";

	// Memory statistics:
	private static final String MESSAGE_USED_HEAP = "UsedHeap";
	private static final String MESSAGE_MAX_HEAP = "MaxHeap";
	private static final String MESSAGE_COMMITTED_HEAP = "CommittedHeap";

	private static final String MESSAGE_COMPUTER_NAME = "ComputerName";

	/**
	 * Time on the database server.
	 */
	private Time dbServerTime;

	/**
	 * Time on the client when the request was sent.
	 */
	private Time clientTime;

	/**
	 * Round trip time
	 */
	private double roundTrip;

	private String serverName;

	private String serverHostName;

	// Statistics from the server's memory:
	private long usedHeap;
	private long maxHeap;
	private long committedHeap;

	private String computerName;

	private ServerNodeDetails serverNodeDetails;

	/**
	 * Creates a ping message for the channel with the given suffix.
	 * 
	 * @param channelSuffix
	 */
	public static ServerPingMessage createServerPingMessage(final String channelSuffix)
	{
		return new ServerPingMessage(channelSuffix);
	}

	/**
	 * Constructor including a suffix for this type's channel. Pay attention
	 * that the factory method is preferably used!
	 * 
	 * @param channelSuffix
	 */
	protected ServerPingMessage(final String channelSuffix)
	{
		super(new ServerPingMessageType(channelSuffix));
	}

	/**
	 * Realize a ServerPingMessage
	 * 
	 * @param messageTypeChannel
	 * @param replyErrorMessage
	 * @param serverTime
	 * @param argServerName
	 * @param argServerHostName
	 */
	protected ServerPingMessage(final String messageTypeChannel, final String replyErrorMessage, final Time serverTime, final String argServerName,
			final String argServerHostName)
	{
		super(new ServerPingMessageType(messageTypeChannel), replyErrorMessage);
		dbServerTime = serverTime;
		serverName = argServerName;
		serverHostName = argServerHostName;
	}

	/**
	 * Realize a ServerPingMessage
	 * 
	 * @param messageType
	 * @param replyErrorMessage
	 * @param serverTime
	 * @param argServerName
	 * @param argServerHostName
	 */
	protected ServerPingMessage(final IMessageType messageType, final String replyErrorMessage, final Time serverTime, final String argServerName,
			final String argServerHostName)
	{
		// Keeps the message type of the received message instead of building a new one from a
		// channel suffix.
		super(messageType, replyErrorMessage);
		dbServerTime = serverTime;
		serverName = argServerName;
		serverHostName = argServerHostName;
	}

	/**
	 * This is called to convert a passed in JMS Message to a PharmaSuiteMessage
	 * -> from Message delivered by the Broker to PharmaSuite object.
	 * 
	 * @param jmsMessage
	 * @return
	 */
	@Override
	public IPharmaSuiteMessage fromJMSMessage(final Message jmsMessage)
	{
		try
		{
			/**
			 * Get the server time out of the given message!
			 */
			final Time t = getTimeProperty(jmsMessage, MESSAGE_PROPERTY_KEY_SERVER_TIME);
			
			// Names missing from the message stay empty strings, never null.
			String tServerName = "";
			String tServerHostName = "";
			
			if(jmsMessage.propertyExists(getServerNameProperty()))
			{
				tServerName = jmsMessage.getStringProperty(getServerNameProperty());
			}
			if(jmsMessage.propertyExists(getServerHostNameProperty()))
			{
				tServerHostName = jmsMessage.getStringProperty(getServerHostNameProperty());
			}

			/**
			 * Run the passed down message via super fill in all properties via
			 * property keys.
			 */
			final IPharmaSuiteMessage m = super.fromJMSMessage(jmsMessage);

			/**
			 * Create the ping message from the base message's data
			 */
			final ServerPingMessage createdMessage = new ServerPingMessage(m.getMessageType(), m.getReplyErrorMessage(), t, tServerName, tServerHostName);
			
			// Heap values missing from the message stay 0, which makes the usage percentage show
			// "-".
			if(jmsMessage.propertyExists(getUsedHeapProperty()))
			{
				createdMessage.setUsedHeap(jmsMessage.getLongProperty(getUsedHeapProperty()));
			}
			if(jmsMessage.propertyExists(getMaxHeapProperty()))
			{
				createdMessage.setMaxHeap(jmsMessage.getLongProperty(getMaxHeapProperty()));
			}
			if(jmsMessage.propertyExists(getCommittedHeapProperty()))
			{
				createdMessage.setCommittedHeap(jmsMessage.getLongProperty(getCommittedHeapProperty()));
			}			
			if(jmsMessage.propertyExists(getComputerNameProperty()))
			{
				createdMessage.setComputerName(jmsMessage.getStringProperty(getComputerNameProperty()));
			}			
			if(jmsMessage.propertyExists(getComputerNameProperty()))
			{
				createdMessage.setComputerName(jmsMessage.getStringProperty(getComputerNameProperty()));
			}
			// NumberNodes from Load Balancing Configuration:
			createdMessage.setServerNodeDetails(ServerNodeDetails.createObjectFromMessage(jmsMessage));
			return createdMessage;
		}
		catch (final JMSException e)
		{
			// JMS failures surface as unchecked MESRuntimeException, so callers see no checked
			// exception.
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * Builds a new Message which is filled up with the message properties
	 */
	@Override
	public Message toJMSMessage()
	{
		// this is call first, as the passed Message it then enriched with
		// more fields:
		final Message message = super.toJMSMessage();

		try
		{
			// put all fields for this ping message type:
			setTimeProperty(message, MESSAGE_PROPERTY_KEY_SERVER_TIME, dbServerTime);
			
			// A null name is sent as an empty string, so the property is always present on the
			// wire.
			if(serverName != null)
			{
				message.setStringProperty(getServerNameProperty(), serverName);
			}
			else
			{
				message.setStringProperty(getServerNameProperty(), "");				
			}
			
			if(serverHostName != null)
			{
				message.setStringProperty(getServerHostNameProperty(), serverHostName);
			}
			else
			{
				message.setStringProperty(getServerHostNameProperty(), "");				
			}

			// Heap values are always written, as 0 when never set.
			message.setLongProperty(getUsedHeapProperty(), usedHeap);
			message.setLongProperty(getMaxHeapProperty(), maxHeap);
			message.setLongProperty(getCommittedHeapProperty(), committedHeap);
			message.setStringProperty(getComputerNameProperty(), computerName);
			// Node details are optional here; fromJMSMessage rebuilds them from the same message
			// on the receiving side.
			if (serverNodeDetails != null)
			{
				serverNodeDetails.addInformationToMessage(message);
			}
			return message;
		}
		catch (final JMSException e)
		{
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * Protected property-name getters let a subclass map the fields to other JMS property names.
	 */
	protected String getServerNameProperty()
	{
		return MESSAGE_SERVER_NAME;
	}
	
	protected String getServerHostNameProperty()
	{
		return MESSAGE_SERVER_HOST_NAME;
	}

	protected String getUsedHeapProperty()
	{
		return MESSAGE_USED_HEAP;
	}
	
	protected String getMaxHeapProperty()
	{
		return MESSAGE_MAX_HEAP;
	}   

	protected String getCommittedHeapProperty()
	{
		return MESSAGE_COMMITTED_HEAP;
	}		

	protected String getComputerNameProperty()
	{
		return MESSAGE_COMPUTER_NAME;
	}	
	// ----------------------------------------------------

	/**
	 * @return the clientTime
	 */
	public Time getClientTime()
	{
		return clientTime;
	}

	/**
	 * @param cTime
	 *            the clientTime to set
	 */
	public void setClientTime(final Time cTime)
	{
		// Client time and round trip are only set locally by the requester; toJMSMessage and
		// fromJMSMessage never carry them.
		clientTime = cTime;
	}

	/**
	 * @return the serverTime
	 */
	public Time getServerTime()
	{
		// Same field as getDbServerTime.
		return dbServerTime;
	}

	/**
	 * @param sTime
	 *            the serverTime to set
	 */
	public void setServerTime(final Time sTime)
	{
		dbServerTime = sTime;
	}

	/**
	 * @return the roundTripTime
	 */
	public double getRoundTripTime()
	{
		// Same field as getRoundTrip.
		return roundTrip;
	}

	/**
	 * @param roundTripTimePassed
	 *            the roundTripTime to set
	 */
	public void setRoundTripTime(final double roundTripTimePassed)
	{
		roundTrip = roundTripTimePassed;
	}

	// IPharmaSuiteMessage impl:
	/**
	 * @return the pingSuccessful
	 */
	@Override
	public boolean isPingSuccessful()
	{
		// A ping counts as successful exactly when the base message reports a successful reply.
		return isReplySuccessful();
	}

	@Override
	public String getStringRepresentation()
	{
		// Success lists node, round-trip and heap figures; failure gives the error text plus the
		// node ID when known.
		if (isPingSuccessful())
		{
			final StringBuilder sb = new StringBuilder();

			if (serverNodeDetails != null)
			{
				final Long nodeNumber = serverNodeDetails.getNodeConfiguration().getNumberOfNodes();
				// Node ID and count are shown only for a group of several nodes; a null count or a
				// count of 1 hides them.
				if (nodeNumber != null && nodeNumber.longValue() != 1L)
				{
					sb.append(String.format("Server node ID: %s", serverNodeDetails.getNodeConfiguration().getServerNodeID()));
					sb.append("\n");
					sb.append(String.format("Number of nodes: %s", nodeNumber));
					sb.append("\n");
				}
				sb.append(String.format("Computer name: %s", serverNodeDetails.getHostName()));
				sb.append("\n");
				sb.append(String.format("Server process name: %s", serverNodeDetails.getProcessName()));
				sb.append("\n");
			}

			// %.0f rounds to whole milliseconds, so 12.6 is shown as "13 ms".
			sb.append(String.format("Status request turnaround time: %.0f ms", getRoundTripTime()));
			sb.append("\n");

			sb.append(String.format("Heap memory used: %s", StringUtilsEx.megaByteFormat(usedHeap)));
			sb.append("\n");

			sb.append(String.format("Heap memory max: %s", StringUtilsEx.megaByteFormat(maxHeap)));
			sb.append("\n");

			sb.append(String.format("Heap memory usage: %s", calculateUsedHeapPercent()));
			sb.append("\n");

			sb.append(String.format("Heap memory committed: %s", StringUtilsEx.megaByteFormat(committedHeap)));

			return sb.toString();
		}
		else
		{
			final StringBuilder sb = new StringBuilder();
			sb.append(getReplyErrorMessage());
			sb.append("\n");

			if (serverNodeDetails != null)
			{
				sb.append(String.format("Server node ID: %s", serverNodeDetails.getNodeConfiguration().getServerNodeID()));
			}

			return sb.toString();
		}
	}

	/**
	 * Returns "-" when either value is 0, which avoids dividing by zero and covers heap values
	 * never received. Otherwise e.g. 512 MB used of 2048 MB max gives 0.25, shown as 25% in the
	 * default locale's percent format.
	 */
	private String calculateUsedHeapPercent()
	{
		if (usedHeap == 0L || maxHeap == 0L)
		{
			return "-";
		}
		else
		{
			return NumberFormat.getPercentInstance().format((double) usedHeap / (double) maxHeap);
		}
	}

	@Override
	public String getServerURL()
	{
		// This is the broker's URL, not an address of the pinged server.
		return MessageInfrastructureDefinition.getMessageBrokerURL();
	}

	/**
	 * @return the dbServerTime
	 */
	public Time getDbServerTime()
	{
		return this.dbServerTime;
	}

	/**
	 * @param dbst
	 *            the dbServerTime to set
	 */
	public void setDbServerTime(final Time dbst)
	{
		this.dbServerTime = dbst;
	}

	/**
	 * @return the roundTrip
	 */
	public double getRoundTrip()
	{
		return roundTrip;
	}

	/**
	 * @param rt
	 *            the roundTrip to set
	 */
	public void setRoundTrip(final double rt)
	{
		this.roundTrip = rt;
	}

	/**
	 * @param sn
	 *            the serverName to set
	 */
	public void setServerName(final String sn)
	{
		this.serverName = sn;
	}

	@Override
	public String getServerName()
	{
		return serverName;
	}

	/**
	 * @param shn
	 *            the serverHostName to set
	 */
	public void setServerHostName(final String shn)
	{
		this.serverHostName = shn;
	}

	@Override
	public String getServerHostName()
	{
		return serverHostName;
	}

	/**
	 * @return the usedHeap
	 */
	public long getUsedHeap()
	{
		return this.usedHeap;
	}

	/**
	 * @param uh
	 *            the usedHeap to set
	 */
	public void setUsedHeap(final long uh)
	{
		this.usedHeap = uh;
	}

	/**
	 * @return the maxHeap
	 */
	public long getMaxHeap()
	{
		return this.maxHeap;
	}

	/**
	 * @param mh
	 *            the maxHeap to set
	 */
	public void setMaxHeap(final long mh)
	{
		this.maxHeap = mh;
	}

	/**
	 * @return the committedHeap
	 */
	public long getCommittedHeap()
	{
		return this.committedHeap;
	}

	/**
	 * @param committedHeapPassed
	 *            the committedHeap to set
	 */
	public void setCommittedHeap(final long committedHeapPassed)
	{
		this.committedHeap = committedHeapPassed;
	}

	/**
	 * @return the computerName
	 */
	public String getComputerName()
	{
		return this.computerName;
	}

	/**
	 * @param cn
	 *            the computerName to set
	 */
	public void setComputerName(final String cn)
	{
		this.computerName = cn;
	}

	@Override
	public ServerNodeDetails getServerNodeDetails()
	{
		return serverNodeDetails;
	}

	@Override
	public void setServerNodeDetails(final ServerNodeDetails snd)
	{
		serverNodeDetails = snd;
	}
}
