/*
 * Registers MBeans on the platform MBean server under names built from this agent's server node
 * name, and remembers each name so that shutdown can unregister them. Both methods are
 * synchronized on the agent, so the list of names is not changed by two threads at once.
 */
package com.talvaria.mes.commons.base.ifc.jmx;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.util.ArrayList;
import java.util.List;

import javax.management.ObjectName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BasicJMXAgent {

  private static final Log LOGGER = LogFactory.getLog(BasicJMXAgent.class);

  private final String serverNodeName;
  /**
   * A name is added only after its registration succeeded.
   */
  private final List<ObjectName> registeredBeans = new ArrayList<>();

  public BasicJMXAgent(String argServerName) {
    serverNodeName = argServerName;
  }

  public synchronized ObjectName registerBean(Object bean, List<String> groupNames, String beanName) {
    try {
      ObjectName beanName2 = JMXHelper.buildInfoBeanObjectName(serverNodeName, groupNames, beanName);
      // A duplicate is rejected here before reaching the MBean server; the thrown exception is
      // caught below, so the caller gets null as for any other failure.
      if (registeredBeans.contains(beanName2)) {
        String message = "Bean " + beanName2 + " is already registered.";
        LOGGER.error(message);
        throw new MESRuntimeException(message);
      }
      LOGGER.info(String.format("Trying to register '%s'", beanName2));
      JMXHelper.registerMBean(bean, beanName2);
      registeredBeans.add(beanName2);
      LOGGER.info(beanName2 + " successfully registered.");
      return beanName2;
    }
    catch (Exception e) {
      // Exceptions are logged and turned into a null return.
      LOGGER.error("An error occured while registering the MBean " + beanName + ":" + e, e);
      return null;
    }
  }

  public synchronized void shutdown() {
    registeredBeans.forEach(objectName -> {
      try {
        JMXHelper.unregisterMBean(objectName);
      }
      catch (Exception e) {
        LOGGER.error("Could not unregister bean " + objectName + ": " + e, e);
      }
    });
    // Cleared even when some unregistrations failed, so those names are not tried again.
    registeredBeans.clear();
    LOGGER.info("Successfully unregistered all beans.");
  }
}
