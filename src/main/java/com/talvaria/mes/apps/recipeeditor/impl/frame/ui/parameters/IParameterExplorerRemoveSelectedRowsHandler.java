package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters;

import com.jidesoft.grid.SortableTable;

/**
 * Two checks come before removal: one for the table's current state, one that every selected row
 * is removable. Removal returns false also when not intended.
 */
interface IParameterExplorerRemoveSelectedRowsHandler extends IParameterActionHandler {

    /**
     * @return true iff it is principally supported to remove selected rows now.
     */
    boolean canRemoveRowsInPrinciple(SortableTable eventOrigin);

    /**
     * Check whether removal is allowed for the selected row(s).
     * 
     * @param eventOrigin
     *            Table whose selected rows are to be deleted.
     * @return True, if all selected rows can be removed, false, otherwise.
     */
    boolean canRemoveSelectedRows(SortableTable eventOrigin);

    /**
     * Remove the selected rows.
     * 
     * @param eventOrigin
     *            Table whose selected rows are to be deleted.
     * @return True, if the deletion was successful. False, if the deletion was unsuccessful or was not intended. 
     */
    boolean removeSelectedRows(SortableTable eventOrigin);
}
