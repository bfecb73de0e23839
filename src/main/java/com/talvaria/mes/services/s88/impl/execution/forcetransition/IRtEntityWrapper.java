package com.talvaria.mes.services.s88.impl.execution.forcetransition;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;

import java.util.List;

/**
 * Wrapper for Runtime Entity to consider operations of Weigh&Despense attached via recipe.
 *
 */
interface IRtEntityWrapper {

    IRuntimeEntity getRtEntity();

    boolean isActive();

    List<? extends IRuntimeEntity> getAllRtChildren() throws DatasweepException;

    /**
     * The given siblings are filtered, not the children of the wrapped entity.
     */
    List<? extends IRuntimeEntity> getAllRelevantCompletedChildren(List<IRuntimeEntity> siblings) throws DatasweepException;
}
