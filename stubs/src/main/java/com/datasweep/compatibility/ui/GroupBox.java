// Stand-in for com.datasweep.compatibility.ui.GroupBox (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.ui;

public class GroupBox extends CContainer {
	private static final long serialVersionUID = 1L;

	private java.awt.Color roundBorderColor;

	public void setRoundBorderColor(java.awt.Color roundBorderColor) {
		this.roundBorderColor = roundBorderColor;
	}
}
