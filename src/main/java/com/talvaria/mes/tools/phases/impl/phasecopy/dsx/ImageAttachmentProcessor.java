package com.talvaria.mes.tools.phases.impl.phasecopy.dsx;

import com.talvaria.mes.tools.phases.impl.phasecopy.PhaseCopyConfiguration;
import com.talvaria.mes.tools.phases.impl.phasecopy.PhaseCopyException;
import com.talvaria.mes.tools.phases.impl.phasecopy.SharedPackageConfiguration;
import com.talvaria.mes.tools.phases.impl.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Copies the files from image_attachments
 * A potential old version string in the filename is replaced with the new version string
 */
public class ImageAttachmentProcessor extends DsxDirProcessor {

	private static final Log LOGGER = LogFactory.getLog(ImageAttachmentProcessor.class);

	public ImageAttachmentProcessor(final PhaseCopyConfiguration argConfig, final File argDsxDir, final boolean argIsFromGeneration, final SharedPackageConfiguration sharedPackageConfig) {
		super(argConfig, argDsxDir, argIsFromGeneration, sharedPackageConfig);
	}

	@Override
	public void copyAndProcessDsxDir(final List<String> warningList) throws PhaseCopyException {
		// The super call creates dsxOutputDir and must run before any copy.
		super.copyAndProcessDsxDir(warningList);

		final File[] files = dsxDir.listFiles(filter);
		if (files != null) {
			for (final File file : files) {
				try {
					if (!file.isDirectory()) {
						// File content is never rewritten here. A versioned name is renamed; any
						// other file is copied as is, with no warning.
						if (containsVersion(file)) {
							copyRenamedVersionedFile(file);
						} else {
							copyFileWithoutProcessing(file, null);
						}
					} else {
						// Subdirectories are copied unchanged, with a warning only when not
						// processed from generation.
						copyFileWithoutProcessing(file, addWarningForUnprocessedFiles() ? warningList : null);
					}
				} catch (final IOException e) {
					final String message = "Copy of file " + file.getName() + " to " + dsxOutputDir.getPath() + " failed.";
					LOGGER.error(message, e);
					throw new PhaseCopyException(message, e);
				}
			}
		}
	}
	
	/**
	 * Copies the file without processing the file content, but replacing the old version string in the file name
	 * @param file File to copy
	 * @throws IOException in case that copying the file failed
	 */
	protected void copyRenamedVersionedFile(final File file) throws IOException {
		// get file name without extension; a name without a dot has none
		final int dotIndex = file.getName().lastIndexOf('.');
		final String baseName = dotIndex < 0 ? file.getName() : file.getName().substring(0, dotIndex);

		// create new name
		final String newBaseName = replaceVersion(baseName);
		// The original extension is kept, unlike copyAndProcessVersionedFile, which always writes
		// ".xml". E.g. "Logo_1.0.png" becomes "Logo_2.0.png" for old "1.0" and new "2.0".
		final String extension = dotIndex < 0 ? "" : file.getName().substring(dotIndex);

		// copy file to the new name without changing the content
		final File outputFile = new File(dsxOutputDir + File.separator + newBaseName + extension);
		// The content is copied without any string replacement.
		FileUtils.copyFileSimple(file, outputFile);

	}

}
