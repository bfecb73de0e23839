/*
 * Keeps the file name shared by PDF renderers, labels each renderer by that name plus its hash
 * code in hex, and tells whether a page rotation turns the page sideways.
 */
package com.talvaria.mes.commons.base.ifc.printing.pdf;

public abstract class AbstractMESPdfRenderer implements IMESFileRenderer {
  private static final int ROTATION_90DEGREES = 90;
  private static final int ROTATION_270DEGREES = 270;
  private final String pdfName;

  protected AbstractMESPdfRenderer(final String pdfFileName) {
    pdfName = pdfFileName;
  }

  @Override
  public String getName() {
    return pdfName;
  }

  private String getHexString() {
    return Integer.toHexString(hashCode());
  }

  @Override
  public String toString() {
    return "PDFRenderer for: " + getName() + "(" + getHexString() + ")";
  }

  /**
   * Only exactly 90 or 270 counts as sideways, so values such as -90 or 450 return false.
   */
  protected static boolean isHorizontal(final int PAGE_ROTATION) {
    return PAGE_ROTATION == ROTATION_90DEGREES || PAGE_ROTATION == ROTATION_270DEGREES;
  }
}
