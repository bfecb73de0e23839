// Stand-in for com.datasweep.compatibility.ui.CComponent (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.ui;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class CComponent extends JPanel {
	private static final long serialVersionUID = 1L;

	public static CComponent fromByteArray(byte[] data) {
		return null;
	}

	public JComponent getJComponent() {
		return this;
	}

	private final java.util.List<com.talvaria.activity.CComponentEventListener> ccomponentEventListeners = new java.util.ArrayList<>();

	public JComponent getNativeComponent() {
		return this;
	}

	public void addCComponentEventListener(com.talvaria.activity.CComponentEventListener listener) {
		ccomponentEventListeners.add(listener);
	}

	public void removeCComponentEventListener(com.talvaria.activity.CComponentEventListener listener) {
		ccomponentEventListeners.remove(listener);
	}
}
