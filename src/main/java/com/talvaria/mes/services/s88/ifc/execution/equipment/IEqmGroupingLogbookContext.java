package com.talvaria.mes.services.s88.ifc.execution.equipment;

/**
 * This interface is responsible for pointing out additional information of eqm groups.
 */
public interface IEqmGroupingLogbookContext extends IEqmLogbookContext {
    
    /**
     * The reason is told from the logged entity's side: the entity changed its children, or was
     * itself moved under a parent.
     */
    public enum Reason {CHILD_ADDED, CHILD_REMOVED, ADDED_TO_PARENT, REMOVED_FROM_PARENT}
}
