/*
 * Provides the remove button for a slave parameter table in a bundle: it is enabled only when the
 * table has a selection its inner model accepts for removal, and a click removes those rows and
 * refreshes the bundle.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters;

import com.jidesoft.grid.SortableTable;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters.IProcessParameterTableModelWithAddRemoveMove;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.JButton;

class RemoveSlaveParameterManager extends AbstractSlaveParameterButtonMananger {

    @Override
    public boolean isButtonEnabled(SortableTable table) {
        return canRemoveSelectedRows(table);
    }

    @Override
    public JButton createButton(SortableTable table, ProcessParameterBundleManager slaveParametersManager) {
        return createButton("remove", new RemoveChildParameterButtonListener(table, slaveParametersManager),
                new ChildListSelectionListener(table), table);
    }

    /**
     * Returns false without an inner model or with no selected rows; otherwise the inner model
     * decides whether the selected parameters may go.
     */
    public boolean canRemoveSelectedRows(SortableTable table) {
        IProcessParameterTableModelWithAddRemoveMove innerTableModel = getInnerTableModel(table);
        if (innerTableModel == null) {
            return false;
        }
        if (table.getSelectedRows().length == 0) {
            return false;
        }

        return innerTableModel.canRemoveObjects(getSelectedParameters(table));
    }

    /**
     * Assumes an inner model exists; the button listener calls this only while the button is
     * enabled, which canRemoveSelectedRows ties to that condition.
     */
    public void removeSelectedRows(SortableTable table) {
        List parameters = getSelectedParameters(table);
        getInnerTableModel(table).removeObjects(parameters);
    }

    private class RemoveChildParameterButtonListener extends ChildParameterButtonListener {

        private SortableTable parametersTable;
        private ProcessParameterBundleManager slaveParametersManager;

        RemoveChildParameterButtonListener(SortableTable table, ProcessParameterBundleManager slaveParametersManager) {
            super(table, slaveParametersManager);
            this.parametersTable = table;
            this.slaveParametersManager = slaveParametersManager;
        }

        @Override
        public void actionPerformed(ActionEvent actionEvent) {
            // Removal runs between locking and unlocking the tables, and the bundle UI refresh
            // follows; button states are updated after every click, enabled or not.
            JButton sourceButton = (JButton) actionEvent.getSource();
            if (sourceButton.isEnabled()) {
                lockTablesInRemove(parametersTable);
                removeSelectedRows(parametersTable);
                unlockTablesAfterRemove(parametersTable);
                slaveParametersManager.updateUI();
            }
            updateEnabledStateOfButtons();
        }
    }
}
