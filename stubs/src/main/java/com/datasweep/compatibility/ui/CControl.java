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

	private MessagesHolder messages;
	private MessageIdHolder toolTipId;
	private int borderStyle;

	public MessageIdHolder getTextId() {
		return textId;
	}

	public MessagesHolder getMessages() {
		return messages;
	}

	public void setMessages(MessagesHolder messages) {
		this.messages = messages;
	}

	public void setToolTipId(MessageIdHolder toolTipId) {
		this.toolTipId = toolTipId;
	}

	public boolean focus() {
		return requestFocusInWindow();
	}

	protected boolean focus_() {
		return requestFocusInWindow();
	}

	public void stop_() {
	}

	protected void setBackColor_(java.awt.Color value) {
		setBackground(value);
	}

	public boolean canFocus() {
		return isFocusable() && isEnabled() && isVisible();
	}

	public java.awt.Color getForeColor() {
		return getForeground();
	}

	public void setForeColor(java.awt.Color foreColor) {
		setForeground(foreColor);
	}

	public void setBackColor(java.awt.Color backColor) {
		setBackground(backColor);
	}

	public java.awt.Color getBackColor() {
		return getBackground();
	}

	public void setBorderStyle(int borderStyle) {
		this.borderStyle = borderStyle;
	}

	public int getBorderStyle() {
		return borderStyle;
	}

	@Override
	public CContainer getParent() {
		java.awt.Container parent = super.getParent();
		return parent instanceof CContainer ? (CContainer) parent : null;
	}

	public boolean getEnabled() {
		return isEnabled();
	}

	public boolean getVisible() {
		return isVisible();
	}
}
