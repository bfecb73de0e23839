/*
 * Builds JMX object names under one fixed domain and registers or unregisters beans on the
 * platform MBean server. The JMX checked exceptions are wrapped into MESException. The bean server
 * is fetched once when the class loads and is shared by all calls.
 */
package com.talvaria.mes.commons.base.ifc.jmx;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;

import java.lang.management.ManagementFactory;
import java.util.List;

import javax.management.InstanceAlreadyExistsException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.NotCompliantMBeanException;
import javax.management.ObjectName;

public class JMXHelper {

  public static final String PHARMA_SUITE_NODE = "com.talvaria.PharmaSuite";

  public static final String SERVER_INFO_NODE = "ServerInformation";
  public static final String SERVER_INFO_SPECIFIC = "ServerSpecific";
  public static final String SERVER_INFO_GENERAL = "General";
  private static final MBeanServer BEAN_SERVER = ManagementFactory.getPlatformMBeanServer();

  private JMXHelper() {
    // utility class, no instances
  }
  
  /**
   * Server "n1", groups [a, b], name "x" gives
   * "com.talvaria.PharmaSuite:type=n1,group00=a,group01=b,name=x". An empty group list leaves out
   * the group keys. Values are inserted unquoted, so ObjectName syntax characters make this throw.
   */
  public static ObjectName buildInfoBeanObjectName(String serverName, List<String> groupComponents, String name) throws MESException {
    String beanGroup;
    if (groupComponents.isEmpty()) {
      // serverName and name are not checked; a null becomes the text "null" through String.format.
      beanGroup = String.format("%s:type=%s,name=%s", PHARMA_SUITE_NODE, serverName, name);
    } 
    else {
      beanGroup = String.format("%s:type=%s,%s,name=%s", PHARMA_SUITE_NODE, serverName, buildBeanGroup(groupComponents), name);
    }
    try {
      return new ObjectName(beanGroup);
    }
    catch (MalformedObjectNameException e) {
      throw new MESException(e);
    }
  }

  /**
   * Keys are numbered from 00 with at least two digits, so [a, b, c] gives
   * "group00=a,group01=b,group02=c" and a hundredth entry gets "group99", then "group100".
   */
  private static String buildBeanGroup(List<String> groupComponents) {
    StringBuilder beanGroup = new StringBuilder();
    int i = 0;
    for (String groupComponent : groupComponents) {
      // The comma goes before every entry but the first, so there is no trailing comma.
      if (i > 0) {
        beanGroup.append(",");
      }
      beanGroup.append(String.format("group%02d", i)).append("=").append(groupComponent);
      i++;
    }
    return beanGroup.toString();
  }

  public static void registerMBean(Object bean, ObjectName beanName) throws MESException {
    try {
      BEAN_SERVER.registerMBean(bean, beanName);
    } catch (InstanceAlreadyExistsException | MBeanRegistrationException | NotCompliantMBeanException e) {
      throw new MESException(e);
    }
  }

  public static void unregisterMBean(ObjectName beanName) throws MESException {
    try {
      BEAN_SERVER.unregisterMBean(beanName);
    } catch (MBeanRegistrationException | InstanceNotFoundException e) {
      throw new MESException(e);
    }

  }

}
