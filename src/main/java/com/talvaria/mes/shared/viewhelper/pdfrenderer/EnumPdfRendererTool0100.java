package com.talvaria.mes.shared.viewhelper.pdfrenderer;

/**
 * Enumerates PDF renderer tools which support the conversion of
 * PDFs to images.
 * 
 *
 */
enum EnumPdfRendererTool0100 {
  /**
   * The factory chooses this only when the configured tool name is exactly "JPedal"; any other
   * value gives PDF_BOX.
   */
  PDF_JPEDAL,
  PDF_BOX;
}
