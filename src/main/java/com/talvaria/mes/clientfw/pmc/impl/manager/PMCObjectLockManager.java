package com.talvaria.mes.clientfw.pmc.impl.manager;

import com.datasweep.compatibility.client.AbstractClient;
import com.datasweep.compatibility.client.Categorical;
import com.datasweep.compatibility.client.Dependent;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.NamedFilter;
import com.datasweep.compatibility.client.ObjectStateHistory;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Report;
import com.datasweep.compatibility.client.User;
import com.talvaria.mes.clientfw.pmc.ifc.IClientController;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilter;
import com.talvaria.mes.clientfw.pmc.ifc.manager.IPMCObjectLockManager;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataForNode;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.PMCLockingState;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.ILockableFastBeanModel;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLock;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockResult;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockService;
import com.talvaria.mes.commons.base.ifc.objectlock.ObjectLockFailureHelper;
import com.talvaria.mes.commons.base.ifc.objectlock.PharmaSuiteClientType;
import com.talvaria.mes.commons.base.ifc.objects.IMESLockable;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESObjectDeletedCheckedException;
import com.talvaria.mes.commons.base.ifc.objects.MESObjectDeletedException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.Pair;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The PMCObjectLockManager is used to allocate (and release) object locks for
 * object that need to be locked in the Production Management Client. The
 * Production Management Client has to pass only Keyed or IMESLockable objects
 * to the Lock manager to acquire locks.
 * 
 * A (re-)allocation of a lock will try to acquire or re-acquire a lock for an
 * object.
 * 
 * A release will try to release a lock. This is only possible if the object
 * lock is actually owned by the current session and if the object is not
 * changed (or new).
 */
public class PMCObjectLockManager implements IPMCObjectLockManager {

	/**
	 * These shared pairs are handed out to every caller, and their user is always null.
	 */
	private static final Pair<PMCLockingState, User> NEEDS_NO_LOCK = new Pair<PMCLockingState, User>(PMCLockingState.NEEDS_NO_LOCK, null);
	private static final Pair<PMCLockingState, User> NOT_LOCKED = new Pair<PMCLockingState, User>(PMCLockingState.NOT_LOCKED, null);
	/**
	 * Null is the sentinel for "needs no lock", so any null lock result is read as NEEDS_NO_LOCK
	 * and is never dereferenced. The Objects.equals checks against it are plain null checks.
	 */
	private static final IMESObjectLockResult NEEDS_NO_LOCK_RESULT = null;

	private IMESObjectLockService objectLockingService;

	private ObjectLockingWorker objectLockingWorker;

	private final AtomicBoolean isInitialized = new AtomicBoolean(false);

	/**
	 * Singleton instance of this manager.
	 */
	public static final IPMCObjectLockManager INSTANCE = ObjectFactory.getInstance().getSingletonInstance(IPMCObjectLockManager.class);

	@Override
	public void startup(IClientController clientController) {
		// The flag is set before the service lookup and worker start, so isStarted reports true
		// from here on even if a later step throws.
		isInitialized.set(true);

		objectLockingService = ServiceFactory.getService(IMESObjectLockService.class);
		objectLockingService.setClientType(PharmaSuiteClientType.PRODUCTION_MANAGEMENT.getChoiceElement());

		// Any earlier worker is stopped first, so a repeated startup never leaves two workers
		// running.
		stopObjectLockingWorker();
		startObjectLockingWorker(clientController);
	}

	@Override
	public boolean isStarted() {
		return isInitialized.get();
	}

	/**
	 *
	 * @param clientController to initialize the ObjectLockingWorker with
	 */
	private void startObjectLockingWorker(IClientController clientController) {
		objectLockingWorker = new ObjectLockingWorker(clientController);
		objectLockingWorker.start();
	}

	private void stopObjectLockingWorker() {
		if (objectLockingWorker != null) {
			objectLockingWorker.interrupt();
			objectLockingWorker = null;
		}
	}

	/**
	 * Clean up user session locks and stop background worker
	 */
	public void stopAndCleanUserLocks() {
		try {
			releaseAllSessionLocks();
		} finally {
			// The finally block stops the worker even when releasing the session locks throws.
			stopObjectLockingWorker();
		}
	}

	// =========================================================== DATA NODES
	/**
	 * Tries to acquire a lock for an {@link IDataNode} and displays information
	 * in case another session holds the lock
	 * 
	 * @param dataNode
	 *            The {@link IDataNode}
	 * @return {@link com.talvaria.mes.clientfw.pmc.ifc.manager.IPMCObjectLockManager.PMCObjectLockResult}
	 *         whether a lock exists or not
	 */
	@Override
	public PMCObjectLockResult allocateDataNodeLockOrDisplayInfo(IDataNode dataNode) {
		return acquireDataNodeLock(dataNode, true);
	}

	/**
	 * Tries to acquire a lock for an {@link IDataNode} without displaying
	 * information
	 * 
	 * @param dataNode
	 *            The {@link IDataNode}
	 * @return {@link com.talvaria.mes.clientfw.pmc.ifc.manager.IPMCObjectLockManager.PMCObjectLockResult}
	 *         whether a lock exists or not
	 */
	@Override
	public PMCObjectLockResult allocateDataNodeLock(IDataNode dataNode) {
		return acquireDataNodeLock(dataNode, false);
	}

	private PMCObjectLockResult acquireDataNodeLock(IDataNode dataNode, boolean displayInfo) {
		// Non-editable nodes are never locked and keep their previous locking state.
		if (!dataNode.isEditable()) {
			return PMCObjectLockResult.NO_LOCK_NEEDED;
		}

		dataNode.clearLockingState();
		// checks if an IDataNode already has a lock before performing any
		// further operations.
		if (dataNode.getLockingState() == PMCLockingState.LOCKED_BY_CURRENT_SESSION) {
			return PMCObjectLockResult.SUCCESS;
		}

		Object beanData;

		try {
			// the bean data may already have been deleted
			beanData = dataNode.getBeanData();
		}
		catch (MESObjectDeletedException e) {
			if (displayInfo) {
				displayObjectDeleted(dataNode);
			}
			return PMCObjectLockResult.FAILURE;
		}

		if (beanData == null) {
			// no data, nothing to lock
			return PMCObjectLockResult.NO_LOCK_NEEDED;
		}

		// A user filter node needs a lock only if some ancestor node holds a NamedFilter.
		if (containsUserFilter(dataNode) && !containsLockableUserFilter(dataNode)) {
			return PMCObjectLockResult.NO_LOCK_NEEDED;
		}

		IMESObjectLockResult result = NEEDS_NO_LOCK_RESULT;

		// new data is not locked while it is being created
		if (dataNode.hasNewData()) {
			result = NEEDS_NO_LOCK_RESULT;
		} else {
			// now try to get the Locks for the IDataNode
			try {
				result = acquireObjectLock(beanData);
			}
			catch (MESObjectDeletedException e) {
				if (displayInfo) {
					displayObjectDeleted(beanData);
				}
				return PMCObjectLockResult.FAILURE;
			}
		}

		// Both deleted-object paths above return FAILURE without touching the node's locking
		// state. Only results that reach this call update it.
		return convertObjectLockResultToPMCLockResult(result, displayInfo, dataNode);
	}

	private PMCObjectLockResult convertObjectLockResultToPMCLockResult(IMESObjectLockResult lockResult, boolean displayInfo, IDataNode dataNode) {
		PMCObjectLockResult result = convertObjectLockResultToPMCLockResult(lockResult);

		PMCLockingState state;
		User currentUser;
		// When no lock is needed, the current user is recorded as owner. Otherwise the lock owner
		// is recorded, which on failure is the other session's user.
		if (Objects.equals(lockResult, NEEDS_NO_LOCK_RESULT)) {
			state = PMCLockingState.NEEDS_NO_LOCK;
			currentUser = PCContext.getFunctions().getCurrentUser();
		} else {
			state = lockResult.isSuccessful() ? PMCLockingState.LOCKED_BY_CURRENT_SESSION : PMCLockingState.LOCKED_BY_OTHER_SESSION;
			currentUser = lockResult.getOwnerOfCurrentLock();
			if (!lockResult.isSuccessful()) {
				if (displayInfo) {
					displayLockInfoDialog(lockResult);
				}
			}
		}
		dataNode.setLockingState(state, currentUser);
		return result;
	}

	// ======================================================== GENERIC OBJECTS
	/**
	 * Allocates a lock for a given object.
	 * 
	 * In case another session has already locked the object a status-dialog is
	 * opened.
	 * 
	 * @param objectToLock
	 * @return the result of the lock-request.
	 */
	public PMCObjectLockResult allocateObjectLockOrDisplayInfo(Object objectToLock) {
		// Unlike allocateObjectLock, a deleted object is turned into an info dialog and FAILURE
		// here instead of propagating MESObjectDeletedException.
		IMESObjectLockResult result;

		try {
			result = acquireObjectLock(objectToLock);
		}
		catch (MESObjectDeletedException e) {
			displayObjectDeleted(objectToLock);
			return PMCObjectLockResult.FAILURE;
		}

		if (Objects.equals(result, NEEDS_NO_LOCK_RESULT)) {
			return PMCObjectLockResult.NO_LOCK_NEEDED;
		}

		if (!result.isSuccessful()) {
			displayLockInfoDialog(result);
			return PMCObjectLockResult.FAILURE;
		}
		return PMCObjectLockResult.SUCCESS;
	}

	/**
	 * Allocates a lock for a given object.
	 * 
	 * @param objectToLock
	 * @return the result of the lock-request.
	 */
	@Override
	public PMCObjectLockResult allocateObjectLock(Object objectToLock) {
		// MESObjectDeletedException from acquireObjectLock propagates to the caller.
		return convertObjectLockResultToPMCLockResult(acquireObjectLock(objectToLock));
	}

	private static PMCObjectLockResult convertObjectLockResultToPMCLockResult(IMESObjectLockResult lockResult) {
		if (Objects.equals(lockResult, NEEDS_NO_LOCK_RESULT)) {
			return PMCObjectLockResult.NO_LOCK_NEEDED;
		}
		return lockResult.isSuccessful() ? PMCObjectLockResult.SUCCESS : PMCObjectLockResult.FAILURE;
	}

	// ====================================================== OBJECT UTILITIES
	// --------------------------------------------------- acquire
	/**
	 * Allocates a lock for a given {@link Keyed} or {@link IMESLockable}.
	 * Returns NEEDS_NO_LOCK_RESULT (null) if the object needs no lock.
	 * 
	 * @param objectToLock
	 *            one of the supported objects above
	 * @return the current {@link IMESObjectLockResult} or
	 *         NEEDS_NO_LOCK_RESULT(null) if the object needs no lock
	 */
	private IMESObjectLockResult acquireObjectLock(Object objectToLock) {
		// Null is rejected here, while unsupported types fall through to NEEDS_NO_LOCK_RESULT at
		// the end.
		if (objectToLock == null) {
			throw new IllegalArgumentException("cannot lock null objects");
		}

		// Keyed is tested before IMESLockable, so an object that is both is locked by its own key.
		if (objectToLock instanceof Keyed) {
			Keyed keyed = (Keyed) objectToLock;

			if (!canBeLocked(keyed)) {
				return NEEDS_NO_LOCK_RESULT;
			}

			return objectLockingService.acquireLock(keyed, true);
		}

		if (objectToLock instanceof IMESLockable) {
			IMESLockable lockable = (IMESLockable) objectToLock;

			// The lockability check uses the wrapped Keyed, but the lock is requested for the
			// IMESLockable itself.
			if (!canBeLocked(lockable.getLockableKeyed())) {
				return NEEDS_NO_LOCK_RESULT;
			}

			return objectLockingService.acquireLock(lockable, true);

		}

		return NEEDS_NO_LOCK_RESULT;
	}

	// --------------------------------------------------- get Lock Info
	/**
	 * Get the current locking state. This method might query the lock-service.
	 * 
	 * @param dataNode
	 * @return the result of the current lock-state.
	 */
	@Override
	public Pair<PMCLockingState, User> getDataNodeLockInfo(IDataNode dataNode) {
		// This reads getData(), while acquiring a lock reads getBeanData(), and no
		// MESObjectDeletedException is caught here.
		Object data = dataNode.getData();

		if (data == null) {
			return NEEDS_NO_LOCK;
		}

		if (containsUserFilter(dataNode) && !containsLockableUserFilter(dataNode)) {
			return NEEDS_NO_LOCK;
		}

		// new data is not locked while it is being created
		if (dataNode.hasNewData()) {
			return NEEDS_NO_LOCK;
		}

		Pair<PMCLockingState, IMESObjectLock> objectLockInfo = getObjectLockInfo(data);

		PMCLockingState first = objectLockInfo.getFirst();
		if (first == PMCLockingState.NEEDS_NO_LOCK) {
			return NEEDS_NO_LOCK;
		}
		if (first == PMCLockingState.NOT_LOCKED) {
			return NOT_LOCKED;
		}
		// getSecond() is non-null here because getObjectLockInfo returns a LOCKED_* state only
		// when the service returned a lock.
		User user = objectLockInfo.getSecond().getUser();

		return new Pair<PMCLockingState, User>(first, user);
	}

	private Pair<PMCLockingState, IMESObjectLock> getObjectLockInfo(Object objectToLock) {
		IMESObjectLock result = null;

		// Fast bean models go straight to the service without the canBeLocked filter, so new
		// objects and ObjectStateHistory are not excluded on this path.
		if (objectToLock instanceof ILockableFastBeanModel) {
			ILockableFastBeanModel fbModel = (ILockableFastBeanModel) objectToLock;

			result = objectLockingService.getLockInfo(fbModel);

		} else {
			Keyed keyed;

			if (objectToLock instanceof Keyed) {
				keyed = (Keyed) objectToLock;
			} else if (objectToLock instanceof IMESLockable) {
				IMESLockable lockable = (IMESLockable) objectToLock;
				keyed = lockable.getLockableKeyed();
			} else {
				// this object type cannot be locked (so it always needs no
				// lock); only Keyed or IMESLockable can be locked
				return new Pair<PMCLockingState, IMESObjectLock>(PMCLockingState.NEEDS_NO_LOCK, null);
			}

			if (!canBeLocked(keyed)) {
				return new Pair<PMCLockingState, IMESObjectLock>(PMCLockingState.NEEDS_NO_LOCK, null);
			}

			result = objectLockingService.getLockInfo(keyed);
		}

		PMCLockingState state;
		if (result == null) {
			state = PMCLockingState.NOT_LOCKED;
		} else {
			if (objectLockingService.belongsToCurrentSession(result)) {
				state = PMCLockingState.LOCKED_BY_CURRENT_SESSION;
			} else {
				state = PMCLockingState.LOCKED_BY_OTHER_SESSION;
			}

		}

		return new Pair<PMCLockingState, IMESObjectLock>(state, result);
	}

	/**
	 * This is false for unsupported types, for objects that need no lock, and for locks held by
	 * other sessions.
	 */
	public boolean isLockedByCurrentSession(Object objectToCheck) {
		return getObjectLockInfo(objectToCheck).getFirst() == PMCLockingState.LOCKED_BY_CURRENT_SESSION;
	}

	@Override
	public boolean isLocked(Object object) {
		Keyed keyed = null;
		if (object instanceof Keyed) {
			keyed = (Keyed) object;
		} else if (object instanceof IMESLockable) {
			keyed = ((IMESLockable) object).getLockableKeyed();
		}

		// New or unsupported objects count as unlocked without querying the service. Any session's
		// lock makes this true.
		if (keyed == null || keyed.isNew()) {
			return false;
		}

		return objectLockingService.getLockInfo(keyed) != null;
	}

	/**
	 * The template's data class name is compared with the fully qualified interface name.
	 */
	private boolean containsUserFilter(IDataNode dataNode) {
		String dataClass = dataNode.getTemplate().getDataClass();
		return IMESUFUserFilter.class.getName().equals(dataClass);
	}

	private boolean containsLockableUserFilter(IDataNode dataNode) {
		if (!containsUserFilter(dataNode)) {
			return false;
		}

		// this construct is used to have a loop over all parent nodes of
		// datanode: we have two exit strategies for the loop: found NamedFilter
		// or
		// parent node of datanode is null
		if (existsParentNodeForNamedFilter(dataNode)) {
			// User belongs to NamedFilter --> lock needed
			return true;
		}

		// we have found the root: base is reached
		return false;

	}

	/**
	 * This walks up the parent chain recursively, so the call depth equals the node's depth in the
	 * tree.
	 */
	private boolean existsParentNodeForNamedFilter(IDataNode dataNode) {
		IDataNode parent = dataNode.getParent();

		// first exit strategy: no more parents availabe
		if (parent == null) {
			return false;
		}

		String dataClass = parent.getTemplate().getDataClass();

		// second exit strategy: we have found a NamedFilter
		if (NamedFilter.class.getName().equals(dataClass)) {
			return true;
		}

		// well, no exit yet, go up to the next parent
		return existsParentNodeForNamedFilter(parent);
	}

	/**
	 * Null and new objects and ObjectStateHistory are never locked and never unlocked through
	 * canUnlock.
	 */
	private boolean canBeLocked(Keyed keyed) {
		if (keyed == null || keyed.isNew()) {
			return false;
		}

		// ObjectStateHistory objects are never locked
		if ((Object) keyed instanceof ObjectStateHistory) {
			return false;
		}

		return true;
	}

	/**
	 * This climbs to the top owner. A Dependent goes to its parent, and an OrderStep goes to its
	 * control recipe's process order item, repeated until neither applies.
	 */
	private static Keyed getParentIfDependent(Keyed lockableKeyed) {
		if (lockableKeyed instanceof Dependent) {
			return getParentIfDependent(((Dependent) lockableKeyed).getParent());
		}
		if ((Object) lockableKeyed instanceof OrderStep) {
			return getParentIfDependent(((OrderStep) (Object) lockableKeyed).getControlRecipe().getProcessOrderItem());
		}
		return lockableKeyed;
	}

	// Unlocking =======================================================
	private boolean canUnlock(Object lockedObject, Keyed lockableKeyed) {
		if (!canBeLocked(lockableKeyed)) {
			return false;
		}
		// A lock is kept while the object or its top owner has unsaved or unpersisted changes, so
		// pending edits stay protected.
		if (isChangedOrNew(lockedObject)) {
			return false;
		}
		if (isChangedOrNew(getParentIfDependent(lockableKeyed))) {
			return false;
		}
		return true;

	}

	private boolean isChangedOrNew(Object object) {
		// For a Dependent only its direct parent's change flags are checked, not the object's own.
		if (object instanceof Dependent) {
			Categorical p = ((Dependent) object).getParent();
			return p.isChanged() || p.isNew();
		}
		// Report is tested before the generic checks, so a Report never counts as changed.
		if (object instanceof Report) {
			return false;
		}

		if (object instanceof AbstractClient) {
			AbstractClient c = (AbstractClient) object;
			return c.isChanged() || c.isNew();
		}

		if (object instanceof IDataForNode) {
			IDataForNode c = (IDataForNode) object;
			return c.isChanged() || c.isNew();
		}

		if (object instanceof MESATObject) {
			MESATObject c = (MESATObject) object;
			return c.isChanged() || c.isNew();
		}

		// Types not listed here count as unchanged.
		return false;
	}

	/**
	 * Checks to see if a {@link IDataNode} needs to be unlocked.
	 * 
	 * @param lastFocusedNode
	 *            {@link IDataNode} for which the check is performed
	 * @param selectedNode
	 * @return true if selectedNode refers to a different DS object or the
	 *         lastFocusedNode contains a lockable user filter
	 */
	@Override
	public boolean needsUnlock(IDataNode lastFocusedNode, IDataNode selectedNode) {
		if (lastFocusedNode == null) {
			return false;
		}

		// getData() is typed Object, so this calls the Object overload, not this one.
		boolean needsUnlock = needsUnlock(lastFocusedNode.getData(), selectedNode);
		// Even when the selection stays on the same data, a user filter under a NamedFilter still
		// needs an unlock.
		if(!needsUnlock && containsUserFilter(lastFocusedNode)) {
			needsUnlock = containsLockableUserFilter(lastFocusedNode);
		}

		return needsUnlock;
	}

	/**
	 * Checks to see if an object needs to be unlocked.
	 *
	 * @param lastFocusedObject
	 *            object for which the check is performed
	 * @param selectedNode
	 * @return true if selectedNode refers to a different DS object
	 */
	@Override
	public boolean needsUnlock(Object lastFocusedObject, IDataNode selectedNode) {
		Object data = selectedNode.getData();

		// Top owners are compared, so moving between parts of one object keeps its lock.
		if (data instanceof Dependent) {
			data = getParentIfDependent((Dependent) data);
		}

		// A selection without data never causes an unlock.
		if (data == null) {
			return false;
		}

		Object o = lastFocusedObject;
		if (o instanceof Dependent) {
			o = getParentIfDependent((Dependent) lastFocusedObject);
		}

		return !Objects.equals(data, o);
	}

	/**
	 * Release a lock for an {@link IDataNode}.
	 * 
	 * @param lockedNode
	 */
	@Override
	public void releaseObjectLock(IDataNode lockedNode) {
		if (lockedNode == null) {
			return;
		}

		// Only a lock held by this session is released, and only while the node has no changed or
		// new data.
		boolean unlock = lockedNode.getLockingState() == PMCLockingState.LOCKED_BY_CURRENT_SESSION;
		unlock = unlock && !lockedNode.hasChangedData();
		unlock = unlock && !lockedNode.hasNewData();

		if (unlock) {
			// getBeanData() is typed Object, so this calls the Object overload, which applies
			// canUnlock again before calling the service.
			releaseObjectLock(lockedNode.getBeanData());
			lockedNode.setLockingState(PMCLockingState.NOT_LOCKED, null);
		}
	}

	/**
	 * Releases an object-lock for a given object.
	 * 
	 * @param lockedObject
	 */
	@Override
	public void releaseObjectLock(Object lockedObject, boolean forceUnlock) {
		Keyed keyed = null;

		if (lockedObject instanceof Keyed) {
			keyed = (Keyed) lockedObject;
		} else if (lockedObject instanceof IMESLockable) {
			IMESLockable lockable = (IMESLockable) lockedObject;
			keyed = lockable.getLockableKeyed();
		}

		// forceUnlock skips the lockability and change checks, but an unsupported type (null
		// keyed) is still ignored.
		if (keyed != null && (forceUnlock || canUnlock(lockedObject, keyed))) {
			objectLockingService.releaseLock(keyed);
		}

	}

	/**
	 * Releases an object-lock for a given object.
	 *
	 * @param lockedObject
	 */
	@Override
	public void releaseObjectLock(Object lockedObject) {
		releaseObjectLock(lockedObject, false);
	}

	/**
	 * Releases all object locks of the current session.
	 */
	@Override
	public void releaseAllSessionLocks() {
		objectLockingService.releaseAllLocksOfCurrentSession();
	}

	/**
	 * Displays an Info-dialog with the localized lock failure message.
	 *
	 * @param lockResult
	 *            the result of the lock request.
	 */
	public void displayLockInfoDialog(IMESObjectLockResult lockResult) {
		String localizedFailureMessage = ObjectLockFailureHelper.getLocalizedFailureMessage(lockResult, "ui_ObjectLocking");

		IExceptionHandler exceptionHandler = ServiceFactory.getService(IExceptionHandler.class);

		exceptionHandler.handleInfo(localizedFailureMessage, null, null, -1, null);
	}

	/**
	 * Displays an Info-dialog telling the user that the current object has
	 * already been deleted.
	 * 
	 * @param deletedObject
	 *            the object that has been already deleted.
	 */
	@Override
	public void displayObjectDeleted(Object deletedObject) {
		String objectDeletedMessage = MESObjectDeletedCheckedException.getObjectDeletedMessage(deletedObject);
		IExceptionHandler exceptionHandler = ServiceFactory.getService(IExceptionHandler.class);
		exceptionHandler.handleInfo(objectDeletedMessage, null, null, -1, null);
	}

}
