/*
 * Keeps one exception form and remembers what it was last opened for: a requestor, a unit
 * procedure or an operation. Each displayExceptionView overload stores its argument, clears some
 * of the other fields and passes the object to the form. Navigation, display checks and button
 * state go straight through to the form. The stored requestor or unit procedure then answers
 * getS88ContextObject and isDependentOn, so callers can tell which context the open form belongs
 * to.
 */
package com.talvaria.mes.apps.ebr.impl.exception;

import com.talvaria.mes.apps.ebr.ifc.cockpit.IExceptionRecordRequestor;
import com.talvaria.mes.apps.ebr.ifc.exception.ICockpitExceptionViewController;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;

import java.util.Objects;

public class CockpitExceptionViewController implements ICockpitExceptionViewController {

	private final CockpitExceptionView cockpitExceptionView = new CockpitExceptionView();
	private IExceptionRecordRequestor exceptionRequestor;
	private IMESRtUnitProcedure rtUnitProcedure;
	private IMESRtOperation rtOperation;

	@Override
	public void displayExceptionView(final IExceptionRecordRequestor theExceptionRequestor) {
		this.exceptionRequestor = theExceptionRequestor;
		this.rtUnitProcedure = null;
		this.cockpitExceptionView.displayExceptionView(theExceptionRequestor);
		// Only the requestor overload asks the form for an exception record right after showing
		// it.
		this.cockpitExceptionView.requireExceptionRecord();
	}

	@Override
	public void displayExceptionView(final IMESRtUnitProcedure theRtUnitProcedure) {
		this.exceptionRequestor = null;
		this.rtUnitProcedure = theRtUnitProcedure;
		this.cockpitExceptionView.displayExceptionView(this.rtUnitProcedure);
	}
	
	@Override
	public void displayExceptionView(final IMESRtOperation theOperation) { 
		this.exceptionRequestor = null;
		this.rtUnitProcedure = null;
		this.rtOperation = theOperation;
		this.cockpitExceptionView.displayExceptionView(this.rtOperation);
	}

	@Override
	public boolean isCockpitExceptionViewDisplayed() {
		return this.cockpitExceptionView.isFormDisplayed();
	}

	@Override
	public boolean closeExceptionView(boolean force) {
		// A refused close keeps the requestor, so isDependentOn and getS88ContextObject still
		// answer for the open form; the unit procedure and operation fields are left untouched
		// either way.
		boolean closed = this.cockpitExceptionView.closeExceptionView(force);
		if (closed) {
			this.exceptionRequestor = null;
		}
		return closed;
	}

	@Override
	public boolean isExceptionViewDisplayed() {
		return this.cockpitExceptionView.isFormDisplayed();
	}

	@Override
	public void pageDown() {
		this.cockpitExceptionView.pageDown();
	}

	@Override
	public void pageUp() {
		this.cockpitExceptionView.pageUp();
	}
	
	public IS88ExceptionRecordContext getS88ContextObject()
	{
		// A set requestor always wins; otherwise the unit procedure is returned, which is null
		// after the operation overload or before any display.
		return (this.exceptionRequestor != null)?this.exceptionRequestor.getExceptionRecordContext() : this.rtUnitProcedure;
	}
	
	@Override
	public boolean isDependentOn(IRuntimeEntity runtimeEntity) {
		if(this.exceptionRequestor != null)
			return this.exceptionRequestor.isDependentOn(runtimeEntity);
		
		// Without a requestor only a unit procedure can match, by equals against the stored one;
		// every other entity gives false.
		if((this.rtUnitProcedure != null) && (runtimeEntity instanceof IMESRtUnitProcedure))
			return Objects.equals(rtUnitProcedure, runtimeEntity);
		
		return false;
	}

	@Override
	public void updateSavedToggleBtnState(boolean isExecutionExcptAdded) {
		this.cockpitExceptionView.updateSavedToggleBtnState(isExecutionExcptAdded);
		
	}
}
