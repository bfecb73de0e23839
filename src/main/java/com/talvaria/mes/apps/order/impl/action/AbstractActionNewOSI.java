package com.talvaria.mes.apps.order.impl.action;

import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.apps.order.ifc.model.OrderManagementUtil;
import com.talvaria.mes.apps.order.impl.model.OrderStepInputModel;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.commons.base.ifc.exceptions.MESEBRServerNotAvailableException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutionService;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.IESignatureService;
import com.talvaria.mes.commons.deviation.ifc.SignatureSaveCallback;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.order.ifc.IMESOrderStepService;
import com.talvaria.mes.services.s88.ifc.IS88ExceptionRecordingService;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Creates a new order step input under e-signature and records a user-triggered exception record
 * on the youngest unit procedure. When constructed with reactivateOS true, it also reactivates the
 * order step unless it is already in "Reactivated" state.
 */
public abstract class AbstractActionNewOSI extends AbstractReactivateOrderStep {
	private static final long serialVersionUID = 1L;
	protected static final String EXC_MSGPCK_NAME = "ui_Order";
	
	private OrderStepInput newOSI;
	private AbstractCheckPreconditionsNewOSI preconditionChecker;
	private final boolean doReactivateOrderStep;
	private boolean orderStepReactivated;
	
	public AbstractActionNewOSI(final boolean reactivateOS) {
		doReactivateOrderStep = reactivateOS;
	}
	
	abstract AbstractCheckPreconditionsNewOSI createPreconditionChecker();

	/**
	 * Created lazily once and reused for the lifetime of this action, so context data is kept
	 * between calls.
	 */
	AbstractCheckPreconditionsNewOSI getPreconditionChecker() {
		if (preconditionChecker == null) {
			preconditionChecker = createPreconditionChecker();
		}
		return preconditionChecker;
	}

	/*
	 * Mark this action as always enabled.
	 * The condition to execute this action is determined by checkPreconditions.
	 */
	@Override
	public boolean isEnabled() {
		return true;
	}
	
	boolean checkPreconditions() {
		if (! super.isEnabled()) {
			return false;
		}
		AbstractCheckPreconditionsNewOSI preconditions = getPreconditionChecker();
		
		return preconditions.checkPreconditions(false, preconditions.setContextData());
	}
	
	Keyed getSignatureContext() {
		return getPreconditionChecker().getOrderStep();
	}
	
	Object doExecuteAction(final String signatureDefinition) {
		if (! checkPreconditions()) {
			return NO_NEW_OBJECT;
		}
		// Cleared so an order step input from an earlier run cannot drive isNewOSI or
		// afterExecute.
		setNewOSI(null);
		// We have to check if the order step was already reactivated.
		if (doReactivateOrderStep) {
			// A step that is already reactivated skips the broadcast preparation, the reactivation
			// and the wait below.
			orderStepReactivated = checkIfOrderStepReactivated();
		}
		// Prepare for broadcast needs to be done before the new OSI is created and the order step reactivated
		if (doReactivateOrderStep && !orderStepReactivated) {
			AbstractCheckPreconditionsNewOSI preconditions = getPreconditionChecker();
			try {
				// If the server is unavailable, nothing has been created yet, so returning quietly
				// leaves no partial state.
				prepareForUPReactivatedBroadcastFromEBRServerAndPingEBRServer(preconditions.getOrderStep());
			} catch (MESEBRServerNotAvailableException e) {
				return NO_NEW_OBJECT;
			}
		}		
		boolean success = false;
		try {
			final SignatureSaveCallback callback = getOSICallback();
			if (callback != null) {
				final IESignatureExecutionService signatureService = ServiceFactory.getService(IESignatureExecutionService.class);
				success = signatureService.executeSignatureWithMultiContext(signatureDefinition, callback, new Keyed[] { getSignatureContext() } );
			} else {
				success = createNewOSIAndAddException(signatureDefinition) ;
			}
		} catch (MESRuntimeException e) {
			// Undo the broadcast preparation on any failure so nothing keeps waiting for a
			// reactivation that will not come.
			if (doReactivateOrderStep && !orderStepReactivated) {
				stopAwaitForUnitProcedureReactivatedBroadcast();
			}
			// createNewOSIAndAddException wraps every exception, so the marker exception arrives
			// as the cause. Only that case is swallowed; all others are rethrown.
			if (e.getCause() instanceof EBRServerIsNotAvailableRuntimeException) {
				return NO_NEW_OBJECT;
			} else {
				throw e;
			}
		}

		if (doReactivateOrderStep && !orderStepReactivated) {
			waitForUnitProcedureReactivatedBroadcastAndRefreshOrderStep(success);
		}

		// Only an input not yet present under the parent order step node is inserted as a new tree
		// node.
		if(isNewOSI()) {
			// special handling if creating OSI
			setInsertPoint(getNodeForInsertion());
			return new OrderStepInputModel(getNewOSI());
		} else {
			
			return NO_NEW_OBJECT;
		}
		
	}
	
	/**
	 * Supply a callback which is invoked during e-signature execution.  If null is returned then
	 * {@link #createNewOSIAndAddException(String)} is invoked.
	 */
	protected abstract SignatureSaveCallback getOSICallback();
	
	private boolean createNewOSIAndAddException(final String signatureDefinition) {
		// An empty definition is rejected outright. A cancelled signature instead returns false
		// without creating anything.
		if ( StringUtils.isEmpty(signatureDefinition) ) {
			throw new MESRuntimeException("Signature definition cannot be empty");
		}
		boolean success = false;
		IESignatureExecutor signatureExecutor = createSignatureExecutor(signatureDefinition);
		if (signatureExecutor != null) {
			try {
				// Creation and the exception record run inside one transaction call. Any
				// exception, including the marker exception, is rethrown wrapped in
				// MESRuntimeException.
				success = (boolean)TransactionInterceptor.callInTransactionImpl( () -> {
					final boolean result = createNewOSI( signatureExecutor);
					addExceptionRecord( getExceptionMessage(), signatureExecutor);
					return result;
				});
				return success;
			} catch (Exception e) {
				throw new MESRuntimeException(e);
			}
		}

		return success;
	}

	
	private boolean checkIfOrderStepReactivated() {
		OrderStep os = getPreconditionChecker().getOrderStep();
		final IMESOrderStepService orderStepService =
				ServiceFactory.getService(IMESOrderStepService.class);
		// Exact, case-sensitive match on the state name.
		return "Reactivated".equals(orderStepService.getCurrentState(os));
	}

	private IESignatureExecutor createSignatureExecutor(final String signatureDefinition) {
		final IESignatureService signatureService =
			ServiceFactory.getService( IESignatureService.class );
		final IESignatureExecutor signatureExecutor =
			signatureService.getESignatureExecutor( signatureDefinition );
		// invoke the execute method and react upon its return value
		if ( ! signatureExecutor.execute() ) {
			// signature-processing was cancelled or raised an error
			return null;
		}
		// Returned only after a successful execute(); null means the signature was cancelled or
		// failed.
		return signatureExecutor;		
	}
	

	@Override
	public IDataNode afterExecute() {
		// When the order state became invalid, the whole parent order step node is refreshed
		// instead of the new input.
		if (getPreconditionChecker().isOrderStateInvalid()) {
			return getParentNode(OrderStep.class);
		} else {
			return getNodeToRefresh(getNewOSI());
		}
	}
	
	@Override
	void refreshOrderData() {
		getPreconditionChecker().refreshOrderData();
	}
	
	private IDataNode getNodeForInsertion() {
		return getParentNode(OrderStep.class);
	}
	
	private OrderStepInput getNewOSI() {
		return newOSI;
	}

	void setNewOSI(OrderStepInput newOSI) {
		this.newOSI = newOSI;
	}
	
	private boolean isNewOSI() {
		// if we don't have an order step input, we can't know whether it's a new one or not 
		OrderStepInput osi = getNewOSI();
		if(osi == null)
			return false;
		else {
			// when adding a OSI, it does not exists within the OS
			IDataNode found = OrderManagementUtil.findOSINode(getParentNode(OrderStep.class), osi.getKey());
			return found == null;
		}
	}

	private IDataNode getNodeToRefresh(OrderStepInput newOsi) {
		IDataNode nodeToRefresh = super.afterExecute();
		// Falls back to the base refresh node when there is no new input or its node cannot be
		// found.
		if(newOsi != null) {
			IDataNode newNode = findNodeToRefresh(newOsi, getParentNode(OrderStep.class));
			if(newNode != null) {
				nodeToRefresh = newNode;
			} 
		}
		return nodeToRefresh;
		
	}

	private boolean createNewOSI(IESignatureExecutor signExec) {
		boolean success = false;
		// An empty list means creation failed; no signature context is added and nothing is
		// reactivated.
		List<OrderStepInput> createdOSIs = createNewOSI();
		if (createdOSIs.isEmpty()) {
			return false;
		}
		// there is one OSI and possibly several OSs affected, but we find only one
		OrderStepInput aNewOSI = createdOSIs.get(0);
		setNewOSI(aNewOSI);
		OrderStep os = getPreconditionChecker().getOrderStep();
		// Signature context order: the order step, every created input, then the first input
		// again.
		signExec.addContext(os);
		for (Keyed k: createdOSIs) {
			signExec.addContext(k);
		}
		signExec.addContext(aNewOSI);
		if (doReactivateOrderStep && !orderStepReactivated) {
			success = reactivateOrderStep(os, null);
			if (!success) {
				// in case the reactivation did not work, we have to throw an exception (as the last action in this method)
				throw new EBRServerIsNotAvailableRuntimeException();
			}
		}
		return success;
	}
	
	/**
	 * Create a new order step input instance and initialize it with data.
	 * @return A singleton list with the new order step input instance on success. In any other case a empty list. 
	 */
	abstract List<OrderStepInput> createNewOSI();
	
	abstract String getExceptionMessage();

	
	/**
	 * Create an exception record for the starting/modifying of an order step input
	 * @param exceptionMessage The message of the exception record
	 * @param signatureExecutor The current e-signature executor - might be <code>null</code>
	 */
	void addExceptionRecord(String exceptionMessage, IESignatureExecutor signatureExecutor) {
		// add the exception record to the youngest unit procedure of the selected order step
		OrderStep orderStep = getPreconditionChecker().getOrderStep();
		
		final IMESRtUnitProcedure upEntity = 
				ServiceFactory.getService(IS88ExecutionService.class)
				.getYoungestRtUnitProcedure(orderStep);
		
		// Without a unit procedure no exception record is written, and no error is raised.
		if ( upEntity == null ) {
			return;
		}
		// The order step's state history is attached to the signature only when a signature is
		// being executed.
		if (signatureExecutor != null) {
			ObjectState objectState = getCurrentObjectState(orderStep);
			signatureExecutor.addContext(objectState.getObjectStateHistory());
		}
		
		ServiceFactory.getService(IS88ExceptionRecordingService.class).addExceptionRecordAndBroadcast(
				createExceptionRecord(exceptionMessage, getRiskClassForActionNewOSI()),
				upEntity, null, null, signatureExecutor);
	}
	
	private ObjectState getCurrentObjectState(final OrderStep os) {
		return os.getCurrentState( "orderStepStatus" );
	}

	abstract long getRiskClassForActionNewOSI();
	
	private IMESExceptionRecord createExceptionRecord(final String description, final long riskClass) {
		final IMESExceptionRecord exRec = ServiceFactory.getService(IS88ExceptionRecordingService.class).createExceptionRecord();
		exRec.setDescription(description);

		// Category is always userTriggered; subclasses supply the risk class and the cause.
		exRec.setExceptionCategory(IMESExceptionRecord.ExceptionCategory.userTriggered);
		exRec.setRiskClassAsValue(riskClass);
		exRec.setExceptionCause(getExceptionCause());
		return exRec;
	}

	abstract IMESExceptionRecord.ExceptionCause getExceptionCause();
	
	/**
	 * @return the order specific configuration root 
	 */
	public static final String getOrderConfigPath() {
		return "LibraryHolder/services-order-ifc.jar/";
	}

	String toDisplayString(final IMeasuredValue mv) {
		return StringUtilsEx.stringOrDashes(MeasuredValueUtilities.toDisplayString(mv));
	}
	
	/**
	 * Marker thrown when reactivation fails; doExecuteAction checks for it as the cause and
	 * returns without a new object.
	 */
	static class EBRServerIsNotAvailableRuntimeException extends MESRuntimeException {
		private static final long serialVersionUID = 1L;
	}

}
