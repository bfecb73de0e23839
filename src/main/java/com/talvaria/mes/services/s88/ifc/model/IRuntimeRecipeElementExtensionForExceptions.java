/*
 * Describes a holder that pairs one runtime recipe element, seen as an IS88ExceptionRecordContext,
 * with the exception records, the completion signature and the signed actions belonging to it. A
 * list can be replaced whole through its setter or grown one item at a time through its add
 * method.
 */
package com.talvaria.mes.services.s88.ifc.model;

import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;

import java.util.List;

public interface IRuntimeRecipeElementExtensionForExceptions {


	IS88ExceptionRecordContext getRtRecipeElement();

	void setRtRecipeElement(IS88ExceptionRecordContext rtRecipeElement);

	List<ExceptionRecordFastBeanModel> getExceptionRecords();

	void setExceptionRecords(List<ExceptionRecordFastBeanModel> exceptionRecords);

	/**
	 * Appends to the current list. How a list that was never set is handled depends on the
	 * implementation.
	 */
	void addExceptionRecord(ExceptionRecordFastBeanModel exceptionRecord);

	IESignatureFastBeanModel getCompletionSignature();

	void setCompletionSignature(IESignatureFastBeanModel completionSignature);

	List<SignedActionFastBeanModel> getSignedActions();

	void setSignedActions(List<SignedActionFastBeanModel> signedActions);
	
	void addSignedAction(SignedActionFastBeanModel signedAction);

}
