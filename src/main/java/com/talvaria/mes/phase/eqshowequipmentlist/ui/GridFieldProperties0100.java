package com.talvaria.mes.phase.eqshowequipmentlist.ui;

/**
 * This class represents the properties of a field within the grid layout.
 */
public class GridFieldProperties0100
{
  /**
   * The column
   */
  private int x = 0;

  /**
   * The row
   */
  private int y = 0;

  /**
   * The preferred width of the label component
   */
  private int prefLabelWidth;

  /**
   * The preferred width of the value component
   */
  private int prefValueWidth;

  /**
   * The column span
   */
  private int columnSpan;

  /**
   * Placement starts at column 0, row 0, with a span of 1.
   */
  public GridFieldProperties0100(int prefLabelWidth, int prefValueWidth)
  {
    this.prefLabelWidth = prefLabelWidth;
    this.prefValueWidth = prefValueWidth;
    columnSpan = 1;
  }

  /**
   * Moves down one row in the same column and resets the span to 1, so a span set with
   * withColumnSpan affects only one field.
   */
  public GridFieldProperties0100 nextRow()
  {
    columnSpan = 1;
    y++;
    return this;
  }

  /**
   * Jumps to the top row of the next column and takes a new label width. The value width is kept.
   */
  public GridFieldProperties0100 nextColumn(int prefLabelWidth)
  {
    columnSpan = 1;
    this.prefLabelWidth = prefLabelWidth;
    y = 0;
    x++;
    return this;
  }

  /**
   * The fluent methods change this instance and return it. Callers that keep earlier references
   * see the later changes.
   */
  public GridFieldProperties0100 withColumnSpan(int columnSpan)
  {
    this.columnSpan = columnSpan;
    return this;
  }

  public int getX()
  {
    return x;
  }

  public void setX(int x)
  {
    this.x = x;
  }

  public int getY()
  {
    return y;
  }

  public void setY(int y)
  {
    this.y = y;
  }

  public int getPrefLabelWidth()
  {
    return prefLabelWidth;
  }

  public void setPrefLabelWidth(int prefLabelWidth)
  {
    this.prefLabelWidth = prefLabelWidth;
  }

  public int getPrefValueWidth()
  {
    return prefValueWidth;
  }

  public void setPrefValueWidth(int prefValueWidth)
  {
    this.prefValueWidth = prefValueWidth;
  }

  public int getColumnSpan()
  {
    return columnSpan;
  }

  public void setColumnSpan(int columnSpan)
  {
    this.columnSpan = columnSpan;
  }

}
