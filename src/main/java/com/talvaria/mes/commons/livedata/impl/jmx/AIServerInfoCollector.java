/*
 * Keeps live statistics on read and write operations for one server process, plus its process
 * memory and PID, in a single enum-held instance. Callers report each finished operation through
 * updateReadOperations or updateWriteOperations. These bump a since-start counter and stamp the
 * current time, and the duration, into fixed-size ring buffers. The getters later scan those
 * buffers and count or average only the entries stamped within the last minute. The slot count is
 * read from configuration once, when the instance is built, and all four ring buffers share it.
 * Each counter and buffer helper locks on its own object, so they can be updated from several
 * threads.
 */
package com.talvaria.mes.commons.livedata.impl.jmx;

import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.i18n.I18nConstants;
import com.talvaria.mes.commons.base.ifc.utility.SystemInfoHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public enum AIServerInfoCollector {

    /**
     * The single instance is built while the enum class initializes, before the non-constant
     * static field LOGGER is assigned, so code run from its field initializers must not use
     * LOGGER.
     */
    INSTANCE;

    private static final Log LOGGER = LogFactory.getLog(AIServerInfoCollector.class);

    /**
     * Each slot records one operation, so the default of 60000 slots caps any per-minute figure at
     * 60000; once more operations arrive within a minute, the oldest slots are overwritten.
     */
    private static final int MAX_BUFFER_SIZE_DEFAULT = /*       min   s */ 1 * (         60   * 1000 );

    /**
     * Upper bound of 120000 slots, also quoted in the configuration description text; each
     * duration buffer holds two longs per slot.
     */
    private static final int MAX_BUFFER_SIZE_LIMIT   = /*       min   s */ 2 * (         60   * 1000 );

    /**
     * Must be declared before the helper fields below, because field initializers run in textual
     * order and the per-minute helpers size their arrays from this value when they are
     * constructed; declared later, it would still be 0 there and every update would index into an
     * empty array.
     */
    private final int maxBufferSize = initMaxBufferSize();

    /**
     * Reads the configured slot count as a long, passing the default and a description text, and
     * narrows it to int before the clamp.
     */
    private int initMaxBufferSize() {

        final int configuredBufferSize = (int) MESConfiguration.getMESConfiguration()
                                                               .getLong("Equipment/AIServerBeanBufferSize",
                                                                        MAX_BUFFER_SIZE_DEFAULT,
                                                                        String.format("Bean Buffer Size for collecting data (max. %s allowed)", MAX_BUFFER_SIZE_LIMIT));
        // Clamps the configured size into 1..120000. For example, 500000 becomes 120000 and -5
        // becomes 1.
        return Math.min(Math.max(configuredBufferSize, 1), MAX_BUFFER_SIZE_LIMIT);
    }

    /**
     * Package-visible access to the clamped slot count shared by all ring buffers.
     */
    int getBufferSize() {
        return maxBufferSize;
    }

    /**
     * 1 minute in ms
     */
    private static final long MINUTE = 60 * 1000;

    /**
     * The per-minute helpers are inner, non-static classes because they read maxBufferSize and
     * now() from this instance.
     */
    private final OperationsCountPerMinute readOperationsCountPerMinute = new OperationsCountPerMinute();

    private final OperationsCountPerMinute writeOperationsCountPerMinute = new OperationsCountPerMinute();

    private final OperationsAverageDurationPerMinute readOperationsDurationPerMinute = new OperationsAverageDurationPerMinute();

    private final OperationsAverageDurationPerMinute writeOperationsDurationPerMinute = new OperationsAverageDurationPerMinute();

    private final MonitoredOperationCount monitoredOperationsCount = new MonitoredOperationCount();

    private final OperationsCountSinceStart readOperationsSinceStart = new OperationsCountSinceStart();

    private final OperationsCountSinceStart writeOperationsSinceStart = new OperationsCountSinceStart();

    private final ProcessMemory processMemory = new ProcessMemory();

    public long getReadOperationsSinceStart() {
        return readOperationsSinceStart.getOperationsSinceStart();
    }

    public int getReadOperationsPerMinute() {
        return readOperationsCountPerMinute.getMovingAveragePerMinute();
    }

    /**
     * Records one finished read in three places: the since-start counter, a timestamp in the count
     * buffer, and a timestamp plus the given duration in the duration buffer; the three updates
     * take separate locks, not one shared lock.
     */
    public void updateReadOperations(final long duration) {
        readOperationsSinceStart.incCount();
        readOperationsCountPerMinute.updateCountBuffer();
        readOperationsDurationPerMinute.updateDurationBuffer(duration);
    }

    /**
     * Same three steps as updateReadOperations, applied to the write-side helpers.
     */
    public void updateWriteOperations(final long duration) {
        writeOperationsSinceStart.incCount();
        writeOperationsCountPerMinute.updateCountBuffer();
        writeOperationsDurationPerMinute.updateDurationBuffer(duration);
    }

    public synchronized long getWriteOperationsSinceStart() {
        return writeOperationsSinceStart.getOperationsSinceStart();
    }

    public synchronized int getWriteOperationsPerMinute() {
        return writeOperationsCountPerMinute.getMovingAveragePerMinute();
    }

    public synchronized int getAverageReadOperationsDuration() {
        return readOperationsDurationPerMinute.getAverageOfDuration();
    }

    public synchronized int getAverageWriteOperationsDuration() {
        return writeOperationsDurationPerMinute.getAverageOfDuration();
    }

    /**
     * The value is the running difference between incMonitoredOperations and
     * decMonitoredOperations calls so far.
     */
    public int getMonitoredOperations() {
        return monitoredOperationsCount.getMonitoredOperations();
    }

    public void decMonitoredOperations() {
        monitoredOperationsCount.decMonitoredOperations();
    }

    public void incMonitoredOperations() {
        monitoredOperationsCount.incMonitoredOperations();
    }

    /**
     * Process memory in KB as parsed from tasklist output, or -1 when it cannot be read; each call
     * starts a new external process.
     */
    public int getProcessMemoryUsed() {
        return processMemory.getProcessMemoryUsed();
    }

    public int getProcessID() {
        return SystemInfoHelper.getPID();
    }

    /**
     * Single clock for all buffers: both the stamps written on update and the cutoff used by the
     * getters come from here, so entries and windows share one time base.
     */
    public long now() {
        return System.currentTimeMillis();
    }

    /**
     * Asks the operating system's tasklist command for this process's memory usage and parses its
     * text output.
     */
    private static class ProcessMemory {

        /**
         * Runs the command, logs each non-empty output line at debug level, and returns those
         * lines as an unmodifiable list; an IOException is logged and yields an empty list, which
         * the caller turns into -1.
         */
        private List<String> executeCommand(final String command) {
            final Runtime runtime = Runtime.getRuntime();
            try {
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug(command);
                }
                final Process process = runtime.exec(command);
                try (final BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), Charset.defaultCharset()))) {
                    final List<String> lines = reader.lines()
                                                     .filter(StringUtils::isNotEmpty)
                                                     .collect(Collectors.toList());
                    lines.forEach(l -> {
                             if (LOGGER.isDebugEnabled()) {
                                 LOGGER.debug("'" + l + "'");
                             }
                         }
                    );
                    return Collections.unmodifiableList(lines);
                }
            } catch (final IOException e) {
                LOGGER.error("Exception occurred while executing command '" + command + "'", e);
                return Collections.emptyList();
            }
        }

        private static final int UNDEFINED_MEMORY = -1;

        /**
         * Synchronized so concurrent calls start tasklist one at a time.
         */
        synchronized int getProcessMemoryUsed() {
            /*
            Image Name:   cmd.exe
            PID:          20572
            Session Name: Console
            Session#:     1
            Mem Usage:    1.772 K
            Status:       Running
            CPU Time:     0:00:00
            Window Title: N/A
            */
            final List<String> outList = executeCommand("tasklist /FI \"PID eq " + SystemInfoHelper.getPID() + "\" /FO LIST");

            // Collects each 'Key: value' line into a map; with /FO LIST, tasklist prints one field
            // per line, as in the sample above.
            final Map<String, String> pListMap = new HashMap<>();
            // The greedy first group splits a line at its last colon, so 'Mem Usage:    1.772 K'
            // gives key Mem Usage and, after trimming, value '1.772 K'; lines without a colon fail
            // matches() and are skipped.
            final Pattern p = Pattern.compile("^([\\S\\s]+):\\s*(.*)$");
            outList.forEach(l -> {
                        final Matcher m = p.matcher(l);
                        if (m.matches()) {
                            final String key = m.group(1).trim();
                            final String value = m.group(2).trim();
                            if (LOGGER.isDebugEnabled()) {
                                LOGGER.debug(key + "='" + value + "'");
                            }
                            pListMap.put(key, value);
                        }
                    }
            );

            // Only a value ending in K is accepted; a missing line or any other unit returns -1.
            final String mem = pListMap.get("Mem Usage");
            if (StringUtils.isBlank(mem) || !mem.endsWith("K")) {
                return UNDEFINED_MEMORY;
            }
            // Strips the unit and every grouping mark, the locale one from I18nConstants plus '.'
            // and ',', so '1.772 K' becomes '1772' and parses to 1772.
            final String s = mem.replace("K", "")
                                .replace(String.valueOf(I18nConstants.GROUP_SEPARATOR), "")
                                .replace(String.valueOf('.'), "")
                                .replace(String.valueOf(','), "")
                                .trim();
            // A value too large for int, or with other characters left over, fails here and
            // returns -1.
            try {
                return Integer.parseInt(s);
            } catch (final NumberFormatException e) {
                LOGGER.error("Failed to parse " + mem + " (" + mem + ")", e);
                return UNDEFINED_MEMORY;
            }
        }

    }

    /**
     * Counts operations since the instance was built; at Long.MAX_VALUE the next increment resets
     * it to 0 instead of overflowing to a negative number.
     */
    private static class OperationsCountSinceStart {

        private long operationsSinceStart = 0;

        synchronized long getOperationsSinceStart() {
            return operationsSinceStart;
        }

        synchronized void incCount() {
            if (operationsSinceStart < Long.MAX_VALUE) {
                operationsSinceStart++;
            } else {
                operationsSinceStart = 0;
            }
        }

    }

    private static class MonitoredOperationCount {

        private int monitoredOperations = 0;

        synchronized int getMonitoredOperations() {
            return monitoredOperations;
        }

        synchronized void decMonitoredOperations() {
            monitoredOperations--;
        }

        synchronized void incMonitoredOperations() {
            monitoredOperations++;
        }

    }

    /**
     * Ring buffer of [timestamp, duration] pairs; a timestamp of 0 marks a slot never written, so
     * that slot is left out of the average.
     */
    private class OperationsAverageDurationPerMinute {

        private static final int INDEX_TIME_STAMP = 0;

        private static final int INDEX_DURATION = 1;

        private long[][] buffer = new long[maxBufferSize][2];

        private int currentIndex = 0;

        /**
         * Scans every slot and averages the durations whose stamp is at most 60000 ms old,
         * inclusive. Integer division truncates: durations 10 and 15 give 25 / 2 = 12, and no
         * recent entries give 0.
         */
        synchronized int getAverageOfDuration() {
            long count = 0;
            long sum = 0;
            final long now = now();
            for (int i = 0; i < maxBufferSize; i++) {
                final long timeStamp = buffer[i][INDEX_TIME_STAMP];
                final long duration = buffer[i][INDEX_DURATION];
                if (timeStamp != 0 && (now - timeStamp) <= MINUTE) {
                    count++;
                    sum += duration;
                }
            }
            return count > 0 ? (int)(sum / count) : 0;
        }

        /**
         * Overwrites the slot at currentIndex and advances it, wrapping to 0 after the last slot,
         * so once all slots are full the oldest entry is replaced.
         */
        synchronized void updateDurationBuffer(final long duration) {
            final long now = now();
            buffer[currentIndex][INDEX_TIME_STAMP] = now;
            buffer[currentIndex][INDEX_DURATION] = duration;
            if (currentIndex + 1 < maxBufferSize) {
                currentIndex++;
            } else {
                currentIndex = 0;
            }
        }

    }

    /**
     * Same ring buffer as the duration helper but holding only timestamps; 0 again marks an unused
     * slot.
     */
    private class OperationsCountPerMinute {

        private long[] buffer = new long[maxBufferSize];

        private int currentIndex = 0;

        synchronized void updateCountBuffer() {
            buffer[currentIndex] = now();
            if (currentIndex + 1 < maxBufferSize) {
                currentIndex++;
            } else {
                currentIndex = 0;
            }
        }

        /**
         * Counts the slots stamped within the last minute, giving a sliding one-minute count that
         * is at most maxBufferSize. For example, with 60000 slots and 70000 operations in the last
         * minute, the oldest 10000 stamps were overwritten and the result is 60000.
         */
        synchronized int getMovingAveragePerMinute() {
            int result = 0;
            final long now = now();
            for (int i = 0; i < maxBufferSize; i++) {
                if (buffer[i] != 0) {
                    if ((now - buffer[i]) <= MINUTE) {
                        result++;
                    }
                }
            }
            return result;
        }

    }

}
