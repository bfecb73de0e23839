/*
 * Base for cockpit requests that send a message and wait for its reply. sendRequest sends through
 * MessagingActivity with this object as the reply listener and waits with await() under a wait
 * cursor. A reply goes to onSuccessfulReply or unSuccessfulReplyHandling; a timeout or JMS failure
 * goes to communicationProblemHandling. An optional specificErrorHandler can take over either
 * error path by returning true; otherwise the error is shown through handleError on the Swing
 * event thread.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.message;

import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitControllerHelper;
import com.talvaria.mes.clientfw.pec.ifc.dialog.ErrorDialog;
import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.MessagingActivity;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageAwaiter;

import javax.jms.JMSException;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class CommonCockpitRequestor<MT extends IPharmaSuiteMessage> extends PharmaSuiteMessageAwaiter<MT> {
	private static final Log LOGGER = LogFactory.getLog(CommonCockpitRequestor.class);

	/**
	 * When null, only the default error dialogs are used.
	 */
	private IUnsuccessfulMessageRequestHandler specificErrorHandler = null;

	public IUnsuccessfulMessageRequestHandler getSpecificErrorHandler() {
		return this.specificErrorHandler;
	}

	public void setSpecificErrorHandler(IUnsuccessfulMessageRequestHandler specificErrorHandler) {
		this.specificErrorHandler = specificErrorHandler;
	}

	public CommonCockpitRequestor(MT messageType) {
		super(messageType);
	}

	public boolean sendRequest() {
		return sendAndListen4Reply();
	}

	/**
	 * Sends the request message and waits for the reply.
	 */
	protected boolean sendAndListen4Reply() {
		boolean success;

		IPharmaSuiteMessage pharmaSuiteMessage = getPharmaSuiteMessage();
		// The wait cursor covers both the send and the wait, and is closed on every exit,
		// including a JMSException.
		try (AutoWaitCursor waitCursor = new AutoWaitCursor()) {
			MessagingActivity.getInstance().sendAndListen4Reply(pharmaSuiteMessage, this);
			// False means no reply came in time. The text is wrapped in a JMSException so a
			// timeout shares the send-failure error path.
			if (await()) {
				onReplyMessage(getReceivedMessage());
				// The result comes from the reply's own flag, so an unsuccessful reply returns
				// false after its error handling has run.
				success = getReceivedMessage().isReplySuccessful();
			} else {
				String message = "No Server reply in time, although request was succesfully send. Message was: "
						+ pharmaSuiteMessage;
				LOGGER.warn(message);
				communicationProblemHandling(new JMSException(message));
				success = false;
			}
		} catch (JMSException ex) {
			LOGGER.error("JMS send issue. Message was: " + pharmaSuiteMessage, ex);
			communicationProblemHandling(ex);
			success = false;
		}
		return success;
	}

	protected void communicationProblemHandling(JMSException ex) {
		// A handler that returns true has consumed the problem; false, or no handler, falls
		// through to the default dialog.
		if (this.specificErrorHandler != null
				&& this.specificErrorHandler.communicationProblemHandling(getPharmaSuiteMessage(), ex))
			return;
		handleError(getCommunicationErrorMessage(), ex);
	}

	/**
	 * @return the localized message for communication problem
	 */
	protected String getCommunicationErrorMessage() {
		return I18NHelper.getUIExceptionMessage("MessagingCommunicationProblem_ErrorMsg", new Object[0]);
	}

	protected void onReplyMessage(MT replyMessage) {
		if (replyMessage.isReplySuccessful()) {
			onSuccessfulReply(replyMessage);
		} else {
			unSuccessfulReplyHandling(replyMessage);
		}
	}

	protected void unSuccessfulReplyHandling(MT replyMessage) {
		if (this.specificErrorHandler != null && this.specificErrorHandler.unSuccessfulReplyHandling(replyMessage))
			return;
		String replyErrorMessage = replyMessage.getReplyErrorMessage();
		LOGGER.warn(replyErrorMessage);
		// The null throwable makes handleError show a plain ErrorDialog with the reply's text.
		handleError(replyErrorMessage, null);
	}

	/**
	 * Empty by default; subclasses override it to act on a successful reply.
	 */
	protected void onSuccessfulReply(MT replyMessage) {
	}

	protected static void handleError(final String msg, final Throwable e) {
		// The dialog is posted to the event thread so that callers on any thread can report
		// errors. With a throwable, the error goes to CockpitControllerHelper.handleError instead.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				if (e == null) {
					new ErrorDialog().showDialog(msg);
				} else {
					CockpitControllerHelper.handleError(msg, e);
				}
			}
		});
	}
}
