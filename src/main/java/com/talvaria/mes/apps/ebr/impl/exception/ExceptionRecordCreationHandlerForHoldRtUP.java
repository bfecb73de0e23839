/*
 * Records an exception for holding a runtime unit procedure, then sends the hold request itself.
 * addExceptionRecord stores the record in a transaction and then runs executeAction. If the hold
 * fails, it attaches a localized failure comment to the same record. The requestor, if any, is
 * told whether the hold went through. holdRtUnitProcedure is static so it can also be called with
 * test set, where it only applies the order step's hold transition instead of sending a request.
 */
package com.talvaria.mes.apps.ebr.impl.exception;

import com.talvaria.mes.apps.ebr.ifc.cockpit.IExceptionRecordRequestor;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.RtUnitProcedureHoldRequestor;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESUnlocalizedException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionComment;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.order.ifc.IMESOrderStepService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Exception handler to be used for action "Hold unit procedure" in S88 cockpit.
 */
public class ExceptionRecordCreationHandlerForHoldRtUP extends ExceptionRecordCreationHandlerForRtUnitProcedure {

	/**
	 * Creates an exception handler that works for a specific {@link IMESRtUnitProcedure}.
	 * 
	 * @param aExceptionRequestor    cockpit to be notified after the exception has been added
	 * @param theRtUnitProcedure     the unit procedure to be held
	 */
	public ExceptionRecordCreationHandlerForHoldRtUP(IExceptionRecordRequestor aExceptionRequestor,
			IMESRtUnitProcedure theRtUnitProcedure) {
		super(theRtUnitProcedure, aExceptionRequestor);
	}

	/**
	 * With test true, the hold status transition is applied on the unit procedure's order step and
	 * the test flag is passed on. Otherwise a hold request is sent, and a false reply becomes
	 * MESErrorFromEBRException, which addExceptionRecord treats as a failure without an error
	 * dialog.
	 */
	public static void holdRtUnitProcedure(IMESRtUnitProcedure rtUnitProcedure, final boolean test) throws MESException {
		if (test) {
			ServiceFactory.getService(IMESOrderStepService.class).applyOrderStepStatusTransitionExc("hold", rtUnitProcedure.getOrderStep(), test);
		} else {
			boolean succeeded = new RtUnitProcedureHoldRequestor(rtUnitProcedure).sendRequest();
			if (!succeeded) {
				throw new MESErrorFromEBRException();
			}
		}
	}

	@Override
	protected void setExceptionCause(IMESExceptionRecord exceptionRecord) {
		exceptionRecord.setExceptionCause(IMESExceptionRecord.ExceptionCause.holdUnitProcedure);
	}

	@Override
	protected void executeAction() throws MESException {
		holdRtUnitProcedure(rtUnitProcedure, false);
	}

	@Override
	public boolean addExceptionRecord(final IMESExceptionRecord exceptionRecord, final IMESExceptionComment exceptionComment,
			final IESignatureExecutor sigExecutor) {
		// A fresh list is made on each call, so additional comments from an earlier call are
		// dropped; both the transaction and the failure comment append to it.
		addedAdditionalComments = new ArrayList<>();
		boolean added = false;
		setExceptionCause(exceptionRecord);
		try {
			class AddExceptionInTransaction implements Callable<Void> {

				@Override
				public final Void call() {
					EXCEPTION_RECORDING_SERVICE.addExceptionRecordAndBroadcast(exceptionRecord, rtUnitProcedure,
							exceptionComment, null, sigExecutor);
					addedExceptionRecordItem = exceptionRecord;
					addedAdditionalComments.add(exceptionComment);
					allExceptionRecords.put(exceptionRecord, rtUnitProcedure);
					return null;
				}
			}
			final AddExceptionInTransaction addExceptionInTransaction = new AddExceptionInTransaction();
			TransactionInterceptor.callInTransactionImpl(addExceptionInTransaction);
		} catch (Exception e) {
			// A failure to store the record is only shown in a dialog; the hold is still attempted
			// below.
			ExceptionRecordCreationHelper.handleExceptionWithDialog(e);
		}
		try {
			executeAction();
			// added reflects only whether the hold action succeeded, not whether the record was
			// stored.
			added = true;
		} catch (MESErrorFromEBRException e) {
			// An unsuccessful hold request gets the failure comment without an error dialog; this
			// catch comes before the general MESException one so that the error is not shown.
			addCommentAboutFailureToExceptionRecord(exceptionRecord);
		} catch (MESException mesException) {
			// Any other MESException is shown to the user before the same failure comment is
			// attached.
			showError(mesException);
			addCommentAboutFailureToExceptionRecord(exceptionRecord);
		}
		if (exceptionRequestor != null) {
			signalRequestorWhetherExceptionAdded(added);
		}
		return added;
	}

	private void addCommentAboutFailureToExceptionRecord(final IMESExceptionRecord exceptionRecord) {
		// Builds a comment for the given record, fills it with the localized could-not-hold text,
		// stores it without a signature and tracks it with the other added comments.
		IMESExceptionComment comment = EXCEPTION_RECORDING_SERVICE.createExceptionComment(exceptionRecord);
		comment.setComment(I18nMessageUtility.getLocalizedMessage("fsm_OrderStep",	"couldNotHoldUP_Msg"));
		EXCEPTION_RECORDING_SERVICE.addExceptionCommentWithoutSignatureAndBroadcast(comment, exceptionRecord);
		addedAdditionalComments.add(comment);
	}

	/**
	 * Exception signalling that the hold request could not be processed. It is not shown to the user; it only leads
	 * to a failure comment being attached to the exception record.
	 */
	public static class MESErrorFromEBRException extends MESUnlocalizedException {
		private static final long serialVersionUID = 1L;

		public MESErrorFromEBRException() {
			super("this exception will never be processed"); //$NON-NLS-1$
		}
	}

}
