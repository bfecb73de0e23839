// Stand-in for com.datasweep.plantops.property.editor.EditorSupport (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.property.editor;

import com.datasweep.compatibility.manager.ServerImpl;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.FocusListener;
import java.awt.event.MouseListener;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditorSupport;
import java.util.Locale;

import javax.swing.JPanel;

public class EditorSupport extends PropertyEditorSupport {
	public static final Dimension MEDIUM_DIMENSION = new Dimension();
	public static final Insets BUTTON_MARGIN = new Insets(0, 0, 0, 0);

	protected JPanel panel = new JPanel();
	protected ServerImpl server;
	protected int borderStyle;
	protected int editRoundBorderSize;
	protected Color editRoundBorderColor;

	public void init(PropertyDescriptor propertyDescriptor) {
	}

	public ServerImpl getServer() {
		return server;
	}

	@Override
	public boolean supportsCustomEditor() {
		return true;
	}

	@Override
	public Component getCustomEditor() {
		return panel;
	}

	public void setBorderStyle(int value) {
		borderStyle = value;
	}

	public void addMouseListener(MouseListener listener) {
		panel.addMouseListener(listener);
	}

	public void addFocusListener(FocusListener listener) {
		panel.addFocusListener(listener);
	}

	public void setLocale(Locale locale) {
		panel.setLocale(locale);
	}

	public void setOpaque(boolean value) {
		panel.setOpaque(value);
	}
}
