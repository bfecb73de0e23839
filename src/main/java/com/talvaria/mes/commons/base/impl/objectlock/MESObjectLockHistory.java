package com.talvaria.mes.commons.base.impl.objectlock;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockHistory;
import com.talvaria.mes.commons.base.impl.objectlock.generated.MESGeneratedObjectLockHistory;

/**
 *  Class grouping object lock history data.
 *
 */
@SuppressWarnings("serial")
public class MESObjectLockHistory extends MESGeneratedObjectLockHistory implements IMESObjectLockHistory
{

  /**
   * Instantiate a MESObjectLockHistory for the given key.
   *
   * @param pKey key
   */
  public MESObjectLockHistory(long pKey)
  {
    // All constructors only pass their argument on to the generated base class; this class adds no
    // state of its own.
    super(pKey);
  }

  /**
   * Copy constructor for MESObjectLockHistory.
   *
   * @param source The MESObjectLockHistory to copy
   */
  public MESObjectLockHistory(final MESObjectLockHistory source)
  {
    super(source);
  }

  /**
   * Create a new MESObjectLockHistory representation for a base data AT row.
   *
   * @param baseATRow The base data row
   */
  public MESObjectLockHistory(final ATRow baseATRow)
  {
    super(baseATRow);
  }

  /**
   * Create an empty MESObjectLockHistory.
   */
  public MESObjectLockHistory()
  {
    super();
  }

}
