package com.talvaria.mes.apps.ebr.ifc.locking;

import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLock;
import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import java.awt.Component;
import java.util.List;

/**
 * Deprecated interface. All calls are delegated to
 * com.talvaria.mes.services.s88.ifc.locking.IForceUnlockService.
 */
@Deprecated
public interface IForceUnlockService extends IMESService {

	/**
	 * Interface fields are implicitly static final, so the delegate is looked up once, when this
	 * interface is first initialized. The s88 service must be registered with ServiceFactory by
	 * then.
	 */
	static final com.talvaria.mes.services.s88.ifc.locking.IForceUnlockService SERVICE_DELEGATE =
		ServiceFactory.getService(
			com.talvaria.mes.services.s88.ifc.locking.IForceUnlockService.class);

	/**
	 * Releases the given lock.
	 * 
	 * @param lock the lock to release
	 * @return delete result
	 */
	default boolean forceReleaseLock(IMESObjectLock lock) {
		return SERVICE_DELEGATE.forceReleaseLock(lock, null);
	}

	/**
	 * Releases the given locks.
	 * 
	 * @param accessPrivilegeName
	 *            the access privilege name
	 * @param objectLocks
	 *            list of locks
	 * @param component
	 *            parent component
	 * @return list of unlocked object lock objects
	 */
	default List<IMESObjectLock> forceReleaseLocks(String accessPrivilegeName, List<IMESObjectLock> objectLocks, Component component) {
		// Arguments and result pass through to the delegate unchanged.
		return SERVICE_DELEGATE.forceReleaseLocks(accessPrivilegeName, objectLocks, component);
	}
	
	/**
	 * Checks if any of the given locks still exist.
	 * 
	 * @param locksToCheck the locks to check
	 * @return true if any of the lock still exist.
	 */
	default boolean locksExist(List<IMESObjectLock> locksToCheck) {
		return SERVICE_DELEGATE.locksExist(locksToCheck);
	}
}
