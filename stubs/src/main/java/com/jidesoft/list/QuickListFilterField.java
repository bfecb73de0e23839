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

	private final JTextField textField = new JTextField();
	private final ListModel listModel;
	private String hintText;
	private boolean showHintTextWhenFocused;

	public QuickListFilterField() {
		this(new DefaultListModel());
	}

	public QuickListFilterField(ListModel listModel) {
		super(new BorderLayout());
		this.listModel = listModel;
		add(textField, BorderLayout.CENTER);
	}

	public JTextField getTextField() {
		return textField;
	}

	public ListModel getDisplayListModel() {
		return listModel;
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
