package com.talvaria.mes.apps.commons.ifc.exportimport;

import java.io.File;

/**
 * Interface which declares the functions needed to work with an import or an export dialog.
 *
 */
public interface IImportExportBaseDialog {

	/**
	 * @return File the file which will contain the impored or exportet data.
	 */
	public File getActionFile();

	/**
	 * @return File the file which will contain the log data for the import or export process.
	 */
	public File getLogFile();

	/**
	 * Clear the content of the result area.
	 */
	public void clearResultArea();

	/**
	 * Sets an error in the result area of the dialog.
	 *
	 * @param theMsg
	 *            the message to be printed
	 */
	public void setValidationResultError(final String theMsg);

}
