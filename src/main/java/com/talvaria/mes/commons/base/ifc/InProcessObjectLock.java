package com.talvaria.mes.commons.base.ifc;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.User;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.base.ifc.sql.ColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.sql.FastLaneReader;
import com.talvaria.mes.commons.base.ifc.utility.Sequence;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.concurrent.BasicThreadFactory;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pnuts.lang.PnutsException;

/**
 * In process object lock for reentrant lock support.
 * Implements auto closeable to release the lock.
 */
public abstract class InProcessObjectLock implements AutoCloseable {

    private static final Log LOGGER = LogFactory.getLog(InProcessObjectLock.class);

    /** The sequencer name. */
    private static final String SEQUENCER_NAME = "MESInProcessLockSequence";

    /** The lock in process max length. */
    private static final int NUMBER_MAX = 19;

    /**
     * The lock in process sequence.
     */
    private static final Sequence ATR_KEY_SEQUENCE = new Sequence.Builder(SEQUENCER_NAME, NUMBER_MAX)
            .leadingZeroes(false).build();

    /** Fixed sleeping time in case the lock is hold by another user. */
    private static final int SLEEP_MS_IF_BLOCKED = 100;

    /** The max retry count to get release by another user. */
    private static final int RETRY_COUNT_RELEASE = 10;

    /**
     * Lock object monitor, one per thread.
     */
    private static final ThreadLocal<LockObjectMonitor> LOCK_OBJECT_MONITOR = ThreadLocal.withInitial(LockObjectMonitor::new);

    /** The executor service, needed for getting an artificial time out. */
    private final ExecutorService executor;

    /** The acquired lock. */
    private MESInProcessObjectLockBean acquiredLock;

    /** The max number of retries in case of a collision or lock. */
    private int acquireRetryCount;

    /** The os key. */
    private final long osKey;

    /** The object key. */
    private final long objectKey;

    /** The object type. */
    private String objectType;

    /** The caller. */
    protected final long caller;

    /** The acquire. */
    private AtomicBoolean acquire = new AtomicBoolean(true);

    private static final String INSERT_IN_PROCESS_OBJECT_LOCK =
            "insert into AT_X_InProcessObjectLock (atr_key, X_osKey_I, X_objectKey_I, X_objectType_S, X_lockCount_I,"
                    + " X_ownerKey_I, X_lastOwnerKey_I, X_lockingUser_48, X_lockingStation_38, site_num, atr_name, trx_id)"
                    + " values (%d, %d, %d, '%s', %d, %d, %d, %s, %s, %d, %s, %d)";

    private static final String WHERE_X_OS_KEY_I_D_AND_X_OBJECT_KEY_I_D_AND_X_OBJECT_TYPE_S_S =
            " where X_osKey_I = %d and X_objectKey_I = %d and X_objectType_S = '%s' ";

    private static final String FROM_WHERE =
            "from AT_X_InProcessObjectLock "
                    + WHERE_X_OS_KEY_I_D_AND_X_OBJECT_KEY_I_D_AND_X_OBJECT_TYPE_S_S;

    /**
     * A row is acquired only when it is free (count 0) or this rt phase already owns it, which
     * makes the lock reentrant per caller. The previous owner moves to X_lastOwnerKey_I. Example:
     * owner 7 has released to count 0, then caller 9 acquires, giving owner 9, lastOwner 7, count
     * 1.
     */
    private static final String UPDATE_ACQUIRE_OBJECT_LOCK =
            "update AT_X_InProcessObjectLock set "
                    + " X_lastOwnerKey_I = X_ownerKey_I "
                    + ", X_ownerKey_I = %d "
                    + ", X_lockCount_I = X_lockCount_I + 1"
                    + ", X_lockingUser_48 = %s "
                    + ", X_lockingStation_38 = %s "
                    + WHERE_X_OS_KEY_I_D_AND_X_OBJECT_KEY_I_D_AND_X_OBJECT_TYPE_S_S
                    + "  and (X_lockCount_I=0 or X_ownerKey_I=%d)";

    /**
     * The count drops only while this caller owns the row and it is above 0. The owner stays set
     * when the count reaches 0, so the next acquirer records it as last owner. After a force
     * release or takeover no row matches, and the release retries until it times out.
     */
    private static final String UPDATE_RELEASE_OBJECT_LOCK =
            "update AT_X_InProcessObjectLock set"
                    + " X_ownerKey_I = %d "
                    + ", X_lockCount_I = X_lockCount_I - 1"
                    + ", X_lockingUser_48 = %s "
                    + ", X_lockingStation_38 = %s "
                    + WHERE_X_OS_KEY_I_D_AND_X_OBJECT_KEY_I_D_AND_X_OBJECT_TYPE_S_S
                    + "   and X_lockCount_I>0 and X_ownerKey_I=%d";

    /**
     * Only the count is reset. Owner, user and station stay, so the next acquirer records the old
     * owner as last owner.
     */
    private static final String UPDATE_FORCE_RELEASE_OBJECT_LOCK =
            "update AT_X_InProcessObjectLock set "
                    + " X_lockCount_I = 0"
                    + WHERE_X_OS_KEY_I_D_AND_X_OBJECT_KEY_I_D_AND_X_OBJECT_TYPE_S_S
                    + "   and X_lockCount_I>0";

    /**
     * This clears the count, user and station for every object of the order step and keeps the
     * owner keys. The result is the number of affected rows.
     */
    private static final String UPDATE_RELEASE_OBJECT_LOCKS_OF_OS =
            "update AT_X_InProcessObjectLock set "
                    + " X_lockCount_I = 0 , X_lockingStation_38 = null , X_lockingUser_48 = null "
                    + " where X_osKey_I = %d";

    /**
     * Rows are removed outright, so the next lock on such an object inserts a new row.
     */
    private static final String DELETE_OBJECT_LOCKS_OF_OS = "delete from AT_X_InProcessObjectLock "
            + " where X_osKey_I = %d";

    /**
     * Instantiates a new in-process object (osi or opi) lock.
     * If no lock record exists yet, a new lock record is inserted in the DB with ownerKey = callerKey.
     *
     * @param rtPhase    the rt phase
     * @param objectWrapper the object to be locked
     */
    public InProcessObjectLock(IMESATObject rtPhase, final ILockObjectWrapper objectWrapper) {
        super();
        // objectWrapper itself must not be null. isAllEmpty rejects both null and "".
        if (objectWrapper.getOsKey() == null || objectWrapper.getObjectKey() == null
                || StringUtils.isAllEmpty(objectWrapper.getObjectType()) || rtPhase == null) {
            throw new IllegalArgumentException("OSILock does not support null values as arguments.");
        }
        checkRtPhase(rtPhase);
        this.acquireRetryCount = objectWrapper.getAcquireRetryCount();
        this.caller = rtPhase.getKey();
        this.osKey = objectWrapper.getOsKey();
        this.objectKey = objectWrapper.getObjectKey();
        this.objectType = objectWrapper.getObjectType();
        // This thread's rules are checked before any DB work. The object is registered with the
        // monitor only once the lock is held.
        LOCK_OBJECT_MONITOR.get().checkRules(caller, objectKey, objectType);
        objectWrapper.acquireDBLocks();
        // The thread is named per caller, e.g. "<prefix>ObjectLock-thread-42". The acquire step
        // later appends the lock count.
        final String threadName = String.format("%sObjectLock-thread-%d", getPrefixThreadName(), caller);
        this.executor = Executors.newSingleThreadExecutor(new BasicThreadFactory.Builder().namingPattern(threadName).build());
        try {
            this.tryToAcquireLock();
            LOCK_OBJECT_MONITOR.get().add(caller, objectKey, objectType);
        } catch (ObjectLockException exc) {
            executor.shutdown();
            throw new LockRuntimeException("Acquire lock failed: " + exc.getMessage());
        } catch (RuntimeException exc) {
            executor.shutdown();
            throw exc;
        }
    }

    protected abstract String getPrefixThreadName();

    /**
     * Checks that the given object is a saved rt phase.
     *
     * @param rtPhase the rt phase
     */
    private void checkRtPhase(IMESATObject rtPhase) {
        // Only saved X_RtPhase rows are accepted, because their key becomes the owner value stored
        // in lock rows.
        if (!"X_RtPhase".equals(rtPhase.getATDefinition().getName())) {
            throw new IllegalArgumentException("InProcessObjectLock needs a IMESRtPhase");
        }
        if (rtPhase.getKey() <= 0) {
            throw new IllegalArgumentException("InProcessObjectLock needs a saved IMESRtPhase");
        }
    }

    /**
     * Gets the current user.
     *
     * @return the current user
     */
    private static User getCurrentUser() {
        return PCContext.getFunctions().getCurrentUser();
    }

    /**
     * Gets the current station.
     *
     * @return the current station
     */
    private static Station getCurrentStation() {
        return PCContext.getFunctions().getStation();
    }

    /**
     * Reset the lock counter of hanging locks in order to unlock.
     *
     * @param theOsKey the the os key
     * @param theObjectKey the the object key
     * @param objectType the object type
     * @return owner key, if lock is released
     */
    public static Long forceReleaseLockOfObject(final long theOsKey, final long theObjectKey, final String objectType) {
        // The returned owner is the one read before the update. The result is null when no row
        // exists or the count was already 0.
        MESInProcessObjectLockBean bean = getLockStatusFromDB(theOsKey, theObjectKey, objectType);
        if (bean == null) {
            return null;
        }
        boolean isDeleted = forceReleaseLockInDB(bean.getOsKey(), bean.getObjectKey(), bean.getObjectType());
        return isDeleted ? bean.getOwnerKey() : null;
    }

    /**
     * Checks if the object is locked.
     *
     * @return true, if is locked
     */
    public boolean isLocked() {
        return isLocked(osKey, objectKey, objectType);
    }

    protected static boolean isLocked(final long theOsKey, final long theObjectKey, final String theObjectType) {
        MESInProcessObjectLockBean bean = getLockStatusFromDB(theOsKey, theObjectKey, theObjectType);
        // A missing row, or a null or unparsable count, is treated as unlocked.
        return (bean != null && bean.getLockCount() != null && bean.getLockCount() != 0);
    }

    /**
     * Gets the lock status from db.
     *
     * @param theOsKey the the os key
     * @param theObjectKey the the object key
     * @param theObjectType the object type
     * @return the lock status from db
     */
    private static MESInProcessObjectLockBean getLockStatusFromDB(final long theOsKey, final long theObjectKey, final String theObjectType) {
        FastLaneReader fastLaneReader = new FastLaneReader();
        // The column order must match the bean constructor: count, owner, lastOwner, station,
        // user.
        List<String[]> result = fastLaneReader.executeQueryUnformatted(new ColumnDescriptor[] {
                new ColumnDescriptor("X_lockCount_I"),
                new ColumnDescriptor("X_ownerKey_I"),
                new ColumnDescriptor("X_lastOwnerKey_I"), new ColumnDescriptor("X_lockingStation_38"),
                new ColumnDescriptor("X_lockingUser_48")
        },
                true, String.format(FROM_WHERE, theOsKey, theObjectKey, escapeSqlLiteral(theObjectType)));
        if (result == null || result.isEmpty()) {
            return null;
        } else {
            // The key triple must identify one row. Duplicates are rejected, not merged.
            if (result.size() != 1) {
                throw new MESRuntimeException("Only one InProcessObjectLock row expected");
            } else {
                int i = 0;
                String[] cols = result.get(0);
                return new MESInProcessObjectLockBean(theOsKey, theObjectKey, theObjectType,
                        getLongFromString(cols[i++]), getLongFromString(cols[i++]),
                        getLongFromString(cols[i++]), getLongFromString(cols[i++]), getLongFromString(cols[i]));
            }
        }
    }

    /**
     * Escapes single quotes for use inside an SQL string literal.
     *
     * @param value the value or null
     * @return the escaped value or null
     */
    private static String escapeSqlLiteral(String value) {
        // The object type is embedded in a quoted literal. Doubling quotes keeps O'X as the single
        // literal 'O''X'.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Try to acquire lock and get acquired lock info from DB.
     *
     * @throws ObjectLockException
     */
    private void tryToAcquireLock() throws ObjectLockException {
        MESInProcessObjectLockBean lockInDB = getLockStatus();
        // If the insert affects no row or throws a DatasweepException, the existing-row path runs
        // instead. The row may have appeared between the read and the insert.
        if (lockInDB == null && submitAndGetInTX(this::insertNewLockInDB, true)) {
            return;
        }
        // Reentrant and contended cases both use the conditional update, which waits for the owner
        // to release.
        if (!Boolean.TRUE.equals(submitAndGetInTX(this::acquire, false))) {
            throw new ObjectLockException(String.format(
                    "Locking of Object Key %d Object Type %s of OrderStep Key %d RtPhase key %d was interrupted.",
                    objectKey, objectType, osKey, caller));
        }
    }

    /**
     * @return lock status from DB
     */
    private MESInProcessObjectLockBean getLockStatus() {
        MESInProcessObjectLockBean lockInDB = getLockStatusFromDB(osKey, objectKey, objectType);
        if (lockInDB != null && LOGGER.isInfoEnabled()) {
            LOGGER.info(String.format("Caller %d loaded lock record for object=%d; objectType= %s; last owner=%d; callCount=%d", caller, objectKey,
                    objectType, lockInDB.getLastOwnerKey(), lockInDB.getLockCount()));
        }
        return lockInDB;
    }

    /**
     * Converts the key of the given object into its SQL representation.
     *
     * @param keyedObj to update reference or null
     * @return sql comparision
     */
    private static String getSqlKeyValueForUpdate(Keyed keyedObj) {
        // The key is emitted unquoted, so a missing user or station becomes SQL NULL.
        return keyedObj == null ? "null" : String.format("%d", keyedObj.getKey());
    }

    /**
     * Submit callable in TX with time out and get result.
     *
     * @param callable the callable
     * @param handleDatasweepException the flag if the DatasweepException should return false
     *            (in acquire case the wait loop handle failed cases).
     * @return the object
     * @throws ObjectLockException if checked Exceptions or know exceptions occur
     */
    // CHECKSTYLE:OFF
    private Boolean submitAndGetInTX(final Callable<Boolean> callable, final boolean handleDatasweepException) throws ObjectLockException {
        // CHECKSTYLE:ON
        Boolean result = null;
        try {
            // The work runs in its own transaction on the single executor thread, so the caller
            // can stop waiting after the time limit.
            Future<?> future = executor.submit(() -> {
                return TransactionInterceptor.callInTransactionImpl(() -> {
                    Boolean done = callable.call();
                    // A caller that stopped waiting has cancelled the future: roll back a late acquire.
                    if (acquire.get() && Thread.currentThread().isInterrupted()) {
                        throw new java.lang.InterruptedException("Acquire cancelled after time out");
                    }
                    return done;
                });
            });

            result = (Boolean) getFutureResult(future);
        } catch (java.lang.InterruptedException exc) {
            Thread.currentThread().interrupt();
            result = Boolean.FALSE;
        } catch (ExecutionException exc) {
            // Only the insert passes true. During acquire and release a DatasweepException becomes
            // an ObjectLockException.
            if (handleDatasweepException && isCauseDatasweepException(exc)) {
                // avoid DS exception
                result = Boolean.FALSE;
            } else {
                String message = getExceptionMsgForTimeout(exc);
                throw new ObjectLockException(message);
            }
        } catch (TimeoutException exc) {
            // A timeout of the future is raised as MESRuntimeException, not ObjectLockException,
            // so the constructor does not wrap it in LockRuntimeException.
            String message = getExceptionMsgForTimeout(exc);
            throw new MESRuntimeException(message);
        }
        return result;
    }

    /**
     * Gets the exception msg for time out.
     *
     * @param exc the exc
     * @return the exception msg for time out
     */
    private String getExceptionMsgForTimeout(final Exception exc) {
        return String.format(
                "%s of Object Key %d Object Type %s of OrderStep Key %d RtPhase key %d failed due to an exception %s.",
                acquire.get() ? "Locking" : "Releasing", objectKey, objectType, osKey,
                caller, exc);
    }

    /**
     * Gets the future result.
     *
     * @param futureResult the future result
     * @return the object
     * @throws java.lang.InterruptedException
     * @throws ExecutionException the execution exception
     * @throws TimeoutException the time out exception
     */
    private Object getFutureResult(final Future<?> futureResult)
            throws java.lang.InterruptedException, ExecutionException,
            TimeoutException {

        // The wait is the retry sleeps, plus a 500 ms margin, plus the sleeps again, so it
        // outlasts the callable's own retry loop. Example: 10 retries give 1000 + 500 + 1000 =
        // 2500 ms.
        try {
            return futureResult.get(
                    getTimeoutInMSec() + (getRetryCount() * SLEEP_MS_IF_BLOCKED),
                    TimeUnit.MILLISECONDS);
        } catch (TimeoutException | java.lang.InterruptedException exc) {
            futureResult.cancel(true);
            throw exc;
        }
    }

    private int getRetryCount() {
        return acquire.get() ? acquireRetryCount : RETRY_COUNT_RELEASE;
    }

    /**
     * Gets the time out needed for waiting for the lock. The retry sleep times are included to allow a proper failed
     * retry.
     *
     * @return the timeout in milliseconds
     */
    private int getTimeoutInMSec() {
        // Example: 10 retries give 100 * 10 + 500 = 1500 ms.
        return SLEEP_MS_IF_BLOCKED * getRetryCount() + 500;
    }

    /**
     * Checks if the cause is a Datasweep exception.
     *
     * @param exc the exc
     * @return true, if the cause is a Datasweep exception
     */
    private boolean isCauseDatasweepException(final ExecutionException exc) {

        Throwable cause = exc.getCause();
        // Exceptions raised through Pnuts scripts are unwrapped one level before the type check.
        if (cause instanceof PnutsException) {
            cause = ((PnutsException) cause).getThrowable();
        }
        return cause instanceof DatasweepException;
    }

    /**
     * Locks the object by inserting a new lock record via DB statement.
     *
     * @return true, if is acquired
     */
    private Boolean insertNewLockInDB() {
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info(String.format("Caller %d is creating new lock record for object=%d", caller, objectKey));
        }
        long siteNum = 1;
        // Without leading zeroes, atr_key and atr_name carry the same number.
        String atrKey = ATR_KEY_SEQUENCE.getNextValue();
        Long atrKeyLong = getLongFromString(atrKey);
        Long txId = 1L;
        User user = getCurrentUser();
        Station station = getCurrentStation();
        // A new row starts at count 1 with owner and lastOwner both set to the caller.
        String statement = String.format(INSERT_IN_PROCESS_OBJECT_LOCK, atrKeyLong, osKey, objectKey, escapeSqlLiteral(objectType), 1L,
                caller, caller, getSqlKeyValueForUpdate(user),
                getSqlKeyValueForUpdate(station), siteNum, atrKey, txId);
        String[] statements = {statement};
        int[] result = PCContext.getFunctions().executeStatements(statements);
        // Success requires exactly one inserted row.
        boolean isInserted = (result[0] == 1);
        if (!isInserted) {
            return Boolean.FALSE;
        }
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info(String.format("acquire(): caller=%d locked master Object key=%d; objectType=%s; lastOwner=%d",
                    caller, objectKey, objectType, caller));
        }
        // The bean is built from the inserted values instead of being read back.
        acquiredLock =
                new MESInProcessObjectLockBean(osKey, objectKey, objectType, 1L, caller, caller,
                        getKey((Keyed) station), getKey((Keyed) user));
        return Boolean.TRUE;
    }

    /**
     * @param keyedObj
     * @return key or null
     */
    private Long getKey(Keyed keyedObj) {
        return keyedObj == null ? null : keyedObj.getKey();
    }

    /**
     * Acquire lock, retrying until it succeeds or times out.
     *
     * @return true, if successful
     * @throws TimeoutException the time out exception
     */
    private Boolean acquire() throws TimeoutException {
        Boolean result = callAndWaitForSuccess(this::acquireLockInDB);
        if (result) {
            getLockAfterAcquiring();
        }
        return result;
    }

    /**
     * Acquire lock in DB in a safe DB way.
     *
     * @return true, if acquire
     */
    private boolean acquireLockInDB() {
        String statement = String.format(UPDATE_ACQUIRE_OBJECT_LOCK, caller,
                getSqlKeyValueForUpdate(getCurrentUser()), getSqlKeyValueForUpdate(getCurrentStation()),
                osKey, objectKey, escapeSqlLiteral(objectType), caller);
        String[] statements = {statement};
        int[] result = PCContext.getFunctions().executeStatements(statements);
        // No matching row means another caller holds the lock or the row is gone, and the caller's
        // loop retries.
        boolean isAcquired = (result[0] == 1);
        return isAcquired;
    }

    /**
     * Gets the long from string.
     *
     * @param atrKey the atr key
     * @return the long from string
     */
    private static Long getLongFromString(String atrKey) {
        try {
            // A null or non-numeric text yields null, which String.format prints as "null" in a %d
            // placeholder.
            return (atrKey == null) ? null : Long.parseLong(atrKey);
        } catch (NumberFormatException nfExc) {
            return null;
        }
    }

    /**
     * Call and wait for success.
     *
     * @param callable the callable
     * @return true, if successful
     * @throws TimeoutException the time out exception
     */
    private Boolean callAndWaitForSuccess(Callable<Boolean> callable) throws TimeoutException {
        int retries = getRetryCount();
        Boolean notReserved;
        try {
            // The loop ends only on true, so a normal return is always true. Failure leaves as
            // TimeoutException, or as MESRuntimeException for any other exception.
            while (!(notReserved = callable.call())) {
                retries = sleepAndHandleTimeOut(retries);
            }
        } catch (TimeoutException exc) {
            throw exc;
        } catch (Exception exc) {
            throw new MESRuntimeException(exc);
        }
        return notReserved;
    }

    /**
     * Sleep and handle time out.
     *
     * @param theRetryCount the retry count
     * @return new retry count
     * @throws TimeoutException
     */
    private int sleepAndHandleTimeOut(final int theRetryCount)
            throws TimeoutException {
        try {
            Thread.sleep(SLEEP_MS_IF_BLOCKED);
        } catch (InterruptedException exc) {
            // The interrupt flag stays set, so every later sleep returns at once and the remaining
            // retries run without delay.
            Thread.currentThread().interrupt();
        }
        // With a retry count of n, the callable runs at most n times with n sleeps of 100 ms.
        // Example: 10 gives 10 attempts and about 1 s of sleeping. A count of 1 or less fails
        // after the first failed attempt.
        if (theRetryCount - 1 <= 0) {
            logBlockingLockAfterTimeout();
            String message = String.format(
                    "%S of Object Key %d Object type %s OS Key %d RtPhase Key %d failed (Timeout).",
                    acquire.get() ? "Locking" : "Releasing", objectKey, objectType, osKey,
                    caller);
            throw new TimeoutException(message);
        }
        return theRetryCount - 1;
    }

    /**
     * Log why the attempt failed.
     */
    private void logBlockingLockAfterTimeout() {
        MESInProcessObjectLockBean blockingLock = getLockStatusFromDB(osKey, objectKey, objectType);
        if (blockingLock == null) {
            LOGGER.warn(String.format("Blocking Lock is disappeared or object key=%d; objectType=%s.", objectKey, objectType));
        } else {
            LOGGER.warn(String.format(
                    "Cannot acquire in process lock for object key=%d; objectType=%s because owner=%d doesn't release the lock lockCount=%d;  "
                            + "lastOwner=%d.",
                    objectKey, objectType, blockingLock.getOwnerKey(), blockingLock.getLockCount(), blockingLock.getLastOwnerKey()));
        }
    }

    /**
     * Gets the lock after acquiring.
     */
    private void getLockAfterAcquiring() {
        acquiredLock = getLockStatusFromDB(osKey, objectKey, objectType);
        if (acquiredLock != null) {
            Thread thrd = Thread.currentThread();
            // This runs on the executor thread, so only that thread's name changes, e.g.
            // "...-thread-42-3".
            thrd.setName(thrd.getName() + "-" + acquiredLock.getLockCount());
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info(
                        String.format(
                                "acquire(): caller=%d locked object key=%d; objectType= %s; owner=%d lastOwner=%d; lockCount=%d",
                                caller, objectKey, objectType, acquiredLock.getOwnerKey(),
                                acquiredLock.getLastOwnerKey(), acquiredLock.getLockCount()));
            }
        } else {
            throw new MESRuntimeException("getting no lock row after acquiring the lock");
        }
    }

    /**
     * @return null if there is no acquired lock, Boolean otherwise
     */
    public final Boolean isOwnerChange() {
        // The result is true when the row's previous holder is another rt phase. A reentrant
        // acquire or a fresh insert sets lastOwner to the caller itself, giving false.
        return acquiredLock == null ? null : caller != acquiredLock.getLastOwnerKey();
    }

    /**
     * @return null if there is no acquired lock, Long otherwise
     */
    public final Long getLockCount() {
        return acquiredLock == null ? null : acquiredLock.getLockCount();
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.AutoCloseable#close()
     */
    @Override
    public void close() throws ObjectLockException {
        try {
            // This must be set before submitting. It switches the retry count to
            // RETRY_COUNT_RELEASE and the messages to "Releasing", and both are read while the
            // release runs.
            acquire.set(false);
            submitAndGetInTX(this::release, false);
        } finally {
            // Removal is in finally, so this thread's monitor is cleared even when the DB release
            // fails or times out.
            LOCK_OBJECT_MONITOR.get().remove(objectKey, objectType);
            executor.shutdown();
        }
    }

    /**
     * release lock with DB.
     *
     * @return true, if released
     * @throws TimeoutException if retry not successfull
     */
    private Boolean release() throws TimeoutException {
        Boolean result = callAndWaitForSuccess(this::releaseLockInDB);
        if (result && LOGGER.isInfoEnabled()) {
            MESInProcessObjectLockBean actualLock = getLockStatusFromDB(osKey, objectKey, objectType);
            if (actualLock != null) {
                LOGGER.info(String.format(
                        "release(): caller=%d released lock on master OSI key=%d; last owner=%d lastOwner=%d lockCount=%d", caller, objectKey,
                        actualLock.getOwnerKey(), actualLock.getLastOwnerKey(), actualLock.getLockCount()));
            }
        }
        return result;
    }

    /**
     * Release lock in DB in a safe DB way.
     *
     * @return true, if release
     */
    private boolean releaseLockInDB() {
        String statement = String.format(UPDATE_RELEASE_OBJECT_LOCK, caller,
                getSqlKeyValueForUpdate(getCurrentUser()), getSqlKeyValueForUpdate(getCurrentStation()),
                osKey, objectKey, escapeSqlLiteral(objectType), caller);
        String[] statements = {statement};
        int[] result = PCContext.getFunctions().executeStatements(statements);
        boolean isReleased = (result[0] == 1);
        return isReleased;
    }

    /**
     * Force releases the lock and returns true if there was actually a lock to be released.
     *
     * @param theOsKey the os key
     * @param theObjectKey the object key
     * @param objectType the object type
     * @return true, if force release
     */
    protected static boolean forceReleaseLockInDB(final long theOsKey, final long theObjectKey, String objectType) {
        String statement = String.format(UPDATE_FORCE_RELEASE_OBJECT_LOCK, theOsKey, theObjectKey, escapeSqlLiteral(objectType));
        String[] statements = {statement};
        int[] result = PCContext.getFunctions().executeStatements(statements);
        boolean isReleased = (result[0] == 1);
        return isReleased;
    }

    /**
     * These static methods work on the DB only and leave every thread's lock monitor unchanged.
     */
    public static int releaseAllLocksOfOs(OrderStep os) {
        String statement = String.format(UPDATE_RELEASE_OBJECT_LOCKS_OF_OS, os.getKey());
        String[] statements = {statement};
        int[] result = PCContext.getFunctions().executeStatements(statements);
        return result[0];
    }

    public static int deleteAllLocksOfOs(OrderStep os) {
        String statement = String.format(DELETE_OBJECT_LOCKS_OF_OS, os.getKey());
        String[] statements = {statement};
        int[] result = PCContext.getFunctions().executeStatements(statements);
        return result[0];
    }

    public static class ObjectLockException extends Exception {
        private static final long serialVersionUID = 1L;

        public ObjectLockException(String message) {
            super(message);
        }
    }

    public static class LockRuntimeException extends MESRuntimeException {
        private static final long serialVersionUID = 1L;

        public LockRuntimeException(String message) {
            super(message);
        }
    }

    /**
     * @param theClass to determine object type for lock
     * @return object type
     */
    protected static String getLockObjectType(Class<? extends Object> theClass) {
        // The simple name is used, so classes sharing a simple name in different packages share
        // one lock type.
        return theClass.getSimpleName();
    }

    /**
     * Interface needed for persistent access over several linked objects, used in InProcessObjectLock
     */
    protected interface ILockObjectWrapper {

        /**
         * @return acquireRetryCount if error collision error occurs at DB, retry the DB using that counter
         */
        int getAcquireRetryCount();

        /**
         * @return OS Key
         */
        Long getOsKey();

        /**
         * @return OSI Key, OPI Key
         */
        Long getObjectKey();

        /**
         * @return OSI, OPI
         */
        String getObjectType();

        /**
         * Open/Access allocated DB Objects in order to select related Objects (e.g. OPI to OSI) in the DB which are locked.
         */
        void acquireDBLocks();
    }
}
