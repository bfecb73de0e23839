/*
 * Exports one event as loose files in a per-event subfolder of the selected folder.
 * createExportContainer names the subfolder after the event identifier with the in-progress suffix
 * and creates it. Files are then written into that subfolder through getFinalExportFile, either by
 * copying a stream or by letting a streamer write the file directly. closeExportContainer renames
 * the subfolder to drop the suffix, and rollBackExportContainer deletes the subfolder's whole
 * tree. Until createExportContainer runs, parentFolderName is null and every path resolves to the
 * selected folder itself.
 */
package com.talvaria.mes.services.archivepurge.impl.archive.exporter;

import com.datasweep.compatibility.client.Report;
import com.talvaria.mes.commons.base.ifc.utility.MESFileUtils;
import com.talvaria.mes.services.archivepurge.ifc.archive.info.ArchiveEventContext;
import com.talvaria.mes.services.archivepurge.ifc.archive.info.ExportRecordException;
import com.talvaria.mes.services.archivepurge.ifc.archive.streamer.IExportRecordStreamer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.util.Stack;

import org.apache.commons.lang3.StringUtils;

public class ExportRecordFileExporter extends AbstractRecordExporter {

  private String parentFolderName;
  /**
   * Makes a second createExportContainer call a no-op, so the event identifier is read and the
   * folder created only once.
   */
  private boolean isParentFolderCreated = false;

  public ExportRecordFileExporter(String aFolderPath, ArchiveEventContext theExportRecordEvent) {
    super(aFolderPath, theExportRecordEvent);
  }

  @Override
  public String getFolderPath() {
    String selectedFolderPath = getSelectedFolderPath();
    // With selected "/exports/" and event "EV1", the result is "/exports/EV1" plus the suffix plus
    // a separator; with no container yet, it is just "/exports/".
    return selectedFolderPath + (StringUtils.isEmpty(parentFolderName) ? "" : parentFolderName + IN_PROGRESS_SUFFIX + FILE_SEPARATOR);
  }

  @Override
  public String getExportLocation() {
    // This is the location without the in-progress suffix or a trailing separator, which is the
    // name the folder gets after closeExportContainer.
    return getSelectedFolderPath() + StringUtils.defaultString(parentFolderName);
  }

  @Override
  public void createExportContainer() throws ExportRecordException {

    // create the parent folder for the export files
    if (!isParentFolderCreated) {
      // Assigned before getFolderPath is called so that the created path includes the subfolder.
      parentFolderName = getExportRecordEvent().getEventIdentifier();
      File file = new File(getFolderPath());
      // mkdir rather than mkdirs: the selected folder must already exist, and the call also fails
      // if the in-progress folder is already there.
      if (!file.mkdir()) {
        Object[] os = { file.getAbsolutePath() };
        throw new ExportRecordException("FolderCouldCreated_ErrorMsg", os, "Folder couldn't be created: " + file.getAbsolutePath());
      }
      isParentFolderCreated = true;
    }
  }

  @Override
  public void exportStream(InputStream streamToExport, String fileName) throws ExportRecordException {
    exportStream(streamToExport, getFinalExportFile(fileName));
  }

  private void exportStream(InputStream streamToRead, File exportFile) throws ExportRecordException {
    try (ReadableByteChannel readChannel = Channels.newChannel(streamToRead);
        FileOutputStream downloadedFile = new FileOutputStream(exportFile);
        FileChannel writeChannel = downloadedFile.getChannel();) {
      // Standard code for reading from one channel and writing to another, in chunks of 1 MB
      long transfer;
      long position = 0L;

      // Copies up to 1 MiB per call starting at position; the loop stops once a call transfers
      // nothing, and position gives the next write offset in the file.
      while ((transfer = writeChannel.transferFrom(readChannel, position, 1048576L)) > 0L) {
        position += transfer;
      }

    } catch (IOException e) {
      // The users should be informed about the real problem.
      rethrowMeaningfulException(e);
    }
  }

  @Override
  public void validateRootFolder() throws ExportRecordException {
    // Validates the in-progress subfolder, or the selected folder if no container exists yet; the
    // base validatePath creates the folder if it is missing.
    validatePath(getFolderPath());
  }

  @Override
  public void closeExportContainer() throws ExportRecordException {
    renameExportContainer();
  }

  private void renameExportContainer() throws ExportRecordException {
    File file = new File(getFolderPath());
    String folderPath = getFolderPath();
    // Removing the suffix turns ".../EV1<suffix>/" into ".../EV1/", which matches
    // getExportLocation.
    String newFolderPath = StringUtils.replace(folderPath, IN_PROGRESS_SUFFIX, StringUtils.EMPTY);

    if (!file.renameTo(new File(newFolderPath))) {
      Object[] os = { folderPath };
      throw new ExportRecordException("FolderCouldNotBeRenamed_ErrorMsg", os, "Folder couldn't be renamed: " + folderPath);
    }
  }

  @Override
  public void rollBackExportContainer() throws ExportRecordException {
    // delete files exported to the folder
    File file = new File(getFolderPath());
    // Deletes the tree depth-first without recursion. A directory stays on the stack while its
    // children are pushed above it, and it is popped and deleted only once listFiles finds it
    // empty.
    Stack<File> stack = new Stack<>();
    stack.push(file);

    while (!stack.isEmpty()) {

      // get the top of the stack without removing it
      if (stack.lastElement().isDirectory()) {

        // list all the files within the top of the stack
        File[] files = stack.lastElement().listFiles();

        // if folder is not empty, push the files within the folder into
        // the stack for deletion
        if (null != files && files.length > 0) {
          // Children are deleted before their parent is revisited, so the parent is empty by the
          // time it is popped.
          for (File fileForDeletion : files)
            stack.push(fileForDeletion);

        } else {
          // remove it from stack when you the folder is empty.
          File fileForDeletion = stack.pop();
          // The first failed delete aborts the rollback, so entries still on the stack remain on
          // disk.
          if (!MESFileUtils.delete(fileForDeletion)) {
            Object[] os = { fileForDeletion.getAbsolutePath() };
            throw new ExportRecordException("FolderCouldNotBeDeleted_ErrorMsg", os,
                "Folder couldn't be deleted: " + fileForDeletion.getAbsolutePath());
          }
        }

      } else {
        // if it's a file, remove it from stack
        File fileForDeletion = stack.pop();
        if (!MESFileUtils.delete(fileForDeletion)) {
          Object[] os = { fileForDeletion.getAbsolutePath() };
          throw new ExportRecordException("FileCouldNotBeDeleted_ErrorMsg", os,
              "File couldn't be deleted: " + fileForDeletion.getAbsolutePath());
        }
      }
    }
  }

  @Override
  public void streamXSDs(String exportFilePath, IExportRecordStreamer exportRecordStreamer) throws ExportRecordException {
    exportRecordStreamer.streamXSDs(exportFilePath);
  }

  @Override
  public void streamRecord(String exportFileName, IExportRecordStreamer exportRecordStreamer) throws ExportRecordException {
    // The streamer writes directly to the final path inside the in-progress folder, with no
    // temporary copy.
    exportRecordStreamer.streamRecord(getFinalExportFile(exportFileName));
  }

  @Override
  public void streamReport(String exportFileName, String reportDesignSuffix, IExportRecordStreamer exportRecordStreamer) throws ExportRecordException {
    exportRecordStreamer.streamReport(reportDesignSuffix, getFinalExportFile(exportFileName));
  }

  @Override
  public void streamLabel(String exportFileName, Report report, Report reportHistoryEntry, int reprintCounter,
      IExportRecordStreamer exportRecordStreamer) throws ExportRecordException {
    exportRecordStreamer.streamLabel(report, reportHistoryEntry, reprintCounter, getFinalExportFile(exportFileName));
  }
}
