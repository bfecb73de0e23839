/*
 * Declares the four read-only attributes that TransitionStatWrapper exposes; each getter name
 * without its get prefix is the attribute name.
 */
package com.talvaria.mes.commons.base.ifc.jmx.transition;

import java.util.Date;

/**
 * Interface for the {@link TransitionStatWrapper}.
 */
public interface TransitionStatWrapperMXBean {

    public Integer getTotalNumberOfAffectedObjects();

    public Integer getNumberOfFailedUpdates();

    public Integer getAverageTimeSMA();

    public Date getTimeOfLastFailure();
}
