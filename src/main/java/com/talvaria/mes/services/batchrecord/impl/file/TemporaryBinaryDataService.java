/*
 * Wraps byte arrays as temporary binary data that can stay in memory, be Base64-encoded, or be
 * written to and read back from files. The service builds wrappers from raw bytes, from a file
 * path or from an encoded string. It writes a wrapper into either a configured archive folder or a
 * temporary file and returns the absolute path. The archive and test flags are instance state set
 * by the enable methods and read on each later write or read, so they take effect only for calls
 * made after they are set.
 */
package com.talvaria.mes.services.batchrecord.impl.file;

import com.datasweep.plantops.common.utility.GUID;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.MesXMLConstants;
import com.talvaria.mes.commons.base.ifc.utility.file.MESTemporaryFileUtils;
import com.talvaria.mes.services.batchrecord.ifc.file.ITemporaryBinaryData;
import com.talvaria.mes.services.batchrecord.ifc.file.ITemporaryBinaryDataService;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TemporaryBinaryDataService implements ITemporaryBinaryDataService {

    private static final Log LOGGER = LogFactory.getLog(TemporaryBinaryDataService.class);

    private boolean archiveMode = false;


    /**
     * Used only by writeTemporaryBinaryDataToFile, and only while archiveMode is true.
     */
    private String archiveFolder = null;


    /**
     * Decides whether a failed file read is thrown or only logged.
     */
    private boolean testMode = false;

    public void enableArchiveMode(final boolean archiveMode, final String archiveFolder) {
        this.archiveMode = archiveMode;
        this.archiveFolder = archiveFolder;
    }

    public void enableTestMode(final boolean testMode) {
        this.testMode = testMode;
    }

    public ITemporaryBinaryData createTemporaryBinaryData(final byte[] data) {
        // Defaults toFile to true, so the resulting wrapper reports swapToFile as true.
        return createTemporaryBinaryData(data, true);
    }

    public ITemporaryBinaryData createTemporaryBinaryData(final byte[] data,
                                                          final boolean toFile) {
        return new TemporaryFileDataWrapper(data, toFile);
    }

    @Override
    public String writeTemporaryBinaryDataToFile(final ITemporaryBinaryData data, final String externalName) {
        final File written;
        // Archive mode writes into archiveFolder under a GUID-suffixed name; otherwise the wrapper
        // writes a temporary file through MESTemporaryFileUtils.
        if (archiveMode) {
            written = data.writeToFolder(archiveFolder, externalName);
        } else {
            written = data.writeToTemporaryFile(externalName);
        }
        return written.getAbsolutePath();
    }

    /**
     * Loads the whole file into memory; the wrapper keeps the source file and is marked toFile, so
     * its toString shows this path.
     */
    public ITemporaryBinaryData readTemporaryBinaryDataFromFile(final String absolutePath) {
        final Path absoluteFilePath = Paths.get(absolutePath);
        final byte[] readData;
        try {
            readData = Files.readAllBytes(absoluteFilePath);
        } catch (final IOException ioe) {
            final String errorMessage = "Error when reading byte array from file: " + absolutePath;
            // In test mode a read failure is only logged and yields null
            if (testMode) {
                LOGGER.error(errorMessage, ioe);
                return null;
            } else {
                // Outside test mode, the IOException is rethrown unchecked, with the path in the
                // message and the original exception as cause.
                throw new MESRuntimeException(errorMessage, ioe);
            }
        }

        final ITemporaryBinaryData returnValue = new TemporaryFileDataWrapper(readData, absoluteFilePath.toFile());
        return returnValue;
    }

    public ITemporaryBinaryData readTemporaryBinaryDataFromEncodedString(final String encodedString) {
        // The Base64 decoding happens at once, in the wrapper constructor, not lazily.
        return new TemporaryFileDataWrapper(encodedString);
    }

    private static class TemporaryFileDataWrapper implements ITemporaryBinaryData {

        private final static String BINARY_EXTENSION = ".bin";
        private final byte[] data;
        private final boolean toFile;
        /**
         * Not final: it is set when data is read from a file, replaced on every write, and stays
         * null for wrappers that were never written or read from disk.
         */
        private File inFile;

        private TemporaryFileDataWrapper(final byte[] data, final boolean toFile) {
            this.data = data;
            this.toFile = toFile;
        }

        private TemporaryFileDataWrapper(final byte[] data, final File inFile) {
            this.data = data;
            this.toFile = true;
            this.inFile = inFile;
        }

        /**
         * The decoded wrapper is in-memory only: toFile is false and inFile stays null.
         */
        private TemporaryFileDataWrapper(final String encodedData) {
            this.data = MesXMLConstants.byteArrayFromBase64EncodedString(encodedData);
            this.toFile = false;
        }

        @Override
        public byte[] getData() {
            return data;
        }

        @Override
        public boolean swapToFile() {
            return toFile;
        }

        @Override
        public String toEncodedString() {
            return MesXMLConstants.byteArrayToBase64EncodedString(this.data);
        }

        @Override
        public File writeToTemporaryFile(final String namePart) {
            this.inFile = MESTemporaryFileUtils.getTmpFileForByteContent(namePart, BINARY_EXTENSION, data);
            return this.inFile;
        }

        @Override
        public File writeToFolder(final String folder, final String namePart) {
            final GUID guid;
            try {
                // The GUID constructor can throw a checked exception, which is wrapped in an
                // unchecked MESRuntimeException.
                guid = new GUID();
            } catch (Exception e) {
                throw new MESRuntimeException("Error when creating GUID");
            }
            // For folder "/arch" and namePart "batch" the path is "/arch", the separator, "batch",
            // the GUID text and ".bin", so repeated writes with the same namePart get distinct
            // files.
            this.inFile = Paths.get(folder + MESTemporaryFileUtils.FILE_SEPARATOR +
                    namePart + guid.toString() + BINARY_EXTENSION).toFile();
            MESTemporaryFileUtils.writeByteContentToFile(this.data, this.inFile);
            return this.inFile;
        }

        @Override
        public String toString() {
            // A toFile wrapper that has not been written yet shows "-" instead of a path.
            if (toFile) {
                return "External TemporaryBinaryData: " + (inFile == null ? "-" : inFile.getAbsolutePath());
            } else {
                return "Internal TemporaryBinaryData: " + data.length + " bytes";
            }
        }
    }

}
