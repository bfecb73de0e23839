// Stand-in for com.datasweep.compatibility.ui.FlatButton (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.ui;

public class FlatButton extends FlatBase {
	private static final long serialVersionUID = 1L;

	public boolean getEnabled() {
		return isEnabled();
	}

	public void performClick() {
	}
}
