package com.talvaria.mes.shared.viewhelper.pdfrenderer;

import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.shared.viewhelper.FileRendererException0100;
import com.talvaria.mes.shared.viewhelper.IFileRenderer0100;

import java.awt.Image;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Factory for creation of PDF renderers. The factory allows for dynamically inserting
 * different PDF tools which can convert PDFs to images.
 * 
 * The preferred tool to be used is determined by the configuration key <code>PdfConversionTools</code>,
 * optionally extended by a suffix.
 * 
 * 
 */
public class PdfRendererFactory0100 {

  private static final Log LOGGER =
          LogFactory.getLog(PdfRendererFactory0100.class);

  private PdfRendererFactory0100() {
    // hide constructor as  this class is designed to be instantiation-free;
  }

  /**
   * The suffix is appended to the key as is, so an empty suffix reads "PdfConversionTools".
   * Matching is exact and case-sensitive: "jpedal" selects PdfBox.
   */
  private static EnumPdfRendererTool0100 getPdfRendererTool(String suffix) {
    String configurationKey =
            "PdfConversionTools"
            + suffix;

    /*
     * This delivers always a result and a default value if necessary
     */
    MESConfiguration configuration = MESConfiguration.getMESConfiguration();
    String toolDescription =
            configuration.getString(
                    configurationKey,
                    "PdfBox",
                    "Specifies the PDF tool to use for converting a PDF to image. Supported tools: [PdfBox (default), JPedal]");

    LOGGER.debug("Using '" + toolDescription + "' as PDF renderer");

    if ("JPedal".equals(toolDescription)) {
      return EnumPdfRendererTool0100.PDF_JPEDAL;
    }
    /* If not supported PdfBox is assumed */
    return EnumPdfRendererTool0100.PDF_BOX;
  }

  /**
   * generates a new pdf renderer with the specified byte array
   * 
   * @param pdfName
   * @param pdfSourceBytes - the byte of the  pdf file
   * @param textToImageRequired - Prefer performance or test in PDF
   * @return the generated pdf renderer
   * @throws com.talvaria.mes.shared.viewhelper.FileRendererException0100
   */
  public static IFileRenderer0100 createPDFRenderer(String pdfName,
          byte[] pdfSourceBytes, boolean textToImageRequired) throws FileRendererException0100 {
    // textToImageRequired only reaches JPedal; the PdfBox path ignores it.
    EnumPdfRendererTool0100 selectedRendererTool = getPdfRendererTool("");
    if (EnumPdfRendererTool0100.PDF_JPEDAL.equals(selectedRendererTool)) {
      return new JPedalPdfRenderer0100(pdfName, pdfSourceBytes, textToImageRequired);
    }
    /* If not supported PdfBox is assumed */
    return PdfBoxRenderer0100.createMESPdfBoxRenderer(pdfName, pdfSourceBytes);
  }

  /**
   * generates a new pdf renderer for the specified URL
   * 
   * @param url
   * @param suffix suffix of the configuration key or empty string
   * @return the generated pdf renderer
   * @throws com.talvaria.mes.shared.viewhelper.FileRendererException0100
   */
  public static IFileRenderer0100 createPDFRenderer(URL url, String suffix)
          throws FileRendererException0100 {
    // The URL is opened once here so an unreachable URL fails early as FileRendererException0100;
    // the chosen tool then opens it a second time.
    checkURL(url);

    EnumPdfRendererTool0100 selectedRendererTool = getPdfRendererTool(suffix);
    if (EnumPdfRendererTool0100.PDF_JPEDAL.equals(selectedRendererTool)) {
      // Renderers built from a URL always use JPedal with text extraction enabled.
      return new JPedalPdfRenderer0100(url, true);
    }
    /* If not supported PdfBox is assumed */
    return PdfBoxRenderer0100.createMESPdfBoxRenderer(url);
  }

  /*
   * Tests the access to the URL via IO before the PDF tool loads it.
   */
  private static void checkURL(URL url) throws FileRendererException0100 {
    // The stream is closed immediately; this only tests that the URL can be opened.
    try (InputStream stream = url.openStream()) {
      LOGGER.debug("Trying to open URL '" + url.toString() + "'");
    } catch (IOException ioException) {
      String errorMessage = "URL '" + url.toString() + "' could not be opend";
      LOGGER.error(errorMessage, ioException);
      throw new FileRendererException0100(errorMessage, ioException);
    }
  }

  /**
   * copies an existing pdf renderer
   * 
   * @param pdfFileRenderer
   * @return the generated pdf renderer
   */
  public static IFileRenderer0100 copyPDFRenderer(
          IFileRenderer0100 pdfFileRenderer, byte[] pdfSourceBytes) {
    // The copy is built from the supplied bytes, not from the source renderer's document, which is
    // left untouched. It returns null on failure, so callers must check.
    String pdfName = pdfFileRenderer.getName();
    try {
      return createPDFRenderer(pdfName, pdfSourceBytes, true);
    } catch (FileRendererException0100 fileRendererException) {
      LOGGER.error("Unexpected error when copying PDF renderer for file: " + pdfName,
              fileRendererException);
      return null;
    }
  }

  /**
   * Generates the PDF renderer and the thumbnail.
   * 
   * @param pdfName PDF name to be printed in log messages
   * @param pdfSourceBytes struct content of PDF file to be rendered
   * @param thumbnailSize size of thumbnail
   * @param thumbnailFallback fallback image if thumbnail cannot be created
   * @return thumbnail rendering of PDF file or <code>thumbnailFallback</code> in case the rendering
   *         went wrong
   */
  public static Image generateThumbnail(String pdfName,
          byte[] pdfSourceBytes, int thumbnailSize, Image thumbnailFallback) {
    IFileRenderer0100 pdfFileRenderer;
    try {
      // Thumbnails skip text extraction, which only affects JPedal.
      pdfFileRenderer = createPDFRenderer(pdfName, pdfSourceBytes, false);
    } catch (FileRendererException0100 fileRendererException) {
      return thumbnailFallback;
    }

    Image thumbnailImage;
    // Encrypted PDFs that do not allow printing get the fallback image. The renderer is destroyed
    // on both branches once it has been created.
    if (pdfFileRenderer.isPrintingAllowed()) {
      try {
        thumbnailImage = generateThumbnail(pdfFileRenderer,
                thumbnailSize);
      } catch (FileRendererException0100 fileRendererException) {
        thumbnailImage = thumbnailFallback;
      } finally {
        pdfFileRenderer.destruct();
      }
    } else {
      pdfFileRenderer.destruct();
      thumbnailImage = thumbnailFallback;
    }

    return thumbnailImage;
  }

  /**
   * This renders the first page (index 0) at thumbnailSize. The caller keeps ownership of the
   * renderer and must destruct it.
   */
  public static Image generateThumbnail(IFileRenderer0100 pdfFileRenderer,
          int thumbnailSize) throws FileRendererException0100 {
    int theFirstPage = 0;
    return pdfFileRenderer.getPageAsImage(theFirstPage, thumbnailSize);
  }
}
