// Stand-in for com.jidesoft.grid.EditingNotStoppedException (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class EditingNotStoppedException extends java.lang.Exception {
	private static final long serialVersionUID = 1L;
}
