/*
 * Data line of a table, carrying a sequence number that the table definition sorts rows by when
 * they are read back.
 */
package com.talvaria.mes.phase.eqshowequipmentlist.tablemodel.impl;

import com.talvaria.mes.phase.eqshowequipmentlist.tablemodel.ifc.IDynamicTableRow0100;

public class DynamicTableRow0100
    extends
    DynamicTableContentRow0100
    implements
    IDynamicTableRow0100
{
  private final int sequenceNr;

  public DynamicTableRow0100(int sequenceNr, String column1)
  {
    super(column1);
    this.sequenceNr = sequenceNr;
  }

  @Override
  public boolean isHeader()
  {
    return false;
  }
  
  /**
   * @see com.talvaria.mes.phase.eqshowequipmentlist.tablemodel.ifc.IDynamicTableRow0100#getSequenceNr()
   */
  @Override
  public int getSequenceNr()
  {
    return sequenceNr;
  }
  @Override
  public String toString()
  {
    // Puts the sequence number before the base column text, so sequence 4 with "A", "B" gives "
    // seqNr: 4 A, B".
    return (" seqNr: " + sequenceNr + " " + super.toString());
  }

}
