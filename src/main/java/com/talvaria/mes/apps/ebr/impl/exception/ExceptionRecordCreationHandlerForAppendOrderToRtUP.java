/*
 * Appends a list of process orders to a runtime unit procedure as the action behind an exception
 * record whose cause is appendOrders. Orders are appended one at a time, in list order, through
 * the order append service.
 */
package com.talvaria.mes.apps.ebr.impl.exception;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IExceptionRecordRequestor;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.IS88OrderAppendService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

import java.util.List;

public class ExceptionRecordCreationHandlerForAppendOrderToRtUP extends ExceptionRecordCreationHandlerForRtUnitProcedure {

	private static final IS88OrderAppendService ORDER_APPEND_SERVICE = ServiceFactory
			.getService(IS88OrderAppendService.class);
	private final List<ProcessOrderItem> orders;
	
	public ExceptionRecordCreationHandlerForAppendOrderToRtUP(IExceptionRecordRequestor aExceptionRequestor,
			IMESRtUnitProcedure theRtUnitProcedure, List<ProcessOrderItem> theOrders) {
		
		super(theRtUnitProcedure, aExceptionRequestor);
		this.orders = theOrders;
	}

	@Override
	protected void setExceptionCause(IMESExceptionRecord exceptionRecord) {
		exceptionRecord.setExceptionCause(IMESExceptionRecord.ExceptionCause.appendOrders);
	}

	@Override
	protected void executeAction() throws MESException {
		try {
			// An empty list appends nothing. A failing order ends the loop, so later orders are
			// not appended; the error goes to a dialog and is not rethrown, so executeAction
			// returns normally.
			for (ProcessOrderItem order : this.orders)
				ORDER_APPEND_SERVICE.appendOrderToRtUnitProcedure(order, this.rtUnitProcedure);
		} 
		catch (MESRuntimeException | MESException e) {
			ExceptionRecordCreationHelper.handleExceptionWithDialog(e);
		}
	}
	
}
