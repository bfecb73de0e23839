// Stand-in for com.l2fprod.common.propertysheet.PropertySheetPanel (property sheet library, not in the served l2fprod artifacts): plain, only the members the project calls.
package com.l2fprod.common.propertysheet;

import javax.swing.JPanel;

public class PropertySheetPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	private boolean sortingProperties;
	private boolean descriptionVisible;

	public void setSortingProperties(boolean sortingProperties) {
		this.sortingProperties = sortingProperties;
	}

	public void setDescriptionVisible(boolean descriptionVisible) {
		this.descriptionVisible = descriptionVisible;
	}

	private final javax.swing.JTable table = new javax.swing.JTable();
	private final PropertyEditorRegistry editorFactory = new PropertyEditorRegistry();
	private final Property[] properties = new Property[0];

	public PropertySheetPanel() {
		super(new java.awt.BorderLayout());
		add(new javax.swing.JScrollPane(table), java.awt.BorderLayout.CENTER);
	}

	public javax.swing.JTable getTable() {
		return table;
	}

	public PropertyEditorRegistry getEditorFactory() {
		return editorFactory;
	}

	public Property[] getProperties() {
		return properties;
	}

	/**
	 * Empty here, so the sheet never shows the object's properties; the l2fprod panel reads them
	 * from the object's bean info.
	 */
	public void readFromObject(Object data) {
	}
}
