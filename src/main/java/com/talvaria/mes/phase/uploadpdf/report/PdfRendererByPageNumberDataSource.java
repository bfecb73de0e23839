package com.talvaria.mes.phase.uploadpdf.report;

import com.talvaria.mes.shared.viewhelper.IFileRenderer0100;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * Data source for number of pages and a JasperReports field so that it is possible to access the current page number of
 * the current PDF renderer. The page number is taken from the data source instead of the PDF renderer. The renderer is
 * destructed once all pages have been iterated.
 */
public final class PdfRendererByPageNumberDataSource implements JRDataSource
{
   private static final String FIELD_NAME_PAGENO = "pageNo"; //$NON-NLS-1$

   private final IFileRenderer0100 pdfRenderer;

   private final int noOfPages;

   private int currentPage;

   /**
    * Creating a new bean data source for the PDF file.
    * 
    * @param pdfRenderer The PDF PdfRenderer from which the data source is created.
    * @param noOfPages The number of pages to generate from this PDF PdfRenderer.
    */
   public PdfRendererByPageNumberDataSource(IFileRenderer0100 pdfRenderer, int noOfPages)
   {
      this.pdfRenderer = pdfRenderer;
      this.noOfPages = noOfPages;
      this.currentPage = 0;
   }

   @Override
   public boolean next() throws JRException
   {
      // The call after the last page returns false and destructs the renderer, so the renderer
      // must not be used after iteration ends. With noOfPages 0, the first call already destructs
      // it.
      if (currentPage >= noOfPages)
      {
         pdfRenderer.destruct();
         return false;
      }
      // After the first next() currentPage is 1; after the last it equals noOfPages.
      currentPage++;
      return true;
   }

   @Override
   public Object getFieldValue(JRField jrField) throws JRException
   {
      Object value = null;
      String fieldName = jrField.getName();

      if (FIELD_NAME_PAGENO.equals(fieldName)) // page numbers are base 0
         value = currentPage - 1;

      return value;
   }

   @Override
   public String toString()
   {
      return "Data source: page " + currentPage + " (" + noOfPages + ") of " + pdfRenderer.getName(); //$NON-NLS-1$ //$NON-NLS-2$
   }
}
