// Stand-in for com.datasweep.compatibility.ui.CContainer (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.ui;

public class CContainer extends CControl {
	private static final long serialVersionUID = 1L;

	public CComponent[] getControls() {
		return new CComponent[0];
	}

	public int getControlCount() {
		return getControls().length;
	}

	public CComponent getControl(int index) {
		return getControls()[index];
	}

	public CControl findNextTabIndex(int tabIndex) {
		return null;
	}
}
