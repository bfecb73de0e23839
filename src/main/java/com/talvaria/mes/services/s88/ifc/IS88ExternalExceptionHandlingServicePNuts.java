/*
 * Declares a Response-returning counterpart of IS88ExternalExceptionHandlingService: each of its
 * nine methods has the same name and parameters as one there, but returns a Response instead of a
 * boolean, String, List, Map or nothing.
 */
package com.talvaria.mes.services.s88.ifc;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;

import java.util.List;
import java.util.Map;

public interface IS88ExternalExceptionHandlingServicePNuts extends IMESServicePNuts {

	//get methods
	public Response getActivateExternalExceptionHandling();
	public Response isHandledExternally(final IMESExceptionRecord exceptionRecord, final IS88ExceptionRecordContext recordContext);

	public Response sendException(final IMESExceptionRecord exceptionRecord, final IS88ExceptionRecordContext recordContext);
	/**
	 * Takes a raw Map, so the IMESExceptionRecord to IS88ExceptionRecordContext typing of the
	 * counterpart is not checked at compile time.
	 */
	public Response sendExceptions(final Map exceptionRecordsToRecordContext);
	/**
	 * The list is raw here as well, so its element type is unchecked.
	 */
	public Response sendExceptionsManually(final List existingExceptionRecords, final String signatureReason, final IESignatureExecutor recipeSignatureExecutor);

	public Response createCommunicationIdentifier(final IMESExceptionRecord exceptionRecord, final IS88ExceptionRecordContext recordContext);
	public Response getCommunicationStatesForWhichManualExceptionSendingIsAllowed();
	public Response getOtherInformation(final IMESExceptionRecord exceptionRecord, final IS88ExceptionRecordContext recordContext);

	/**
	 * Returns a Response even though the counterpart method returns nothing.
	 */
	public Response receiveException(final String receivedCommunicationIdentifier, final String externalIdentifier, 
		final IMESExceptionRecord.Status newStatus, final IMESChoiceElement communicationStatus, final String otherInformation);

}
