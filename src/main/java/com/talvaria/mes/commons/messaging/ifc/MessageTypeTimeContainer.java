package com.talvaria.mes.commons.messaging.ifc;

import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections.buffer.CircularFifoBuffer;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The Class MessageTypeTimeContainer is responsible for managing registered and processed message types with its
 * respective time amount spent handling messages of those types. It is meant only for internal, server-oriented use.
 */
public class MessageTypeTimeContainer {

    /** The Constant LOGGER. */
    private static final Log LOGGER = LogFactory.getLog(MessageTypeTimeContainer.class);

    /** The configuration key for "not older than". */
    private static final String CONFIG_KEY_NOT_OLDER_THAN_MILLIS = "MessageTypeTimeContainer.notOlderThanMillis";

    /** The configuration key for the SMA array limit. */
    private static final String CONFIG_KEY_SMA_ARRAY_LIMIT = "MessageTypeTimeContainer.smaArrayLimit";

    /** The configuration key for the recent array limit. */
    private static final String CONFIG_KEY_RECENT_ARRAY_LIMIT = "MessageTypeTimeContainer.recentArrayLimit";

    /** The default "not older than" value in milliseconds. Everything in the past older than this threshold will be discarded. */
    private static final int NOT_OLDER_THAN_MILLIS = 15000;

    /** The default SMA array size limit. It determines the maximal array size storing response times in memory, from which then
     * the SMA is calculated. */
    private static final int SMA_ARRAY_LIMIT = 15;

    /** The default array size limit of recent response times. */
    private static final int RECENT_ARRAY_LIMIT = 1000;

    /** The "not older than" value in milliseconds. Everything in the past older than this threshold will be discarded. */
    private static long notOlderThanMillis = NOT_OLDER_THAN_MILLIS;

    /** The array size limit. It determines the maximal array size storing response times in memory, from which then the SMA
     * is calculated. */
    private static int smaArrayLimit = SMA_ARRAY_LIMIT;

    /** The array size limit of recent response times. */
    private static int recentArrayLimit = RECENT_ARRAY_LIMIT;

    /** The map storing the information about message types processing time. The key is the message type name. This map
     * has to be thread-safe, so it is implemented as ConcurrentHashMap. */
    private static Map<String, TimeInfo> map = new ConcurrentHashMap<>();

    /**
     * Instantiates a new message type time container. This class only has static members, therefore its constructor is
     * private.
     */
    private MessageTypeTimeContainer() {
    }

    /**
     * Registers a new message type, so it can record data about its processing time. If a message type was already
     * registered before, nothing happens.
     *
     * @param msgType the message type to be registered
     */
    public static void registerMessageType(String msgType) {
        // Returning early keeps the times already recorded for the type, and the buffer limits it
        // was created with.
        if (map.containsKey(msgType)) {
            return;
        }
        // The current limits are copied into the new TimeInfo, so initFromMESConfiguration only
        // affects types registered after it runs.
        map.put(msgType, new TimeInfo(msgType, smaArrayLimit, recentArrayLimit));
    }

    /**
     * Unregisters a message type, so it is no longer saved and tracked. The data that was recorded for this message type
     * is now permanently lost.
     *
     * @param msgType the message type to be unregistered
     */
    public static void unregisterMessageType(String msgType) {
        // Removing a type that is not registered does nothing.
        map.remove(msgType);
    }

    /**
     * Loads the necessary configuration parameters from MESConfiguration. For it to work, MESConfiguration has to be
     * already instantiated before invoking this method.
     */
    public static void initFromMESConfiguration() {
        MESConfiguration mesConfiguration = MESConfiguration.getMESConfiguration();
        // Only notOlderThanMillis is read at every use, so a change here applies at once to all
        // registered types.
        notOlderThanMillis = mesConfiguration.getLong(CONFIG_KEY_NOT_OLDER_THAN_MILLIS, NOT_OLDER_THAN_MILLIS, "");
        // The configured long is narrowed by a cast, so values above Integer.MAX_VALUE wrap. A
        // limit below 1 makes later registrations fail, since CircularFifoBuffer rejects sizes
        // below 1.
        smaArrayLimit = (int) mesConfiguration.getLong(CONFIG_KEY_SMA_ARRAY_LIMIT, SMA_ARRAY_LIMIT, "");
        recentArrayLimit = (int) mesConfiguration.getLong(CONFIG_KEY_RECENT_ARRAY_LIMIT, RECENT_ARRAY_LIMIT, "");
    }

    /**
     * Gets the not older than milliseconds threshold, which defines the definition of "recent".
     *
     * @return the value
     */
    public static long getNotOlderThanMillis() {
        return notOlderThanMillis;
    }

    /**
     * Gets the SMA array limit. It determines the maximal array size storing response times in memory, from which then the
     * SMA is calculated.
     *
     * @return the SMA array limit
     */
    public static int getSmaArrayLimit() {
        return smaArrayLimit;
    }

    /**
     * Gets the array limit of recent response times.
     *
     * @return the array limit of recent response times.
     */
    public static int getRecentArrayLimit() {
        return recentArrayLimit;
    }

    /**
     * Gets the message types, with which this container was loaded with.
     *
     * @return the registered message types
     */
    public static Set<String> getMessageTypes() {
        // This is the live key view of the ConcurrentHashMap: it shows later registrations, and
        // removing a key through it unregisters that type.
        return map.keySet();
    }

    /**
     * Adds a new response time to a registered message type. Do not invoke this method until after registering this message
     * type by using registerMessageType()
     *
     * @param messageType the message type of that response time
     * @param time the execution time of that message in milliseconds
     */
    public static void addResponseTime(String messageType, long time) {
        // Times for types that were never registered are dropped without notice.
        if (map.containsKey(messageType)) {
            map.get(messageType).addTime(time);
        }
    }

    /**
     * Gets the TimeInfo object for the given message type.
     *
     * @param messageType the message type
     * @return the TimeInfo object or null, if that message type is not registered
     */
    public static TimeInfo getTimeInfo(String messageType) {
        // Returns null when the type is not registered.
        return map.get(messageType);
    }

    /**
     * Holds a value of time with a timestamp,
     * specifying when that value was produced. Useful for examining old values and discarding them.
     */
    private static class TimeWithTimestamp {

        /** The time in milliseconds of when this value was recorded. It should be taken from System.currentTimeMillis() */
        private long recordingTimestamp;

        /** The value representing the time that a message of a specific type took to be handled. */
        private long executionDurationInMillis;

        /**
         * Instantiates a new TimeWithTimestamp.
         *
         * @param theTimestamp the timestamp
         * @param theTime the time
         */
        public TimeWithTimestamp(long theTimestamp, long theTime) {
            recordingTimestamp = theTimestamp;
            executionDurationInMillis = theTime;
        }
    }

    /**
     * A circular array buffer, holding values and having additional functionality for removing values that are too old.
     */
    private static class ResponseTimesBuffer extends CircularFifoBuffer {

        /** The UID for serialVersion. */
        private static final long serialVersionUID = 1L;

        /**
         * Instantiates a new response times buffer.
         *
         * @param theLimit the limit
         */
        @SuppressWarnings("unchecked")
        public ResponseTimesBuffer(int theLimit) {
            super(theLimit);
        }

        /**
         * Adds the value to the buffer. On top of that, removes values that are too old, therefore have no recent impact on
         * statistics.
         *
         * @param e the value to be added
         */
        public void addNewValueRemoveObsolete(TimeWithTimestamp e) {
            // Pruning uses the new value's timestamp as "now", so the window is measured back from
            // the newest sample.
            removeOldValues(e);
            add(e);
        }

        /**
         * Removes obsolete values from the queue. They are determined by looking at the difference between the
         * comparing value (usually the current timestamp in millis) and the value in the queue (which must have
         * <code>recordingTimestamp</code>). We remove all values, where the difference is bigger than what is specified as
         * the "nearly present" value.
         *
         * @param comparer the comparer, with which we compare values in the queue
         */
        protected void removeOldValues(TimeWithTimestamp comparer) {
            // Entries are appended with increasing System.currentTimeMillis() timestamps, so they
            // are oldest first and pruning can stop at the first recent one. With a threshold of
            // 15000 and a new value at 100000, an entry at 84000 is removed (difference 16000) and
            // one at 85000 stays (difference 15000).
            for (Iterator iterator = iterator(); iterator.hasNext();) {
                TimeWithTimestamp element = (TimeWithTimestamp) iterator.next();
                // This element is recent enough -> break, because the following ones are newer
                if ((comparer.recordingTimestamp - element.recordingTimestamp) <= notOlderThanMillis) {
                    // A difference exactly equal to the threshold is kept here, while
                    // getAverageTimeRecent leaves such a value out.
                    break;
                }
                iterator.remove();
            }
        }

    }

    /**
     * Subclass holding the information about the processing time data for a registered message type.
     */
    public static class TimeInfo {

        /** Name of the message type. */
        private String name;

        /** The total number of requests sent so far, of processing messages of that registered type. */
        private int totalNumberOfRequests;

        /**
         * All three stay null until the first time is added, and are then set together by
         * updateLastNStatistics.
         */
        private Long minTime = null;
        private Long maxTime = null;
        private Long lastNSum = null;

        /** The last N times measured of processing messages of that type. Used to calculate the average time (SMA).
         * Includes also timestamps of the values. */
        private ResponseTimesBuffer lastNtimes;

        /** The recent times measured of processing messages of that type. Used to calculate the average time.
         * Includes also timestamps of the values. */
        private ResponseTimesBuffer recentTimes;

        /** A semaphore used to synchronize the access for updating the number of requests and adding new times. */
        private Semaphore semaphore = new Semaphore(1);

        /**
         * Instantiates a new TimeInfo bean.
         *
         * @param msgType the message type name
         * @param smaLimit the SMA limit
         * @param recentLimit the recent limit
         */
        public TimeInfo(String msgType, int smaLimit, int recentLimit) {
            this.name = msgType;
            // Both buffers receive the same TimeWithTimestamp object for each sample.
            lastNtimes = new ResponseTimesBuffer(smaLimit);
            recentTimes = new ResponseTimesBuffer(recentLimit);
        }

        /**
         * Adds the time to the array of N times. If the number of elements would exceed the limit, the oldest time is removed.
         *
         * @param time the time to be added
         */
        private void addTime(long time) {
            boolean wasAcquired;
            // Waits at most one second for the semaphore; on timeout the sample is dropped and the
            // count is not increased.
            try {
                // Try to acquire the semaphore. Wait with timeout for access to the critical section.
                wasAcquired = semaphore.tryAcquire(1, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                LOGGER.error("Thread interrupted while waiting for semaphore", e);
                // Restore the interrupted status
                Thread.currentThread().interrupt();
                // On interrupt the sample is dropped and nothing is counted.
                return;
            }

            // If the semaphore was acquired, we can continue.
            if (wasAcquired) {
                try {
                    // Critical section -- start
                    if (totalNumberOfRequests == Integer.MAX_VALUE) {
                        LOGGER.warn("The total number of requests of type " + name + " exceeded the maximal integer value. " +
                                "Resetting the value back to 0.");
                        // The count restarts at 0 just before the increment, so the value after
                        // Integer.MAX_VALUE is 1.
                        totalNumberOfRequests = 0;
                    }
                    totalNumberOfRequests++;

                    // Add the element to the queue that keeps track of the recent and latest values.
                    TimeWithTimestamp t = new TimeWithTimestamp(System.currentTimeMillis(), time);
                    // lastNtimes overwrites its oldest entry once full, whatever its age.
                    // recentTimes also drops entries by age, and still drops the oldest one when
                    // recentArrayLimit is reached inside the window.
                    lastNtimes.add(t);
                    recentTimes.addNewValueRemoveObsolete(t);
                    // Recomputed by a full scan of at most smaArrayLimit entries, because the
                    // entry just evicted may have been the minimum or maximum.
                    updateLastNStatistics();
                    // Critical section -- end
                } catch (Exception e) {
                    // Any exception in the section is logged and swallowed; the count may already
                    // have been increased by then.
                    LOGGER.error("Could not add response time for message of type " + name, e);
                } finally {
                    // Released in finally so a failure does not leave later callers waiting until
                    // their one-second timeout.
                    semaphore.release();
                }
            } else {
                LOGGER.warn("A timeout occurred while waiting to add information about the response time for message of type "
                        + name);
            }
        }

        /** Recomputes minimum, maximum and sum of the last N times. */
        private void updateLastNStatistics() {
            // Starting from null lets the first element set both bounds; with an empty buffer they
            // stay null and the sum is 0.
            Long min = null;
            Long max = null;
            long sum = 0L;
            for (final Iterator iterator = lastNtimes.iterator(); iterator.hasNext();) {
                final TimeWithTimestamp element = (TimeWithTimestamp) iterator.next();
                if (min == null || element.executionDurationInMillis < min) {
                    min = element.executionDurationInMillis;
                }
                if (max == null || element.executionDurationInMillis > max) {
                    max = element.executionDurationInMillis;
                }
                sum += element.executionDurationInMillis;
            }
            minTime = min;
            maxTime = max;
            lastNSum = sum;
        }

        /**
         * Gets the name of the message type.
         *
         * @return the name
         */
        public String getName() {
            return name;
        }

        /**
         * Gets the total number of requests to handle a message of that registered type.
         *
         * @return the number of requests
         */
        public int getTotalNumberOfRequests() {
            return totalNumberOfRequests;
        }

        /**
         * Gets the average time, which is a simple moving average of the last N times (determined by
         * MessageTypeTimeContainer.smaArrayLimit configuration property). The timestamps of the times are ignored according to this method.
         *
         * @return the average time in milliseconds or null, if there are no measurements yet
         */
        public Long getAverageTimeSMA() {
            semaphore.acquireUninterruptibly();
            try {
                if (lastNtimes.isEmpty()) {
                    return null;
                }

                // Integer division truncates: with times 10 and 11 the sum is 21 and the result is 10.
                return lastNSum / lastNtimes.size();
            } finally {
                semaphore.release();
            }
        }

        /**
         * Gets the average time calculated only from values that were recorded no longer that notOlderThanMillis milliseconds
         * ago (configuration property MessageTypeTimeContainer.notOlderThanMillis).
         *
         * @return the average time in milliseconds or null, if all previous measurements
         *         happened too long in the past (more than notOlderThanMillis milliseconds).
         */
        public Long getAverageTimeRecent() {
            // Taken once, so every element is compared with the same instant.
            long now = System.currentTimeMillis();
            // Null is returned both for an empty buffer and, further down, when every entry is too
            // old.
            if (recentTimes.isEmpty()) {
                return null;
            }
            Long sum = 0L;
            int number = 0;
            semaphore.acquireUninterruptibly();
            try {
                for (final Iterator iterator = recentTimes.iterator(); iterator.hasNext();) {
                    final TimeWithTimestamp element = (TimeWithTimestamp) iterator.next();
                    // The buffer is ordered oldest first, so skip the values that are too old
                    if ((now - element.recordingTimestamp) >= notOlderThanMillis) {
                        continue;
                    }
                    sum += element.executionDurationInMillis;
                    number++;
                }
            } finally {
                semaphore.release();
            }
            if (number == 0) {
                return null;
            }

            // Truncating division, as in getAverageTimeSMA.
            return sum / number;
        }

        /**
         * Null until the first time has been added.
         */
        public Long getMinTime() {
            return minTime;
        }

        /**
         * Null until the first time has been added; like the minimum, it covers only the last N
         * times.
         */
        public Long getMaxTime() {
            return maxTime;
        }

    }

}
