package com.talvaria.mes.clientfw.commons.ifc.grid;

import com.jidesoft.grid.EditingNotStoppedException;
import com.jidesoft.grid.EditorStyleSupport;
import com.jidesoft.grid.EditorStyleTableModel;
import com.jidesoft.grid.IFilterableTableModel;
import com.jidesoft.grid.RendererWrapper;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.SortableTableModel;
import com.jidesoft.grid.TableModelWrapper;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.grid.TableUtils;
import com.jidesoft.validation.ValidationResult;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESEditorStyleSupport;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.TabelModelWrapperUtilsEx;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.MESCellStyle;
import com.talvaria.mes.commons.base.ifc.utility.ArrayMap;

import java.awt.Color;
import java.awt.Component;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Extension for {@link SortableTableFixed} providing additional features and
 * fixes.
 * 
 */
public class SortableTableEx extends SortableTableFixed implements ISortableTableEx {

	/**
	 * Serial version ID.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Defines cell style used for rendering read-only and unselected cells.
	 */
	private static final MESCellStyle READ_ONLY_UNSELECTED_CELL_STYLE = new MESCellStyle();

	/**
	 * Defines cell style used for rendering read-only and selected cells.
	 */
	private static final MESCellStyle READ_ONLY_SELECTED_CELL_STYLE = new MESCellStyle();

	/**
	 * Static initializer setting this class attributes.
	 */
	static {
		// Unselected read-only cells use the darker gray (100, 100, 100). Selected read-only cells
		// use the lighter gray (170, 170, 170).
		Color readOnlyForeground = new Color(100, 100, 100);
		READ_ONLY_UNSELECTED_CELL_STYLE.setForeground(readOnlyForeground);
		Color readOnlyCellSelectionForeground = new Color(170, 170, 170);
		READ_ONLY_SELECTED_CELL_STYLE.setForeground(readOnlyCellSelectionForeground);
	}

	/**
	 * Indicating that read-only cells are to be rendered with a special style.
	 * The default is <code>false</code>.
	 * 
	 */
	private boolean useSpecialStyleForRenderingReadOnlyCells = false;

	/**
	 * Keeps track of the components original style attributes.
	 */
	private final transient Map<String, Object> originalStyleAttributes = new ArrayMap<String, Object>();

	/**
	 * Determines whether tooltips to be displayed.
	 */
	private boolean showToolTips;

	/**
	 * Creates a new instance.
	 */
	public SortableTableEx() {
	}

	/**
	 * Creates a new instance bound to a certain table model.
	 */
	public SortableTableEx(final TableModel dm) {
		super(dm);
	}

	/**
	 * Defines whether read-only cells are to be rendered with the special
	 * style.
	 * 
	 * @param useSpecialStyleForReadOnly
	 *            If `true`, read-only cells are rendered using the special
	 *            style. Default: `false`.
	 */
	@Override
	public void setRenderReadOnlyCellsWithSpecialStyle(final boolean useSpecialStyleForReadOnly) {
		useSpecialStyleForRenderingReadOnlyCells = useSpecialStyleForReadOnly;
	}

	/**
	 * Determines whether read-only cells are rendered with the special style.
	 * 
	 * @return Returns `true` if read-only cells are rendered using the special
	 *         style. Returns `false`, if read-only cells are passed to the
	 *         renderer for rendering.
	 */
	@Override
	public boolean isRenderReadOnlyCellsWithSpecialStyle() {
		return useSpecialStyleForRenderingReadOnlyCells;
	}

	/**
	 * Ensures that the selection is visible in the table's view.
	 */
	@Override
	public void ensureSelectionVisible() {
		TableUtils.ensureRowSelectionVisible(this);
	}

	/**
	 * Determines whether cell tooltips are to be displayed.
	 * 
	 * @return true if tooltips are to be displayed, otherwise false.
	 */
	public boolean isShowToolTips() {
		return showToolTips;
	}

	/**
	 * Set whether cell tooltips are to be displayed.
	 * 
	 * @param showToolTips
	 *            true to show tooltips, false to suppress.
	 */
	public void setShowToolTips(final boolean showToolTips) {
		this.showToolTips = showToolTips;
	}

	/**
	 * Overridden to render read-only cells with the special style when
	 * {@link #isRenderReadOnlyCellsWithSpecialStyle()} returns `true`.
	 */
	@Override
	public Component prepareRenderer(final TableCellRenderer renderer, final int rowIndexView,
	        final int columnIndexView) {
		// Super runs first, so the read-only style and the tooltip are applied on top of the
		// component as JIDE configured it.
		Component rendererComponent = super.prepareRenderer(renderer, rowIndexView, columnIndexView);
		// The attributes that the read-only style replaces are saved in originalStyleAttributes.
		// releaseRendererComponent restores them, so these two calls must stay paired.
		prepareCellRendererComponent(rendererComponent, this, rowIndexView, columnIndexView, originalStyleAttributes);
		showToolTipForCell(rendererComponent, rowIndexView, columnIndexView);
		return rendererComponent;
	}

	/**
	 * Restores the original style attributes of the renderer component when
	 * read-only cells are rendered with the special style.
	 */
	@Override
	public void releaseRendererComponent(final TableCellRenderer renderer, final int rowIndex, final int columnIndex,
	        final Component rendererComponent) {
		// The style is restored and the tooltip cleared before super releases the component, so
		// the component is handed back in its original state.
		releaseCellRendererComponent(rendererComponent, this, rowIndex, columnIndex, originalStyleAttributes);
		hideToolTipForCell(rendererComponent);
		super.releaseRendererComponent(renderer, rowIndex, columnIndex, rendererComponent);
	}

	/**
	 * The tooltip text comes from convertElementToString, the same conversion used for the cell's
	 * text. A null value clears the tip, so a reused component does not show the tip of another
	 * cell.
	 */
	private void showToolTipForCell(final Component rendererComponent, final int rowIndexView,
	        final int columnIndexView) {
		if (showToolTips && rendererComponent instanceof JComponent) {
			Object cellValue = getValueAt(rowIndexView, columnIndexView);
			if (cellValue != null) {
				String toolTip = convertElementToString(cellValue, rowIndexView, columnIndexView);
				((JComponent) rendererComponent).setToolTipText(toolTip);
			} else {
				((JComponent) rendererComponent).setToolTipText(null);
			}
		}
	}

	/**
	 * Renderer components are reused across cells, so the tip set in prepareRenderer is cleared on
	 * release.
	 */
	private void hideToolTipForCell(final Component rendererComponent) {
		if (showToolTips && rendererComponent instanceof JComponent) {
			((JComponent) rendererComponent).setToolTipText(null);
		}
	}

	/**
	 * Determines whether the cell is statically read-only.
	 * 
	 * If the cell is static, the application can supply specialized cell
	 * rendering.
	 * 
	 * @param component
	 *            indicates the table
	 * @param rowIndexView
	 *            indicates the row index
	 * @param columnIndexView
	 *            indicates the column index
	 * @return <code>true</code>, if statically read-only, otherwise
	 *         <code>false</code>.
	 */
	static boolean isCellReadOnly(final ISortableTableEx component, final int rowIndexView, final int columnIndexView) {
		// The component must be a SortableTable; any other type throws ClassCastException.
		SortableTable table = (SortableTable) component;
		if (!table.isCellEditable(rowIndexView, columnIndexView)) {
			return true;
		}
		// A cell that passes isCellEditable counts as read-only only when an EditorStyleTableModel
		// reports a non-editable style for it.
		int editorStyle = IMESEditorStyleSupport.EDITOR_STYLE_NORMAL;
		TableModel tableModel = table.getModel();
		if (tableModel instanceof EditorStyleTableModel) {

			editorStyle = ((EditorStyleTableModel) tableModel).getEditorStyleAt(
			        table.convertRowIndexToModel(rowIndexView), table.convertColumnIndexToModel(columnIndexView));
			return !isEditableEditorStyle(editorStyle);
		} else {
			return false;
		}
	}

	/**
	 * Determines whether a certain editor style defines an editable cell.
	 * 
	 * @param editorStyle
	 *            indicates the style
	 * @return <code>true</code> if defines an editable cell, otherwise
	 *         <code>false</code>.
	 */
	private static boolean isEditableEditorStyle(final int editorStyle) {
		// Only styles 0 and 3 count as editable. Every other value marks the cell read-only.
		return editorStyle == IMESEditorStyleSupport.EDITOR_STYLE_NORMAL || editorStyle == IMESEditorStyleSupport.EDITOR_STYLE_EDITABLE;
	}

	/**
	 * Sets the cell style of an indicated cell to read-only if it is read
	 * only.
	 * 
	 * Note that the following method is called in prepareRenderer.
	 * 
	 * @param component
	 *            References the component being rendered.
	 * @param table
	 *            References the owning table.
	 * @param rowIndexView
	 *            Indicates the current row in the view table
	 * @param columnIndexView
	 *            Indicates the current column in the view table
	 * @param originalStyleAttributes
	 *            Indicates the component's original style attributes
	 */
	static void prepareCellRendererComponent(final Component component, final ISortableTableEx table,
	        final int rowIndexView, final int columnIndexView, final Map<String, Object> originalStyleAttributes) {
		boolean readOnly = isCellReadOnly(table, rowIndexView, columnIndexView);
		prepareCellRendererComponent(component, table, rowIndexView, readOnly, originalStyleAttributes);
	}

	/**
	 * Sets the cell style of an indicated cell to read-only if it is read
	 * only.
	 * 
	 * Note that the following method is called in prepareRenderer.
	 * 
	 * @param component
	 *            References the component being rendered.
	 * @param table
	 *            References the owning table.
	 * @param rowIndexView
	 *            Indicates the current row in the view table
	 * @param readOnly
	 *            Indicates whether the indicated cell is read-only.
	 * @param originalStyleAttributes
	 *            Indicates the component's original style attributes
	 */
	static void prepareCellRendererComponent(final Component component, final ISortableTableEx table,
	        final int rowIndexView, final boolean readOnly, final Map<String, Object> originalStyleAttributes) {
		// Nothing changes unless the special style is switched on. Even then, only read-only cells
		// are styled.
		if (table.isRenderReadOnlyCellsWithSpecialStyle()) {
			SortableTable componentTable = (SortableTable) table;
			/**
			 * is cell read-only ?
			 */
			if (readOnly) {

				/**
				 * Makes sure the renderer component is enabled before the
				 * read-only style is applied.
				 */
				Component actualRenderer = getActualCellRendererComponent(component);
				// A disabled component paints its text in the look and feel's disabled color,
				// which would hide the style's foreground.
				if (!actualRenderer.isEnabled()) {
					actualRenderer.setEnabled(true);
				}
				MESCellStyle readOnlyCellStyle;
				// Selection is checked by view row, which is the same index the renderer was
				// given.
				if (componentTable.getSelectionModel().isSelectedIndex(rowIndexView)) {
					readOnlyCellStyle = READ_ONLY_SELECTED_CELL_STYLE;
				} else {
					readOnlyCellStyle = READ_ONLY_UNSELECTED_CELL_STYLE;
				}
				TableStyleUtils.applyCellStyleToRendererComponent(actualRenderer, readOnlyCellStyle,
				        originalStyleAttributes);
			}
		}
	}

	/**
	 * Restores the originally saved style attributes of the component.
	 * 
	 * @param component
	 *            Indicates the component being rendered.
	 * @param table
	 *            Indicates the component's owning table.
	 * @param rowIndexView
	 *            Indicates the row index.
	 * @param columnIndexView
	 *            Indicates the column index.
	 * @param originalStyleAttributes
	 *            Indicates the component's original style attributes
	 */
	static void releaseCellRendererComponent(final Component component, final ISortableTableEx table,
	        final int rowIndexView, final int columnIndexView, final Map<String, Object> originalStyleAttributes) {
		if (table.isRenderReadOnlyCellsWithSpecialStyle()) {

			/**
			 * Restores the original style regardless of whether the cell is
			 * read-only.
			 */
			TableStyleUtils.restoreOriginalStyleToRendererComponent(getActualCellRendererComponent(component),
			        originalStyleAttributes);
		}
	}

	/**
	 * Obtains the actual cell renderer component, if the component supplied is a
	 * renderer wrapper.
	 * 
	 * @param component
	 *            Indicates the provided component.
	 * @return Returns the actual renderer component. May be equal to
	 *         <code>component</code>, if it is not a wrapper.
	 */
	protected static Component getActualCellRendererComponent(final Component component) {
		// A wrapper without an actual renderer yields the wrapper itself, so a non-null input
		// never gives a null result.
		Component actualRenderer;
		if (component instanceof RendererWrapper) {
			RendererWrapper wrapper = (RendererWrapper) component;
			actualRenderer = wrapper.getActualRenderer() != null ? wrapper.getActualRenderer() : component;
		} else {
			actualRenderer = component;
		}
		return actualRenderer;
	}

	/**
	 * Returns the cell editor of the super class, or <code>null</code> if that
	 * editor cannot be used for the cell's editor style.
	 * 
	 * @see #canUseCellEditorAt(ISortableTableEx, TableCellEditor, int, int)
	 */
	@Override
	public TableCellEditor getCellEditor(final int rowIndex, final int columnIndex) {
		// Returning null prevents editing: JTable.editCellAt does not start editing when it gets
		// no editor.
		TableCellEditor cellEditor = super.getCellEditor(rowIndex, columnIndex);
		return canUseCellEditorAt(this, cellEditor, rowIndex, columnIndex) ? cellEditor : null;
	}

	/**
	 * Determines whether indicated cell editor can be used at the indicated cell
	 * location.
	 * 
	 * @param component
	 *            References the table.
	 * @param cellEditor
	 *            Indicates the cell editor considered.
	 * @param rowIndexView
	 *            Indicates the cell's row index.
	 * @param columnIndexView
	 *            Indicates the cell's column index.
	 * @return Returns <code>true</code>, if the cell editor can be used,
	 *         otherwise <code>false</code>.
	 */
	static boolean canUseCellEditorAt(final ISortableTableEx component, final TableCellEditor cellEditor,
	        final int rowIndexView, final int columnIndexView) {
		/**
		 * Without an editor style table model the cell counts as editable.
		 */
		int editorStyle = IMESEditorStyleSupport.EDITOR_STYLE_NORMAL;
		// The component must be a SortableTable; any other type throws ClassCastException.
		SortableTable table = (SortableTable) component;
		int rowIndexModel;
		int columnIndexModel;
		TableModel tableModel = table.getModel();
		if (tableModel instanceof EditorStyleTableModel) {
			/**
			 * The editor style is looked up with the model's index values.
			 */
			rowIndexModel = table.convertRowIndexToModel(rowIndexView);
			columnIndexModel = table.convertColumnIndexToModel(columnIndexView);
			editorStyle = ((EditorStyleTableModel) tableModel).getEditorStyleAt(rowIndexModel, columnIndexModel);
		}
		// An editable style accepts any editor, even null. For any other style, a null editor or
		// one without EditorStyleSupport is refused.
		if (isEditableEditorStyle(editorStyle)) {
			return true;
		}
		/**
		 * Otherwise only an editor supporting the style may be used.
		 */
		return cellEditor instanceof EditorStyleSupport && ((EditorStyleSupport) cellEditor)
		        .isEditorStyleSupported(editorStyle);
	}

	/**
	 * Overridden to handle validation errors raised by the cell editor when
	 * editing is stopped.
	 */
	@Override
	public void editingStopped(ChangeEvent event) {
		// Super throws EditingNotStoppedException when the editor's validation rejects the value.
		// The exception is caught here so it does not reach whoever fired the change event. The
		// default handler does nothing with the result.
		try {
			super.editingStopped(event);
		} catch (EditingNotStoppedException exception) {
			handleValidationErrorRaisedByCellEditor(exception.getValidationResult());
		}
	}

	/**
	 * Handles the validation error raised by the cell editor. Applications may
	 * override this method to provide special handling like raise an supplemental
	 * hint.
	 * 
	 * @param validationResult
	 *            indicates the validation result
	 */
	protected void handleValidationErrorRaisedByCellEditor(ValidationResult validationResult) {
	}

	/**
	 * Converts the table view row index to table model index. This method
	 * converts the row index by {@link JTable#convertRowIndexToModel(int)} and
	 * the inner table model to the original table model.
	 * 
	 * @param rowIndex
	 *            the row index in the table view.
	 * @param table
	 *            the table.
	 * @param originalModel
	 *            the original table model.
	 * @return the row index in the original table model.
	 */
	public static int convertRowIndexToModel(int rowIndex, JTable table, TableModel originalModel) {
		// The row is converted in two steps: from view to table.getModel(), then down the wrapper
		// chain to originalModel. For example, if view row 2 sorts to row 5 of the table's model,
		// the result is the originalModel row behind wrapper row 5.
		int row = table.convertRowIndexToModel(rowIndex);
		row = TableModelWrapperUtils.getActualRowAt(table.getModel(), row, originalModel);
		return row;
	}

	/**
	 * Converts the table model index to table view row index.
	 * 
	 * @param rowIndex
	 *            the row index in the original table model.
	 * @param table
	 *            the table.
	 * @param originalModel
	 *            the original table model.
	 * @return the row index in the table view.
	 */
	public static int convertRowIndexToTable(int rowIndex, TableModel originalModel, JTable table) {
		// The steps run in reverse order: originalModel row to the table's model row, then model
		// row to view row.
		int row = TableModelWrapperUtils.getRowAt(table.getModel(), originalModel, rowIndex);
		return table.convertRowIndexToView(row);
	}

	/**
	 * Converts the table view column index to table model index. This method
	 * converts the column index by {@link JTable#convertColumnIndexToModel(int)}
	 * and the inner model to the original model.
	 * 
	 * @param columnIndex
	 *            the column index in the table view.
	 * @param table
	 *            the table.
	 * @param originalModel
	 *            the original table model.
	 * @return the column index in the original table model.
	 */
	public static int convertColumnIndexToModel(int columnIndex, JTable table, TableModel originalModel) {
		// The same two steps as for rows, applied to columns: first the view index to the table's
		// model, then down the wrapper chain to originalModel.
		int column = table.convertColumnIndexToModel(columnIndex);
		column = TableModelWrapperUtils.getActualColumnAt(table.getModel(), column, originalModel);
		return column;
	}

	/**
	 * Converts the table model index to table view column index.
	 * 
	 * @param columnIndex
	 *            the column index in the original table model.
	 * @param table
	 *            the table.
	 * @param originalModel
	 *            the original table model.
	 * @return the column index in the table view.
	 */
	public static int convertColumnIndexToTable(int columnIndex, TableModel originalModel, JTable table) {
		int column = TableModelWrapperUtils.getColumnAt(table.getModel(), originalModel, columnIndex);
		return table.convertColumnIndexToView(column);
	}

	/**
	 * Loops over all table model's inner (and innermost) models unapplying all
	 * filtering.
	 * 
	 * @param tableModel
	 *            indicates the table model
	 */
	public static void unapplyAllFiltering(TableModel tableModel) {
		// Each pass finds the nearest filterable model at or below innerTableModel, then continues
		// from that model's actual model. The loop ends when none is found or the filterable model
		// is not a wrapper.
		IFilterableTableModel filterableTableModel;
		TableModel innerTableModel = tableModel;
		while (innerTableModel != null) {
			filterableTableModel = TabelModelWrapperUtilsEx.getInnerTableModel(/** from */
			innerTableModel,
			/** to */
			IFilterableTableModel.class);
			if (filterableTableModel != null) {
				// Models with no filter, or whose filters are already unapplied, are left
				// untouched.
				if (filterableTableModel.hasFilter() && filterableTableModel.isFiltersApplied()) {
					filterableTableModel.setFiltersApplied(false);
				}
			}
			if (filterableTableModel instanceof TableModelWrapper) {
				innerTableModel = ((TableModelWrapper) filterableTableModel).getActualModel();
			} else {
				innerTableModel = null;
			}
		}
	}

	/**
	 * Obtains the table model's actual model.
	 * 
	 * @return Returns the table model's actual model.
	 */
	@Override
	public TableModel getActualModel() {
		// getModel() must return a SortableTableModel; otherwise this cast throws
		// ClassCastException.
		return ((SortableTableModel) getModel()).getActualModel();
	}
}
