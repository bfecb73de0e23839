package com.talvaria.mes.commons.base.ifc.labeling;

/** Reprint renderer for reports.
  * The renderer marking a reprinted report (regular size).
  * Exists to customize font size and band height (only).
  */
public class MESReportReprintRenderer extends MESLabelReprintRenderer
{
   /** Font size. */
   private static final int FONT_SIZE = 8;

   /** The band height (single line).
   * Applies to a regular size report.
   */
   private static final int BAND_WIDTH = 11;

   /** Get font size. */
   @Override
   public int getFontSize()
      {
      return FONT_SIZE;
      }

   /** Get band height. */
   @Override
   public int getBandHeight()
      {
      // Used as the band height, giving an 11 px marker frame for size-8 text.
      return BAND_WIDTH;
      }
}
