// Stand-in for com.jidesoft.grid.QuickTableFilterField (commercial UI library, not in jide-oss): plain, a JPanel holding its text field; the display model is a FilterableTableModel over the given model, only the members the project calls.
package com.jidesoft.grid;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

public class QuickTableFilterField extends JPanel {
	private static final long serialVersionUID = 1L;

	private TableModel tableModel;
	private IFilterableTableModel displayTableModel;
	private int[] columnIndices;
	private final JTextField textField;
	private String hintText;
	private JTable table;

	protected JLabel _hintLabel = new JLabel();
	private int[] searchingColumnIndices;
	private boolean showHintTextWhenFocused;
	private boolean caseSensitive;
	private boolean wildcardEnabled;
	private boolean regexEnabled;
	private boolean fromStart;
	private boolean fromEnd;

	public QuickTableFilterField() {
		this(null, null);
	}

	public QuickTableFilterField(TableModel tableModel) {
		this(tableModel, null);
	}

	/**
	 * The display names are dropped in this stub.
	 */
	public QuickTableFilterField(TableModel tableModel, int[] columnIndices, String[] displayNames) {
		this(tableModel, columnIndices);
	}

	public QuickTableFilterField(TableModel tableModel, int[] columnIndices) {
		super(new BorderLayout());
		setTableModel(tableModel);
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

	public IFilterableTableModel getDisplayTableModel() {
		return displayTableModel;
	}

	public void setTableModel(TableModel tableModel) {
		this.tableModel = tableModel;
		this.displayTableModel = tableModel == null ? null : new FilterableTableModel(tableModel);
	}

	public void setColumnIndices(int[] columnIndices) {
		this.columnIndices = columnIndices;
	}

	public void setTable(JTable table) {
		this.table = table;
	}

	public String getText() {
		return textField.getText();
	}

	public void setText(String text) {
		textField.setText(text);
	}

	public int[] getSearchingColumnIndices() {
		return searchingColumnIndices;
	}

	public void setSearchingColumnIndices(int[] searchingColumnIndices) {
		this.searchingColumnIndices = searchingColumnIndices;
	}

	public void setShowHintTextWhenFocused(boolean showHintTextWhenFocused) {
		this.showHintTextWhenFocused = showHintTextWhenFocused;
	}

	public boolean isCaseSensitive() {
		return caseSensitive;
	}

	public void setCaseSensitive(boolean caseSensitive) {
		this.caseSensitive = caseSensitive;
	}

	public boolean isWildcardEnabled() {
		return wildcardEnabled;
	}

	public void setWildcardEnabled(boolean wildcardEnabled) {
		this.wildcardEnabled = wildcardEnabled;
	}

	public boolean isRegexEnabled() {
		return regexEnabled;
	}

	public void setRegexEnabled(boolean regexEnabled) {
		this.regexEnabled = regexEnabled;
	}

	public boolean isFromStart() {
		return fromStart;
	}

	public void setFromStart(boolean fromStart) {
		this.fromStart = fromStart;
	}

	public boolean isFromEnd() {
		return fromEnd;
	}

	public void setFromEnd(boolean fromEnd) {
		this.fromEnd = fromEnd;
	}

	/**
	 * Does nothing in this stub, so the display model never filters; JIDE's field filters it by
	 * the text field's content.
	 */
	public void applyFilter() {
	}
}
