/*
 * Binds the Escape key on a component so that, while its window has focus, the dialog containing
 * that component is cancelled through a DefaultCancelAction. registerEscapeKeyListener installs a
 * listener that holds the component. On Escape, actionPerformed looks up the enclosing dialog and,
 * if one is found, runs a new cancel action on it. unregisterEscapeKeyListener removes the binding
 * by the same keystroke.
 */
package com.talvaria.mes.clientfw.docking.ifc.util;

import com.talvaria.mes.clientfw.docking.ifc.action.DefaultCancelAction;
import com.talvaria.mes.clientfw.docking.ifc.action.DefaultCancelActionListener;
import com.talvaria.mes.clientfw.docking.ifc.dialog.MESEditorUtil;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

public class EscapeKeyListener implements ActionListener {
	private Component component = null;

	private static final KeyStroke ESC_KEY = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);

	protected EscapeKeyListener(Component component) {
		this.component = component;
	}

	public static void registerEscapeKeyListener(JComponent component) {
		// WHEN_IN_FOCUSED_WINDOW fires even when another component in the same window holds the
		// focus.
		component.registerKeyboardAction(new EscapeKeyListener(component), ESC_KEY, JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	public static DefaultCancelAction getDefaultCancelAction(JDialog dialog) {
		return new DefaultCancelAction(dialog, true);
	}

	public static DefaultCancelActionListener getDefaultCancelActionListener(JDialog dialog) {
		return new DefaultCancelActionListener(dialog, true);
	}

	public static void unregisterEscapeKeyListener(JComponent component) {
		component.unregisterKeyboardAction(ESC_KEY);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		escapePressed(this.component, e);
	}

	private void escapePressed(JDialog dialog, ActionEvent event) {
		if (dialog != null) {
			// Built with false here, unlike the public factory methods, which pass true.
			DefaultCancelAction action = new DefaultCancelAction(dialog, false);
			action.actionPerformed(event);
		}
	}

	private void escapePressed(Component component, ActionEvent event) {
		JDialog dialog = MESEditorUtil.findDialog(component);
		if (dialog != null) {
			this.escapePressed(dialog, event);
		}
	}
}
