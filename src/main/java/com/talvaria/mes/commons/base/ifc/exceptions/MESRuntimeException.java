package com.talvaria.mes.commons.base.ifc.exceptions;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.util.Objects;

/**
 * Wrapper for all runtime exceptions.
 * 
 */
public class MESRuntimeException extends RuntimeException {

    // =================== CONSTANTS ===================================

    private static final long serialVersionUID = 1L;

    // =================== CONSTRUCTION ================================

    /**
     * see {@link RuntimeException#RuntimeException()}.
     */
    public MESRuntimeException() {
        super();

    }


    /**
     * see {@link RuntimeException#RuntimeException(String)}.
     */
    public MESRuntimeException(String message) {
        super(message);
    }


    /**
     * Creates an exception with a message that documents the given nestedException. If nestedException is a datasweep exception the
     * message will be build from the underlying exception details.
     * 
     * see {@link RuntimeException#RuntimeException(Throwable)}.
     */
    public MESRuntimeException(Throwable nestedException) {
        // A null nested exception yields an empty message.
        super(buildMessage(null, nestedException), nestedException);
    }

    /**
     * Creates an exception with a message that documents the given nestedException. If nestedException is a datasweep exception the
     * message will get enriched with details from the underlying exception.
     * 
     * see {@link RuntimeException#RuntimeException(String, Throwable)}.
     */
    public MESRuntimeException(String message, Throwable nestedException) {
        super(buildMessage(message, nestedException), nestedException);
    }


    // =================== HELPERS =====================================

    /**
     * Builds the exception message; datasweep exceptions contribute their details.
     */
    public static String buildMessage(String message, Throwable exception) {
        if (exception instanceof DatasweepException) {
            // The cast selects the DatasweepException overload; without it this method would call
            // itself.
            return buildMessage(message, (DatasweepException) exception);
        } else if (message == null) {
            // Without a message, the exception's toString is used.
            return Objects.toString(exception, "");
        } else {
            return message;
        }
    }

    /**
     * Builds the exception message enriched with the details of the datasweep exception.
     */
    public static String buildMessage(String message, DatasweepException exception) {
        if (message == null) {
            // Without a message, only the datasweep message is used, and it may be null.
            return exception.getMessage();
        } else {
            // Example: message "Save failed" with details D gives "Save failed", a line break,
            // then "Underlying exception details: D".
            return message + StringConstants.LINE_BREAK + "Underlying exception details: "
                    + exception.getMessage();
        }
    }

}
