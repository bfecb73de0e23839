package com.talvaria.mes.apps.ebr.ifc.phase.ui;

/**
 * Determines the position of a field in the grid.
 */
public class GridFieldProperties {
  /**
   * x is the grid column and y the row within that column, both starting at 0.
   */
  private int x;
  private int y;
  private int prefLabelWidth;
  private int prefValueWidth;
  private int columnSpan;


  /**
   * Instantiates a new grid field properties.
   * 
   * @param thePrefLabelWidth
   *          the width of the label
   * @param thePrefValueWidth
   *          the width of the value column
   */
  public GridFieldProperties(int thePrefLabelWidth, int thePrefValueWidth) {
    x = 0;
    y = 0;
    prefLabelWidth = thePrefLabelWidth;
    prefValueWidth = thePrefValueWidth;
    columnSpan = 1;
  }

  /**
   * Next row. Increases the y position.
   * 
   * @return the grid field properties
   */
  public GridFieldProperties nextRow() {
    // The span is reset to 1 so a span set with withColumnSpan applies to one field only.
    columnSpan = 1;
    y++;
    return this;
  }

  /**
   * Next column. Starts a new column by increasing x and resetting the y
   * properties. A new prefLabelWidth can be specified
   * 
   * @param newPrefLabelWidth
   *          the new pref label width
   * 
   * @return the grid field properties
   */
  public GridFieldProperties nextColumn(int newPrefLabelWidth) {
    // E.g. at x=0, y=3, nextColumn(120) gives x=1, y=0, span 1 and label width 120; the value
    // width is kept.
    columnSpan = 1;
    prefLabelWidth = newPrefLabelWidth;
    y = 0;
    x++;
    return this;
  }

  /**
   * With column span specifies the width of the control that should be added.
   * (one means one column on the grid). Sets the span and returns the object
   * for "build"-like syntax.
   * 
   * @param theSpan
   *          the span
   * 
   * @return the grid field properties
   */
  public GridFieldProperties withColumnSpan(int theSpan) {
    // Returns this for chaining, e.g. props.nextRow().withColumnSpan(2). The span lasts until the
    // next nextRow or nextColumn and is not range checked.
    columnSpan = theSpan;
    return this;
  }

  /**
   * Gets the x.
   * 
   * @return the x
   */
  public int getX() {
    return x;
  }

  /**
   * Sets the x.
   * 
   * @param x
   *          the new x
   */
  public void setX(int x) {
    this.x = x;
  }

  /**
   * Gets the y.
   * 
   * @return the y
   */
  public int getY() {
    return y;
  }

  /**
   * Sets the y.
   * 
   * @param y
   *          the new y
   */
  public void setY(int y) {
    this.y = y;
  }

  /**
   * Gets the pref label width.
   * 
   * @return the pref label width
   */
  public int getPrefLabelWidth() {
    return prefLabelWidth;
  }

  /**
   * Sets the pref label width.
   * 
   * @param prefLabelWidth
   *          the new pref label width
   */
  public void setPrefLabelWidth(int prefLabelWidth) {
    this.prefLabelWidth = prefLabelWidth;
  }

  /**
   * Gets the pref value width.
   * 
   * @return the pref value width
   */
  public int getPrefValueWidth() {
    return prefValueWidth;
  }

  /**
   * Sets the pref value width.
   * 
   * @param prefValueWidth
   *          the new pref value width
   */
  public void setPrefValueWidth(int prefValueWidth) {
    this.prefValueWidth = prefValueWidth;
  }

  /**
   * Gets the column span.
   * 
   * @return the column span
   */
  public int getColumnSpan() {
    return columnSpan;
  }

  /**
   * Sets the column span.
   * 
   * @param columnSpan
   *          the new column span
   */
  public void setColumnSpan(int columnSpan) {
    this.columnSpan = columnSpan;
  }




}
