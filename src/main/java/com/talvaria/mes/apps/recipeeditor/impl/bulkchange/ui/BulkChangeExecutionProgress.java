/*
 * Lifecycle states of a bulk change execution, plus a camel-case form of each constant's name
 * produced by StringUtilsEx.
 */
package com.talvaria.mes.apps.recipeeditor.impl.bulkchange.ui;

import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

enum BulkChangeExecutionProgress {
    NOT_STARTED,
    IN_PROGRESS,
    CANCEL_REQUESTED,
    FINISHED,
    CANCELED,
    ABORTED;

    public String nameCamelCase() {
        return StringUtilsEx.toCamelCase(name());
    }
}
