package com.talvaria.mes.services.archivepurge.impl.processing;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;

/**
 * Superclass for archive/purge prerequisite implementations that provides common utility methods.
 *
 */
public abstract class AbstractArchivePurgePrerequisite
{
	
	/**
	 * Method to report an error condition corresponding to an error message defined for the resource-bundle of the
	 * archive/purge service; throws a {@link MESException}.
	 * @param messageId Message-ID to get
	 * @param messageArguments (optional) arguments to format into the message
	 * @throws MESException Thrown to report the error
	 */
	protected void reportExpectedError(final String messageId, final Object... messageArguments) throws MESException
	{
		// Always throws, so code after a call is never reached; it uses the same resource-bundle
		// name as the processor base class.
		throw new MESException("srv_archivepurge", messageId, messageArguments);
	}
	
}
