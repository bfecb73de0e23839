/*
 * Lets a user force the release of a lock that a runtime phase holds on an order step output, and
 * records that intervention against the phase. The action is enabled only while the resolved
 * output is locked. Executing it first asks for an electronic signature. Then, within a single
 * transaction, it releases the lock and, only if a lock was actually freed, adds and broadcasts a
 * user-triggered exception record to the owning runtime phase. The oso field is assigned in
 * executeAction before the transaction starts, because the release and the message text take the
 * output from that field rather than from a parameter.
 */
package com.talvaria.mes.apps.order.impl.action;

import com.datasweep.compatibility.client.OrderStepOutput;
import com.talvaria.mes.apps.order.impl.model.OrderStepOutputModel;
import com.talvaria.mes.clientfw.commons.ifc.action.ActionFailedException;
import com.talvaria.mes.clientfw.commons.ifc.deviation.SignatureExecutionHelper;
import com.talvaria.mes.clientfw.pmc.ifc.action.BasicAction;
import com.talvaria.mes.commons.base.ifc.OSOLock;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepOutput;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.IS88ExceptionRecordingService;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;

/**
 * Allows to force the release of an order step output lock held by a runtime phase.
 * An exception record is added to the runtime phase that owned the lock.
 *
 */
public class ReleaseOSOLockAction extends BasicAction {

    /** Version Id for serialization */
	private static final long serialVersionUID = 1L;

	/** Name of the signature to be used for this action */
	private static final String SIGNATURE_DEFINITION = "PMC_ES_OSO_Release";

	/**
	 * Output resolved at the start of executeAction and used afterwards by the transactional
	 * release and by the exception text, so it has to be set before those run.
	 */
	private OrderStepOutput oso;

	@Override
	public boolean isEnabled() {
	    if (!super.isEnabled()) {
			return false;
		}

		// The output is resolved on each enablement check, so an affected object that yields no
		// output raises an exception here rather than disabling the action.
		return OSOLock.isOsoLocked(getOso());
	}
	
	private OrderStepOutput getOso() {
		Object affectedObject = getAffectedBeanObject();
		OrderStepOutput oso;
		// The affected bean is either the model wrapper or the raw output; a model is unwrapped to
		// the output it holds.
		if (affectedObject instanceof OrderStepOutputModel) {
			oso = ((OrderStepOutputModel) affectedObject).getOso();
		} else {
			oso = (OrderStepOutput) affectedObject;
		}
		// Handles both a null affected object and a model whose output is null.
		if (oso == null) {
			// nls-exclude - in this case the error message is not relevant as this exception acts as "should never happen"
			throw new MESRuntimeException("Affected object is no order step output (model).");
		}
		return oso;
	}

	@Override
	public Object executeAction() throws ActionFailedException {
		oso = getOso();
		IESignatureExecutor sigExecutor = requestSignature();
		// Without a signature executor the action stops before releasing anything or writing a
		// record.
		if (sigExecutor == null) {
			return null;
		}

		try {
			// Lock release and exception record share one transaction, so the record exists only
			// together with the release. The Boolean result is unboxed, and false means no lock
			// was held.
			boolean isOsoLocked = TransactionInterceptor.callInTransactionImpl(() -> releaseOsoLockAndCreateExceptionRecord(sigExecutor));
			if (!isOsoLocked) {
				// Informs the user that nothing needed releasing, which happens when the lock had
				// already vanished by the time the action ran.
				handleInfo(I18nMessageUtility.getLocalizedMessage("ui_Order", "NoReleaseOSOLockNeeded")); //$NON-NLS-1$ //$NON-NLS-2$
			}
		} catch (Exception e) {
			// nls-exclude - in this case the error message is not relevant as this exception acts as "should never happen"
			throw new MESRuntimeException("Error on releasing oso lock.", e);
		}

		// The result is null on every path, including a successful release.
		return null;
	}

	private IESignatureExecutor requestSignature() {
		return SignatureExecutionHelper.requestSignature(PCContext.getFunctions().getAccessPrivilegeByName(SIGNATURE_DEFINITION), null);
	}
	
	private Boolean releaseOsoLockAndCreateExceptionRecord(IESignatureExecutor sigExecutor) {
		// The forced release yields the resource key of the runtime phase that owned the lock, or
		// null if the output was not locked.
		Long rtPhaseResourceKey = OSOLock.forceReleaseLockOfOso(oso);
		if (rtPhaseResourceKey == null) {
			return false;
		}
		// The exception record is added only after an actual release, and it targets the phase
		// identified by the returned key.
		addExceptionRecord(sigExecutor, rtPhaseResourceKey);
		return true;
	}
	
	private void addExceptionRecord(IESignatureExecutor sigExecutor, long rtPhaseResourceKey) {
		IMESExceptionRecord excRecord = createExceptionRecord(getExceptionMessage(), getRiskClass());
		IS88ExceptionRecordingService excRecordService = ServiceFactory.getService(IS88ExceptionRecordingService.class);
		// The record is attached to the owning runtime phase and broadcast together with the
		// signature obtained at the beginning of executeAction.
		excRecordService.addExceptionRecordAndBroadcast(excRecord, getRtPhase(rtPhaseResourceKey), null, null, sigExecutor);
	}
	
	private IS88ExceptionRecordContext getRtPhase(long rtPhaseResourceKey) {
		IS88ExecutionService s88Service = ServiceFactory.getService(IS88ExecutionService.class);
		return s88Service.getRtPhase(rtPhaseResourceKey);
	}
	
	private String getExceptionMessage() {
		// The localized text identifies the output by its number rather than by a position.
		return I18nMessageUtility.getLocalizedMessage("ui_Order", "ExceptionReleaseOSOLock", //$NON-NLS-1$ //$NON-NLS-2$
				new Object[] { MESNamedUDAOrderStepOutput.getNumber(oso) }); 
	}

	private long getRiskClass() {
		// The risk class comes from configuration under this key with high as the default when
		// unset; the last argument is the description text passed along with the setting.
		return MESConfiguration.getMESConfiguration().getLong("LibraryHolder/services-order-ifc.jar/ReleaseOSOLockExcRisk",
				IMESExceptionRecord.RiskClass.high.longValue(),
				"The exception-specific risk level of a system-triggered exception added to a runtime phase as owner of "
				+ " an order step output lock when manually unlock the order step output position.");
	}

	private IMESExceptionRecord createExceptionRecord(final String exceptionText, final long riskClass) {
		IS88ExceptionRecordingService excService = ServiceFactory.getService(IS88ExceptionRecordingService.class);
		IMESExceptionRecord excRecord = excService.createExceptionRecord();
		excRecord.setDescription(exceptionText);
		excRecord.setExceptionCategory(IMESExceptionRecord.ExceptionCategory.userTriggered);
		excRecord.setRiskClassAsValue(riskClass);
		// The record is categorised as user-triggered with cause releaseOSOLock, which marks it as
		// a forced output-lock release and not an input-lock one.
		excRecord.setExceptionCause(IMESExceptionRecord.ExceptionCause.releaseOSOLock);

		return excRecord;
	}

}
