// Stand-in for com.datasweep.plantops.swing.JDateChooser (host platform client API, not served): a JPanel holding a calendar text field and a check box, only the members the project calls.
package com.datasweep.plantops.swing;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.text.DateFormat;
import java.util.Calendar;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class JDateChooser extends JPanel {
	private static final long serialVersionUID = 1L;

	private final ChooserComboPanel chooserComboPanel = new ChooserComboPanel();
	private DateFormat formatter;

	public JDateChooser() {
		super(new BorderLayout());
		add(chooserComboPanel, BorderLayout.CENTER);
	}

	public void setFormatter(DateFormat formatter) {
		this.formatter = formatter;
	}

	public void setValue(Calendar calendar) {
		chooserComboPanel.calendarTextField.setCalendar(calendar);
		chooserComboPanel.checkBox.setSelected(calendar != null);
		chooserComboPanel.calendarTextField.setText(calendar == null || formatter == null ? "" : formatter.format(calendar.getTime()));
	}

	public JCalendarTextField getCalendarTextField() {
		return chooserComboPanel.calendarTextField;
	}

	public ChooserComboPanel getChooserComboPanel() {
		return chooserComboPanel;
	}

	public void addAnotherFocusListener(FocusListener listener) {
		chooserComboPanel.calendarTextField.addFocusListener(listener);
	}

	public void addActionListener(ActionListener listener) {
		listenerList.add(ActionListener.class, listener);
	}

	public static class ChooserComboPanel extends JPanel {
		private static final long serialVersionUID = 1L;

		private final JCheckBox checkBox = new JCheckBox();
		private final JCalendarTextField calendarTextField = new JCalendarTextField();

		public ChooserComboPanel() {
			super(new BorderLayout());
			add(checkBox, BorderLayout.WEST);
			add(calendarTextField, BorderLayout.CENTER);
		}

		public JCheckBox getJCheckBox() {
			return checkBox;
		}
	}
}
