// Stand-in for com.jidesoft.grid.ContextSensitiveCellEditor (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class ContextSensitiveCellEditor extends javax.swing.AbstractCellEditor implements javax.swing.table.TableCellEditor, EditorStyleSupport {
	private static final long serialVersionUID = 1L;

	private Object cellEditorValue;

	public Object getCellEditorValue() {
		return cellEditorValue;
	}

	public java.awt.Component getTableCellEditorComponent(javax.swing.JTable table, Object value, boolean isSelected, int row, int column) {
		cellEditorValue = value;
		// Always gives null in this stub, unlike JIDE, which builds and returns an editing
		// component; only the incoming value is kept.
		return null;
	}

	public static final javax.swing.border.Border DEFAULT_CELL_EDITOR_BORDER = javax.swing.BorderFactory.createEmptyBorder();

	private Class<?> type;
	private com.jidesoft.converter.ConverterContext converterContext;
	private com.jidesoft.converter.ObjectConverter converter;
	private boolean useConverterContext = true;
	private EditorContext editorContext;
	private int editorStyle;
	private int defaultErrorBehavior;

	public void setCellEditorValue(Object value) {
		cellEditorValue = value;
	}

	public Class<?> getType() {
		return type;
	}

	public void setType(Class<?> type) {
		this.type = type;
	}

	public com.jidesoft.converter.ConverterContext getConverterContext() {
		return converterContext;
	}

	public void setConverterContext(com.jidesoft.converter.ConverterContext converterContext) {
		this.converterContext = converterContext;
	}

	public com.jidesoft.converter.ObjectConverter getConverter() {
		return converter != null || type == null ? converter : com.jidesoft.converter.ObjectConverterManager.getConverter(type, useConverterContext ? converterContext : null);
	}

	public void setConverter(com.jidesoft.converter.ObjectConverter converter) {
		this.converter = converter;
	}

	public boolean isUseConverterContext() {
		return useConverterContext;
	}

	public void setUseConverterContext(boolean useConverterContext) {
		this.useConverterContext = useConverterContext;
	}

	public EditorContext getEditorContext() {
		return editorContext;
	}

	public void setEditorContext(EditorContext editorContext) {
		this.editorContext = editorContext;
	}

	public int getEditorStyle() {
		return editorStyle;
	}

	public void setEditorStyle(int editorStyle) {
		this.editorStyle = editorStyle;
	}

	public boolean isEditorStyleSupported(int editorStyle) {
		return editorStyle == EditorStyleSupport.EDITOR_STYLE_NORMAL;
	}

	public int getDefaultErrorBehavior() {
		return defaultErrorBehavior;
	}

	public void setDefaultErrorBehavior(int defaultErrorBehavior) {
		this.defaultErrorBehavior = defaultErrorBehavior;
	}

	public com.jidesoft.validation.ValidationResult validate(Object oldValue, Object newValue) {
		// Every value passes in this stub, with no check of the old or new value.
		return com.jidesoft.validation.ValidationResult.OK;
	}
}
