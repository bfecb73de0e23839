/*
 * Base class for order-step validation checks. A subclass runs execute on an order step and
 * records findings through addFinding or addError into this instance's list, and the query methods
 * then read that list. Each finding carries two severities, one for finish and one for cancel. The
 * cancel severity copies the finish severity only when the subclass reports itself relevant for
 * cancel; otherwise it is set to 1. The list only grows, so calling execute twice on one instance
 * keeps the findings from both runs.
 */
package com.talvaria.mes.services.wip.impl.orderstepvalidation;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.wip.ifc.IOrderExecutionValidationCheck;
import com.talvaria.mes.services.wip.ifc.IOrderExecutionValidationFinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class AbstractOrderExecutionValidationCheck implements
		IOrderExecutionValidationCheck {
	protected static final String MESSAGE_PACK = "srv_wip.orderstepvalidation";

	private static final String MSG_ID_TYPE_PREFIX = "CheckType_";

	/**
	 * Owned by this instance and filled only through addFinding; nothing here removes entries.
	 */
	private List<IOrderExecutionValidationFinding> findings = new ArrayList<>();

	public String getLocalizedType() {
		// The message id is the prefix plus the subclass type, so type "Consumption" looks up
		// "CheckType_Consumption" in the message pack.
		return I18nMessageUtility.getLocalizedMessage(MESSAGE_PACK, MSG_ID_TYPE_PREFIX + getType());
	}

	@Override
	public boolean hasFindings() {
		return !findings.isEmpty();
	}

	public List<IOrderExecutionValidationFinding> getFindings() {
		return Collections.unmodifiableList(findings);
	}

	@Override
	public boolean hasFindingsWithSeverity(IOrderExecutionValidationFinding.ActionKind actionKind, int severity) {
		for (IOrderExecutionValidationFinding finding : findings) {
			// The threshold is inclusive, so a query for severity 2 matches findings of severity 2
			// and 3.
			if (finding.getSeverity(actionKind) >= severity) {
				return true;
			}
		}
		return false;
	}

	@Override
	public List<IOrderExecutionValidationFinding> getFindingsWithSeverity(IOrderExecutionValidationFinding.ActionKind actionKind,
																		  int severity)
	{
		List<IOrderExecutionValidationFinding> filteredFindings = new ArrayList<>();
		for (IOrderExecutionValidationFinding finding : findings) {
			if (finding.getSeverity(actionKind) >= severity) {
				filteredFindings.add(finding);
			}
		}
		return Collections.unmodifiableList(filteredFindings);
	}

	/**
	 * Whether errors found by this instance are relevant for canceling an order step.
	 *
	 * @return true if the findings keep their severity for cancel
	 */
	protected abstract boolean isRelevantForCancel();

	protected void addFinding(int severityForFinish, String localizedMsg) {
		// With isRelevantForCancel false, an error with finish severity 3 is stored with cancel
		// severity 1. It then stays below the thresholds of 2 and 3 that
		// OrderExecutionValidationResult uses for cancel, so it never blocks a cancel.
		int severityForCancel = isRelevantForCancel()
				? severityForFinish
				: 1;

		IOrderExecutionValidationFinding finding = new OrderExecutionValidationFinding(severityForFinish, severityForCancel, localizedMsg);
		this.findings.add(finding);
	}

	protected void addError(String localizedErrorMsg) {
		// Severity 3 is the level that OrderExecutionValidationResult.isFinishPossible and
		// isCancelPossible test for.
		addFinding(3, localizedErrorMsg);
	}
}
