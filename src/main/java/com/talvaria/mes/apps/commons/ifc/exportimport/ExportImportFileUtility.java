package com.talvaria.mes.apps.commons.ifc.exportimport;

import com.talvaria.mes.commons.base.ifc.utility.MESFileUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Utility class for export and import files in import/export dialogs.
 *
 */
public class ExportImportFileUtility {

	// Prevent instantiation of utility class
	private ExportImportFileUtility() {
	}

	/**
	 * Check if a file at a given path exists. If the file does not exist, sets a error message as validation result.
	 *
	 */
	public static boolean checkFileExists(final File file, final IImportExportBaseDialog dialog) {
		// Returns true when the file exists; otherwise puts an error into the dialog's result area
		// and returns false.
		boolean result = true;
		if (!file.exists()) {
			IExportImportFilesValidator.ValidationResult valRes = new IExportImportFilesValidator.ValidationResult();
			valRes.addValidationMessage(IExportImportFilesValidator.ResultType.ERROR,
					String.format("The import file %s does not exist.", file.getPath()), IImportFilesValidator.MSGID_IMPORT_FILE_NOT_EXISTS,
					file.getPath());
			// The ERROR list holds exactly the one message added above, so index 0 is that message
			// in its localized form.
			List<String> msgs = valRes.getValidationMessagesLocalized(IExportImportFilesValidator.ResultType.ERROR);
			dialog.setValidationResultError(msgs.get(0));
			result = false;
		}
		return result;
	}

	/**
	 * Read content of log file at {@link IImportExportBaseDialog#getLogFile()}.
	 *
	 * @param dialog dialog which logs content.
	 * @param charsetEncoding used charset encoding.
	 * @return {@link StringBuilder} with the content of the log file or null if no log file exists or it could not be read.
	 */
	public static StringBuilder readFromFile(final IImportExportBaseDialog dialog, final String charsetEncoding) {

		// Stays null when the dialog has no log file or the file is absent, so callers must handle
		// null.
		StringBuilder result = null;
		File logFile = dialog.getLogFile();
		if ((logFile != null) && logFile.exists()) {
			try {
				result = MESFileUtils.readFromFile(logFile, charsetEncoding);
			} catch (IOException e) {
				// A read failure is reported in the dialog's result area, and null is returned
				// instead of any content.
				IExportImportFilesValidator.ValidationResult valRes = new IExportImportFilesValidator.ValidationResult();
				valRes.addValidationMessage(IExportImportFilesValidator.ResultType.ERROR,
						String.format("The %s log file does not exist. Make sure you have read/write access to the log directory.", logFile.getAbsolutePath()),
						"ExportImportDialog_LogFileNotExists_ErrorMsg", logFile.getAbsolutePath());
				List<String> msgs = valRes.getValidationMessagesLocalized(IExportImportFilesValidator.ResultType.ERROR);
				dialog.setValidationResultError(msgs.get(0));
				result = null;
			}
		}
		return result;
	}
}
