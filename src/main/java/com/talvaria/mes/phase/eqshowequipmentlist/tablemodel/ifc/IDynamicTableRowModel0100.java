/*
 * Fixed ten-column view of one table row; a consumer reads column N by calling getColumnN.
 */
package com.talvaria.mes.phase.eqshowequipmentlist.tablemodel.ifc;

/**
 * Cell values of one table row as shown by the table model; column N is read through getColumnN.
 */
public interface IDynamicTableRowModel0100
{
  public String getColumn1();

  public String getColumn2();

  public String getColumn3();

  public String getColumn4();

  public String getColumn5();

  public String getColumn6();

  public String getColumn7();

  public String getColumn8();

  public String getColumn9();

  public String getColumn10();
}
