// Stand-in for com.jidesoft.combobox.DateChooserPanel (commercial UI library, not in jide-oss): a popup panel, only the members the project calls.
package com.jidesoft.combobox;

import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class DateChooserPanel extends PopupPanel implements DateModelListener {
	private static final long serialVersionUID = 1L;

	private final DateModel dateModel;
	private final boolean showTodayButton;
	private final boolean showNoneButton;
	private final boolean showWeekNumbers;
	private final Locale locale;

	public DateChooserPanel(DateModel dateModel, boolean showTodayButton, boolean showNoneButton, boolean showWeekNumbers, Locale locale) {
		this.dateModel = dateModel;
		this.showTodayButton = showTodayButton;
		this.showNoneButton = showNoneButton;
		this.showWeekNumbers = showWeekNumbers;
		this.locale = locale;
	}

	protected String getResourceString(String key, Locale locale) {
		// Always null here, while the real panel looks the key up in its localized resources.
		return null;
	}

	public boolean isShowOKButton() {
		return false;
	}

	protected JComponent createYearLabel() {
		return new JLabel();
	}

	protected JComponent createMonthLabel() {
		return new JLabel();
	}
}
