package com.talvaria.mes.apps.ebr.ifc.oes.jmx;

/**
 * A basic interface to expose information about a running operation.
 *
 */
public interface OESRtOperationWrapperMXBean {
    /**
     * @return the name of the order.
     */
    String getOrder();

    /**
     * @return the name of the runtime operation.
     */
    String getOperation();

    /**
     * @return the state of the runtime operation.
     */
    String getState();

    /**
     * @return the key of rt operation.
     */
    String getKey();

    /**
     * @return Return instance count of this rt op.
     */
    String getInstanceCount();

    /**
     * @return the date and time when the Object was created.
     */
    String getCreationTime();

    /**
     * @return the name of the currently running activity set.
     */
    String getRuntimeActivitySet();
    
    /**
    *
    * @return the key of the currently running activity set.
    */
    String getRuntimeActivitySetKey();
}
