package com.talvaria.mes.commons.base.ifc.jmx.transition;

import com.talvaria.mes.commons.base.ifc.jmx.JMXHelper;
import com.talvaria.mes.commons.base.ifc.jmx.ServerInfoMXBean;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.management.ObjectName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * An MBean holding transition server statistics.
 */
public enum TransitionStatJMXAgent {
    /**
     * Enum singleton. Its public methods synchronize on it, which guards the plain HashMap and the
     * isInitialized flag.
     */
    INSTANCE;

    private static final Log LOGGER = LogFactory.getLog(TransitionStatJMXAgent.class);
    private String serverNodeName;
    private static final String PROCESSING_TIMES_TYPE = "ProcessingTimes";
    private final Map<String, ObjectName> registeredObjectNames = new HashMap<String, ObjectName>();
    private boolean isInitialized = false;

    /**
     * Initializes this agent with the given server node name (if none is set yet) and the MES configuration.
     */
    private void initialize(String serverNodeName) {
        // A node name that is already set is kept, so only the first initialization chooses it.
        if (this.serverNodeName == null) {
            this.serverNodeName = serverNodeName;
        }
        // This must run before the first TimeInfo is created so that buffers get the configured
        // size.
        TransitionMethodTimeContainer.initFromMESConfiguration();
        isInitialized = true;
    }

    /**
     * Add an instance of the {@link TransitionStatWrapper} for the specified {@code methodName}.
     *
     * @param methodName
     *            the name of the method to register the MBean for.
     */
    public synchronized void registerMethod(String methodName) {
        if (!isInitialized) {
            // The event sheet name becomes the node name used in every object name built below.
            this.initialize(ServerInfoMXBean.INSTANCE.getEventSheetName());
        }
        // This runs before the MBean is registered. If registration fails, times are still
        // collected but not exposed, and the name is not added to registeredObjectNames.
        TransitionMethodTimeContainer.registerMethod(methodName);

        LOGGER.info(String.format("Registering MBean for method '%s'", methodName));
        try {
            ObjectName objectName = JMXHelper.buildInfoBeanObjectName(serverNodeName,
                    Collections.singletonList(PROCESSING_TIMES_TYPE), methodName);
            JMXHelper.registerMBean(TransitionStatWrapper.create(methodName), objectName);
            this.registeredObjectNames.put(methodName, objectName);
        } catch (Exception e) {
            LOGGER.error("An error occured while registering the MBean for method " + methodName + ": " + e, e);
        }
    }

    /**
     * De-register all registered {@link TransitionStatWrapper}s.
     */
    public synchronized void shutdown() {
        try {
            // An exception ends the loop. The map is still cleared below, so entries after the
            // failing one are not visited again.
            for (Map.Entry<String, ObjectName> entry : this.registeredObjectNames.entrySet()) {
                JMXHelper.unregisterMBean(entry.getValue());
                TransitionMethodTimeContainer.unregisterMethod(entry.getKey());
            }
        } catch (Exception e) {
            LOGGER.warn("Could not unregister all beans successfully.", e);
        }
        this.registeredObjectNames.clear();
        // isInitialized stays true, so later registrations reuse the node name and limit.
        LOGGER.info("Successfully unregistered all beans.");
    }
}
