package com.talvaria.mes.apps.masterdata.impl.frame.action;

import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.frame.action.MDTActionResult;

/**
 * Interface for an action that modifies a MasterData object.
 *
 */
public interface IMDTObjectModifyingAction {

    /**
     * Sets the currently focused or affected master data object for this action.
     *
     * @param theFocussedObject the currently focused MasterData object
     */
    public void setFocusedObject(IMasterDataHolder theFocussedObject);

    /**
     * Executes the modifying action on the given {@link IMasterDataHolder} object.
     *
     * @param focusedMasterDataObject the MasterData object on which the action is to be performed
     * @return information about the performed action, e.g. necessary to block any following events
     */
    public MDTActionResult performAction(IMasterDataHolder focusedMasterDataObject);
}
