// Stand-in for com.jidesoft.combobox.DefaultDateModel (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.combobox;

public class DefaultDateModel implements DateModel {
	private final java.util.List<DateModelListener> listeners = new java.util.ArrayList<>();
	private final java.util.List<java.util.Calendar> invalidDates = new java.util.ArrayList<>();
	private java.text.DateFormat dateFormat;

	@Override
	public void addDateModelListener(DateModelListener listener) {
		listeners.add(listener);
	}

	@Override
	public void removeDateModelListener(DateModelListener listener) {
		listeners.remove(listener);
	}

	@Override
	public void setDateFormat(java.text.DateFormat dateFormat) {
		this.dateFormat = dateFormat;
	}

	public void addInvalidDate(java.util.Calendar invalidDate) {
		invalidDates.add(invalidDate);
	}
}
