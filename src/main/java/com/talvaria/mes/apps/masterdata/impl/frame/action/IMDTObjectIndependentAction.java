package com.talvaria.mes.apps.masterdata.impl.frame.action;

import com.talvaria.mes.apps.masterdata.ifc.frame.action.MDTActionResult;

/**
 * Interface for an action that can be executed independent from a MasterData object.
 *
 */
public interface IMDTObjectIndependentAction {

    /**
     * Executes the action.
     * @return information about the performed action, e.g. necessary to block any following events
     */
    public MDTActionResult performAction();
}
