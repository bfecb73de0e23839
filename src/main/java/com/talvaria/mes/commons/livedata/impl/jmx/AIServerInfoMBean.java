/*
 * Publishes the collector's statistics as a JMX standard MBean whose attributes are the getters of
 * IAIServerInfoMBean. Each getter reads AIServerInfoCollector.INSTANCE, except the server name,
 * which comes from ServerInfoMXBean.INSTANCE plus an optional logical name set on this bean. The
 * attribute descriptions that JMX clients see come from a static table keyed by attribute name,
 * with StandardMBean's default text as fallback.
 */
package com.talvaria.mes.commons.livedata.impl.jmx;

import com.talvaria.mes.commons.base.ifc.jmx.ServerInfoMXBean;

import java.util.HashMap;
import java.util.Map;

import javax.management.MBeanAttributeInfo;
import javax.management.StandardMBean;

public class AIServerInfoMBean
        extends StandardMBean
        implements IAIServerInfoMBean {

    /**
     * Keys must match the attribute names JMX derives from the interface getters by dropping the
     * get prefix, so getProcessMemory becomes ProcessMemory; a key that does not match falls back
     * to the default description.
     */
    private static Map<String, String> nameToDescriptionMap = new HashMap<>();

    static {
        nameToDescriptionMap.put("ActiveMonitoringOperations", "Number of active monitoring operations");
        nameToDescriptionMap.put("ProcessMemory", "Used process memory of the server [KByte]");
        nameToDescriptionMap.put("ProcessID", "Process ID of the server");
        nameToDescriptionMap.put("ServerName", "Name of the server");
        nameToDescriptionMap.put("AverageReadOperationsDuration", "Average duration for read operations [milliseconds]");
        nameToDescriptionMap.put("AverageWriteOperationsDuration", "Average duration for write operations [milliseconds]");
        nameToDescriptionMap.put("ReadOperationsPerMinute", "Number of read operations per minute [1/minute]");
        nameToDescriptionMap.put("WriteOperationsPerMinute", "Number of write operations per minute [1/minute]");
        nameToDescriptionMap.put("ReadOperationsSinceServerStart", "Number of read operations since last server start");
        nameToDescriptionMap.put("WriteOperationsSinceServerStart", "Number of write operations since last server start");
    }

    private String logicalServerName;

    public AIServerInfoMBean() {
        // Passing false registers the interface under standard MBean rules rather than MXBean
        // rules.
        super(IAIServerInfoMBean.class, false);
    }

    @Override
    public String getServerName() {
        // With a logical name set, the result is '<event sheet name>:<logical name>'; while it is
        // null, the result is the event sheet name alone.
        return logicalServerName != null ? String.format("%s:%s", ServerInfoMXBean.INSTANCE.getEventSheetName(), logicalServerName)
                                         : ServerInfoMXBean.INSTANCE.getEventSheetName();
    }

    public void setLogicalServerName(String logicalServerName) {
        this.logicalServerName = logicalServerName;
    }

    @Override
    public String getProcessID() {
        // Exposed as a String, although the collector returns an int.
        return Integer.toString(AIServerInfoCollector.INSTANCE.getProcessID());
    }

    @Override
    public int getAverageReadOperationsDuration() {
        return AIServerInfoCollector.INSTANCE.getAverageReadOperationsDuration();
    }

    @Override
    public int getAverageWriteOperationsDuration() {
        return AIServerInfoCollector.INSTANCE.getAverageWriteOperationsDuration();
    }

    @Override
    public int getActiveMonitoringOperations() {
        return AIServerInfoCollector.INSTANCE.getMonitoredOperations();
    }

    @Override
    public long getWriteOperationsSinceServerStart() {
        return AIServerInfoCollector.INSTANCE.getWriteOperationsSinceStart();
    }

    @Override
    public long getReadOperationsSinceServerStart() {
        return AIServerInfoCollector.INSTANCE.getReadOperationsSinceStart();
    }

    @Override
    public int getReadOperationsPerMinute() {
        return AIServerInfoCollector.INSTANCE.getReadOperationsPerMinute();
    }

    @Override
    public int getWriteOperationsPerMinute() {
        return AIServerInfoCollector.INSTANCE.getWriteOperationsPerMinute();
    }

    @Override
    public int getProcessMemory() {
        return AIServerInfoCollector.INSTANCE.getProcessMemoryUsed();
    }

    @Override
    protected String getDescription(MBeanAttributeInfo info) {
        // StandardMBean calls this when it builds attribute info; names missing from the table
        // keep the inherited description.
        return nameToDescriptionMap.getOrDefault(info.getName(), super.getDescription(info));
    }

}
