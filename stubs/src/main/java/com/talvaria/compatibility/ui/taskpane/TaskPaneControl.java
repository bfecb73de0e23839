// Stand-in for com.talvaria.compatibility.ui.taskpane.TaskPaneControl (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.compatibility.ui.taskpane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;

import com.datasweep.compatibility.ui.CControl;
import com.datasweep.compatibility.ui.ScriptArgument;
import com.datasweep.compatibility.ui.ScriptEvent;
import com.l2fprod.common.swing.JTaskPane;

public class TaskPaneControl extends CControl {
	private static final long serialVersionUID = 1L;

	private final JTaskPane taskPane = new JTaskPane();
	private Color taskPaneGroupTitleBackColor;
	private Color taskPaneGroupTitleForeColor;

	public TaskPaneControl() {
		setLayout(new BorderLayout());
		add(new JScrollPane(taskPane), BorderLayout.CENTER);
	}

	public JTaskPane getJTaskPane() {
		return taskPane;
	}

	public void setTaskPaneGroupTitleBackColor(Color color) {
		this.taskPaneGroupTitleBackColor = color;
	}

	public void setTaskPaneGroupTitleForeColor(Color color) {
		this.taskPaneGroupTitleForeColor = color;
	}

	public TaskPaneGroup addTaskPaneGroup(String name, String title, boolean expanded) {
		TaskPaneGroup group = new TaskPaneGroup();
		group.setName(name);
		group.setTitle(title);
		group.setExpanded(expanded);
		taskPane.add(group);
		return group;
	}

	public TaskPaneGroup getTaskPaneGroup(String name) {
		for (Component component : taskPane.getComponents()) {
			if (component instanceof TaskPaneGroup && name.equals(component.getName())) {
				return (TaskPaneGroup) component;
			}
		}
		return null;
	}

	public void addTaskPaneItem(final TaskPaneGroup group, String label, String tooltip, ImageIcon icon) {
		Action action = new AbstractAction(label, icon) {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				fireCComponentEvent(new ScriptEvent(TaskPaneControl.this, "click", new ScriptArgument[] {
						new ScriptArgument("control", TaskPaneControl.this), new ScriptArgument("group", group),
						new ScriptArgument("event", e) }));
			}
		};
		action.putValue(Action.SHORT_DESCRIPTION, tooltip);
		group.add(action);
	}

	public Component getTaskPaneItem(TaskPaneGroup group, int index) {
		return group.getContentPane().getComponent(index);
	}
}
