/*
 * Exports one event as entries of a single zip file in the selected folder. createExportContainer
 * opens "<event><suffix>.zip" with a ZipOutputStream and wraps a byte channel around it, so it
 * must run before anything is exported. The event XML is streamed straight in. Streamer output
 * such as XSDs, records, reports and labels is first written to temporary files, then copied in as
 * entries. Nested names become directory entries, each written once and tracked in
 * zipFolderEntries. getFolderPath treats the zip file as a folder, so the paths built by
 * getFinalExportFile can be cut back into entry names. closeExportContainer closes the zip and
 * renames it without the suffix, and rollback closes, renames and then deletes it.
 */
package com.talvaria.mes.services.archivepurge.impl.archive.exporter;

import com.datasweep.compatibility.client.Report;
import com.talvaria.mes.commons.base.ifc.utility.MESFileUtils;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.file.MESTemporaryFileUtils;
import com.talvaria.mes.services.archivepurge.ifc.archive.info.ArchiveEventContext;
import com.talvaria.mes.services.archivepurge.ifc.archive.info.ExportRecordException;
import com.talvaria.mes.services.archivepurge.ifc.archive.streamer.IExportRecordStreamer;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExportRecordZipExporter extends AbstractRecordExporter {
  private static final Log LOGGER = LogFactory.getLog(ExportRecordZipExporter.class);

  private String parentZipFileName;
  /**
   * Makes a repeated createExportContainer call a no-op, so the open zip stream is not replaced.
   */
  private boolean isParentZipFileCreated = false;
  private ZipOutputStream zipOutStream;
  private WritableByteChannel outChannel;
  /**
   * Holds the names of directory entries already written, because a ZipOutputStream rejects
   * duplicate entry names. closeZip clears it.
   */
  private Set<String> zipFolderEntries = new HashSet<>();

  public static final String ZIP_EXTENSION = ".zip";

  public static final String ZIP_FILE_SEPARATOR = "/";

  public ExportRecordZipExporter(String aFolderPath, ArchiveEventContext theExportRecordEvent) {
    super(aFolderPath, theExportRecordEvent);
  }

  @Override
  public void createExportContainer() throws ExportRecordException {
    // create the parent ZIP file for the export files
    if (!isParentZipFileCreated) {
      String eventIdentifier = getExportRecordEvent().getEventIdentifier();
      // For example, "EV1" plus the suffix plus ".zip".
      parentZipFileName = eventIdentifier + IN_PROGRESS_SUFFIX + ZIP_EXTENSION;
      // getFolderPath ends with a separator, which java.io.File drops, so this names the zip file
      // itself.
      File file = new File(getFolderPath());

      // An existing in-progress zip is never overwritten; the export fails instead.
      if (file.exists()) {
        Object[] os = { file.getAbsolutePath() };
        throw new ExportRecordException("FolderCouldCreated_ErrorMsg", os, "Zip file couldn't be created: " + file.getAbsolutePath());
      }
      try {
        zipOutStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
        // The channel writes into whichever zip entry is currently open, which is how the entry
        // data is copied in.
        outChannel = Channels.newChannel(zipOutStream);
      } catch (FileNotFoundException e) {
        Object[] os = { file.getAbsolutePath() };
        throw new ExportRecordException("FolderCouldCreated_ErrorMsg", os, "Zip file couldn't be found: " + file.getAbsolutePath());
      }
      isParentZipFileCreated = true;
    }
  }

  @Override
  public String getFolderPath() {
    // For example "/exports/EV1<suffix>.zip" plus MESFileUtils.FILE_SEPARATOR; before the
    // container exists, the name part is empty.
    return getSelectedFolderPath() + StringUtils.defaultString(parentZipFileName) + MESFileUtils.FILE_SEPARATOR;
  }

  @Override
  public String getExportLocation() {
    String selectedFolderPath = getSelectedFolderPath();
    // This is the final zip path without the suffix, the name the file has after
    // closeExportContainer.
    return selectedFolderPath + (StringUtilsEx.isEmpty(parentZipFileName) ? "" : parentZipFileName.replaceFirst(IN_PROGRESS_SUFFIX, ""));
  }

  @Override
  public void exportStream(InputStream streamToExport, String relativePath) throws ExportRecordException {
    // relativePath is used directly as the entry path and is split on the platform separator.
    exportStreamToZip(streamToExport, relativePath);
  }

  private void exportStream(InputStream streamToExport, File exportFile) throws ExportRecordException {
    // Turns a file under the zip pseudo-folder back into its relative entry name, for example
    // "/exports/EV1<suffix>.zip/sub/rec.xml" becomes "sub/rec.xml".
    exportStreamToZip(streamToExport, StringUtils.substringAfter(exportFile.getAbsolutePath(), getFolderPath()));
  }

  /**
   * Exports a stream to a zip output. The input stream will be closed by this method!
   * 
   * @param streamToExport
   * @param exportFileName
   *          The file name refers to the nested zip structure. It will be cut into pieces using
   *          the file separator.
   * @throws ExportRecordException
   */
  @SuppressFBWarnings(value = { "AM_CREATES_EMPTY_ZIP_FILE_ENTRY" }, justification = "needed in order to create directory structure")
  private void exportStreamToZip(InputStream streamToExport, String exportFileName) throws ExportRecordException {
    // The separator is quoted because on Windows "\" is a regex metacharacter.
    String[] fileNameParts = exportFileName.split(Pattern.quote(FILE_SEPARATOR));
    StringBuilder pathBuilder = new StringBuilder();
    String relativeNestedPath = StringUtils.EMPTY;
    try {
      // Every part except the last is a folder; empty parts, which come from leading or doubled
      // separators, are skipped.
      for (int i = 0; i < fileNameParts.length - 1; i++) {
        String folderName = fileNameParts[i];
        if (!folderName.isEmpty()) {
          // Zip entry names always use "/" regardless of platform, and a trailing "/" marks a
          // directory entry.
          pathBuilder.append(folderName).append(ZIP_FILE_SEPARATOR);
          relativeNestedPath = pathBuilder.toString();
          // Ensures each directory entry appears at most once per zip, even when many files share
          // a folder.
          if (!zipFolderEntries.contains(relativeNestedPath)) {
            zipOutStream.putNextEntry(new ZipEntry(relativeNestedPath));
            zipOutStream.closeEntry();
            zipFolderEntries.add(relativeNestedPath);
          }
        }
      }
      // The last part is the file name, prefixed with the deepest folder. On Windows, "a\b\x.xml"
      // produces the entries "a/", "a/b/" and "a/b/x.xml".
      ZipEntry zipEntry = new ZipEntry(relativeNestedPath + fileNameParts[fileNameParts.length - 1]);
      zipOutStream.putNextEntry(zipEntry);
      try (ReadableByteChannel inputChannel = Channels.newChannel(streamToExport);) {
        // Standard code for reading from one channel and writing to another
        ByteBuffer buffer = ByteBuffer.allocate(1024);
        // Copies in 1 KB chunks until read returns no bytes; flip and clear switch the buffer
        // between filling and draining.
        while (inputChannel.read(buffer) > 0) {
          buffer.flip();
          outChannel.write(buffer);
          buffer.clear();
        }
        // Closing the stream here, as the Javadoc promises, is in addition to closing the channel;
        // the entry must then be closed before the next putNextEntry.
        streamToExport.close();
        zipOutStream.closeEntry();
      }
    } catch (IOException e) {
      try {
        // On failure the zip is closed so the file is released; a close error is only logged so
        // that the original cause is what gets reported.
        closeZip();
      } catch (IOException e1) {
        LOGGER.error("Failed to close channel and / or  stream", e1);
      }
      // The users should be informed about the real problem.
      rethrowMeaningfulException(e);
    }
  }

  private void closeZip() throws IOException {
    if (zipOutStream != null) {
      zipOutStream.flush();
      zipOutStream.close();
      // Clearing the set keeps directory names from a closed zip from suppressing entries later.
      zipFolderEntries.clear();
    }
    if (outChannel != null) {
      outChannel.close();
    }
  }

  /**
   * Validates only that a path is given for Zip export.
   */
  @Override
  public void validatePath(String filePath) throws ExportRecordException {

    // The base check would create a directory at the zip file's path, so only an empty path is
    // rejected here.
    if (StringUtilsEx.isEmpty(filePath)) {
      throw new ExportRecordException("NoFolderSelected_ErrorMsg", null, "No folder selected");
    }
  }

  @Override
  public void validateRootFolder() throws ExportRecordException {
    // Since for ZIP files AbstractRecordExporter#validatePath is overridden,
    // the full validation of the base class must be used.
    super.validatePath(getFolderPath());
  }

  @Override
  public void closeExportContainer() throws ExportRecordException {
    try {
      // The zip is closed first so that buffered data and the zip directory are written before the
      // file is renamed.
      closeZip();
    } catch (IOException e) {
      throw new ExportRecordException(e);
    }

    renameExportContainer();
  }

  private void renameExportContainer() throws ExportRecordException {

    // The trailing separator is dropped by File, so "/exports/EV1<suffix>.zip/" is renamed to
    // "/exports/EV1.zip".
    String folderPath = getFolderPath();
    String newFolderPath = StringUtilsEx.replace(folderPath, IN_PROGRESS_SUFFIX, "");

    if (!new File(folderPath).renameTo(new File(newFolderPath))) {
      Object[] os = { folderPath };
      throw new ExportRecordException("FileCouldNotBeRenamed_ErrorMsg", os, "File couldn't be renamed: " + folderPath);
    }
  }

  @Override
  public void rollBackExportContainer() throws ExportRecordException {
    // Closes and renames first, so the file to delete is found at the suffix-free
    // getExportLocation; if the rename fails, the exception propagates and nothing is deleted.
    closeExportContainer();

    File zipFile = new File(getExportLocation());
    if (!MESFileUtils.delete(zipFile)) {
      Object[] os = { zipFile.getAbsolutePath() };
      throw new ExportRecordException("FileCouldNotBeDeleted_ErrorMsg", os, "File couldn't be deleted: " + zipFile.getAbsolutePath());
    }
  }

  private File getTemporaryExportFile(String fileName) {
    return MESTemporaryFileUtils.getTmpFile(fileName, null);
  }

  @Override
  public void streamXSDs(String exportFolderName, IExportRecordStreamer exportRecordStreamer) throws ExportRecordException {
    // create tmp dir to save the xsd entries to
    File sourceDir = MESTemporaryFileUtils.getTmpDir("tmpXSDs");
    // The streamer writes its XSD files into a temporary directory, and each one is then copied
    // into the zip under exportFolderName.
    exportRecordStreamer.streamXSDs(sourceDir.getAbsolutePath() + MESFileUtils.FILE_SEPARATOR);

    File[] directoryListing = sourceDir.listFiles();
    // listFiles returns null when the path is not a readable directory; in that case no entries
    // are added.
    if (directoryListing == null) {
      return;
    }
    // copy temporary files to zip entries
    for (File inputFile : directoryListing) {
      // The entry name is whatever follows getFolderPath() in this file's absolute path, so
      // exportFolderName is expected to lie under the zip pseudo-folder.
      copyToFinalFile(inputFile, new File(exportFolderName + inputFile.getName()));
    }
  }

  @Override
  public void streamRecord(String exportFileName, IExportRecordStreamer exportRecordStreamer) throws ExportRecordException {
    // create temporary file
    File tmpRecordFile = getTemporaryExportFile("tmpRecord");
    // The streamer fills a temporary file, which is then copied in as the entry that
    // exportFileName resolves to under getFolderPath.
    exportRecordStreamer.streamRecord(tmpRecordFile);
    // copy temporary files to zip entries
    copyToFinalFile(tmpRecordFile, exportFileName);
  }

  @Override
  public void streamReport(String exportFileName, String reportDesignSuffix, IExportRecordStreamer exportRecordStreamer) throws ExportRecordException {
    // create temporary file
    File tmpReportFile = getTemporaryExportFile("tmpReport");
    exportRecordStreamer.streamReport(reportDesignSuffix, tmpReportFile);
    // copy temporary files to zip entries
    copyToFinalFile(tmpReportFile, exportFileName);
  }

  @Override
  public void streamLabel(String exportFileName, Report report, Report reportHistoryEntry, int reprintCounter,
      IExportRecordStreamer exportRecordStreamer) throws ExportRecordException {
    // create temporary file
    File tmpLabelFile = getTemporaryExportFile("tmpLabel");
    exportRecordStreamer.streamLabel(report, reportHistoryEntry, reprintCounter, tmpLabelFile);
    // copy temporary files to zip entries
    copyToFinalFile(tmpLabelFile, exportFileName);
  }

  private void copyToFinalFile(File inputFile, String exportFileName) throws ExportRecordException {
    copyToFinalFile(inputFile, getFinalExportFile(exportFileName));
  }

  private void copyToFinalFile(File inputFile, File exportFile) throws ExportRecordException {
    // If the source is already the target path, copying is skipped so a file is not read into
    // itself.
    if (inputFile.equals(exportFile)) {
      return;
    }
    // copy file directly to the zip entry
    try (InputStream zipInputStream = createFileInputStream(inputFile);) {
      // exportStream closes the stream itself; the try block closes it again, which has no further
      // effect on a FileInputStream.
      exportStream(zipInputStream, exportFile);
    } catch (IOException e) {
      throw new ExportRecordException(e);
    }
  }

  private InputStream createFileInputStream(File inputFile) throws ExportRecordException {
    try {
      // A missing or unreadable temporary file is reported as an ExportRecordException wrapping
      // the original.
      return new FileInputStream(inputFile);
    } catch (FileNotFoundException e) {
      // just wrap the exception
      throw new ExportRecordException(e);
    }
  }

}
