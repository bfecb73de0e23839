/*
 * Supplies context help for the action list table by mapping the selected view row to its model
 * row and reading that row's replacement status. Only a failed or warning row that carries an
 * execution error gets a help URL, built from that error's help link name; no selection, any other
 * status or no error yields null.
 */
package com.talvaria.mes.apps.recipeeditor.impl.bulkchange.ui;

import com.talvaria.mes.clientfw.commons.ifc.grid.SortableTableEx;
import com.talvaria.mes.clientfw.docking.ifc.help.IHelpURLProvider;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;
import com.talvaria.mes.services.s88.ifc.bulkchange.BulkChangeExecutionError;
import com.talvaria.mes.services.s88.ifc.bulkchange.ReplacementStatus;

/**
 * Represents the table for the action list.
 *
 */
class ActionListTable extends SortableTableEx implements IHelpURLProvider
{

    private final ActionListController actionListController;

    /**
     * Generated serial version unique ID
     */
    private static final long serialVersionUID = 1L;

    public ActionListTable(final ActionListController controller)
    {
        actionListController = controller;
    }

    public String getHelpURL()
    {
        String helpURL = null;

        final ActionListTableModel actionListTableModel = actionListController.getActionListTableModel();
        final int selectedRow = getSelectedRow();
        if (selectedRow != -1)
        {
            // Sorting can reorder view rows, so the view index is converted before reading the
            // model; otherwise the help would describe a different row.
            final int modelRow = convertRowIndexToModel(selectedRow, this, actionListTableModel);
            final ActionListObject object = actionListTableModel.getObject(modelRow);
            final ReplacementStatus status = object.getStatusOfReplacement();
            if (status != null)
            {
                switch (status)
                {
                    case FAILED: // NOPMD fall through intended
                    case WARNING:
                        final BulkChangeExecutionError executionError = object.getExecutionError();
                        if (executionError != null)
                        {
                            // The link id is the fixed prefix plus the error's help name, so
                            // errors of the same kind share one help page.
                            helpURL = MESHelpUtil.getPerspectiveDependentHelpURLForLinkId(this, "ActionList_Error_" + executionError.getNameForHelpLinkMessageId());
                        }
                    break;
                    default:
                        // helpURL already initialized to null
                }
            }
        }

        return helpURL;
    }
}
