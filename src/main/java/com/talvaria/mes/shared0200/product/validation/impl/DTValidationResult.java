package com.talvaria.mes.shared0200.product.validation.impl;

/**
 * Result of a design time validation.
 */
public class DTValidationResult {

    /**
     * A message to display.
     */
    private String message;

    /**
     * The severity of the result
     */
    private Severity severity;

    /**
     * @return the message
     */
    public String getMessage() {
        return message;
    }

    /**
     * @return the severity
     */
    public Severity getSeverity() {
        return severity;
    }

    /**
     * @param aMessage the message
     * @param aSeverity the severity
     */
    public DTValidationResult(final String aMessage, final Severity aSeverity) {
        // Both fields are fixed here. There are no setters, so an instance never changes after
        // construction.
        this.message = aMessage;
        this.severity = aSeverity;
    }

    /**
     * Severity status
     */
    public enum Severity {

        /**
         * INFO
         */
        INFO,

        /**
         * WARNING
         */
        WARNING,

        /**
         * ERROR
         */
        ERROR
    }

}
