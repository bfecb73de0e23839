package com.talvaria.mes.services.s88eqmexportimport.impl;

import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.User;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLock;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockResult;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockService;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentImportException;

import java.util.HashSet;
import java.util.Set;

import org.apache.commons.logging.LogFactory;

/**
 * This is a single enum instance, so every import shares one lock set. The methods synchronise on
 * that instance, so acquiring and releasing never interleave.
 */
public enum EqmObjectLockManager {

    /** The one and only instance of the lock manager. */
    INSTANCE;

    /** The set of all locks that this manager acquired. */
    private final Set<IMESObjectLock> objectLocks = new HashSet<>();

    /**
     * Constructor.
     */
    private EqmObjectLockManager() {
        // Nothing to do.
    }

    /**
     * Acquires a lock if the object appears for the first time and the object is not NEW, if that
     * is not successful an exception is thrown. Other wise the lock is safed in
     * {@link EqmObjectLockManager#objectLocks} to release it later.
     * 
     * @param objectAppearsFirstTime indicates that this object appears the first time and a lock
     *            should be acquired. Used to recognizes if a lock got acquired or not.
     * @param lockable the lockable object we want to lock
     * @throws EquipmentImportException in case of any error.
     */
    public synchronized void acquireLock(final boolean objectAppearsFirstTime,
                                         final IMESATObject lockable)
        throws EquipmentImportException {
        // Nothing happens for a null object or for a repeat appearance. The caller decides whether
        // this is the first appearance.
        if (lockable != null && objectAppearsFirstTime) {
            final Keyed lockableKeyed = lockable.getLockableKeyed();
            // New objects are not locked; only objects that are not new go to the lock service.
            if (!lockableKeyed.isNew()) {
                final IMESObjectLockService service =
                    ServiceFactory.getService(IMESObjectLockService.class);
                IMESObjectLockResult result = service.acquireLock(lockableKeyed, true, false);
                // Only newly created locks are recorded. A call that succeeds without a new lock
                // is not added to the set, so releaseObjectLocks will not release it.
                if (result.isLockNew()) {
                    IMESObjectLock lockInfo = service.getLockInfo(lockableKeyed);
                    objectLocks.add(lockInfo);
                } else if (!result.isSuccessful()) {
                    // The lock info is read again so the message can name the object and, where
                    // known, the current holder.
                    IMESObjectLock lockInfo = service.getLockInfo(lockableKeyed);
                    String objectName =
                        lockInfo != null ? lockInfo.getObjectName() : ExtendedBeanUtility.getDisplayName(lockableKeyed);
                    String message;
                    if (result.isLockedByOtherUser()) {
                        message =
                            EqmImportExportLogHelper.getLocalizedMsg(
                                EqmImportExportLogHelper.MSGID_ACQUIRE_LOCK_DIFF_USER_ERROR,
                                new Object[]{objectName, getUserName(lockInfo),
                                    getdeviceID(lockInfo), getClientType(lockInfo)});
                    } else {
                        message =
                            EqmImportExportLogHelper.getLocalizedMsg(
                                EqmImportExportLogHelper.MSGID_ACQUIRE_LOCK_ERROR,
                                new Object[]{objectName});
                    }
                    // The same text is logged and then carried by the exception, so the caller and
                    // the log show identical wording.
                    LogFactory.getLog(ExportFileType.class).error(message);
                    throw new EquipmentImportException(message);
                }
            }
        }
    }

    /**
     * Releases all locks acquired in
     * {@link EqmObjectLockManager#acquireLock(boolean, IMESATObject)} before.
     */
    public synchronized void releaseObjectLocks() {
        // Every recorded lock is released through the lock service, one at a time.
        for (IMESObjectLock lock : this.objectLocks) {
            ServiceFactory.getService(IMESObjectLockService.class)
                .releaseLock(lock);
        }
        // The set is cleared only after every release has returned. If one release throws, all
        // entries remain in the set.
        this.objectLocks.clear();
    }

    /**
     * Returns the name of the locked user or a user not known text
     * 
     * @param lockInfo a previous acquired lock to a object
     * @return the name of the locked user or a string not known
     */
    private static String getUserName(IMESObjectLock lockInfo) {
        // A missing lock or missing user falls back to the localized "unknownUser" text.
        if (lockInfo != null) {
            User user = lockInfo.getUser();
            if (user != null) {
                return user.getName();
            }
        }
        return I18nMessageUtility.getLocalizedMessage(
            EqmImportExportLogHelper.MSG_PACK,
            "unknownUser");
    }

    /**
     * Returns the devicedID of the locked user or a device ID not known text
     * 
     * @param lockInfo a previous acquired lock to a object
     * @return the device ID of the lock or a string not known
     */
    private static String getdeviceID(IMESObjectLock lockInfo) {
        // The fallback applies only when lockInfo is null. A null device id is returned as is.
        if (lockInfo != null) {
            return lockInfo.getDeviceId();
        }
        return I18nMessageUtility.getLocalizedMessage(
            EqmImportExportLogHelper.MSG_PACK,
            "unknownDeviceID");
    }

    /**
     * Returns the clientType of the locked user or a client type not known text
     * 
     * @param lockInfo a previous acquired lock to a object
     * @return the client type of the lock or a string not known
     */
    private static String getClientType(IMESObjectLock lockInfo) {
        // The fallback applies only when lockInfo is null. When it is not, getClientType() is
        // dereferenced directly.
        if (lockInfo != null) {
            return lockInfo.getClientType().getLocalizedMessage();
        }
        return I18nMessageUtility.getLocalizedMessage(
            EqmImportExportLogHelper.MSG_PACK,
            "unknownClientType");
    }
}
