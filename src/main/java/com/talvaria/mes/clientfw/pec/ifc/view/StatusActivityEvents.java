/*
 * Declares five public string constants naming button-press events (cancel, help, tasks, logout,
 * start navigator), so code raising or matching these events can share the same literals.
 */
package com.talvaria.mes.clientfw.pec.ifc.view;

public class StatusActivityEvents {

	public static final String EVENT_CANCEL_BUTTON_PRESSED = "CancelButtonPressed";

	public static final String EVENT_HELP_BUTTON_PRESSED = "HelpButtonPressed";

	public static final String EVENT_TASKS_BUTTON_PRESSED = "TasksButtonPressed";

	public static final String EVENT_LOGOUT_BUTTON_PRESSED = "LogoutButtonPressed";

	public static final String EVENT_START_NAVIGATOR_BUTTON_PRESSED = "StartNavigatorButtonPressed";

}
