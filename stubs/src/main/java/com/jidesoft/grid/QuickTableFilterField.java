// Stand-in for com.jidesoft.grid.QuickTableFilterField (commercial UI library, not in jide-oss): plain, a JPanel holding its text field; the display model is the given model, only the members the project calls.
package com.jidesoft.grid;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

public class QuickTableFilterField extends JPanel {
	private static final long serialVersionUID = 1L;

	private final TableModel tableModel;
	private int[] columnIndices;
	private final JTextField textField;
	private String hintText;
	private JTable table;

	public QuickTableFilterField(TableModel tableModel, int[] columnIndices) {
		super(new BorderLayout());
		this.tableModel = tableModel;
		this.columnIndices = columnIndices;
		this.textField = createTextField();
		add(textField, BorderLayout.CENTER);
	}

	protected JTextField createTextField() {
		return new JTextField();
	}

	public JTextField getTextField() {
		return textField;
	}

	public String getResourceString(String key) {
		return null;
	}

	public void setHintText(String hintText) {
		this.hintText = hintText;
	}

	public TableModel getDisplayTableModel() {
		return tableModel;
	}

	public void setColumnIndices(int[] columnIndices) {
		this.columnIndices = columnIndices;
	}

	public void setTable(JTable table) {
		this.table = table;
	}
}
