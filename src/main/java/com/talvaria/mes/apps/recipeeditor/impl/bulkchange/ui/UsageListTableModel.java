/*
 * Keeps one row per structure that uses a building block, with a child table of the single usages
 * below each row, so the grid can expand a row into its usages. addUsage finds the row whose
 * header describes the same structure, creating it if needed, and adds the usage to that row's
 * child model. Selection has two sources: user ticks (setValueAt, setRowsSelected) and side
 * effects (setSideEffects). A side-effect-only row shows a dark blue cell and a disabled checkbox.
 * A parallel Boolean list mirrors each row's selection and drives TableSelectionEvents; it is null
 * until initSelectionMode runs.
 */
package com.talvaria.mes.apps.recipeeditor.impl.bulkchange.ui;

import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.HierarchicalTableModel;
import com.jidesoft.grid.StyleModel;
import com.jidesoft.grid.TableSelectionEvent;
import com.jidesoft.grid.TableSelectionListener;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.RDThirdPartyAdapter;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters.CheckboxDisabledCellRenderer;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESExtendedBeanIntrospectionSupport;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.ISelectableGridTableModel;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.MESCellStyle;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.ArrayMap;
import com.talvaria.mes.services.s88.ifc.IS88StructureDescriptor;
import com.talvaria.mes.services.s88.ifc.bulkchange.IBuildingBlockUsage;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeTarget;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureHeader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Vector;

class UsageListTableModel extends BasicTableModelEx<UsageListUsingObject> implements HierarchicalTableModel,
        StyleModel, ISelectableGridTableModel {
    private static final long serialVersionUID = 1L;
    /**
     * Keyed by row object, whose equals and hashCode go by the structure header; entries are
     * created lazily by getDetailTableModel.
     */
    private final Map<UsageListUsingObject, UsageListDetailTableModel> detailTableModelOfUsingObjects = new ArrayMap();
    private IUsageListController usageListController;
    private MESCellStyle sideEffectCellStyle = new MESCellStyle();
    /**
     * Indexed like the table rows; while null, every selection method returns early and
     * isRowSelected reports false.
     */
    private List<Boolean> selectedRows;
    /**
     * Set during fireTableRowsUpdated in setRowSelected, so a listener that calls back into
     * setRowSelected with refresh gets no nested row update.
     */
    private boolean semaphore;
    private final List<TableSelectionListener> selectionListeners = new ArrayList<>();

    UsageListTableModel(IUsageListController ulController) {
        super(MESExtendedBeanIntrospectionSupport.initIntrospection(UsageListUsingObject.class, null, null));
        usageListController = ulController;

        sideEffectCellStyle.setBackground(RDThirdPartyAdapter.BUILDINGBLOCK_COLOR_DARK_BLUE);
        sideEffectCellStyle.setSelectionBackground(RDThirdPartyAdapter.BUILDINGBLOCK_COLOR_DARK_BLUE);
    }

    /**
     * Resets only the selection list, not the row objects' flags, then reports the whole range as
     * changed; for 3 rows the event spans 0 to 2, for 0 rows it spans 0 to -1.
     */
    protected final void initSelectionMode(int nrRows) {
        selectedRows = new Vector<>(nrRows);

        for (int i = 0; i < nrRows; i++) {
            selectedRows.add(i, false);
        }

        fireSelectionChanged(0, nrRows - 1);
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        // The value is cast to boolean, so a null value throws NullPointerException and a
        // non-Boolean throws ClassCastException.
        setRowSelected(rowIndex, (boolean) value, false);
    }

    void addUsage(IBuildingBlockUsage usage) {
        IS88StructureHeader usingStructureHeader = usage.getUsingStructureHeader();

        // Reusing an existing row makes several usages by one structure children of the same row.
        UsageListUsingObject usingObject = getUsingObject(usingStructureHeader);
        if (usingObject == null) {
            usingObject = new UsageListUsingObject(usageListController, usingStructureHeader);
            addObject(usingObject);
        }

        getDetailTableModel(usingObject).addObjectIfAbsent(new UsageListSingleUsage(usage));
    }

    private UsageListDetailTableModel getDetailTableModel(UsageListUsingObject usingObject) {
        // Even read-only calls such as hasChild add an empty child model for a row that has none
        // yet.
        return detailTableModelOfUsingObjects.computeIfAbsent(usingObject, model -> new UsageListDetailTableModel());
    }

    @Override
    public boolean isExpandable(int row) {
        return hasChild(row);
    }

    @Override
    public boolean hasChild(int row) {
        // A row without usages is not expandable.
        UsageListUsingObject object = getObject(row);
        if (object != null) {
            return !getDetailTableModel(object).isEmpty();
        }
        return false;
    }

    @Override
    public Object getChildValueAt(int row) {
        UsageListUsingObject object = getObject(row);
        if (object != null) {
            UsageListDetailTableModel detailTableModel = getDetailTableModel(object);
            // An empty child model is reported as no child at all.
            return !detailTableModel.isEmpty() ? detailTableModel : null;
        }
        return null;
    }

    @Override
    public boolean isHierarchical(int row) {
        return true;
    }

    List<IBuildingBlockUsage> getUsages() {
        List<IBuildingBlockUsage> list = new ArrayList<>();
        // Usages come out grouped by row in row order, then in child-model order.
        for (UsageListUsingObject object : getObjects()) {
            list.addAll(getUsages(object));
        }
        return list;
    }

    List<IBuildingBlockUsage> getUsages(UsageListUsingObject usingObject) {
        List<IBuildingBlockUsage> list = new ArrayList<>();
        for (UsageListSingleUsage usage : getDetailTableModel(usingObject).getObjects()) {
            list.add(usage.getS88Usage());
        }
        return list;
    }

    public UsageListUsingObject getUsingObject(IS88StructureDescriptor structureDescriptor) {
        for (UsageListUsingObject object : getObjects()) {
            // Matches by describesSameStructure, not equals, and returns the first hit or null.
            if (object.getStructureHeader().describesSameStructure(structureDescriptor)) {
                return object;
            }
        }
        return null;
    }

    public UsageListUsingObject getUsingObject(IMESBulkChangeTarget target) {
        // A bulk change target is matched through the old header of its original structure.
        return getUsingObject(target.getOldHeaderOfOriginalStructure());
    }

    public List<IS88StructureHeader> getHeadersOfUsingObjects() {
        List<IS88StructureHeader> list = new ArrayList<>();
        for (UsageListUsingObject object : getObjects()) {
            list.add(object.getStructureHeader());
        }
        return list;
    }

    public void setSideEffects(Collection<IS88StructureHeader> sideEffects) {
        // Clear side effects

        for (UsageListUsingObject object : getObjects()) {
            // Clears the side-effect mark on rows no longer in the set; a row stays selected if
            // the user also ticked it.
            if (object.isSelectedForChangeBySideEffect() && !sideEffects.contains(object.getStructureHeader())) {
                object.setSelectedForChangeBySideEffect(false);

                if (!object.isSelectedForChangeByUser()) {
                    // The side-effect flag is already false, so isSelectedForChange is already
                    // false and setRowSelected leaves the user flag alone; it only updates the
                    // selection list, fires events and repaints the row.
                    setRowSelected(indexOfObject(object), false, true);
                }
            }
        }

        // set side effects

        for (IS88StructureHeader header : sideEffects) {
            UsageListUsingObject usingObject = getUsingObject(header);
            if (usingObject != null) {
                // The flag is set before setRowSelected, so the object already counts as selected
                // and its user flag stays false.
                usingObject.setSelectedForChangeBySideEffect(true);

                if (!usingObject.isSelectedForChangeByUser()) {
                    setRowSelected(indexOfObject(usingObject), true, true);
                }
            } else {
                // Headers handled before the unknown one stay marked, because nothing is rolled
                // back.
                throw new MESRuntimeException("no using object found for bulk change target " + header);
            }
        }
    }

    public void selectionChangedByUser(List<UsageListUsingObject> usingObjects) {
        usageListController.selectionChangedByUser(usingObjects);
    }

    @Override
    public MESCellStyle getCellStyleAt(int rowIndex, int columnIndex) {
        // Only the select column of a side-effect row gets the dark blue style; every other cell
        // gets null.
        if (getObject(rowIndex).isSelectedForChangeBySideEffect()
                && columnIndex == getIndexOfSelectedForChangeColumn()) {
            return sideEffectCellStyle;
        }
        return null;
    }

    @Override
    public EditorContext getEditorContextAt(int rowIndex, int columnIndex) {
        UsageListUsingObject object = getObject(rowIndex);
        // A row selected only by side effect gets a disabled checkbox; a row the user also ticked
        // keeps the normal editor so it can be unticked.
        if (columnIndex == getIndexOfSelectedForChangeColumn() && object.isSelectedForChangeBySideEffect()
                && !object.isSelectedForChangeByUser()) {
            return CheckboxDisabledCellRenderer.getContext();
        }
        return super.getEditorContextAt(rowIndex, columnIndex);
    }

    private int getIndexOfSelectedForChangeColumn() {
        // The column is found by bean property name, so the constant must match the
        // isSelectedForChange getter.
        return getColumnIndexOfProperty(this, UsageListUsingObject.PROPERTY_NAME_SELECTEDFORCHANGE);
    }

    @Override
    public boolean isCellStyleOn() {
        return true;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        if (!isEditable()) {
            return false;
        } else if (column != getIndexOfSelectedForChangeColumn()) {
            return false;
        } else {
            UsageListUsingObject object = getObject(row);
            // Only the select column is editable, and not on side-effect-only rows, which matches
            // the disabled editor above.
            return !object.isSelectedForChangeBySideEffect() || object.isSelectedForChangeByUser();
        }
    }

    @Override
    public synchronized void setRowSelected(final int rowIndex, final boolean selected, final boolean refreshRow) {

        // Calls before initSelectionMode and out-of-range indexes are ignored silently.
        if (selectedRows == null) {
            return;
        }

        if (rowIndex < 0 || getRowCount() <= rowIndex) {
            return;
        }

        // The old value lets a selection event fire only on a real change.
        Boolean b = selectedRows.get(rowIndex);

        selectedRows.set(rowIndex, selected);

        UsageListUsingObject object = getObject(rowIndex);
        // setSelectedForChange sets the user flag and notifies the controller; it is skipped when
        // the combined state already matches, e.g. ticking a row already selected by side effect
        // leaves its user flag false.
        if (object.isSelectedForChange() != selected) {
            object.setSelectedForChange(selected);
        }

        if (!Objects.equals(b, selected)) {
            fireSelectionChanged(rowIndex);
        }

        if (refreshRow && !this.semaphore) {
            this.semaphore = true;
            fireTableRowsUpdated(rowIndex, rowIndex);
            this.semaphore = false;
        }
    }

    /**
     * Batch variant: it sets the user flags directly and notifies the controller once with every
     * changed object, possibly an empty list, before any event fires.
     */
    public void setRowsSelected(final List<Integer> rowIndexes, final boolean selected, final boolean refreshRow) {

        if (selectedRows == null) {
            return;
        }

        Map<Integer, Boolean> mapUpdatedRowIndexesToShouldFireSelectionChanged = new HashMap<>();
        List<UsageListUsingObject> changesObjects = updateSelectedRowsAndCollectChangesObjects(rowIndexes, selected,
            mapUpdatedRowIndexesToShouldFireSelectionChanged);
        usageListController.selectionChangedByUser(changesObjects);
        fireEvents(refreshRow, mapUpdatedRowIndexesToShouldFireSelectionChanged);

    }

    private List<UsageListUsingObject> updateSelectedRowsAndCollectChangesObjects(final List<Integer> rowIndexes,
            final boolean selected,
            Map<Integer, Boolean> mapUpdatedRowIndexesToShouldFireSelectionChanged) {
        List<UsageListUsingObject> list = new ArrayList<>();

        for (Integer integer : rowIndexes) {
            // Out-of-range indexes are skipped without any entry in the event map.
            if (integer < 0 || getRowCount() <= integer) {
                continue;
            }

            Boolean b = selectedRows.get(integer);

            selectedRows.set(integer, selected);

            UsageListUsingObject object = getObject(integer);
            if (object.isSelectedForChange() != selected) {
                // Sets the user flag only where the combined state differs, so rows already
                // selected by side effect are not reported as changed.
                object.setSelectedForChangeByUser(selected);
                list.add(object);
            }

            // With a duplicate index, the second pass finds the value already set and overwrites
            // the entry with false, so that row fires no selection event.
            if (!Objects.equals(b, selected)) {
                mapUpdatedRowIndexesToShouldFireSelectionChanged.put(integer, true);
            } else {
                mapUpdatedRowIndexesToShouldFireSelectionChanged.put(integer, false);
            }

        }
        return list;
    }

    private void fireEvents(final boolean refreshRow,
            Map<Integer, Boolean> mapUpdatedRowIndexesToShouldFireSelectionChanged) {
        // HashMap iteration order is unspecified, so events may not arrive in row order.
        for (Map.Entry<Integer, Boolean> entry : mapUpdatedRowIndexesToShouldFireSelectionChanged.entrySet()) {
            Integer key = entry.getKey();
            Boolean value = entry.getValue();
            if (value) {
                fireSelectionChanged(key);
            }
            if (refreshRow) {
                fireTableRowsUpdated(key, key);
            }
        }
    }

    @Override
    public boolean isRowSelected(final int rowIndex) {

        if (selectedRows == null) {
            return false;
        }

        if (rowIndex < 0 || getRowCount() <= rowIndex) {
            return false;
        }

        return selectedRows.get(rowIndex);
    }

    @Override
    public void addTableModelSelectionListener(TableSelectionListener l) {
        // Duplicates are refused, so a single remove always detaches a listener fully.
        if (!selectionListeners.contains(l)) {
            selectionListeners.add(l);
        }
    }

    @Override
    public void removeTableModelSelectionListener(TableSelectionListener l) {
        if (selectionListeners.contains(l)) {
            selectionListeners.remove(l);
        }
    }

    private void fireSelectionChanged(int index) {
        fireSelectionChanged(index, index);
    }

    private void fireSelectionChanged(int start, int end) {
        // The event carries only the row range; the column arguments are fixed at 0.
        TableSelectionEvent e = new TableSelectionEvent(this, start, end, 0, 0, false);
        for (TableSelectionListener l : selectionListeners) {
            l.valueChanged(e);
        }
    }

    private static class UsageListDetailTableModel extends BasicTableModelEx<UsageListSingleUsage> {
        private static final long serialVersionUID = 1L;

        public UsageListDetailTableModel() {
            super(MESExtendedBeanIntrospectionSupport.initIntrospection(UsageListSingleUsage.class, null, null));
        }
    }

}
