/*
 * Header line of a table: a content row that reports itself as a header and, unlike data rows, has
 * no sequence number.
 */
package com.talvaria.mes.phase.eqshowequipmentlist.tablemodel.impl;

import com.talvaria.mes.phase.eqshowequipmentlist.tablemodel.ifc.IDynamicTableHeader0100;

public class DynamicTableHeader0100
    extends
    DynamicTableContentRow0100
    implements
    IDynamicTableHeader0100
{
  public DynamicTableHeader0100(String column1)
  {
    super(column1);
  }

  @Override
  public boolean isHeader()
  {
    return true;
  }
}
