package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters;

import com.jidesoft.grid.SortableTable;

/**
 * One handler serves both directions. The lock flag picks locking or unlocking and should be the
 * same for the check and the action.
 */
interface IParameterExplorerLockSelectedRowsHandler extends IParameterActionHandler {

    /**
     * Check, whether locking or unlocking of selected rows is applicable.
     * @param eventOrigin Origin of the event, which triggered this test.
     * @param lock True, if to lock.
     * @return true, if locking/unlocking applicable.
     */
    boolean canLockSelectedRows(SortableTable eventOrigin, boolean lock);

    /**
     * Lock/unlock selected rows.
     * @param eventOrigin Origin of the event, which triggered lock/unlock.
     * @param lock True, if to lock.
     * @return True, if the lock/unlock was successful. False otherwise.
     */
    boolean lockSelectedRows(SortableTable eventOrigin, boolean lock);
}
