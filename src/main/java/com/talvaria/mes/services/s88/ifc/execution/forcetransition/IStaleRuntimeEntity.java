package com.talvaria.mes.services.s88.ifc.execution.forcetransition;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;

/**
 * A representation of a 'completed runtime entity without successor'.
 */
public interface IStaleRuntimeEntity
{
    /** @return mustn't be null */
    IRuntimeEntity getContainerRtEntity();
    
    /** @return mustn't be null */
    IRuntimeEntity getCompletedRtEntityWithoutSuccessor();
    
    /**
     * @return mustn't be null
     */
    public Time getInactiveSince();
    
    /**
     * @return mustn't be null
     */
    public String getWorkCenterName();

    /**
     * @return mustn't be null or an empty string
     */
    public String getDisplayStringOfRtEntityPath();
    
    /**
     * objectKey to identify this matching tree item uniquely
     * @return not -1
     */
    long getKey();
    
    /**
     * Every {@link IStaleRuntimeEntity} must be bound to an instance of
     * {@link IS88ExceptionRecordContext}!
     */
    public IS88ExceptionRecordContext getExceptionRecordContext();
}
