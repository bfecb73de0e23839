// Stand-in for com.datasweep.compatibility.ui.Form (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.ui;

import java.util.HashMap;
import java.util.Map;

import pnuts.lang.Context;

public class Form extends CContainer {
	private static final long serialVersionUID = 1L;

	private final Map<String, Object> properties = new HashMap<>();
	private String text;

	public byte[] toByteArray() {
		return new byte[0];
	}

	public Context getContext() {
		return null;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setProperty(String name, Object value) {
		properties.put(name, value);
	}

	public void applyLastUsedStylesheet() {
	}

	public void applyStylesheet(String styleSheet, boolean force) {
	}

	public void applyStylesheet(String styleSheet) {
	}

	public CComponent findNamedControl(String name) {
		return null;
	}

	public CComponent findNamedControl(Class<?> type, String name) {
		return null;
	}

	public void setWidth(int width) {
		setSize(width, getHeight());
	}

	public void setHeight(int height) {
		setSize(getWidth(), height);
	}

	private com.datasweep.compatibility.manager.ServerImpl server;
	private com.datasweep.compatibility.client.DeAnzaForm formCategorical;

	public Object getProperty(String name) {
		return properties.get(name);
	}

	public void deleteProperty(String name) {
		properties.remove(name);
	}

	public java.util.List<CComponent> getAllControls() {
		return new java.util.ArrayList<>();
	}

	public void setServer(com.datasweep.compatibility.manager.ServerImpl server) {
		this.server = server;
	}

	public com.datasweep.compatibility.manager.ServerImpl getServer() {
		return server;
	}

	public void setFormCategorical(com.datasweep.compatibility.client.DeAnzaForm formCategorical) {
		this.formCategorical = formCategorical;
	}

	public void fireGlobalPropertyChange(String propertyName, Object oldValue, Object newValue) {
	}

	public void deactivate() {
	}

	public void closeForm() {
	}

	public boolean isEmbedded() {
		return false;
	}

	public void dispose() {
	}

	public void start(boolean modal) {
	}
}
