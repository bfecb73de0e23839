/*
 * Shared base for header and data rows. It keeps the column texts in order in one list, which
 * starts with the first column passed to the constructor and grows through addColumn up to the
 * count of layout constants. Subclasses supply only isHeader and any extra fields.
 */
package com.talvaria.mes.phase.eqshowequipmentlist.tablemodel.impl;

import com.talvaria.mes.phase.eqshowequipmentlist.tablemodel.ifc.DynamicTableLayoutType0100;
import com.talvaria.mes.phase.eqshowequipmentlist.tablemodel.ifc.IDynamicTableContentRow0100;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public abstract class DynamicTableContentRow0100
    implements
    IDynamicTableContentRow0100
{
  /**
   * Ten, taken from the count of layout constants; addColumn refuses an eleventh column.
   */
  private static final int              MAX_NUMBER_COLUMNS  =
    DynamicTableLayoutType0100.maxNumberColumns();

  protected final List<String>          columns = new ArrayList<String>(MAX_NUMBER_COLUMNS);

  public DynamicTableContentRow0100(String column1)
  {
    columns.add(column1);
  }
    
  @Override
  public boolean addColumn(String columnText) {
    if (columns.size() >= MAX_NUMBER_COLUMNS ) {
      throw new IllegalStateException("Maximum number of columns reached");
    }
    return columns.add(columnText);
  }

  /**
   * @see com.talvaria.mes.phase.eqshowequipmentlist.tablemodel.ifc.IDynamicTableContentRow0100#getContentOfColumn(int)
   */
  @Override
  public String getContentOfColumn(int index)
  {
    // An index past the end yields null rather than an exception, so a row with two columns
    // answers null for column 5.
    return (index >= columns.size() ? null : columns.get(index));
  }

  @Override
  public int getNumberOfColumns()
  {
    return columns.size();
  }

  public List<String> getColumns()
  {
    return columns;
  }
  
  @Override
  public String toString()
  {
    // Null columns print as "Null", so the columns "Pump", null, "Idle" give "Pump, Null, Idle".
    return (columns.stream().map(x -> (x == null ? "Null" : x))
        .collect(Collectors.joining(", ")));
  }

}
