package com.talvaria.mes.phase.uploadpdf.report;

import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.batchreport.ifc.IBatchProductionRecordDocumentWrapper;
import com.talvaria.mes.shared.basicuploadfile.report.ReportScriptletUploadFile0100;
import com.talvaria.mes.shared.viewhelper.FileRendererException0100;
import com.talvaria.mes.shared.viewhelper.IFileRenderer0100;
import com.talvaria.mes.shared.viewhelper.pdfrenderer.PdfRendererFactory0100;

import java.math.BigDecimal;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * PDF upload report render parameter helper class inheriting from {@link ReportScriptletUploadFile0100}.
 */
public class ReportScriptletUploadPdf0100 extends ReportScriptletUploadFile0100
{
   private static final Log LOGGER = LogFactory.getLog(ReportScriptletUploadPdf0100.class);
   private static final float PAGE_SCALING;

   /**
    * Read once when the class loads, with 4.0 as the default, so a changed setting only applies
    * after a reload.
    */
   static
   {
      BigDecimal pageScaling = MESConfiguration.getMESConfiguration().getDecimal("GTMPdfUploadReportScaleFactor", //$NON-NLS-1$
            BigDecimal.valueOf(4.0), "Specifies the pdf page image scaling. Higher number = better quality at " + //$NON-NLS-1$
                  "dimished performance and higher memory consumption"); //$NON-NLS-1$
      LOGGER.debug("Using page scaling '" + pageScaling.toString() + "' for PDF image in report"); //$NON-NLS-1$ //$NON-NLS-2$
      PAGE_SCALING = pageScaling.floatValue();
   }

   /**
    * Holds the last created {@link IFileRenderer0100}.
    */
   private IFileRenderer0100 lastPdfRenderer;

   @Override
   protected String getLocalizedMessage(String key)
   {
      return I18nMessageUtility.getLocalizedMessage("PhaseBasicUploadPdf0100", key); //$NON-NLS-1$
   }

   /**
    * Returns the last received PDF file from the BPR as PDF PdfRenderer.
    * 
    * @param fileWrapper Can be null.
    * @return Returns null if binary data is null or empty.
    */
   public IFileRenderer0100 getPdfRendererFromBinaryData(IBatchProductionRecordDocumentWrapper.IProcessValueWrapper fileWrapper)
   {
      // With no data, getPdfRenderer returns null, and the cached renderer is left untouched.
      if (fileWrapper == null)
         return getPdfRenderer("Dummy", null); //$NON-NLS-1$

      String fileName = fileWrapper.getStringValue();

      // The renderer is reused as long as the file name stays the same, so a re-upload under the
      // same name is not re-read here.
      boolean isNewPdfRenderer = lastPdfRenderer == null || // No PDF renderer created before...
            lastPdfRenderer.wasDestructed() || // or the last one was already released...
            !lastPdfRenderer.getName().equals(fileName); // or a new file has been uploaded.

      // If creation fails, lastPdfRenderer becomes null and the next call tries again.
      if (isNewPdfRenderer)
         lastPdfRenderer = getPdfRenderer(fileName, fileWrapper.getTemporaryBinaryData());

      return lastPdfRenderer;
   }

   /**
    * Creates a PDF renderer (not tested if it is a PDF) from the binary data.
    * 
    * @param fileName The name of the file, usually ends with extension ".pdf" or similar.
    * @param binaryData The binary date of the file from a BPR or similar.
    * @return Returns null if the binary data is empty, or if {@link PdfRendererFactory0100} detects the binary data is
    * invalid.
    */
   private static IFileRenderer0100 getPdfRenderer(String fileName, byte[] binaryData)
   {
      // Null and empty arrays both yield null; no renderer is created.
      if (ArrayUtils.isEmpty(binaryData))
         return null; // No file specified.

      IFileRenderer0100 pdfRenderer;
      try
      {
         pdfRenderer = PdfRendererFactory0100.createPDFRenderer(fileName, binaryData, true);
      }
      catch (FileRendererException0100 e)
      {
         // A creation failure is logged and reported as null rather than thrown, so the caller
         // must handle a missing renderer.
         LOGGER.error("Unexpected error when creating PDF renderer from file: " + fileName, e); //$NON-NLS-1$
         return null;
      }
      // Extraction mode 0: page images at the configured scaling.
      pdfRenderer.setExtractionMode(0, PAGE_SCALING);
      return pdfRenderer;
   }

   /**
    * Creates a page number data source for the given renderer. If the renderer has no pages it is destructed.
    * 
    * @param pdfRenderer The {@link IFileRenderer0100} that shall generate the data source.
    * @return The created page number data source, or null if the renderer is null or has no pages.
    */
   public PdfRendererByPageNumberDataSource getPdfRendererPageNumberDataSource(IFileRenderer0100 pdfRenderer)
   {
      if (pdfRenderer == null)
         return null;

      int numberOfPages = pdfRenderer.getPageCount();
      // No data source will be created to call destruct after the last page, so the renderer is
      // released here instead.
      if (numberOfPages <= 0)
      {
         pdfRenderer.destruct();
         return null;
      }

      return new PdfRendererByPageNumberDataSource(pdfRenderer, numberOfPages);
   }
}
