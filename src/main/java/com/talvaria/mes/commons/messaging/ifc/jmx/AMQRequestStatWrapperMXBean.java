package com.talvaria.mes.commons.messaging.ifc.jmx;

/**
 * Wrapper of a bean to register in the MBeanServer. Display some methods for one message type into
 * a jmx console.
 */
public interface AMQRequestStatWrapperMXBean {
	/**
	 * Each getter appears as a read-only JMX attribute, e.g. MinTime.
	 */
	Integer getTotalNumberOfRequests();

	Integer getMinTime();

	Integer getAverageTimeSMA();

	Integer getAverageTimeRecent();

	Integer getMaxTime();

}
