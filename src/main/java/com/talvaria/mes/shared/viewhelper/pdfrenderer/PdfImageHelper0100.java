/*
 * Supplies the PDF placeholder images, looked up once by name through the PCContext functions when
 * the class is initialised and kept in static fields; either may be null when the lookup finds
 * nothing.
 */
package com.talvaria.mes.shared.viewhelper.pdfrenderer;

import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.awt.Image;

import javax.swing.ImageIcon;

public class PdfImageHelper0100 {

  private static final Image LOADING_PDF =
          loadImage("PhaseBasicShared_TouchFileChooser0100_PdfIcon");

  private static final Image CANNOT_LOAD_PDF =
          loadImage("PhaseBasicShared_TouchFileChooser0100_PdfCannotLoad");

  private static Image loadImage(String filename) {
    ImageIcon image = PCContext.getFunctions().getImage(filename);
    if (image == null) {
      return null;
    } else {
      return image.getImage();
    }
  }

  private PdfImageHelper0100() {
    super();
  }

  public static Image getLoadingPDFImage() {
    return LOADING_PDF;
  }

  /**
   * The loading image used as fallback can itself be null if neither name was found.
   */
  public static Image getCannoLoadPDFImage() {
    if (CANNOT_LOAD_PDF != null) {
      return CANNOT_LOAD_PDF;
    }
    // fallback if the image was not found in the application context
    return LOADING_PDF;
  }

  public static ImageIcon createDefaultIcon() {
    return new ImageIcon(LOADING_PDF);
  }
}
