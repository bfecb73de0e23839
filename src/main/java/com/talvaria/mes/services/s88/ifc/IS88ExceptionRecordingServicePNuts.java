/*
 * Mirrors IS88ExceptionRecordingService for callers that work with Response objects. Each method
 * keeps the typed service's name and parameter order but returns a Response, even where the typed
 * method is void. Generic parameters become raw List and Map, and the generic context lookups take
 * an IS88ExceptionRecordContext directly. The methods create, copy and comment exception records,
 * add and broadcast them with or without a signature executor, save them with their S88 context,
 * query them per operation, unit procedure or context, and lock or unlock them.
 */
package com.talvaria.mes.services.s88.ifc;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionComment;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;

import java.util.List;
import java.util.Map;

/**
 * Extends IMESServicePNuts; the classification configuration constants are declared only on the
 * typed interface.
 */
public interface IS88ExceptionRecordingServicePNuts extends IMESServicePNuts
{
	/**
	 * Three unit-procedure lookups, for which the typed service returns a map from each exception
	 * record to its S88 context.
	 */
	public Response getExceptionRecordsForRtPhasesOf(final IMESRtUnitProcedure theUnitProcedure);
	
	public  Response getExceptionRecordsForRtOperationsOf(final IMESRtUnitProcedure rtUnitProcedure);
	
	public Response getExceptionRecordsForOperationRtTemplatesOf(final IMESRtUnitProcedure rtUnitProcedure);
	
	

	/**
	 * For a given {@link IMESRtOperation} return the {@link IMESExceptionRecord}'s of its phases and their
	 * record contexts.
	 * 
	 * @param rtOperation a not null {@link IMESRtOperation}
	 * @return a map with pairs of {@link IMESExceptionRecord} and their
	 *         {@link IS88ExceptionRecordContext}
	 */
	Response getExceptionRecordsForRtPhasesOf(final IMESRtOperation rtOperation);

	
	
	
	/**
	 * The typed version is generic in the returned context type, which a Response return cannot
	 * express.
	 */
	public Response getS88ContextFromExceptionRecord(IMESExceptionRecord theRecord);

	/**
	 * Takes the context interface directly instead of a generic subtype T, as does the count
	 * method on the next line.
	 */
	public Response getExceptionRecordsForContext(IS88ExceptionRecordContext theExceptionRecordContext);
	
	public Response getExceptionRecordCountForContext(IS88ExceptionRecordContext context);

	/**
	 * Response counterpart of the boolean check for quality exceptions on a process order item.
	 */
	public Response existsQualityException(ProcessOrderItem thePOI);
	
	public Response createExceptionRecord();
	
	public Response createExceptionRecord(IMESExceptionRecord.ExceptionCategory aCategory);
	
	/**
	 * Raw List of contexts, which the typed signature declares as a non-null List of
	 * IS88ExceptionRecordContext.
	 */
	public Response createExceptionRecords(IMESExceptionRecord theSourceExceptionRecord, List theContexts);

	public Response willExceptionTextBeSplitToComments(IMESExceptionRecord theExceptionRecord);
	
	public Response createCopyOfExceptionRecord(IMESExceptionRecord theOriginalExceptionRecord);
	
	public Response createCopyOfExceptionComment(IMESExceptionRecord theNewExceptionRecord, IMESExceptionComment theOriginalExceptionComment);
	
	public Response createExceptionComment(IMESExceptionRecord theExceptionRecord);

	public Response createExceptionRecordFilter();

	/**
	 * One method adds a comment through a signature executor and the next adds it without a
	 * signature; both broadcast the change.
	 */
	public Response addExceptionCommentAndBroadcast(IMESExceptionComment theExceptionComment, 
			IMESExceptionRecord theExceptionRecord,
			IESignatureExecutor theExecutor);
	
	public Response addExceptionCommentWithoutSignatureAndBroadcast(IMESExceptionComment theExceptionComment, 
			  IMESExceptionRecord theExceptionRecord);

	/**
	 * Returns a Response although the typed method is void.
	 */
	public Response addExceptionRecordAndBroadcast(IMESExceptionRecord theExceptionRecord,
			IS88ExceptionRecordContext theRecordContext,
			IMESExceptionComment theInitialComment,
			IExceptionRecordingCallbackConsumer theCallbackConsumer,
			IESignatureExecutor theExecutor);
	
	/**
	 * Takes a raw Map of exception records to their contexts and a raw List of comments, all added
	 * under one signature.
	 */
	public Response addMultipleExceptionRecordsWithOneSignatureAndBroadcast(
            Map theExRecordsWithContexts,
	 List theExceptionComments,
	 IESignatureExecutor theExecutor);
	
	
	
	
	
	/**
	 * Saving comes in two overloads; the second, further below, also takes a raw List of comments.
	 */
	public Response saveExceptionRecordWithS88Context(IMESExceptionRecord theExceptionRecord,
			IS88ExceptionRecordContext theRecordContext);
	
	public Response saveExceptionComment(IMESExceptionComment theExceptionComment);

	/**
	 * Raw List of comments that may belong to more than one exception record, all added under one
	 * signature.
	 */
	public Response addMultipleExceptionCommentsWithOneSignatureAndBroadcast(List theExceptionComments, IESignatureExecutor theExecutor);
	
	/**
	 * Newest-record lookups by cause exist for an operation and for a unit procedure; the typed
	 * service returns null when no record exists.
	 */
	public Response getNewestExceptionRecord(IMESRtOperation theContextObject,
			IMESExceptionRecord.ExceptionCause aCause);
	public Response getNewestExceptionRecord(IMESRtUnitProcedure theUnitProcedure,
			final IMESExceptionRecord.ExceptionCause aCause);
	
	public Response saveExceptionRecordWithS88Context(IMESExceptionRecord theExceptionRecord,
			IS88ExceptionRecordContext theRecordContext, List theExceptionComments);
	
	public Response getCompleteExceptionDescription(IMESExceptionRecord theRecord, List theComments);

	/**
	 * Toggles the bookmark on a record; the typed method is void.
	 */
	public Response toggleBookmark(IMESExceptionRecord theExceptionRecord);

	public Response getPOIOfExceptionRecord(IMESExceptionRecord theRecord);

	/**
	 * The typed service expects the record here to exist already and to be saved.
	 */
	public Response addExceptionCommentOnly(IMESExceptionComment theExceptionComment, 
			IMESExceptionRecord theExceptionRecord,
			IESignatureExecutor theExecutor);
	
	/**
	 * The typed version returns the list of exception comments.
	 */
	public Response addExceptionRecordOnly(IMESExceptionRecord theExceptionRecord,
			IS88ExceptionRecordContext theRecordContext,
			IExceptionRecordingCallbackConsumer theCallbackConsumer,
			IESignatureExecutor theExecutor);

	/**
	 * Three overloads record a system-triggered exception without a signature; the later ones add
	 * an exception cause and then a raw List of further predefined texts.
	 */
	public Response recordSystemTriggeredExceptionWithoutSignature(IS88ExceptionRecordContext theExceptionRecordContext,
			IMESExceptionRecord.RiskClass aRiskClass, String thePredefinedText);
	
	public Response recordSystemTriggeredExceptionWithoutSignature(IS88ExceptionRecordContext theExceptionRecordContext,
			IMESExceptionRecord.RiskClass aRiskClass, IMESExceptionRecord.ExceptionCause theCause, String thePredefinedText);
	
	public Response recordSystemTriggeredExceptionWithoutSignature(IS88ExceptionRecordContext theExceptionRecordContext,
			IMESExceptionRecord.RiskClass aRiskClass, IMESExceptionRecord.ExceptionCause theCause, String thePredefinedText, List theAdditionalPredefinedTexts);

	/**
	 * Response counterpart of the classification flag, whose default on the typed interface is
	 * true.
	 */
	public Response isExceptionClassificationActivated();

    /**
     * Separator used for predefined texts; the next method gives how many characters of the
     * predefined text appear in an entry header.
     */
    Response getPredefinedTextSeparator();

    Response getPredefinedTextHeaderLength();
    
    /**
     * In the typed service, locking returns an IMESObjectLockResult and unlocking returns a
     * boolean.
     */
    Response lockExceptionRecord(IMESExceptionRecord theExceptionRecord);

	Response unlockExceptionRecord(final IMESExceptionRecord theExceptionRecord);
	
	/**
	 * Adds several related records to one context, with a raw List of comments, a callback
	 * consumer and a signature executor.
	 */
	public Response addMultipleRelatedExceptionRecordsAndBroadcast(final List exceptionRecords,
			IS88ExceptionRecordContext theRecordContext, final List theExceptionComments,
			final IExceptionRecordingCallbackConsumer theCallbackConsumer, final IESignatureExecutor theExecutor);
	
}
