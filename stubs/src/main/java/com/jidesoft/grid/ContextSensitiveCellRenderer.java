// Stand-in for com.jidesoft.grid.ContextSensitiveCellRenderer (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class ContextSensitiveCellRenderer extends javax.swing.table.DefaultTableCellRenderer {
	private static final long serialVersionUID = 1L;

	/**
	 * The type and converter context are only stored; this stub renders values the way
	 * DefaultTableCellRenderer does, without any converter.
	 */
	private Class<?> type;
	private com.jidesoft.converter.ConverterContext converterContext;

	public ContextSensitiveCellRenderer() {
	}

	public ContextSensitiveCellRenderer(Class<?> type) {
		this.type = type;
	}

	public ContextSensitiveCellRenderer(com.jidesoft.converter.ConverterContext converterContext) {
		this.converterContext = converterContext;
	}

	public ContextSensitiveCellRenderer(Class<?> type, com.jidesoft.converter.ConverterContext converterContext) {
		this.type = type;
		this.converterContext = converterContext;
	}

	private EditorContext editorContext;

	public com.jidesoft.converter.ConverterContext getConverterContext() {
		return converterContext;
	}

	public void setConverterContext(com.jidesoft.converter.ConverterContext converterContext) {
		this.converterContext = converterContext;
	}

	public EditorContext getEditorContext() {
		return editorContext;
	}

	public void setEditorContext(EditorContext editorContext) {
		this.editorContext = editorContext;
	}
}
