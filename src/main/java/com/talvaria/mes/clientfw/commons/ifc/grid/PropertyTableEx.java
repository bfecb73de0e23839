package com.talvaria.mes.clientfw.commons.ifc.grid;

import com.jidesoft.grid.EditingNotStoppedException;
import com.jidesoft.grid.EditorStyleTableModel;
import com.jidesoft.grid.Property;
import com.jidesoft.grid.PropertyTableModel;
import com.jidesoft.grid.SortableTableModel;
import com.jidesoft.grid.TableUtils;
import com.jidesoft.validation.ValidationResult;
import com.talvaria.mes.commons.base.ifc.utility.ArrayMap;

import java.awt.Component;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class PropertyTableEx extends PropertyTableFixed implements ISortableTableEx {

	private static final long serialVersionUID = 6294172868530976511L;

	private static final int PROPERTY_COLUMN_INDEX = 0;
	private static final int VALUE_COLUMN_INDEX = 1;

	/**
	 * Only stored and reported here; the rendering helpers read it through ISortableTableEx.
	 */
	private boolean useSpecialStyleForRenderingReadOnlyCells = false;

	/**
	 * The same map is handed to both prepareRenderer and releaseRendererComponent for every cell.
	 */
	private final transient Map<String, Object> originalStyleAttributes = new ArrayMap();

	public PropertyTableEx() {
		super();
	}

	public PropertyTableEx(TableModel dm) {
		super(dm);
	}

	@Override
	public void setRenderReadOnlyCellsWithSpecialStyle(boolean useThem) {
		useSpecialStyleForRenderingReadOnlyCells = useThem;
	}

	@Override
	public boolean isRenderReadOnlyCellsWithSpecialStyle() {
		return useSpecialStyleForRenderingReadOnlyCells;
	}

	@Override
	public void ensureSelectionVisible() {
		TableUtils.ensureRowSelectionVisible(this);
	}

	@Override
	public Component prepareRenderer(TableCellRenderer renderer, int rowIndex, int vColIndex) {
		Component component = super.prepareRenderer(renderer, rowIndex, vColIndex);

		int mColIndex = convertColumnIndexToModel(vColIndex);

		if (mColIndex == PROPERTY_COLUMN_INDEX) {
			// For the property column we check whether the value cell of the
			// same row is read-only and render the property cell accordingly.

			boolean isCellReadOnly = SortableTableEx.isCellReadOnly(this, rowIndex,
					convertColumnIndexToView(VALUE_COLUMN_INDEX));

			SortableTableEx.prepareCellRendererComponent(component, this, rowIndex,
					isCellReadOnly, originalStyleAttributes);

		} else {
			// Check for editablility and render styles.
			SortableTableEx.prepareCellRendererComponent(component, this, rowIndex, vColIndex,
					originalStyleAttributes);
		}

		return component;
	}

	@Override
	public void releaseRendererComponent(TableCellRenderer renderer, int rowIndex, int vColIndex,
			Component component) {
		// Style handling runs before the superclass releases the component.
		SortableTableEx.releaseCellRendererComponent(component, this, rowIndex, vColIndex,
				originalStyleAttributes);

		super.releaseRendererComponent(renderer, rowIndex, vColIndex, component);
	}

	@Override
	public TableCellEditor getCellEditor(int rowIndex, int vColIndex) {
		TableCellEditor editor = super.getCellEditor(rowIndex, vColIndex);

		// Returning null makes JTable treat the cell as not editable, so no editor opens.
		return SortableTableEx.canUseCellEditorAt(this, editor, rowIndex, vColIndex) ? editor : null;
	}

	@Override
	public void setEnabled(boolean enabled) {
		if (!enabled) {
			// Cancelling before disabling discards a pending edit instead of committing it into a
			// table that can no longer be edited.
			cancelEditing();
		}

		super.setEnabled(enabled);
	}

	/**
	 * Finish any in-place editing that is going on in the receiver. If editing cannot be stopped, it is cancelled.
	 */
	protected void finishEditing() {
		if (isEditing()) {
			// First try and terminate the edit normally.
			if (getCellEditor().stopCellEditing() == false || isEditing()) {
				// If editing can't be stopped try and cancel.
				cancelEditing();
			}
		}
	}

	/**
	 * Cancel any in-place editing that is going on in the receiver.
	 */
	protected void cancelEditing() {
		if (isEditing()) {
			getCellEditor().cancelCellEditing();
		}
	}

	@Override
	public void editingStopped(ChangeEvent e) {
		try {
			// May throw an exception of type EditingNotStoppedException
			// to indicate that editing cannot be stopped.
			super.editingStopped(e);
		} catch (EditingNotStoppedException exception) {
			// Let the implementor have a chance to handle this.
			handleValidationErrorRaisedByCellEditor(exception.getValidationResult());
		}
	}

	/**
	 * Called when the cell editor refused to stop editing because of a validation error. Does nothing by default.
	 *
	 * @param theValidationResult the exception data
	 */
	protected void handleValidationErrorRaisedByCellEditor(
			ValidationResult theValidationResult) {
		// Implementors of subclasses should overide.
	}

	@Override
	public void setEditingRow(int row) {
		super.setEditingRow(row);

		// Make sure the editing row is also selected.
		if (row >= 0) {
			getSelectionModel().setSelectionInterval(row, row);
		}
	}

	@Override
	public TableModel getActualModel() {
		TableModel localModel = getModel();

		// Strips the sorting layer so callers get the model that actually holds the data.
		if (localModel instanceof SortableTableModel) {
			return ((SortableTableModel) localModel).getActualModel();
		}

		return localModel;
	}

	@SuppressWarnings("serial")
	public static class PropertyTableModelWithEditorStyles<P extends Property> extends
			PropertyTableModel<P> implements EditorStyleTableModel {

		private static final long serialVersionUID = 595514997871409750L;

		protected final static int NAME_COLUMN_INDEX = 0;
		protected final static int VALUE_COLUMN_INDEX = 1;

		public PropertyTableModelWithEditorStyles(List<? extends P> beans) {
			super((List) beans);
		}

		@Override
		public boolean isCellEditable(int row, int col) {
			// Only the value column (1) is editable; the name column never is.
			return col == 1;
		}

		/**
		 * Returns 2 for category rows, rows without a property and non-editable properties.
		 * Otherwise it returns the property's own editor style.
		 */
		@Override
		public int getEditorStyleAt(int rowIndex, int columnIndex) {
			if (isCategoryRow(rowIndex)) {
				return 2;
			}

			Property property = getPropertyAt(rowIndex);
			if (property == null) {
				return 2;
			}

			if (!isPropertyEditable((P) property)) {
				return 2;
			}

			return property.getEditorStyle();
		}

		/**
		 * Subclasses can override this to narrow editability beyond the property's own flag.
		 */
		protected boolean isPropertyEditable(P property) {
			return property.isEditable();
		}

		@Override
		protected boolean compares(Object obj1, Object obj2) {

			// Special handling for comparing big decimals, because
			// equals() also compares the scale, so 10 and 10.00 differ.
			if (obj1 instanceof BigDecimal && obj2 instanceof BigDecimal) {
				return obj1.equals(obj2);
			}

			// Default handling.
			return super.compares(obj1, obj2);
		}
	}
}
