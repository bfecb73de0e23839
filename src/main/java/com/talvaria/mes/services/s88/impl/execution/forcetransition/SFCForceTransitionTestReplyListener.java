/*
 * Handles the reply to a force transition test request. A successful reply is published as success
 * with no payload. A failed reply is logged together with its container runtime entity and then
 * published as an error text. getTimeoutInSeconds and getTimeoutMessage give the base listener a
 * configurable wait in seconds and the localized text used for a missing execution client.
 */
package com.talvaria.mes.services.s88.impl.execution.forcetransition;

import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.forcetransition.SFCForceTransitionMessage;
import com.talvaria.mes.services.s88.ifc.execution.forcetransition.SFCForceTransitionMessageFactory;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementation of the reply listener for force transition test requests.
 * <p>
 * The class exposes no public methods or constructors.
 * 
 */
public class SFCForceTransitionTestReplyListener extends AbstractSFCForceTransitionReplyListener {

	private static final Log LOGGER = LogFactory.getLog(SFCForceTransitionTestReplyListener.class);

	/**
	 * Message catalog from which both localized error texts of this listener are read.
	 */
	private static final String MSGCAT = "srv_s88.forcetransition"; //$NON-NLS-1$

	/**
	 * Default passed to the configuration lookup in getTimeoutInSeconds, so the wait is 3 seconds
	 * unless configured otherwise.
	 */
	private static final long DEFAULT_TIMEOUT_SECONDS = 3;

	/**
	 * Package-private, so only classes in this package can create the listener.
	 */
	SFCForceTransitionTestReplyListener(final SFCForceTransitionMessageFactory messageFactory) {
		super(messageFactory, null);
	}

	/** {@inheritDoc} */
	@Override
	protected void processReplyMessage(SFCForceTransitionMessage message) {
		// Read up front only for the failure log below; the success path does not use it.
		IRuntimeEntity containerRtEntity = message.getContainerRtEntity();

		if (message.isReplySuccessful()) {
			publishSuccess(null);
		} else {
			// The log carries the raw reply error text even when it is null or empty, whereas the
			// published text below gets a fallback.
			LOGGER.error("Force transition test message failed, rtEntity: " + S88ContextLogger.getRtEntityInfos(containerRtEntity) + " " //$NON-NLS-1$ //$NON-NLS-2$
					+ message.getReplyErrorMessage());

			// A non-empty reply error text is passed on unchanged; otherwise the caller gets the
			// localized MessagingCommunicationProblem_ErrorMsg text from MSGCAT.
			publishError(StringUtilsEx.isNotEmpty(message.getReplyErrorMessage()) ? message.getReplyErrorMessage()
					: I18nMessageUtility.getLocalizedMessage(MSGCAT, "MessagingCommunicationProblem_ErrorMsg")); //$NON-NLS-1$
		}
	}

	/** {@inheritDoc} */
	@Override
	protected long getTimeoutInSeconds() {
		// The value is in seconds; the key, the 3-second default and a description are all handed
		// to the configuration lookup.
		return MESConfiguration.getMESConfiguration().getLong("LibraryHolder/services-s88-impl.jar/SFCTestForceTransitionTimeout", //$NON-NLS-1$
				DEFAULT_TIMEOUT_SECONDS, "Timeout in seconds to wait for the reply of test force execution transition request."); //$NON-NLS-1$
	}

	/** {@inheritDoc} */
	@Override
	protected String getTimeoutMessage() {
		// Same catalog as the error fallback above, with a different message key.
		return I18nMessageUtility.getLocalizedMessage(MSGCAT, "NoActiveExecutionClient_ErrorMsg"); //$NON-NLS-1$
	}
}
