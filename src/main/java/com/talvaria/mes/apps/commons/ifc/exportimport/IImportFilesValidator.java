package com.talvaria.mes.apps.commons.ifc.exportimport;

import java.io.File;

/**
 * To be used in import dialogs. Implementing class just needs to provide the names of the import file (action file) and the log file. This interface performs
 * the validation to be done typically at the press of a "OK" or "Import" button and provides the validation result to be used later or displayed on the GUI.
 *
 */
public interface IImportFilesValidator extends IExportImportFilesValidator {

	public static final String MSGID_IMPORT_LOG_EXP_FILE_CONFLICT = "ImportDialog_ImportFile_LogFile_Conflict_ErrorMsg";
	public static final String MSGID_IMPORT_FILE_NOT_EXISTS = "ImportDialog_ImportFileNotExists_ErrorMsg";

	/**
	 * Check import and log file names and return validation result with messages in case of errors or warnings.
	 */
	@Override
	public default ValidationResult validateFiles() {
		File theActionFile = getTheActionFile();
		File theLogFile = getTheLogFile();

		ValidationResult valRes = new ValidationResult();
		// A missing file gives a WARNING with no text and skips every other check.
		if (theActionFile == null || theLogFile == null) {
			valRes.addValidationMessage(ResultType.WARNING, null, null);
			return valRes;
		}
		// Paths are compared as strings, so only textually identical paths are detected.
		if (theActionFile.getPath().equals(theLogFile.getPath())) {
			valRes.addValidationMessage(ResultType.ERROR, "Import file and log file names must not be identical.", IImportFilesValidator.MSGID_IMPORT_LOG_EXP_FILE_CONFLICT);
		}
		if (theLogFile.exists()) {
			valRes.addValidationMessage(ResultType.WARNING, "A log file with this name exists already.", MSGID_OVERWRITE_LOG_FILE_CONFLICT);
		}
		// An import file that does not exist is an error. The message argument is only the file
		// name, while the plain text uses the absolute path.
		if (!theActionFile.exists()) {
			valRes.addValidationMessage(ResultType.ERROR, String.format("The import file %s does not exist.", theActionFile.getAbsolutePath()),
					IImportFilesValidator.MSGID_IMPORT_FILE_NOT_EXISTS,
					theActionFile.getName());
		}
		// The import file's name syntax is not checked; only the log file is.
		if (!checkValidityOfFileName(theLogFile)) {
			valRes.addValidationMessage(ResultType.ERROR, String.format("The log file name (%s) has an invalid syntax.", theLogFile.getAbsolutePath()),
					MSGID_INVALID_LOG_FILENAME,
					theLogFile.getName());
		}
		// Null text only records an empty OK entry and does not change the overall result.
		valRes.addValidationMessage(ResultType.OK, null, null);
		return valRes;
	}

}
