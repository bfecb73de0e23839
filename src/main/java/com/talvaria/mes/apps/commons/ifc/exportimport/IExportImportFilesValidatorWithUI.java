package com.talvaria.mes.apps.commons.ifc.exportimport;

import com.talvaria.mes.clientfw.docking.ifc.dialog.IMESEditorDialogs;

import java.awt.Component;
import java.io.File;
import java.util.List;

/**
 * This interface is used to extend the basic export/import file validator with one that immediately performs the reaction to the validation result, e.g.
 * display a message box in case of warning or sets an error so that the import or export is not possible. Extends the basic interface with some
 * functions to be implemented.
 *
 */
public interface IExportImportFilesValidatorWithUI extends IExportImportFilesValidator {

	/**
	 * The return value of this function is used for the messagebox which asks user to proceed in case of Warning
	 * messages.
	 *
	 */
	IMESEditorDialogs getDialogSupport();

	/**
	 * To be implemented by the class implementing this interface.
	 *
	 */
	IImportExportBaseDialog getDialog();

	/**
	 * Validates the file names and immediately reacts on the validation result by pops up a messagebox with the
	 * validation message and asking wether the user wants to proceed. Also sets an error in the errorpanel to be shown
	 * if the user takes back the supposed export or import action when a message shows an error.
	 *
	 * @return boolean telling wheter the files can be used for further export/import really.
	 */
	public default boolean validateFilesWithUI() {
		ValidationResult valFilesResult = validateFiles();
		// Each severity takes its own path: WARNING asks the user, ERROR blocks the action, and OK
		// proceeds.
		switch (valFilesResult.getValidationResult()) {
		case WARNING:
			List<String> msgs = valFilesResult.getValidationMessagesLocalized(ResultType.WARNING);
			// Warnings are confirmed one by one, and the first refusal stops the loop. A WARNING
			// with no texts passes without any prompt.
			for (String msg : msgs) {
				// The dialog must be an AWT Component, or this cast fails. The confirm box
				// defaults to "no".
				if (!getDialogSupport().confirmDialogWithDefaultWithLocalizedMessage((Component) getDialog(), Boolean.FALSE, msg)) {
					getDialog().clearResultArea();
					return false;
				}
			}
			break;
		case ERROR:
			// Only the first error is shown, and it uses the non-localized text.
			msgs = valFilesResult.getValidationMessages(ResultType.ERROR);
			getDialog().setValidationResultError(msgs.get(0));
			return false;
		default:
			return true;
		}
		return true;

	}

	/**
	 * Both default getters read from getDialog(), so they reflect the dialog's current state at
	 * each call.
	 */
	@Override
	public default File getTheActionFile() {
		return getDialog().getActionFile();
	}

	@Override
	public default File getTheLogFile() {
		return getDialog().getLogFile();
	}

}
