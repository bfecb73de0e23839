/*
 * Base for validators of assigned objects that records once, at construction, whether an
 * assignment is in progress and exposes that fixed flag to subclasses.
 */
package com.talvaria.mes.apps.masterdata.impl.data;

public abstract class AbstractAssignedObjectsValidator extends AbstractObjectValidator {

	private final boolean assignmentInProgress;

	public AbstractAssignedObjectsValidator(boolean assignmentInProgress) {
		this.assignmentInProgress = assignmentInProgress;
	}

	protected boolean isAssignmentInProgress() {
		return assignmentInProgress;
	}
}
