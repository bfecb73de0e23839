package com.talvaria.mes.apps.ebr.ifc.locking;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLock;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

import java.awt.Component;
import java.util.List;

/**
 * PNuts variant of the force unlock service.
 */
public interface IForceUnlockServicePNuts extends IMESServicePNuts {

	/**
	 * Releases the given lock.
	 * 
	 * @param objectLock the lock to release
	 * @return response holding the delete result
	 */
	Response forceReleaseLock(IMESObjectLock objectLock);

	/**
	 * Releases the given locks.
	 * 
	 * @param accessPrivilegeName
	 *            the access privilege name
	 * @param objectLocks
	 *            list of locks
	 * @param component
	 *            parent component
	 * @return response holding the list of unlocked object lock objects
	 */
	Response forceReleaseLocks(String accessPrivilegeName, List objectLocks, Component component);
	
	/**
	 * Checks if any of the given locks still exist.
	 * 
	 * @param objectLocks the locks to check
	 * @return response holding true if any of the lock still exist.
	 */
	Response locksExist(List objectLocks);
}
