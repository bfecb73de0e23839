package com.talvaria.mes.clientfw.docking.ifc.locking;

import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLock;

/**
 * Standard implementation of {@link IMESEditorLock}.
 */
public class MESEditorLock
implements IMESEditorLock
{

	/**
	 * Checks whether this lock was created by the owning user, or if it was already locked for this user.
	 */
	private final boolean isLockOwner;

	/**
	 * Fixed for the lifetime of this editor lock; never null because the constructor rejects null.
	 */
	private final IMESObjectLock objectLock;
	
	/**
	 * Constructor.
	 * <p/>
	 * <b>Take a good look at the parameter
	 * <code>isOwningObjectLock</code> and understand the implications when this parameter is set to <code>false</code>!</b>
	 *
	 * @param lock
	 *            the object lock representing this editor lock (must not be <code>null</code>)
	 * @param isOwningObjectLock
	 *            if true, this editor lock will be the owner {@link IMESObjectLock} and will be responsible for releasing it.
	 *            Therefore, use this parameter with extreme care when set to <code>false</code> since, in this case,
	 *            this canonical object lock must be released from elsewhere!
	 * @throws IllegalArgumentException
	 *             if <code>lock</code> is <code>null</code>
	 */
	public MESEditorLock(IMESObjectLock lock, boolean isOwningObjectLock)
	{
		// Rejected up front so release and getObjectLock never have to handle a null object lock.
		if(lock == null) {
			throw new IllegalArgumentException("lock must not be null");
		}
		this.objectLock = lock;
		this.isLockOwner = isOwningObjectLock;
	}

	/**
	 * @return the corresponding object editor lock of this editor lock.
	 */
	public IMESObjectLock getObjectLock() {
		return this.objectLock;
	}
	
	/**
	 * @return <code>true</code> if this editor lock was created by locking the object on the server side, or <code>false</code>
	 *         if it was already locked previously.
	 */
	public boolean isOwningObjectLock()
	{
		return this.isLockOwner;
	}

	/**
	 * @see com.talvaria.mes.clientfw.docking.ifc.locking.IMESEditorLock#release()
	 */
	@Override
	public void release()
	{
		// Only an owning lock releases the server lock; for a non-owning one this is a no-op and
		// the lock must be released elsewhere. Releasing an owning lock twice calls the service
		// again, which throws if that unlock fails.
		if(isOwningObjectLock())
			MESAbstractLockManager.releaseObjectLock(getObjectLock());
	}
}
