/*
 * Checked exception that carries only a message, for an invalid export or import configuration;
 * the class is marked with SuppressExceptionLog.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.importexport;

import com.talvaria.mes.commons.base.ifc.services.SuppressExceptionLog;

/**
 * Thrown when the export/import configuration (export, import or log file) is invalid; the
 * message says what is wrong.
 */
@SuppressExceptionLog
public class ConfigurationException extends Exception {
    private static final long serialVersionUID = 1L;

    public ConfigurationException(final String message) {
        super(message);
    }
}
