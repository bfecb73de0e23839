/*
 * Holds the exception data attached to one runtime recipe element: the wrapped element context, a
 * list of exception records, a completion signature and a list of signed actions. Both lists start
 * null and are created on the first add call. The getters turn a null list into an empty one and
 * otherwise return a read-only view of the stored list, so later adds show through a view already
 * handed out. The setters store the given list itself rather than a copy, so adds after a set
 * append to the caller's list.
 */
package com.talvaria.mes.services.s88.ifc.model;

import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class AbstractRuntimeRecipeElementExtensionForExceptions implements IRuntimeRecipeElementExtensionForExceptions {

	private IS88ExceptionRecordContext wrappedRuntimeRecipeElement;
	private List<ExceptionRecordFastBeanModel> exceptionRecords;
	private IESignatureFastBeanModel completionSignature;
	private List<SignedActionFastBeanModel> signedActions;

	@Override
	public IS88ExceptionRecordContext getRtRecipeElement() {
		return wrappedRuntimeRecipeElement;
	}

	@Override
	public void setRtRecipeElement(IS88ExceptionRecordContext rtRecipeElement) {
		this.wrappedRuntimeRecipeElement = rtRecipeElement;
  }

	@Override
	public List<ExceptionRecordFastBeanModel> getExceptionRecords() {
		if (exceptionRecords == null) {
			return Collections.emptyList();
		}
		return Collections.unmodifiableList(exceptionRecords);
	}

	@Override
	public void setExceptionRecords(List<ExceptionRecordFastBeanModel> exceptionRecords) {
		this.exceptionRecords = exceptionRecords;
  }

	@Override
	public void addExceptionRecord(ExceptionRecordFastBeanModel exceptionRecord) {
		// A list that was never set, or was set to null, is replaced here by a new ArrayList.
		// Duplicates are kept, and the same lazy creation happens for signed actions.
		if (this.exceptionRecords == null) {
			this.exceptionRecords = new ArrayList<ExceptionRecordFastBeanModel>();
		}
		this.exceptionRecords.add(exceptionRecord);
  }

	@Override
	public IESignatureFastBeanModel getCompletionSignature() {
		return completionSignature;
	}

	@Override
	public void setCompletionSignature(IESignatureFastBeanModel completionSignature) {
		this.completionSignature = completionSignature;
  }

	@Override
	public List<SignedActionFastBeanModel> getSignedActions() {
    if (signedActions == null) {
			return Collections.emptyList();
    }
    return Collections.unmodifiableList(this.signedActions);
	}

	@Override
	public void setSignedActions(List<SignedActionFastBeanModel> actions) {
    this.signedActions = actions;
	}

	@Override
	public void addSignedAction(SignedActionFastBeanModel signedAction) {
    if (this.signedActions == null) {
      this.signedActions = new ArrayList<SignedActionFastBeanModel>();
    }
    this.signedActions.add(signedAction);
	}

}
