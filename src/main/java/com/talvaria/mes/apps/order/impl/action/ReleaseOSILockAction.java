/*
 * Lets a user force the release of a lock that a runtime phase holds on an order step input, and
 * records that intervention against the phase. The action is enabled only while the resolved input
 * is locked. Executing it first asks for an electronic signature. Then, inside one transaction, it
 * releases the lock and, only if a lock was actually freed, adds and broadcasts a user-triggered
 * exception record to the phase that owned it. The osi field is set by executeAction before the
 * transaction runs, because the release and the message text read the input from that field rather
 * than from an argument.
 */
package com.talvaria.mes.apps.order.impl.action;

import com.datasweep.compatibility.client.OrderStepInput;
import com.talvaria.mes.apps.order.impl.model.OrderStepInputModel;
import com.talvaria.mes.clientfw.commons.ifc.action.ActionFailedException;
import com.talvaria.mes.clientfw.commons.ifc.deviation.SignatureExecutionHelper;
import com.talvaria.mes.clientfw.pmc.ifc.action.BasicAction;
import com.talvaria.mes.commons.base.ifc.OSILock;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.IS88ExceptionRecordingService;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;

/**
 * Allows to force the release of an order step input lock held by a runtime phase.
 * An exception record is added to the runtime phase that owned the lock.
 *
 */
public class ReleaseOSILockAction extends BasicAction {

    /** Version Id for serialization */
	private static final long serialVersionUID = 1L;

	/** Name of the signature to be used for this action */
	private static final String SIGNATURE_DEFINITION = "PMC_ES_OSI_Release";

	/**
	 * Input resolved at the start of executeAction and read later by the transactional release and
	 * by the exception text, so it must be assigned before either runs.
	 */
	private OrderStepInput osi;

	@Override
	public boolean isEnabled() {
	    if (!super.isEnabled()) {
			return false;
		}

		// The input is resolved again on every enablement check, so an affected object that yields
		// no input throws here instead of just disabling the action.
		return OSILock.isOsiLocked(getOsi());
	}
	
	private OrderStepInput getOsi() {
		Object affectedObject = getAffectedBeanObject();
		OrderStepInput osi;
		// The affected bean may be either the model wrapper or the raw input; a model is unwrapped
		// to the input it holds.
		if (affectedObject instanceof OrderStepInputModel) {
			osi = ((OrderStepInputModel) affectedObject).getOsi();
		} else {
			osi = (OrderStepInput) affectedObject;
		}
		// Catches both a null affected object and a model that has no input behind it.
		if (osi == null) {
			// nls-exclude - in this case the error message is not relevant as this exception acts as "should never happen"
			throw new MESRuntimeException("Affected object is no order step input (model).");
		}
		return osi;
	}

	@Override
	public Object executeAction() throws ActionFailedException {
		osi = getOsi();
		// A null executor means no signature was obtained, so the action ends without touching the
		// lock or recording anything.
		IESignatureExecutor sigExecutor = requestSignature();
		if (sigExecutor == null) {
			return null;
		}

		try {
			// Release and exception record run in one transaction, so the record is stored only
			// together with the release. The returned Boolean is unboxed, and false means there
			// was no lock to free.
			boolean isOsiLocked = TransactionInterceptor.callInTransactionImpl(() -> releaseOsiLockAndCreateExceptionRecord(sigExecutor));
			if (!isOsiLocked) {
				// Shown when the lock was already gone at execution time, for example if it
				// disappeared between the enablement check and the signature.
				handleInfo(I18nMessageUtility.getLocalizedMessage("ui_Order", "NoReleaseOSILockNeeded")); //$NON-NLS-1$ //$NON-NLS-2$
			}
		} catch (Exception e) {
			// nls-exclude - in this case the error message is not relevant as this exception acts as "should never happen"
			throw new MESRuntimeException("Error on releasing osi lock.", e);
		}

		// The result is null on every path, whether or not a lock was released.
		return null;
	}

	private IESignatureExecutor requestSignature() {
		return SignatureExecutionHelper.requestSignature(PCContext.getFunctions().getAccessPrivilegeByName(SIGNATURE_DEFINITION), null);
	}
	
	private Boolean releaseOsiLockAndCreateExceptionRecord(IESignatureExecutor sigExecutor) {
		// The forced release returns the resource key of the runtime phase that held the lock, or
		// null when the input was not locked.
		Long rtPhaseResourceKey = OSILock.forceReleaseLockOfOsi(osi);
		if (rtPhaseResourceKey == null) {
			return false;
		}
		// The record goes to the phase that owned the lock, and that phase is looked up through
		// the returned key.
		addExceptionRecord(sigExecutor, rtPhaseResourceKey);
		return true;
	}
	
	private void addExceptionRecord(IESignatureExecutor sigExecutor, long rtPhaseResourceKey) {
		IMESExceptionRecord excRecord = createExceptionRecord(getExceptionMessage(), getRiskClass());
		IS88ExceptionRecordingService excRecordService = ServiceFactory.getService(IS88ExceptionRecordingService.class);
		// The record is attached to the owning runtime phase and broadcast, carrying the signature
		// collected at the start of the action.
		excRecordService.addExceptionRecordAndBroadcast(excRecord, getRtPhase(rtPhaseResourceKey), null, null, sigExecutor);
	}
	
	private IS88ExceptionRecordContext getRtPhase(long rtPhaseResourceKey) {
		IS88ExecutionService s88Service = ServiceFactory.getService(IS88ExecutionService.class);
		return s88Service.getRtPhase(rtPhaseResourceKey);
	}
	
	private String getExceptionMessage() {
		// The localized text names the affected input by its position.
		return I18nMessageUtility.getLocalizedMessage("ui_Order", "ExceptionReleaseOSILock", //$NON-NLS-1$ //$NON-NLS-2$
				new Object[] { MESNamedUDAOrderStepInput.getPosition(osi) }); 
	}

	private long getRiskClass() {
		// The risk class is read from configuration under this key and falls back to high when the
		// key is not set; the third argument is the description text passed along with the
		// setting.
		return MESConfiguration.getMESConfiguration().getLong("LibraryHolder/services-order-ifc.jar/ReleaseOSILockExcRisk",
				IMESExceptionRecord.RiskClass.high.longValue(),
				"The exception-specific risk level of a system-triggered exception added to a runtime phase as owner of "
				+ " an order step input lock when manually unlock the order step input position.");
	}

	private IMESExceptionRecord createExceptionRecord(final String exceptionText, final long riskClass) {
		IS88ExceptionRecordingService excService = ServiceFactory.getService(IS88ExceptionRecordingService.class);
		IMESExceptionRecord excRecord = excService.createExceptionRecord();
		excRecord.setDescription(exceptionText);
		// The record is categorised as user-triggered with cause releaseOSILock, which keeps
		// forced input-lock releases apart from other exception causes.
		excRecord.setExceptionCategory(IMESExceptionRecord.ExceptionCategory.userTriggered);
		excRecord.setRiskClassAsValue(riskClass);
		excRecord.setExceptionCause(IMESExceptionRecord.ExceptionCause.releaseOSILock);

		return excRecord;
	}

}
