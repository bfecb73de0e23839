package com.talvaria.mes.services.s88.ifc.messaging.event;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.messaging.ifc.MessagingActivity;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageAwaiter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.concurrent.atomic.AtomicReference;

import javax.jms.JMSException;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SynchronizeEventSenderAndReplyAwaiter extends PharmaSuiteMessageAwaiter<ISynchronizeEventMessage>
	{
	private final static Log LOGGER = LogFactory.getLog(SynchronizeEventSenderAndReplyAwaiter.class);

	private final boolean usedInUIContext;

	private final AtomicReference<Time> timestamp = new AtomicReference<Time>();

	public SynchronizeEventSenderAndReplyAwaiter(final IMESRtPhase rtPhase, final String theIdentifier, final boolean argUsedInUIContext)
		{
		super(SynchronizeEventMessage.createMessageEventMessage(rtPhase, theIdentifier, false));

		this.usedInUIContext = argUsedInUIContext;
		}

	public boolean sendAndListen4Reply() throws JMSException
		{
		// Cleared first so that getTimestampAfterSend returns null if the send below throws,
		// rather than a time left over from an earlier call.
		this.timestamp.set(null);

		ISynchronizeEventMessage pharmaSuiteMessage = this.getPharmaSuiteMessage();

		MessagingActivity.getInstance().sendAndListen4Reply(pharmaSuiteMessage, this, getMessageTimeToLive());

		// Taken after the send returns but before waiting, so it marks when the request went out,
		// not when the reply arrived.
		this.timestamp.set(PCContext.getCurrentServerTime());

		if (await())
			{
			ISynchronizeEventMessage receivedMessage = this.getReceivedMessage();

			// In UI context this only queues the handler, so it may run after this method has
			// already returned.
			callOnReplyMessage(receivedMessage);

			return receivedMessage.isReplySuccessful();
			}
		else
			{
			// throw exception, because this did not happen on time
			String errorMessage = "No reply in time, although request was succesfully send. Message was: " + pharmaSuiteMessage;

			LOGGER.warn(errorMessage);

			// A timeout throws rather than returning false; false means a reply arrived but
			// reported failure.
			throw new JMSException(errorMessage);
			}
		}

	/**
	 * The message shall be deleted from ActiveMQ if this was not done, before this awaiter has ended waiting
	 * for a reply.
	 * @return long milliseconds
	 */
	private long getMessageTimeToLive()
		{
		// 2 seconds less than DEFAULT_TIMEOUT_MILLISECONDS, but at least 2 seconds
		long safetyMarginInMilliseconds = 2000l;

		// E.g. a 10000 ms timeout gives 8000 ms; a 3000 ms timeout would give 1000 ms, so the 2000
		// ms floor applies.
		return Math.max(safetyMarginInMilliseconds, DEFAULT_TIMEOUT_MILLISECONDS - safetyMarginInMilliseconds);
		}

	private void callOnReplyMessage(final ISynchronizeEventMessage receivedMessage)
		{
		// Subclass handlers that touch Swing components need the event dispatch thread.
		if (this.usedInUIContext)
			{
			// invoke later, i.e. in the UI thread
			SwingUtilities.invokeLater(() -> onReplyMessage(receivedMessage));
			}
		else
			{
			onReplyMessage(receivedMessage);
			}
		}

	protected void onReplyMessage(final ISynchronizeEventMessage receivedMessage)
		{
		// override in inheriting classes to tailor behaviour
		}

	public Time getTimestampAfterSend()
		{
		return this.timestamp.get();
		}

	}
