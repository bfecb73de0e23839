/*
 * Registers and unregisters one JMX bean per runtime operation, each an OESRtOperationWrapper
 * named under the event sheet's RunningOperations group. The concurrent map links each operation
 * to the ObjectName it was registered under: registerRtOperationBean adds an entry only after
 * registration succeeds, unregisterRtOperationBean removes it, and shutdown unregisters every name
 * still held. Failures are logged rather than thrown.
 */
package com.talvaria.mes.apps.ebr.ifc.oes.jmx;

import com.talvaria.mes.commons.base.ifc.jmx.JMXHelper;
import com.talvaria.mes.commons.base.ifc.jmx.ServerInfoMXBean;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;

import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;

import javax.management.ObjectName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Singleton JMXAgent for the runtime operations of the Operation Execution Server.<br>
 *
 */
public enum OESRtOperationJMXAgent {
    INSTANCE;

    private static final Log LOGGER = LogFactory.getLog(OESRtOperationJMXAgent.class);

    private static final String MSG_RT_OP_GROUP = "RunningOperations";

    /**
     * Keyed by the operation object itself, so unregistering needs the same operation that was
     * registered; registering an equal key again overwrites the stored name.
     */
    private final ConcurrentHashMap<IMESRtOperation, ObjectName> rtOperationBeanObjectNames =
        new ConcurrentHashMap<IMESRtOperation, ObjectName>();

    /**
     * Unregister all MBeans registered for runtime operations.
     */
    public synchronized void shutdown() {

        try {
            // A single try covers the loop, so the first exception stops it; the map entries stay
            // in place either way.
            for (final ObjectName name : rtOperationBeanObjectNames.values()) {
                JMXHelper.unregisterMBean(name);
            }
        } catch (final Exception e) {
            LOGGER.warn("Could not unregister all beans successfully.", e);
        }

        LOGGER.info("Successfully unregistered all beans.");
    }

    /**
     * Register a mbean that provides live information about the {@link IMESRtOperation}.
     *
     * @param rtOperation the runtime operation for which an mbean should be registered.
     */
    public void registerRtOperationBean(final IMESRtOperation rtOperation) {
        LOGGER.info(String.format("Trying to register MBean for runtime operation %s", rtOperation));
        try {
            final OESRtOperationWrapper wrapper = new OESRtOperationWrapper(rtOperation);

            final String operationIdentifier = OESRtOperationWrapper.buildIdentifier(rtOperation);

            // For example, order step OS1 and operation Op*2 give the identifier "OS1/Op*2", which
            // buildIdentifier quotes because of the wildcard before it is passed here.
            final ObjectName name = JMXHelper.buildInfoBeanObjectName
                (ServerInfoMXBean.INSTANCE.getEventSheetName(), Collections.singletonList(MSG_RT_OP_GROUP), operationIdentifier);

            JMXHelper.registerMBean(wrapper, name);

            // Stored only after registerMBean returns, so a failed registration leaves no entry
            // and a later unregister just logs a warning.
            this.rtOperationBeanObjectNames.put(rtOperation, name);

            LOGGER.info(String.format("'%s' successfully registered.", name));
        } catch (final Exception e) {
            LOGGER.error(String.format("Could not register MBean for runtime operation %s: %s", rtOperation, e), e);
        }
    }

    /**
     * Unregister the MBean for this runtime operation.
     *
     * @param rtOperation the runtime operation for which an mbean should be unregistered.
     */
    public void unregisterRtOperationBean(final IMESRtOperation rtOperation) {
        final String operationIdentifier = OESRtOperationWrapper.buildIdentifier(rtOperation);

        // Removing before unregistering means a failed unregister still drops the entry, so a
        // repeat call reaches the unknown branch.
        final ObjectName name = this.rtOperationBeanObjectNames.remove(rtOperation);

        if (name != null) {
            try {
                JMXHelper.unregisterMBean(name);
            } catch (final Exception e) {
                LOGGER.error(String.format("Could not unregister MBean for runtime operation %s: %s", rtOperation, e), e);
            }
            LOGGER.info(String.format("'%s' for rtOperation '%s' successfully unregistered.", name, operationIdentifier));
        } else {
            LOGGER.warn(String.format("'%s' unknown could not be unregistered.", operationIdentifier));
        }
    }
}
