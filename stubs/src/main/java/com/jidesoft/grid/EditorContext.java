// Stand-in for com.jidesoft.grid.EditorContext (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class EditorContext {

	private final String name;
	private Object userObject;

	public EditorContext(String name) {
		this.name = name;
	}

	public EditorContext(String name, Object userObject) {
		this.name = name;
		this.userObject = userObject;
	}

	public String getName() {
		return name;
	}

	public Object getUserObject() {
		return userObject;
	}

	public void setUserObject(Object userObject) {
		this.userObject = userObject;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof EditorContext && java.util.Objects.equals(name, ((EditorContext) obj).name);
	}

	@Override
	public int hashCode() {
		return java.util.Objects.hashCode(name);
	}

	public static final EditorContext DEFAULT_CONTEXT = new EditorContext("");
}
