package com.talvaria.mes.commons.base.ifc.utility;

/**
 * Sort orders.
 */
public enum SortOrder {
    /**
     * Lower values first.
     */
    ASCENDING,

    /**
     * Larger values first.
     */
    DESCENDING;
}
