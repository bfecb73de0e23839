/*
 * Error dialogs for the exception dashboard editor, built on the shared editor dialog base with
 * the editor message bundle. Both exception methods first try a simple error dialog. If that
 * dialog is shown, the exception is logged at info level and nothing else is displayed. Otherwise
 * the exception is logged as an error and a dialog that includes the exception details is shown.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.dialog;

import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.IPRCEditorDialogs;
import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.PRCEditorMessages;
import com.talvaria.mes.clientfw.docking.ifc.dialog.MESAbstractEditorDialogs;

import java.awt.Component;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PRCEditorDialogs extends MESAbstractEditorDialogs implements IPRCEditorDialogs {
	private static final Log LOGGER = LogFactory.getLog(PRCEditorDialogs.class);

	public PRCEditorDialogs() {
		super(PRCEditorMessages.getInstance());
	}

	/**
	 * Takes a message key, which errorDialogWithDetails resolves, while
	 * exceptionDialogWithLocalizedMesage takes text that is already localized.
	 */
	public void exceptionDialog(Component voParent, String vsErrMsgID, Throwable voException) {
		if (displaySimpleErrorDialogIfPossible(voParent, voException)) {
			LOGGER.info(vsErrMsgID, voException);
			return;
		}

		LOGGER.error(vsErrMsgID, voException);
		String lsDetails = getExceptionDetails(voException);
		errorDialogWithDetails(voParent, vsErrMsgID, lsDetails);
	}

	@Override
	public void exceptionDialogWithLocalizedMesage(Component voParent, String vsErrMsg, Throwable voException) {
		if (displaySimpleErrorDialogIfPossible(voParent, voException)) {
			LOGGER.info(vsErrMsg, voException);
			return;
		}

		LOGGER.error(vsErrMsg, voException);
		String lsDetails = getExceptionDetails(voException);
		messageDialog(voParent, getMessage("Error_Title"), vsErrMsg, 0, lsDetails);
	}

	private void errorDialogWithDetails(Component voParent, String vsErrMsgID, String vsDetails) {
		String lsErrMsg;
		// A null or empty key falls back to the internal-error message, so the dialog always has
		// some text.
		if (!StringUtils.isEmpty(vsErrMsgID)) {
			lsErrMsg = getMessage(vsErrMsgID);
		} else {
			lsErrMsg = getMessage("InternalError_ErrorMsg");
		}

		/* Display modal dialog box */
		messageDialog(voParent, getMessage("Error_Title"), lsErrMsg, 0, vsDetails);
	}

}
