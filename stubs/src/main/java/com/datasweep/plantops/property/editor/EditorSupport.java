// Stand-in for com.datasweep.plantops.property.editor.EditorSupport (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.property.editor;

import java.awt.Dimension;
import java.awt.Insets;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditorSupport;

import javax.swing.JPanel;

public class EditorSupport extends PropertyEditorSupport {
	public static final Dimension MEDIUM_DIMENSION = new Dimension();
	public static final Insets BUTTON_MARGIN = new Insets(0, 0, 0, 0);

	protected JPanel panel;

	public void init(PropertyDescriptor descriptor) {
	}
}
