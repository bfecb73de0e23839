/*
 * Wraps a JPedal PdfDecoder behind the shared file-renderer interface. Each constructor opens the
 * PDF eagerly from bytes or a URL, and every later call turns the caller's zero-based page index
 * into JPedal's one-based index before delegating. Zoom is set on the decoder as page parameters
 * before a page is turned into an image or decoded for display, so image export and on-screen
 * rendering share that decoder state. The decoder stays open until destruct closes and drops it,
 * and no other method may be used after that.
 */
package com.talvaria.mes.shared.viewhelper.pdfrenderer;

import com.talvaria.mes.shared.viewhelper.FileRendererException0100;

import java.awt.Image;
import java.net.URL;

import javax.swing.JComponent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jpedal.PdfDecoder;
import org.jpedal.exception.PdfException;
import org.jpedal.objects.PdfPageData;

/**
 * This class combines the complete functionality of a PDF renderer in this class. To avoid any
 * resource conflicts only one instance can exist for each pdfDecoder object. For that reason, the
 * PdfDecoder will be created and destructed over this class (and not outside).
 *
 */
class JPedalPdfRenderer0100 extends AbstractPdfRenderer0100 {

  private static final Log LOGGER =
          LogFactory.getLog(JPedalPdfRenderer0100.class);

  /**
   * Created in the constructor and set to null by destruct, which is the marker wasDestructed
   * checks; the same object is handed out as the Swing component.
   */
  private PdfDecoder pdfDecoder;

  JPedalPdfRenderer0100(String pdfName, byte[] pdfSourceBytes,
          boolean extractTextFlag)
          throws FileRendererException0100 {
    super(pdfName);
    this.pdfDecoder = loadPdfDecoder(pdfName, pdfSourceBytes, extractTextFlag);
  }

  JPedalPdfRenderer0100(URL url, boolean extractTextFlag)
          throws FileRendererException0100 {
    super(url.toString());
    this.pdfDecoder = loadPdfDecoder(url, extractTextFlag);
  }

  /**
   * A PdfException while opening the bytes is rethrown as FileRendererException0100 naming the
   * PDF, so a failed load never yields a renderer.
   */
  private static PdfDecoder loadPdfDecoder(String pdfName, byte[] pdfSourceBytes,
          boolean extractTextFlag) throws FileRendererException0100 {
    PdfDecoder decoder = new PdfDecoder(extractTextFlag);
    try {
      decoder.openPdfArray(pdfSourceBytes);
      return decoder;
    } catch (PdfException pdfException) {
      String errorMessage = "Unexpected error when loading PDF file '"
              + pdfName + "' from byte array";
      throw new FileRendererException0100(errorMessage, pdfException);
    }
  }

  private static PdfDecoder loadPdfDecoder(URL url, boolean extractTextFlag)
          throws FileRendererException0100 {
    String urlAsString = url.toExternalForm();
    PdfDecoder decoder = new PdfDecoder(extractTextFlag);
    try {
      decoder.openPdfFileFromURL(urlAsString, true);
      return decoder;
    } catch (PdfException pdfException) {
      String errorMessage = "Unexpected error when loading PDF file from URL '"
              + url + "'";
      throw new FileRendererException0100(errorMessage, pdfException);

    }
  }

  @Override
  public EnumPdfRendererTool0100 getRendererTool() {
    return EnumPdfRendererTool0100.PDF_JPEDAL;
  }

  @Override
  public JComponent getComponent() {
    return pdfDecoder;
  }

  @Override
  public void setExtractionMode(int modeValue, float textThresholdValue) {
    pdfDecoder.setExtractionMode(modeValue,
            textThresholdValue);
  }

  @Override
  public boolean isEncrypted() {
    return pdfDecoder.isEncrypted();
  }

  @Override
  public boolean isPrintingAllowed() {
    return pdfDecoder.isFileViewable();
  }

  @Override
  public int getPageCount() {
    return pdfDecoder.getPageCount();
  }

  /*
   * JPedal uses a different index to request the page number:
   * JPedal 1st page has page index 1
   * JPedal 2nd page has page index 2
   * ...
   * I.e. Java page index + 1 = JPedal page index
   */

  private int getRealPageIndex(int pageIndexToBeShown) {
    // it starts at index 0
    return pageIndexToBeShown + 1;
  }

  /**
   * Takes the one-based JPedal index; for pages rotated 90 or 270 degrees the media box sides are
   * swapped, so a 612 by 792 box rotated 90 reports a height of 612.
   */
  private int getPageHeight(int pageIndex) {
    PdfPageData pdfPageData = pdfDecoder.getPdfPageData();
    if (isLandScape(pdfPageData, pageIndex)) {
      return pdfPageData
              .getMediaBoxWidth(pageIndex);
    }

    return pdfPageData
            .getMediaBoxHeight(pageIndex);
  }

  private int getPageWidth(int pageIndex) {
    PdfPageData pdfPageData = pdfDecoder.getPdfPageData();
    if (isLandScape(pdfPageData, pageIndex)) {
      return pdfPageData
              .getMediaBoxHeight(pageIndex);
    }
    return pdfPageData
            .getMediaBoxWidth(pageIndex);
  }

  /**
   * Sets the zoom for this page before taking the image, so the image fits targetSize along the
   * axis that setZoomFactor picks.
   */
  @Override
  public Image getPageAsImage(int pageIndex, int targetSize) throws FileRendererException0100 {
    int renderPageIndex = getRealPageIndex(pageIndex);
    setZoomFactor(renderPageIndex, targetSize);
    return getImageOfPage(renderPageIndex);
  }

  /**
   * Uses whatever zoom the decoder last received; on failure it logs and returns the loading
   * placeholder instead of throwing.
   */
  @Override
  public Image getPageAsImage(int pageIndex) {
    int renderPageIndex = getRealPageIndex(pageIndex);
    Image image;
    try {
      image = getImageOfPage(renderPageIndex);
    } catch (FileRendererException0100 fileRendererException) {
      LOGGER.error(fileRendererException.getLocalizedMessage(),
              fileRendererException);
      image = PdfImageHelper0100.getLoadingPDFImage();
    }
    return image;
  }

  private Image getImageOfPage(int renderPageIndex)
          throws FileRendererException0100 {
    try {
      return pdfDecoder.getPageAsImage(renderPageIndex);

    } catch (PdfException pdfException) {
      String errorMessage =
              "Unexpected error when converting PDF page " + renderPageIndex + " to image";
      throw new FileRendererException0100(errorMessage, pdfException);

    }
  }

  /**
   * Portrait pages are fitted by height and landscape pages by width; an unrotated 612 by 792 page
   * with targetSize 396 gets zoom 396 / 792 = 0.5.
   */
  private void setZoomFactor(int displayedPage, int targetSize) {
    if (isLandScape(displayedPage)) {
      zoomWidth(displayedPage, targetSize);
    } else {
      zoomHeight(displayedPage, targetSize);
    }
  }

  private boolean isLandScape(int displayedPage) {
    return isLandScape(pdfDecoder.getPdfPageData(),
            displayedPage);
  }

  private boolean isLandScape(PdfPageData pdfPageData,
          int displayedPage) {
    return isHorizontal(pdfPageData.getRotation(displayedPage));
  }

  /**
   * Always fits by width whatever the rotation, then decodes into the decoder component; a
   * decoding error is only logged, and invalidate still runs so the component is laid out again.
   */
  @Override
  public void renderPage(int pageIndex, int targetSize) {
    int renderPageIndex = getRealPageIndex(pageIndex);
    zoomWidth(renderPageIndex, targetSize);
    try {
      pdfDecoder.decodePage(renderPageIndex);
    } catch (Exception e) {
      LOGGER.error("Unexpected error when decoding PDF page: "
              + renderPageIndex, e);
    }
    pdfDecoder.invalidate();
  }

  private void zoomHeight(int displayedPage, int targetSize) {
    setZoomFactor(displayedPage, targetSize,
            getPageHeight(displayedPage));
  }

  private void zoomWidth(int displayedPage, int targetSize) {
    setZoomFactor(displayedPage, targetSize,
            getPageWidth(displayedPage));
  }

  /**
   * Float division, so a targetSize of 300 against a side of 600 gives 0.5 rather than integer 0.
   */
  private void setZoomFactor(int displayedPage, int targetSize, int referenceSize) {
    float zoomFactor = (float) targetSize / referenceSize;
    pdfDecoder.setPageParameters(zoomFactor,
            displayedPage);
  }

  /**
   * The decoder is closed only in destruct, so after this call the decoder stays open and the
   * renderer keeps working.
   */
  @Override
  public void closeFile() {
    // nothing to do here
  }

  /**
   * A second call does nothing because the decoder is already null.
   */
  @Override
  public void destruct() {
    if (!wasDestructed()) {
      pdfDecoder.closePdfFile();
      pdfDecoder = null;
    }
  }

  public boolean wasDestructed() {
    return pdfDecoder == null;
  }

}
