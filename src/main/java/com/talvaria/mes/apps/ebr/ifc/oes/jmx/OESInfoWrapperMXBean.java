package com.talvaria.mes.apps.ebr.ifc.oes.jmx;

/**
 * MBean that exposes information about oes.
 *
 */
public interface OESInfoWrapperMXBean {

    /**
     * @return the name of the pharma suite station.
     */
    String getStation();

    /**
     * @return the size of the thread pool of the oes.
     */
    int getThreadPoolSize();

    /**
     * @return the number of currently running operations in the oes.
     */
    int getNumberOfRunningOperations();
}
