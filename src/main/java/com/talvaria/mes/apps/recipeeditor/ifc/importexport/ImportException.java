/*
 * Signals a failed import and carries a Reason, so callers can tell an already existing object or
 * an invalid signature apart from other failures.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.importexport;

import com.talvaria.mes.commons.base.ifc.services.SuppressExceptionLog;

@SuppressExceptionLog
public class ImportException extends Exception {
    private static final long serialVersionUID = 1L;

    public static enum Reason {
        OBJECT_ALREADY_EXISTS,
        SIGNATURE_INVALID,
        OTHER
    }

    /**
     * Set by every constructor: those without a Reason argument use OTHER, while the
     * message-and-reason form stores whatever is passed, null included.
     */
    private final Reason reason;

    public ImportException(final String message) {
        this(message, Reason.OTHER);
    }

    public ImportException(final String message, final Reason reason) {
        super(message);
        this.reason = reason;
    }

    public ImportException(final Throwable cause) {
        super(cause);
        this.reason = Reason.OTHER;
    }

    public ImportException(final String message, final Throwable cause) {
        super(message, cause);
        this.reason = Reason.OTHER;
    }

    public Reason getReason() {
        return this.reason;
    }
}
