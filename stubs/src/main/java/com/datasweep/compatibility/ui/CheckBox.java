// Stand-in for com.datasweep.compatibility.ui.CheckBox (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.ui;

public class CheckBox extends CControl {
	private static final long serialVersionUID = 1L;

	private boolean checked;

	public boolean getChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
