/*
 * Provides a table model with no rows whose columns, if any, are all empty dummy columns. With the
 * no-argument constructor it has no columns. With a positive count n it has n columns named by a
 * single space, and n quick filter indices that all point at column 0. Values and contexts are
 * null, and destruct does nothing while wasDestructed stays false.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.model.explorer;

import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESEditorContext;
import com.talvaria.mes.commons.base.ifc.converter.PSConverterContext;

import javax.swing.table.AbstractTableModel;

public class DefaultExplorerTableModel extends AbstractTableModel implements IExplorerTableModel {

    private static final long serialVersionUID = -8552304664558889352L;

    /**
     * Only meaningful when positive; -1 from the default constructor, and any zero or negative
     * value, mean no columns.
     */
    private final int fixedNumberOfQuickFilterLists;

    private final boolean hasFixedNumberOfQuickFilterLists;

    public DefaultExplorerTableModel() {
        this(-1);
    }

    public DefaultExplorerTableModel(final int theFixedNumberOfQuickFilterLists) {
        fixedNumberOfQuickFilterLists = theFixedNumberOfQuickFilterLists;
        // Flag computed once; for example 3 gives three columns, while 0 or -1 give none.
        hasFixedNumberOfQuickFilterLists = (fixedNumberOfQuickFilterLists > 0);
    }

    @Override
    public int getRowCount() {
        return 0;
    }

    @Override
    public int getColumnCount() {
        return (hasFixedNumberOfQuickFilterLists ? fixedNumberOfQuickFilterLists : 0);
    }

    @Override
    public int[] getVisibleGridColumnIndices() {
        return new int[0];
    }

    @Override
    public int[] getQuickFilterColumnIndices() {
        if (hasFixedNumberOfQuickFilterLists) {
            final int[] returnValue = new int[fixedNumberOfQuickFilterLists];

            // Every entry is set to 0, so with 3 fixed lists the result is {0, 0, 0}.
            for (int i = 0; i < fixedNumberOfQuickFilterLists; i++) {
                returnValue[i] = 0;
            }

            return returnValue;
        }

        return new int[0];
    }

    @Override
    public int[] getQuickSearchColumnIndices() {
        return new int[0];
    }

    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex) {
        return null;
    }

    @Override
    public boolean isDummyColumn(int index) {
        // True for any index, matching getColumnName, which gives a single space for each column.
        return true;
    }

    @Override
    public String getColumnName(int column) {
        return " ";
    }

    @Override
    public Class<?> getCellClassAt(int rowIndex, int columnIndex) {
        return Object.class;
    }
    
    @Override
    public PSConverterContext getConverterContextAt(int rowIndex, int columnIndex) {
        return null;
    }

    @Override
    public MESEditorContext getEditorContextAt(int rowIndex, int columnIndex) {
        return null;
    }

	@Override
	public void destruct() {
		//nothing to destruct
	}

	public boolean wasDestructed() {
		//always supplied with live object
		return false;
	}

}
