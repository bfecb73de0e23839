/*
 * Records one exception per runtime phase supplied by the requestor, for actions spanning several
 * phases such as detaching an operation. addExceptionRecord fetches the phases and creates a
 * record and comment for each inside one transaction under a single signature. It keeps the
 * resulting record-to-context map for later lookups and for filtering synchronization events. The
 * requestor is told at most once, through signed or canceled, whether the records were added,
 * either after adding or when the exception view is closed. Further or forced exceptions are never
 * accepted.
 */
package com.talvaria.mes.apps.ebr.impl.exception;

import com.datasweep.compatibility.client.DsList;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IExceptionRecordRequestorForMultipleRtPhases;
import com.talvaria.mes.apps.ebr.ifc.exception.CockpitExceptionViewTableModel;
import com.talvaria.mes.apps.ebr.ifc.exception.IExceptionRecordCreationHandler;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.ExceptionRecordItemDescriptor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionComment;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordItem;
import com.talvaria.mes.services.s88.ifc.IS88ExceptionRecordingService;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;
import com.talvaria.mes.services.s88.ifc.execution.S88ExceptionRecordContextDescriptor;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Exception record creation handler for an action on multiple runtime phases, such as detaching an operation.
 */
public class ExceptionRecordCreationHandlerForMultiplePhases implements IExceptionRecordCreationHandler {

	private final static IS88ExceptionRecordingService EXCEPTION_RECORDING_SERVICE = ServiceFactory.getService(IS88ExceptionRecordingService.class);

	private final IExceptionRecordRequestorForMultipleRtPhases exceptionRequestor;
	/**
	 * Guards signalDetachHandlerWhetherExceptionAdded so that exceptionSigned or exceptionCanceled
	 * is called at most once.
	 */
	private boolean requestorInformed = false;
	/**
	 * Starts as an empty map, so before a successful add no event is relevant and lookups return
	 * null; it is replaced by the map the recording service returns.
	 */
	private Map<IMESExceptionRecord, IS88ExceptionRecordContext> addedExceptionRecords = Collections.emptyMap();
	/**
	 * Stays null until a transaction succeeds; getAdditionalComments turns null into an empty
	 * list.
	 */
	private List<IMESExceptionComment> addedAdditionalComments;

	public ExceptionRecordCreationHandlerForMultiplePhases(final IExceptionRecordRequestorForMultipleRtPhases theExceptionRequestor) {
		exceptionRequestor = theExceptionRequestor;
	}

	@Override
	public void setExceptionTriggeredByPhase(boolean triggeredByPhase) {
		// nothing
	}

	@Override
	public boolean isRelevantSynchronizationEvent(ExceptionRecordItemDescriptor item,
		S88ExceptionRecordContextDescriptor contextDescriptor) {
		// Only phase contexts are considered. An event matches when its item is one of the added
		// records, or when it is a comment under such a record and its context key equals that
		// record's phase context key.
		if (!contextDescriptor.isRtPhase()) {
			return false;
		}
		for (Map.Entry<IMESExceptionRecord, IS88ExceptionRecordContext> singleExceptionRecord : addedExceptionRecords.entrySet()) {
			IMESExceptionRecord exceptionRecord = singleExceptionRecord.getKey();
			if (ExceptionRecordCreationHandlerForRtUnitProcedure.isItemEqualToExceptionRecord(item, exceptionRecord)) {
				return true;
			}
			IS88ExceptionRecordContext rtPhaseInContext = singleExceptionRecord.getValue();
			if (contextDescriptor.getContextKey().equals(rtPhaseInContext.getKey())
				&& isCommentOfException(item, exceptionRecord)) {
				return true;
			}
		}
		return false;
	}

	private boolean isCommentOfException(final ExceptionRecordItemDescriptor item, final IMESExceptionRecord exceptionRecord) {
		return item.isExceptionComment() && isDescendant(item.getRefreshedInstance(), exceptionRecord);
	}

	/**
	 * Walks up the parent chain recursively. For a comment C whose parent is record R,
	 * isDescendant(C, R) fails the equality test, moves on to R and returns true. An item with no
	 * parent that is not the ancestor gives false.
	 */
	private static boolean isDescendant(IMESExceptionRecordItem possibleDescendant, IMESExceptionRecordItem possibleAncestor) {
		if (possibleAncestor.equals(possibleDescendant)) {
			return true;
		}
		IMESExceptionRecordItem parentItem = possibleDescendant.getParentItem();
		if (parentItem != null) {
			return isDescendant(parentItem, possibleAncestor);
		} else {
			return false;
		}
	}

	@Override
	public final boolean acceptsMoreExceptionsAfterAddedException() {
		return false;
	}

	@Override
	public boolean acceptsForcedExceptionsForRtPhase(IMESRtPhase rtPhase) {
		return false;
	}

	@Override
	public Pair<Boolean, Boolean> addExceptionComment(IMESExceptionRecord exceptionRecord,
		IMESExceptionComment comment, IESignatureExecutor sigExecutor) {
		Boolean result = Boolean.FALSE;
		boolean success = true;
		try {
			// The result pair is (success, service result): a thrown RuntimeException gives
			// (false, false) after a dialog, while a normal false reply from the service gives
			// (true, false).
			result = EXCEPTION_RECORDING_SERVICE.addExceptionCommentAndBroadcast(comment, exceptionRecord, sigExecutor);
		} catch (RuntimeException ex) {
			success = false;
			ExceptionRecordCreationHelper.handleExceptionWithDialog(ex);
		}
		return new Pair<Boolean, Boolean>(success, result);
	}

	@Override
	public CockpitExceptionViewTableModel createAndInitTableModel() {
		CockpitExceptionViewTableModel model = new CockpitExceptionViewTableModel(this);
		model.initModel(Collections.emptyList());
		return model;
	}

	@Override
	public boolean addExceptionRecord(final IMESExceptionRecord exceptionRecord,
		final IMESExceptionComment exceptionComment, final IESignatureExecutor sigExecutor) {
		List<IMESRtPhase> rtPhases = exceptionRequestor.getRtPhases();
		// With no phases, a dialog is shown and false is returned without informing the requestor,
		// so it can still be told later through the close path.
		if (rtPhases.isEmpty()) {
			ExceptionRecordCreationHelper.handleNoActivePhasesDialog();
			return false;
		}
		boolean added = addExceptionRecordsInTransaction(exceptionRecord, exceptionComment, sigExecutor, rtPhases);
		signalDetachHandlerWhetherExceptionAdded(added);
		return added;
	}

	private boolean addExceptionRecordsInTransaction(final IMESExceptionRecord exceptionRecord,
		final IMESExceptionComment exceptionComment, final IESignatureExecutor sigExecutor,
		List<IMESRtPhase> rtPhases) {
		boolean added = true;
		// Every call marks the passed record as detachOperation, whatever action the requestor
		// performs.
		exceptionRecord.setExceptionCause(IMESExceptionRecord.ExceptionCause.detachOperation);
		try {
			// The local class keeps its own comment list, separate from the outer field of the
			// same name. The comments created inside the transaction are read back through
			// getAddedAdditionalComments only after the call returns.
			class AddExceptionsInTransaction implements Callable<Map<IMESExceptionRecord, IS88ExceptionRecordContext>> {
				private final List<IMESRtPhase> rtPhases;
				private List<IMESExceptionComment> addedAdditionalComments;

				public AddExceptionsInTransaction(List<IMESRtPhase> theRtPhases) {
					rtPhases = theRtPhases;
				}

				@Override
				public final Map<IMESExceptionRecord, IS88ExceptionRecordContext> call() {
					Map<IMESExceptionRecord, IS88ExceptionRecordContext> exceptionsToAdd = ExceptionRecordCreationHelper.createExceptionRecords(exceptionRecord, rtPhases);
					addedAdditionalComments = ExceptionRecordCreationHelper.createExceptionComments(exceptionsToAdd, exceptionComment);
					// Records and comments for all phases are stored with one signature from
					// sigExecutor.
					return EXCEPTION_RECORDING_SERVICE.addMultipleExceptionRecordsWithOneSignatureAndBroadcast(exceptionsToAdd, addedAdditionalComments, sigExecutor);
				}

				List<IMESExceptionComment> getAddedAdditionalComments() {
					return addedAdditionalComments;
				}
			}
			final AddExceptionsInTransaction addExceptionsInTransaction = new AddExceptionsInTransaction(rtPhases);
			addedExceptionRecords = TransactionInterceptor.callInTransactionImpl(addExceptionsInTransaction);
			// Skipped when the transaction throws, leaving both fields at their previous values.
			addedAdditionalComments = addExceptionsInTransaction.getAddedAdditionalComments();
		} catch (Exception e) {
			// Any exception from the transaction is reported in a dialog and counts as not added.
			added = false;
			ExceptionRecordCreationHelper.handleExceptionWithDialog(e);
		}
		return added;
	}

	@Override
	public IS88ExceptionRecordContext getExceptionRecordContext(IMESExceptionRecord exceptionRecord) {
		// Returns null for a record not added by this handler.
		return addedExceptionRecords.get(exceptionRecord);
	}

	@Override
	public Map<IMESExceptionRecord, IS88ExceptionRecordContext> getAddedExceptions() {
		return addedExceptionRecords;
	}

	public List<IMESExceptionComment> getAdditionalComments() {
		return addedAdditionalComments == null ? Collections.emptyList() : addedAdditionalComments;
	}

	private void signalDetachHandlerWhetherExceptionAdded(boolean hasAdded) {
		// A null requestor or an earlier signal makes this a no-op.
		if (exceptionRequestor != null && !requestorInformed) {
			requestorInformed = true;
			if (hasAdded) {
				exceptionRequestor.exceptionSigned();
			} else {
				exceptionRequestor.exceptionCanceled();
			}
		}
	}

	@Override
	public boolean shallIgnoreCloseExceptionViewRequest(String dialogMessage) {
		if (!requestorInformed) {
			// If the requestor was not yet informed, the user is asked, and a reply of 2 keeps the
			// view open with nothing signaled. Any other reply, or an already informed requestor,
			// falls through to a cancel signal, which is itself skipped if a signal was already
			// sent.
			int optionSelected = ExceptionRecordCreationHelper.closeExceptionDialog(dialogMessage);
			if (optionSelected == 2) {
				return true;
			}
		}
		signalDetachHandlerWhetherExceptionAdded(false);
		return false;
	}

	@Override
	public void convertExceptionToCanceledException() {
		// nothing
	}

	@Override
	public DsList getPredefinedTexts() {
		List<IMESRtPhase> rtPhases = exceptionRequestor.getRtPhases();
		// Returns null when the requestor has no phases; otherwise the texts come from the parent
		// of the first phase only.
		if (rtPhases == null || rtPhases.isEmpty()) {
			return null;
		}
		IS88ExecutionService executionService = ServiceFactory.getService(IS88ExecutionService.class);
		return executionService.getOperatorExceptionTexts(rtPhases.get(0).getParent());
	}
}
