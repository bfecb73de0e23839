package com.talvaria.mes.commons.base.impl.objectlock;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockHistoryFilter;
import com.talvaria.mes.commons.base.impl.objectlock.generated.MESGeneratedObjectLockHistoryFilter;

/**
 *  Default filter class for MESObjectLockHistory
 *
 * 
 */
public class MESObjectLockHistoryFilter extends MESGeneratedObjectLockHistoryFilter implements IMESObjectLockHistoryFilter
{

  /** The serialVersionUID */
  private static final long serialVersionUID = 1L;

  /**
   * Constructs a MESObjectLockHistoryFilter using the Server reference serverRef.
   *
   * @param serverRef a reference to a Server
   */
  public MESObjectLockHistoryFilter(final Server serverRef)
  {
    // Filter bound to the given server reference.
    super(serverRef);
  }

  /**
   * Constructs a MESObjectLockHistoryFilter without a Server reference.
   */
  public MESObjectLockHistoryFilter()
  {
    super();
  }

  /**
   * Creates an object lock history filter.
   * 
   * @return The new filter instance.
   */
  public static IMESObjectLockHistoryFilter createFilter()
  {    
    // Always returns a filter without a server reference, built by the no-argument constructor.
    return new MESObjectLockHistoryFilter();
  }
}
