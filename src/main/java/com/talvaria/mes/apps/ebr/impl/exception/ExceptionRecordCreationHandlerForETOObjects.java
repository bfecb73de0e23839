/*
 * Records one exception for several contexts at once on behalf of an ETO exception recorder, then
 * tells that recorder whether the exception was signed or canceled. addExceptionRecord takes the
 * recorder's contexts and runs AddExceptionsInTransaction through the transaction interceptor.
 * That callable sorts the contexts, builds records and comments, adapts descriptions for the
 * cancel-all action and adds everything under one signature. The returned record-to-context map
 * becomes the handler's map, which drives the synchronization checks, context lookup and
 * getAddedExceptions. The requestorInformed flag ensures that only the first outcome, from adding
 * or from closing the view, reaches the recorder.
 */
package com.talvaria.mes.apps.ebr.impl.exception;

import com.datasweep.compatibility.client.DsList;
import com.talvaria.mes.apps.ebr.ifc.exception.CockpitExceptionViewTableModel;
import com.talvaria.mes.apps.ebr.ifc.exception.IExceptionRecordCreationHandler;
import com.talvaria.mes.apps.ebr.impl.cockpit.exceptionrecorder.ETOExceptionRecorder;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.ExceptionRecordItemDescriptor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionComment;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.IS88ExceptionRecordingService;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;
import com.talvaria.mes.services.s88.ifc.execution.S88ExceptionRecordContextDescriptor;
import com.talvaria.mes.services.s88.ifc.recipe.CapabilityAttributeID;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.Callable;

import javax.swing.JOptionPane;

public class ExceptionRecordCreationHandlerForETOObjects implements IExceptionRecordCreationHandler {

	private static final IS88ExceptionRecordingService EXCEPTION_RECORDING_SERVICE = ServiceFactory
			.getService(IS88ExceptionRecordingService.class);
	
	private final ETOExceptionRecorder exceptionRequestor;

	/**
	 * Starts empty and is replaced by the transaction's result only on success; a failed add
	 * leaves the earlier map in place.
	 */
	private Map<IMESExceptionRecord, IS88ExceptionRecordContext> addedExceptionRecords = new HashMap<>();
	/**
	 * Set by the first signal and never reset, so exceptionSigned or exceptionCanceled is called
	 * at most once per handler.
	 */
	private boolean requestorInformed = false;
	/**
	 * Null until a transaction succeeds; getAdditionalComments turns that into an empty list.
	 */
	private List<IMESExceptionComment> addedAdditionalComments;
	
	public ExceptionRecordCreationHandlerForETOObjects(ETOExceptionRecorder theExceptionRequestor) {
		this.exceptionRequestor = theExceptionRequestor;
	}
	
	/**
	 * Left empty: whether a phase triggered the exception changes nothing for this handler.
	 */
	@Override
	public void setExceptionTriggeredByPhase(boolean aTriggeredByPhase) {		
	}

	@Override
	public boolean isRelevantSynchronizationEvent(
			ExceptionRecordItemDescriptor exceptionRecordItemDescriptor,
			S88ExceptionRecordContextDescriptor contextDescriptor) {
		
		// Before anything has been added, no event can concern this handler.
		if(this.addedExceptionRecords.isEmpty())
			return false;
		
		for(Entry<IMESExceptionRecord, IS88ExceptionRecordContext> excRecAndContextEntry : this.addedExceptionRecords.entrySet()) {
			IMESExceptionRecord exceptionRecord = excRecAndContextEntry.getKey();
			IS88ExceptionRecordContext context = excRecAndContextEntry.getValue();
			
			// The first matching record ends the search, so HashMap iteration order does not
			// change the result.
			if(	this.isRelatedToAddedException(exceptionRecordItemDescriptor, contextDescriptor, exceptionRecord, context))
				return true;
		}
	
		return false;
	}
	
	/**
	 * A descriptor matches when it denotes the added record itself. It also matches when it
	 * denotes a comment of that record and the context descriptor denotes the context the record
	 * was added under.
	 */
	private boolean isRelatedToAddedException(
			ExceptionRecordItemDescriptor exceptionRecordItemDescriptor,
			S88ExceptionRecordContextDescriptor contextDescriptor, final IMESExceptionRecord addedExceptionRecord, final IS88ExceptionRecordContext contextOfAddedRec) {
		
		//descriptor points to an exception added to this handler
		if(ExceptionRecordCreationHandlerForRtUnitProcedure.isItemEqualToExceptionRecord(exceptionRecordItemDescriptor, addedExceptionRecord))
			return true;
		
		//descriptor points to an exception comment whose parent is an exception added to this handler
		if(contextDescriptor.representsSameObject(contextOfAddedRec) &&
				ExceptionRecordCreationHandlerForRtUnitProcedure.isItemCommentOfExceptionRecord(exceptionRecordItemDescriptor,addedExceptionRecord))
			return true;
		
		return false;
	}

	@Override
	public boolean acceptsForcedExceptionsForRtPhase(IMESRtPhase rtPhase) {
		return false;
	}

	@Override
	public CockpitExceptionViewTableModel createAndInitTableModel() {
		// The model starts without rows.
		CockpitExceptionViewTableModel model = new CockpitExceptionViewTableModel(this);
		model.initModel(Collections.emptyList());
		return model;
	}

	@Override
	public boolean addExceptionRecord(final IMESExceptionRecord exceptionRecord, final IMESExceptionComment exceptionComment, final IESignatureExecutor sigExecutor) {
		// The contexts are fetched from the recorder at the moment of adding, and the outcome is
		// reported right after, whether the add succeeded or failed.
		boolean addExceptionRecordsInTransaction = addExceptionRecordsInTransaction(exceptionRecord, exceptionComment, sigExecutor, this.exceptionRequestor.getExceptionRecordContextsForAddingExceptions());
		signalRequestorWhetherExceptionAdded(addExceptionRecordsInTransaction);
        return addExceptionRecordsInTransaction;
	}
	
	private boolean addExceptionRecordsInTransaction(final IMESExceptionRecord exceptionRecord, final IMESExceptionComment exceptionComment, final IESignatureExecutor sigExecutor, 
			final List<IS88ExceptionRecordContext> exceptionRecordContexts) {
		
		boolean success = true;
		try {
			AddExceptionsInTransaction transaction = new AddExceptionsInTransaction(exceptionRecordContexts, exceptionRecord, exceptionComment, sigExecutor, this.exceptionRequestor);
			// Both fields are set only when the call returns; any exception skips them, shows a
			// dialog and makes the method return false.
			this.addedExceptionRecords = TransactionInterceptor.callInTransactionImpl(transaction);
			this.addedAdditionalComments = transaction.getAdditionalComments();
		} catch (Exception e) {
			success = false;
			ExceptionRecordCreationHelper.handleExceptionWithDialog(e);
		}
		return success;
	}
		
	public List<IMESExceptionComment> getAdditionalComments() {
		return this.addedAdditionalComments == null
				? Collections.emptyList()
				:this.addedAdditionalComments;
	}

	private void signalRequestorWhetherExceptionAdded(boolean exceptionAdded) 
	{
		// Does nothing when there is no recorder or when it has already been told.
		if(	(this.exceptionRequestor != null) && 
			(!this.requestorInformed))
		{
			this.requestorInformed = true;
			
			if(exceptionAdded)
				this.exceptionRequestor.exceptionSigned();
			else
				this.exceptionRequestor.exceptionCanceled();
		}
	}

	@Override
	public IS88ExceptionRecordContext getExceptionRecordContext(IMESExceptionRecord exceptionRecord) {
		return this.addedExceptionRecords.get(exceptionRecord);
	}

	@Override
	public Map<IMESExceptionRecord, IS88ExceptionRecordContext> getAddedExceptions() {
		return this.addedExceptionRecords;
	}

	@Override
	public boolean acceptsMoreExceptionsAfterAddedException() {
		return false;
	}

	@Override
	public Pair<Boolean, Boolean> addExceptionComment(
			IMESExceptionRecord exceptionRecord,
			IMESExceptionComment comment, IESignatureExecutor sigExecutor) {
		
		// commentAdded stays false when the service throws; the pair is (call succeeded, comment
		// added). Only RuntimeException is caught here.
		Boolean commentAdded = false;
		boolean success = true;
		try
		{
			commentAdded = EXCEPTION_RECORDING_SERVICE.addExceptionCommentAndBroadcast(comment, exceptionRecord, sigExecutor);
        } 
		catch (RuntimeException e) 
		{
			success = false;
            ExceptionRecordCreationHelper.handleExceptionWithDialog(e);
        }
		return new Pair<Boolean, Boolean>(success, commentAdded);
	}

	@Override
	public boolean shallIgnoreCloseExceptionViewRequest(String dialogMessage) {
		// While the requestor is still uninformed, a cancel answer keeps the view open.
		// Otherwise the view closes after cancel is signalled, which does nothing if the requestor
		// was already informed.
		if(!this.requestorInformed && ExceptionRecordCreationHelper.closeExceptionDialog(dialogMessage) == JOptionPane.CANCEL_OPTION)
			return true;
		
		signalRequestorWhetherExceptionAdded(false);
		return false;
	}

	@Override
	public void convertExceptionToCanceledException() {
		// intentionally empty
	}

	@Override
	public DsList getPredefinedTexts() {
		// Predefined texts exist only when the recorder's context is a runtime entity; any other
		// context, or null, gives null.
		IS88ExceptionRecordContext exceptionRecordContext = this.exceptionRequestor.getExceptionRecordContext();
		
		if(exceptionRecordContext instanceof IRuntimeEntity) {
			final IS88ExecutionService s88ExecService = ServiceFactory.getService(IS88ExecutionService.class);
			return s88ExecService.getOperatorExceptionTexts((IRuntimeEntity) exceptionRecordContext);
		}
		
		return null;
	}
	
	//creates the exception records for all contexts and adds them with one signature
	static final class AddExceptionsInTransaction implements Callable<Map<IMESExceptionRecord, IS88ExceptionRecordContext>> {
		/**
		 * Holds the inputs of one add; only addedAdditionalComments changes, when call runs.
		 */
		private final List<IS88ExceptionRecordContext> exceptionRecordContexts;
		private final IMESExceptionRecord exceptionRecord;
		private final IESignatureExecutor sigExecutor;
		private final ETOExceptionRecorder exceptionRequestor;
		private final IMESExceptionComment exceptionComment;
		private List<IMESExceptionComment> addedAdditionalComments;

		public AddExceptionsInTransaction(List<IS88ExceptionRecordContext> contexts, IMESExceptionRecord theExceptionRecord, final IMESExceptionComment theExceptionComment, 
				IESignatureExecutor theSigExecutor, ETOExceptionRecorder theExceptionRequestor) {
			
			this.exceptionRecordContexts = contexts;
			this.exceptionRecord = theExceptionRecord;
			this.exceptionComment = theExceptionComment;
			this.sigExecutor = theSigExecutor;
			this.exceptionRequestor = theExceptionRequestor;
			// Sorting happens at construction, so the list is already ordered when call passes it
			// on.
			sortExceptionRecordContexts();
		}
		
		/**
		 * Sorts the caller's list in place. Only two operations are ordered, by instance count;
		 * any pair involving a non-operation compares as equal. Example: operations with instance
		 * counts 3 and 1 end up as 1, 3. Lists of zero or one element are left untouched.
		 */
		private void sortExceptionRecordContexts()
		{
			if(this.exceptionRecordContexts.size() <= 1)
				return;
			
			Comparator<IS88ExceptionRecordContext> comparator = new Comparator<IS88ExceptionRecordContext>() 
			{
				@Override
				public int compare(IS88ExceptionRecordContext context1, IS88ExceptionRecordContext context2) 
				{
					if((context1 instanceof IMESRtOperation) && (context2 instanceof IMESRtOperation))
					{
						IMESRtOperation operation1 = (IMESRtOperation)context1;
						IMESRtOperation operation2 = (IMESRtOperation)context2;
						
						return ObjectUtilsEx.compare(operation1.getInstanceCount(), operation2.getInstanceCount());
					}
					
					return 0;
				}
			};
			
			Collections.sort(this.exceptionRecordContexts, comparator); 
		}

		@Override
		public Map<IMESExceptionRecord, IS88ExceptionRecordContext> call() {
			// Builds the record-to-context map from the template record and the sorted contexts;
			// comments for those records come next and are kept for getAdditionalComments.
			Map<IMESExceptionRecord, IS88ExceptionRecordContext> exceptionRecords = ExceptionRecordCreationHelper.createExceptionRecordsCommon(this.exceptionRecord, this.exceptionRecordContexts);  
			
			this.addedAdditionalComments = ExceptionRecordCreationHelper.createExceptionComments(exceptionRecords, this.exceptionComment);

			CapabilityAttributeID exceptionTriggerAction = this.exceptionRequestor.getETOActionID();
			// Only the cancel-all trigger gives each record a description tailored to its own
			// context; other actions keep the description set at creation.
			if(CapabilityAttributeID.EVENT_TRIGGERED_CANCEL_ALL_ACTION == exceptionTriggerAction)
			{
				//adapt the description of each record to its context
				for(Entry<IMESExceptionRecord, IS88ExceptionRecordContext> excRecordToContextMappingEntry : exceptionRecords.entrySet())
				{
					String description = exceptionRequestor.getAdaptedExceptionTextForRecordingCancelAllAction(excRecordToContextMappingEntry.getValue());
					excRecordToContextMappingEntry.getKey().setDescription(description);
				}
			}
			
			
			
			// All records and comments are added under a single signature. The map the service
			// returns, not the one built above, becomes the handler's map.
			Map<IMESExceptionRecord, IS88ExceptionRecordContext> returnValue = EXCEPTION_RECORDING_SERVICE.addMultipleExceptionRecordsWithOneSignatureAndBroadcast(exceptionRecords, this.addedAdditionalComments, this.sigExecutor);
			
			return returnValue; 
		}
		
		/**
		 * Null until call has run.
		 */
		public List<IMESExceptionComment> getAdditionalComments() {
			return this.addedAdditionalComments;
		}
	}
}
