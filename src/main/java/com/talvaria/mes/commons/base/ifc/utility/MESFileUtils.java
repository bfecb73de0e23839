/*
 * Builds Swing file choosers and file paths for import and export, and reads, deletes or checks
 * single files. Both chooser factories share one filter helper that matches a file-name suffix.
 * The import chooser opens in the user's default directory and only accepts existing files. The
 * export chooser preselects a proposed file, usually built from the user directory plus name and
 * extension. Paths are joined by plain string concatenation with the platform separator, so
 * callers must pass extensions with their leading dot.
 */
package com.talvaria.mes.commons.base.ifc.utility;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileSystemView;

/**
 * Utilities for file and folder handling such as creating file choosers, export or import filters, etc.
 * 
 * 
 */
public class MESFileUtils {
    public static final String USER_DIR = System.getProperty("user.dir");
    public static final String FILE_SEPARATOR = File.separator;

    private MESFileUtils() {}

    /**
     * Retrieves the user's own directory (typically the "my documents" folder)
     * 
     * @return the user's own directory, e.g. to be used in export and import filters.
     */
    public static File getUserDirectory() {
        // This is the default directory reported by the Swing file system view, which is not the
        // working directory held in USER_DIR.
        return FileSystemView.getFileSystemView().getDefaultDirectory();
    }

    public static String getUserDirectoryName() {
        return getUserDirectory().getAbsolutePath();
    }

    private static void setFilterOfFileChooser(final JFileChooser fileChooser, final String forExtension,
                    final String description) {
        fileChooser.setFileFilter(new FileFilter() {
            @Override
            public boolean accept(final File file) {
                // The suffix match is case-sensitive, so with ".csv" a file named "DATA.CSV" is
                // hidden. Directories always pass so the user can still browse into folders.
                return file.getName().endsWith(forExtension) || file.isDirectory();
            }

            @Override
            public String getDescription() {
                return description;
            }
        });
    }

    public static JFileChooser
                    createImportFilterFileChooser(final String forExtension, final String description) {
        final JFileChooser fileChooser = new JFileChooser() {
            /**
             * serial version UID of this file chooser instance
             */
            private static final long serialVersionUID = 1L;

            // override approve method to make sure that selected file exists
            @Override
            public void approveSelection() {
                // With a missing file the approval is simply not forwarded, so the dialog stays
                // open without any message.
                if (this.getSelectedFile().exists()) {
                    super.approveSelection();
                }
            }
        };
        fileChooser.setCurrentDirectory(getUserDirectory());
        setFilterOfFileChooser(fileChooser, forExtension, description);
        return fileChooser;
    }

    public static JFileChooser createExportFilterFileChooser(final File file, final String forExtension,
                    final String description) {
        final JFileChooser fileChooser = new JFileChooser();
        // There is no existence check here because an export target is usually a new file.
        fileChooser.setSelectedFile(file);
        setFilterOfFileChooser(fileChooser, forExtension, description);
        return fileChooser;
    }

    public static JFileChooser createExportFilterFileChooser(final String fileName, final String forExtension,
                    final String description) {
        // The extension is used both as the file's suffix and as the filter, e.g. "report" and
        // ".csv" give <user dir>/report.csv with a ".csv" filter.
        return createExportFilterFileChooser(buildFileInUserDirectory(fileName, forExtension), forExtension,
                        description);
    }

    public static File buildFileInUserDirectory(final String fileName, final String fileExtension) {
        return buildFile(getUserDirectoryName(), fileName, fileExtension);
    }

    public static void updateFileChooser(final JFileChooser fileChooser, final String fileName,
                    final String fileExtension) {
        // Keeps whatever folder the user has navigated to and only replaces the file name and
        // extension.
        fileChooser.setSelectedFile(buildFile(fileChooser.getCurrentDirectory().getAbsolutePath(), fileName,
                        fileExtension));
    }

    public static String buildSubFolderName(final String... subFolders) {
        final StringBuilder buffer = new StringBuilder();
        for (final String subFolder : subFolders) {
            buffer.append(subFolder);
            // Each part gets a trailing separator unless it already has one, e.g. on Unix ("a",
            // "b/") gives "a/b/". With no arguments the result is "".
            if (!subFolder.endsWith(FILE_SEPARATOR)) {
                buffer.append(FILE_SEPARATOR);
            }
        }
        return buffer.toString();
    }

    public static File buildFile(final String folderName, final String fileName, final String fileExtension) {
        // Nothing is normalized here: a folder name that already ends with a separator gives a
        // doubled separator.
        final String path = folderName + FILE_SEPARATOR + fileName + fileExtension;
        return new File(path);
    }

    public static String getFileNameString(final String fileName, final String fileExtension) {
        // Every character other than ASCII letters, digits, dot and hyphen becomes an underscore,
        // e.g. "my file" with ".txt" gives "my_file.txt".
        return (fileName + StringUtilsEx.defaultString(fileExtension)).replaceAll("[^a-zA-Z0-9.-]", "_");
    }

    public static boolean delete(final File fileToDelete) {
        try {
            // Any IOException, including the one raised for a missing file, is reported as false.
            // Runtime exceptions still propagate.
            Files.delete(fileToDelete.toPath());
            return true;
        } catch (final IOException e) {
            return false;
        }
    }

    public static StringBuilder readFromFile(final File file, final String encoding) throws IOException {
        final StringBuilder stringBuilder = new StringBuilder();
        // Both streams are closed even on failure. An unknown encoding name raises an IOException
        // from the reader constructor.
        try (FileInputStream fis = new FileInputStream(file);
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fis, encoding))) {
            String line = bufferedReader.readLine();
            while (line != null) {
                // The separator is added only once the builder already holds text. readLine drops
                // line terminators, so a final newline is not kept.
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(StringConstants.LINE_BREAK);
                }
                stringBuilder.append(line);
                line = bufferedReader.readLine();
            }
        }
        return stringBuilder;
    }

    /**
     * Tries to get the canonical file representation in order to find out if given name is valid or not.
     * 
     * @param aFile
     * @return true if the file name is valid
     */
    public static boolean checkValidityOfFileName(final File aFile) {
        boolean result = false;
        try {
            // The result is discarded; only whether the file system can resolve the path matters,
            // and the file need not exist.
            aFile.getCanonicalFile();
            result = true;
        } catch (final IOException e) {
            result = false;
        }
        return result;
    }
}
