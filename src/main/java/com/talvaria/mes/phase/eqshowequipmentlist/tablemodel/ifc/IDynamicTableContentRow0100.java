/*
 * Contract for one table line: column texts read by index or as a list, appended to, and flagged
 * as header.
 */
package com.talvaria.mes.phase.eqshowequipmentlist.tablemodel.ifc;

import java.util.List;

public interface IDynamicTableContentRow0100
{
  public String getContentOfColumn(int index);

  public int getNumberOfColumns();

  public List<String> getColumns();
  
  public boolean isHeader();
  
  public boolean addColumn(String columnText);
}
