package com.talvaria.mes.commons.base.impl.objectlock;

import com.datasweep.compatibility.client.User;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objectlock.IDeviceIdentificationService;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLock;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockResult;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockService;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import java.util.Objects;

/**
 * The result of an object lock operation
 *
 *
 */
public class MESObjectLockResult implements IMESObjectLockResult
{

  /**
   * Constant for the case when one desires a result indicating failure without any information about an existing
   * lock.
   */
  public static final IMESObjectLockResult FAILURE_WITHOUT_LOCK = new MESObjectLockResult(false, null, false);

  /** True if the lock attempt succeeded. */
  private final boolean successful;
  /**
   * The current lock - from the last lock requesting process - if it is locked, null otherwise.
   * The returned lock might also be one out of the same session.
   */
  private final IMESObjectLock currentLock;
  /** In case of success it indicates if the lock is new or already existed for the session. */
  private final boolean isLockNew;

  /**
   * Construct an object lock service result
   *
   * @param succeeded input parameter is true if the lock operation succeeded,
   *        false otherwise
   * @param lock input parameter to be provided in case of a success
   * @param newLock in case of success the indication if the lock is newly created or based on a pre-existing one
   */
  public MESObjectLockResult(boolean succeeded, IMESObjectLock lock, boolean newLock)
  {
    // Invariant: success always carries a lock. A failure may carry the blocking lock or none, as
    // in FAILURE_WITHOUT_LOCK.
    if (succeeded && (lock == null))
    {
      throw new IllegalArgumentException("in case of success there must be lock"); //$NON-NLS-1$
    }
    // Invariant: only a successful result can report a newly created lock.
    if(newLock && !succeeded)
    {
      throw new IllegalArgumentException("lock can only be new in case of success"); //$NON-NLS-1$
    }
    this.successful = succeeded;
    this.currentLock = lock;
    this.isLockNew = newLock;
  }

  @Override
  public boolean isSuccessful()
  {
    return successful;
  }

  @Override
  public IMESObjectLock getCurrentLock()
  {
    return currentLock;
  }

  @Override
  public User getOwnerOfCurrentLock()
  {
    // Null when there is no current lock.
    return getCurrentLock() != null ? getCurrentLock().getUser() : null;
  }

  @Override
  public String getDeviceIdOfCurrentLock()
  {
    return getCurrentLock() != null ? getCurrentLock().getDeviceId() : null;
  }

  @Override
  public IMESChoiceElement getClientTypeOfCurrentLock()
  {
    return getCurrentLock() != null ? getCurrentLock().getClientType() : null;
  }

  @Override
  public boolean isLockNew()
  {
    return isLockNew;
  }

  @Override
  public boolean isLockedByOtherSession()
  {
    // A locked object with another than the current session ID:
    if (!isSuccessful() && (getCurrentLock() != null))
    {
      // Only a failed attempt that came back with a blocking lock can be locked elsewhere; every
      // other result gives false.
      final IMESObjectLockService tLockService = ServiceFactory.getService(IMESObjectLockService.class);
      // Returns true if the lock is present in different session.
      return !tLockService.belongsToCurrentSession(getCurrentLock());
    }
    return false;
  }

  @Override
  public boolean isLockedByOtherUser()
  {
    // A locked object owned by another than the current user:
    if (!isSuccessful() && (getCurrentLock() != null))
    {
      final User tUserCurrent = PCContext.getFunctions().getCurrentUser();
      // Objects.equals handles a null owner, which counts as a different user when a current user
      // is set.
      return !Objects.equals(getOwnerOfCurrentLock(), tUserCurrent);
    }
    return false;
  }

  @Override
  public boolean isLockedByOtherDevice()
  {
    // A locked object from another than the current device:
    if (!isSuccessful() && (getCurrentLock() != null))
    {
      // Check lock device Id against the device from this client
      final IDeviceIdentificationService tDeviceIdService = ServiceFactory.getService(IDeviceIdentificationService.class);
      // This may throw MESRuntimeException when the device id cannot be determined.
      final String tCurrentClientDevice = tDeviceIdService.getDeviceIdentifier();
      return !Objects.equals(getCurrentLock().getDeviceId(), tCurrentClientDevice);
    }
    return false;
  }

  @Override
  public String toString()
  {
    StringBuilder tSB = new StringBuilder();

    tSB.append(this.getClass().getSimpleName()).append(": "); //$NON-NLS-1$
    tSB.append("success=").append(isSuccessful()); //$NON-NLS-1$
    tSB.append(" / lock: ").append(getCurrentLock()); //$NON-NLS-1$
    // [new] or [old] is printed only when a lock is present.
    if(getCurrentLock() != null)
    {
      if(isLockNew())
      {
        tSB.append(" [new]"); //$NON-NLS-1$
      }
      else
      {
        tSB.append(" [old]"); //$NON-NLS-1$
      }
    }

    return tSB.toString();
  }


}
