// Stand-in for com.datasweep.plantops.swing.MultiFlowLayout (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.swing;

import java.awt.FlowLayout;

public class MultiFlowLayout extends FlowLayout {
	private static final long serialVersionUID = 1L;

	private boolean widthUniform;

	public void setWidthUniform(boolean widthUniform) {
		this.widthUniform = widthUniform;
	}
}
