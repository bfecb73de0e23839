/*
 * Builds and maintains the exception view for one RtUnitProcedure. initAllExceptionRecords fills
 * the shared sorted map of the base class with the procedure's own records plus those of its
 * RtOperations, OperationRtTemplates and RtPhases. Synchronization events are filtered one of two
 * ways. Without a requestor, any event whose context leads up to this procedure's key is relevant,
 * and new records are added to the map. With a requestor, only the record this handler added and
 * its comments are relevant. addExceptionRecord runs the service call, the state updates and
 * executeAction in one transaction, then reports the outcome to the requestor.
 */
package com.talvaria.mes.apps.ebr.impl.exception;

import com.datasweep.compatibility.client.DsList;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IExceptionRecordRequestor;
import com.talvaria.mes.apps.ebr.ifc.exception.IExceptionRecordCreationHandler;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.ExceptionRecordItemDescriptor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionComment;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;
import com.talvaria.mes.services.s88.ifc.execution.S88ExceptionRecordContextDescriptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Exception creation handler for a RtUnitProcedure.
 * 
 * Relevant contexts for all exceptions:  
 *     - the given RtUnitProcedure, 
 *     - its RtOperations, 
 *     - its OperationRtTemplates
 *     - its RtPhases.
 * A new exception record is added and broadcast in a transaction.
 */
public class ExceptionRecordCreationHandlerForRtUnitProcedure extends ExceptionRecordCreationHandlerForRtUPandRtOP implements IExceptionRecordCreationHandler
{
	protected final IMESRtUnitProcedure rtUnitProcedure;
	
	
	public ExceptionRecordCreationHandlerForRtUnitProcedure(final IMESRtUnitProcedure theRtUnitProcedure, IExceptionRecordRequestor aExceptionRequestor) {
		super(aExceptionRequestor);
		rtUnitProcedure = theRtUnitProcedure;
	}

	/** Sets all exception records relevant for the context of this creation handler */
    protected void initAllExceptionRecords() {
    	//Exception records for the RtUP	
    	List<IMESExceptionRecord> exceptionRecordsForRtUp = EXCEPTION_RECORDING_SERVICE.getExceptionRecordsForContext(rtUnitProcedure);
    	// The service returns a plain list for the procedure itself, so each of these records is
    	// paired here with the procedure as its context.
    	addExceptionRecordsOfRtUpToAllExceptionRecords(exceptionRecordsForRtUp);
    	
        //Read information relevant for all exceptions raised below the selected RTUP
    	allExceptionRecords.putAll(EXCEPTION_RECORDING_SERVICE.getExceptionRecordsForRtOperationsOf(rtUnitProcedure));
    	// putAll replaces the context of any record the map already holds under an equal key, as
    	// judged by the map's comparator.
    	allExceptionRecords.putAll(EXCEPTION_RECORDING_SERVICE.getExceptionRecordsForOperationRtTemplatesOf(rtUnitProcedure));
        allExceptionRecords.putAll(EXCEPTION_RECORDING_SERVICE.getExceptionRecordsForRtPhasesOf(rtUnitProcedure));        
    }

	private void addExceptionRecordsOfRtUpToAllExceptionRecords(List<IMESExceptionRecord> exceptionRecordsForRtUp) {
		for(IMESExceptionRecord exceptionRecord : exceptionRecordsForRtUp) {
    		allExceptionRecords.put(exceptionRecord, rtUnitProcedure);
    	}
	}
    
    
    /** Filter for relevant exception records and comments, also including those related to RtPhases */ 
    public boolean isRelevantSynchronizationEvent(ExceptionRecordItemDescriptor exceptionRecordItemDescriptor,
			S88ExceptionRecordContextDescriptor contextDescriptor) {
    	// With no requestor the view shows the whole sub-hierarchy; with a requestor it only
    	// follows the exception being defined.
    	if (exceptionRequestor == null) {
    		return isRelatedToRtUnitProcedureInclSubHierarchy(exceptionRecordItemDescriptor, contextDescriptor);
    	}
    	return isRelatedToAddedException(exceptionRecordItemDescriptor, contextDescriptor);
    }

    private boolean isRelatedToRtUnitProcedureInclSubHierarchy(ExceptionRecordItemDescriptor exceptionRecordItemDescriptor, 
    		S88ExceptionRecordContextDescriptor contextDescriptor) {
    	// getKeyRtUnitProcedure returns null for unknown context types, and Long.equals(null) is
    	// false, so such events count as irrelevant.
    	boolean equals = Long.valueOf(rtUnitProcedure.getKey()).equals(getKeyRtUnitProcedure(contextDescriptor));
    	
    	// Only records go into the map, not comments, and addToAllExceptionRecords skips records
    	// that are already present.
    	if (equals && exceptionRecordItemDescriptor.isExceptionRecord())
    		addToAllExceptionRecords(exceptionRecordItemDescriptor, contextDescriptor);
    			
		return equals;
	}


	private Long getKeyRtUnitProcedure(S88ExceptionRecordContextDescriptor contextDescriptor) {
		if (contextDescriptor.isRtPhase()) {
			// A phase reaches its unit procedure through two parent steps: phase to operation,
			// then operation to unit procedure.
			return ((IMESRtPhase)contextDescriptor.getRefreshedInstance()).getParent().getParent().getKey();
		} else if (contextDescriptor.isRtOperation()) {
			return ((IMESRtOperation)contextDescriptor.getRefreshedInstance()).getParent().getKey();
		} else if (contextDescriptor.isOperationRtTemplate()) {
			return ((IMESOperationRtTemplate)contextDescriptor.getRefreshedInstance()).getRtUnitProcedure().getKey();
		} else if (contextDescriptor.isRtUnitProcedure()) {
			// For a unit procedure context, the context key is the procedure's own key.
			return contextDescriptor.getContextKey();
		}
		return null;
	}


	/** Checks whether the item is the added exception record or a comment of it in the context of this RtUnitProcedure */ 
	private boolean isRelatedToAddedException(ExceptionRecordItemDescriptor exceptionRecordItemDescriptor, S88ExceptionRecordContextDescriptor contextDescriptor) {
		// Until this handler has added a record, no event is relevant.
		if (addedExceptionRecordItem == null)
			return false;
		
		if (isItemEqualToExceptionRecord(exceptionRecordItemDescriptor, addedExceptionRecordItem))
			return true;
		
		// isItemCommentOfExceptionRecord walks up parent items, so a comment on a comment of the
		// added record also counts.
		return contextDescriptor.isRtUnitProcedure()
				&& contextDescriptor.getContextKey().equals(Long.valueOf(rtUnitProcedure.getKey()))
				&& isItemCommentOfExceptionRecord(exceptionRecordItemDescriptor, addedExceptionRecordItem);
	}

	public boolean addExceptionRecord(final IMESExceptionRecord exceptionRecord, 
			final IMESExceptionComment exceptionComment, final IESignatureExecutor sigExecutor) {
		boolean added = false;
		
		// A new list is created on every call, so comments from an earlier add are dropped.
		addedAdditionalComments = new ArrayList<IMESExceptionComment>();
		
		// Runs before the transaction starts; the base implementation does nothing.
		setExceptionCause(exceptionRecord);

		try {
			final class AddExceptionInTransaction implements Callable<Void> {
				public final Void call() throws MESException {					
					EXCEPTION_RECORDING_SERVICE.addExceptionRecordAndBroadcast(exceptionRecord, rtUnitProcedure, exceptionComment, null, sigExecutor);
					// The handler state below changes only after the service call has returned
					// without throwing.
					addedExceptionRecordItem = exceptionRecord;
					addedAdditionalComments.add(exceptionComment);
					
					allExceptionRecords.put(exceptionRecord, rtUnitProcedure);
					// executeAction runs inside the same transaction. An MESException from it ends
					// in showError, and added stays false.
					executeAction();
					
					return null; 
				}
			};
					
	        TransactionInterceptor.callInTransactionImpl(new AddExceptionInTransaction());
	        // Reached only if the whole transaction returned normally.
	        added = true;
        } catch (final MESException e) {
        	showError(e); 
        } catch (final Exception e) {
        	ExceptionRecordCreationHelper.handleExceptionWithDialog(e);
        }
        
        if (exceptionRequestor != null) {
        	// Informs the requestor at most once, because the base method checks and then sets
        	// requestorInformed.
        	signalRequestorWhetherExceptionAdded(added);
        }
		return added;
	}
	
	
	/** (Default) implementation of IExceptionRecordCreationHandler for RTOP and RTUP */
	public Map<IMESExceptionRecord, IS88ExceptionRecordContext> getAddedExceptions()
	{
		Map<IMESExceptionRecord, IS88ExceptionRecordContext> result = new HashMap();
		// Before any record has been added, the result holds a single null key mapped to the
		// procedure, which HashMap allows.
		result.put(addedExceptionRecordItem, rtUnitProcedure);
		return result;
	}
	
	
	public DsList getPredefinedTexts() {
		DsList result = null;
        // With a null procedure the method returns null rather than an empty list.
        if (rtUnitProcedure != null) {
        	IS88ExecutionService execService = ServiceFactory.getService(IS88ExecutionService.class);
        	result = execService.getOperatorExceptionTexts(rtUnitProcedure);
        }
		return result;
    }
	
	
	

}
