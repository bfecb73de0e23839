package com.talvaria.mes.apps.ebr.impl.exception;

import com.datasweep.compatibility.client.OrderStep;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IExceptionRecordRequestor;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.order.ifc.IMESOrderStepService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

/**
 * Exception handler to be used for action "Reactivate unit procedure" in S88 cockpit.
 */
public class ExceptionRecordCreationHandlerForReactivateRtUP extends ExceptionRecordCreationHandlerForRtUnitProcedure {
	
	/**
	 * Looked up once when the class is loaded and shared by all instances.
	 */
	private final static IMESOrderStepService SERVICE_ORDER_STEP = ServiceFactory.getService(IMESOrderStepService.class);

	/**
	 * Creates an exception handler that works for a specific {@link IMESRtUnitProcedure}.
	 *
	 * @param aExceptionRequestor    cockpit to be notified after the exception has been added
	 * @param theRtUnitProcedure     the unit procedure to be reactivated
	 */
	public ExceptionRecordCreationHandlerForReactivateRtUP(IExceptionRecordRequestor aExceptionRequestor,
			IMESRtUnitProcedure theRtUnitProcedure) {
		super(theRtUnitProcedure, aExceptionRequestor);
	}

	/**
	 * Reactivation is the "update" transition on the order step. The test flag is passed on
	 * unchanged to the order step service.
	 */
	public static void reactivateRtUnitProcedure(final IMESRtUnitProcedure rtUnitProcedure, final boolean test)
			throws MESException {
		OrderStep orderStep = rtUnitProcedure.getOrderStep();
		try {
			SERVICE_ORDER_STEP.applyOrderStepStatusTransitionExc("update", orderStep, test);
		} catch (MESTransitionFailedException e) {
			throw new MESException(e.getMessage());
		}
	}

	@Override
	protected void setExceptionCause(IMESExceptionRecord exceptionRecord) {
		exceptionRecord.setExceptionCause(IMESExceptionRecord.ExceptionCause.reactivateUnitProcedure);
	}

	@Override
	protected void executeAction() throws MESException {
		reactivateRtUnitProcedure(rtUnitProcedure, false);
	}

}
