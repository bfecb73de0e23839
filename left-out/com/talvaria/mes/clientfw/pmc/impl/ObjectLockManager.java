/*
 * Manages client-side object locks through a lock service and current user held in static fields.
 * startup stores both, turns on session lock monitoring and replaces any running
 * ObjectLockingWorker; stopAndCleanUserLocks deletes the user's locks and stops that worker. Lock,
 * release and lock-info methods first resolve a node's bean data to a Keyed object, either
 * directly or through IMESLockable's lockable key, then call the service. startup must run before
 * most other methods, since they dereference the static service or user. Non-forced release skips
 * objects with unsaved or new data.
 */
package com.talvaria.mes.clientfw.pmc.impl;

import com.datasweep.compatibility.client.AbstractClient;
import com.datasweep.compatibility.client.Categorical;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Dependent;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.User;
import com.datasweep.core.utility.SwingWorker;
import com.talvaria.mes.clientfw.pmc.ifc.IClientController;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataForNode;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLock;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockFilter;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockService;
import com.talvaria.mes.commons.base.ifc.objects.IMESLockable;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import java.util.List;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ObjectLockManager {
  private static final Log LOGGER = LogFactory.getLog(ObjectLockManager.class);
  private static IMESObjectLockService objectLockingService;
  private static com.datasweep.compatibility.client.User currentUser;
  /**
   * Non-null from startup until stopAndCleanUserLocks; isStarted reports only on this field.
   */
  private static SwingWorker objectLockingWorker;

  private ObjectLockManager() {
    // Utility class has only static methods
  }

  public static void startup(IClientController clientController) {
    currentUser = PCContext.getFunctions().getCurrentUser();
    objectLockingService = (IMESObjectLockService) ServiceFactory.getService(IMESObjectLockService.class);
    objectLockingService.setMonitorSessionLocks(true);

    // Interrupting the earlier worker before replacing it keeps a repeated startup from leaving
    // two polling threads; the worker's loop returns once it is interrupted.
    if (objectLockingWorker != null) {
      objectLockingWorker.interrupt();
    }

    objectLockingWorker = new ObjectLockingWorker(clientController);
    objectLockingWorker.start();
  }

  public static boolean isStarted() {
    return objectLockingWorker != null;
  }

  /**
   * Deletes the current user's locks except those on objects of type "WorkCenter". The finally
   * block stops and clears the worker even when fetching or deleting locks throws. A
   * DatasweepException ends the loop at the failing lock, is logged and is passed to the exception
   * handler.
   */
  public static void stopAndCleanUserLocks() {
    IMESObjectLockFilter objLockFltr = objectLockingService.newObjectLockFilter();
    try {
      objLockFltr = objLockFltr.forUserEqualTo(currentUser);
      List<IMESObjectLock> locks = objLockFltr.getFilteredObjects();
      for (IMESObjectLock objectLock : locks) {
        String objTypeName = objectLock.getObjectType();
        if (!"WorkCenter".equals(objTypeName)) {
          objectLock.Delete(null, null, PCContext.getDefaultAccessPrivilege());
        }
      }
    } catch (DatasweepException e) {
      LOGGER.error("Deleting locks failed", e);
      IExceptionHandler exceptionHandler = (IExceptionHandler) ServiceFactory.getService(IExceptionHandler.class);
      exceptionHandler.handleUnexpectedProblem(e);
    } finally {
      if (objectLockingWorker != null) {
        objectLockingWorker.interrupt();
        objectLockingWorker = null;
      }
    }
  }

  /**
   * Allocates a lock for the data of an editable node
   * 
   * @param dataNode
   * @return false if the data is locked by another user or the locking failed
   */
  public static boolean allocateObjectLock(IDataNode dataNode) {
    // Non-editable nodes need no lock, so they count as success.
    if (!dataNode.isEditable()) {
      return true;
    }
    Object dataObject = dataNode.getBeanData();
    Keyed lockableAffectedObject = null;
    if (dataObject instanceof Keyed) {
      lockableAffectedObject = (Keyed) dataObject;
    } else if (dataObject instanceof IMESLockable) {
      lockableAffectedObject = ((IMESLockable) dataObject).getLockableKeyed();
    }

    // Bean data that is neither Keyed nor IMESLockable, or an IMESLockable without a lockable key,
    // cannot be locked and also counts as success.
    if (lockableAffectedObject == null) {
      return true;
    }
    // In case the object is already locked
    IMESObjectLock objectLockInfo = objectLockingService.getLockInfo(lockableAffectedObject);
    // An existing lock is recorded as the node's owner whoever holds it. The result is true only
    // for the current user, so asking again for one's own lock succeeds without another lock call.
    if (objectLockInfo != null) {
      dataNode.setLockOwner(objectLockInfo.getUser());
      return currentUser.equals(objectLockInfo.getUser());
    }

    boolean isNew = dataNode.hasNewData();
    // The node's lock owner stays unset in this case.
    if (isNew) {
      // Cannot be locked before persistence
      return true;
    }

    // Passes the bean data rather than the resolved Keyed, so an IMESLockable reaches the
    // service's IMESLockable variant of lock.
    if (!allocateObjectLock(dataObject)) {
      return false;
    }

    dataNode.setLockOwner(currentUser);
    return true;
  }

  /**
   * The locking will be done for the objects implementing Keyed or IMESLockable interface
   * 
   * @param theObjectToLock
   * @return
   */
  public static boolean allocateObjectLock(Object theObjectToLock) {
    Object objectToLock = theObjectToLock;
    // Keyed is tested first, so an object implementing both interfaces is locked as Keyed. Objects
    // that resolve to no key return true without any service call.
    if (objectToLock instanceof Keyed) {
      return objectLockingService.lock((Keyed) objectToLock);
    } else if (objectToLock instanceof IMESLockable) {
      if (((IMESLockable) objectToLock).getLockableKeyed() != null) {
        return objectLockingService.lock((IMESLockable) objectToLock);
      }
    }
    return true;
  }

  /**
   * Releases the lock of a node owned by the current user
   * 
   * @param lockedNode
   */
  public static void releaseObjectLock(IDataNode lockedNode) {
    // Unlock it now if unlocking is enabled and no unsaved data exists
    boolean unlock = lockedNode != null;
    // Only the current user's own node lock is released.
    unlock = unlock && currentUser.equals(lockedNode.getLockOwner());
    unlock = unlock && !lockedNode.hasChangedData() && !lockedNode.hasNewData();
    if (unlock) {
      // The cast selects the one-argument overload, which still applies canUnlock. The owner is
      // cleared even if canUnlock refused, for example when a Dependent's parent has changes.
      releaseObjectLock((Object) lockedNode.getBeanData());
      lockedNode.setLockOwner(null);
    }
  }

  /**
   * 
   * Display lock owner user and station in a dialog
   * 
   * @param lockedDataNode
   */
  public static void displayLockInfoDialog(IDataNode lockedDataNode) {
    Keyed lockableObject = null;
    Object lockedObj = lockedDataNode.getBeanData();
    if (lockedObj instanceof Keyed) {
      lockableObject = (Keyed) lockedObj;
    } else if (lockedObj instanceof IMESLockable) {
      lockableObject = ((IMESLockable) lockedObj).getLockableKeyed();
    }

    // When the bean data resolves to no key, no dialog is shown.
    if (lockableObject != null) {
      displayLockInfoDialog(objectLockingService.getLockInfo(lockableObject));
    }
  }

  private static void displayLockInfoDialog(IMESObjectLock lockInfo) {
    String msgText;

    Object[] msgArgs;
    String msgID;
    // The message key depends on whether a station is known: a lock with a station passes user and
    // station to "objectLockedByUserAtStation", otherwise only the user goes to
    // "objectLockedByUser".
    if (lockInfo.getStation() != null) {
      msgArgs = new Object[] { lockInfo.getUser(), lockInfo.getStation() };
      msgID = "objectLockedByUserAtStation";
    } else {
      msgArgs = new Object[] { lockInfo.getUser() };
      msgID = "objectLockedByUser";
    }

    msgText = I18nMessageUtility.getLocalizedMessage("ui_ObjectLocking", msgID, msgArgs);

    IExceptionHandler exceptionHandler = (IExceptionHandler) ServiceFactory.getService(IExceptionHandler.class);
    exceptionHandler.handleInfo(msgText, null, null, -1, null);
  }

  /**
   * Returns the lock owner
   * 
   * @param lockableObject
   * @return the lock owner or null if the object is not locked
   */
  public static User getLockOwner(Keyed lockableObject) {
    IMESObjectLock lockInfo = objectLockingService.getLockInfo(lockableObject);
    return lockInfo == null ? null : lockInfo.getUser();
  }

  /**
   * The change check uses the original object, while the parent check uses the resolved key. A
   * Dependent key with no parent counts as unlockable.
   */
  private static boolean canUnlock(Object lockedObject, Keyed lockableObject) {
    if (lockableObject == null) {
      return false;
    }

    if (isChangedOrNew(lockedObject)) {
      return false;
    }

    if (lockableObject instanceof Dependent) {
      Categorical parent = ((Dependent) lockableObject).getParent();

      return (parent == null || !parent.isChanged());
    }
    return true;
  }

  /**
   * The unlocking will be done for the objects implementing Keyed or IMESLockable interface
   * 
   * @param lockedObject
   * @param forceUnlock
   */
  public static void releaseObjectLock(Object lockedObject, boolean forceUnlock) {
    Keyed lockableObject = null;
    if (lockedObject instanceof Keyed) {
      lockableObject = (Keyed) lockedObject;
    } else if (lockedObject instanceof IMESLockable) {
      lockableObject = ((IMESLockable) lockedObject).getLockableKeyed();
    }

    if (lockableObject != null) {
      // forceUnlock skips the change and parent checks, but an object that resolves to no key is
      // still left alone.
      boolean doUnlock = forceUnlock || canUnlock(lockedObject, lockableObject);
      if (doUnlock) {
        objectLockingService.unlock(lockableObject);
      }
    }
  }

  public static void releaseObjectLock(Object lockedObject) {
    releaseObjectLock(lockedObject, false);
  }

  /**
   * Use only in exceptional cases
   */
  public static void releaseAllSessionLocks() {
    objectLockingService.releaseAllSessionLocks();
  }

  /**
   * Checks if an unlocking is required between the two objects handled by the Form
   * 
   * @param focusedObject
   * @param selectedObject
   * @return
   */
  public static boolean needsUnlock(Object focusedObject, Object selectedObject) {
    // Dependents are compared through their parents. Two children of the same parent give false,
    // so no unlock is needed. ObjectUtils.equals treats two nulls as equal.
    Object lockableFocused = focusedObject;
    if (focusedObject instanceof Dependent) {
      lockableFocused = ((Dependent) focusedObject).getParent();
    }

    Object lockableSelected = selectedObject;
    if (selectedObject instanceof Dependent) {
      lockableSelected = ((Dependent) selectedObject).getParent();
    }

    boolean unlock = !ObjectUtils.equals(lockableSelected, lockableFocused);
    return unlock;
  }

  /**
   * Checks if an object has changes performed on it or is new
   * 
   * @param object
   * @return
   */
  private static boolean isChangedOrNew(Object object) {
    // Types are tested in this order and the first match decides; any other object counts as
    // unchanged. For a Dependent, the parent's changed flag is used together with the dependent's
    // own new flag.
    if (object instanceof Dependent) {
      return ((Dependent) object).getParent().isChanged() || ((Dependent) object).isNew();
    } else if (object instanceof AbstractClient) {
      return ((AbstractClient) object).isChanged() || ((AbstractClient) object).isNew();
    } else if (object instanceof IDataForNode) {
      return ((IDataForNode) object).isChanged() || ((IDataForNode) object).isNew();
    } else if (object instanceof MESATObject) {
      return ((MESATObject) object).isChanged() || ((MESATObject) object).isNew();
    }
    return false;
  }

}
