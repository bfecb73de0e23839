/*
 * Contract for a whole table: a column layout, one header line and a list of data rows, each
 * filled through an add overload.
 */
package com.talvaria.mes.phase.eqshowequipmentlist.tablemodel.ifc;

import java.util.List;

public interface IDynamicTableDefinition0100
{
  DynamicTableLayoutType0100 getTableLayout();

  IDynamicTableHeader0100 getTableHeader();

  List<IDynamicTableRow0100> getTableRows();

  public void add(IDynamicTableHeader0100 header);

  public void add(IDynamicTableRow0100 dynamicTableRow);

}
