package com.talvaria.mes.services.archivepurge.ifc.archive.exporter;

import com.datasweep.compatibility.client.Report;
import com.talvaria.mes.services.archivepurge.ifc.archive.info.ArchiveEventContext;
import com.talvaria.mes.services.archivepurge.ifc.archive.info.ExportRecordException;
import com.talvaria.mes.services.archivepurge.ifc.archive.streamer.IExportRecordStreamer;

/**
 * Writes the record of one archive purge event into an export container. Every step reports
 * failure as ExportRecordException.
 */
public interface IExportRecordExporter
{

   /**
    * Exports the event to the given path location.
    */
   public void exportRecordEvent(String theExportPathLocation) throws ExportRecordException;

   /**
    * Opens the container that the stream methods write into. It is ended by closeExportContainer
    * on success or by rollBackExportContainer on failure.
    */
   public void createExportContainer() throws ExportRecordException;

   /**
    * Checks the export before any streaming starts and throws when it cannot proceed.
    */
   public void validate() throws ExportRecordException;

   /**
    * Checks the root folder of the export location.
    */
   public void validateRootFolder() throws ExportRecordException;

   /**
    * Validates if the export path is valid
    * @param theFolderPath
    * @throws ExportRecordException
    */
   public void validatePath(String theFolderPath) throws ExportRecordException;

   /**
    * The context of the event this exporter was obtained for.
    */
   public ArchiveEventContext getExportRecordEvent();

   /**
    * The folder that records are streamed into.
    */
   public String getFolderPath();

   public String getExportLocation();

   /**
    * Completes the process of export
    * @throws ExportRecordException
    */
   public void closeExportContainer() throws ExportRecordException;

   /**
    * Rollback the export process i.e. any of the validation or order fetching from ODS failed, roll back the BR export container
    * @throws ExportRecordException
    */
   public void rollBackExportContainer() throws ExportRecordException;

   /**
    * Stream out all the XSDs
    * @param theFolderName
    * @param theStreamer
    * @throws ExportRecordException
    */
   public void streamXSDs(String theFolderName, IExportRecordStreamer theStreamer) throws ExportRecordException;

   /**
    * Stream out a record
    * @param theFolderName
    * @param theStreamer
    * @throws ExportRecordException
    */
   public void streamRecord(String theFolderName, IExportRecordStreamer theStreamer) throws ExportRecordException;

   /**
    * Stream out a report
    * @param theReportName
    * @param theFolderName
    * @param theStreamer
    * @throws ExportRecordException
    */
   public void streamReport(String theReportName, String theFolderName, IExportRecordStreamer theStreamer) throws ExportRecordException;

   /**
    * Method to stream label
    * @param theSerializedLabel
    * @param theExportLabelReport
    * @param theExportLabelTemplate
    * @param theCopies
    * @param theStreamer
    * @throws ExportRecordException
    */
   public void streamLabel(String theSerializedLabel, Report theExportLabelReport,
         Report theExportLabelTemplate, int theCopies, IExportRecordStreamer theStreamer) throws ExportRecordException;

}
