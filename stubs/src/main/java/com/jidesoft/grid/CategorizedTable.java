// Stand-in for com.jidesoft.grid.CategorizedTable (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class CategorizedTable extends JideTable {
	private static final long serialVersionUID = 1L;

	private CellStyleProvider cellStyleProvider;

	public CategorizedTable() {
	}

	/**
	 * The provider is only stored; this stub never applies its styles when cells are rendered.
	 */
	public void setCellStyleProvider(CellStyleProvider cellStyleProvider) {
		this.cellStyleProvider = cellStyleProvider;
	}

	public CategorizedTable(javax.swing.table.TableModel model) {
		super(model);
	}

	public Class<?> getCellClassAt(int row, int column) {
		javax.swing.table.TableModel model = getModel();
		if (model instanceof ContextSensitiveTableModel) {
			return ((ContextSensitiveTableModel) model).getCellClassAt(convertRowIndexToModel(row), convertColumnIndexToModel(column));
		}
		return getColumnClass(column);
	}

	public EditorContext getEditorContextAt(int row, int column) {
		javax.swing.table.TableModel model = getModel();
		if (model instanceof ContextSensitiveTableModel) {
			return ((ContextSensitiveTableModel) model).getEditorContextAt(convertRowIndexToModel(row), convertColumnIndexToModel(column));
		}
		return null;
	}

	public com.jidesoft.converter.ConverterContext getConverterContextAt(int row, int column) {
		javax.swing.table.TableModel model = getModel();
		if (model instanceof ContextSensitiveTableModel) {
			return ((ContextSensitiveTableModel) model).getConverterContextAt(convertRowIndexToModel(row), convertColumnIndexToModel(column));
		}
		return null;
	}
}
