/*
 * Boolean checkbox renderer that shows the value with the checkbox disabled. When the class loads,
 * it registers its single instance with MESCellRendererManager for Boolean under its own editor
 * context. A cell whose model reports that context is then drawn by this renderer.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters;

import com.jidesoft.grid.BooleanCheckBoxCellRenderer;
import com.jidesoft.grid.EditorContext;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESCellRendererManager;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Renders a boolean cell as a disabled checkbox. Table models return {@link #getContext()} as the
 * editor context of cells whose checkbox must be shown but cannot be changed.
 */
public class CheckboxDisabledCellRenderer extends BooleanCheckBoxCellRenderer {

	private static final long serialVersionUID = 1L;

	/** The editor context of cells shown with a disabled checkbox. */
	private static final EditorContext CONTEXT = new EditorContext("CheckboxDisabled");

	/** The CheckboxDisabledCellRenderer instance. */
	static final CheckboxDisabledCellRenderer INSTANCE = new CheckboxDisabledCellRenderer();

	/**
	 * Registers this renderer for booleans with the disabled context.
	 */
	static {
		// CONTEXT and INSTANCE are declared above this block, and static initializers run in text
		// order, so both are set when the registration runs.
		MESCellRendererManager.registerRenderer(Boolean.class, INSTANCE, CONTEXT);
	}

	/**
	 * @return the editor context under which boolean cells are shown as disabled checkbox
	 */
	public static EditorContext getContext() {
		return CONTEXT;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// The superclass sets up the checkbox from the value and the selection state first.
		// Disabling it afterwards keeps that checked state and changes only the enabled flag.
		Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		component.setEnabled(false);
		return component;
	}
}
