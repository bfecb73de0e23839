// Stand-in for com.jidesoft.grid.BasicTableModel (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class BasicTableModel<T> extends javax.swing.table.AbstractTableModel implements SortableTableModel.ColumnComparatorContextProvider, ContextSensitiveTableModel, java.beans.PropertyChangeListener {
	private static final long serialVersionUID = 1L;

	private final java.util.List<T> objects = new java.util.ArrayList<>();
	private final java.util.List<Property> properties = new java.util.ArrayList<>();
	private com.jidesoft.introspector.Introspector<?> introspector;
	private boolean editable = true;

	public BasicTableModel() {
	}

	public BasicTableModel(java.util.List<T> objects, Class<T> elementClass) {
		addObjects(objects);
	}

	public BasicTableModel(java.util.List<T> objects, Class<T> elementClass, com.jidesoft.introspector.IntrospectorContext context) {
		addObjects(objects);
	}

	public BasicTableModel(java.util.List<T> objects, Class<T> elementClass, String[] propertyNames) throws java.beans.IntrospectionException {
		addObjects(objects);
	}

	public BasicTableModel(java.util.List<T> objects, com.jidesoft.introspector.Introspector<?> introspector) {
		this.introspector = introspector;
		addObjects(objects);
	}

	@Override
	public int getRowCount() {
		return objects.size();
	}

	@Override
	public int getColumnCount() {
		// The properties list is never filled here, and the constructors ignore the class and
		// property names, so this stub always reports zero columns.
		return properties.size();
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// Always gives null in this stub, unlike JIDE, which reads the column's property from the
		// row object; setValueAt below also ignores its arguments.
		return null;
	}

	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
	}

	public Property getPropertyAt(int columnIndex) {
		return properties.get(columnIndex);
	}

	public T getObject(int rowIndex) {
		return objects.get(rowIndex);
	}

	public void addObject(T object) {
		objects.add(object);
		fireTableRowsInserted(objects.size() - 1, objects.size() - 1);
	}

	public void addObjects(java.util.List<? extends T> newObjects) {
		if (newObjects != null && !newObjects.isEmpty()) {
			objects.addAll(newObjects);
			fireTableDataChanged();
		}
	}

	public void removeObject(int rowIndex) {
		objects.remove(rowIndex);
		fireTableRowsDeleted(rowIndex, rowIndex);
	}

	public void clear() {
		objects.clear();
		fireTableDataChanged();
	}

	public void bind(java.util.List<? extends T> newObjects) {
		objects.clear();
		if (newObjects != null) {
			objects.addAll(newObjects);
		}
		fireTableDataChanged();
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	@Override
	public com.jidesoft.comparator.ComparatorContext getColumnComparatorContext(SortableTableModel tableModel, int columnIndex) {
		return null;
	}

	private final java.beans.PropertyChangeSupport propertyChangeSupport = new java.beans.PropertyChangeSupport(this);

	public void addObject(int index, T object) {
		objects.add(index, object);
		fireTableRowsInserted(index, index);
	}

	public void removeObject(T object) {
		int index = objects.indexOf(object);
		if (index >= 0) {
			removeObject(index);
		}
	}

	public void setObject(T object, int row) {
		objects.set(row, object);
		fireTableRowsUpdated(row, row);
	}

	public void unbind(java.util.List<? extends T> oldObjects) throws Exception {
		if (oldObjects != null) {
			objects.removeAll(oldObjects);
		}
		fireTableDataChanged();
	}

	public void addPropertyChangeListener(java.beans.PropertyChangeListener listener) {
		propertyChangeSupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(java.beans.PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(listener);
	}

	@Override
	public void propertyChange(java.beans.PropertyChangeEvent evt) {
		fireTableDataChanged();
	}

	@Override
	public com.jidesoft.converter.ConverterContext getConverterContextAt(int rowIndex, int columnIndex) {
		return getPropertyAt(columnIndex).getConverterContext();
	}

	@Override
	public EditorContext getEditorContextAt(int rowIndex, int columnIndex) {
		return getPropertyAt(columnIndex).getEditorContext();
	}

	@Override
	public Class<?> getCellClassAt(int rowIndex, int columnIndex) {
		return getPropertyAt(columnIndex).getType();
	}
}
