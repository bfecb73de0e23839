// Stand-in for com.jidesoft.marker.MarkerEvent (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.marker;

import java.util.EventObject;

public class MarkerEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	private final boolean adjusting;

	public MarkerEvent(Object source, boolean adjusting) {
		super(source);
		this.adjusting = adjusting;
	}

	public boolean isAdjusting() {
		return adjusting;
	}
}
