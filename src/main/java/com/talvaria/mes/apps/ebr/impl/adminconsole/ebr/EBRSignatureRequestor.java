package com.talvaria.mes.apps.ebr.impl.adminconsole.ebr;

import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.IESignatureService;
import com.talvaria.mes.commons.messaging.ifc.IServerNodesPingRequestor;
import com.talvaria.mes.commons.messaging.ifc.MessagingActivity;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageAwaiter;
import com.talvaria.mes.commons.messaging.ifc.serverheartbeat.ServerHeartbeatConfiguration;
import com.talvaria.mes.services.s88.ifc.IS88ExceptionRecordingService;
import com.talvaria.mes.services.s88.ifc.messaging.ControlRecipeMessage;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import javax.jms.JMSException;
import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Abstract class for EBR actions, which need e-Signature
 */
public abstract class EBRSignatureRequestor extends PharmaSuiteMessageAwaiter<ControlRecipeMessage>
{
	private static final Log LOGGER = LogFactory.getLog(EBRSignatureRequestor.class);

	/**
	 * Service for exception recording
	 */
	protected final IS88ExceptionRecordingService serviceS88ExceptionRecording = ServiceFactory.getService(IS88ExceptionRecordingService.class);
	private final IExceptionHandler exceptionHandler = ServiceFactory.getService(IExceptionHandler.class);

	/**
	 * Service for electronic signature operation.
	 */
	private final IESignatureService signatureService = ServiceFactory.getService(IESignatureService.class);

	private static final String MSG_COMMUNICATION_EBR_ERROR = "Communication problem. EBR does not react.";

	/** Access right id for the exception of order unloading **/
	public static final String ACCESS_RIGHT_EBR_ORDER_UNLOAD_LOAD = "AC_EBR_ORDER_UNLOAD_AND_LOAD";;

	private EBRAdminConsole ebradminconsole;

	public EBRSignatureRequestor(EBRAdminConsole ebradminconsole, ControlRecipeMessage requestMessage)
	{
		super(requestMessage);
		this.ebradminconsole = ebradminconsole;

	}

	/**
	 * Returns the localized text for the given message id.
	 *
	 * @param initialTextMsgId
	 */
	protected String initTextAndAddSignatureComments(String initialTextMsgId)
	{
		return I18nMessageUtility.getLocalizedMessage("adminConsole", initialTextMsgId);
	}

	/**
	 * Method for checking if EBR servers are available for receiving messages.
	 *
	 * @return True, if the servers are available, False otherwise.
	 */
	public boolean checkEBRServerAvailable()
	{
		// The ping requestor is created by name through the object factory for the EBR server
		// event sheet. A null or empty result means every EBR node answered. Any other text is the
		// error to log and show.
		String errorMessage = ObjectFactory.getInstance().createObject(IServerNodesPingRequestor.class, "ebrNodesPingRequestor",
				new Class[] { String.class }, new Object[] { ServerHeartbeatConfiguration.PharmaSuiteServerType.EBR_SERVER.getServerEventSheetName() })
				.areServersAvailable();

		if (StringUtils.isEmpty(errorMessage))
		{
			return true;
		}
		else
		{
			LOGGER.warn(errorMessage);
			// The error dialog is posted to the Swing event thread, so it appears after this
			// method has already returned false.
			handleError(errorMessage, null);
			return false;
		}
	}

	/**
	 * Request a message to a server
	 */
	protected void request()
	{

		// Servers are checked before the signature is asked for. When no server is reachable, no
		// signature dialog opens and no exception record is stored.
		if (!checkEBRServerAvailable())
		{
			return;
		}

		if (!checkSignature())
		{
			return;
		}
		// The wait cursor is closed by try-with-resources whether the reply arrives, the wait
		// times out or sending fails.
		try (AutoWaitCursor waitCursor = new AutoWaitCursor(ebradminconsole.getForm().getJComponent()))
		{
			MessagingActivity.getInstance().sendAndListen4Reply(getPharmaSuiteMessage(), this);

			// When await() returns false no reply came in, and getReceivedMessage() is not used.
			if (await())
			{
				onReplyMessage(getReceivedMessage());
			}
			else
			{
				handleError(MSG_COMMUNICATION_EBR_ERROR, null);
			}

		}
		catch (JMSException ex)
		{
			// A non-null throwable replaces the message text in handleError, so the empty string
			// is never shown.
			handleError("", ex);
		}
	}

	/**
	 * Checks if electronic signature from user is needed and it handles it.
	 *
	 * @return True, if signature was done correctly.
	 */
	protected boolean checkSignature()
	{
		IESignatureExecutor signatureExecutor = null;

		try
		{
			signatureExecutor = signatureService.getESignatureExecutor(ACCESS_RIGHT_EBR_ORDER_UNLOAD_LOAD);
		}
		catch (MESRuntimeException e)
		{
			// Failing to obtain the executor counts as not signed. request() then sends nothing,
			// and no error is shown here.
			return false;
		}

		boolean signed = signatureExecutor.execute();

		if (signed)
		{
			// The exception record is stored after a successful signature and before the request
			// is sent. It therefore exists even when the EBR later gives no reply.
			storeExceptionOrComment(getPharmaSuiteMessage().getControlRecipe(), signatureExecutor);
		}

		return signed;
	}

	/**
	 * Handles signed action (e.g. exception reporting etc.)
	 */
	protected abstract void storeExceptionOrComment(IMESControlRecipe controlRecipe,
			IESignatureExecutor signatureExecutor);

	/**
	 * Show the error to the user as well as logging it
	 *
	 * @param msg the message to log
	 * @param e the root cause
	 */
	protected void handleError(final String msg, final Throwable e)
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				// When a throwable is given, its localized message is shown instead of msg.
				String errorMsg = e == null ? msg : e.getLocalizedMessage();
				LOGGER.error(errorMsg);
				exceptionHandler.handleError(errorMsg);
			}
		});
	}

	/**
	 * Handling of received messages on requestor side
	 *
	 * @param message - Control recipe loading reply message
	 */
	public void onReplyMessage(ControlRecipeMessage message)
	{
		// The control recipe is refreshed before the reply status is checked, so it reflects
		// server state on failure too.
		message.getControlRecipe().refresh();
		if (!message.isReplySuccessful())
		{
			handleError(message.getReplyErrorMessage(), null);
		}
	}
}
