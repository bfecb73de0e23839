package com.talvaria.mes.phase.eqshowequipmentlist.tablemodel.ifc;

/**
 * A data row; a definition orders its rows by this sequence number.
 */
public interface IDynamicTableRow0100
    extends IDynamicTableContentRow0100
{
  /**
   * Sequence number of this row.
   * 
   * @return the sequence number
   */
  public int getSequenceNr();
}
