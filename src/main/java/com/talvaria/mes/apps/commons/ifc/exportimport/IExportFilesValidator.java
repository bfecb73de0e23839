package com.talvaria.mes.apps.commons.ifc.exportimport;

import java.io.File;

/**
 * To be used in export dialogs. Implementing class just needs to provide the names of the export file (action file) and the log file. This interface performs the
 * validation to be done typically at the press of a "OK" or "Export" button and provides the validation result to be used later or displayed on the GUI.
 *
 */
public interface IExportFilesValidator extends IExportImportFilesValidator {

	public static final String MSGID_EXPORT_OVERWRITE_EXP_FILE_CONFLICT = "ExportDialog_OutputFileAlreadyExists_WarningMsg";
	public static final String MSGID_EXPORT_LOG_FILE_CONFLICT = "ExportDialog_OutputFile_LogFile_Conflict_ErrorMsg";
	public static final String MSGID_INVALID_EXPORT_FILENAME = "ExportDialog_OutputFileInvalid_ErrorMsg";

	/**
	 * check export and log file names and return validation result with messages in case of errors and warnings.
	 */
	@Override
	public default ValidationResult validateFiles() {
		// Both files are dereferenced below without a null check, so implementations must return
		// non-null files.
		File theActionFile = getTheActionFile();
		File theLogFile = getTheLogFile();

		ValidationResult valRes = new ValidationResult();
		// Paths are compared as strings, so only textually identical paths count as the same file.
		if (theActionFile.getPath().equals(theLogFile.getPath())) {
			valRes.addValidationMessage(ResultType.ERROR, "Export file and log file names must not be identical.", MSGID_EXPORT_LOG_FILE_CONFLICT);
		}
		if (theActionFile.exists()) {
			valRes.addValidationMessage(ResultType.WARNING, "An export file with this name exists already.", MSGID_EXPORT_OVERWRITE_EXP_FILE_CONFLICT);
		}
		if (theLogFile.exists()) {
			valRes.addValidationMessage(ResultType.WARNING, "A log file with this name exists already.", MSGID_OVERWRITE_LOG_FILE_CONFLICT);
		}
		// The checks do not stop at the first failure, so one result can hold several errors and
		// warnings at once.
		if (!checkValidityOfFileName(theActionFile)) {
			valRes.addValidationMessage(ResultType.ERROR, String.format("The export file name (%s) has an invalid syntax.", theActionFile.getName()),
					MSGID_INVALID_EXPORT_FILENAME, theActionFile.getName());
		}
		if (!checkValidityOfFileName(theLogFile)) {
			valRes.addValidationMessage(ResultType.ERROR, String.format("The log file name (%s) has an invalid syntax.", theLogFile.getName()), MSGID_INVALID_LOG_FILENAME, theLogFile.getName());
		}
		// Null text only records an empty OK entry; the overall result still comes from the ERROR
		// and WARNING entries.
		valRes.addValidationMessage(ResultType.OK, null, null);
		return valRes;
	}

}
