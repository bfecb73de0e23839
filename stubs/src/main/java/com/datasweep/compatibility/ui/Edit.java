// Stand-in for com.datasweep.compatibility.ui.Edit (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.ui;

public class Edit extends CControl {
	private static final long serialVersionUID = 1L;

	private String text = "";

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	private int selectionStart;
	private int selectionEnd;
	private String passwordChar;

	public int getSelectionStart() {
		return selectionStart;
	}

	public void setSelectionStart(int selectionStart) {
		this.selectionStart = selectionStart;
	}

	public int getSelectionEnd() {
		return selectionEnd;
	}

	public void setSelectionEnd(int selectionEnd) {
		this.selectionEnd = selectionEnd;
	}

	public void setPasswordChar(String passwordChar) {
		this.passwordChar = passwordChar;
	}

	private boolean readOnly;

	public boolean getReadOnly() {
		return readOnly;
	}

	private boolean multiline;
	private boolean autoResize;
	private int maxLength;

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public void setMultiline(boolean multiline) {
		this.multiline = multiline;
	}

	public void setAutoResize(boolean autoResize) {
		this.autoResize = autoResize;
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	private int scrollBars;

	public void setScrollBars(int scrollBars) {
		this.scrollBars = scrollBars;
	}

	public void clear() {
		setText("");
	}

	public String[] getLines() {
		return text == null ? new String[0] : text.split("\n", -1);
	}
}
