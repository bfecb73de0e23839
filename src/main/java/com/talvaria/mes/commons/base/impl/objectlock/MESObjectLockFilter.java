package com.talvaria.mes.commons.base.impl.objectlock;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockFilter;
import com.talvaria.mes.commons.base.impl.objectlock.generated.MESGeneratedObjectLockFilter;

/**
 *  Default filter class for MESObjectLock
 *
 *
 */
public class MESObjectLockFilter extends MESGeneratedObjectLockFilter implements IMESObjectLockFilter
{

  /** The serialVersionUID */
  private static final long serialVersionUID = 1L;

  /**
   * Constructs a MESObjectLockFilter without a Server reference.
   */
  public MESObjectLockFilter()
  {
    super();
  }

  /**
   * Constructs a MESObjectLockFilter using the Server reference serverRef.
   *
   * @param serverRef a reference to a Server
   */
  public MESObjectLockFilter(Server serverRef)
  {
    super(serverRef);
  }

  // Sort arguments: data type 7 is a character field, 5 a time field; order 1 is ascending, 2 descending.

  @Override
  public void addOrderByObjectName(final boolean ascending)
  {
    // Sorts on the object name as a character field, ascending or descending.
    this.addOrderBy("X_objectName", (short) 7, ascending ? (short) 1 //$NON-NLS-1$
        : (short) 2);
  }

  @Override
  public void addOrderByLocalizedObjectType(final boolean ascending)
  {
    this.addOrderBy("X_localizedObjectType", (short) 7, ascending ? (short) 1 //$NON-NLS-1$
        : (short) 2);
  }

  @Override
  public void addOrderByUserName(final boolean ascending)
  {
    this.addOrderBy("X_user", (short) 7, ascending ? (short) 1 //$NON-NLS-1$
        : (short) 2);
  }

  @Override
  public void addOrderByCreationTime(final boolean ascending)
  {
    // Creation time has no attribute name and is addressed only through the time field type.
    this.addOrderBy((short) 5, ascending ? (short) 1
        : (short) 2);
  }

}
