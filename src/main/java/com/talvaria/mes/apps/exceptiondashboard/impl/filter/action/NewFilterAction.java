/*
 * Swing action that asks the navigation controller to create a filter, with the dashboard's main
 * frame as dialog owner, and shows an information dialog when the chosen name already exists.
 * SaveAsFilterAction in this package uses the same error helper.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.filter.action;

import com.talvaria.mes.apps.exceptiondashboard.ifc.SingletonProviderProductionResponseClient;
import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.IPRCEditorDialogs;
import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.PRCEditorMessages;
import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.PRCFilterMessages;
import com.talvaria.mes.apps.exceptiondashboard.impl.ExceptionDashboard;
import com.talvaria.mes.commons.base.ifc.exceptions.UniqueConstraintViolationException;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JFrame;

public class NewFilterAction extends AbstractAction {

	private static final long serialVersionUID = 1L;
	private static final String NEW_FILTER_MSG_ID = "newFilter_Menu";

	public NewFilterAction() {
		super(PRCEditorMessages.getMessage(NEW_FILTER_MSG_ID));
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		ExceptionDashboard ed = ExceptionDashboard.getInstance();
		JFrame pcFormJFrame = ed.getPcFormJFrame();

		// Only a name clash is caught; any other exception from newFilter reaches the caller.
		try {
			ed.getNavigationController().newFilter(pcFormJFrame);
		} catch(UniqueConstraintViolationException e) {
			displayUniqueConstraintViolationError();
		}
	}

	/**
	 * Package-private so SaveAsFilterAction can show the same message; the text takes no
	 * arguments, so it does not name the clashing filter.
	 */
	static void displayUniqueConstraintViolationError() {
		IPRCEditorDialogs dialogs = SingletonProviderProductionResponseClient.getDialogSupport();
		final String msg = PRCFilterMessages.getMessage("FilterNameAlreadyExistent_Msg");
		ExceptionDashboard ed = ExceptionDashboard.getInstance();
		dialogs.informationDialogWithLocalizedMessage(ed.getPcFormJFrame(), msg);
	}
}
