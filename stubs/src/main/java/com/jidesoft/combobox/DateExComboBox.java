// Stand-in for com.jidesoft.combobox.DateExComboBox (commercial UI library, not in jide-oss): an ExComboBox, only the members the project calls.
package com.jidesoft.combobox;

import java.text.DateFormat;

public class DateExComboBox extends ExComboBox {
	private static final long serialVersionUID = 1L;

	private DateFormat format;
	private boolean timeDisplayed;
	private DateModel dateModel;
	private boolean showTodayButton = true;
	private boolean showNoneButton = true;
	private boolean showWeekNumbers;

	public DateFormat getFormat() {
		return format;
	}

	public void setFormat(DateFormat format) {
		this.format = format;
	}

	public boolean isTimeDisplayed() {
		return timeDisplayed;
	}

	public void setTimeDisplayed(boolean timeDisplayed) {
		this.timeDisplayed = timeDisplayed;
	}

	public DateModel getDateModel() {
		return dateModel;
	}

	public boolean isShowTodayButton() {
		return showTodayButton;
	}

	public boolean isShowNoneButton() {
		return showNoneButton;
	}

	public boolean isShowWeekNumbers() {
		return showWeekNumbers;
	}

	protected DateChooserPanel createDateChooserPanel() {
		return new DateChooserPanel(dateModel, showTodayButton, showNoneButton, showWeekNumbers, getLocale());
	}

	private boolean invalidValueAllowed;
	private boolean showOKButton;

	public void setDateModel(DateModel dateModel) {
		this.dateModel = dateModel;
	}

	public void setInvalidValueAllowed(boolean invalidValueAllowed) {
		this.invalidValueAllowed = invalidValueAllowed;
	}

	public void setShowNoneButton(boolean showNoneButton) {
		this.showNoneButton = showNoneButton;
	}

	/**
	 * Only stored: createDateChooserPanel never passes it on, so the chooser gets no OK button in
	 * this stub, unlike JIDE, which adds one when this is set.
	 */
	public void setShowOKButton(boolean showOKButton) {
		this.showOKButton = showOKButton;
	}

	public void setDate(java.util.Date date) {
		setSelectedItem(date);
	}

	public java.util.Date getDate() {
		Object value = getSelectedItem();
		return value instanceof java.util.Date ? (java.util.Date) value : null;
	}

	public void setCalendar(java.util.Calendar calendar) {
		setDate(calendar == null ? null : calendar.getTime());
	}

	public java.util.Calendar getCalendar() {
		java.util.Date date = getDate();
		if (date == null) {
			return null;
		}
		java.util.Calendar calendar = java.util.Calendar.getInstance();
		calendar.setTime(date);
		return calendar;
	}
}
