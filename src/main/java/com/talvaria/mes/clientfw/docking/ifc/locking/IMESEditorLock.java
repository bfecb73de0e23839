package com.talvaria.mes.clientfw.docking.ifc.locking;

/**
 * Representing a lock for a (business domain) object. The lock should be released as soon as possible, since the lock remains
 * active as long as the user session is valid. Locks must be in sync with the object's lifetime, because they may be
 * transferred to alternative instances of the object (e.g. using an editor's "Save As..." function) or disposed of together
 * with the object (e.g. by using an editor's "Delete" function) - therefore this interface is not
 * {@link com.talvaria.mes.commons.base.ifc.utility.IDestructible}.
 *
 * @see IMESEditorLockable
 */
public interface IMESEditorLock
{

	/**
	 * Release this lock. After releasing, this lock must not be used anymore.
	 */
	void release();

}
