// Stand-in for com.datasweep.compatibility.ui.CControl (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.ui;

public class CControl extends CComponent {
	private static final long serialVersionUID = 1L;

	private boolean tabStop;
	private MessageIdHolder textId;

	public void setTabStop(boolean tabStop) {
		this.tabStop = tabStop;
	}

	public void setTextId(MessageIdHolder textId) {
		this.textId = textId;
	}

	private int tabIndex;
	private String text;

	public boolean getTabStop() {
		return tabStop;
	}

	public int getTabIndex() {
		return tabIndex;
	}

	public void setTabIndex(int tabIndex) {
		this.tabIndex = tabIndex;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
