/*
 * Writes the export of one archive event into a target folder chosen by the caller. The folder
 * path is stored with a trailing separator, and the event context is kept for the whole export.
 * The event is turned into XML bytes, which are passed to the subclass's exportStream as a single
 * stream. Subclasses supply getFolderPath, which validate, getFinalExportFile and the error
 * messages all resolve against, and they supply the actual writing in exportStream.
 */
package com.talvaria.mes.services.archivepurge.impl.archive.exporter;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.archivepurge.ifc.archive.aggregator.IArchivePurgeEventAggregator;
import com.talvaria.mes.services.archivepurge.ifc.archive.exporter.IExportRecordExporter;
import com.talvaria.mes.services.archivepurge.ifc.archive.info.ArchiveEventContext;
import com.talvaria.mes.services.archivepurge.ifc.archive.info.ExportRecordException;
import com.talvaria.mes.services.batchrecord.ifc.XMLSignatureHelper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

/**
 * Base class that handles the writing of export record entries.
 */
public abstract class AbstractRecordExporter implements IExportRecordExporter {

  private final String selectedFolderPath;
  private final ArchiveEventContext exportRecordEvent;

  public static final String FILE_SEPARATOR = System.getProperty("file.separator");
  public static final String IN_PROGRESS_SUFFIX = I18nMessageUtility.getLocalizedMessage("srv_archivepurge.archive", "ExportInProcess_ContainerSuffix");

  public AbstractRecordExporter(String aFolderPath, ArchiveEventContext theExportRecordEvent) {
    this.exportRecordEvent = theExportRecordEvent;
    // aFolderPath must not be null because endsWith is called on it. The trailing separator lets
    // names be appended by plain concatenation: "/exports" becomes "/exports/", and "/exports/"
    // stays as it is.
    selectedFolderPath = setFileSeparatorOnFolderPath(aFolderPath);
  }

  private static String setFileSeparatorOnFolderPath(String selectedFolderPath) {
    return selectedFolderPath + (selectedFolderPath.endsWith(FILE_SEPARATOR) ? "" : FILE_SEPARATOR);
  }

  @Override
  public ArchiveEventContext getExportRecordEvent() {
    return exportRecordEvent;
  }

  @Override
  public void validate() throws ExportRecordException {
    validatePath(getFolderPath());
  }

  @Override
  public void validatePath(String filePath) throws ExportRecordException {
    // The empty check runs first, so no File is ever built from an empty path.
    if (StringUtilsEx.isEmpty(filePath)) {
      throw new ExportRecordException("NoFolderSelected_ErrorMsg", null, "No folder selected");
    }

    // check if folder exists or can be created just now
    File file = new File(filePath);
    // mkdirs also creates missing parent folders; a false result for a path that did not exist
    // means creation failed.
    if (!file.exists()) {
      if (!file.mkdirs()) {
        Object[] os = { file.getAbsolutePath() };
        throw new ExportRecordException("FolderCouldCreated_ErrorMsg", os,
            "Folder couldn't be created: " + file.getAbsolutePath());
      }
    }

    // check if folder is valid
    if (!file.isDirectory()) {
      Object[] os = { file.getAbsolutePath() };
      throw new ExportRecordException("PathIsNotADirectory_ErrorMsg", os, "The path needs to be a directory.");
    }

    // check if rights are sufficient
    if (!file.canWrite()) {
      Object[] os = { file.getAbsolutePath() };
      throw new ExportRecordException("NoAccessRightsForFolder_ErrorMsg", os,
          "You don't have the write access to this path: " + file.getAbsolutePath());
    }

  }

  @Override
  public void exportRecordEvent(String exportFileName) throws ExportRecordException {
    try {
      // The aggregator is created through ObjectFactory with the event context as its only
      // constructor argument, and the toString of its event document is the XML text that gets
      // exported.
      String eventContent = ObjectFactory.getInstance().createObject(IArchivePurgeEventAggregator.class,
          new Class[] { ArchiveEventContext.class }, new Object[] { exportRecordEvent }).getArchivePurgeEventDocument().toString();
      // Parser, transformer and I/O failures raised while building or writing these bytes are all
      // wrapped into ExportRecordException below.
      byte[] bytes = XMLSignatureHelper.createXMLBytesWithoutSignature(eventContent);

      try (ByteArrayInputStream stream = new ByteArrayInputStream(bytes)) {
        exportStream(stream, exportFileName);
      }
    } catch (SAXException | ParserConfigurationException | TransformerException | IOException e) {
      // just wrap the exception
      throw new ExportRecordException(e);
    }
  }

  /**
   * Writes the stream under exportFileName inside the subclass's container.
   */
  protected abstract void exportStream(InputStream streamToExport, String exportFileName) throws ExportRecordException;

  protected String getSelectedFolderPath() {
    return selectedFolderPath;
  }

  protected File getFinalExportFile(String fileName) {
    String folderPath = getFolderPath();
    // getFolderPath is expected to end with a separator, so "/exports/EV1/" plus "rec.xml" gives
    // "/exports/EV1/rec.xml".
    String s = folderPath + fileName;
    return new File(s);
  }

  /*
   * The users should be informed about the real problem of a failed write.
   */
  protected void rethrowMeaningfulException(IOException e) throws ExportRecordException {
    String message = e.getMessage();
    String folderPath = getFolderPath();

    if (message != null) {
      // Only this exact message maps to the disk-space error; any other non-null message is
      // reported together with the folder path, and a null message rethrows the original exception
      // wrapped.
      if ("There is not enough space on the disk".equals(message)) {
        Object[] os = { folderPath };
        throw new ExportRecordException("NotEnoughDiskSpace_ErrorMsg", os,
            "There is not enough space on the disk. Cannot write to the export location: " + folderPath);
      } else {
        Object[] os = { folderPath, message };
        throw new ExportRecordException("IOExceptionTechnicalCause_ErrorMsg", os,
            "Cannot write to the export location: " + folderPath + " Technical message: " + message);
      }
    } else {
      throw new ExportRecordException(e);
    }
  }
}
