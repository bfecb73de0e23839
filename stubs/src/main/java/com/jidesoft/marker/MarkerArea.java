// Stand-in for com.jidesoft.marker.MarkerArea (commercial UI library, not in jide-oss): a JComponent, only the members the project calls.
package com.jidesoft.marker;

import javax.swing.JComponent;

public class MarkerArea extends JComponent {
	private static final long serialVersionUID = 1L;

	private boolean inspecting;
	private int minimumMode;

	public void setInspecting(boolean inspecting) {
		this.inspecting = inspecting;
	}

	public void requireMinimumMode(int mode) {
		minimumMode = Math.max(minimumMode, mode);
	}
}
