package com.talvaria.mes.commons.base.ifc.utility.generator;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.MESFileUtils;
import com.talvaria.mes.commons.base.ifc.utility.file.MESTemporaryFileUtils;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GeneratorUtility {

	/**
	 * Static utility class, not to be instantiated.
	 */
	private GeneratorUtility() {
		// Blocks instantiation even through reflection.
		throw new UnsupportedOperationException();
	}

	private static final Log LOGGER = LogFactory.getLog(GeneratorUtility.class);

	public static void openFolder(final String folderPath) {
		final File file = new File(folderPath);
		try {
			Desktop.getDesktop()
					.open(file);
		} catch (final Exception exc) {
			// Any failure, including a headless or unsupported desktop, is only logged.
			LOGGER.error("Failed to open '" + folderPath + "': " + exc);
		}
	}

	/**
	 * Returns the path of the development root directory or null if that was not found.
	 * Search for "PC_MES" in MESFileUtils.USER_DIR
	 *
	 * @return the part of MESFileUtils.USER_DIR before "PC_MES", or null
	 */
	public static String getDevRootDirectory() {
		final String cwd = MESFileUtils.USER_DIR;
		final int index = cwd.indexOf("PC_MES");
		if (index == -1) {
			return null;
		}
		// Cuts at the first "PC_MES". The result keeps its trailing separator, so sub-paths are
		// appended without one. A leading '/' in them only doubles the separator.
		return cwd.substring(0, index);
	}

	/**
	 * Returns the path of a subPath or null if that was not found.
	 *
	 * @param subDirectory may start with '/'
	 * @return the absolute path of the directory, or null
	 */
	public static String getDevDirectory(final String subDirectory) {
		return getDevDirectoryOrFile(subDirectory, false);
	}

	/**
	 * Returns the path of the combined path that is composed of the (ordered) subPaths
	 * or null if that was not found.
	 *
	 * @return the absolute path of the directory, or null
	 */
	public static String getDevDirectory(final String... directories) {
		final String path = StringUtils.join(directories, File.separator);
		return getDevDirectory(path);
	}

	/**
	 * Composes the source directory path for the package name, using the platform file separator.
	 *
	 * @param packageName e.g. {@code com.talvaria.mes.commons.base.ifc.utility}
	 * @return source directory path e.g. {@code PC_MES/commons/base/src/com/talvaria/mes/commons/base/ifc/utility},
	 *         or null if that was not found
	 */
	public static String getDevSourceDirectoryForPackageName(final String packageName) {
		final String packagePath = packageName.replace('.', File.separatorChar);
		// The package must start with this prefix. The check has to pass before ".ifc"/".impl" is
		// searched in the remainder.
		if (packageName.indexOf("com.talvaria.mes.") != 0) {
			throw new MESRuntimeException("Unexpected package name: " + packageName);
		}

		// Removes every occurrence of the prefix, not just the leading one.
		final String relPackageName = packageName.replace("com.talvaria.mes.", "");
		// ".ifc" takes priority over ".impl", wherever each occurs.
		int idx = relPackageName.indexOf(".ifc");
		if (idx == -1) {
			idx = relPackageName.indexOf(".impl");
		}
		if (idx == -1) {
			throw new MESRuntimeException("Unexpected package name: " + packageName);
		}

		// Example: "com.talvaria.mes.commons.base.ifc.utility" gives "commons.base.ifc.utility",
		// and ".ifc" at index 12 gives subPath "commons/base".
		final String subPath = relPackageName.substring(0, idx)
				.replace('.', File.separatorChar);

		final String path = "PC_MES" + File.separator + subPath + File.separator + "src" + File.separator + packagePath;

		return getDevDirectory(path);
	}

	/**
	 * Returns the path of a subPath or null if that was not found.
	 *
	 * @param subDirectoryWithFileName may start with '/'
	 * @return the absolute path of the file, or null
	 */
	public static String getDevFile(final String subDirectoryWithFileName) {
		return getDevDirectoryOrFile(subDirectoryWithFileName, true);
	}

	/**
	 * Returns the path of a subPath or null if that was not found.
	 *
	 * @param fileName     may start with '/'
	 * @return the absolute path of the file, or null
	 */
	public static String getDevFile(final String subDirectory, final String fileName) {
		return getDevFile(subDirectory + File.separator + fileName);
	}

	private static String getDevDirectoryOrFile(final String subPath, final boolean fileNotFolder) {
		final String swhRoot = getDevRootDirectory();
		if (swhRoot == null) {
			return null;
		}
		final String path = swhRoot + subPath;
		final File file = new File(path);
		// Returns null when the path is missing or is the wrong kind (a file where a folder is
		// expected, or the reverse).
		if (!file.exists()) {
			return null;
		}

		if (fileNotFolder) {
			if (!file.isFile()) {
				return null;
			}
		} else {
			if (!file.isDirectory()) {
				return null;
			}
		}

		return file.getAbsolutePath();
	}

	/**
	 * Returns the canonical path ${java.io.tmpdir}/PharmaSuite.
	 *
	 * @return the canonical path, or null if it could not be determined
	 */
	public static String getOutputDirectory() {
		try {
			final File file = new File(MESTemporaryFileUtils.TEMP_DIR_PATH + File.separator + "PharmaSuite");
			// Resolves ".." and symbolic links. An I/O error during resolution is logged and leads
			// to null.
			return file.getCanonicalPath();
		} catch (final IOException e) {
			LOGGER.error(e);
		}
		return null;
	}

	/**
	 * Returns the path ${java.io.tmpdir}/PharmaSuite/subDirectory.
	 *
	 * @return the absolute path
	 */
	public static String getOutputDirectory(final String subDirectory) {
		final File file = new File(getOutputDirectory() + File.separator + subDirectory);
		return file.getAbsolutePath();
	}
}
