/*
 * Presents a wrapped BasicTableModel with extra computed columns placed among or after its own
 * columns. A ColumnMapping is built once in the constructor, and each column index of this model
 * maps either to a column index of the wrapped model or to an IExtraColumn. Most TableModel
 * methods look up that mapping, then either delegate to the wrapped model with the converted index
 * or answer from the extra column. Extra columns are read-only: writes to them are dropped, they
 * are never modifiable, and they report the read-only editor style. Single-column change events
 * from the wrapped model are fired again with this model's column index.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.BasicTableModel;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.Property;
import com.jidesoft.grid.SortableTableModel;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESEditorStyleSupport;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.ContextSensitiveTableModelWrapperWithReadOnlyEditorStyle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.event.TableModelEvent;

/**
 * Wraps a {@link BasicTableModel} and adds {@link TableModelWrapperWithExtraColumnsBase.IExtraColumn}s that are not
 * backed by the wrapped model. Columns of the wrapped model are delegated to it with converted column indexes;
 * change events of the wrapped model are forwarded with the column indexes of this model.
 */
public abstract class TableModelWrapperWithExtraColumnsBase<BeanType> extends ContextSensitiveTableModelWrapperWithReadOnlyEditorStyle<BasicTableModel<BeanType>> {
	/**
	 * Fixed after construction: the wrapped model's column count is read once, so a wrapped column
	 * index at or above that count has no entry here.
	 */
	private final ColumnMapping columnMapping;


	public TableModelWrapperWithExtraColumnsBase(final BasicTableModel<BeanType> wrappedTableModel,
	                                             final List<? extends IExtraColumn> extraColumns
	) {
		super(wrappedTableModel, true);

		// Starts as the identity mapping 0..n-1; the extra columns are then inserted in list
		// order, and each insertion index applies to the list as it stands at that moment.
		// Example: with wrapped columns [0,1,2], extra A at index 1 and then extra B with NO_IDX
		// give [0,A,1,2,B]. Column 1 is A, and column 3 maps to wrapped column 2.
		this.columnMapping = new ColumnMapping(getWrappedTableModel().getColumnCount());
		this.columnMapping.addExtraColumns(extraColumns);
	}


	/**
	 * Serves both as "no wrapped column" for extra columns and as "append at the end" for
	 * insertion; it equals the -1 that List.indexOf returns when nothing is found.
	 */
	public static final int NO_IDX = -1;


	/**
	 * Returns NO_IDX for an extra column; an index outside 0..getColumnCount()-1 makes the
	 * underlying list throw IndexOutOfBoundsException.
	 */
	protected final int getColumnIndexInWrappedTableModel(final int thisModelsColumnIndex) {
		return columnMapping.getOriginalColumnIndex(thisModelsColumnIndex);
	}


	public final boolean isExtraColumn(final int columnIndex) {
		return columnMapping.isExtraColumn(columnIndex);
	}


	public final IExtraColumn getExtraColumn(final int columnIndex) {
		return columnMapping.getExtraColumn(columnIndex);
	}


	/**
	 * Found by equals via lastIndexOf, so if the same column was added twice, the later position
	 * wins; NO_IDX if the column was never added.
	 */
	public final int getColumnIndex(final IExtraColumn extraColumn) {
		if (extraColumn == null) {
			throw new IllegalArgumentException("extraColumn must not be null");
		}
		return columnMapping.getTransformedColumnIndex(extraColumn);
	}


	/**
	 * Null for extra columns, because they have no wrapped property.
	 */
	protected Property getPropertyInWrappedModel(final int thisModelsColumnIndex) {
		final int wrappedModelColumnIndex = getColumnIndexInWrappedTableModel(thisModelsColumnIndex);
		return wrappedModelColumnIndex != NO_IDX ? getWrappedTableModel().getPropertyAt(wrappedModelColumnIndex) : null;
	}


	/**
	 * For extra columns this is the column's getName, not its display getColumnName.
	 */
	public String getPropertyNameOfColumn(final int thisModelsColumnIndex) {
		final int wrappedModelColumnIndex = getColumnIndexInWrappedTableModel(thisModelsColumnIndex);
		return wrappedModelColumnIndex != NO_IDX ? getWrappedTableModel().getPropertyAt(wrappedModelColumnIndex).getName()
		                                         : getExtraColumn(thisModelsColumnIndex).getName();
	}


	/**
	 * Searches the wrapped model only, so an extra column's name is never found here; the match is
	 * then converted to this model's index.
	 */
	public final int getColumnIndexOfProperty(final String propertyName) {
		final int wrappedModelColumnIndex = getColumnIndexOfProperty(getWrappedTableModel(), propertyName);
		return wrappedModelColumnIndex != NO_IDX ? convertColumnIndexFromWrappedModelToThisModel(wrappedModelColumnIndex) : NO_IDX;
	}


	/**
	 * The int is boxed, and indexOf matches the Integer entry by value; a wrapped index without an
	 * entry yields -1.
	 */
	private int convertColumnIndexFromWrappedModelToThisModel(final int inColumnIndex) {
		return columnMapping.getTransformedColumnIndex(inColumnIndex);
	}


	private static int getColumnIndexOfProperty(final BasicTableModel tableModel, final String propertyName) {
		return BasicTableModelEx.getColumnIndexOfProperty(tableModel, propertyName);
	}


	@Override
	public final int getColumnCount() {
		return columnMapping.size();
	}


	@Override
	public final String getColumnName(final int columnIndex) {
		final int wrappedModelColumnIndex = getColumnIndexInWrappedTableModel(columnIndex);
		return wrappedModelColumnIndex != NO_IDX ? getWrappedTableModel().getColumnName(wrappedModelColumnIndex) : getExtraColumn(columnIndex).getColumnName();
	}


	@Override
	public Class<?> getColumnClass(final int columnIndex) {
		final int wrappedModelColumnIndex = getColumnIndexInWrappedTableModel(columnIndex);
		return wrappedModelColumnIndex != NO_IDX ? getWrappedTableModel().getColumnClass(wrappedModelColumnIndex) : getExtraColumn(columnIndex).getColumnClass();
	}


	@Override
	public Class<?> getCellClassAt(final int rowIndex, final int columnIndex) {
		final int wrappedModelColumnIndex = getColumnIndexInWrappedTableModel(columnIndex);
		// An extra column has no per-cell class, so it falls back to getColumnClass, which answers
		// from the extra column.
		return wrappedModelColumnIndex != NO_IDX ? getWrappedTableModel().getCellClassAt(rowIndex, wrappedModelColumnIndex) : getColumnClass(columnIndex);
	}


	@Override
	public Object getValueAt(final int rowIndex, final int columnIndex) {
		final int wrappedModelColumnIndex = getColumnIndexInWrappedTableModel(columnIndex);
		// The extra column receives this wrapper and the row, so it can read other columns through
		// this model's indexes.
		return wrappedModelColumnIndex != NO_IDX ? getWrappedTableModel().getValueAt(rowIndex, wrappedModelColumnIndex)
		                                         : getExtraColumn(columnIndex).getValueForRow(this, rowIndex);
	}


	// values of extra columns are not settable
	@Override
	public void setValueAt(final Object value, final int inRowIndex, final int columnIndex) {
		// The base class receives the wrapped model's column index, not this model's.
		final int wrappedModelColumnIndex = getColumnIndexInWrappedTableModel(columnIndex);
		if (wrappedModelColumnIndex != NO_IDX) {
			super.setValueAt(value, inRowIndex, wrappedModelColumnIndex);
		}
	}


	/**
	 * True for every cell, extra columns included; whether editing happens is decided by
	 * isCellContentsModifiable.
	 */
	protected boolean isCellEditorAvailable(final int rowIndex, final int columnIndex) {
		return true;
	}


	@Override
	protected boolean isCellContentsModifiable(final int rowIndex, final int columnIndex) {
		final int wrappedModelColumnIndex = getColumnIndexInWrappedTableModel(columnIndex);
		// Extra columns are never modifiable, matching their read-only editor style below.
		return wrappedModelColumnIndex != NO_IDX ? super.isCellContentsModifiable(rowIndex, wrappedModelColumnIndex) : false;
	}


	public ConverterContext getConverterContextAt(final int rowIndex, final int columnIndex) {
		final int wrappedModelColumnIndex = getColumnIndexInWrappedTableModel(columnIndex);
		return wrappedModelColumnIndex != NO_IDX ? getWrappedTableModel().getConverterContextAt(rowIndex, wrappedModelColumnIndex) : null;
	}


	@Override
	public EditorContext getEditorContextAt(final int rowIndex, final int columnIndex) {
		final int wrappedModelColumnIndex = getColumnIndexInWrappedTableModel(columnIndex);
		return wrappedModelColumnIndex != NO_IDX ? getWrappedTableModel().getEditorContextAt(rowIndex, wrappedModelColumnIndex) : null;
	}


	@Override
	protected int getRawEditorStyleAt(final int rowIndex, final int columnIndex) {
		final int wrappedModelColumnIndex = getColumnIndexInWrappedTableModel(columnIndex);
		// Extra columns always report EDITOR_STYLE_READ_ONLY, whatever the row.
		return wrappedModelColumnIndex != NO_IDX ? super.getRawEditorStyleAt(rowIndex, wrappedModelColumnIndex) : IMESEditorStyleSupport.EDITOR_STYLE_READ_ONLY;
	}


	@Override
	public ComparatorContext getColumnComparatorContext(final SortableTableModel tableModel, final int columnIndex) {
		final int wrappedModelColumnIndex = getColumnIndexInWrappedTableModel(columnIndex);
		// No comparator context for extra columns; wrapped columns use the base logic with the
		// converted index.
		return wrappedModelColumnIndex != NO_IDX ? super.getColumnComparatorContext(tableModel, wrappedModelColumnIndex) : null;
	}


	// events for a single column are forwarded with the column index of this model
	@Override
	protected void observeTableModelChangeEventInWrappedModel(final TableModelEvent e) {
		// Whole-row events need no column conversion, so they go to the base handling unchanged.
		if (e.getColumn() == TableModelEvent.ALL_COLUMNS) {
			super.observeTableModelChangeEventInWrappedModel(e);
		}
		else {
			// A wrapped column without an entry here converts to -1, the same value as
			// TableModelEvent.ALL_COLUMNS.
			final int inColumnIndex = convertColumnIndexFromWrappedModelToThisModel(e.getColumn());
			final int type = e.getType();
			fireTableChanged(e.getFirstRow(), e.getLastRow(), inColumnIndex, type);
		}
	}


	/**
	 * Final: subclasses keep the base collating behaviour unchanged.
	 */
	@Override
	public final void beginCollatingTableUpdatedEvents() {
		super.beginCollatingTableUpdatedEvents();
	}


	@Override
	public final void endCollatingTableUpdatedEvents() {
		super.endCollatingTableUpdatedEvents();
	}


	/**
	 * Builds a {@link TableModelWrapperWithExtraColumnsBase.IExtraColumn} list from the given columns.
	 *
	 * @param initialColumns   some initial extra column collection
	 * @param additionalColumn any further {@link TableModelWrapperWithExtraColumnsBase.IExtraColumn}s
	 *
	 * @return an unmodifiable, independent List view of the given, incoming {@link TableModelWrapperWithExtraColumnsBase.IExtraColumn}s
	 */
	public static List<IExtraColumn> createUnmodifiableExtraColumnList(final List<? extends IExtraColumn> initialColumns,
	                                                                   final IExtraColumn... additionalColumn
	) {
		// The copy is sized exactly: initialColumns come first, then additionalColumn in argument
		// order. Because it is a copy, later changes to initialColumns do not show in the result.
		final List<IExtraColumn> list = new ArrayList<IExtraColumn>(initialColumns.size() + additionalColumn.length);
		list.addAll(initialColumns);
		list.addAll(Arrays.asList(additionalColumn));
		return Collections.unmodifiableList(list);
	}


	/**
	 * An insertion index is applied to the mapping at the moment this column is added; it must lie
	 * within 0 to the current size, or the list's add throws IndexOutOfBoundsException.
	 */
	protected interface IExtraColumn {
		/**
		 * @return {@link TableModelWrapperWithExtraColumnsBase#NO_IDX} to append the column at the end,
		 *         otherwise the column index to insert it at
		 */
		int getColumnIndexForInsertion();

		boolean isVisible();

		String getName();

		String getColumnName();

		Class<?> getColumnClass();

		Object getValueForRow(TableModelWrapperWithExtraColumnsBase model, int rowIndex);
	}


	/**
	 * One list entry per column of the outer model; entries are boxed Integer indexes of the
	 * original model or IExtraColumn instances, told apart by instanceof.
	 */
	public static class ColumnMapping {
		// holds either the original column index (Integer) or the IExtraColumn for each transformed column index
		private final List<Object> mapFromTransformedToOriginalColumns;


		/**
		 * Fills entries 0..originalColumnCount-1 as boxed Integers; a count of zero leaves the
		 * list empty.
		 */
		public ColumnMapping(int originalColumnCount) {
			mapFromTransformedToOriginalColumns = new ArrayList<Object>();
			for (int i = 0; i < originalColumnCount; ++i) {
				mapFromTransformedToOriginalColumns.add(i);
			}
		}


		public void addExtraColumns(List<? extends IExtraColumn> extraColumns) {
			for (IExtraColumn extraColumn : extraColumns) {
				addExtraColumn(extraColumn);
			}
		}


		/**
		 * Inserting at an index shifts that entry and every later entry one to the right, so their
		 * transformed indexes grow by one.
		 */
		public void addExtraColumn(IExtraColumn extraColumn) {
			int columnIndexForInsertion = extraColumn.getColumnIndexForInsertion();
			if (columnIndexForInsertion == NO_IDX) {
				mapFromTransformedToOriginalColumns.add(extraColumn);
			}
			else {
				mapFromTransformedToOriginalColumns.add(columnIndexForInsertion, extraColumn);
			}
		}


		public int size() {
			return mapFromTransformedToOriginalColumns.size();
		}


		public boolean isExtraColumn(int transformedColumnIndex) {
			// Throws IndexOutOfBoundsException for an index outside the list rather than returning
			// false.
			return mapFromTransformedToOriginalColumns.get(transformedColumnIndex) instanceof IExtraColumn;
		}


		public IExtraColumn getExtraColumn(int transformedColumnIndex) {
			if (isExtraColumn(transformedColumnIndex)) {
				return (IExtraColumn) mapFromTransformedToOriginalColumns.get(transformedColumnIndex);
			}
			return null;
		}


		public int getOriginalColumnIndex(int transformedColumnIndex) {
			if (!isExtraColumn(transformedColumnIndex)) {
				// Unboxes the stored Integer; only reached when the entry is not an IExtraColumn.
				return (Integer) (mapFromTransformedToOriginalColumns.get(transformedColumnIndex));
			}
			return NO_IDX;
		}


		/**
		 * Overload chosen for int arguments: the value is boxed and compared by equals, and -1 is
		 * returned if it is absent.
		 */
		public int getTransformedColumnIndex(int originalColumnIndex) {
			return mapFromTransformedToOriginalColumns.indexOf(originalColumnIndex);
		}


		/**
		 * Uses lastIndexOf, so a duplicated column resolves to its last position.
		 */
		public int getTransformedColumnIndex(IExtraColumn extraColumnColumn) {
			return mapFromTransformedToOriginalColumns.lastIndexOf(extraColumnColumn);
		}
	}
}
