package com.talvaria.mes.phase.eqshowequipmentlist.tablemodel.ifc;

public enum DynamicTableLayoutType0100 {
  LAYOUT_ONE_COLUMN(1) {
  },
  LAYOUT_TWO_COLUMNS(2) {
  },
  LAYOUT_THREE_COLUMNS(3) {
  },
  LAYOUT_FOUR_COLUMNS(4) {
  },
  LAYOUT_FIVE_COLUMNS(5) {
  },
  LAYOUT_SIX_COLUMNS(6) {
  },
  LAYOUT_SEVEN_COLUMNS(7) {
  },
  LAYOUT_EIGHT_COLUMNS(8) {
  },
  LAYOUT_NINE_COLUMNS(9) {
  },
  LAYOUT_TEN_COLUMNS(10) {
  };

  private int nrColumns;

  DynamicTableLayoutType0100(int nrColumns) {
    this.nrColumns = nrColumns;
  }

  public int getNrColumns() {
    return nrColumns;
  }

  /**
   * Gets the maximum number of columns which can be used
   * 
   * @return maximum number of columns
   */
  public static int maxNumberColumns() {
    // The count of constants equals the largest column count, ten, only while the constants run
    // from 1 to 10 without gaps.
    return DynamicTableLayoutType0100.values().length;
  }

}
