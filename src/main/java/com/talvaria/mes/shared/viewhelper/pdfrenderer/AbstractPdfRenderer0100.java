package com.talvaria.mes.shared.viewhelper.pdfrenderer;

import com.talvaria.mes.shared.viewhelper.IFileRenderer0100;

/**
 * Base class for PDF renderers.
 * 
 * 
 */
abstract class AbstractPdfRenderer0100 implements IFileRenderer0100 {

  /*
   * The PDF name is a path and filename combination OR a filename
   * only (in this case the renderer was generated from the bytes
   * of the PDF).
   * 
   * Take care of this if you want to use it for searching or
   * extracting a name only !
   */
  private final String pdfName;

  /**
   * pdfName may be a full path or just a file name, depending on which constructor path created
   * the renderer.
   */
  protected AbstractPdfRenderer0100(String pdfName) {
    this.pdfName = pdfName;
  }

  @Override
  public String getName() {
    return this.pdfName;
  }

  protected abstract EnumPdfRendererTool0100 getRendererTool();

  /**
   * The hash code in hex distinguishes renderers that share the same PDF name in log output.
   */
  private String getHexString() {
    return Integer.toHexString(this.hashCode());
  }

  @Override
  public String toString() {
    EnumPdfRendererTool0100 rendererTool = this.getRendererTool();
    return rendererTool.toString() + ": " + getName()
        + "(" + getHexString() + ")";
  }

  private static final int ROTATION_90DEGREES = 90;
  private static final int ROTATION_270DEGREES = 270;

  /**
   * A page rotated 90 or 270 degrees shows its media box width and height swapped; any other
   * value, including 180 or negative angles, counts as upright.
   */
  protected static boolean isHorizontal(int rotation) {
    return (rotation == ROTATION_90DEGREES) || (rotation == ROTATION_270DEGREES);
  }
}
