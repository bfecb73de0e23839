package com.talvaria.mes.services.archivepurge.ifc.archive.streamer;

import com.datasweep.compatibility.client.Report;
import com.talvaria.mes.services.archivepurge.ifc.archive.info.ExportRecordException;
import com.talvaria.mes.services.batchreport.ifc.IMESReport;

import java.io.File;

/**
 * Allows to get streams to write content into
 */
public interface IExportRecordStreamer
{
   /**
    * Creates a report for the given key.
    * @param key - The unique key for the requested report.
    * @return The created report object.
    */
   public IMESReport createReport(String key);

   /**
    * Stream out the report
    * @param reportArtifact - Any values for the report.
    * @param reportObject - The report object which contains the values.
    * @throws ExportRecordException
    */
   public void streamReport(String reportArtifact, File reportObject) throws ExportRecordException;

   /**
    * Stream out the Record
    * @param recordArtifact - The Record file object instance which needs to be streamed out
    * @throws ExportRecordException
    */
   public void streamRecord(File recordArtifact) throws ExportRecordException;

   /**
    * Stream out the XSDs
    * @param xsdPath - The path to the XSDs
    * @throws ExportRecordException
    */
   public void streamXSDs(String xsdPath) throws ExportRecordException;

   /**
    * Stream out labels
    * @param exportLabelReport - The report artifact
    * @param exportLabelTemplate - The template for label report
    * @param copies - The copies to be streamed out
    * @param fileName - The name of the file
    * @throws ExportRecordException
    */
   public void streamLabel(Report exportLabelReport,
                           Report exportLabelTemplate, int copies, File fileName) throws
         ExportRecordException;
}
