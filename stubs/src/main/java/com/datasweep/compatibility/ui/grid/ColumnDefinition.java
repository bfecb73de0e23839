// Stand-in for com.datasweep.compatibility.ui.grid.ColumnDefinition (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.ui.grid;

import com.datasweep.compatibility.ui.MessageIdHolder;

public class ColumnDefinition {
	private String heading;
	private MessageIdHolder headingId;
	private String boundObjectPropName;
	private String boundObjectArg;
	private int alignment;
	private int sortType;
	private String controlType;
	private boolean isMultiline;
	private String listName;

	public String getHeading() {
		return heading;
	}

	public void setHeading(String heading) {
		this.heading = heading;
	}

	public MessageIdHolder getHeadingId() {
		return headingId;
	}

	public void setHeadingId(MessageIdHolder headingId) {
		this.headingId = headingId;
	}

	public String getBoundObjectPropName() {
		return boundObjectPropName;
	}

	public void setBoundObjectPropName(String boundObjectPropName) {
		this.boundObjectPropName = boundObjectPropName;
	}

	public String getBoundObjectArg() {
		return boundObjectArg;
	}

	public void setBoundObjectArg(String boundObjectArg) {
		this.boundObjectArg = boundObjectArg;
	}

	public int getAlignment() {
		return alignment;
	}

	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}

	public int getSortType() {
		return sortType;
	}

	public void setSortType(int sortType) {
		this.sortType = sortType;
	}

	public void setControlType(String controlType) {
		this.controlType = controlType;
	}

	public boolean getIsMultiline() {
		return isMultiline;
	}

	public void setIsMultiline(boolean isMultiline) {
		this.isMultiline = isMultiline;
	}

	public void setListName(String listName) {
		this.listName = listName;
	}
}
