/*
 * Supplies the colours, grid font and column-width layouts for the dynamic table. Colours are read
 * once, when the class loads, from three stylesheet rules through StyleSheetUtility. Column widths
 * are worked out from the phase work area width in one of two ways: split evenly, or with a fixed
 * 100-pixel first column and the rest split among the other columns. The nested enum pairs each
 * layout type with a narrow-first-column flag, and getLayout picks the entry that matches a
 * requested column count and flag.
 */
package com.talvaria.mes.phase.eqshowequipmentlist.ui;

import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;
import com.talvaria.mes.phase.eqshowequipmentlist.tablemodel.ifc.DynamicTableLayoutType0100;

import java.awt.Color;
import java.awt.Font;

/**
 * Defines the general UI constants for the dynamic table.
 */
public class DynamicTableUIConstants0100
{
  /**
   * These three rule names are the stylesheet rule keys. Each colour constant below reads one
   * attribute from one of these rules.
   */
  static final String ACTIVE_GRID_RULE = "PhaseStandardGridActive"; //$NON-NLS-1$
  static final String ACTIVE_GRID_SUBROWS_RULE = "PhaseStandardGridActiveSubrows"; //$NON-NLS-1$
  static final String DISABLED_GRID_RULE = "PhaseStandardGridDisabled"; //$NON-NLS-1$

  public static final Color HEADER_BACKGROUND_COLOR =
      getConfiguredColor(ACTIVE_GRID_RULE, "header-backgroundcolor"); //$NON-NLS-1$

  public static final Color HEADER_FOREGROUND_COLOR = getConfiguredColor(ACTIVE_GRID_RULE, "foreground-color"); //$NON-NLS-1$

  /**
   * This reads the same rule and attribute as GRIDLINE_COLOR, so the header border and the
   * gridlines always get the same colour.
   */
  public static final Color HEADER_BORDER_COLOR =
      getConfiguredColor(ACTIVE_GRID_SUBROWS_RULE, "gridline-color"); //$NON-NLS-1$

  public static final Color GRIDLINE_COLOR =
      getConfiguredColor(ACTIVE_GRID_SUBROWS_RULE, "gridline-color"); //$NON-NLS-1$

  public static final Color GRIDTEXT_COLOR =
      getConfiguredColor(ACTIVE_GRID_RULE, "grid-textcolor"); //$NON-NLS-1$

  public static final Color HEADER_DISABLED_BACKGROUND_COLOR =
      getConfiguredColor(DISABLED_GRID_RULE, "header-backgroundcolor"); //$NON-NLS-1$

  public static final int DEFAULT_GAP = 5;

  /**
   * Passes Color.gray as the default colour to StyleSheetUtility. The result is stored in a static
   * final constant, so a stylesheet change after class loading does not reach these colours.
   */
  private static Color getConfiguredColor(String ruleName, String attributeName)
  {
    return StyleSheetUtility.getConfiguredColor(ruleName, attributeName, Color.gray);
  }

  /**
   * Gets 'configured' grid font derived from give default font. Overwriting individual attribute.
   *
   * @param defaultFont
   *          Default font.
   *
   * @return Derived font.
   */
  public static Font getConfiguredGridFont(Font defaultFont)
  {
    // Unlike the colours, the font is looked up again on every call. The "grid-" prefix picks out
    // which attributes of the active grid rule replace attributes of defaultFont.
    return StyleSheetUtility.getConfiguredFont(ACTIVE_GRID_RULE, "grid-", defaultFont); //$NON-NLS-1$
  }

  /**
   * Even widths come from integer division of the work area width, so the remainder is dropped.
   * For a work area 1000 wide, three columns get 333 each and 1 pixel is left unused.
   */
  private static final int ONE_COLUMN_WIDTH = UIConstants.PHASE_WORK_AREA_SIZE.width;
  private static final int FIRSTSMALL_COLUMN_WIDTH = 100;

  private static final int TWO_COLUMN_WIDTH = UIConstants.PHASE_WORK_AREA_SIZE.width / 2;
  /**
   * With two columns and a narrow first column, the single remaining column takes the whole rest
   * of the area. For a width of 1000 that is 1000 - 100 = 900.
   */
  private static final int TWO_COLUMN_WIDTH_1ST_SMALL = UIConstants.PHASE_WORK_AREA_SIZE.width - FIRSTSMALL_COLUMN_WIDTH;

  private static final int THREE_COLUMN_WIDTH = UIConstants.PHASE_WORK_AREA_SIZE.width / 3;
  /**
   * The "1ST_SMALL" widths follow the rule (width - 100) / (n - 1) for n columns. For a width of
   * 1000 and three columns this gives 450 for each of the two wider columns.
   */
  private static final int THREE_COLUMN_WIDTH_1ST_SMALL = (UIConstants.PHASE_WORK_AREA_SIZE.width - FIRSTSMALL_COLUMN_WIDTH) / 2;

  private static final int FOUR_COLUMN_WIDTH = UIConstants.PHASE_WORK_AREA_SIZE.width / 4;
  private static final int FOUR_COLUMN_WIDTH_1ST_SMALL = (UIConstants.PHASE_WORK_AREA_SIZE.width - FIRSTSMALL_COLUMN_WIDTH) / 3;

  private static final int FIVE_COLUMN_WIDTH = UIConstants.PHASE_WORK_AREA_SIZE.width / 5;
  private static final int FIVE_COLUMN_WIDTH_1ST_SMALL = (UIConstants.PHASE_WORK_AREA_SIZE.width - FIRSTSMALL_COLUMN_WIDTH) / 4;

  private static final int SIX_COLUMN_WIDTH = UIConstants.PHASE_WORK_AREA_SIZE.width / 6;
  private static final int SIX_COLUMN_WIDTH_1ST_SMALL = (UIConstants.PHASE_WORK_AREA_SIZE.width - FIRSTSMALL_COLUMN_WIDTH) / 5;

  private static final int SEVEN_COLUMN_WIDTH = UIConstants.PHASE_WORK_AREA_SIZE.width / 7;
  private static final int SEVEN_COLUMN_WIDTH_1ST_SMALL = (UIConstants.PHASE_WORK_AREA_SIZE.width - FIRSTSMALL_COLUMN_WIDTH) / 6;

  private static final int EIGHT_COLUMN_WIDTH = UIConstants.PHASE_WORK_AREA_SIZE.width / 8;
  private static final int EIGHT_COLUMN_WIDTH_1ST_SMALL = (UIConstants.PHASE_WORK_AREA_SIZE.width - FIRSTSMALL_COLUMN_WIDTH) / 7;

  private static final int NINE_COLUMN_WIDTH = UIConstants.PHASE_WORK_AREA_SIZE.width / 9;
  private static final int NINE_COLUMN_WIDTH_1ST_SMALL = (UIConstants.PHASE_WORK_AREA_SIZE.width - FIRSTSMALL_COLUMN_WIDTH) / 8;

  private static final int TEN_COLUMN_WIDTH = UIConstants.PHASE_WORK_AREA_SIZE.width / 10;
  private static final int TEN_COLUMN_WIDTH_1ST_SMALL = (UIConstants.PHASE_WORK_AREA_SIZE.width - FIRSTSMALL_COLUMN_WIDTH) / 9;

  public static enum DynamicTableLayout0100 {
    /**
     * The narrow single-column entry uses 100 for both widths, so its one column is 100 wide
     * instead of filling the work area.
     */
    LAYOUT_SINGLE_COLUMN(DynamicTableLayoutType0100.LAYOUT_ONE_COLUMN, 1, false, ONE_COLUMN_WIDTH, ONE_COLUMN_WIDTH),
    LAYOUT_SINGLE_COLUMN_1ST_SMALL_COLUMN(DynamicTableLayoutType0100.LAYOUT_ONE_COLUMN, 1, true, FIRSTSMALL_COLUMN_WIDTH, FIRSTSMALL_COLUMN_WIDTH),

    LAYOUT_TWO_COLUMNS(DynamicTableLayoutType0100.LAYOUT_TWO_COLUMNS, 2, false, TWO_COLUMN_WIDTH, TWO_COLUMN_WIDTH),
    LAYOUT_TWO_COLUMNS_1ST_SMALL_COLUMN(DynamicTableLayoutType0100.LAYOUT_TWO_COLUMNS, 2, true, FIRSTSMALL_COLUMN_WIDTH, TWO_COLUMN_WIDTH_1ST_SMALL),

    LAYOUT_THREE_COLUMNS(DynamicTableLayoutType0100.LAYOUT_THREE_COLUMNS, 3, false, THREE_COLUMN_WIDTH, THREE_COLUMN_WIDTH),
    LAYOUT_THREE_COLUMNS_1ST_SMALL_COLUMN(DynamicTableLayoutType0100.LAYOUT_THREE_COLUMNS, 3, true, FIRSTSMALL_COLUMN_WIDTH, THREE_COLUMN_WIDTH_1ST_SMALL),

    LAYOUT_FOUR_COLUMNS(DynamicTableLayoutType0100.LAYOUT_FOUR_COLUMNS, 4, false, FOUR_COLUMN_WIDTH, FOUR_COLUMN_WIDTH),
    LAYOUT_FOUR_COLUMNS_1ST_SMALL_COLUMN(DynamicTableLayoutType0100.LAYOUT_FOUR_COLUMNS, 4, true, FIRSTSMALL_COLUMN_WIDTH, FOUR_COLUMN_WIDTH_1ST_SMALL),

    LAYOUT_FIVE_COLUMNS(DynamicTableLayoutType0100.LAYOUT_FIVE_COLUMNS, 5, false, FIVE_COLUMN_WIDTH, FIVE_COLUMN_WIDTH),
    LAYOUT_FIVE_COLUMNS_1ST_SMALL_COLUMN(DynamicTableLayoutType0100.LAYOUT_FIVE_COLUMNS, 5, true, FIRSTSMALL_COLUMN_WIDTH, FIVE_COLUMN_WIDTH_1ST_SMALL),

    LAYOUT_SIX_COLUMNS(DynamicTableLayoutType0100.LAYOUT_SIX_COLUMNS, 6, false, SIX_COLUMN_WIDTH, SIX_COLUMN_WIDTH),
    LAYOUT_SIX_COLUMNS_1ST_SMALL_COLUMN(DynamicTableLayoutType0100.LAYOUT_SIX_COLUMNS, 6, true, FIRSTSMALL_COLUMN_WIDTH, SIX_COLUMN_WIDTH_1ST_SMALL),

    LAYOUT_SEVEN_COLUMNS(DynamicTableLayoutType0100.LAYOUT_SEVEN_COLUMNS, 7, false, SEVEN_COLUMN_WIDTH, SEVEN_COLUMN_WIDTH),
    LAYOUT_SEVEN_COLUMNS_1ST_SMALL_COLUMN(DynamicTableLayoutType0100.LAYOUT_SEVEN_COLUMNS, 7, true, FIRSTSMALL_COLUMN_WIDTH, SEVEN_COLUMN_WIDTH_1ST_SMALL),

    LAYOUT_EIGHT_COLUMNS(DynamicTableLayoutType0100.LAYOUT_EIGHT_COLUMNS, 8, false, EIGHT_COLUMN_WIDTH, EIGHT_COLUMN_WIDTH),
    LAYOUT_EIGHT_COLUMNS_1ST_SMALL_COLUMN(DynamicTableLayoutType0100.LAYOUT_EIGHT_COLUMNS, 8, true, FIRSTSMALL_COLUMN_WIDTH, EIGHT_COLUMN_WIDTH_1ST_SMALL),

    LAYOUT_NINE_COLUMNS(DynamicTableLayoutType0100.LAYOUT_NINE_COLUMNS, 9, false, NINE_COLUMN_WIDTH, NINE_COLUMN_WIDTH),
    LAYOUT_NINE_COLUMNS_1ST_SMALL_COLUMN(DynamicTableLayoutType0100.LAYOUT_NINE_COLUMNS, 9, true, FIRSTSMALL_COLUMN_WIDTH, NINE_COLUMN_WIDTH_1ST_SMALL),

    LAYOUT_TEN_COLUMNS(DynamicTableLayoutType0100.LAYOUT_TEN_COLUMNS, 10, false, TEN_COLUMN_WIDTH, TEN_COLUMN_WIDTH),
    LAYOUT_TEN_COLUMNS_1ST_SMALL_COLUMN(DynamicTableLayoutType0100.LAYOUT_TEN_COLUMNS, 10, true, FIRSTSMALL_COLUMN_WIDTH, TEN_COLUMN_WIDTH_1ST_SMALL);

    /**
     * columnCount repeats the column count given in the constructor arguments. getLayout matches
     * on the layout type's getNrColumns rather than on this field.
     */
    private final int columnCount;
    private final boolean firstColumnNarrow;
    private final int firstColumnWidth;
    private final int columnWidth;

    /**
     * This field is not final, but only the constructor assigns it.
     */
    private DynamicTableLayoutType0100 layoutType;

    private DynamicTableLayout0100(DynamicTableLayoutType0100 layoutType, int columnCount, boolean firstColumnNarrow, int firstColumnWidth, int columnWidth)
    {
      this.layoutType = layoutType;
      this.columnCount = columnCount;
      this.firstColumnNarrow = firstColumnNarrow;
      this.firstColumnWidth = firstColumnWidth;
      this.columnWidth = columnWidth;
    }

    /**
     * For even layouts this equals getColumnWidth. For narrow-first layouts it is always 100.
     */
    public int getFirstColumnWidth()
    {
      return firstColumnWidth;
    }

    /**
     * This is the width of each column after the first. In the narrow single-column entry it is
     * also 100, although that layout has no other column.
     */
    public int getColumnWidth()
    {
      return columnWidth;
    }

    public DynamicTableLayoutType0100 getLayoutType()
    {
      return layoutType;
    }

    /**
     * Scans the entries in declaration order and returns the first one whose layout type's
     * getNrColumns equals columnCount and whose narrow flag matches. If no entry matches, it
     * throws MESRuntimeException instead of returning null.
     */
    public static DynamicTableLayout0100 getLayout(int columnCount, boolean firstColumnNarrow)
    {
      for (DynamicTableLayout0100 layout : DynamicTableLayout0100.values())
      {
        if (layout.getLayoutType().getNrColumns() == columnCount && layout.firstColumnNarrow == firstColumnNarrow)
        {
          return layout;
        }
      }

      throw new MESRuntimeException("Unsupported layout"); //$NON-NLS-1$
    }

    /**
     * getColumnCount returns the count stored by the constructor, which getLayout does not consult
     * when choosing an entry.
     */
    public int getColumnCount()
    {
      return columnCount;
    }
  }
}
