package com.talvaria.mes.clientfw.docking.ifc.locking;

import com.datasweep.compatibility.client.Keyed;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

/**
 * Abstract base class for any locks used in editors.
 *
 */
public abstract class MESAbstractEditorLock implements IDestructible {

	/**
	 * Cleared by destruct; a null value doubles as the destructed flag read by wasDestructed and
	 * toString.
	 */
	private Keyed lockedObject;
	private final boolean wasLockedByUser;

	/**
	 * Constructor.
	 *
	 * @param theLockedObject
	 *            the locked object
	 * @param wasAlreadyLockedByUser
	 *            <code>true</code> if the object was already locked by the user before, <code>false</code> otherwise.
	 */
	public MESAbstractEditorLock(Keyed theLockedObject, boolean wasAlreadyLockedByUser) {
		lockedObject = theLockedObject;
		wasLockedByUser = wasAlreadyLockedByUser;
	}

	/**
	 * This locks corresponding locked object.
	 */
	public Keyed getLockedObject() {
		return lockedObject;
	}

	/**
	 * @return <code>true</code> if this lock was created by locking the object on server-side, <code>false</code> otherwise.
	 */
	public boolean wasLockedByUser() {
		return wasLockedByUser;
	}

	@Override
	public String toString() {

		// Must come before the delegation below, since the locked object is null after destruct
		// and would throw a NullPointerException.
		if (wasDestructed()) {
			return "(destructed)";
		}

		return lockedObject.toString();
	}

	@Override
	public void destruct() {
		// Calling destruct again has no further effect; the lock flag is kept.
		this.lockedObject = null;
	}

	public boolean wasDestructed() {
		return this.lockedObject == null;
	}
}
