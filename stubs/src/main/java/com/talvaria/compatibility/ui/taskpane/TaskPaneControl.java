// Stand-in for com.talvaria.compatibility.ui.taskpane.TaskPaneControl (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.compatibility.ui.taskpane;

public class TaskPaneControl extends com.datasweep.compatibility.ui.CControl {
	private static final long serialVersionUID = 1L;
}
