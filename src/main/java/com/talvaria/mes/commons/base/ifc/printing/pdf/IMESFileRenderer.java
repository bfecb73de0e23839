package com.talvaria.mes.commons.base.ifc.printing.pdf;

import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.awt.Image;

/**
 * Very light and streamlined interface for viewing PDF files.
 * <p/>
 * Usage is expected to be as follows:
 * <ol>
 * <li>Create and identify itself using its file name.</li>
 * <li>Set an extraction mode and the scaling used for image extraction.</li>
 * <li>Query its encryption state and permissions (when applicable).</li>
 * <li>Get number of pages (also when applicable).</li>
 * <li>Render a specific page (which may change the state of the object).</li>
 * <li>Get the page as an image.</li>
 * <li>Close the PDF file.</li>
 * <li>Self-destruct.</li>
 * </ol>
 */
public interface IMESFileRenderer extends IDestructible {
  /**
   * Gets the name of the PDF being shown by this renderer.
   *
   * @return PDF name
   */
  String getName();

  /**
   * Gets the number of pages in the PDF file.
   *
   * @return number of pages
   */
  int getPageCount();

  /**
   * Verifies if the file is encrypted.
   *
   * @return encrypted (password-protected) file
   */
  boolean isEncrypted();

  /**
   * Verifies if the current PDF file allows printing.
   *
   * @return printing is allowed
   */
  boolean isPrintingAllowed();

  /**
   * Sets the scaling value used for images extraction.
   *
   * @param extractMode extraction mode
   * @param dpiValue    scaling value
   */
  void setExtractionMode(int extractMode, float dpiValue);

  /**
   * Renders the page on the canvas.
   *
   * @param pageIndex 0-based page index
   * @param toWidth   Width used to display the PDF.
   */
  void renderPage(int pageIndex, int toWidth);

  /**
   * Gets an image for a given PDF page.
   *
   * @param pageIndex 0-based page index
   * @return Image of the PDF page.
   */
  Image getPageAsImage(int pageIndex) throws MESFileRendererException;

  /**
   * Gets an image for a given PDF page with a specific size.
   *
   * @param pageIndex 0-based page index
   * @param imageSize Image size.
   * @return Image of the PDF page.
   */
  Image getPageAsImage(int pageIndex, int imageSize) throws MESFileRendererException;

  /**
   * Closes the PDF file.
   */
  void closeFile();
}
