/*
 * Publishes one method's statistics from TransitionMethodTimeContainer as a JMX bean. Each
 * instance keeps only a method name, and every attribute getter looks up that method's TimeInfo
 * again on each read, so the values follow the shared container instead of being copied. The
 * method must stay registered in the container while the bean is read, because getTimeInfo returns
 * null for names it does not hold. The getDescription overrides supply the texts shown for the
 * bean and its attributes.
 */
package com.talvaria.mes.commons.base.ifc.jmx.transition;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.text.MessageFormat;
import java.util.Date;

import javax.management.MBeanAttributeInfo;
import javax.management.MBeanInfo;
import javax.management.NotCompliantMBeanException;
import javax.management.StandardMBean;

/**
 * Wrapper class to show processing time information of method calls.
 */
public class TransitionStatWrapper extends StandardMBean implements TransitionStatWrapperMXBean {

    private final String methodName;

    private TransitionStatWrapper(String methodName) throws NotCompliantMBeanException {
        // Introspects the interface and turns each getter into an attribute named without its get
        // prefix, so getAverageTimeSMA becomes AverageTimeSMA.
        super(TransitionStatWrapperMXBean.class);
        this.methodName = methodName;
    }

    /**
     * Create a new instance of the class.
     *
     * @param methodName
     *            the name of the method to monitor.
     * @return the {@link TransitionStatWrapper}.
     */
    public static TransitionStatWrapper create(String methodName) {
        try {
            return new TransitionStatWrapper(methodName);
        } catch (NotCompliantMBeanException e) {
            // Turns the checked exception into an unchecked one, so callers such as
            // TransitionStatJMXAgent.registerMethod need not declare it.
            throw new MESRuntimeException(e);
        }
    }

    @Override
    protected String getDescription(MBeanInfo info) {
        return MessageFormat.format("Processing time statistics for transition server method {0}.", this.methodName);
    }

    @Override
    protected String getDescription(MBeanAttributeInfo info) {
        if ("TotalNumberOfAffectedObjects".equals(info.getName())) {
            return "Total number of objects processed by this method.";
        } else if ("NumberOfFailedUpdates".equals(info.getName())) {
            return "Number of number of objects that could not be updated.";
        } else if ("AverageTimeSMA".equals(info.getName())) {
            // Reads the current limit on each call, so with the default of 15 this yields "Average
            // time for last 15 processed objects."
            return MessageFormat.format("Average time for last {0} processed objects.",
                    Integer.valueOf(TransitionMethodTimeContainer.getSmaArrayLimit()));
        } else if ("TimeOfLastFailure".equals(info.getName())) {
            return "A timestamp indicating the last time the method failed.";
        } else {
            return super.getDescription(info);
        }
    }

    @Override
    public Integer getTotalNumberOfAffectedObjects() {
        return TransitionMethodTimeContainer.getTimeInfo(this.methodName).getTotalNumberOfAffectedObjects();
    }

    @Override
    public Integer getNumberOfFailedUpdates() {
        return TransitionMethodTimeContainer.getTimeInfo(this.methodName).getNumberOfFailedUpdates();
    }

    @Override
    public Integer getAverageTimeSMA() {
        // The average stays null until a time is recorded, and toInt passes that null on
        // unchanged.
        return toInt(TransitionMethodTimeContainer.getTimeInfo(this.methodName).getAverageTimeSMA());
    }

    @Override
    public Date getTimeOfLastFailure() {
        return TransitionMethodTimeContainer.getTimeInfo(this.methodName).getTimeOfLastFailure();
    }

    private static Integer toInt(Long value) {
        if (value == null) {
            return null;
        }
        return Integer.valueOf(value.intValue());
    }
}
