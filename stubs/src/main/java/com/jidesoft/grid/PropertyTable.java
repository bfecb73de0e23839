// Stand-in for com.jidesoft.grid.PropertyTable (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class PropertyTable extends SortableTable {
	private static final long serialVersionUID = 1L;

	public PropertyTable() {
	}

	public PropertyTable(javax.swing.table.TableModel model) {
		super(model);
	}

	private Property selectedProperty;

	public void setSelectedProperty(Property property) {
		this.selectedProperty = property;
	}

	public PropertyTableModel getPropertyTableModel() {
		javax.swing.table.TableModel model = getModel();
		return model instanceof PropertyTableModel ? (PropertyTableModel) model : null;
	}
}
