/*
 * Creates temporary files and directories under the JVM temp directory's PharmaSuite folder, fills
 * them with byte or UTF-8 text content, converts between files and URLs, and deletes them again.
 * getTmpFile and its content variants first create a new, uniquely named directory for each call
 * through TemporaryDirectory, then a temp file inside it. createTmpFile instead puts a
 * timestamp-named file straight into the shared PharmaSuite folder. Files are removed by shutdown
 * hooks registered at creation, or earlier through the cleanUp methods, which also remove a parent
 * directory unless it is the shared folder.
 */
package com.talvaria.mes.commons.base.ifc.utility.file;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.MESFileUtils;
import com.talvaria.mes.commons.base.ifc.utility.MesXMLConstants;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.text.SimpleDateFormat;

import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Utilities for creating, writing and cleaning up temporary files and directories
 * below ${java.io.tmpdir}/PharmaSuite.
 */
@SuppressWarnings("PMD.LombokGetterMayBeUsed")
public class MESTemporaryFileUtils {
	/**
	 * Contains no ':' so the formatted time can go into a file name; the parts are separated only
	 * by '-' and '_'.
	 */
	private static final String FILE_SUFFIX_TIMESTAMP_FORMAT = "yyyy-MM-dd_HH-mm-ss";

	private static final Log LOGGER = LogFactory.getLog(MESTemporaryFileUtils.class);

	public static final String HTML_EXTENSION = ".html";
	public static final String XML_EXTENSION = ".xml";

	public static final String PDF_EXTENSION = ".pdf";

	public static final String FILE_SEPARATOR = MESFileUtils.FILE_SEPARATOR;
	public static final String TEMP_DIR_PATH_NAME = /* Name of the Java system property: */ "java.io.tmpdir";
	/**
	 * Read once when the class loads, so later changes to the system property are not seen here.
	 */
	public static final String TEMP_DIR_PATH = System.getProperty(TEMP_DIR_PATH_NAME);

	/**
	 * Each call creates a new directory inside PharmaSuite whose name starts with prefix.
	 * TemporaryDirectory also schedules it, with all its contents, for deletion at shutdown.
	 */
	private static File getTmpDir(final String prefix, final String pharmaSuiteDirectory) {

		File temporaryPharmaSuiteDirectory = getTemporaryPharmaSuiteDirectory(pharmaSuiteDirectory);
		return new TemporaryDirectory(temporaryPharmaSuiteDirectory.toPath(), prefix).getFile();
	}

	/**
	 * Only the last level is created, with mkdir, so the base directory must already exist. If
	 * something of that name already exists, it is returned unchanged.
	 */
	private static File getTemporaryPharmaSuiteDirectory(String pharmaSuiteDirectory) {
		File file = new File(pharmaSuiteDirectory + File.separator + "PharmaSuite");

		if (!file.exists() && !file.mkdir()) {
			final String message = String.format("Could not create directory '%s'.", file);
			LOGGER.warn(message);
			throw new MESRuntimeException(message);
		}
		return file;
	}

	public static File getTmpDir(final String prefix) {
		LOGGER.info("tmp dir = " + TEMP_DIR_PATH);
		return getTmpDir(prefix, TEMP_DIR_PATH);
	}

	/**
	 * The prefix names both the per-call directory and the file. File.createTempFile inserts
	 * random characters between prefix and extension. A prefix shorter than three characters makes
	 * it throw IllegalArgumentException, which is not caught here.
	 */
	public static File getTmpFile(final String prefix, final String extension) {
		File tmpDir = getTmpDir(prefix);

		File tmpFile = null;

		try {
			tmpFile = File.createTempFile(prefix, extension, tmpDir);
			/*
			 * The file is removed when the JVM finishes; its temporary folder
			 * is cleaned up by a shutdown hook as well.
			 */
			tmpFile.deleteOnExit();
		} catch (IOException ioException) {
			final String message = "Error when creating temporary file in temporary directory: " + tmpDir;
			LOGGER.error(message, ioException);
			throw new MESRuntimeException(message, ioException);
		}

		return tmpFile;
	}

	/**
	 * The name is prefix, then extendedName when it is non-empty, then '_' and the client-time
	 * stamp, then extension. For example, prefix "Report", extendedName "-A" and stamp T give
	 * "Report-A_T.pdf", or "Report-A_T_1.pdf" if that name is taken.
	 */
	public static File createTmpFile(final String prefix, String extendedName, final String extension) {
		File tmpDir = getTemporaryPharmaSuiteDirectory(TEMP_DIR_PATH);
		File tmpFile;
		boolean invalidName = false;
		// Windows does not allow ':' in a file name, however '-' and spaces are valid
		Time tm = PCContext.getCurrentClientTime();
		SimpleDateFormat formatter = new SimpleDateFormat(
				FILE_SUFFIX_TIMESTAMP_FORMAT, I18nMessageUtility.getCurrentLocale()
		);
		// Formats in the client time's zone, not the JVM default, so the name follows the client
		// clock.
		formatter.setTimeZone(tm.getTimeZone());
		// only for name
		String nameDate = "_" + formatter.format(tm.getCalendar().getTime());
		String fileName =
				StringUtils.isEmpty(extendedName) ? prefix + nameDate : prefix + extendedName + nameDate;
		// Only picks a free path; the file is created on disk by the following step.
		tmpFile = createNewFile(tmpDir, fileName, 0, extension);

		try {
			// Returns false when the name was taken in the meantime. Names that the file system
			// rejects throw IOException instead. Both cases fall back to the name without
			// extendedName.
			invalidName = !tmpFile.createNewFile();
		} catch (IOException e) {
			invalidName = true;
		}
		if (invalidName) {
			LOGGER.warn(
					"'" + fileName + "' is not a valid file name. " + "Creating file '" + prefix + nameDate + extension
							+ "' instead"
			);
			// In this branch the path is free, but the file is not created on disk here.
			tmpFile = createNewFile(tmpDir, prefix + nameDate, 0, extension);
		}

		// Each call adds one shutdown hook. If the file is already gone by then, Files.delete
		// fails and the error is only logged.
		deleteOnExit(tmpFile);
		return tmpFile;
	}

	/**
	 * Recursion tries name, name_1, name_2 and so on. For example, with "Report.pdf" and
	 * "Report_1.pdf" present, i reaches 2 and "Report_2.pdf" is returned. Only existence is
	 * checked.
	 */
	private static File createNewFile(File tmpDir, String fileName, int i, String extension) {
		File file = new File(tmpDir, fileName + (i == 0 ? "" : "_" + i) + extension);
		if (file.exists()) {
			return createNewFile(tmpDir, fileName, i + 1, extension);
		}
		return file;
	}

	private static void deleteOnExit(File file) {
		Runtime.getRuntime().addShutdownHook(new Thread() {
			@Override
			public void run() {
				try {
					Files.delete(file.toPath());
				} catch (IOException ioException) {
					LOGGER.error(getLogMessage(file), ioException);
				}
			}
		});
	}

	private static String getLogMessage(File toDelete) {
		return "Clean up of file '" + toDelete.getAbsolutePath() + "' failed";
	}

	/**
	 * The text is encoded as UTF-8 before it is written.
	 */
	public static File getTmpFile(final String prefix, final String extension, final String content) {
		return getTmpFileForByteContent(prefix, extension, MesXMLConstants.toUTF8Bytes(content));
	}

	public static File getTmpFileForByteContent(final String prefix, final String extension, final byte[] content) {
		File tmpFile = getTmpFile(prefix, extension);

		writeByteContentToFile(content, tmpFile);
		return tmpFile;
	}

	public static void writeByteContentToFile(byte[] content, File toFile) {
		try {
			// Only CREATE is given, so an existing file is written from its start without being
			// truncated. Files from getTmpFile are new and empty.
			Files.write(toFile.toPath(), content, StandardOpenOption.CREATE);
		} catch (IOException ioException) {
			final String message = "Writing to temporary file in temporary FTPS-directory failed!";
			LOGGER.error(message, ioException);
			throw new MESRuntimeException(message, ioException);
		}
	}

	public static URL toURL(final File tmpFile) {
		URL url = null;
		try {
			// A MalformedURLException is wrapped as the unchecked MESRuntimeException.
			url = tmpFile.toURI().toURL();
		} catch (MalformedURLException malformedURLException) {
			final String message = "Error when converting file '" + tmpFile.getName() + "' or URL.";
			LOGGER.error(message, malformedURLException);
			throw new MESRuntimeException(message, malformedURLException);
		}
		return url;
	}

	/**
	 * Converts a URL that represents a local file into a file.
	 */
	public static File toFile(final URL theUrl) {
		File file = null;
		try {
			URI uri = theUrl.toURI();
			// new File(URI) accepts only an absolute file: URI; for any other URI it throws
			// IllegalArgumentException, which is not caught here.
			file = new File(uri);
		} catch (URISyntaxException urisex) {
			final String message = "Error converting URL'" + theUrl + "' to file";
			LOGGER.error(message, urisex);
			throw new MESRuntimeException(message, urisex);
		}

		return file;
	}

	public static File getTempHtmlFile(final String fileName, final String htmlCode) {
		return getTmpFile(fileName, HTML_EXTENSION, htmlCode);
	}

	public static File getTempXmlFile(final String fileName, final String xmlCode) {
		return getTmpFile(fileName, XML_EXTENSION, xmlCode);
	}

	public static void cleanUp(final File tmpFile) {
		// Runs later on the Swing event thread and also removes the parent directory. For files
		// from getTmpFile that parent is their own per-call directory. For createTmpFile it is the
		// shared PharmaSuite directory, which is kept.
		SwingUtilities.invokeLater(() -> cleanUpNow(tmpFile, true));
	}

	/**
	 * Returns quietly for null or missing files, and a directory argument is removed recursively.
	 * If a plain file cannot be deleted, this is logged and the parent is left in place.
	 */
	public static void cleanUpNow(final File tmpFile, boolean withParentDirectory) {
		if (tmpFile == null || !tmpFile.exists()) {
			return;
		}
		if (tmpFile.isDirectory()) {
			deleteDirectory(tmpFile);
		} else {
			if (!tmpFile.delete()) {
				LOGGER.error(getLogMessage(tmpFile));
				return;
			}
		}

		if (withParentDirectory) {
			File parentFile = tmpFile.getParentFile();
			File sharedDirectory = new File(TEMP_DIR_PATH + File.separator + "PharmaSuite");
			// Comparing absolute paths keeps the shared PharmaSuite folder from being removed. Any
			// other parent, such as a per-call directory from getTmpFile, is deleted together with
			// all its other entries.
			if (!parentFile.getAbsoluteFile().equals(sharedDirectory.getAbsoluteFile())
					&& !deleteDirectory(parentFile)) {
				LOGGER.error("Cleaning up directory '" + parentFile.getAbsolutePath() + "' failed");
			}
		}
	}

	public static boolean deleteDirectory(File directory) {
		// Short-circuits: the directory itself is deleted only if every entry below it was
		// removed; otherwise the result is false and the directory stays.
		return cleanupSubdirectories(directory) && directory.delete();
	}

	/**
	 * Deletes the contents depth-first but keeps the directory itself. It carries on after
	 * failures, and the result is false if any entry failed. A missing or non-directory argument
	 * gives true.
	 */
	public static boolean cleanupSubdirectories(File directory) {
		boolean result = true;
		if (directory.exists() && directory.isDirectory()) {
			File[] files = directory.listFiles();
			if (files != null) {
				for (File file : files) {
					if (file.isDirectory()) {
						// deleteDirectory comes first, so the recursion still runs after an
						// earlier failure.
						result = deleteDirectory(file) && result;
					} else {
						if (!file.delete()) {
							LOGGER.error(getLogMessage(file));
							result = false;
						}
					}
				}
			}
		}

		return result;
	}

	/**
	 * Deletes the given directory with all its contents, if it exists.
	 */
	public static void cleanupPath(final Path directory) {
		if (!directory.toFile()
				.exists()) {
			return;
		}

		try {
			// Files are deleted in visitFile, and each directory in postVisitDirectory once its
			// entries are gone. The first IOException ends the walk, including one handed to
			// postVisitDirectory and rethrown by super; it is only logged.
			Files.walkFileTree(directory, new SimpleFileVisitor<Path>() {
				@Override
				public FileVisitResult postVisitDirectory(Path dir, IOException exc) throws IOException {
					Files.deleteIfExists(dir);
					return super.postVisitDirectory(dir, exc);
				}

				@Override
				public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
					Files.deleteIfExists(file);
					return super.visitFile(file, attrs);
				}
			});
		} catch (final IOException ioException) {
			final String message = String.format("Could not delete temporary directory: '%s'.", directory);
			LOGGER.error(message, ioException);
		}
	}

	/**
	 * A temporary directory that is deleted with all its contents when
	 * the application shuts down.
	 */
	private static class TemporaryDirectory {

		/**
		 * Set once at construction; the shutdown hook uses it.
		 */
		private final Path path;

		public TemporaryDirectory(Path parentDir, String prefix) {
			// Creates an empty directory in the specified directory, using the given prefix to generate its name.
			path = create(parentDir, prefix);
			// Reached only if creation succeeded, so a failed create registers no hook.
			deleteOnExit();
		}

		private Path create(Path parentDir, String prefix) {
			try {
				// The JDK appends random characters to prefix. An IOException is rethrown
				// unchecked.
				return Files.createTempDirectory(parentDir, prefix);
			} catch (final IOException ioException) {
				throw new MESRuntimeException(ioException);
			}
		}

		public File getFile() {
			return path.toFile();
		}

		private void deleteOnExit() {
			// cleanupPath returns early if the directory is gone and uses deleteIfExists. Files
			// already removed by other exit cleanup are therefore skipped.
			Runtime.getRuntime().addShutdownHook(new Thread() {
				@Override
				public void run() {
					cleanupPath(path);
				}
			});
		}

		@Override
		public String toString() {
			return "Temporary directory " + path.toString();
		}
	}
}
