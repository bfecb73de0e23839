package com.talvaria.mes.dcs.impl.data;

import com.talvaria.mes.dcs.ifc.data.IDCSTableRow;

/**
 * DCS Service bean for {@link IDCSTableRow}.
 */
public class DCSTableRow extends DCSTableContentRow implements IDCSTableRow {
  /**
   * The sort key used by DCSTable.getTableRows. Rows with equal numbers keep their insertion order
   * there.
   */
  private final int sequenceNr;

  /**
   * Create an instance with given sequence number and given first column content.
   *
   * @param sequenceNr The sequence number of the row.
   * @param columnZero The content of the first column of the row.
   */
  public DCSTableRow(final int sequenceNr, final String columnZero) {
    super(columnZero);
    this.sequenceNr = sequenceNr;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isHeader() {
    return false;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int getSequenceNr() {
    return sequenceNr;
  }

  @Override
  public String toString() {
    // Starts with a space because DCSTable.toString places it right after "Row:".
    return " seqNr: " + sequenceNr + " " + super.toString();
  }
}
