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
}
