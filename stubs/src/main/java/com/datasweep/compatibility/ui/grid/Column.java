// Stand-in for com.datasweep.compatibility.ui.grid.Column (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.ui.grid;

import com.datasweep.compatibility.ui.MessageIdHolder;

public class Column {
	private MessageIdHolder headingId;
	private String boundObjectPropName;
	private String boundObjectArg;
	private int horizontalAlign;
	private int verticalAlign;
	private int sortType;
	private boolean isMultiline;
	private java.text.Format sortFormatter;

	Column() {
	}

	Column(ColumnDefinition definition) {
		headingId = definition.getHeadingId();
		boundObjectPropName = definition.getBoundObjectPropName();
		boundObjectArg = definition.getBoundObjectArg();
		horizontalAlign = definition.getAlignment();
		sortType = definition.getSortType();
		isMultiline = definition.getIsMultiline();
	}

	public MessageIdHolder getHeadingId() {
		return headingId;
	}

	public String getBoundObjectPropName() {
		return boundObjectPropName;
	}

	public String getBoundObjectArg() {
		return boundObjectArg;
	}

	public int getHorizontalAlign() {
		return horizontalAlign;
	}

	public void setVerticalAlign(int verticalAlign) {
		this.verticalAlign = verticalAlign;
	}

	public int getSortType() {
		return sortType;
	}

	public void setIsMultiline(boolean isMultiline) {
		this.isMultiline = isMultiline;
	}

	public void setSortFormatter(java.text.Format sortFormatter) {
		this.sortFormatter = sortFormatter;
	}
}
