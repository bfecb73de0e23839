/*
 * Keeps persistent lock records for MES objects so that one session at a time holds a given
 * object. Each lock is identified by the type name and key of a root object: dependents and order
 * steps are first walked up to their owning parent, so locking a child locks its whole root.
 * Acquiring a lock first looks for an existing record. If there is none, it saves a new one
 * stamped with the session, user, device, client type and station, then can refresh the object and
 * re-store its name. Releasing deletes the record, but only for the owning session unless forced.
 * Session identity is read from the context returned by MESSessionContextProvider.
 */
package com.talvaria.mes.commons.base.impl.objectlock;

import com.datasweep.compatibility.client.ATDefinition;
import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.DataDictionaryClass;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Dependent;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.ObjectStateHistory;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.ProcessBomItem;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.ILockableFastBeanModel;
import com.talvaria.mes.commons.base.ifc.objectlock.IDeviceIdentificationService;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLock;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockFilter;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockHistory;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockResult;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockService;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESSessionContext;
import com.talvaria.mes.commons.base.ifc.objectlock.MESObjectManagerSupport;
import com.talvaria.mes.commons.base.ifc.objectlock.MESSessionContextProvider;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.IMESLockable;
import com.talvaria.mes.commons.base.ifc.objects.INamedMESObject;
import com.talvaria.mes.commons.base.ifc.objects.INamedMESObjectWithContext;
import com.talvaria.mes.commons.base.ifc.objects.MESObjectDeletedException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.Transactional;
import com.talvaria.mes.commons.base.ifc.utility.DataDictionaryUtility;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MESObjectLockService
implements IMESObjectLockService
{
	private static final Log LOGGER = LogFactory.getLog(MESObjectLockService.class);

	/**
	 * Writes into the shared session context; storeSessionRelatedInfo reads the value back
	 * whenever a lock is created or its session data is updated.
	 */
	public void setClientType(final IMESChoiceElement clientType)
	{
		getSessionContext().setClientType(clientType);
	}

	/**
	 * The session id and client type used in lock records and ownership checks are read through
	 * this method, so they all come from the same context.
	 */
	protected IMESSessionContext getSessionContext()
	{
		return MESSessionContextProvider.getSessionContext();
	}

	/**
	 * This form always refreshes the object after a new lock is saved.
	 */
	public IMESObjectLockResult acquireLock(final IMESLockable lockable, final boolean reentrant)
	{
		return acquireLock(lockable, reentrant, true);
	}

	/**
	 * Preconditions: the lockable and its Keyed must be non-null and already persisted, and
	 * deleted objects raise MESObjectDeletedException. Both the lookup and the new lock use the
	 * root object, so an existing lock on any object under the same root is found here. The third
	 * constructor flag of the result is true only on this new-lock path and false for an existing
	 * lock.
	 */
	public IMESObjectLockResult acquireLock(final IMESLockable lockable, final boolean reentrant, final boolean refreshAfterLocking)
	{
		if (lockable == null)
		{
			throw new IllegalArgumentException("lockable must not be null");
		}
		final Keyed lockableKeyed = lockable.getLockableKeyed();
		if (lockableKeyed == null)
		{
			throw new IllegalArgumentException("lockable must provide an object to lock");
		}
		if (lockableKeyed.isNew())
		{
			throw new IllegalArgumentException("cannot lock new objects");
		}
		if (lockableKeyed.isDeleted())
		{
			throw new MESObjectDeletedException(lockableKeyed, "Lockable '" + lockable.toString() + "' was deleted.");
		}
		final Keyed parentIfDependent = getParentIfDependent(lockableKeyed);
		final IMESObjectLock lockInfo = getLockInfo(parentIfDependent);
		// An existing lock is returned as is, and no second record is created; success then
		// depends on reentrant and session ownership.
		if (lockInfo != null)
		{
			return createLockResultForExistingLock(lockInfo, reentrant);
		}
		final IMESObjectLock lock;
		try
		{
			lock = createLock(lockable);
		}
		catch (final DatasweepException e)
		{
			LOGGER.error("Could not create a lock for lockable object " + lockable + ". An exception occurred " + e, e);
			return handleExceptionDuringLockCreation(parentIfDependent, reentrant);
		}
		// If the refresh throws or returns false, the just-saved lock is deleted with force, so no
		// lock stays behind for an object whose state could not be reloaded.
		if (refreshAfterLocking)
		{
			boolean refresh;
			try
			{
				refresh = lockable.refresh();
			}
			catch (final RuntimeException e)
			{
				releaseLock(lock, true);
				throw e;
			}
			if (!refresh)
			{
				releaseLock(lock, true);
				return MESObjectLockResult.FAILURE_WITHOUT_LOCK;
			}
			// After the refresh, the object's name may differ from what was stored. The name is
			// derived again, and the lock is saved a second time only when something changed.
			refreshLockedObjectRelatedInfo(lockable, lock);
		}
		return new MESObjectLockResult(true, lock, true);
	}

	/**
	 * Success needs both flags. For example, reentrant false with a lock owned by this session
	 * gives false, and reentrant true with another session's lock also gives false.
	 */
	public IMESObjectLockResult createLockResultForExistingLock(final IMESObjectLock existingLock, final boolean reentrant)
	{
		final boolean sameSession = reentrant && belongsToCurrentSession(existingLock);
		return new MESObjectLockResult(sameSession, existingLock, false);
	}

	/**
	 * The object data is filled in first, then the session data, and then the record is saved. A
	 * DatasweepException from Save propagates to acquireLock, which handles it.
	 */
	private IMESObjectLock createLock(final IMESLockable lockable) throws DatasweepException
	{
		final IMESObjectLock lock = ServiceFactory.newMESObject(IMESObjectLock.class);
		storeLockedObjectRelatedInfo(lock, lockable);
		storeSessionRelatedInfo(lock);
		lock.Save(null, null, PCContext.getDefaultAccessPrivilege());
		if (LOGGER.isInfoEnabled())
		{
			LOGGER.info("Created new lock: " + lock);
		}
		return lock;
	}

	/**
	 * Key, type and localized type are set only while the lock is unsaved, so a later refresh
	 * never moves a lock to another object; the name is recomputed on every call.
	 */
	private void storeLockedObjectRelatedInfo(final IMESObjectLock newLock, final IMESLockable lockable)
	{
		final Keyed lockableKeyed = lockable.getLockableKeyed();
		final Keyed parentIfDependent = getParentIfDependent(lockableKeyed);
		final String objectTypeName = getObjectTypeName(parentIfDependent);

		if (newLock.isNew())
		{
			newLock.setObjectKey(parentIfDependent.getKey());
			newLock.setObjectType(objectTypeName);
			newLock.setLocalizedObjectType(getLocalizedObjectTypeName(lockable));
		}
		String objectNameFromDB = getObjectNameFromDB(parentIfDependent, objectTypeName);
		// When no path can be read from the database, the display name is used instead. It comes
		// from the root when the object is a Dependent and from the lockable itself otherwise,
		// including for an OrderStep.
		if (objectNameFromDB == null)
		{
			if (lockableKeyed instanceof Dependent)
			{
				objectNameFromDB = ExtendedBeanUtility.getDisplayName(parentIfDependent);
			}
			else
			{
				objectNameFromDB = ExtendedBeanUtility.getDisplayName(lockable);
			}
		}
		newLock.setObjectName(objectNameFromDB);
		// Details are written only for context-aware objects; for others, any existing details
		// stay untouched.
		if (lockable instanceof INamedMESObjectWithContext)
		{
			newLock.setObjectDetails(((INamedMESObjectWithContext) lockable).getContext());
		}
	}

	/**
	 * ProcessBomItem and ObjectStateHistory are matched before getClassType is asked. For an
	 * ATRow, the definition name is appended: a row of definition "X" yields "ATRow X", so rows of
	 * different definitions get different type strings.
	 */
	@Override
	public String getObjectTypeName(final Keyed objToBeLocked)
	{
		String typeName;
		if (objToBeLocked instanceof ProcessBomItem)
		{
			typeName = "ProcessBomItem";
		}
		else if (objToBeLocked instanceof ObjectStateHistory)
		{
			typeName = "ObjectStateHistory";
		}
		else
		{
			typeName = objToBeLocked.getClassType();
			if (typeName.equals("ATRow"))
			{
				final ATDefinition atDefinition = ((ATRow) objToBeLocked).getATDefinition();
				typeName = "ATRow " + atDefinition.getName();
			}
		}
		return typeName;
	}

	/**
	 * Fallback order: the display type of the object itself (non-dependents only), then the root's
	 * display type, then the display name of a class. For the internal adapter, the display type
	 * is taken from the wrapped Keyed rather than from the adapter.
	 */
	private String getLocalizedObjectTypeName(final IMESLockable lockable)
	{
		final Keyed lockableKeyed = lockable.getLockableKeyed();
		if (!(lockableKeyed instanceof Dependent))
		{
			final String displayObjectType;
			if (lockable instanceof LockableAdapterForKeyed)
			{
				displayObjectType = ExtendedBeanUtility.getDisplayObjectType(lockableKeyed);
			}
			else
			{
				displayObjectType = ExtendedBeanUtility.getDisplayObjectType(lockable);
			}
			if (!StringUtils.isEmpty(displayObjectType))
			{
				return displayObjectType;
			}
		}

		Class classId;
		final Keyed parentIfDependent = getParentIfDependent(lockableKeyed);
		String displayObjectType = ExtendedBeanUtility.getDisplayObjectType(parentIfDependent);
		if (!StringUtils.isEmpty(displayObjectType))
		{
			return displayObjectType;
		}

		// if display object type is not available, use the wrapper class
		if (parentIfDependent instanceof ATRow)
		{
			final String name = ((ATRow) parentIfDependent).getATDefinition().getName();
			final DataDictionaryClass dataDictionaryClassForAT = DataDictionaryUtility.getDataDictionaryClassForAT(name);
			if (dataDictionaryClassForAT == null)
			{
				LOGGER.warn("Cannot determine the wrapper class of ATDefinition '" + name + "'.");
				return "ATRow " + name;
			}
			classId = DataDictionaryClass.getClassId(dataDictionaryClassForAT.getName());
		}
		else
		{
			classId = parentIfDependent.getClass();
		}

		return ExtendedBeanUtility.getDisplayName(classId);
	}

	/**
	 * A DatasweepException is logged as a warning and turned into null, which makes
	 * storeLockedObjectRelatedInfo fall back to a display name.
	 */
	private String getObjectNameFromDB(final Keyed objToBeLocked, final String objTypeName)
	{
		final long key = objToBeLocked.getKey();
		try
		{
			return getObjectNameFromDBByKey(key, objTypeName);
		}
		catch (final DatasweepException e)
		{
			final String message = MESRuntimeException.buildMessage("Cannot determine the name of object " + objToBeLocked, e);
			LOGGER.warn(message, e);
		}
		return null;
	}

	/**
	 * Builds a tab-and-dot separated name path for the types listed in getSqlForName and returns
	 * null for any other type. Example: an ObjectStateHistory row with object_name "Lot7" and key
	 * 42 has no parent type, so the result is "Lot7\t.42".
	 */
	private String getObjectNameFromDBByKey(final long objKey, final String clsName) throws DatasweepException
	{
		// get sql for the current object
		final String[] sqlForName = getSqlForName(objKey, clsName);

		// if no sql found, return null
		final String sql = sqlForName[0];
		if (sql == null)
		{
			return null;
		}

		// query db
		final List arrayDataFromActive = PCContext.getFunctions().getArrayDataFromActive(sql);
		// An empty result means the object row was not found, so the caller falls back to a
		// display name.
		if (arrayDataFromActive.isEmpty())
		{
			return null;
		}
		// Only the first row is used. Column one holds the name, and column two holds the parent
		// key, which must parse as a long.
		final String[] columns = (String[]) arrayDataFromActive.get(0);
		final String name = columns[0];
		final long parentKey = Long.parseLong(columns[1]);

		final String parentTypeName = sqlForName[1];
		final String result;
		if (parentTypeName != null)
		{
			// recursive call to determine the path to the root, combine the path and the current object name,
			// separated by a tab and a dot character
			result = getObjectNameFromDBByKey(parentKey, parentTypeName) + "\t." + name;
		}
		else
		{
			// if parent type name is not known, use the key of the object as last part of the name
			result = name + "\t." + objKey;
		}
		return result;
	}

	/**
	 * Returns a pair of SQL text and parent type name. Both are null for types not listed here,
	 * and the parent type is also null for ObjectStateHistory, whose name path ends with its own
	 * key.
	 */
	private String[] getSqlForName(final long objKey, final String clsName)
	{
		String sql = null;
		String parentTypeName = null;

		if (clsName.equals("ResourceStep"))
		{
			sql = "SELECT resource_step_name AS name, resource_route_key AS parent_key FROM RESOURCE_STEP WHERE resource_step_key = " + objKey;
			parentTypeName = "ResourceRoute";
		}
		else if (clsName.equals("Queue"))
		{
			sql = "SELECT queue_name AS name, route_key AS parent_key FROM ROUTE_QUEUE WHERE queue_key = " + objKey;
			parentTypeName = "Route";
		}
		else if (clsName.equals("Step"))
		{
			sql = "SELECT route_step_name AS name, route_key AS parent_key FROM ROUTE_STEP WHERE route_step_key = " + objKey;
			parentTypeName = "Route";
		}
		else if (clsName.equals("BomItem"))
		{
			sql = "SELECT bom_item_name AS name, bom_key AS parent_key FROM BOM_PART_LIST WHERE bom_part_list_key = " + objKey;
			parentTypeName = "BillOfMaterials";
		}
		else if (clsName.equals("ProcessBomItem"))
		{
			sql = "SELECT bom_item_name AS name, bom_key AS parent_key FROM PROCESS_BOM_ITEM WHERE bom_item_key = " + objKey;
			parentTypeName = "ProcessBom";
		}
		else if (clsName.equals("OrderStepInput"))
		{
			sql = "SELECT osi_guid AS name, order_step_key AS parent_key FROM ORDER_STEP_INPUT WHERE osi_key = " + objKey;
			parentTypeName = "OrderStep";
		}
		else if (clsName.equals("OrderStepOutput"))
		{
			sql = "SELECT oso_guid AS name, order_step_key AS parent_key FROM ORDER_STEP_OUTPUT WHERE oso_key = " + objKey;
			parentTypeName = "OrderStep";
		}
		else if (clsName.equals("ProcessOrderItem"))
		{
			sql = "SELECT order_item_name AS name, order_key AS parent_key FROM PROCESS_ORDER_ITEM WHERE order_item_key = " + objKey;
			parentTypeName = "ProcessOrder";
		}
		else if (clsName.equals("MFC"))
		{
			sql = "SELECT mfc_name AS name, master_recipe_key AS parent_key FROM MFC WHERE mfc_key = " + objKey;
			parentTypeName = "MasterRecipe";
		}
		else if (clsName.equals("ObjectStateHistory"))
		{
			sql = "SELECT object_name AS name, object_key AS parent_key FROM OBJECT_STATE_HISTORY WHERE object_state_history_key = " + objKey;
		}

		return new String[] { sql, parentTypeName };
	}


	/**
	 * The session id is written only on unsaved locks, so later updates never change which session
	 * owns a lock. User, device, client type and station are overwritten on every call, which
	 * updateContextOfCurrentSession relies on.
	 */
	private void storeSessionRelatedInfo(final IMESObjectLock lock)
	{
		if (lock.isNew())
		{
			lock.setSessionId(getSessionId());
		}
		lock.setUser(PCContext.getFunctions().getCurrentUser());
		lock.setDeviceId(ServiceFactory.getService(IDeviceIdentificationService.class).getDeviceIdentifier());
		final IMESChoiceElement clientType = getClientType();
		// A missing client type is only logged; null is still stored in the lock.
		if (clientType == null)
		{
			LOGGER.error("client type is not set");
		}
		lock.setClientType(clientType);
		lock.setStation(PCContext.getFunctions().getStation());
	}

	private String getSessionId()
	{
		return getSessionContext().getSessionId();
	}

	private IMESChoiceElement getClientType()
	{
		return getSessionContext().getClientType();
	}

	/**
	 * Any RuntimeException from the lookup is turned into a plain failure result, so the original
	 * save error is not followed by a second exception.
	 */
	private IMESObjectLockResult handleExceptionDuringLockCreation(final Keyed objectToLock, final boolean reentrant)
	{
		try
		{
			final IMESObjectLock lockInfo = getLockInfo(objectToLock);
			if (lockInfo != null)
			{
				return createLockResultForExistingLock(lockInfo, reentrant);
			}
			return MESObjectLockResult.FAILURE_WITHOUT_LOCK;
		}
		catch (final RuntimeException e)
		{
			return MESObjectLockResult.FAILURE_WITHOUT_LOCK;
		}
	}

	/**
	 * Requires a lock that has already been saved. It is written back only when storing the object
	 * data actually changed a field.
	 */
	private void refreshLockedObjectRelatedInfo(final IMESLockable lockable, final IMESObjectLock lock)
	{
		if (lock.isNew())
		{
			throw new MESRuntimeException("cannot refresh new locks");
		}
		storeLockedObjectRelatedInfo(lock, lockable);
		if (lock.isChanged())
		{
			try
			{
				lock.Save(null, null, PCContext.getDefaultAccessPrivilege());
			}
			catch (final DatasweepException e)
			{
				throw new MESRuntimeException("Error when saving object lock", e);
			}
		}
	}

	@Override
	public IMESObjectLockResult acquireLock(final Keyed objectToLock, final boolean reentrant)
	{
		return acquireLock(objectToLock, reentrant, true);
	}

	/**
	 * Resolves the root before wrapping it. The adapter constructor throws
	 * IllegalArgumentException when the root is an ObjectStateHistory.
	 */
	public IMESObjectLockResult acquireLock(final Keyed objectToLock, final boolean reentrant, final boolean refreshAfterLocking)
	{
		final Keyed parentIfDependent = getParentIfDependent(objectToLock);
		return acquireLock(new LockableAdapterForKeyed(parentIfDependent), reentrant, refreshAfterLocking);
	}

	/**
	 * Null gives false, and a lock with unsaved changes is rejected. The release is not forced, so
	 * it returns false when another session owns the lock.
	 */
	@Override
	public boolean releaseLock(final IMESObjectLock lock)
	{
		if (lock != null)
		{
			if (lock.isChanged())
			{
				throw new IllegalArgumentException("lock must not be modified");
			}
			return releaseLock(lock, false);
		}
		return false;
	}

	/**
	 * Ownership is checked in the log branch only when info logging is on. Unless forced, another
	 * session's lock is left alone and false is returned, and a failed delete becomes a
	 * MESRuntimeException.
	 */
	private boolean releaseLock(final IMESObjectLock lock, final boolean force)
	{
		if (LOGGER.isInfoEnabled())
		{
			if (belongsToCurrentSession(lock))
			{
				LOGGER.info("Release lock (same session): " + lock);
			}
			else
			{
				LOGGER.info("Release lock (other session): " + lock + " / Current session id: " + getSessionId() + " / force = " + force);
			}
		}
		if (!force && !belongsToCurrentSession(lock))
		{
			return false;
		}
		try
		{
			lock.Delete(null, null, PCContext.getDefaultAccessPrivilege());
			return true;
		}
		catch (final DatasweepException e)
		{
			throw new MESRuntimeException("Deleting object lock for '" + lock.getObjectName() + "' failed.", e);
		}
	}

	public boolean releaseLock(final Keyed obj)
	{
		return releaseLock(obj, false);
	}

	/**
	 * When no lock exists, the result is true, so releasing an object that is not locked counts as
	 * success.
	 */
	private boolean releaseLock(final Keyed toBeUnlocked, final boolean force)
	{
		final IMESObjectLock lockInfo = getLockInfo(getParentIfDependent(toBeUnlocked));
		if (lockInfo == null)
		{
			return true;
		}
		return releaseLock(lockInfo, force);
	}

	public boolean forceReleaseLock(final IMESObjectLock lock)
	{
		return releaseLock(lock, true);
	}

	public boolean forceReleaseLock(final Keyed obj)
	{
		return releaseLock(obj, true);
	}

	/**
	 * Uses the model's key and type name as given, without resolving a parent, so the model must
	 * already report the root's type in the format produced by getObjectTypeName.
	 */
	public IMESObjectLock getLockInfo(final ILockableFastBeanModel keyedModel)
	{
		return getLockInfo(keyedModel.getKey(), keyedModel.getObjectTypeName());
	}

	/**
	 * The lookup uses the root, but the info log shows the display name of the object that was
	 * passed in.
	 */
	public IMESObjectLock getLockInfo(final Keyed keyed)
	{
		final Keyed parentIfDependent = getParentIfDependent(keyed);
		final String objectTypeName = getObjectTypeName(parentIfDependent);
		final Long key = parentIfDependent.getKey();
		final IMESObjectLock lockInfo = getLockInfo(key, objectTypeName);
		if (lockInfo != null)
		{
			return lockInfo;
		}
		if (LOGGER.isInfoEnabled())
		{
			final String displayName = ExtendedBeanUtility.getDisplayName(keyed);
			final String message = String.format("No lock for Keyed (%s: key=%s name='%s')", objectTypeName, key, displayName);
			LOGGER.info(message);
		}
		return null;
	}


	/**
	 * Filters lock records by type and key and returns only the first match, or null when there is
	 * none. A filter failure is wrapped in MESRuntimeException.
	 */
	private IMESObjectLock getLockInfo(final Long objKey, final String objTypeName)
	{
		final IMESObjectLockFilter filter = new MESObjectLockFilter();
		final IMESObjectLockFilter filteredByKey;
		try
		{
			filteredByKey = filter.forObjectTypeEqualTo(objTypeName).forObjectKeyEqualTo(objKey);
		}
		catch (final DatasweepException e)
		{
			throw new MESRuntimeException("Error when filtering object locks", e);
		}
		final List filteredObjects = filteredByKey.getFilteredObjects();
		if (filteredObjects.isEmpty())
		{
			return null;
		}
		final IMESObjectLock lock = (IMESObjectLock) filteredObjects.get(0);
		if (LOGGER.isInfoEnabled())
		{
			if (belongsToCurrentSession(lock))
			{
				LOGGER.info("Existing lock retrieved (same session): " + lock);
			}
			else
			{
				LOGGER.info("Existing lock retrieved (other session): " + lock + " / Current session id: " + getSessionId());
			}
		}
		return lock;
	}

	/**
	 * Matches by the locked object's type and key, not by record identity, so this is true
	 * whenever any lock on that object exists, whichever session owns it.
	 */
	public boolean exists(final IMESObjectLock lock)
	{
		final IMESObjectLockFilter filter = new MESObjectLockFilter();
		final IMESObjectLockFilter filteredByKey;
		try
		{
			filteredByKey = filter.forObjectTypeEqualTo(lock.getObjectType()).forObjectKeyEqualTo(lock.getObjectKey());
		}
		catch (final DatasweepException e)
		{
			throw new MESRuntimeException("Error when filtering object locks", e);
		}
		return !filteredByKey.getFilteredObjects().isEmpty();
	}

	/**
	 * Climbs Dependent parents recursively; an OrderStep jumps to its control recipe's
	 * ProcessOrderItem, which is resolved again. Other objects are returned unchanged, and null
	 * stays null because instanceof is false for null.
	 */
	private static Keyed getParentIfDependent(final Keyed lockableKeyed)
	{
		if (lockableKeyed instanceof Dependent)
		{
			return getParentIfDependent(((Dependent) lockableKeyed).getParent());
		}
		else if (lockableKeyed instanceof OrderStep)
		{
			return getParentIfDependent(((OrderStep) lockableKeyed).getControlRecipe().getProcessOrderItem());
		}
		return lockableKeyed;
	}

	/**
	 * Objects.equals treats two null session ids as equal, so a lock without a session id counts
	 * as owned when the current session id is also null.
	 */
	@Override
	public boolean belongsToCurrentSession(final IMESObjectLock lock)
	{
		return Objects.equals(lock.getSessionId(), getSessionId());
	}

	/**
	 * Both session checks return false when no lock exists for the object's root.
	 */
	public boolean isLockedByCurrentSession(final Keyed lockableKeyed)
	{
		final IMESObjectLock lockInfo = getLockInfo(lockableKeyed);
		return lockInfo != null && belongsToCurrentSession(lockInfo);
	}

	public boolean isLockedByOtherSession(final Keyed lockableKeyed)
	{
		final IMESObjectLock lockInfo = getLockInfo(lockableKeyed);
		return lockInfo != null && !belongsToCurrentSession(lockInfo);
	}

	/**
	 * Overwrites user, device, client type and station on every lock owned by the current session,
	 * bulk-saves them, and returns how many were found.
	 */
	@Transactional
	public int updateContextOfCurrentSession()
	{
		final List filteredObjects = createLockFilterForCurrentSession().getFilteredObjects();
		for (final Object object : filteredObjects)
		{
			final IMESObjectLock lock = (IMESObjectLock) object;
			storeSessionRelatedInfo(lock);
			LOGGER.info("Session lock updated: " + lock);
		}
		try
		{
			BulkSaveableMESATObject.saveOptimized(filteredObjects);
		}
		catch (final DatasweepException e)
		{
			throw new MESRuntimeException("Error when saving object locks", e);
		}
		return filteredObjects.size();
	}

	private IMESObjectLockFilter createLockFilterForCurrentSession()
	{
		final IMESObjectLockFilter filter = newObjectLockFilter();
		try
		{
			filter.forSessionIdEqualTo(getSessionId());
		}
		catch (final DatasweepException e)
		{
			throw new MESRuntimeException("Error when filtering object locks", e);
		}
		return filter;
	}

	/**
	 * Uses the non-forced release, so each lock goes through the same ownership and modification
	 * checks as a caller's release.
	 */
	public void releaseAllLocksOfCurrentSession()
	{
		for (final IMESObjectLock lock : (List<IMESObjectLock>) (List) createLockFilterForCurrentSession().getFilteredObjects())
		{
			LOGGER.info("Releasing session lock: " + lock);
			releaseLock(lock);
		}
	}

	@Override
	public IMESObjectLockFilter newObjectLockFilter()
	{
		return ServiceFactory.newMESObject(IMESObjectLockFilter.class);
	}

	/**
	 * Copies every descriptive field of the lock, taking its creation time as the lock timestamp,
	 * and saves the history at once. The lock record itself is not deleted here.
	 */
	public IMESObjectLockHistory createObjectLockHistory(final IMESObjectLock existingLock)
	{
		final IMESObjectLockHistory history = ServiceFactory.newMESObject(IMESObjectLockHistory.class);
		history.setObjectKey(existingLock.getObjectKey());
		history.setObjectType(existingLock.getObjectType());
		history.setLocalizedObjectType(existingLock.getLocalizedObjectType());
		history.setObjectName(existingLock.getObjectName());
		history.setObjectDetails(existingLock.getObjectDetails());
		history.setLockTimestamp(existingLock.getCreationTime());
		history.setSessionId(existingLock.getSessionId());
		history.setUser(existingLock.getUser());
		history.setDeviceId(existingLock.getDeviceId());
		history.setClientType(existingLock.getClientType());
		history.setStation(existingLock.getStation());
		try
		{
			history.Save(null, null, PCContext.getDefaultAccessPrivilege());
			return history;
		}
		catch (final DatasweepException e)
		{
			throw new MESRuntimeException("Failed to save object lock history.", e);
		}
	}

	/**
	 * Wraps a plain Keyed so the Keyed overloads share the IMESLockable path;
	 * getLocalizedObjectTypeName recognises this class to read the display type from the wrapped
	 * object.
	 */
	private static class LockableAdapterForKeyed
	implements IMESLockable, INamedMESObject
	{
		private final Keyed objectToLock;

		public LockableAdapterForKeyed(final Keyed keyed)
		{
			if (keyed instanceof ObjectStateHistory)
			{
				throw new IllegalArgumentException("cannot lock ObjectStateHistory objects");
			}
			objectToLock = keyed;
		}

		@Override
		public Keyed getLockableKeyed()
		{
			return objectToLock;
		}

		/**
		 * Reloads the root or marks it deleted and always returns true, so the refresh-false
		 * failure branch of acquireLock is never taken for adapters.
		 */
		@Override
		public boolean refresh()
		{
			MESObjectManagerSupport.refreshOrMarkAsDeleted(getParentIfDependent(objectToLock));
			return true;
		}

		public String getUniqueDisplayName()
		{
			return ExtendedBeanUtility.getDisplayName(getParentIfDependent(objectToLock));
		}

		@Override
		public String toString()
		{
			return "Adapter for Keyed {" + getUniqueDisplayName() + "}";
		}
	}
}
