package com.talvaria.mes.services.s88.ifc;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockResult;
import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionComment;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;

import java.util.List;
import java.util.Map;

/**
 * Most parameters are documented as not null. Methods that return Map<IMESExceptionRecord,
 * IS88ExceptionRecordContext> pair each record with its context. Because map keys are unique, a
 * record appears at most once in such a result.
 */
public interface IS88ExceptionRecordingService extends IMESService
{
	/**
	 * The trailing slash lets a key name be appended directly. For example, CONFIG_PATH +
	 * "ActivateExceptionClassification" gives
	 * "LibraryHolder/services-s88-impl.jar/ActivateExceptionClassification".
	 */
	public static final String CONFIG_PATH = "LibraryHolder/services-s88-impl.jar/";
	
	public static final String ACTIVATE_EXCEPTION_CLASSIFICATION_CONFIG_PATH = CONFIG_PATH + "ActivateExceptionClassification";
	/**
	 * The human-readable text stored alongside the key above. It describes a single switch that
	 * covers both service and UI.
	 */
	public static final String ACTIVATE_EXCEPTION_CLASSIFICATION_CONFIG_DESCRIPTION = "Defines if exception classification should be active (service+ui)";
	/**
	 * The default value paired with the path and description above for the classification setting.
	 */
	public static final boolean ACTIVATE_EXCEPTION_CLASSIFICATION_CONFIG_DEFAULT = true;

	/**
	 * for creating a new exception record
	 *
	 * @return the new exception record
	 */
	public IMESExceptionRecord createExceptionRecord();


	/**
	 * for creating a new exception record, where the category is already set
	 * @param aCategory the category of the new exception record
	 *
	 * @return the new exception record with the given category
	 */
	public IMESExceptionRecord createExceptionRecord(IMESExceptionRecord.ExceptionCategory aCategory);

	/**
	 * <p><b>createExceptionRecords</b> creates exception records for the given contexts
	 * 
	 * @param theSourceExceptionRecord the source exception record
	 * @param theContexts the not null list of contexts
	 * @return the map mapping the created exception records to their contexts
	 */
	public Map<IMESExceptionRecord, IS88ExceptionRecordContext> createExceptionRecords(
            final IMESExceptionRecord theSourceExceptionRecord, final List<IS88ExceptionRecordContext> theContexts);
	
	/**
	 * <p><b>willExceptionTextBeSplitToComments</b> checks, if exception text will be split into several {@link IMESExceptionComment}s.
	 * 
	 * @param theExceptionRecord the not null exception record.
	 * @return true if, if exception text will be split into several {@link IMESExceptionComment}s, otherwise false.
	 */
	public boolean willExceptionTextBeSplitToComments(final IMESExceptionRecord theExceptionRecord);
	
    /**
     * <p><b>createCopyOfExceptionRecord</b> creates a NOT PERSISTED copy of the given theExceptionRecord
     * 
     * @param theOriginalExceptionRecord the exception record to copy
     * @return the copy of the exception record
     */
	
	public IMESExceptionRecord createCopyOfExceptionRecord(final IMESExceptionRecord theOriginalExceptionRecord);
	
	/**
     * <p><b>createCopyOfExceptionComment</b> creates a NOT PERSISTED copy of the theOriginalExceptionComment
     * 
     * @param theOriginalExceptionComment the exception comment to copy
     * @param theNewExceptionRecord the exception record to which the copy will point
     * @return the copy of the theOriginalExceptionComment
     */
	
	public IMESExceptionComment createCopyOfExceptionComment(IMESExceptionRecord theNewExceptionRecord, final IMESExceptionComment theOriginalExceptionComment);
	
    /**
     * <p><b>createExceptionRecordFilter</b> creates a new filter for {@link IMESExceptionRecord}s.
     * 
     * @return the new filter object.
     */
	public IMESExceptionRecordFilter createExceptionRecordFilter();
	
	/**
	 * The exceptionComment is added to the theExceptionRecord's comments and the change is broadcasted,
	 * using the given signatureExecutor.
	 * 
	 * @param theExceptionComment the not null exceptionComment
	 * @param theExceptionRecord the not null exceptionRecord
	 * @param theExecutor the not null signatureExecutor
	 * @return true, if addition was successful
	 */
	public boolean addExceptionCommentAndBroadcast(final IMESExceptionComment theExceptionComment, 
			final IMESExceptionRecord theExceptionRecord,
			final IESignatureExecutor theExecutor);
	/**
	 * The exceptionComment is added to the theExceptionRecord's comments WITHOUT a signature 
	 * and the change is broadcasted.
	 * 
	 * @param theExceptionComment the not null exceptionComment
	 * @param theExceptionRecord the not null exceptionRecord
	 * @return true, if addition was successful
	 */
	
	public boolean addExceptionCommentWithoutSignatureAndBroadcast(final IMESExceptionComment theExceptionComment, final IMESExceptionRecord theExceptionRecord);
	
	/**
	 * The theExceptionRecord is added to the theRecordContext's exceptionRecords and the change is broadcasted,
	 * using the given signatureExecutor.
	 * 
	 * @param theExceptionRecord the not null exceptionRecord
	 * @param theRecordContext the not null context of the theExceptionRecord
	 * @param theInitialComment the comment assigned to theExceptionRecord
	 * @param theCallbackConsumer the callback for the broadcasting
	 * @param theExecutor the not null signatureExecutor
	 */
	public void addExceptionRecordAndBroadcast(final IMESExceptionRecord theExceptionRecord,
			final IS88ExceptionRecordContext theRecordContext,
			final IMESExceptionComment theInitialComment,
			final IExceptionRecordingCallbackConsumer theCallbackConsumer,
			final IESignatureExecutor theExecutor);
	
	/**
	 * The exception records are added with the given comments using one signature and the change is broadcasted.
	 * 
	 * @param theExRecordsWithContexts the not null map with exceptionRecords and their related contexts
	 * @param theExceptionComments the not null list of comments, which will be added
	 * @param theExecutor the not null signatureExecutor
	 * @return the map with new exception records and their contexts
	 */
	public Map<IMESExceptionRecord, IS88ExceptionRecordContext> addMultipleExceptionRecordsWithOneSignatureAndBroadcast(
            final Map<IMESExceptionRecord, IS88ExceptionRecordContext> theExRecordsWithContexts,
	                  final List<IMESExceptionComment> theExceptionComments,
	                  final IESignatureExecutor theExecutor);

	
	/**
	 * The theExceptionComments are added to one or more exception records with one signature.
	 *
	 * 
	 * @param theExceptionComments the not null list of comments, which will be added
	 * @param theExecutor the not null signatureExecutor
	 * 
	 */
	public void addMultipleExceptionCommentsWithOneSignatureAndBroadcast(
	                  final List<IMESExceptionComment> theExceptionComments,
	                  final IESignatureExecutor theExecutor);
	
	/**
	 * Saves the exception record and its context.
	 * 
	 * @param theExceptionRecord the not null exceptionRecord
	 * @param theRecordContext the not null context of the theExceptionRecord
	 */
	public void saveExceptionRecordWithS88Context(final IMESExceptionRecord theExceptionRecord,
			final IS88ExceptionRecordContext theRecordContext);
	
	/**
	 * Saves the exception record with the related comments and its context.
	 * 
	 * @param theExceptionRecord the not null exceptionRecord
	 * @param theRecordContext the not null related context of the theExceptionRecord
	 * @param theExceptionComments list of related comments
	 */
	public void saveExceptionRecordWithS88Context(final IMESExceptionRecord theExceptionRecord,
			final IS88ExceptionRecordContext theRecordContext,
			final List<IMESExceptionComment> theExceptionComments);
	
	/**
	 * Saves the exception comment.
	 * 
	 * @param theExceptionComment the not null exceptionComment
	 */
	public void saveExceptionComment(final IMESExceptionComment theExceptionComment);

	/**
	 * For a given {@link IS88ExceptionRecordContext} look up the list of {@link IMESExceptionRecord}'s.
	 * 
	 * @param theExceptionRecordContext a not null {@link IS88ExceptionRecordContext}
	 * @return the list of matching {@link IMESExceptionRecord}' 
	 */
	public <T extends IS88ExceptionRecordContext> List<IMESExceptionRecord> getExceptionRecordsForContext(T theExceptionRecordContext);

	/**
	 * For a given {@link IS88ExceptionRecordContext} get the number of {@link IMESExceptionRecord}'s.
	 * 
	 * @param theExceptionRecordContext a not null {@link IS88ExceptionRecordContext}
	 * @return number of exception records for the given context
	 */
	public <T extends IS88ExceptionRecordContext> long getExceptionRecordCountForContext(T theExceptionRecordContext);

	/**
	 * For a given operation return the {@link IMESExceptionRecord}'s of its phases and their record contexts.
	 * 
	 * @param rtOperation a not null {@link IMESRtOperation}
	 * @return a map with pairs of {@link IMESExceptionRecord} and their {@link IS88ExceptionRecordContext}
	 */
	public Map<IMESExceptionRecord, IS88ExceptionRecordContext> getExceptionRecordsForRtPhasesOf(
	                  final IMESRtOperation rtOperation);

	
	/**
	 * For a given ProcessOrderItem check if there are existing quality exceptions.
	 * 
	 * @param thePOI a not null {@link ProcessOrderItem}
	 * @return a flag true, if at least one matching exceptionRecord could be found
	 */
	public boolean existsQualityException(final ProcessOrderItem thePOI);
	
	/**
	 * Returns the newest exception record with the given exception cause, or null if none exists.
	 * 
	 * @param theUnitProcedure a not null {@link IMESRtUnitProcedure} for which we find the exception records
	 * @param aCause the exception cause for the exception record search.
	 * @return the {@link IMESExceptionRecord}' or null if none
	 */
	public IMESExceptionRecord getNewestExceptionRecord(final IMESRtUnitProcedure theUnitProcedure,
			final IMESExceptionRecord.ExceptionCause aCause);
	/**
	 * Returns the newest exception record with the given exception cause, or null if none exists.
	 * 
	 * @param theContextObject a not null {@link IMESRtOperation} for which we find the exception records
	 * @param aCause the exception cause for the exception record search.
	 * @return the {@link IMESExceptionRecord}' or null if none
	 */
	public IMESExceptionRecord getNewestExceptionRecord(final IMESRtOperation theContextObject,
			final IMESExceptionRecord.ExceptionCause aCause);
	/**
	 * 
	 * For a given UnitProcedure return record contexts and the {@link IMESExceptionRecord}'s.
	 *
	 * @param rtUnitProcedure Unit procedure containing all the referred phases and operations
	 * @return a map with pairs of {@link IMESExceptionRecord} and their
	 *         {@link IS88ExceptionRecordContext}
	 */
	public Map<IMESExceptionRecord, IS88ExceptionRecordContext> getExceptionRecordsForRtOperationsOf(
	                  IMESRtUnitProcedure rtUnitProcedure);
	/**
	 * Has the same map shape as the operation and phase lookups for a unit procedure, but is keyed
	 * by the operation runtime templates of the unit procedure.
	 */
	public Map<IMESExceptionRecord, IS88ExceptionRecordContext> getExceptionRecordsForOperationRtTemplatesOf(
	                  IMESRtUnitProcedure theUnitProcedure);
	/**
	 * This overload takes a unit procedure; the other takes an operation. Both return records
	 * paired with their contexts, one entry per record.
	 */
	public Map<IMESExceptionRecord, IS88ExceptionRecordContext> getExceptionRecordsForRtPhasesOf(
	                  final IMESRtUnitProcedure theUnitProcedure);
	
	/**
	 * creates a new comment for a given {@link IMESExceptionRecord}
	 *
	 * @param theExceptionRecord the parent exception record
	 * @return the new comment
	 */
	public IMESExceptionComment createExceptionComment(final IMESExceptionRecord theExceptionRecord);
	
	/**
	 * returns a complete exception description built from the exception record text and the texts
	 * of all the given comments.
	 * 
	 * @param theRecord an ExceptionRecord
	 * @param theComments a list of comments
	 * @return a concatenated string 
	 */
	public String getCompleteExceptionDescription(final IMESExceptionRecord theRecord, final List<IMESExceptionComment> theComments);

	/**
	 * Takes no target value, so the resulting bookmark state depends on the record's current one.
	 */
	public void toggleBookmark(final IMESExceptionRecord theExceptionRecord);
	
	/**
	 * get the exception record context for the exception record
	 * @param theRecord the non-null record
	 * @return the context of the record
	 */
	public <T extends IS88ExceptionRecordContext> T getS88ContextFromExceptionRecord(IMESExceptionRecord theRecord);

	/**
	 * Returns the process order item the exception record's context belongs to.
	 * 
	 * @param theRecord a non-null record
	 * @return the POI of the record's context
	 */
	public ProcessOrderItem getPOIOfExceptionRecord(final IMESExceptionRecord theRecord);

	/**
	 * Saves the exception comment and adds it to the given exception record.
	 * 
	 * @param theExceptionComment the not null exceptionComment
	 * @param theExceptionRecord the not null existing and saved record, to which theExceptionComment will be added
	 * @param theExecutor the not null signatureExecutor
	 * @return true, if saving and adding of the exceptionComment was successful
	 */
	public boolean addExceptionCommentOnly(final IMESExceptionComment theExceptionComment, 
			final IMESExceptionRecord theExceptionRecord,
			final IESignatureExecutor theExecutor);
	
	/**
	 * Saves the exception record.
	 * 
	 * @param theExceptionRecord the not null exceptionRecord
	 * @param theRecordContext the not null context of the theExceptionRecord
	 * @param theCallbackConsumer the callback consumer
	 * @param theExecutor the not null signatureExecutor
	 * @return the list of exception comments
	 */
	public List<IMESExceptionComment> addExceptionRecordOnly(final IMESExceptionRecord theExceptionRecord,
			final IS88ExceptionRecordContext theRecordContext,
			final IExceptionRecordingCallbackConsumer theCallbackConsumer,
			final IESignatureExecutor theExecutor);
	
	/**
	 * <p><b>recordSystemTriggeredExceptionWithoutSignature</b> records a system triggered exception without signature
	 * 
	 * @param theRecordContext the exception record context for the exception record
	 * @param theRiskClass the exception record's risk class
	 * @param thePredefinedTexts the predefined text of the exception record
	 * @return the exception record 
	 */
	public IMESExceptionRecord recordSystemTriggeredExceptionWithoutSignature(final IS88ExceptionRecordContext theRecordContext,
			final IMESExceptionRecord.RiskClass theRiskClass, final String thePredefinedTexts);
	
	/**
	 * <p><b>recordSystemTriggeredExceptionWithoutSignature</b> records a system triggered exception without signature
	 * 
	 * @param theRecordContext the exception record context for the exception record
	 * @param theRiskClass the exception record's risk class
	 * @param theExceptionCause the exception cause
	 * @param thePredefinedTexts the predefined text of the exception record
	 * @return the exception record 
	 */
	public IMESExceptionRecord recordSystemTriggeredExceptionWithoutSignature(final IS88ExceptionRecordContext theRecordContext,
			final IMESExceptionRecord.RiskClass theRiskClass, final IMESExceptionRecord.ExceptionCause theExceptionCause, final String thePredefinedTexts);
	
	/**
	 * <p><b>recordSystemTriggeredExceptionWithoutSignature</b> records a system triggered exception without signature
	 * 
	 * @param theRecordContext the exception record context for the exception record
	 * @param theRiskClass the exception record's risk class
	 * @param theExceptionCause the exception cause
	 * @param thePredefinedText the predefined text of the exception record
	 * @param theAdditionalPredefinedTexts the list of additional predefined texts
	 * @return the exception record 
	 */
	public IMESExceptionRecord recordSystemTriggeredExceptionWithoutSignature(final IS88ExceptionRecordContext theRecordContext,
			final IMESExceptionRecord.RiskClass theRiskClass, final IMESExceptionRecord.ExceptionCause theExceptionCause, final String thePredefinedText, final List<String> theAdditionalPredefinedTexts);

	
	/**
	 * <p><b>isExceptionClassificationActivated</b> checks if the classification of exception records is activated
	 * 
	 * @return true, if the exception record classification is activated, otherwise false
	 * 
	 * @see IS88ExceptionRecordingService#ACTIVATE_EXCEPTION_CLASSIFICATION_CONFIG_PATH
	 * @see IS88ExceptionRecordingService#ACTIVATE_EXCEPTION_CLASSIFICATION_CONFIG_DESCRIPTION
	 */
	boolean isExceptionClassificationActivated();

	/**
	 * <p><b>getPredefinedTextSeparator</b> gives the string which is used as a separator
	 * for predefined texts  
	 * 
	 * @return the used separator for predefined texts 
	 */
    public String getPredefinedTextSeparator();

    /**
     * Returns the number of characters of the predefined exception text which appear within the header
     * of an exception entry.
     */
    Long getPredefinedTextHeaderLength();
    
    /**
	 * Lock an {@link IMESExceptionRecord}.
	 * 
	 * @param theExceptionRecord the not null exception record
	 * @return the lock result 
	 */
    IMESObjectLockResult lockExceptionRecord(final IMESExceptionRecord theExceptionRecord);
    
	/**
	 * Unlock an {@link IMESExceptionRecord}
	 * 
	 * @param theExceptionRecord a {@link IMESExceptionRecord}
	 * @return true, if successfully unlocked, otherwise false
	 */
	boolean unlockExceptionRecord(final IMESExceptionRecord theExceptionRecord);


	/**
	 * Unlike addMultipleExceptionRecordsWithOneSignatureAndBroadcast, this takes a list of records
	 * with one shared context instead of a map of individual contexts, and returns nothing. The
	 * comment list, callback consumer and signature executor apply to all records together.
	 */
	public void addMultipleRelatedExceptionRecordsAndBroadcast(final List<IMESExceptionRecord> exceptionRecords,
			IS88ExceptionRecordContext theRecordContext, final List<IMESExceptionComment> theExceptionComments,
			final IExceptionRecordingCallbackConsumer theCallbackConsumer, final IESignatureExecutor theExecutor);

}
