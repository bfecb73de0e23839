package com.talvaria.mes.services.wip.ifc;

import com.datasweep.compatibility.client.OrderStep;

import java.util.List;

/**
 * A single check run against one order step. hasFindings and getFindings report the outcome of
 * execute, so call execute before querying. Severity is one of the SEVERITY_ constants of
 * IOrderExecutionValidationFinding and is given per action kind. The same finding may therefore
 * count differently for FINISH than for CANCEL, which is why the severity queries take both
 * values.
 */
public interface IOrderExecutionValidationCheck {
    /**
     * Runs the check for the given {@link OrderStep}. The status of the check
     * can be retrieved by the methods {@link #hasFindings()} and
     * {@link #getFindings()}.
     *
     * @param orderStep
     *            the {@link OrderStep} to be checked.
     */
    void execute(OrderStep orderStep);

    /**
     * Returns the type of this check.
     *
     * @return the type of the check.
     */
    String getType();

    /**
     * Returns the localized name of the type of this check.
     *
     * @return the localized type name.
     */
    String getLocalizedType();

    /**
     * Returns, if the check has findings.
     *
     * @return <code>true</code> if the check has findings, <code>false</code>
     *         else.
     */
    boolean hasFindings();

    /**
     * Returns the findings of this check.
     *
     * @return the findings.
     */
    List<IOrderExecutionValidationFinding> getFindings();

    /**
     * Checks, if the check has at least one finding with the given severity and
     * the given action kind.
     *
     * @param actionKind
     *            the action kind
     * @param severity
     *            the severity
     * @return <code>true</code> if there is a finding with the given severity
     *         and the given action kind, <code>false</code> else.
     */
    boolean hasFindingsWithSeverity(IOrderExecutionValidationFinding.ActionKind actionKind, int severity);

    /**
     * Returns all findings of this check, which have the given severity and
     * the given action kind.
     *
     * @param actionKind
     *            the action kind
     * @param severity
     *            the severity
     * @return all findings of this check, which have the given severity and
     *         the given action kind.
     */
    List<IOrderExecutionValidationFinding> getFindingsWithSeverity(IOrderExecutionValidationFinding.ActionKind actionKind,
            int severity);

}
