/*
 * Declares the read-only JMX attributes for a server: its name, process ID and memory, plus
 * statistics on read, write and monitoring operations.
 */
package com.talvaria.mes.commons.livedata.impl.jmx;

public interface IAIServerInfoMBean {

    String getServerName();

    int getAverageReadOperationsDuration();

    int getAverageWriteOperationsDuration();

    int getActiveMonitoringOperations();

    long getReadOperationsSinceServerStart();

    long getWriteOperationsSinceServerStart();

    int getReadOperationsPerMinute();

    int getWriteOperationsPerMinute();

    int getProcessMemory();

    String getProcessID();

}
