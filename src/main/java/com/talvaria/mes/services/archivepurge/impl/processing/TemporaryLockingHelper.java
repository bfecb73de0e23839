package com.talvaria.mes.services.archivepurge.impl.processing;

import com.datasweep.compatibility.client.Keyed;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLock;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockResult;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockService;
import com.talvaria.mes.commons.base.ifc.objectlock.ObjectLockFailureHelper;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

/**
 * Helper class to lock an object temporarily.
 * Only a lock acquired by this instance is released again.
 */
public class TemporaryLockingHelper {

	private final Keyed object;
	/**
	 * Non-null only while this instance holds a lock it acquired itself.
	 */
	private IMESObjectLock lock;

	/**
	 * Instantiate helper for a single object given as input parameter.
	 */
	public TemporaryLockingHelper(Keyed objectToLock) {
		this.object = objectToLock;
	}

	/**
	 * Locks the object if it was not locked already by current session.
	 * Requires a counterpart in {@link #unlockObjectIfLockedByThisInstance()}.
	 *
	 * @throws MESException
	 *             in case object could not be locked
	 *
	 * @see IMESObjectLockService#isLockedByCurrentSession(Keyed)
	 */
	public void lockObjectIfNotLockedYet() throws MESException {
		// If the session already holds the lock, nothing is acquired, so the matching unlock
		// leaves that outer lock in place.
		if (ServiceFactory.getService(IMESObjectLockService.class).isLockedByCurrentSession(object)) {
			return;
		}
		// A failed acquisition is turned into a localized MESException built from the lock result.
		IMESObjectLockResult result = ServiceFactory.getService(IMESObjectLockService.class).acquireLock(object, true);
		if (result.isSuccessful()) {
			this.lock = result.getCurrentLock();
		} else {
			throw new MESException("ui_ObjectLocking",
					ObjectLockFailureHelper.getMessageIDForFailureMessage(result), ObjectLockFailureHelper.getArgumentsForFailureMessage(result));
		}
	}

	/**
	 * Release a lock previously acquired by {@link #lockObjectIfNotLockedYet()}. Will ignore any
	 * call if previously no locking was done.
	 * Requires a counterpart in {@link #lockObjectIfNotLockedYet()}.
	 */
	public void unlockObjectIfLockedByThisInstance() {
		if (lock == null) {
			return;
		}
		// On failure the lock reference is kept, so a later call can try again.
		if (!ServiceFactory.getService(IMESObjectLockService.class).releaseLock(lock)) {
			throw new MESRuntimeException("Unlock failed");
		}
		// Clearing the reference makes repeated unlock calls no-ops.
		lock = null;
	}
}
