package com.talvaria.mes.services.s88.ifc.execution;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.services.s88.ifc.IProcessParameterizableEntity;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;

/**
 * Provides the shared public interface of runtime entities
 *
 */

public interface IRuntimeEntity extends IProcessParameterizableEntity, IMESATObject
    {

    String getRefType();

    String getBasicName();

    String getExtendedName();

    IRecipeEntity getRecipeEntity();

    /**
     * @return the instance count of the runtime entity
     */
    Long getInstanceCount();

    /**
     * Boolean check alongside getCompleted, which returns the completion Time.
     */
    boolean isCompleted();

    Time getCompleted();

    /**
     * @return the creation sequence index of the runtime entity
     */
    Long getCreationSequenceIndex();

    /**
     * Boxed Long like the creation sequence index, so callers must allow for null before unboxing
     * it.
     */
    Long getCompletionSequenceIndex();

    }
