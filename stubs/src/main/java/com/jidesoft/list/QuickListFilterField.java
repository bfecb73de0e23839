// Stand-in for com.jidesoft.list.QuickListFilterField (commercial UI library, not in jide-oss): a JPanel holding its text field, only the members the project calls.
package com.jidesoft.list;

import com.jidesoft.swing.JidePopupMenu;

import java.awt.BorderLayout;

import javax.swing.DefaultListModel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListModel;

public class QuickListFilterField extends JPanel {
	private static final long serialVersionUID = 1L;

	private final ListModel listModel;
	private String hintText;
	private boolean showHintTextWhenFocused;
	private boolean caseSensitive;
	private boolean fromStart;
	private boolean fromEnd;
	protected javax.swing.JLabel _label = new javax.swing.JLabel();
	protected JTextField _textField = new JTextField();
	protected String _searchingText;
	private FilterableListModel displayListModel;
	private boolean configurationChanged;
	private int searchingDelay;

	public QuickListFilterField() {
		this(new DefaultListModel());
	}

	public QuickListFilterField(ListModel listModel) {
		super(new BorderLayout());
		this.listModel = listModel;
		add(_textField, BorderLayout.CENTER);
	}

	public JTextField getTextField() {
		return _textField;
	}

	public javax.swing.JLabel getLabel() {
		return _label;
	}

	public String getText() {
		return _textField.getText();
	}

	public void setText(String text) {
		_textField.setText(text);
	}

	public boolean isCaseSensitive() {
		return caseSensitive;
	}

	public void setCaseSensitive(boolean caseSensitive) {
		this.caseSensitive = caseSensitive;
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

	public FilterableListModel getDisplayListModel() {
		if (displayListModel == null) {
			displayListModel = new FilterableListModel(listModel);
		}
		return displayListModel;
	}

	public ListModel getListModel() {
		return listModel;
	}

	public String getSearchingText() {
		return _searchingText;
	}

	public void setConfigurationChanged(boolean configurationChanged) {
		this.configurationChanged = configurationChanged;
	}

	/**
	 * Does nothing in this stub, so the display model keeps every element; JIDE's field filters it
	 * by the typed text.
	 */
	public void applyFilter() {
	}

	public void setSearchingDelay(int searchingDelay) {
		this.searchingDelay = searchingDelay;
	}

	public void setHintText(String hintText) {
		this.hintText = hintText;
	}

	public void setShowHintTextWhenFocused(boolean showHintTextWhenFocused) {
		this.showHintTextWhenFocused = showHintTextWhenFocused;
	}

	public String getResourceString(String key) {
		return null;
	}

	protected JidePopupMenu createContextMenu() {
		return new JidePopupMenu();
	}
}
