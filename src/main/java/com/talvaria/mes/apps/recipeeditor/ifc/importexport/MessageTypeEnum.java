/*
 * Message types a structured message carries, from FATAL down to INFO.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.importexport;

public enum MessageTypeEnum {

    FATAL,
    ERROR,
    WARNING,
    INFO
}
