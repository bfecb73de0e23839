package com.talvaria.mes.clientfw.docking.ifc.locking;

import com.datasweep.compatibility.client.User;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLock;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockResult;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockService;
import com.talvaria.mes.commons.base.ifc.objects.IMESLockable;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Manager for locks for business objects in the client/server infrastructure. Lock handling can be done via the editor locking
 * methods (getLock()/setLock()).
 */
public abstract class MESAbstractLockManager {

	private static final Log LOGGER = LogFactory.getLog(MESAbstractLockManager.class);

	/**
	 * Retrieve object locking service.
	 */
	@SuppressWarnings("static-method")
	private static IMESObjectLockService getLockingService() {
		return ServiceFactory.getService(IMESObjectLockService.class);
	}

	/**
	 * Lock editor canonical object in full refresh mode.
	 *
	 * @param lockable
	 *            the object to be locked
	 * @return an editor lock if the object could be locked successful, <code>null</code> otherwise
	 * @throws MESEditorLockException
	 */
	public final IMESEditorLock acquireLock(IMESLockable lockable) throws MESEditorLockException {
		return acquireLock(lockable, true);
	}

	/**
	 * Lock editor canonical object in given refresh mode.
	 *
	 * @param lockable
	 *            the object to be locked
	 * @param refresh
	 *            Refresh the object data in the client from server DB after locking
	 * @return an editor lock if the object could be locked successful, <code>null</code> otherwise
	 * @throws MESEditorLockException
	 */
	public IMESEditorLock acquireLock(IMESLockable lockable, boolean refresh) throws MESEditorLockException {

		// The result is used without a null check, so the service must always return one.
		final IMESObjectLockResult lockResult = getLockingService().acquireLock(lockable, true, refresh);

		if (lockResult.isSuccessful()) {
			if (LOGGER.isDebugEnabled()) {
				// A lock that is not new already existed for this user, so nothing was locked
				// here; this only changes the debug message.
				if (lockResult.isLockNew())
					LOGGER.debug("Locked object: " + lockable.getLockableKeyed());
				else
					LOGGER.debug("Need no lock for object: " + lockable.getLockableKeyed());
			}
			// Success creates a lock even when nothing new was locked; ownership is decided in
			// createLock.
			return createLock(lockResult);
		}

		// Subclasses are expected to throw here; the null return is reached only if a subclass
		// returns normally.
		reportLockingFailure(lockable, lockResult);
		return null;
	}

	/**
	 * Create an (editor) lock based on a given <code>objectLock</code>.
	 *
	 * @param lockResult
	 *            the object lock result (must not be <code>null</code>).<br />
	 * @return the created editor lock.
	 */
	@SuppressWarnings("static-method")
	protected IMESEditorLock createLock(IMESObjectLockResult lockResult) {
		// Ownership follows isLockNew, so a lock that already existed is wrapped as non-owning and
		// releasing it leaves the server lock in place.
		final boolean isLockNew = lockResult.isLockNew();
		return new MESEditorLock(lockResult.getCurrentLock(), isLockNew);
	}

	/**
	 * Do UI stuff to report that locking failed. This is extracted here to an abstract method so that subclasses can
	 * handle the failure.<br />
	 * <br />
	 * It may be assumed that this method never returns normally, but only in terms of an exception.
	 *
	 * @param lockable
	 *            the object that could not be locked
	 * @param lockResult
	 *            the lock result that was received from the locking service
	 * @throws MESEditorLockException
	 *             in order to stop the object locking
	 */
	protected abstract void reportLockingFailure(IMESLockable lockable, IMESObjectLockResult lockResult) throws MESEditorLockException;

	/**
	 * Release the lock for the given <code>editorLock</code> if it was locked by the user of this client previously.
	 *
	 * @param editorLock
	 *            the editor lock representing the lock to be unlocked, may be <code>null</code>.<br />
	 */
	public void releaseLock(IMESEditorLock editorLock) {
		// Null is accepted so callers can release unconditionally, e.g. when acquireLock returned
		// null.
		if (editorLock == null)
			return;

		editorLock.release();
	}

	/**
	 * Release <code>objectLock</code>, which represents the target object lock to be unlocked (must not be <code>null</code>).
	 *
	 * @param objectLock
	 *            the object lock representing the lock to be unlocked.<br />
	 */
	public static void releaseObjectLock(IMESObjectLock objectLock) {
		// A failed unlock becomes an unchecked MESRuntimeException; objectLock must be non-null
		// because its name is read for the message.
		if (!getLockingService().releaseLock(objectLock))
			throw new MESRuntimeException("Unlock failed for " + objectLock.getObjectName());

		// Logged only after the service confirmed the unlock.
		LOGGER.debug("Unlocked object: " + objectLock.getObjectName());
	}

	/**
	 * Based on the specified <code>lockable</code> the server side is asked for the user currently holding the lock. The user
	 * may be <code>null</code> if the object is currently not locked.
	 *
	 * @param lockable
	 *            the lockable to retrieve the user holding the lock for
	 * @return the user for the specified <code>lockable</code> or <code>null</code> if the object is currently not locked
	 */
	@SuppressWarnings("static-method")
	public User getUserHoldingLock(IMESLockable lockable) {
		final IMESObjectLock objectLockInfo = getLockingService().getLockInfo(lockable.getLockableKeyed());
		// No lock info from the server means the object is not locked, so null is returned.
		return objectLockInfo != null ? objectLockInfo.getUser() : null;
	}

	/**
	 * Lets this lockable object be locked, while using an {@link IMESEditorLock} member as the internal representation of the
	 * lock.
	 *
	 * @param lockable
	 *            the editor lockable
	 * @return true if the locking succeeded, false otherwise
	 * @throws MESEditorLockException
	 */
	public boolean lock(IMESEditorLockable lockable) throws MESEditorLockException {

		// Uses the full refresh mode; a failure either throws from reportLockingFailure or yields
		// null.
		final IMESEditorLock editorLock = acquireLock(lockable);

		if (editorLock == null) {
			return false;
		}

		// Set only on success; on failure any lock already held by the lockable is left unchanged.
		lockable.setLock(editorLock);
		return true;
	}


	/**
	 * Lets this lockable object be unlocked, while using an {@link IMESEditorLock} member as the internal representation of
	 * the
	 * lock.
	 *
	 * @param lockable
	 *            the editor lockable
	 * @return true if a lock was released, false if the lockable object held no lock
	 */
	public boolean unlock(IMESEditorLockable lockable) {

		IMESEditorLock lock = lockable.getLock();

		if (lock == null) {
			return false;
		}

		// Released before clearing: if the release throws, setLock(null) is skipped and the
		// lockable still references the lock.
		releaseLock(lock);
		lockable.setLock(null);

		return true;
	}
}
