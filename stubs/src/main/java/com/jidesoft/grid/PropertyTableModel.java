// Stand-in for com.jidesoft.grid.PropertyTableModel (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class PropertyTableModel<T extends Property> extends javax.swing.table.AbstractTableModel {
	private static final long serialVersionUID = 1L;

	/**
	 * Always zero rows and columns and null values here, so a table shows nothing; JIDE lists the
	 * properties.
	 */
	public int getRowCount() {
		return 0;
	}

	public int getColumnCount() {
		return 0;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		return null;
	}

	private final java.util.List<Property> originalProperties = new java.util.ArrayList<Property>();

	/**
	 * Does nothing here; JIDE reads the bean's properties into the model.
	 */
	public void bind(Object bean) throws Exception {
	}

	public void unbind(Object bean) {
	}

	public java.util.List<Property> getOriginalProperties() {
		return originalProperties;
	}

	public T getProperty(String name) {
		return null;
	}

	public EditorContext getEditorContextAt(int rowIndex, int columnIndex) {
		T property = getPropertyAt(rowIndex);
		return property == null ? null : property.getEditorContext();
	}

	public com.jidesoft.converter.ConverterContext getConverterContextAt(int rowIndex, int columnIndex) {
		T property = getPropertyAt(rowIndex);
		return property == null ? null : property.getConverterContext();
	}

	public Class<?> getCellClassAt(int rowIndex, int columnIndex) {
		T property = getPropertyAt(rowIndex);
		return property == null ? null : property.getType();
	}

	public PropertyTableModel() {
	}

	public PropertyTableModel(java.util.List<T> properties) {
		if (properties != null) {
			originalProperties.addAll(properties);
		}
	}

	@SuppressWarnings("unchecked")
	public T getPropertyAt(int rowIndex) {
		return rowIndex >= 0 && rowIndex < originalProperties.size() ? (T) originalProperties.get(rowIndex) : null;
	}

	public void setOriginalProperties(java.util.List<T> properties) {
		originalProperties.clear();
		if (properties != null) {
			originalProperties.addAll(properties);
		}
		fireTableDataChanged();
	}

	public void refresh() {
		fireTableDataChanged();
	}

	public boolean isCategoryRow(int rowIndex) {
		return false;
	}

	protected boolean compares(Object obj1, Object obj2) {
		return java.util.Objects.equals(obj1, obj2);
	}
}
