// Stand-in for com.jidesoft.grid.QuickFilterField (commercial UI library, not in jide-oss): plain, extends JPanel holding its text field, only the members the project calls.
package com.jidesoft.grid;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class QuickFilterField extends JPanel {
	private static final long serialVersionUID = 1L;

	private final JTextField textField = new JTextField();

	protected JLabel _hintLabel = new JLabel();
	protected String _searchingText;
	private String hintText;
	private boolean showHintTextWhenFocused;
	private int searchingDelay;
	private boolean caseSensitive;
	private boolean wildcardEnabled;
	private boolean regexEnabled;
	private boolean fromStart;
	private boolean fromEnd;

	public QuickFilterField() {
		super(new BorderLayout());
		add(textField, BorderLayout.CENTER);
	}

	public JTextField getTextField() {
		return textField;
	}

	public String getText() {
		return textField.getText();
	}

	public void setText(String text) {
		textField.setText(text);
	}

	public void setHintText(String hintText) {
		this.hintText = hintText;
	}

	public void setShowHintTextWhenFocused(boolean showHintTextWhenFocused) {
		this.showHintTextWhenFocused = showHintTextWhenFocused;
	}

	public void setSearchingDelay(int searchingDelay) {
		this.searchingDelay = searchingDelay;
	}

	public String getResourceString(String key) {
		return null;
	}

	public String getSearchingText() {
		return _searchingText;
	}

	/**
	 * Only records the text that getSearchingText returns, and no filtering happens in this stub,
	 * unlike JIDE's field, which filters with it.
	 */
	public void applyFilter(String text) {
		_searchingText = text;
	}

	public void applyFilter() {
		applyFilter(getText());
	}

	protected String convertElementToString(Object element) {
		return element == null ? "" : element.toString();
	}

	protected boolean compare(String text, String searchingText) {
		return false;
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

	public static javax.swing.Icon getDefaultResetIcon() {
		return null;
	}
}
