/*
 * Singleton lock manager for designer files. It delegates acquisition to the base lock manager,
 * and it turns a failed lock result into an MESEditorLockException whose message comes from the
 * default editor message pack.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.frame.model;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.ISFCEditorDialogs;
import com.talvaria.mes.clientfw.docking.ifc.locking.IMESEditorLock;
import com.talvaria.mes.clientfw.docking.ifc.locking.MESAbstractLockManager;
import com.talvaria.mes.clientfw.docking.ifc.locking.MESEditorLockException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockResult;
import com.talvaria.mes.commons.base.ifc.objectlock.ObjectLockFailureHelper;
import com.talvaria.mes.commons.base.ifc.objects.IMESLockable;

/**
 * Lock manager for recipe designer files.
 */
public class SFCFileLockManager extends MESAbstractLockManager {

	/**
	 * Created once, when the class is loaded; the private constructor stops any other instance
	 * from being made.
	 */
	public static final SFCFileLockManager INSTANCE = new SFCFileLockManager();

	/**
	 * Singleton.
	 */
	private SFCFileLockManager() {
	}

	@Override
	public IMESEditorLock acquireLock(final IMESLockable lockable, final boolean refreshAfterLocking) throws MESEditorLockException {
		IMESEditorLock lock = super.acquireLock(lockable, refreshAfterLocking);
		// A null lock from the base class breaks its contract, so it is raised as an unchecked
		// MESRuntimeException; this method therefore never returns null.
		if (lock == null) {
			throw new MESRuntimeException("lock is null, MESEditorLockException should have been thrown");
		}
		return lock;
	}

	/**
	 * Always throws: ObjectLockFailureHelper builds the message ID and arguments from the lock
	 * result, and the method never returns normally.
	 */
	protected void reportLockingFailure(final IMESLockable lockable, final IMESObjectLockResult lockResult) throws MESEditorLockException {

		String messageIDForFailureMessage = ObjectLockFailureHelper.getMessageIDForFailureMessage(lockResult);
		Object[] argumentsForFailureMessage = ObjectLockFailureHelper.getArgumentsForFailureMessage(lockResult);
		throw new MESEditorLockException(ISFCEditorDialogs.EditorMsgPackType.DEFAULT.getMsgPackName(), messageIDForFailureMessage, argumentsForFailureMessage);
	}

}
