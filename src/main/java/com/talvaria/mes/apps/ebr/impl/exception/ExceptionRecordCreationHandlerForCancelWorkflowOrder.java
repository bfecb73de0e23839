/*
 * Cancels the process order behind a runtime unit procedure as the action of an exception record
 * with cause cancelWorkflow. The static cancelRtUnitProcedure applies the cancel status transition
 * and turns a transition failure into a MESException with a readable message. executeAction calls
 * it with the test flag false.
 */
package com.talvaria.mes.apps.ebr.impl.exception;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IExceptionRecordRequestor;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.order.ifc.IMESOrderService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

public class ExceptionRecordCreationHandlerForCancelWorkflowOrder extends
		ExceptionRecordCreationHandlerForRtUnitProcedure {
	
	private static final IMESOrderService SERVICE_ORDER = ServiceFactory.getService(IMESOrderService.class);

	public ExceptionRecordCreationHandlerForCancelWorkflowOrder(IExceptionRecordRequestor theExceptionRequestor,
			IMESRtUnitProcedure theRtUnitProcedure) {
		super(theRtUnitProcedure, theExceptionRequestor);
	}

	/**
	 * Cancels the RtUnitProcedure.
	 * @param rtUnitProcedure
	 * @param test
	 * @throws MESException
	 */
	public static void cancelRtUnitProcedure(IMESRtUnitProcedure rtUnitProcedure, final boolean test) throws MESException {
		ProcessOrderItem processOrderItem = rtUnitProcedure.getProcessOrderItem();
		try 
		{
			// The test flag is passed unchanged to the transition call; executeAction always
			// passes false.
			SERVICE_ORDER.applyOrderStatusTransitionExc("cancel", processOrderItem, test);
		}
		catch (MESTransitionFailedException e) 
		{
			String message;
			// Only the first error in the list decides the message; any further errors are
			// ignored.
			com.datasweep.compatibility.client.Error error = e.getErrors().get(0);
			//message 0050 carries the failure reason as its first argument
			if ("0050".equals(error.getMessageId()))
			{
				message = error.getArguments()[0];
			}
			else
			{
				message = e.getLocalizedMessage();
			}
			// The transition exception is not attached as a cause, so callers receive only the
			// message text.
			throw new MESException(message);
	    }
	}
	
	@Override
	protected void setExceptionCause(IMESExceptionRecord exceptionRecord)
	{
		exceptionRecord.setExceptionCause(IMESExceptionRecord.ExceptionCause.cancelWorkflow);
	}
	
	@Override
	protected void executeAction() throws MESException
	{
		cancelRtUnitProcedure(this.rtUnitProcedure, false);
	}
}
