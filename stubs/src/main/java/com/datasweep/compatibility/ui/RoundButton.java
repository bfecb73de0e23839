// Stand-in for com.datasweep.compatibility.ui.RoundButton (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.ui;

public class RoundButton extends FlatBase {
	private static final long serialVersionUID = 1L;
}
