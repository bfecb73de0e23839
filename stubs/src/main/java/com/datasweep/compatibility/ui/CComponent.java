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

	private String activityName;
	private int dock;
	private int anchor;
	private Object scriptListener;

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public String getActivityName() {
		return activityName;
	}

	public void setDock(int dock) {
		this.dock = dock;
	}

	public int getDock() {
		return dock;
	}

	public void setAnchor(int anchor) {
		this.anchor = anchor;
	}

	public void setLeft(int left) {
		setLocation(left, getY());
	}

	public void setTop(int top) {
		setLocation(getX(), top);
	}

	public int getRight() {
		return getX() + getWidth();
	}

	public void bringToFront() {
	}

	public Object getScriptListener() {
		return scriptListener;
	}

	public void setScriptListener(Object scriptListener) {
		this.scriptListener = scriptListener;
	}

	public Object fireCComponentEvent(com.talvaria.activity.CComponentEvent event) {
		Object result = null;
		for (com.talvaria.activity.CComponentEventListener listener : new java.util.ArrayList<>(ccomponentEventListeners)) {
			result = listener.ccomponentEventFired(event);
		}
		return result;
	}

	public CComponent[] getControls() {
		return new CComponent[0];
	}

	public void dispose() {
	}
}
