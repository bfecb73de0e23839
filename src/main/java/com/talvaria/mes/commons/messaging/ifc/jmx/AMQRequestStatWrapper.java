/*
 * Exposes timing statistics for one ActiveMQ message type as a JMX bean. Each getter looks up the
 * shared MessageTypeTimeContainer by the stored message type on every call, so a JMX console sees
 * current values. The getters narrow the Long results to Integer. The overridden descriptions fill
 * in the container's configured limits.
 */
package com.talvaria.mes.commons.messaging.ifc.jmx;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.messaging.ifc.MessageTypeTimeContainer;

import java.text.MessageFormat;

import javax.management.MBeanAttributeInfo;
import javax.management.MBeanInfo;
import javax.management.NotCompliantMBeanException;
import javax.management.StandardMBean;

public class AMQRequestStatWrapper extends StandardMBean implements AMQRequestStatWrapperMXBean {
	private final String messageType;

	private AMQRequestStatWrapper(String messageType) throws NotCompliantMBeanException {
		// The StandardMBean constructor checks this class against the interface and throws
		// NotCompliantMBeanException if it does not comply.
		super(AMQRequestStatWrapperMXBean.class);
		this.messageType = messageType;
	}

	/**
	 * The checked compliance exception is rethrown unchecked, so callers need no try block.
	 */
	public static AMQRequestStatWrapper create(String messageType) {
		try {
			return new AMQRequestStatWrapper(messageType);
		} catch (NotCompliantMBeanException e) {
			/** Transform checked exception into a runtime exception. */
			throw new MESRuntimeException(e);
		}
	}

	@Override
	protected String getDescription(final MBeanInfo info) {
		// For message type "TypeA" this gives "ActiveMQ message time statistics for TypeA."
		return MessageFormat.format("ActiveMQ message time statistics for {0}.", messageType);
	}

	@Override
	protected String getDescription(final MBeanAttributeInfo info) {
		// Attribute names are the interface getter names without "get", matched exactly; any other
		// attribute falls back to the default description.
		if ("AverageTimeSMA".equals(info.getName())) {
			return MessageFormat.format("Average time for last {0} values.", MessageTypeTimeContainer.getSmaArrayLimit());
		} else if ("AverageTimeRecent".equals(info.getName())) {
			return MessageFormat.format("Average time for values not older than {0} milliseconds (up to {1})",
					MessageTypeTimeContainer.getNotOlderThanMillis(), MessageTypeTimeContainer.getRecentArrayLimit());
		} else if ("MaxTime".equals(info.getName())) {
			return MessageFormat.format("Maximum time for last {0} values.", MessageTypeTimeContainer.getSmaArrayLimit());
		} else if ("MinTime".equals(info.getName())) {
			return MessageFormat.format("Minimum time for last {0} values.", MessageTypeTimeContainer.getSmaArrayLimit());
		} else if ("TotalNumberOfRequests".equals(info.getName())) {
			return "Total number of all requests since start of the service.";
		} else
			return super.getDescription(info);
	}

	@Override
	public Integer getTotalNumberOfRequests() {
		// The container is queried on each read and nothing is cached here.
		return MessageTypeTimeContainer.getTimeInfo(messageType).getTotalNumberOfRequests();
	}

	@Override
	public Integer getMinTime() {
		return toInt(MessageTypeTimeContainer.getTimeInfo(messageType).getMinTime());
	}

	@Override
	public Integer getAverageTimeSMA() {
		return toInt(MessageTypeTimeContainer.getTimeInfo(messageType).getAverageTimeSMA());
	}

	@Override
	public Integer getAverageTimeRecent() {
		return toInt(MessageTypeTimeContainer.getTimeInfo(messageType).getAverageTimeRecent());
	}

	@Override
	public Integer getMaxTime() {
		return toInt(MessageTypeTimeContainer.getTimeInfo(messageType).getMaxTime());
	}

	/**
	 * Null, meaning no value, stays null; intValue keeps only the low 32 bits, so a value above
	 * Integer.MAX_VALUE wraps around.
	 */
	private static Integer toInt(Long value) {
		if (value == null)
			return null;
		else
			return value.intValue();
	}
}
