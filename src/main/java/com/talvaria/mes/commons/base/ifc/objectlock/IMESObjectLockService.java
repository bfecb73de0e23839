package com.talvaria.mes.commons.base.ifc.objectlock;

import com.datasweep.compatibility.client.Keyed;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.ILockableFastBeanModel;
import com.talvaria.mes.commons.base.ifc.objects.IMESLockable;
import com.talvaria.mes.commons.base.ifc.services.IMESService;

/**
 * Service responsible for locking of objects for editing.<br>
 * The locking is done in the data base.
 */
public interface IMESObjectLockService extends IMESService
{
  /**
   * Prefix to be used for resource IDs of the ObjectName in non-localized error messages etc.
   * If this prefix is used, the object is an ATRowData.<br>
   * Examples for returned ObjectName: "ATRow [orderId=, level=, key=2, revision=123]"
   */
  String OBJ_TYPE_PREFIX_ATROW = "ATRow ";

  /**
   * Takes a choice element such as PharmaSuiteClientType.X.getChoiceElement(). The failure
   * messages in ObjectLockFailureHelper show a lock holder's client type, localized, as
   * placeholder {2}.
   */
  void setClientType(IMESChoiceElement clientType);

  /**
   * Acquire an exclusive lock on a lockable object for further editing/mutation.<br>
   * In general, there is no conversion from shared locks or vice versa.<br>
   * Note: Allows the same user on the same client session to reacquire a lock without
   * release.
   *
   * @param objectToLock
   *          the object as MESLockable
   * @param waitForLock
   *          whether or not to wait for locking success
   *          if failed for some reason
   * @return result of the lock attempt,
   *         value of IMESObjectLockResult.isSuccessful
   *         indicates whether the result was successful
   */
  IMESObjectLockResult acquireLock(IMESLockable objectToLock, boolean waitForLock);

  /**
   * Acquire an exclusive lock on a lockable object for further editing/mutation.<br>
   * In general, there is no conversion from shared locks or vice versa.<br>
   * Note: Allows the same user on the same client session to reacquire a lock without
   * release.
   *
   * @param objectToLock
   *          the object as MESLockable
   * @param waitForLock
   *          whether or not to wait for locking success
   *          if failed for some reason
   * @param doRefresh
   *          applies only if waitForLock is true:<br>
   *          if true, a staleness check is performed,
   *          &Aacute; la: "does there have to be any change in the underlying DB data before a refresh is triggered".<br>
   *          if false, this flag is ignored and a refresh is triggered before the very beginning of the locking procedure<br>
   *
   * @return result of the lock attempt,
   *         value of IMESObjectLockResult.isSuccessful
   *         indicates whether the result was successful
   */
  IMESObjectLockResult acquireLock(IMESLockable objectToLock, boolean waitForLock, boolean doRefresh);

  /**
   * Acquire an exclusive lock on a lockable object for further editing/mutation.<br>
   * In general, there is no conversion from shared locks or vice versa.<br>
   * Note: Allows the same user on the same client session to reacquire a lock without
   * release.<br>
   * Note: Refreshes if stale (waitingForLock=true).
   *
   * @param objectToLock
   *          the object
   * @param waitForLock
   *          whether or not to wait for locking success
   *          if failed for some reason
   * @return result of the lock attempt,
   *         value of IMESObjectLockResult.isSuccessful
   *         indicates whether the result was successful
   */
  IMESObjectLockResult acquireLock(Keyed objectToLock, boolean waitForLock);

  /**
   * Acquire an exclusive lock on a lockable object for further editing/mutation.<br>
   * In general, there is no conversion from shared locks or vice versa.<br>
   * Note: Allows the same user on the same client session to reacquire a lock without
   * release.<br>
   * Note: Refreshes if stale (waitingForLock=true, doRefresh=true).<br>
   *
   * @param objectToLock
   *          the object
   * @param waitForLock
   *          whether or not to wait for locking success
   *          if failed for some reason
   * @param doRefresh
   *          applies only if waitForLock is true:<br>
   *          if true, a staleness check is performed,
   *          &Aacute; la: "does there have to be any change in the underlying DB data before a refresh is triggered".<br>
   *          if false, this flag is ignored and a refresh is triggered before the very beginning of the locking procedure<br>
   *
   * @return result of the lock attempt,
   *         value of IMESObjectLockResult.isSuccessful
   *         indicates whether the result was successful
   */
  IMESObjectLockResult acquireLock(Keyed objectToLock, boolean waitForLock, boolean doRefresh);

  /**
   * Release a lock.
   *
   * @param objectLock
   *          lock to release
   * @return The resulting flag should be ignored.
   *         In case of an exception the status
   *         of the lock is unknown and a data refresh via the MESObjectManager is suggested.
   */
  boolean releaseLock(IMESObjectLock objectLock);

  /**
   * Release a lock.
   *
   * @param objectToRelease object for which lock to release
   * @return The resulting flag should be ignored.
   *         In case of an exception the status
   *         of the lock is unknown and a data refresh via the MESObjectManager is suggested.
   */
  boolean releaseLock(Keyed objectToRelease);

  /**
   * Forcefully release a lock (occurs typically during administration tasks).
   *
   * @param keyableToRelease object for which lock to release
   * @return The resulting flag should be ignored.
   *         In case of an exception the status
   *         of the lock is unknown and a data refresh via the MESObjectManager is suggested.
   */
  boolean forceReleaseLock(Keyed keyableToRelease);

  /**
   * Forcefully release a lock (occurs typically during administration tasks).
   *
   * @param lockToRelease lock to release
   * @return The resulting flag should be ignored.
   *         In case of an exception the status
   *         of the lock is unknown and a data refresh via the MESObjectManager is suggested.
   */
  boolean forceReleaseLock(IMESObjectLock lockToRelease);

  /**
   * Get lock information for the passed element. Returns null if an exception occurred.
   *
   * @param keyableItem
   *          - the element to find the lock information
   * @return lock information or null in case an exception occurred
   */
  IMESObjectLock getLockInfo(Keyed keyableItem);

  /**
   * Get lock information for the passed element from the ObjectLockService cache.
   *
   * @param model to get the lock info from
   * @return holding lock or null is no lock has been found
   */
  IMESObjectLock getLockInfo(ILockableFastBeanModel model);

  /**
   * Indicates whether the passed MESObjectLock belongs to the current session or not.
   * This does not require a database interaction.
   *
   * @param objectLock
   *          the passed MESObjectLock
   *
   * @return true if objectLock belongs to current session
   *         false otherwise
   */
  boolean belongsToCurrentSession(IMESObjectLock objectLock);

  /**
   * Indicates whether the passed keyableItem is locked by the current session or not.
   *
   * @param keyableItem
   *          the passed keyable
   *
   * @return true if keyableItem is locked by the current session
   *         false otherwise
   */
  boolean isLockedByCurrentSession(Keyed keyableItem);

  /**
   * Indicates whether the passed keyableItem is locked by other session.
   * <p>
   * A lock is considered as pending if it is owned by other session
   * and it will expire after the lock expiration period (associated with the
   * JOB: "MES Lock Job", Entry "LockExpirationTimeInHours").
   *
   * @param keyableItem
   *          the passed keyable
   * @return true if keyableItem is locked by other session
   *         false otherwise
   */
  boolean isLockedByOtherSession(Keyed keyableItem);

  /**
   * Updates all locks of the current session by updating the lock context data embedded into all LOCK objects related
   * to that session.
   *
   * @return the number of updated locks
   */
  int updateContextOfCurrentSession();

  /**
   * Releases all locks of the current session.
   */
  void releaseAllLocksOfCurrentSession();

  /**
   * Get a new instance of an IMESObjectLockFilter object..
   *
   * @return
   *          new instance of IMESObjectLockFilter
   */
  IMESObjectLockFilter newObjectLockFilter();

  /**
   * Returns the object type name in the form of <package name>.<type name>
   * and of the object that is to be locked.
   * <p>
   * Prefixes and/or extensions of fully qualified <type name> or/and <package name> are not supported.
   * This method takes care of mapping types to ensure the consistency of types in relation to the locks of their
   * related read-only and mutable objects.
   * Other places in the code such as {@link #acquireLock(IMESLockable, boolean, boolean)}
   * may then rely on these types being consistent.
   * <p>
   * In order to achieve consistency, the mapping of the @Mutable type to the @ReadOnly counterpart calculated as if the
   * actual object was the @ReadOnly instance.
   * The glue for this mapping is the ATRow. Hence, after retrieval of an ATRow we reverse the type mapping.
   * By always reversing type mapping after or before retrieval, we achieve that consistent type
   * are easy to detect.
   * <p>
   * Example(s) [Instance case]:
   * <p>
   * <code>getObjectTypeName(new ProcedureImpl())</code> yields "com.datasweep.plantops.common.dataobjects.Procedure"<br>
   * <code>getObjectTypeName(new ProcedureROImpl())</code> yields "com.datasweep.plantops.common.dataobjects.ProcedureRO"<br>
   * <code>getObjectTypeName(new ATRowDataImpl())</code> yields "com.datasweep.plantops.common.dataobjects.Procedure"
   * <p>
   * Example(s) [Type case]:
   * <p>
   * <code>MESObjectManagerSupport.getObjectType(ProcedureImpl.class, MESConnectionMgr.getServerImpl()).getName())</code>
   * yields "com.datasweep.plantops.common.dataobjects.Procedure"<br>
   * <code>MESObjectManagerSupport.getObjectType(ProcedureROImpl.class, MESConnectionMgr.getServerImpl()).getName())</code>
   * yields "com.datasweep.plantops.common.dataobjects.ProcedureRO"
   * <p>
   * <code>MESObjectManagerSupport.getObjectType(ATRowDataImpl.class, MESConnectionMgr.getServerImpl()).getName())</code>
   * yields "com.datasweep.plantops.common.dataobjects.Procedure"
   *
   * @param objectToLock object
   * @return object type name
   */
  String getObjectTypeName(Keyed objectToLock);

  /**
   * Validates existence of an object lock by retrieval of all available object locks, matching the passed lock.
   * <b>Note: It is strongly recommended to use this method only of a MESObjectLock object (because of semantics)!</b>
   *
   * @param objectLockToFind objectLock
   *
   * @return boolean
   */
  boolean exists(IMESObjectLock objectLockToFind);

  /**
   * Create a specific lock result for the given object lock.
   * (Always treat InterruptedException as fail result, bypass logging)
   *
   * @param createdLock the object lock for which to create the lock result
   * @param doInterruptOnException interrupt lock result if true and exception occurred, otherwise false which
   *                               results in a exception free construction
   * @return MESObjectLockResultOtherSession | MESObjectLockResultOtherContext | MESObjectLockResultSuccess
   */
  IMESObjectLockResult createLockResultForExistingLock(IMESObjectLock createdLock, boolean doInterruptOnException);

  /**
   * Creates an IMESObjectLockHistory object that is basically a snapshot of an existing lock object.
   *
   * @param objectLock the lock of which to create a history record
   * @return the newly created object
   */
  IMESObjectLockHistory createObjectLockHistory(IMESObjectLock objectLock);
}
