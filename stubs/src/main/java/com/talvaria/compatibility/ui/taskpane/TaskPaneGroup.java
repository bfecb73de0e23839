// Stand-in for com.talvaria.compatibility.ui.taskpane.TaskPaneGroup (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.compatibility.ui.taskpane;

import com.l2fprod.common.swing.JTaskPaneGroup;

public class TaskPaneGroup extends JTaskPaneGroup {
	private static final long serialVersionUID = 1L;
}
