// Stand-in for com.datasweep.plantops.swing.ie.JIEPanel (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.swing.ie;

import javax.swing.JPanel;

public class JIEPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	private IEJdic canvas = new IEJdic();
	private String url;

	public void setCanvasVisible(boolean visible) {
		if (canvas != null) {
			canvas.setVisible(visible);
		}
	}

	public void setURL(String url) {
		this.url = url;
	}

	public void dispose() {
	}
}
