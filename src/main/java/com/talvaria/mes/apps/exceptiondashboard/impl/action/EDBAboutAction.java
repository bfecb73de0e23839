/*
 * Swing action that opens the editor About dialog over the dashboard's main frame and shows a wait
 * cursor while the dialog is built and shown modally.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.action;

import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.PRCEditorMessages;
import com.talvaria.mes.apps.exceptiondashboard.impl.ExceptionDashboard;
import com.talvaria.mes.clientfw.docking.ifc.dialog.MESEditorAboutDialog;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class EDBAboutAction extends AbstractAction {

	private static final long serialVersionUID = 4831522981812233017L;

	@Override
	public void actionPerformed(ActionEvent voEvent) {
		// The wait cursor is closed when the try block ends, including when creating or showing
		// the dialog throws.
		try (AutoWaitCursor loWaitCursor = new AutoWaitCursor(ExceptionDashboard.getInstance().getPcFormJFrame())) {
			MESEditorAboutDialog loAboutDialog = createAboutDialog();
			loAboutDialog.showAsModalDialog();
		}
	}

	/**
	 * Protected factory method, so a subclass can supply another dialog; this one uses the editor
	 * message bundle with the main frame as parent.
	 */
	protected MESEditorAboutDialog createAboutDialog() {
		MESEditorAboutDialog loAboutDialog = new MESEditorAboutDialog(PRCEditorMessages.getInstance(), ExceptionDashboard.getInstance().getPcFormJFrame());
		return loAboutDialog;
	}
}
