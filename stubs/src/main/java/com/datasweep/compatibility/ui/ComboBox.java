// Stand-in for com.datasweep.compatibility.ui.ComboBox (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.ui;

public class ComboBox extends CControl {

	private static final long serialVersionUID = 1L;

	private final javax.swing.JComboBox<Object> comboBox = new javax.swing.JComboBox<>();

	private final java.util.Map<String, String> scripts = new java.util.HashMap<>();

	public ComboBox() {
		setLayout(new java.awt.BorderLayout());
		add(comboBox, java.awt.BorderLayout.CENTER);
	}

	public ComboBox(boolean flag) {
		this();
	}

	public String[] getStringItems() {
		String[] items = new String[comboBox.getItemCount()];
		for (int i = 0; i < items.length; i++) {
			items[i] = String.valueOf(comboBox.getItemAt(i));
		}
		return items;
	}

	public void setStringItems(String[] items) {
		comboBox.setModel(items == null ? new javax.swing.DefaultComboBoxModel<>() : new javax.swing.DefaultComboBoxModel<>(items));
	}

	public String retrieve(String name) {
		return scripts.get(name);
	}

	public void put(String name, String script) {
		scripts.put(name, script);
	}

	public void addItem(Object item) {
		comboBox.addItem(item);
	}

	public void insertItem(int index, Object item) {
		comboBox.insertItemAt(item, index);
	}

	public void removeItem(Object item) {
		comboBox.removeItem(item);
	}

	public int getItemCount() {
		return comboBox.getItemCount();
	}

	public Object getItem(int index) {
		return comboBox.getItemAt(index);
	}

	public void setSelectedIndex(int index) {
		comboBox.setSelectedIndex(index);
	}

	public void setItems(Object[] items) {
		comboBox.setModel(new javax.swing.DefaultComboBoxModel<>(items));
	}

	public Object[] getItems() {
		Object[] items = new Object[comboBox.getItemCount()];
		for (int i = 0; i < items.length; i++) {
			items[i] = comboBox.getItemAt(i);
		}
		return items;
	}

	public Object getSelectedItem() {
		return comboBox.getSelectedItem();
	}

	public void setSelectedItem(Object item) {
		comboBox.setSelectedItem(item);
	}

	public int getSelectedIndex() {
		return comboBox.getSelectedIndex();
	}

	public void setMaxDropDownItems(int maxDropDownItems) {
		comboBox.setMaximumRowCount(maxDropDownItems);
	}
}
