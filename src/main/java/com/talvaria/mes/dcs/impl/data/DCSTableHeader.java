package com.talvaria.mes.dcs.impl.data;

import com.talvaria.mes.dcs.ifc.data.IDCSTableHeader;

/**
 * DCS Service bean for {@link IDCSTableHeader}.
 */
public class DCSTableHeader extends DCSTableContentRow implements IDCSTableHeader {

  /**
   * Create an instance with the first column.
   *
   * @param columnZero The content of the first column of the header.
   */
  public DCSTableHeader(final String columnZero) {
    super(columnZero);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isHeader() {
    // Marks this row as the header. Rows return false and carry a sequence number instead.
    return true;
  }
}
