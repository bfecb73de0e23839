/*
 * Adds no members; the server type implements the MXBean getters that the JMX wrapper forwards to.
 */
package com.talvaria.mes.apps.ebr.ifc.activities.jmx;

public interface EBRForJMXProvider extends EBRInfoWrapperMXBean {

}
