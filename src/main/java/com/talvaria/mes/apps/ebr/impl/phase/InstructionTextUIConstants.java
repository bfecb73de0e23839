package com.talvaria.mes.apps.ebr.impl.phase;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.s88.ifc.processparameter.EnumInstructionTableLayoutType;

/**
 * Central resources for managing instruction text related UI properties.
 * 
 */
public class InstructionTextUIConstants
{
  /** Default gap on left and right side between borders and text of those components incorporating text */
  public static final int DEFAULT_GAP = 9;

  // Column widths in pixels for the supported instruction table layouts
  private static final int ONE_COLUMN_WIDTH = 994; // 994

  /**
   * Width of the narrow first column in every "1st small" layout.
   */
  private static final int FIRSTSMALL_COLUMN_WIDTH = 100;

  /**
   * 2 × 497 = 994, the same total as one column.
   */
  private static final int TWO_COLUMN_WIDTH = 497; // 497
  /**
   * 100 + 894 = 994, so the narrow column plus the wide one fill the single column width.
   */
  private static final int TWO_COLUMN_WIDTH_1ST_SMALL = 894;

  /**
   * 994 / 3 truncated; 3 × 331 = 993.
   */
  private static final int THREE_COLUMN_WIDTH = 331; // 331
  /**
   * 100 + 2 × 447 = 994.
   */
  private static final int THREE_COLUMN_WIDTH_1ST_SMALL = 447;

  /**
   * 994 / 4 truncated; 4 × 248 = 992.
   */
  private static final int FOUR_COLUMN_WIDTH = 248; // 248
  /**
   * 100 + 3 × 298 = 994.
   */
  private static final int FOUR_COLUMN_WIDTH_1ST_SMALL = 298; // 298

  /**
   * 994 / 5 truncated; 5 × 198 = 990.
   */
  private static final int FIVE_COLUMN_WIDTH = 198; // 198
  /**
   * (994 - 100) / 4 = 223.5, truncated; 100 + 4 × 223 = 992.
   */
  private static final int FIVE_COLUMN_WIDTH_1ST_SMALL = 223; // 223

  /**
   * Enum specifying the possible layouts for instruction tables
   * 
   */
  public enum InstructionTextLayout
  {
    /**
     * Each layout type occurs once with firstColumnNarrow false and once with true, so getLayout
     * finds at most one match. In the wide variants both widths are equal.
     */
    LAYOUT_SINGLE_COLUMN(EnumInstructionTableLayoutType.LAYOUT_SINGLE_COLUMN, false, ONE_COLUMN_WIDTH, ONE_COLUMN_WIDTH),
    /**
     * The narrow single column layout uses 100 for both widths.
     */
    LAYOUT_SINGLE_COLUMN_1ST_SMALL_COLUMN(EnumInstructionTableLayoutType.LAYOUT_SINGLE_COLUMN, true, FIRSTSMALL_COLUMN_WIDTH, FIRSTSMALL_COLUMN_WIDTH),

    LAYOUT_TWO_COLUMNS(EnumInstructionTableLayoutType.LAYOUT_TWO_COLUMNS, false, TWO_COLUMN_WIDTH, TWO_COLUMN_WIDTH),
    LAYOUT_TWO_COLUMNS_1ST_SMALL_COLUMN(EnumInstructionTableLayoutType.LAYOUT_TWO_COLUMNS, true, FIRSTSMALL_COLUMN_WIDTH, TWO_COLUMN_WIDTH_1ST_SMALL),

    LAYOUT_THREE_COLUMNS(EnumInstructionTableLayoutType.LAYOUT_THREE_COLUMNS, false, THREE_COLUMN_WIDTH, THREE_COLUMN_WIDTH),
    LAYOUT_THREE_COLUMNS_1ST_SMALL_COLUMN(EnumInstructionTableLayoutType.LAYOUT_THREE_COLUMNS, true, FIRSTSMALL_COLUMN_WIDTH, THREE_COLUMN_WIDTH_1ST_SMALL),

    LAYOUT_FOUR_COLUMNS(EnumInstructionTableLayoutType.LAYOUT_FOUR_COLUMNS, false, FOUR_COLUMN_WIDTH, FOUR_COLUMN_WIDTH),
    LAYOUT_FOUR_COLUMNS_1ST_SMALL_COLUMN(EnumInstructionTableLayoutType.LAYOUT_FOUR_COLUMNS, true, FIRSTSMALL_COLUMN_WIDTH,
                                         FOUR_COLUMN_WIDTH_1ST_SMALL),

    LAYOUT_FIVE_COLUMNS(EnumInstructionTableLayoutType.LAYOUT_FIVE_COLUMNS, false, FIVE_COLUMN_WIDTH, FIVE_COLUMN_WIDTH),
    LAYOUT_FIVE_COLUMNS_1ST_SMALL_COLUMN(EnumInstructionTableLayoutType.LAYOUT_FIVE_COLUMNS, true, FIRSTSMALL_COLUMN_WIDTH,
                                         FIVE_COLUMN_WIDTH_1ST_SMALL);

    private final EnumInstructionTableLayoutType layoutType;
    private final boolean firstColumnNarrow;
    private final int firstColumnWidth;
    private final int columnWidth;

    private InstructionTextLayout(final EnumInstructionTableLayoutType argLayoutType, final boolean firstColumnNarrow, final int firstColumnWidth,
                                  final int columnWidth)
    {
      this.layoutType = argLayoutType;
      this.firstColumnNarrow = firstColumnNarrow;
      this.firstColumnWidth = firstColumnWidth;
      this.columnWidth = columnWidth;
    }

    /**
     * @return the firstColumnWidth
     */
    public int getFirstColumnWidth()
    {
      return firstColumnWidth;
    }

    /**
     * @return the columnWidth
     */
    public int getColumnWidth()
    {
      return columnWidth;
    }

    /**
     * @return the layoutType
     */
    public EnumInstructionTableLayoutType getLayoutType()
    {
      return layoutType;
    }

    /**
     * Looks up the layout matching the given layout choice element value and first column setting.
     * 
     * @param layoutCE the choice element value of the table layout type
     * @param firstColumnNarrow whether the first column is narrow
     * @return the matching layout
     */
    public static InstructionTextLayout getLayout(final long layoutCE, final boolean firstColumnNarrow)
    {
      // Scans in declaration order. layoutCE is boxed to Long for the equals comparison.
      for (InstructionTextLayout layout : values())
      {
        if (layout.getLayoutType().getChoiceElement().getValue().equals(layoutCE) &&
            layout.firstColumnNarrow == firstColumnNarrow)
        {
          return layout;
        }
      }
      // No layout type or narrow flag matched.
      throw new MESRuntimeException("Unsupported layout"); 
    }
  };
}
