// Stand-in for com.jidesoft.grid.DefaultProperty (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class DefaultProperty extends Property {

	public DefaultProperty() {
	}
}
