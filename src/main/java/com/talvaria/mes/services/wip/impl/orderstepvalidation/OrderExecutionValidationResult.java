package com.talvaria.mes.services.wip.impl.orderstepvalidation;

import com.datasweep.compatibility.client.OrderStep;
import com.talvaria.mes.services.wip.ifc.IOrderExecutionValidationCheck;
import com.talvaria.mes.services.wip.ifc.IOrderExecutionValidationFinding;
import com.talvaria.mes.services.wip.ifc.IOrderExecutionValidationResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of checking the executability of an order step.
 */
public class OrderExecutionValidationResult implements IOrderExecutionValidationResult {
	/**
	 * Checks run and report in insertion order. The same check may be added more than once.
	 */
	private List<IOrderExecutionValidationCheck> checks = new ArrayList<>();

	/**
	 * Add a check to this result.
	 * @param check other check, must not be null
	 */
	public void addCheck(IOrderExecutionValidationCheck check) {
		if (check == null) {
			throw new IllegalArgumentException("check must not be null");
		}
		checks.add(check);
	}

	/**
	 * Executes all checks held by this object.
	 * @param orderStep The order step that is being finished. Must not be null.
	 */
	public void execute(OrderStep orderStep) {
		if (orderStep == null) {
			throw new IllegalArgumentException("orderStep must not be null");
		}
		// Results are not reset. Checks built on the abstract base keep earlier findings, so a
		// second execute duplicates them.
		for (IOrderExecutionValidationCheck check : checks) {
			check.execute(orderStep);
		}
	}

	/**
	 * True as soon as any check holds a finding at or above the severity for this action.
	 */
	private boolean hasFindingsWithSeverity(IOrderExecutionValidationFinding.ActionKind actionKind, int severity) {
		for (IOrderExecutionValidationCheck check : checks) {
			if (check.hasFindingsWithSeverity(actionKind, severity)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return Whether no check has found an error (severity 3) for finishing the order step.
	 */
	public boolean isFinishPossible() {
		return !hasFindingsWithSeverity(IOrderExecutionValidationFinding.ActionKind.FINISH, 3);
	}

	/**
	 * Because the severity test is at-or-above, the first call also matches errors. The second
	 * call excludes them. Findings {2} give true; findings {2, 3} give false.
	 */
	public boolean hasExceptionsForFinishButNoErrors() {
		return hasFindingsWithSeverity(IOrderExecutionValidationFinding.ActionKind.FINISH, 2)
			&& !hasFindingsWithSeverity(IOrderExecutionValidationFinding.ActionKind.FINISH, 3);
	}

	/**
	 * Only checks relevant for cancel can produce cancel severity 3. All others map their findings
	 * to 1.
	 */
	public boolean isCancelPossible() {
		return !hasFindingsWithSeverity(IOrderExecutionValidationFinding.ActionKind.CANCEL, 3);
	}

	public boolean hasChecksWithFindings() {
		for (IOrderExecutionValidationCheck check : checks) {
			if (check.hasFindings()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A new list is built on each call, in check order.
	 */
	public List<IOrderExecutionValidationCheck> getChecksWithFindings() {
		List<IOrderExecutionValidationCheck> checksWithFindings = new ArrayList<>();
		for (IOrderExecutionValidationCheck check : checks) {
			if (check.hasFindings()) {
				checksWithFindings.add(check);
			}
		}
		return checksWithFindings;
	}

	public List<String> getTypesOfChecksWithFindings() {
		List<String> result = new ArrayList<>();
		for (IOrderExecutionValidationCheck check : checks) {
			String type = check.getType();
			// Each type is listed once, at its first check with findings. This matters because
			// several checks share "Identification".
			if (check.hasFindings() && !result.contains(type)) {
				result.add(type);
			}
		}
		return result;
	}

	public List<IOrderExecutionValidationCheck> getChecksWithFindings(String type) {
		List<IOrderExecutionValidationCheck> checksWithFindings = new ArrayList<>();
		for (IOrderExecutionValidationCheck check : checks) {
			if (check.hasFindings() && check.getType().equals(type)) {
				checksWithFindings.add(check);
			}
		}

		return checksWithFindings;
	}

	/**
	 * Gets the messages of all checks with findings of exception severity or higher
	 * @param actionKind kind of action.
	 * @return list of localized messages. Never null.
	 */
	public List<String> getLocalizedExceptions(IOrderExecutionValidationFinding.ActionKind actionKind) {
		List<String> exceptions = new ArrayList<>();
		for (IOrderExecutionValidationCheck check : checks) {
			// Threshold 2 includes errors, so both exceptions and errors are collected, grouped by
			// check in check order.
			if (check.hasFindingsWithSeverity(actionKind, 2)) {
				List<IOrderExecutionValidationFinding> exceptionFindings =
					(List<IOrderExecutionValidationFinding>) (List) check.getFindingsWithSeverity(actionKind, 2);
				for (IOrderExecutionValidationFinding finding : exceptionFindings) {
					exceptions.add(finding.getLocalizedMessage());
				}
			}
		}

		return exceptions;
	}

	public List<String> getLocalizedExceptionsForFinish() {
		return getLocalizedExceptions(IOrderExecutionValidationFinding.ActionKind.FINISH);
	}

	public List<String> getLocalizedExceptionsForCancel() {
		return getLocalizedExceptions(IOrderExecutionValidationFinding.ActionKind.CANCEL);
	}

}
