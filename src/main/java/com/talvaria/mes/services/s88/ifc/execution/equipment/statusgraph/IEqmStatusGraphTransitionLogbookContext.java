package com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph;

import com.talvaria.mes.services.s88.ifc.execution.equipment.IEqmLogbookContext;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTransition;

/**
 * Logbook context for status graph transitions. getTransition() is non-null only for
 * TRANSITION_SUCCESSFUL and FORCED_STATUS_CHANGE.
 */
public interface IEqmStatusGraphTransitionLogbookContext extends IEqmLogbookContext
{
    enum Reason
    {
        /**
         * For TRANSITION_FAILED and PROPERTY_WRITTEN, getTransition() is null and
         * wasTransitionExecuted() is false.
         */
        TRANSITION_SUCCESSFUL, TRANSITION_FAILED, PROPERTY_WRITTEN, FORCED_STATUS_CHANGE;
    }
    
    public Reason getReason();
    
    /** @return the memorized transition if {@link #getReason()} is {@link Reason#FORCED_STATUS_CHANGE} or {@link Reason#TRANSITION_SUCCESSFUL}. */
    public IMESS88StatusGraphTransition getTransition();
    
    
    /**
     * @return true if {@link #getReason()} is {@link Reason#TRANSITION_SUCCESSFUL} or
     * {@link Reason#FORCED_STATUS_CHANGE}.
     * Returns the same as {@link #getTransition()}!=null
     */
    public boolean wasTransitionExecuted();
}
