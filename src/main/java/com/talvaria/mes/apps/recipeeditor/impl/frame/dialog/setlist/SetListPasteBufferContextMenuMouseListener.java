/*
 * Shows a right-click menu over the paste-buffer table and turns each menu choice into a change to
 * the entry under the pointer or to the whole buffer. On a context-menu click, the listener maps
 * the clicked view row to a model row and selects it. It then builds five actions: rename, edit
 * description, remove this entry, remove all other entries, and clear. Each action captures either
 * the entry object or its model row index when the menu is built. Rename and description edits
 * open string dialogs through the shared dialog support and write the result back into the
 * TemporaryBuildingBlockForPaste. The remove and clear actions change the table model directly.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.setlist;

import com.jidesoft.grid.SortableTable;
import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.ISFCEditorDialogs;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.CellChangeChecker;
import com.talvaria.mes.clientfw.commons.ifc.grid.SortableTableEx;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.clientfw.commons.ifc.layout.ComponentOrientationAwarePopupMenu;
import com.talvaria.mes.clientfw.commons.ifc.view.MouseAdaptorForClickCount;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.ICellChangeChecker;
import com.talvaria.mes.clientfw.grapheditor.ifc.util.ActionUtil;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Objects;

import javax.swing.Action;
import javax.swing.JPopupMenu;

class SetListPasteBufferContextMenuMouseListener extends MouseAdapter {
    private final SortableTable temporaryBBTable;
    private final SetListHierarchicalModel.SetListDetailTableModelForPasteBuffer temporaryBBTableModel;
    /**
     * Maximum description length, read once from the model's "description" property metadata. The
     * edit dialog uses it so that input cannot exceed the column's limit.
     */
    private final int descriptionLength;


    public SetListPasteBufferContextMenuMouseListener(SortableTable childTable, SetListHierarchicalModel.SetListDetailTableModelForPasteBuffer childTableModel) {
        this.temporaryBBTable = childTable;
        this.temporaryBBTableModel = childTableModel;
        this.descriptionLength = BasicTableModelEx.getProperty(this.temporaryBBTableModel, "description").getLength();
    }


    @Override
    public void mouseClicked(MouseEvent mouseEvent) {
        // Only a context-menu trigger opens the menu. Consuming the event lets other listeners
        // that check isConsumed ignore it.
        if (MouseAdaptorForClickCount.isContextMenuTriggered(mouseEvent)) {
            this.showContextMenu(mouseEvent);
            mouseEvent.consume();
        }
    }


    private void showContextMenu(MouseEvent mouseEvent) {
        JPopupMenu menu = new ComponentOrientationAwarePopupMenu();

        int rowAtPoint = this.temporaryBBTable.rowAtPoint(mouseEvent.getPoint());
        // rowAtPoint gives -1 when the click falls below the last row. A valid view index is
        // mapped to the model because the table can be sorted: view row 0 of a table sorted in
        // reverse may be model row 4.
        int i = rowAtPoint >= 0 ? SortableTableEx.convertRowIndexToModel(rowAtPoint, this.temporaryBBTable, this.temporaryBBTableModel) : -1;
        // A click that is not on a row shows no menu at all.
        if (i < 0) {
            return;
        }

        // Selecting the clicked row makes the highlighted row match the entry that the menu acts
        // on.
        temporaryBBTable.setRowSelectionInterval(rowAtPoint, rowAtPoint);

        // Each action is created now, with the model index of this click fixed inside it.
        menu.add(this.createRenameBuildingBlockAction(i));
        menu.add(this.createEditDescriptionOfBuildingBlockAction(i));
        menu.add(this.createRemoveFromPasteBufferAction(i));
        menu.add(this.createRemoveAllButSelectedFromPasteBufferAction(i));
        menu.add(this.createClearPasteBufferAction());

        menu.show(mouseEvent.getComponent(), mouseEvent.getX(), mouseEvent.getY());
    }


    private Action createRenameBuildingBlockAction(int rowIndexModel) {
        final TemporaryBuildingBlockForPaste externalObjectAtInternalIndex = this.temporaryBBTableModel.getExternalObjectAtInternalIndex(rowIndexModel);
        // The lambda captures the entry object rather than the row index, so the rename still
        // targets that entry.
        Action action = ActionUtil.createAction("temporaryBuildingBlock_PasteBuffer_RenameBB", () -> this.renameBuildingBlock(externalObjectAtInternalIndex));
        // The entry's current name is passed as a message argument for the menu label.
        ActionUtil.configureActionName(action, "temporaryBuildingBlock_PasteBuffer_RenameBB", new String[]{externalObjectAtInternalIndex.getName()});
        return action;
    }


    /**
     * Repeats the name dialog until CellChangeChecker accepts the input or the user cancels, which
     * returns null and leaves the name unchanged. Names are limited to 64 characters.
     */
    private void renameBuildingBlock(TemporaryBuildingBlockForPaste selectedBuildingBlock) {
        String message = SFCEditorMessages.getMessage("temporaryBuildingBlock_PasteBuffer_RenameBB_Title");
        String localizedPropertyName = this.getLocalizedPropertyName("name");
        String name = selectedBuildingBlock.getName();

        String s;
        while (true) {
            s = getDialogSupport().stringDialogWithLocalizedMessages(this.temporaryBBTable, message, localizedPropertyName, name, true, 64);
            if (s == null) {
                return;
            }

            ICellChangeChecker.ICheckResult result = CellChangeChecker.checkSFCStepName(s);
            if (result.isChangeAllowed()) {
                break;
            }

            getDialogSupport().errorDialogWithLocalizedMessage(this.temporaryBBTable, result.getLocalizedErrorMessage());
            // A rejected entry is offered again as the starting text, so the user can correct it
            // instead of retyping it.
            name = s;
        }

        // Only reached after a successful check. setName also fires a "name" property change for
        // listeners.
        selectedBuildingBlock.setName(s);
    }


    private String getLocalizedPropertyName(String propertyName) {
        int columnIndexOfProperty = this.temporaryBBTableModel.getColumnIndexOfProperty(propertyName);
        // If the model has no column for the property, the index is negative and the raw property
        // name is used as the label.
        return columnIndexOfProperty >= 0 ? this.temporaryBBTableModel.getColumnName(columnIndexOfProperty) : propertyName;
    }


    private static ISFCEditorDialogs getDialogSupport() {
        return SingletonProviderRecipeDesigner.getDialogSupport();
    }


    private Action createEditDescriptionOfBuildingBlockAction(int rowIndexModel) {
        final TemporaryBuildingBlockForPaste externalObjectAtInternalIndex = this.temporaryBBTableModel.getExternalObjectAtInternalIndex(rowIndexModel);
        Action action = ActionUtil.createAction("temporaryBuildingBlock_PasteBuffer_EditDescriptionOfBB", () -> this.editDescriptionOfBuildingBlock(externalObjectAtInternalIndex));
        ActionUtil.configureActionName(action, "temporaryBuildingBlock_PasteBuffer_EditDescriptionOfBB", new String[]{externalObjectAtInternalIndex.getName()});
        return action;
    }


    /**
     * Shows one dialog with no validation loop, capped at descriptionLength. Cancelling (null)
     * keeps the old description, while an empty string is stored as given.
     */
    private void editDescriptionOfBuildingBlock(TemporaryBuildingBlockForPaste selectedBuildingBlock) {
        String message = SFCEditorMessages.getMessage("temporaryBuildingBlock_PasteBuffer_EditDescriptionOfBB_Title");
        String localizedPropertyName = this.getLocalizedPropertyName("description");
        String s = getDialogSupport().stringDialogWithLocalizedMessages(this.temporaryBBTable, message, localizedPropertyName, selectedBuildingBlock.getDescription(), false, this.descriptionLength);
        if (s != null) {
            selectedBuildingBlock.setDescription(s);
        }
    }


    private Action createRemoveFromPasteBufferAction(int rowIndexModel) {
        final TemporaryBuildingBlockForPaste externalObjectAtInternalIndex = this.temporaryBBTableModel.getExternalObjectAtInternalIndex(rowIndexModel);
        // Removal uses the model row index captured when the menu was built, while the label uses
        // the entry's name.
        Action action = ActionUtil.createAction("temporaryBuildingBlock_PasteBuffer_RemoveBB", () -> this.temporaryBBTableModel.removeObject(rowIndexModel));
        ActionUtil.configureActionName(action, "temporaryBuildingBlock_PasteBuffer_RemoveBB", new String[]{externalObjectAtInternalIndex.getName()});
        return action;
    }


    private Action createRemoveAllButSelectedFromPasteBufferAction(int rowIndexModel) {
        final TemporaryBuildingBlockForPaste externalObjectAtInternalIndex = this.temporaryBBTableModel.getExternalObjectAtInternalIndex(rowIndexModel);
        Action action = ActionUtil.createAction("temporaryBuildingBlock_PasteBuffer_RemoveAllButBB", () -> this.removeAllButSelectedFromPasteBufferAction(externalObjectAtInternalIndex));
        ActionUtil.configureActionName(action, "temporaryBuildingBlock_PasteBuffer_RemoveAllButBB", new String[]{externalObjectAtInternalIndex.getName()});
        // With one row or none there is nothing else to remove, so the action is disabled.
        action.setEnabled(this.temporaryBBTableModel.getRowCount() > 1);
        return action;
    }


    /**
     * Removes every entry that is not equal to the selected one under Objects.equals. For example,
     * with entries A, B, C and B selected, A and C are removed and only B remains.
     */
    private void removeAllButSelectedFromPasteBufferAction(TemporaryBuildingBlockForPaste selectedBuildingBlock) {
        for (TemporaryBuildingBlockForPaste temporaryBuildingBlock : this.temporaryBBTableModel.getExternalObjects()) {
            if (!Objects.equals(temporaryBuildingBlock, selectedBuildingBlock)) {
                this.temporaryBBTableModel.removeExternalObject(temporaryBuildingBlock);
            }
        }
    }


    private Action createClearPasteBufferAction() {
        // Clearing empties the model regardless of selection and has no name argument or enable
        // condition.
        return ActionUtil.createAction("temporaryBuildingBlock_PasteBuffer_Clear", this.temporaryBBTableModel::clear);
    }
}
