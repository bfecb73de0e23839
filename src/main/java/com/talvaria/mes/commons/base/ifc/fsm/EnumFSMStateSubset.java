package com.talvaria.mes.commons.base.ifc.fsm;

/**
 * Selects which states to include, filtered by whether they are retired.
 */
public enum EnumFSMStateSubset {
    /**
     * All states
     */
    ALL,
    /**
     * Only retired states
     */
    ONLY_RETIRED,
    /**
     * Only states that are not retired
     */
    ONLY_NOT_RETIRED
}
