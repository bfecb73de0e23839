// Stand-in for com.jidesoft.grid.PropertyTable (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class PropertyTable extends TreeTable {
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

	public Property getSelectedProperty() {
		return selectedProperty;
	}

	/**
	 * Does nothing here, whereas JIDE's PropertyTable expands the rows.
	 */
	public void expandFirstLevel() {
	}

	public void expandAll() {
	}

	private boolean paintMarginBackground;
	private javax.swing.table.TableCellRenderer marginRenderer;
	private final java.util.List<com.jidesoft.validation.Validator> validators = new java.util.ArrayList<>();

	public void setPaintMarginBackground(boolean paintMarginBackground) {
		this.paintMarginBackground = paintMarginBackground;
	}

	public void setMarginRenderer(javax.swing.table.TableCellRenderer marginRenderer) {
		this.marginRenderer = marginRenderer;
	}

	/**
	 * Validators are only kept in the list and never run on edits, unlike JIDE.
	 */
	public void addValidator(com.jidesoft.validation.Validator validator) {
		validators.add(validator);
	}

	public void removeValidator(com.jidesoft.validation.Validator validator) {
		validators.remove(validator);
	}

	public com.jidesoft.validation.Validator[] getValidator() {
		return validators.toArray(new com.jidesoft.validation.Validator[0]);
	}

	public PropertyTableModel getPropertyTableModel() {
		javax.swing.table.TableModel model = getModel();
		return model instanceof PropertyTableModel ? (PropertyTableModel) model : null;
	}
}
