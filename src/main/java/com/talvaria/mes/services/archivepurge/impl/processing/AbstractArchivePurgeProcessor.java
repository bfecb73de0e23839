package com.talvaria.mes.services.archivepurge.impl.processing;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.archivepurge.ifc.processing.IArchivePurgeProcessor;
import com.talvaria.mes.services.archivepurge.ifc.processing.IArchivePurgeUIListener;

/**
 * Base for archive/purge processors; it holds the UI listener for progress text and resolves
 * messages in the "srv_archivepurge" bundle.
 */
public abstract class AbstractArchivePurgeProcessor implements IArchivePurgeProcessor
{
	/**
	 * Optional; null means progress output is skipped.
	 */
	private final IArchivePurgeUIListener uiListener;
	
	public AbstractArchivePurgeProcessor(final IArchivePurgeUIListener theUiListener)
	{
		this.uiListener = theUiListener;
	}
	
	/**
	 * Method to get the {@link IArchivePurgeUIListener} specified in the constructor for message output from the methods
	 * of the {@link IArchivePurgeProcessor} interface.
	 * @return See description
	 */
	protected final IArchivePurgeUIListener getUIListener()
	{
		return this.uiListener;
	}

	/**
	 * Method to report a progress step for archive/purge processing corresponding to a message defined for the
	 * resource-bundle of the archive/purge service to the <i>IArchivePurgeUIListener</i>; calls
	 * {@link I18nMessageUtility#getLocalizedMessage(String, String, Object...)} and
	 * {@link #reportLocalizedProgressMessage(String)}.
	 * @param messageId Message-ID to get
	 * @param messageArguments (optional) arguments to format into the message
	 */
	protected void reportProgressMessage(final String messageId, final Object... messageArguments)
	{
		// The message is localized here, so the listener always receives finished text rather than
		// a message ID.
		reportLocalizedProgressMessage(
			I18nMessageUtility.getLocalizedMessage(
				"srv_archivepurge",
				messageId,
				messageArguments));
	}
	
	/**
	 * Method to report an error condition corresponding to an error message defined for the resource-bundle of the
	 * archive/purge service; throws a {@link MESException}.
	 * @param messageId Message-ID to get
	 * @param messageArguments (optional) arguments to format into the message
	 * @throws MESException Thrown to report the error
	 */
	protected void reportExpectedError(final String messageId, final Object... messageArguments) throws MESException
	{
		// Always throws; it uses the same bundle as reportProgressMessage, so progress and error
		// messages share one set of IDs.
		throw new MESException("srv_archivepurge", messageId, messageArguments);
	}
	
	/**
	 * Method to report a localized (i18n-encoded) progress message for archive/purge processing to the
	 * <i>IArchivePurgeUIListener</i>.
	 * <p>
	 * <i>NOTE</i>: This method does not check the given message parameter, but assumes that it is valid (l10n's) text.
	 * </p>
	 * @param localizedProgressMessage Localized progress message to use
	 */
	protected void reportLocalizedProgressMessage(final String localizedProgressMessage)
	{
		// The listener may be null, since the constructor accepts any value; progress messages are
		// then dropped silently instead of raising a NullPointerException.
		if (this.uiListener != null)
		{
			this.uiListener.observeProgressMessage(localizedProgressMessage);
		}
	}
	
}
