/*
 * Thin facade that forwards display, close, paging and query calls to the single ExecutionView
 * instance, and tells which runtime entity the displayed view belongs to.
 */
package com.talvaria.mes.apps.ebr.impl.execution;

import com.talvaria.mes.apps.ebr.ifc.operation.IPECRtOperationController;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;

public class ExecutionViewController {

	private final ExecutionView executionView =  ExecutionView.getInstance();

	public void displayExecutionView(final IPECRtOperationController theRtOperationController) {
		executionView.displayExecutionView(theRtOperationController);
	}

	public IPECRtOperationController getRtOperationController() {
		return executionView.getRtOperationController();
	}

	public void closeExecutionView() {
		executionView.closeExecutionView();
	}

	public boolean isExecutionViewDisplayed() {
		return executionView.isFormDisplayed();
	}

	public void pageDown() {
		executionView.pageDown();
	}
	
	public void pageUp() {
		executionView.pageUp();
	}

	/**
	 * False while the view is hidden; a unit procedure matches when it is the parent of the
	 * displayed operation, an operation when it equals it, and any other entity type gives false.
	 */
	public boolean isExecutionViewDisplayedFor(IRuntimeEntity runtimeEntity) {
		boolean result = false;

		if (isExecutionViewDisplayed()) {
			IMESRtOperation rtOperation = getRtOperationController().getRtOperation();
			if (runtimeEntity instanceof IMESRtUnitProcedure) {
				IMESRtUnitProcedure rtUnitProcedure = (IMESRtUnitProcedure) runtimeEntity;
				result = rtOperation.getParent().equals(rtUnitProcedure);
			} else if (runtimeEntity instanceof IMESRtOperation) {
				IMESRtOperation otherRtOperation = (IMESRtOperation) runtimeEntity;
				result = rtOperation.equals(otherRtOperation);
			} 
		}
		
		return result;
	}
	
	public IMESRtOperation getS88ContextObject() {
		
		// Null while the view is not displayed, so callers get no context object from a closed
		// view.
		return isExecutionViewDisplayed() ? getRtOperationController().getRtOperation() : null;
	}
	
}
