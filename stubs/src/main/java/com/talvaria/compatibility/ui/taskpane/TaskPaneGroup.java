// Stand-in for com.talvaria.compatibility.ui.taskpane.TaskPaneGroup (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.compatibility.ui.taskpane;

public class TaskPaneGroup {
}
