package com.talvaria.mes.services.s88.impl.messaging.externalexceptionhandling;

import com.datasweep.compatibility.pnuts.EventSheetEnvironment;
import com.talvaria.mes.commons.base.ifc.activityset.AbstractBaseActivity;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.messaging.ifc.MessagingActivity;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageListener;
import com.talvaria.mes.services.s88.ifc.IS88ExternalExceptionHandlingService;
import com.talvaria.mes.services.s88.ifc.messaging.externalexceptionhandling.ExceptionRecordExternalResponseMessage;
import com.talvaria.mes.services.s88.ifc.messaging.externalexceptionhandling.ExternalExceptionHandlingMessageFactory;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.mesa.xml.b2MMLV0600.ConfirmRecordedExceptionDataAreaType;

/**
 * Activity for inbound communication with an external exception handling system.
 */
public class ExternalExceptionHandlingActivity extends AbstractBaseActivity{

	/**
	 * Messages in this class go through this shared logger, including the fatal entries written
	 * before the process exits.
	 */
	private static final Log LOGGER = LogFactory.getLog(ExternalExceptionHandlingActivity.class);

	@Override
	public String getActivityDescription() {
		return "Activity for inbound communication with an external exception handling system.";
	}

	/**
	 * listener receiving the responses of the external exception handling system
	 */
	private ExternalExceptionHandlingMessageListener messageListener = null;

	/**
	 * singleton instance of the ExternalExceptionHandlingActivity
	 */
	private static ExternalExceptionHandlingActivity instance = null;

	/**
	 * method, which is called once during startup
	 */
	public void startup() {

		// This check runs before the configuration check, so a second startup throws
		// IllegalStateException even when external exception handling is switched off.
		checkInstance();

		// check if external system handling is active
		if(!getExternalExceptionHandlingService().getActivateExternalExceptionHandling()){

			// log that activity is terminated
			LOGGER.info("ExternalExceptionHandlingActivity is terminated since no external exception handling is configured.");

			// Nothing has been started yet, so this only clears the singleton and logs.
			// messageListener is still null, so no receiver is stopped.
			shutdown();
		} else {
			// The environment must be set before the listener starts, because
			// terminateDueToFailedStartup reads it to decide between exiting and throwing.
			PCContext.setEnvironment(this.environment);
			// This is registered before the listener starts, so checkInstance rejects any further
			// startup from this point on.
			setInstance(this);

			try {
				startupMessageListener();
			} catch (JMSException e) {
				// Inside an EventSheetEnvironment this ends the JVM. Anywhere else it throws, so
				// the "started" log below is reached only when the listener started.
				terminateDueToFailedStartup("ExternalExceptionHandlingActivity start failed because of messaging problem.", e);
			}

			LOGGER.info("ExternalExceptionHandlingActivity started.");
		}
	}

	/**
	 * Ensures that a new instance of this class can be created. This is not allowed if an instance
	 * of this class is already existing.
	 */
	private static void checkInstance() {

		// check
		if (instance != null) {
			throw new IllegalStateException("ExternalExceptionHandlingActivity startup not allowed since it is already started.");
		}
	}

	/**
	 * Set the singleton instance of this ExternalExceptionHandlingActivity.
	 *
	 * @param theInstance - the instance of this ExternalExceptionHandlingActivity
	 */
	private static void setInstance(final ExternalExceptionHandlingActivity theInstance) {

		instance = theInstance;
	}

	/**
	 * Start listening for the PharmaSuite messages coming from the concrete external system.
	 *
	 * @throws JMSException
	 */
	private void startupMessageListener() throws JMSException {

		// The listener is kept in a field so that shutdownMessageListener unregisters exactly this
		// listener.
		messageListener = new ExternalExceptionHandlingMessageListener();
		MessagingActivity.getInstance().startReceiving(messageListener);
	}

	/**
	 * method, which is called once during termination
	 */
	public void shutdown() {

		try {

			shutdownMessageListener();
		} catch (JMSException e) {
			// A messaging failure is only logged here, so the singleton below is still cleared.
			LOGGER.error("ExternalExceptionHandlingActivity shutdown messaging problem.", e);
		}

		// The singleton is cleared even when stopping the listener failed, which lets a later
		// startup pass checkInstance.
		setInstance(null);
		LOGGER.info("ExternalExceptionHandlingActivity shutdown.");
	}

	/**
	 * Stop listening for the PharmaSuite messages coming from the concrete external system.
	 *
	 * @throws JMSException
	 */
	private void shutdownMessageListener() throws JMSException {

		// The listener is null when startup returned before creating it, for example when external
		// exception handling is not activated.
		if (messageListener != null) {
			MessagingActivity.stopReceiving(messageListener);
		}
	}

	/**
	 * Terminates shop operations server / event sheet on startup.
	 * (SOS/event sheet terminates if external exception handling is used but configuration of messaging connection
	 * or starting of message listener fails.)
	 *
	 * @param issueCausingTheFailure - information on cause of failure to be logged before shutting down event sheet.
	 * @param exceptionOfTheFailure - exception to be logged before shutting down event sheet.
	 *
	 */
	@SuppressFBWarnings(value = "DM_EXIT", justification = "SOS Event sheet service termination")
	protected void terminateDueToFailedStartup(final String issueCausingTheFailure, final Throwable exceptionOfTheFailure) {

		// log information about problem and event sheet termination
		LOGGER.fatal(issueCausingTheFailure, exceptionOfTheFailure);
		LOGGER.fatal("Terminating the Shop Operations Server (SOS) because startup failed. Exiting with error return code 1.");

		// terminate
		if ((Object) PCContext.getEnvironment() instanceof EventSheetEnvironment) {
			// Exit code 1 matches the fatal log message above. The process is stopped only inside
			// an event sheet.
			System.exit(1);
		} else {
			// Outside an event sheet the process keeps running and the caller gets this exception
			// instead.
			throw new UnsupportedOperationException(
					"Only allowed for EventSheetEnvironment, but was: " + PCContext.getEnvironment() + "\n" +
							"issueCausingTheFailure: " + issueCausingTheFailure);
		}
	}

	/**
	 * Maps one response message onto receiveException. The PS unique exception id and the
	 * communication status meaning are read without presence checks. The external id, exception
	 * status and comment are optional and are passed on as null when they are absent.
	 */
	private void processExternalMessage(ExceptionRecordExternalResponseMessage message) {
		// A null message is logged at info level and dropped; nothing is forwarded to the service.
		if (message == null) {
			LOGGER.info("ExceptionRecordExternalResponseMessage is null ==> cannot be processed");
			return;
		}

		ConfirmRecordedExceptionDataAreaType xmlResponseData = message.getObjectReceived().getConfirmRecordedException().getDataArea();
		String psUniqueExceptionId = xmlResponseData.getPSUniqueExceptionID().getStringValue();
		String externalUniqueExceptionId = null;

		// external unique exception id is set by the external system and therefore not mandatory
		if (xmlResponseData.isSetExternalExceptionID()) {
			externalUniqueExceptionId = xmlResponseData.getExternalExceptionID().getStringValue();
		}

		// the exception status is part of the choice list "ExceptionStatus"
		IMESExceptionRecord.Status newExceptionStatus = retrieveExceptionStatus(xmlResponseData);

		// the communication status is part of the choice list "ExceptionCommunicationStatus"
		IMESChoiceElement newExceptionCommunicationStatus = retrieveCommunicationStatus(xmlResponseData);

		String externalComment = null;
		if (xmlResponseData.isSetExternalExceptionComment()) {
			externalComment = xmlResponseData.getExternalExceptionComment().getStringValue();
		}

		// The external id, status and comment may each be null here when the response left them
		// out.
		getExternalExceptionHandlingService().receiveException(psUniqueExceptionId, externalUniqueExceptionId, newExceptionStatus, newExceptionCommunicationStatus,
		                                                       externalComment);
	}

	private IMESExceptionRecord.Status retrieveExceptionStatus(ConfirmRecordedExceptionDataAreaType xmlResponseData) {
		if (!xmlResponseData.isSetExceptionStatusMeaning()) {
			return null;
		}
		// The meaning string is resolved in the "ExceptionStatus" choice list and then converted
		// to a Status. When the meaning is absent, the method returns null above instead.
		return IMESExceptionRecord.Status.valueOf(MESChoiceListHelper.getChoiceElement("ExceptionStatus", xmlResponseData.getExceptionStatusMeaning().getStringValue()));
	}

	private IMESChoiceElement retrieveCommunicationStatus(ConfirmRecordedExceptionDataAreaType xmlResponseData) {
		// There is no isSet check here, unlike in retrieveExceptionStatus. The communication
		// status meaning is read unconditionally.
		return MESChoiceListHelper.getChoiceElement("ExceptionCommunicationStatus", xmlResponseData.getExceptionCommunicationStatusMeaning().getStringValue());
	}

	/**
	 * Return <code>IS88ExternalExceptionHandlingService</code> instance.
	 *
	 * @return - instance of <code>IS88ExternalExceptionHandlingService</code>
	 */
	private IS88ExternalExceptionHandlingService getExternalExceptionHandlingService() {

		// The service is looked up from ServiceFactory on every call rather than cached in a
		// field.
		return ServiceFactory.getService(IS88ExternalExceptionHandlingService.class);
	}

	/**
	 * PharmaSuiteMessageListener for the exception record responses of the external system
	 */
	private class ExternalExceptionHandlingMessageListener extends PharmaSuiteMessageListener<ExceptionRecordExternalResponseMessage> {

		/**
		 * Constructor, which creates a ExternalExceptionHandlingMessageListener
		 */
		public ExternalExceptionHandlingMessageListener() {
			// The template limits this listener to external exception record response messages.
			super(ExternalExceptionHandlingMessageFactory.EXCEPTION_RECORD_EXTERNAL_RESPONSE.createTemplateForListener());
		}

		@Override
		public void onMessage(ExceptionRecordExternalResponseMessage message) {

			// Every received message, including null, is passed on unfiltered. The null case is
			// handled in processExternalMessage.
			processExternalMessage(message);
		}
	}
}
