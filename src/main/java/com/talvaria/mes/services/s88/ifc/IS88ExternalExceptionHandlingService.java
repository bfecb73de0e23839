package com.talvaria.mes.services.s88.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;

import java.util.List;
import java.util.Map;

/**
 * Interface for a service that can process the external handling of S88 exceptions. The
 * exception records are handled external, for example in a SAP system.
 *
 */
public interface IS88ExternalExceptionHandlingService extends IMESService {

	/**
	 * Returns the state of the toggler {@code activateExternalExceptionHandling}.
	 * If the toggler is switched on, external exception handling is intended to be performed.
	 * @return <b>true</b> if external exception handling is intended to be performed, <b>false</b> if intern
	 */
	public boolean getActivateExternalExceptionHandling();
	
	/**
	 * Returns the communication states of the external system for which the exceptions can be sent
	 * manually to the external system {@code sendExceptionsManually}.
	 * @return the communication states of the external system which allow manual sending of exceptions
	 * 
	 */
	public List<String> getCommunicationStatesForWhichManualExceptionSendingIsAllowed();
	
	/**
	 * Sends the exception record to the external system, if the external handling of the exception record
	 * is intended.
	 * @param exRecord The exception record to be sent
	 * @param recordContext The context of the exception record
	 * @return <b>true</b> if the exception was send, <b>false</b> otherwise
	 */
	public boolean sendException(final IMESExceptionRecord exRecord, final IS88ExceptionRecordContext recordContext);
	
	/**
	 * Sends the exception records to the external system.
	 * @param exceptionRecordsToRecordContext Maps the exception records to their exception record context
	 * @return <b>true</b> if the exceptions were sent, <b>false</b> otherwise
	 */
	public boolean sendExceptions(final Map<IMESExceptionRecord, IS88ExceptionRecordContext> exceptionRecordsToRecordContext);

	/**
	 * Sends all passed exception records manually to the external system.
	 * @param existingExceptionRecords Exception records which are intended to be sent manually
	 * 								   to the external system
	 * @param signatureReason The signature reason
	 * @param recipeSignatureExecutor Executor of the signature
	 * @return <b>true</b> if the exceptions were sent successfully, <b>false</b> otherwise
	 */
	public boolean sendExceptionsManually(final List<IMESExceptionRecord> existingExceptionRecords, final String signatureReason, final IESignatureExecutor recipeSignatureExecutor);
	
	/**
	 * Method to be called if the external system responded to an exception which had been sent
	 * to the external system before.
	 * @param receivedCommunicationIdentifier The external communication identifier of the exception
	 * @param externalIdentifier The identifier the external system gave the exception, may be null
	 * @param newStatus The new status of the exception record
	 * @param communicationStatus The new communication status of the exception
	 * @param otherInformation Other information as sent by the external system
	 */
	public void receiveException(final String receivedCommunicationIdentifier, final String externalIdentifier, 
			final IMESExceptionRecord.Status newStatus, final IMESChoiceElement communicationStatus, final String otherInformation);
	
	/**
	 * Determines whether the given exception record is to be handled externally.
	 * @param exceptionRecord The exception record
	 * @param recordContext The context of the exception record
	 * @return true if the exception is handled externally, false otherwise
	 */
	public boolean isHandledExternally(final IMESExceptionRecord exceptionRecord, final IS88ExceptionRecordContext recordContext);

	/**
	 * Creates the communication identifier by which the external system identifies the exception.
	 * @param exceptionRecord The exception record
	 * @param recordContext The context of the exception record
	 * @return The external communication identifier
	 */
	public String createCommunicationIdentifier(final IMESExceptionRecord exceptionRecord, final IS88ExceptionRecordContext recordContext);

	//Creates the other information for the exception record
	public Map<String, Object> getOtherInformation(final IMESExceptionRecord exceptionRecord, final IS88ExceptionRecordContext recordContext);
	
}
