/*
 * Shows an unexpected exception's message in an error dialog whose expandable details hold the
 * text that MESAbstractEditorDialogs builds from the exception.
 */
package com.talvaria.mes.clientfw.docking.ifc.util;

import com.jidesoft.dialog.JideOptionPane;
import com.talvaria.mes.clientfw.docking.ifc.dialog.MESAbstractEditorDialogs;
import com.talvaria.mes.commons.base.ifc.exceptions.UnexpectedRuntimeExceptionHandler;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * UnexpectedRuntimeExceptionHandler that shows the exception details in a JIDE option pane.
 */
public class UnexpectedRuntimeExceptionHandlerForDockingClients extends UnexpectedRuntimeExceptionHandler {

	@Override
	protected void showErrorDialog(final String message, final String title, final Throwable e) {
		final JideOptionPane pane = new JideOptionPane(message, JOptionPane.ERROR_MESSAGE);
		pane.setDetails(MESAbstractEditorDialogs.getExceptionDetails(e));
		// The details start collapsed, so only the message shows until the user expands them.
		pane.setDetailsVisible(false);
		// No parent is given, so the dialog has no owner window.
		final JDialog dialog = pane.createDialog(null, title);
		dialog.setResizable(false);
		dialog.pack();
		dialog.toFront();
		dialog.setVisible(true);
	}
}
