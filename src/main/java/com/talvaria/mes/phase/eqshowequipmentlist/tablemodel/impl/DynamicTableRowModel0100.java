/*
 * Immutable value holder for one row of the equipment list table. The constructor takes the ten
 * cells in column order, and each getter returns the matching one unchanged, including null for a
 * column the row leaves empty.
 */
package com.talvaria.mes.phase.eqshowequipmentlist.tablemodel.impl;

import com.talvaria.mes.phase.eqshowequipmentlist.tablemodel.ifc.IDynamicTableRowModel0100;

/**
 * Holds the ten cell values of one row; a column the row does not fill is null.
 */
public class DynamicTableRowModel0100
    implements
    IDynamicTableRowModel0100
{
  /**
   * All ten fields are final, so a row never changes after construction.
   */
  private final String column1;
  private final String column2;
  private final String column3;
  private final String column4;
  private final String column5;
  private final String column6;
  private final String column7;
  private final String column8;
  private final String column9;
  private final String column10;

  /**
   * Parameters are positional: the first fills column1 and the tenth fills column10, so swapping
   * two arguments silently swaps the two columns.
   */
  public DynamicTableRowModel0100(String column1, String column2, String column3, String column4, String column5, String column6, String column7, String column8, String column9, String column10)
  {
    this.column1 = column1;
    this.column2 = column2;
    this.column3 = column3;
    this.column4 = column4;
    this.column5 = column5;
    this.column6 = column6;
    this.column7 = column7;
    this.column8 = column8;
    this.column9 = column9;
    this.column10 = column10;
  }

  @Override
  public String getColumn1()
  {
    return column1;
  }

  @Override
  public String getColumn2()
  {
    return column2;
  }

  @Override
  public String getColumn3()
  {
    return column3;
  }

  @Override
  public String getColumn4()
  {
    return column4;
  }

  @Override
  public String getColumn5()
  {
    return column5;
  }

  @Override
  public String getColumn6()
  {
    return column6;
  }

  @Override
  public String getColumn7()
  {
    return column7;
  }

  @Override
  public String getColumn8()
  {
    return column8;
  }

  @Override
  public String getColumn9()
  {
    return column9;
  }

  @Override
  public String getColumn10()
  {
    return column10;
  }
}
