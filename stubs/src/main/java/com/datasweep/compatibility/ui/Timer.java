// Stand-in for com.datasweep.compatibility.ui.Timer (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.ui;

public class Timer extends CControl {
	private static final long serialVersionUID = 1L;
}
