package com.talvaria.mes.services.wip.ifc;

/**
 * A finding (some kind of exception) found on execution / cancel of an order
 * step.
 *
 */
public interface IOrderExecutionValidationFinding {
    /**
     * Kind of actions, which may be carried out on a order step.
     *
     */
    public enum ActionKind {
        /**
         * Finish
         */
        FINISH,
        /**
         * Cancel
         */
        CANCEL
    };

    /**
     * No severity.
     */
    public final int SEVERITY_NONE = 0;
    /**
     * Warning.
     */
    public final int SEVERITY_WARNING = 1;
    /**
     * Exception.
     */
    public final int SEVERITY_EXCEPTION = 2;
    /**
     * Error.
     */
    public final int SEVERITY_ERROR = 3;

    /**
     * Returns the severity of this finding for the given actionKind.
     *
     * @param actionKind
     *            the kind of action
     * @return the severity of this finding for the given actionKind.
     */
    public int getSeverity(ActionKind actionKind);

    /**
     * Returns the localized message of this finding.
     *
     * @return the localized message.
     */
    public String getLocalizedMessage();
}
