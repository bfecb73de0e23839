/*
 * Maps grid rows to row objects for grids whose inner table model is a CommonGridTableModel. The
 * three protected model helpers are the only place the model is reached, and they do nothing or
 * return null for any other model type. The selection methods translate between objects and row
 * indices through the selection model, and treat a missing selection model as an empty selection.
 * Whether one or many objects are read or selected depends on getAllowMultiSelection.
 */
package com.talvaria.mes.clientfw.commons.ifc.view.activities.grid;

import com.talvaria.mes.clientfw.commons.ifc.view.activities.IGridColumnDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.IMESCommonStandardGrid;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.TableModel;

/**
 * Common superclass for MES grids
 */
public abstract class CommonMESStandardGrid extends CommonMESGrid implements IMESCommonStandardGrid<Object> {

    private static final long serialVersionUID = 1935407173892437934L;

    /**
     * Returns null instead of failing on a cast when the inner model is some other TableModel, so
     * callers must handle null.
     */
    protected Object getModelObject(final int iRow) {
        TableModel theModel = getInnerModel();
        if (theModel instanceof CommonGridTableModel) {
            return ((CommonGridTableModel) theModel).getObject(iRow);
        }

        return null;
    }

    /**
     * Does nothing if the inner model is not a CommonGridTableModel.
     */
    protected void addModelObject(final int iRow, final Object theObject) {
        final TableModel theModel = getInnerModel();
        if (theModel instanceof CommonGridTableModel) {
            ((CommonGridTableModel) theModel).addObject(iRow, theObject);
        }
    }

    protected void removeModelObject(Object theObject) {
        final TableModel theModel = getInnerModel();
        if (theModel instanceof CommonGridTableModel) {
            ((CommonGridTableModel) theModel).removeObject(theObject);
        }

    }

    /*
    * #####################################################################################################################
    * Implementation of IMESCommonStandardGrid interface
    * #####################################################################################################################
    */

    @Override
    public void addObject(final Object newObject) {
        addObject(newObject, /* forceAdding */false);
    }

    @Override
    public void addObject(final Object newObject, final boolean forceAdding) {
        addObject(newObject, -1, forceAdding);
    }

    /**
     * mouseButtonClicked runs even when there is no selection model.
     */
    public void setFocusedRowObject(final Object rowObject) {
        final GridStandardSelectionModel selModel = getSelectionModel();

        if (selModel != null) {
            // The object is turned into a view index by getRowIndex before it is focused.
            selModel.setRowIndexFocused(getRowIndex(rowObject));
        }
        mouseButtonClicked(false, null);
    }

    public Object getFocusedRowObject() {
        final GridStandardSelectionModel selModel = getSelectionModel();
        if (selModel == null) {
            return null;
        }

        // Only the first focused index is used, and it is passed through getInnerRowIndex before
        // the model lookup; getSelectedRowObject below passes its index straight to
        // getModelObject.
        final int[] focusRowIdx = selModel.getFocusRowIndices();
        if (focusRowIdx.length <= 0) {
            return null;
        }

        return getModelObject(getInnerRowIndex(focusRowIdx[0]));
    }

    @Override
    public Object getSelectedRowObject() {
        final IGridSelectionModel selModel = getSelectionModel();
        if (selModel == null) {
            return null;
        }
        return getModelObject(selModel.getSelectedRowIndex());
    }

    @Override
    public List getSelectedRowObjects() {
        final IGridSelectionModel selModel = getSelectionModel();
        if (selModel == null) {
            return Collections.emptyList();
        }

        final List list = new ArrayList();
        // Multi-select collects every selected index in order; single-select adds one entry only
        // when the index is 0 or more, so with no selection (for example index -1) the list is
        // empty.
        if (getAllowMultiSelection()) {
            final int[] selIndices = selModel.getSelectedRowIndices();
            for (final int selIndice : selIndices) {
                list.add(getModelObject(selIndice));
            }
        } else {
            final int selRow = selModel.getSelectedRowIndex();
            if (selModel.getSelectedRowIndex() >= 0) {
                list.add(getModelObject(selRow));
            }
        }
        return list;
    }

    @Override
    public void setSelectedRowObjects(final List selectedOrders) {
        // A null list counts as zero rows.
        final int rows = selectedOrders == null ? 0 : selectedOrders.size();
        if (getAllowMultiSelection()) {
            // In multi-select mode the old selection is cleared even for a null or empty list,
            // which deselects everything; in single-select mode an empty list leaves the selection
            // unchanged.
            setAllRowObjectsDeSelected();
            if (rows > 0) {
                setMultiRowsSelected(selectedOrders);
            }
        } else if (rows > 0) {
            setFirstRowsSelected(selectedOrders);
        }
    }

    /**
    * Selects multiple objects without unselecting the ones that were already selected.
    *
    * @param rowObjects
    *           list of objects to set selected.
    */
    private void setMultiRowsSelected(final List rowObjects) {
        final IGridSelectionModel selModel = getSelectionModel();
        if (selModel == null) {
            return;
        }
        for (final Iterator rows = rowObjects.iterator(); rows.hasNext();) {
            final Object selObj = rows.next();
            final int iRow = getRowIndex(selObj);
            // Objects whose row index is negative are skipped instead of being passed to the
            // selection model.
            if (-1 < iRow) {
                selModel.setRowIndexSelected(iRow, true);
            }
        }
    }

    /**
    * Selects the first object row object. The other objects are ignored and thus unselected.
    *
    * @param rowObjects
    *           list of objects to set selected. Note: only the first object is used.
    */
    private void setFirstRowsSelected(final List rowObjects) {
        // Only element 0 is read, so the list must not be empty; setSelectedRowObjects calls this
        // only when it has more than zero rows.
        setSelectedRow(getRowIndex(rowObjects.get(0)));
    }

    @Override
    public IGridColumnDescriptor createColumnDescriptor() {
        // Each call builds a new descriptor.
        return new JideGridColumnDescriptor();
    }

}
