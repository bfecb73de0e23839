/*
 * Writes one order's archive output to files: the B2MML batch production record as XML, the schema
 * files, the order report as PDF/A and label reprints as PDF/A. A record document passed to the
 * constructor is used as is; when it is null, the aggregator builds the record when it is
 * streamed. Subclasses decide how a report is built from the design suffix, the aggregator and
 * that possibly null document. Label export swaps the report tool manager's shared reprint
 * renderer, regenerates the reprint and exports it. If PDF/A export fails with a PDF/X conformance
 * error, the label is instead rendered as an image and embedded in an image report design.
 */
package com.talvaria.mes.services.archivepurge.impl.archive.streamer;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Report;
import com.datasweep.compatibility.client.ReportDesign;
import com.datasweep.compatibility.client.Response;
import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfXConformanceException;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.labeling.MESLabelReprintRenderer;
import com.talvaria.mes.commons.base.ifc.printing.pdf.IMESFileRenderer;
import com.talvaria.mes.commons.base.ifc.printing.pdf.MESFileRendererException;
import com.talvaria.mes.commons.base.ifc.printing.pdf.MESPdfRendererFactory;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.archivepurge.ifc.archive.info.ExportRecordException;
import com.talvaria.mes.services.archivepurge.ifc.archive.streamer.IExportRecordStreamer;
import com.talvaria.mes.services.archivepurge.impl.archive.ExportXSDs;
import com.talvaria.mes.services.batchrecord.ifc.aggregator.IBatchRecordDataAggregator;
import com.talvaria.mes.services.batchreport.ifc.IBatchReportService;
import com.talvaria.mes.services.batchreport.ifc.IMESReport;
import com.talvaria.mes.services.batchreport.ifc.ReportServiceHelper;
import com.talvaria.mes.services.batchreport.ifc.SingletonProviderBatchReporting;
import com.talvaria.operationalreporting.IReprintRenderer;
import com.talvaria.operationalreporting.ReportDataSet;
import com.talvaria.operationalreporting.ReportInfo;
import com.talvaria.operationalreporting.ReportToolManager;

import java.awt.Image;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.mesa.xml.b2MMLV0600.BatchProductionRecordDocument;

/**
 * A is the aggregator type that the subclass hook receives, so subclasses can use its specific
 * methods.
 */
public abstract class AbstractExportStreamer<A extends IBatchRecordDataAggregator> implements IExportRecordStreamer
{
   private static final Log LOGGER = LogFactory.getLog(AbstractExportStreamer.class);

   /**
    * Always used to write the XML, and also to build the record when no document was given.
    */
   private final A batchRecordDataAggregator;

   /**
    * May be null; streamRecord then asks the aggregator for the record, and subclasses fall back
    * to their service-only report path.
    */
   private final BatchProductionRecordDocument batchProductionRecordDocument;

   public AbstractExportStreamer(A aggregator, BatchProductionRecordDocument theBatchProductionRecordDocument)
   {
      batchRecordDataAggregator = aggregator;
      batchProductionRecordDocument = theBatchProductionRecordDocument;
   }

   /**
    * The returned report holds resources until destruct is called; streamReport releases it
    * through streamAndDestructReport.
    */
   public IMESReport createReport(String reportDesignSuffix)
   {
      return createReport(reportDesignSuffix, batchRecordDataAggregator, batchProductionRecordDocument);
   }

   /**
    * The document argument is the constructor's value unchanged and may be null.
    */
   protected abstract IMESReport createReport(String reportDesignSuffix, A aggregator,
         BatchProductionRecordDocument batchProductionRecordDocument);

   @Override
   public void streamXSDs(String toFolder) throws ExportRecordException
   {
      try
      {
         // Copies the schema files into toFolder; an IOException is wrapped so callers see only
         // ExportRecordException.
         ExportXSDs.copyXSDs(toFolder);
      }
      catch (IOException e)
      {
         throw new ExportRecordException(e);
      }
   }

   @Override
   public void streamRecord(File exportFile) throws ExportRecordException
   {
      // The constructor's document wins; only a null one makes the aggregator build the record.
      final BatchProductionRecordDocument batchProductionRecordDocument;
      if (this.batchProductionRecordDocument != null)
      {
         batchProductionRecordDocument = this.batchProductionRecordDocument;
      }
      else
      {
         batchProductionRecordDocument = batchRecordDataAggregator.getBatchRecord();
      }
      // The stream is closed by try-with-resources even when writing the XML fails.
      try (FileOutputStream stream = createFileOutputStream(exportFile))
      {
         batchRecordDataAggregator.writeXmlToStream(batchProductionRecordDocument, stream);
      }
      catch (IOException e)
      {
         // IOException from writing or closing is reported with the file's absolute path.
         throw createCreatingFileExportException(exportFile, e);
      }
   }

   @Override
   public void streamReport(String reportDesignSuffix, File exportFile) throws ExportRecordException
   {
      IMESReport report = createReport(reportDesignSuffix);
      try (FileOutputStream stream = createFileOutputStream(exportFile))
      {
         // Releases the report after export, on success and on failure.
         streamAndDestructReport(report, stream);
      }
      catch (IOException e)
      {
         throw createCreatingFileExportException(exportFile, e);
      }
   }

   /**
    * Shared by every stream-opening path so all file errors carry the file's absolute path.
    */
   private ExportRecordException createCreatingFileExportException(File exportFile, IOException e)
   {
      return new ExportRecordException("Error when creating file output stream: " + exportFile.getAbsolutePath(), e);
   }

   /**
    * Destruct runs in finally, so a MESException from the PDF/A export still releases the report.
    */
   private void streamAndDestructReport(IMESReport report, OutputStream toOutputStream) throws ExportRecordException
   {
      try
      {
         report.exportToPdfAStream(toOutputStream);
      }
      catch (MESException e)
      {
         throw new ExportRecordException("Error when trying to export report to PDF/A", e);
      }
      finally
      {
         report.destruct();
      }
   }

   /**
    * reprintCounter goes into the temporary reprint renderer; report supplies the ReportInfo and
    * the original GUID, while reportHistory supplies station, time, user and locale for the
    * reprint parameters.
    */
   @Override
   public void streamLabel(Report report, Report reportHistory, int reprintCounter, File exportFile)
         throws ExportRecordException
   {
      // The reprint renderer is shared by the report tool manager. It is swapped for one carrying
      // this reprint count and put back below, also when generating the reprint fails.
      ReportToolManager reportToolManager = PCContext.getFunctions().getReportToolManager();
      // Saved before the swap so the finally block can restore it.
      IReprintRenderer originalReprintRenderer = reportToolManager.getReprintRenderer();
      // The swap happens before the try, so the renderer is already installed when generation
      // starts.
      IReprintRenderer reprintRenderer = exchangeReprintRenderer(reportToolManager, reprintCounter);
      try
      {
         ReportInfo reportInfo = report.getReportInfo();

         // Generation runs on reportInfo before the same ReportInfo is exported to the file.
         generateReportReprint(reportToolManager, reprintRenderer, report, reportHistory, reportInfo);
         try (FileOutputStream stream = createFileOutputStream(exportFile))
         {
            exportReportReprintToPdfAFile(reportInfo, stream);
         }
         catch (MESException e)
         {
            // Only a PDF/X conformance failure leads to the image fallback; any other MESException
            // aborts the label export.
            if (isTransparencyNotAllowedException(e))
            {
               LOGGER.warn("Could not export label to PDF/A, trying to export it as image ...");
               // The fallback opens exportFile again and builds its report from the unconverted
               // reportInfo, not from the migrated copy.
               reprintLabelAsImageToPdfA(reportInfo, exportFile);
            }
            else
            {
               throw new ExportRecordException("Error when trying to export label to PDF/A", e);
            }
         }
         catch (IOException e)
         {
            throw createCreatingFileExportException(exportFile, e);
         }
      }
      finally
      {
         // Restores the saved renderer even when generation, export or the fallback throws.
         reportToolManager.setReprintRenderer(originalReprintRenderer);
      }
   }

   /**
    * Creates a fresh renderer per call, so one export's reprint count never stays on the manager
    * after the restore.
    */
   private IReprintRenderer exchangeReprintRenderer(ReportToolManager reportToolManager, int reprintCounter)
   {
      MESLabelReprintRenderer reprintRenderer = new MESLabelReprintRenderer();
      reprintRenderer.setNumOfReprints(reprintCounter);
      reportToolManager.setReprintRenderer(reprintRenderer);
      return reprintRenderer;
   }

   private void generateReportReprint(ReportToolManager reportToolManager,
         IReprintRenderer reprintRenderer,
         Report report,
         Report reportHistory,
         ReportInfo reportInfo)
         throws ExportRecordException
   {
      PCContext.getFunctions().clearReportCache();
      Map<String, Object> reprintParameters = getReprintParameters(reprintRenderer, report, reportHistory);
      try
      {
         // generateReprint takes a HashMap; a map of another class would fail this cast, and that,
         // like any other exception from generation, becomes an ExportRecordException.
         reportToolManager.generateReprint(reportInfo, (HashMap)reprintParameters);
      }
      catch (Exception e)
      {
         throw new ExportRecordException(e);
      }
   }

   private Map<String, Object> getReprintParameters(IReprintRenderer reprintRenderer,
         Report report,
         Report reportHistory)
   {
      // A map returned by the renderer is filled in place; only null yields a new HashMap. put
      // overwrites any earlier values under the same keys.
      Map<String, Object> reprintParameters = reprintRenderer.getParameters();
      if (reprintParameters == null)
         reprintParameters = new HashMap<>();

      reprintParameters.put("CURRENTSTATION", reportHistory.getPrintedOnStation());
      reprintParameters.put("TIMESTAMP", reportHistory.getLastModifiedTime());
      // The stored user name from the history entry is resolved into a user object.
      reprintParameters.put("CURRENTUSER",
         PCContext.getFunctions().getUser(reportHistory.getPrintedByUser()));
      reprintParameters.put("CURRENTLOCALE", reportHistory.getLocale());
      // The GUID comes from the report itself, not from its history entry.
      reprintParameters.put("GUID", report.getOriginalGuid());

      return reprintParameters;
   }

   private void exportReportReprintToPdfAFile(ReportInfo reportInfo, OutputStream toOutputStream) throws MESException
   {
      IBatchReportService service = ServiceFactory.getService(IBatchReportService.class);

      final ReportInfo info;
      // When the setting is on, the label XML is rewritten into a new ReportInfo: pdfFontName
      // attributes are dropped, and labels without a root style also lose fontName attributes and
      // get a default root style. Otherwise the ReportInfo is used unchanged.
      if (FieldHolder.CONVERT_SUBLOT_LABELS_BEFORE_ARCHIVING)
      {
         info = MigrateSublotLabelReports.migrateReportInfo(reportInfo);
      }
      else
      {
         info = reportInfo;
      }

      streamAndDestructLabel(service.createMESReport(info), toOutputStream);
   }

   /**
    * Destruct runs in finally, so a failure in export or in the debug dump still releases the
    * label report.
    */
   private void streamAndDestructLabel(IMESReport labelReport, OutputStream toOutputStream) throws MESException
   {
      try
      {
         labelReport.exportToPdfAStream(toOutputStream);

         if (LOGGER.isDebugEnabled())
         {
            ReportServiceHelper.logToTmpFile(labelReport);
         }
      }
      finally
      {
         labelReport.destruct();
      }
   }

   /**
    * Recognizes only one nesting: a DocumentException as the direct cause whose own direct cause
    * is a PdfXConformanceException. Any deeper or other chain returns false.
    */
   private boolean isTransparencyNotAllowedException(MESException e)
   {
      Throwable cause = e.getCause();
      if (!(cause instanceof DocumentException))
         return false;
      return cause.getCause() instanceof PdfXConformanceException;
   }

   /**
    * FileOutputStream truncates the file, so output of the failed first attempt is replaced. The
    * source report is destructed here; the image report is released inside streamAndDestructLabel.
    */
   private void reprintLabelAsImageToPdfA(ReportInfo reportInfo, File exportFile) throws ExportRecordException
   {
      IBatchReportService service = ServiceFactory.getService(IBatchReportService.class);
      IMESReport report = service.createMESReport(reportInfo);
      try (FileOutputStream stream = createFileOutputStream(exportFile))
      {
         reprintLabelAsImageToPdfA(report, stream);
      }
      catch (IOException e)
      {
         throw createCreatingFileExportException(exportFile, e);
      }
      finally
      {
         report.destruct();
      }
   }

   private void reprintLabelAsImageToPdfA(IMESReport report, OutputStream toOutputStream) throws ExportRecordException
   {
      // Only single-page labels can become one image; for example, 2 pages throws with "... more
      // than one page: 2".
      int size = report.getJasperPrint().getPages().size();
      if (size > 1)
      {
         throw new ExportRecordException("Label report has more than one page: " + size);
      }

      ReportDesign reportDesignLabelImage = SingletonProviderBatchReporting.getReportManager()
            .getReportDesign("MESLabelImageRD");
      // With debug logging on, the design is refreshed before use; a DatasweepException then
      // escapes as MESRuntimeException.
      if (LOGGER.isDebugEnabled())
      {
         try
         {
            reportDesignLabelImage.refresh();
         }
         catch (DatasweepException e)
         {
            throw new MESRuntimeException(e);
         }
      }

      // PDF has 72 points per inch, so the scale is target DPI over 72; the default of 200 DPI
      // gives 200 / 72 ≈ 2.78.
      Image labelAsImage = convertReportToImage(report, FieldHolder.CONFIGURED_TARGET_DPI / 72f);
      IMESReport labelImageReport = createLabelImageReport(reportDesignLabelImage, labelAsImage);
      try
      {
         streamAndDestructLabel(labelImageReport, toOutputStream);
      }
      catch (MESException e)
      {
         throw new ExportRecordException("Error when trying to export image label report to PDF/A", e);
      }
   }

   /**
    * Exports the label to an in-memory PDF, then renders page 0 of it at the given scale.
    */
   private Image convertReportToImage(IMESReport report, float scale) throws ExportRecordException
   {
      ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
      try
      {
         report.exportToPdfStream(byteArrayOS);
      }
      catch (MESException e)
      {
         throw new ExportRecordException("Could not export label report into PDF", e);
      }

      final IMESFileRenderer renderer;
      try
      {
         renderer = MESPdfRendererFactory.createPDFRenderer("labelAsPDF", byteArrayOS.toByteArray());
      }
      catch (MESFileRendererException e)
      {
         throw new ExportRecordException("Could not convert PDF of label into image", e);
      }
      renderer.setExtractionMode(0, scale);
      final Image pageAsImage;
      try
      {
         pageAsImage = renderer.getPageAsImage(0);
      }
      catch (MESFileRendererException e)
      {
         throw new ExportRecordException("Could not get first page of label image", e);
      }
      // Reached only when the page was extracted; the image is returned after the renderer is
      // released.
      renderer.destruct();
      return pageAsImage;
   }

   private IMESReport createLabelImageReport(ReportDesign reportDesignLabelImage, Image labelAsImage)
         throws ExportRecordException
   {
      // The image travels as global variable P_IMAGE, and a single row is appended to the data
      // set.
      Report report = PCContext.getServerImpl().getReportManager().createReport(reportDesignLabelImage);
      ReportDataSet dataSet = PCContext.getFunctions().createReportDataSet();
      dataSet.setGlobalVariable("P_IMAGE", labelAsImage);
      dataSet.appendRow(dataSet.createRow());
      report.setReportDataSet(dataSet);
      Response response = report.generate();

      // Generation errors are reported with the first error message only.
      if (response.isError())
      {
         throw new ExportRecordException(response.getFirstErrorMessage());
      }

      IBatchReportService service = ServiceFactory.getService(IBatchReportService.class);
      IMESReport labelImageReport = service.createMESReport(report);
      return labelImageReport;
   }

   /**
    * FileOutputStream creates or truncates the file; FileNotFoundException, such as a missing
    * folder, is wrapped with the path.
    */
   private FileOutputStream createFileOutputStream(File exportFile) throws ExportRecordException
   {
      try
      {
         return new FileOutputStream(exportFile);
      }
      catch (FileNotFoundException e)
      {
         throw new ExportRecordException("Error when creating file output stream: " + exportFile.getAbsolutePath(), e);
      }
   }

   /**
    * Holder class: its static fields are read from MESConfiguration once, when the class is first
    * used.
    */
   private static class FieldHolder
   {
      /**
       * Defaults to false, so labels are exported unchanged unless configured.
       */
      private static final boolean CONVERT_SUBLOT_LABELS_BEFORE_ARCHIVING =
            MESConfiguration.getMESConfiguration().getBoolean(
                  "LibraryHolder/services-archivepurge-impl.jar/ConvertSublotLabelBeforeArchiving",
                  false,
                  "Convert sublots labels before archiving (remove illegal fonts and styles)");

      private static final float CONFIGURED_TARGET_DPI = getTargetDPI();

      /**
       * Read as a decimal with a default of 200 and narrowed to float for the scale computation.
       */
      private static float getTargetDPI()
      {
         final BigDecimal defaultValue = BigDecimal.valueOf(200L);
         return MESConfiguration.getMESConfiguration().getDecimal(
               "LibraryHolder/services-archivepurge-impl.jar/DPIForFallbackLabelImage",
               defaultValue,
               "resolution (DPI) for the image of the fallback report for the sublot label").floatValue();
      }
   }
}
