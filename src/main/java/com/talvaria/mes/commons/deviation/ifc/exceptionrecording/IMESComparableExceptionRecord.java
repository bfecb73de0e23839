package com.talvaria.mes.commons.deviation.ifc.exceptionrecording;

import com.datasweep.compatibility.ui.Time;

/**
 * The three values MESExceptionRecordComparator orders by: creation time first, then identifier,
 * then key.
 */
public interface IMESComparableExceptionRecord {

  /**
   * Must be implemented by the class extending this interface.
   */
  public Time getCreationTime();

  /**
   * Must be implemented by the class extending this interface.
   */
  public String getIdentifier();

  /**
   * Must be implemented by the class extending this interface.
   */
  public long getKey();
}
