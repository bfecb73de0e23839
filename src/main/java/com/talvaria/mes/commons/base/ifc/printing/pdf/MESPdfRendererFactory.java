package com.talvaria.mes.commons.base.ifc.printing.pdf;

import java.awt.Image;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class shall create a classed that implements {@link IMESFileRenderer}: {@link MESPdfBoxRenderer}
 * Also handles decrypt {@link IMESFileRenderer#isPrintingAllowed()}
 */
public class MESPdfRendererFactory {

   /**
    * Logger shared by all static methods of this factory.
    */
   private static final Log LOGGER = LogFactory.getLog(MESPdfRendererFactory.class);

   /**
    * Protected so the class is not instantiated directly but can still be subclassed.
    */
   protected MESPdfRendererFactory() {

   }


   public static IMESFileRenderer createPDFRenderer(final String displayName, final byte[] fileAsBinary) throws MESFileRendererException {
      final IMESFileRenderer pdfBoxRenderer = MESPdfBoxRenderer.createMESPdfBoxRenderer(displayName, fileAsBinary);

      return pdfBoxRenderer;
   }

   public static IMESFileRenderer createPDFRenderer(final URL displayURL) throws MESFileRendererException {
      // Fails early with a MESFileRendererException if the URL cannot be opened, before any
      // renderer is created.
      checkURL(displayURL);
      final IMESFileRenderer pdfBoxRenderer = MESPdfBoxRenderer.createMESPdfBoxRenderer(displayURL);

      return pdfBoxRenderer;
   }

   /**
    * Try to access the URL by open an Inputstream
    * 
    * @param displayURL
    * @throws MESFileRendererException
    */
   protected static void checkURL(final URL displayURL) throws MESFileRendererException {
      // The stream is opened only to prove that the URL can be read, and try-with-resources closes
      // it again. The debug line is logged only after the open succeeded.
      try (final InputStream inputStream = displayURL.openStream()) {
         LOGGER.debug("Trying to open URL '" + displayURL.toString() + "'");

         // nothing else to do here - just open it or throw IOException
      } catch (final IOException ioex) {
         final String message = "URL '" + displayURL.toString() + "' could not be opend";
         LOGGER.error(message, ioex);
         throw new MESFileRendererException(message, ioex);
      }
   }

   /**
    * Generate a thumbnail of a given PDF binary.
    *
    * The renderer may have problems with some PDF files.
    * If the conversion has problems just return cannotLoadImage.
    *
    * @param displayName display name of the file e.g. "invoice.pdf"
    * @param fileAsBinary binary representation of the PDF file e.g. byte[]
    * @param thumbNailSize size of the thumbnail in pixels
    * @return The thumbnail and on error the given error image
    */
   public static Image generateThumbnail(final String displayName, final byte[] fileAsBinary, final int thumbNailSize, final Image cannotLoadImage) {
      // Every failure path returns cannotLoadImage instead of throwing, so callers always get an
      // image.
      final IMESFileRenderer renderer;
      try {
         renderer = createPDFRenderer(displayName, fileAsBinary);
      } catch (final MESFileRendererException cannotParsePDFException) {
         return cannotLoadImage;
      }

      if (renderer.isPrintingAllowed() == false) {
         renderer.destruct();
         return cannotLoadImage;
      }

      try {
         // The renderer is released in the finally block whether the thumbnail succeeds or fails.
         return generateThumbnail(renderer, thumbNailSize);
      } catch (@SuppressWarnings("unused") final MESFileRendererException consumeConvertSinglePageOnPDFWithCOSDocumentWorkAround) {
         return cannotLoadImage;
      } finally {
         renderer.destruct();
      }
   }

   /**
    * Generates a thumbnail image of the first page from PDF file.
    *
    * @param pdfRenderer a file which shall be rendered
    * @return the {@link Image} of specified size
    * @throws MESFileRendererException
    */
   public static Image generateThumbnail(final IMESFileRenderer pdfRenderer, final int thumbNailSize) throws MESFileRendererException {
      // Page index 0 is the first page.
      final Image thumbnail = pdfRenderer.getPageAsImage(0, thumbNailSize);
      return thumbnail;
   }
}
