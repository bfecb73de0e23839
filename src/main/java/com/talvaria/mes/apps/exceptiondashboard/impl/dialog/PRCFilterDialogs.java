/*
 * Dialog helper for the filter, built on the editor dialog base with the filter message bundle; it
 * inherits the base dialogs but offers no exception dialogs.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.dialog;

import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.IPRCFilterDialogs;
import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.PRCFilterMessages;
import com.talvaria.mes.clientfw.docking.ifc.dialog.MESAbstractEditorDialogs;

import java.awt.Component;

public class PRCFilterDialogs extends MESAbstractEditorDialogs implements IPRCFilterDialogs {

	public PRCFilterDialogs() {
		super(PRCFilterMessages.getInstance());
	}

	/**
	 * Both exception dialog methods throw UnsupportedOperationException on every call, whatever
	 * arguments are passed.
	 */
	public void exceptionDialogWithLocalizedMesage(Component voParent, String vsErrMsg, Throwable voException) {
		// not supported
		throw new UnsupportedOperationException();
	}

	public void exceptionDialog(Component voParent, String vsMessageKey, Throwable toException) {
		// not supported
		throw new UnsupportedOperationException();
	}
}
