/*
 * Applies a user's edits to a batch's quality data in one transaction, but only after an
 * electronic signature is given. executeAction asks for the signature first. If it is given,
 * changeAttributes applies the quality status transition, then the production date, comment and
 * treatment ID, then potency and UDA values. The signature executor from requestSignature is kept
 * in a field that saveSignature reads later, so the two must run in that order within one run.
 * History snapshots taken before and after the change are linked to the saved signature.
 */
package com.talvaria.mes.apps.inventory.impl.action;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.ObjectStateHistory;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.inventory.impl.model.BatchModel;
import com.talvaria.mes.clientfw.pmc.ifc.action.BasicAction;
import com.talvaria.mes.commons.base.ifc.TransactionInfo;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDABatch;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.IESignatureService;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.inventory.ifc.IBatchService;
import com.talvaria.mes.services.inventory.ifc.TransactionHistoryContext;
import com.talvaria.mes.services.inventory.ifc.TransactionHistoryHandler;
import com.talvaria.mes.services.inventory.ifc.TransactionSubtype;
import com.talvaria.mes.services.inventory.ifc.TransactionType;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESWrongExpiryDateException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESWrongReleaseStatusException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESWrongRetestDateException;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;

public class ChangeBatchAttributes extends BasicAction {

	private static final long serialVersionUID = 4131770206064404757L;

	/**
	 * Set by requestSignature and read by saveSignature later in the same run.
	 */
	private IESignatureExecutor signatureExecutor;
	
	@Override
	public Object executeAction() {
		final BatchModel batchModel = getAffectedObject(BatchModel.class);

		// The signature request and every change run in this single callable, so they share one
		// transaction. If the signature is refused, the model's batch is set again and no change
		// is applied.
		Callable<Object> transaction = new Callable<Object>() {
			@Override
			public Object call() throws DatasweepException {
				if (!requestSignature(batchModel)) {
					batchModel.setBatch(batchModel.getBatch());
					return null;
				} else {
					return changeAttributes(batchModel);
				}
			}
		};
		
		try {
			// Any exception from the transaction, checked or unchecked, is rethrown wrapped in
			// MESRuntimeException.
			return TransactionInterceptor.callInTransactionImpl(transaction);
		} catch (Exception exc) {
			throw new MESRuntimeException(exc);
		}
	}
	
	/**
	 * Returns null on every path. A failure of the transition or of the production-date save is
	 * shown to the user and ends the method early; other exceptions propagate to the transaction.
	 */
	private Object changeAttributes(BatchModel batchModel) {
		Batch batch = batchModel.getBatch();

		TransactionHistoryContext transactionHistoryContext = new TransactionHistoryContext();
		TransactionHistoryHandler transactionHistoryHandler =
				new TransactionHistoryHandler(
						TransactionType.CHANGE_OF_BATCH_DATA,
						TransactionSubtype.CHANGE_QUALITY_DATA,
						transactionHistoryContext);
		transactionHistoryHandler.historyDataBefore(batch, null);
		
		boolean recordHistory = false;
		try {
			// The original values are read before any service call. changeProductionDateAndComment
			// therefore compares the model with the values on entry, not with anything the
			// transition wrote.
			Time origProductionDate = MESNamedUDABatch.getProductionDate(batch);
			String origComment = batch.getDescription();
			String origTreatmentID = MESNamedUDABatch.getTreatmentID(batch);
			
			IBatchService batchService = ServiceFactory.getService(IBatchService.class);
			
			MeasuredValue potency = batchModel.getPotency();
			Map udaValuesMap = batchModel.getUDAMap();
			
			try {
				batchService.applyQualityStatusTransitionWithTxContext2(batch,
						batchModel.getNonLocalizedTransitionName(),
						batchModel.getExpiryDate(),
						batchModel.getRetestDate(),
						null,
						false);

				// From here on, history is recorded even if a later step fails. For example, if
				// the transition succeeds but the batch save throws DatasweepException, the error
				// is shown and null is returned, yet the finally block still saves the signature
				// and the after-history.
				recordHistory = true;
				
				changeProductionDateAndComment(batchModel, origProductionDate, origComment, origTreatmentID);
			} catch (DatasweepException e) {
				return handleMESException(e, batchModel);
			} catch (MESWrongRetestDateException e) {
				return handleMESException(e, batchModel);
			} catch (MESWrongExpiryDateException e) {
				return handleMESException(e, batchModel);
			} catch (MESWrongReleaseStatusException e) {
				return handleMESException(e, batchModel);
	        }

	        batchService.changeBatchAttributes(batch,
					potency,
					udaValuesMap,
					null,
					false);

	        recordHistory = true;
		} finally {
			// If the transition threw, recordHistory is still false, so neither the signature nor
			// the after-history is written.
			if (recordHistory) {
				IMESSignature signature = saveSignature(batch);
				transactionHistoryContext.setSignature(signature);
				
				transactionHistoryHandler.historyDataAfter(batch, null);
			}
		}

        String successMsg =
        		I18nMessageUtility.getLocalizedMessage("DataDictionary_Default_Batch", "changeBatchAttributes_SuccessMsg");
		getExceptionHandler().handleInfo(successMsg, null, null, -1, null);
		
		// Only the success path clears the change flag. The error and refused-signature paths set
		// the batch again but leave the flag as it was.
		batchModel.setBatch(batch);
		batchModel.markUnchanged();
		
		return null;
		
	}
	
	/**
	 * Links the signature to the current BatchQuality state history through its transaction ID. A
	 * missing ID aborts with MESRuntimeException before the executor saves anything.
	 */
	private IMESSignature saveSignature(Batch batch) {
		ObjectStateHistory osh = batch.getCurrentState("BatchQuality").getObjectStateHistory();
		String transactionID = TransactionInfo.getTransactionId(osh);
		if (transactionID == null) {
			throw new MESRuntimeException("failed to retrieve trx_id of object: " + osh);
		}
		
		signatureExecutor.addContext(osh, transactionID);
		
		return signatureExecutor.save();
	}
	
	private void changeProductionDateAndComment(BatchModel batchModel,
			Time origProductionDate,
			String origComment,
			String origTreatmentID) throws DatasweepException {
		Batch batch = batchModel.getBatch();
		boolean save = false;
		// Objects.equals treats two nulls as equal, so a value that is null on both sides triggers
		// no save. The batch is saved at most once, e.g. a changed comment and a changed treatment
		// ID together produce a single Save.
		if (!Objects.equals(origProductionDate, batchModel.getProductionDate())) {
			MESNamedUDABatch.setProductionDate(batch, batchModel.getProductionDate());
			save = true;
		}
		
		if (!Objects.equals(origComment, batchModel.getComment())) {
			batch.setDescription(batchModel.getComment());
			save = true;
		}
		
		if (!Objects.equals(origTreatmentID, batchModel.getTreatmentID())) {
			MESNamedUDABatch.setTreatmentID(batch, batchModel.getTreatmentID());
			save = true;
		}
		
		if (save) {
			batch.Save(null, null, PCContext.getDefaultAccessPrivilege());
		}
	}
	
	/**
	 * Returns whether the signature was given. The executor is stored in the field for
	 * saveSignature, and the batch is added to it before it executes.
	 */
	private boolean requestSignature(BatchModel batchModel) {
		IESignatureService signatureService = ServiceFactory.getService(IESignatureService.class);
		signatureExecutor = signatureService.getESignatureExecutor("Sig_ChangeBatchAttributes");
		signatureExecutor.addContextWithSaveObject(batchModel.getBatch());
		return signatureExecutor.execute();
	}
	
	/**
	 * Shows the localized error followed by the exception's own message. It returns null so
	 * callers can return its result directly.
	 */
	private Void handleMESException(Exception exception, BatchModel batchModel) {
		String errorMsg = I18nMessageUtility.getLocalizedMessage("DataDictionary_Default_Batch", "changeBatchAttributes_ErrorMsg");
		getExceptionHandler().handleError(errorMsg + StringConstants.LINE_BREAK + exception.getLocalizedMessage(), null, null, -1, exception);
		batchModel.setBatch(batchModel.getBatch());
		
		return null;
	}
}
