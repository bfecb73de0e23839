// Stand-in for com.datasweep.compatibility.ui.ScriptArgument (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.ui;

public class ScriptArgument {
	private final String name;
	private final Object value;

	public ScriptArgument(String name, Object value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public Object getArgument() {
		return value;
	}
}
