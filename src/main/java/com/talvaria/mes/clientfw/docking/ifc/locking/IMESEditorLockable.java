package com.talvaria.mes.clientfw.docking.ifc.locking;

import com.talvaria.mes.commons.base.ifc.objects.IMESLockable;

/**
 * Interface for an object that can be (editor) locked.
 */
public interface IMESEditorLockable extends IMESLockable {


	/**
	 * Get the corresponding editor lock to this lockable, that must have been set before with {@link #setLock(IMESEditorLock)}.
	 */
	IMESEditorLock getLock();

	/**
	 * Set the editor lock to this lockable.
	 */
	void setLock(IMESEditorLock lock);

}
