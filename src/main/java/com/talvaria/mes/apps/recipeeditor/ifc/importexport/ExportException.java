/*
 * Checked exception for a failed recipe structure export, built either with a message alone or
 * with the underlying cause kept as well.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.importexport;

import com.talvaria.mes.commons.base.ifc.services.SuppressExceptionLog;

/**
 * Thrown when exporting a recipe structure fails; details are written to the export log file.
 */
@SuppressExceptionLog
public class ExportException extends Exception {
    private static final long serialVersionUID = 1L;

    public ExportException(final String message) {
        super(message);
    }

    public ExportException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
