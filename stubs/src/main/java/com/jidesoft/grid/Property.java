// Stand-in for com.jidesoft.grid.Property (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class Property {
	private String name;

	public String getName() {
		return name;
	}

	private String displayName;
	private Class<?> type;

	public Property() {
	}

	public Property(String name, String displayName, Class<?> type) {
		this.name = name;
		this.displayName = displayName;
		this.type = type;
	}

	private boolean editable = true;

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public boolean isEditable() {
		return editable;
	}
}
