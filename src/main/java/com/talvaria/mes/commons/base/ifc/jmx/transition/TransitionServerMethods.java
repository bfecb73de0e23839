/*
 * Fixes the set of transition server methods to be monitored, and pairs each constant with the
 * method name string that getMethodName returns.
 */
package com.talvaria.mes.commons.base.ifc.jmx.transition;

/**
 * Enumeration of methods of the transition server to be monitored.
 */
public enum TransitionServerMethods {
    UPDATE_BATCH_STATUS("triggerBatchStatusUpdate"), UPDATE_RECIPE_VERSION_STATUS("triggerVersionStatusUpdate"), DELETE_EXPANDED_REPRESENTATIONS(
            "deleteObsoleteExpandedRepresentations"), DELETE_DETACHED_CONTROL_RECIPES("deleteDetachedControlRecipeStructures"),
    UPDATE_ORDER_STATUS("updateOrderStatus"), UPDATE_EXPIRED_ENTITIES("enforceTransitionForTimedOutExpiryDateOnEntities"),
    EXECUTE_BULK_CHANGE_REQUEST("executeBulkChange"), DELETE_OBSOLETE_USER_NOTIFICATIONS("deleteObsoleteUserNotifications");

    /**
     * Holds the name string given to each constant, which differs from the constant's own name();
     * for example, UPDATE_ORDER_STATUS holds updateOrderStatus.
     */
    private final String methodName;

    private TransitionServerMethods(String method) {
        this.methodName = method;
    }

    public String getMethodName() {
        return this.methodName;
    }
}
