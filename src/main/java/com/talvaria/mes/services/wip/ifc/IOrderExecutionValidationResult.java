package com.talvaria.mes.services.wip.ifc;

import com.datasweep.compatibility.client.OrderStep;

import java.util.List;

/**
 * Aggregates all validation checks for one order step. Call execute first, since every query here
 * describes the checks of that run. Finish and cancel are judged separately, using the severities
 * the findings report for ActionKind FINISH and CANCEL, so one order step may be cancellable but
 * not finishable. hasExceptionsForFinishButNoErrors covers the middle case where finishing is
 * allowed although exceptions were found. getLocalizedExceptionsForFinish and
 * getLocalizedExceptionsForCancel are shortcuts for getLocalizedExceptions with the matching
 * action kind. The getChecksWithFindings overload taking a type narrows the result to checks of
 * that type.
 */
public interface IOrderExecutionValidationResult {
    /**
     * Executes all checks on the given order step.
     *
     * @param orderStep
     *            the order step to be checked.
     */
    public void execute(OrderStep orderStep);

    /**
     * Checks, if the order step could be finished.
     *
     * @return <code>true</code> if the order step could be finished,
     *         <code>false</code> else.
     */
    public boolean isFinishPossible();

    /**
     * Checks, if there are some exceptions, but the order step may be finished.
     *
     * @return <code>true</code> if the order step may be finished despite some
     *         exceptions, <code>false</code> otherwise.
     */
    public boolean hasExceptionsForFinishButNoErrors();

    /**
     * Checks, if the order step could be cancelled.
     *
     * @return <code>true</code> if the order step could be cancelled,
     *         <code>false</code> else.
     */
    public boolean isCancelPossible();

    /**
     * Checks, if at least one of all validation checks has at least one
     * finding.
     *
     * @return <code>true</code> if at least one of all validation checks has at
     *         least one finding, <code>false</code> else.
     */
    public boolean hasChecksWithFindings();

    /**
     * Returns all validation checks having at least one finding.
     *
     * @return all validation checks having at least one finding.
     */
    public List<IOrderExecutionValidationCheck> getChecksWithFindings();

    /**
     * Returns all types of validation checks having at least one finding.
     *
     * @return all types of validation checks having at least one finding.
     */
    public List<String> getTypesOfChecksWithFindings();

    /**
     * Returns all validation checks of the given type having at least one finding.
     *
     * @param type
     *            the type of the checks to be retrieved.
     * @return all validation checks of the given type having at least one finding.
     */
    public List<IOrderExecutionValidationCheck> getChecksWithFindings(String type);

    /**
     * Returns for all validation checks the localized exceptions for the given
     * action kind.
     *
     * @param actionKind
     *            the kind of action
     * @return for all validation checks the localized exceptions for the given
     *         action kind.
     */
    public List<String> getLocalizedExceptions(IOrderExecutionValidationFinding.ActionKind actionKind);

    /**
     * Returns for all validation checks the localized exceptions for the
     * {@link IOrderExecutionValidationFinding.ActionKind#FINISH} action kind.
     *
     * @return for all validation checks the localized exceptions for the
     *         {@link IOrderExecutionValidationFinding.ActionKind#FINISH} action kind.
     */
    public List<String> getLocalizedExceptionsForFinish();

    /**
     * Returns for all validation checks the localized exceptions for the
     * {@link IOrderExecutionValidationFinding.ActionKind#CANCEL} action kind.
     *
     * @return for all validation checks the localized exceptions for the
     *         {@link IOrderExecutionValidationFinding.ActionKind#CANCEL} action kind.
     */
    public List<String> getLocalizedExceptionsForCancel();


}
