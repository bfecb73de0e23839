// Stand-in for com.jidesoft.editor.AbstractListCodeEditorIntelliHints (commercial UI library, not in jide-oss): plain, holds the code editor and a hints list, only the members the project calls.
package com.jidesoft.editor;

import com.jidesoft.popup.JidePopup;

import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollPane;

public abstract class AbstractListCodeEditorIntelliHints {
	private final CodeEditor codeEditor;
	private JList list;
	private boolean autoPopup;

	public AbstractListCodeEditorIntelliHints(CodeEditor codeEditor) {
		this.codeEditor = codeEditor;
	}

	public CodeEditor getCodeEditor() {
		return codeEditor;
	}

	public void setAutoPopup(boolean autoPopup) {
		this.autoPopup = autoPopup;
	}

	protected JList createList() {
		return new JList();
	}

	public JList getList() {
		if (list == null) {
			list = createList();
		}
		return list;
	}

	public void setListData(Vector data) {
		getList().setListData(data);
	}

	public int getMinimumPopupWidth() {
		return 0;
	}

	public Object getSelectedHint() {
		return getList().getSelectedValue();
	}

	public boolean updateHints(Object context) {
		return updateHints(context, autoPopup);
	}

	/**
	 * Always false here and fills no list, while JIDE computes hints for the context and reports
	 * whether any are available.
	 */
	public boolean updateHints(Object context, boolean autoPopup) {
		return false;
	}

	public JComponent createHintsComponent() {
		return new JScrollPane(getList());
	}

	protected Object getContext() {
		return null;
	}

	public String getDelimiters() {
		return "";
	}

	protected JidePopup createPopup() {
		return new JidePopup();
	}

	protected void showHintsPopup(boolean autoPopup) {
	}

	protected void hideHintsPopup() {
	}
}
