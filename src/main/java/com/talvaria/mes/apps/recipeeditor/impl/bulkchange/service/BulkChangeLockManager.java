package com.talvaria.mes.apps.recipeeditor.impl.bulkchange.service;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLock;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockResult;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockService;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.IS88RootEntity;
import com.talvaria.mes.services.s88.ifc.IS88StructureDescriptor;
import com.talvaria.mes.services.s88.ifc.S88StructureDescriptor;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88BulkChangeService;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureHeader;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracks only locks this manager newly acquired. Releasing therefore never drops a lock that
 * already existed before the bulk change.
 */
class BulkChangeLockManager {

  // Locks newly acquired by this manager and not yet released, keyed by the normalized
  // structure descriptor.
  private final Map<S88StructureDescriptor, IMESObjectLock> unreleasedLocks = new HashMap<>();

  public IMESObjectLockResult lockStructureWithResult(IS88StructureHeader structureHeader) {
    // Resolves the lockable root first and then locks it reentrantly with refresh.
    return lockStructureWithResult(getLockableRootForStructureDescriptor(structureHeader), structureHeader, true, true);
  }

  private IMESObjectLockResult lockStructureWithResult(
    IS88RootEntity lockableRoot,
    IS88StructureHeader structureHeader,
    boolean reentrant,
    boolean refreshAfterLocking) {
    IMESObjectLockResult lockResult = ServiceFactory.getService(IMESObjectLockService.class)
        .acquireLock(lockableRoot, reentrant, refreshAfterLocking);
    // Only a new lock is recorded. A reentrant hit on an existing lock is not recorded, so
    // unlocking leaves it held. A failed lock records nothing and returns the result unchanged.
    if (lockResult.isSuccessful()) {
      if (lockResult.isLockNew()) {
        addLock(structureHeader, lockResult.getCurrentLock());
      } else if (refreshAfterLocking && !lockableRoot.refresh()) {
        // The lock already existed: refresh the structure explicitly if requested
        throw new BulkChangeExecutionRuntimeException("refresh of open structure failed");
      }
    }
    return lockResult;
  }

  private void addLock(IS88StructureDescriptor descriptor, IMESObjectLock lock) {
    // Keyed by the normalized descriptor, so differently built descriptors of the same structure
    // hit the same entry.
    unreleasedLocks.put(descriptor.getNormalizedDescriptor(), lock);
  }

  /**
   * Locks the structure reentrantly and refreshes it after locking.
   * 
   * @param lockableRoot as structure e.g. master recipe
   * @return true if lock was successful
   */
  public boolean lockStructure(IS88RootEntity lockableRoot) {
    return lockStructure(lockableRoot, true, true);
  }

  /**
   * @param lockableRoot is the lockable structure
   * @param reentrant true for a reentrant lock
   * @param refreshAfterLocking true to refresh the structure after locking
   * @return true if lock was successful
   */
  public boolean lockStructure(IS88RootEntity lockableRoot, boolean reentrant, boolean refreshAfterLocking) {
    return lockStructureWithResult(lockableRoot, lockableRoot.getStructureHeader(), reentrant, refreshAfterLocking)
        .isSuccessful();
  }

  /**
   * Unlocks the passed structure if it was newly locked by this manager before, else does
   * nothing. The released lock is removed from this manager.
   * 
   * @param structureDescriptor uniquely identifying the structure
   * @return the result of releasing the lock, or true if there was no lock to release
   */
  public boolean unlockStructure(IS88StructureDescriptor structureDescriptor) {
    // Removed before releasing, so the entry is gone even if the release fails.
    IMESObjectLock lock = unreleasedLocks.remove(structureDescriptor.getNormalizedDescriptor());
    if (lock != null) {
      return ServiceFactory.getService(IMESObjectLockService.class).releaseLock(lock);
    } else {
      return true; // Nothing to do
    }
  }

  /**
   * Try to unlock all unreleased locks.
   */
  public void releaseAllUnreleasedLocks() {
    IMESObjectLockService ls = ServiceFactory.getService(IMESObjectLockService.class);
    // A failure on one lock is swallowed so the remaining locks are still tried. The map is
    // cleared in any case.
    for (IMESObjectLock unreleasedLock : unreleasedLocks.values()) {
      try {
        ls.releaseLock(unreleasedLock);
      } catch (RuntimeException e) {
        // Swallow
      }
    }
    unreleasedLocks.clear();
  }

  /**
   * Returns true if a structure was newly locked by this manager and not released yet.
   * 
   * @param structureHeader
   * @return true/false
   */
  public boolean isNewlyLockedByChangeRequest(IS88StructureHeader structureHeader) {
    return unreleasedLocks.containsKey(structureHeader.getNormalizedDescriptor());
  }

  /**
   * Returns the lockable root entity for the passed structure descriptor.
   * 
   * @param structureDescriptor identifies the structure
   * @return the lockable root entity
   * @throws BulkChangeExecutionRuntimeException if the entity cannot be read or does not exist
   */
  public static IS88RootEntity getLockableRootForStructureDescriptor(IS88StructureDescriptor structureDescriptor) {
    IS88RootEntity lockableRootEntityForStructureHeader;
    try {
      lockableRootEntityForStructureHeader = ServiceFactory
          .getService(IS88BulkChangeService.class).getLockableRootEntityForStructureDescriptor(structureDescriptor);
    } catch (DatasweepException e) {
      throw new BulkChangeExecutionRuntimeException(e.getMessage(), e);
    }
    // A null result becomes an exception, so callers never receive null.
    if (lockableRootEntityForStructureHeader == null) {
      throw new BulkChangeExecutionRuntimeException("no IS88RootEntity for " + structureDescriptor);
    }
    return lockableRootEntityForStructureHeader;
  }

}
