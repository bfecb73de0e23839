// Stand-in for com.datasweep.plantops.swing.JCalendarTextField (host platform client API, not served): a JTextField holding a Calendar, only the members the project calls.
package com.datasweep.plantops.swing;

import java.util.Calendar;

import javax.swing.JTextField;

public class JCalendarTextField extends JTextField {
	private static final long serialVersionUID = 1L;

	private Calendar calendar;

	public void setCalendar(Calendar calendar) {
		this.calendar = calendar;
	}
}
