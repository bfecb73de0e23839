/*
 * Static helpers for export and import files. They build zip and bml file names, create a freshly
 * named directory under the temp path, and derive default log file paths next to an export file.
 * The prefix constants give each object kind its own name prefix.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl;

import com.talvaria.mes.commons.base.ifc.utility.file.MESTemporaryFileUtils;

import java.io.File;
import java.io.IOException;

public class ExportFileHelper
{
	public static final String BML_EXTENSION = ".bml";
	public static final String ZIP_EXTENSION = ".zip";

	public static final String PREFIX_PROPERTY_TYPE = "PT_";
	public static final String PREFIX_EQUIPMENT = "EQ_";
	public static final String PREFIX_TEMPLATE = "ETP_";
	public static final String PREFIX_EQUIPMENT_CLASS = "EC_";
	public static final String PREFIX_EQUIPMENT_STATUS_GRAPH = "ESG_";

	private ExportFileHelper()
	{
		// private constructor for helper class
	}

	public static String getPackedFileName(final String path, final String name)
	{
		// Joins the pieces with the platform separator. Path "/out" and name "plant" give
		// "/out/plant.zip" on Unix.
		return path + File.separator + name + ZIP_EXTENSION;
	}

	public static String getBMLFileName(final String filename)
	{
		return filename + BML_EXTENSION;
	}

	public static File createTempDir(final String prefix) throws IOException
	{
		// A null temp path is reported as an IOException before any file work is done.
		final String tempDirPath = MESTemporaryFileUtils.TEMP_DIR_PATH;
		if (tempDirPath == null)
		{
			throw new IOException("System property 'java.io.tmpdir' does not specify a tmp dir");
		}

		File retval = null;

		final File tempDir = new File(tempDirPath);
		if (!tempDir.exists())
		{
			if (!tempDir.mkdirs())
			{
				throw new IOException("Unable to create tmp dir " + tempDir);
			}
		}
		int counter = 0;
		// The cast keeps only the low 32 bits of the clock value, so the number can be negative.
		// For -12345678, the remainder % 10000 is -5678, giving a name such as "exp-5678" for
		// prefix "exp".
		int pseudoRand = (int) System.currentTimeMillis();
		do
		{
			retval = new File(tempDir, prefix + (pseudoRand % 10000));
			pseudoRand++;
			counter++;
		}
		// allow 50 attempts to find a non-existing directory
		while (retval.exists() && counter < 50);

		// The loop stops at the first free name or after 50 tries. If the last candidate still
		// exists, no directory is created and an IOException is thrown.
		if (retval.exists())
		{
			throw new IOException(counter + " attempts to generate a non-existent directory name failed, giving up");
		}
		// mkdir is enough here, because the parent temp directory was ensured above.
		if (!retval.mkdir())
		{
			throw new IOException("Failed to create tmp directory");
		}
		return retval;
	}

	public static File defaultLogFile(final File exportFile, final boolean export)
	{
		String name = exportFile.getName();
		// The test uses > 0, so a name that starts with its only dot, such as ".bml", is kept
		// whole. "plant.zip" becomes "plant" and then "Log_plant-import.log" in the same folder.
		if (name.lastIndexOf('.') > 0)
		{
			name = name.substring(0, name.lastIndexOf('.'));
		}
		if (export)
		{
			return new File(exportFile.getParent() + File.separator + "Log_" + name + "-export.log");
		}
		return new File(exportFile.getParent() + File.separator + "Log_" + name + "-import.log");
	}

	public static File defaultLogFileForImportAction(final File exportFile, final String msgId)
	{
		String name = exportFile.getName();
		if (name.lastIndexOf('.') > 0)
		{
			name = name.substring(0, name.lastIndexOf('.'));
		}
		// The file name is the localized text for msgId, with the base name as its one argument,
		// plus ".log".
		return new File(exportFile.getParent() + File.separator + EqmImportExportLogHelper.getLocalizedMsg(msgId, new Object[] { name }) + ".log");
	}

}
