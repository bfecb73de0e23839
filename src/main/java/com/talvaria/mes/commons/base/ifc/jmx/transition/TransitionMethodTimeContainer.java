package com.talvaria.mes.commons.base.ifc.jmx.transition;

import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections.buffer.CircularFifoBuffer;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Container holding information about methods executed by the transition server.
 */
public class TransitionMethodTimeContainer {

    private static final Log LOGGER = LogFactory.getLog(TransitionMethodTimeContainer.class);
    private static final String CONFIG_KEY_SMA_ARRAY_LIMIT = "TransitionMethodTimeContainer.smaArrayLimit";
    /**
     * The number of processing times that will be used to calculate the simple moving average (SMA).
     */
    private static final int SMA_ARRAY_LIMIT = 15;
    /**
     * Read only when a TimeInfo is created, so a new limit affects only methods registered
     * afterwards. Existing buffers keep their capacity.
     */
    private static int smaArrayLimit = SMA_ARRAY_LIMIT;

    /**
     * Holds the registered methods and their times.
     */
    private static Map<String, TimeInfo> map = new ConcurrentHashMap<String, TimeInfo>();

    private TransitionMethodTimeContainer() {
    }

    /**
     * Register a method so that the times can be managed.
     *
     * @param methodName
     *            the Method name.
     */
    public static void registerMethod(String methodName) {
        // Registering a name a second time keeps the existing TimeInfo and its counters.
        if (!map.containsKey(methodName)) {
            map.put(methodName, new TimeInfo(methodName, smaArrayLimit));
        }
    }

    /**
     * Unregister a method so that the times will not be managed anymore.
     *
     * @param methodName
     *            the Method name.
     */
    public static void unregisterMethod(String methodName) {
        // Removing an unknown name does nothing. Times and failures reported later for a removed
        // name are ignored.
        map.remove(methodName);
    }

    /**
     * Retrieve the configuration parameters from the MES configuration.
     */
    public static void initFromMESConfiguration() {
        // The cast keeps only the low 32 bits of the configured long. Call this before methods are
        // registered so their buffers use the configured size.
        smaArrayLimit = (int) MESConfiguration.getMESConfiguration().getLong(CONFIG_KEY_SMA_ARRAY_LIMIT,
                SMA_ARRAY_LIMIT, "");
    }

    /**
     * This is the current setting, which can differ from the buffer size of a TimeInfo created
     * before the last reconfiguration.
     */
    public static int getSmaArrayLimit() {
        return smaArrayLimit;
    }

    /**
     * Adds a processing time for a method and increment the number of affected objects.
     *
     * @param methodName
     *            The name of the method.
     * @param time
     *            Time in milliseconds.
     */
    public static void addProcessingTime(String methodName, long time) {
        // Times for names that are not registered are dropped without a message.
        if (map.containsKey(methodName)) {
            map.get(methodName).addTime(time);
        }
    }

    /**
     * Increments the number of failed objects for a method.
     *
     * @param methodName
     *            The name of the method.
     * @param errMsg
     *            the message for the error that occured.
     *
     */
    public static void incrementNumberOfFailedUpdates(String methodName, String errMsg) {
        incrementNumberOfFailedUpdates(methodName, errMsg, null);
    }

    /**
     * Increments the number of failed objects for a method.
     *
     * @param methodName
     *            The name of the method.
     * @param errMsg
     *            the message for the error that occured.
     * @param throwable
     *            the throwable that occured.
     */
    public static void incrementNumberOfFailedUpdates(String methodName, String errMsg, Throwable throwable) {
        // The failure is counted only for a registered name, but it is logged in every case.
        if (map.containsKey(methodName)) {
            map.get(methodName).incrementNumberOfFailedUpdates();
        }
        // A null errMsg is rendered as the text "null".
        String message = String.format("The method %s failed. %s", methodName, errMsg);
        if (throwable == null) {
            LOGGER.error(message);
        } else {
            LOGGER.error(message, throwable);
        }
    }

    /**
     * Retrieves the container holding information about the processing of a method. Note that the attributes contained
     * in the container should be read consistently within one synchronized block of the semaphore. Otherwise it can
     * not be guaranteed that the attributes originate from the same state of the object. This lack of consistency
     * might lead to surprising state of the {@link TimeInfo} object.
     *
     * @param methodName
     *            the name of the method.
     * @return container holding information about the processing of a method.
     */
    public static TimeInfo getTimeInfo(String methodName) {
        return map.get(methodName);
    }

    /**
     * Container holding information about processing of a method.
     */
    public static class TimeInfo {
        /**
         * All writes happen while holding the single semaphore permit. The getters read without
         * it, so values read one after another may come from different updates.
         */
        private String methodName;
        private int totalNumberOfAffectedObjects;
        private int numberOfFailedUpdates;
        /**
         * Stays null until the first addTime. The average checks that the buffer is not empty
         * before reading it, and both are set under the same permit.
         */
        private Long lastNSum = null;
        /**
         * Once full, the buffer evicts its oldest entry, so it holds at most smaArraySize of the
         * most recent times.
         */
        private CircularFifoBuffer lastNtimes;
        private Long timeOfLastFailure;
        private Semaphore semaphore;

        /**
         * CircularFifoBuffer rejects a size below 1, so a limit of zero or less fails here.
         */
        public TimeInfo(String methodName, int smaArraySize) {
            // One permit makes the semaphore a mutex. A timed tryAcquire drops the update with a
            // warning instead of blocking the caller indefinitely.
            this.semaphore = new Semaphore(1);
            this.methodName = methodName;
            this.lastNtimes = new CircularFifoBuffer(smaArraySize);
        }

        private void addTime(long time) {
            boolean acquired;
            try {
                acquired = this.semaphore.tryAcquire(1, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                LOGGER.error("Thread interrupted while waiting for semaphore", e);
                // The interrupt flag is restored so the caller can still see it. The update is
                // skipped.
                Thread.currentThread().interrupt();
                return;
            }

            if (!acquired) {
                LOGGER.warn("A timeout occurred while waiting to add information about the processing time for "
                        + "method " + this.methodName);
                return;
            }

            try {
                /* Check that the integer variable is not overflowing. If it is, reset the value. */
                if (this.totalNumberOfAffectedObjects == Integer.MAX_VALUE) {
                    LOGGER.warn("The total number of objects process by method  " + this.methodName + " exceeded the "
                            + "maximal integer value. Resetting the value back to 0.");
                    this.totalNumberOfAffectedObjects = 0;
                }

                this.totalNumberOfAffectedObjects++;
                // Adding to a full buffer evicts the oldest time, so the sum is recomputed
                // afterwards rather than adjusted.
                this.lastNtimes.add(Long.valueOf(time));
                updateLastNStatistics();
            } catch (Exception e) {
                LOGGER.error("Could not add processing time for method " + this.methodName, e);
            } finally {
                // This is reached only after a successful acquire, so the permit count never
                // exceeds one.
                this.semaphore.release();
            }
        }

        private void incrementNumberOfFailedUpdates() {
            boolean acquired;
            try {
                acquired = this.semaphore.tryAcquire(1, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                LOGGER.error("Thread interrupted while waiting for semaphore", e);
                Thread.currentThread().interrupt();
                return;
            }

            if (!acquired) {
                LOGGER.warn("A timeout occurred while waiting to increment the number of failed updates for method "
                        + this.methodName);
                return;
            }

            try {
                /* Check that the integer variable is not overflowing. If it is, reset the value. */
                if (this.numberOfFailedUpdates == Integer.MAX_VALUE) {
                    LOGGER.warn("The total number of failed updates for method  " + this.methodName + " exceeded the "
                            + "maximal integer value. Resetting the value back to 0.");
                    this.numberOfFailedUpdates = 0;
                }

                this.numberOfFailedUpdates++;
                this.timeOfLastFailure = Long.valueOf(System.currentTimeMillis());
            } catch (Exception e) {
                LOGGER.error("Could not increment the number of failed updates for method " + this.methodName, e);
            } finally {
                this.semaphore.release();
            }
        }

        /**
         * The caller must hold the permit. The loop covers at most smaArraySize entries.
         */
        private void updateLastNStatistics() {
            long sum = 0;
            for (Iterator<Long> it = this.lastNtimes.iterator(); it.hasNext();) {
                Long tmpSum = it.next();
                sum += tmpSum.longValue();
            }

            this.lastNSum = Long.valueOf(sum);
        }

        public String getMethodName() {
            return this.methodName;
        }

        public int getTotalNumberOfAffectedObjects() {
            return this.totalNumberOfAffectedObjects;
        }

        public int getNumberOfFailedUpdates() {
            return this.numberOfFailedUpdates;
        }

        public Long getAverageTimeSMA() {
            if (this.lastNtimes.isEmpty()) {
                return null;
            }
            // Integer division truncates. Times 10, 11 and 12 give 33 / 3 = 11, and times 10 and
            // 11 give 21 / 2 = 10.
            return Long.valueOf(this.lastNSum.longValue() / this.lastNtimes.size());
        }

        public Date getTimeOfLastFailure() {
            // A new Date is built on each call, so callers cannot change the stored timestamp.
            return this.timeOfLastFailure == null ? null : new Date(this.timeOfLastFailure.longValue());
        }

    }

}
