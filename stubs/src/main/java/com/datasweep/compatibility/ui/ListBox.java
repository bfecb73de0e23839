// Stand-in for com.datasweep.compatibility.ui.ListBox (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.ui;

public class ListBox extends CControl {

	private static final long serialVersionUID = 1L;

	private final javax.swing.DefaultListModel<Object> model = new javax.swing.DefaultListModel<>();

	private final javax.swing.JList<Object> list = new javax.swing.JList<>(model);

	public ListBox() {
		setLayout(new java.awt.BorderLayout());
		add(new javax.swing.JScrollPane(list), java.awt.BorderLayout.CENTER);
	}

	public void addItem(Object item) {
		model.addElement(item);
	}

	@Override
	public void removeAll() {
		model.removeAllElements();
	}

	public void setItems(Object[] items) {
		model.removeAllElements();
		if (items != null) {
			for (Object item : items) {
				model.addElement(item);
			}
		}
	}

	public Object[] getSelectedItems() {
		return list.getSelectedValuesList().toArray();
	}
}
