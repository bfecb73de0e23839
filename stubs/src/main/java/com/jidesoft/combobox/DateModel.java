// Stand-in for com.jidesoft.combobox.DateModel (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.combobox;

public interface DateModel {
	void addDateModelListener(DateModelListener listener);

	void removeDateModelListener(DateModelListener listener);

	void setDateFormat(java.text.DateFormat dateFormat);
}
