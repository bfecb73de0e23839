package com.talvaria.mes.apps.masterdata.ifc.frame.locking;

import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.clientfw.docking.ifc.locking.IMESEditorLock;
import com.talvaria.mes.clientfw.docking.ifc.locking.MESAbstractLockManager;
import com.talvaria.mes.clientfw.docking.ifc.locking.MESEditorLockException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockResult;
import com.talvaria.mes.commons.base.ifc.objectlock.ObjectLockFailureHelper;
import com.talvaria.mes.commons.base.ifc.objects.IMESLockable;
import com.talvaria.mes.commons.base.ifc.objects.MESObjectDeletedCheckedException;
import com.talvaria.mes.commons.base.ifc.objects.MESObjectDeletedException;

/**
 * Always use the instance {@link #INSTANCE}.
 */
public class MDTObjectLockManager extends MESAbstractLockManager
{
	/**
	 * The only instance, since the constructor is private.
	 */
	public static final MDTObjectLockManager INSTANCE = new MDTObjectLockManager();
	
	private MDTObjectLockManager()
	{
		super();
	}
	
	/**
	 * Acquires a lock on the object and associates it to the object.
	 *
	 * @param objectToLock The object to be locked. A "new" object is not locked. If there is already
	 *           a lock, it is reused. Otherwise if {@link IMESLockable#mustBeLocked()} is true a lock
	 *           is acquired for the object
	 * @param wantRefresh If true, the object is refreshed before it is locked. Unsaved changes relevant for
	 *            locking cause an exception in this case.
	 * @return True if the object is new, already locked, need not be locked or was locked successfully;
	 *         false if the refresh or the locking failed
	 * @throws MESEditorLockException If locking failed.
	 * @throws MESObjectDeletedCheckedException If the object was already deleted.
	 */
	public boolean getLock(final IMasterDataHolder objectToLock, final boolean wantRefresh) throws MESEditorLockException, MESObjectDeletedCheckedException
	{
		if (objectToLock.isNew())
		{
			// New objects are per definition locked
			return true;
		}
		
		if (objectToLock.getLock() != null)
		{
			// An existing lock is reused with no refresh and no deleted check.
			return true;
		}
		
		// As the locking of this object is requested, the object must be refreshed in the unlocked state
		if (wantRefresh)
		{
			if (objectToLock.hasUnsavedChangesRelevantForLocking())
			{
				// The refresh drops the unsaved changes before the unchecked exception is thrown,
				// so the holder ends in its stored state rather than returning false.
				String message = "Object '" + objectToLock.getIdentifier() + "' was changed without lock!";
				objectToLock.refresh();
				throw new MESRuntimeException(message);
			}
			boolean refresh;
			try
			{
				refresh = objectToLock.refresh();
			}
			catch (final MESObjectDeletedException e)
			{
				// Converted to the checked exception this method declares, so callers must handle
				// deletion.
				throw new MESObjectDeletedCheckedException(e.getLocalizedMessage());
			}
			if (!refresh)
			{
				// refresh failed
				return false;
			}
		}
		// Checked after the optional refresh so that a deletion it detected is reported. Without
		// refresh the current holder state is used.
		if (objectToLock.isDeleted())
		{
			throw new MESObjectDeletedCheckedException("Master data holder '" + objectToLock.getIdentifier()
				+ "' was already deleted.");
		}
		// lock an "existing" object, which has been opened
		// and thus needs and is able to keep a lock
		if (!objectToLock.mustBeLocked())
		{
			// Objects that need no lock count as success and get no lock stored.
			return true;
		}
		IMESEditorLock lock;
		try
		{
			lock = acquireLock(objectToLock, false);
		}
		catch (final MESObjectDeletedException e)
		{
			throw new MESObjectDeletedCheckedException(e.getLocalizedMessage());
		}
		if (lock == null)
		{
			// A null lock means acquisition failed without an exception; nothing is set on the
			// holder.
			return false;
		}
		// Once stored, later calls return early at the lock check above.
		objectToLock.setLock(lock);
		return true;
	}
	
	protected void reportLockingFailure(IMESLockable lockable, IMESObjectLockResult lockResult) throws MESEditorLockException
	{
		// Always throws. Message ID and arguments come from the lock result and resolve in the
		// master data editor pack.
		String messageID = ObjectLockFailureHelper.getMessageIDForFailureMessage(lockResult);
		Object[] args = ObjectLockFailureHelper.getArgumentsForFailureMessage(lockResult);
		throw new MESEditorLockException(MDTEditorMessages.MSG_PACK_UI_MASTER_DATA_EDITOR, messageID, args);
	}
}
