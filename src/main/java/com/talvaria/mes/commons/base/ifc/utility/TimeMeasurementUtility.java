package com.talvaria.mes.commons.base.ifc.utility;

import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.utility.debug.CallerInfo;

import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;

/**
 * Utility class for measuring elapsed time and logging measured times. An instance of this class can be
 * used to either measure the time delta between the start and the end time of a running operation or the
 * time delta from the start of the operation to any point in time represented by an intermediate time
 * point. In addition, each of such these time deltas can be optionally logged. Several methods exist to
 * retrieve a measured time delta in different time units either as a numerical value or as a formatted text
 * string. Furthermore, methods are provided for obtaining the measured times for logging the time
 * deltas using predetermined or custom log messages.
 * 
 * <b>Examples:</b>
 * 
 * 1) Measure and log one whole operation:
 * 
 * <pre>
 * public void operation() {
 *    TimeMeasurementUtility o = new TimeMeasurementUtility(&quot;Some one-time operation&quot;, LOGGER, Level.INFO);
 *    // Operation...
 *    o.logEndMessage();
 * }
 * </pre>
 * 
 * 2) Measure and log a loop operation:
 * 
 * <pre>
 * {
 *    TimeMeasurementUtility o = new TimeMeasurementUtility(&quot;Some repeated operation&quot;, LOGGER, Level.INFO, TimeUnit.MILLISECONDS);
 *    while (true) {
 *       // Operation... 
 *       o.logIntermediateMessage();
 *    }
 * }
 * </pre>
 * 
 * @see #endImplicitly(long)
 * @see #endImplicitly()
 * @see #getLogIntermediateMessage()
 * @see #getLogEndMessage()
 * @see #getLogStartMessage()
 */
public class TimeMeasurementUtility {

    /**
     * Class-wide channel. It is the default logger for constructors that take none, and the
     * pause/resume warnings always go here, whatever logger an instance was given.
     */
    private static final org.apache.commons.logging.Log LOGGER = org.apache.commons.logging.LogFactory
            .getLog(TimeMeasurementUtility.class);

    /**
     * Timestamp from System.nanoTime or from the caller. The nanoTime origin is arbitrary, so only
     * differences between timestamps mean anything, and values may be negative.
     */
    private long startTime;

    /**
     * this attribute holds the end time of currently running job.
     */
    private long endTime;

    /**
     * the pause start time if currently paused, otherwise -1.
     */
    private long pauseStartTime;
    /**
     * the actual cumulative paused time.
     */
    private long pauseTime;

    /**
     * the delta time of the actual inspected job.
     */
    private long deltaTime;

    /**
     * the units used in requested measurement.
     */
    private final TimeUnit[] timeUnits;

    /**
     * the logger to write to.
     */
    private final org.apache.commons.logging.Log logger;

    /**
     * the requested logging level.
     */
    private final org.apache.log4j.Level logLevel;

    /**
     * the message that delivers the current log message context.
     */
    private final String logMessage;

    /**
     * the message supplier that delivers the current log message context.
     */
    private final Supplier<String> logMessageSupplier;

    /**
     * the advanced message supplier that could use a log message type to deliver the current log message context.
     */
    private final Function<LogMessageType, String> advancedLogMessageSupplier;

    /**
     * the value (in milliseconds) used for filtering the messaging:
     * <ul>
     * <li>zero or a negative number means that it's disabled,</li>
     * <li>a positive number means that it's enabled.</li>
     * </ul>
     */
    private long logMessageThreshold = -1;

    /**
     * The default value for the logging level.
     */
    private static final org.apache.log4j.Level DEFAULT_LEVEL = org.apache.log4j.Level.ALL;

    /**
     * Per-instance format. When it is null or blank, getStartLogMessage falls back to the shared
     * general format.
     */
    private String customStartLogMessage = null;

    private String customEndLogMessage = null;

    private String customIntermediateLogMessage = null;

    /**
     * Static and shared. A change through setGeneralStartLogMessage applies to every instance that
     * has no custom start format.
     */
    private static String generalStartLogMessage;

    /**
     * log message ended measurement.
     */
    private static String generalEndLogMessage;

    /**
     * Shared like the other general formats; the intermediate format fills four placeholders
     * instead of two or three.
     */
    private static String generalIntermediateLogMessage;

    /**
     * The default (generic) format of the log message with custom message displayed when beginning the
     * measurement. Placeholder {0} is for the custom log message. Placeholder {1} is for the caller info.
     */
    private static final String DEFAULT_START_LOG_MESSAGE =
            ">>> (Starting time measurement) {0}... ({1})";

    /**
     * The default (generic) format of the log message with custom message and elapsed time displayed when
     * ending the measurement. Placeholder {0} is for the custom log message. Placeholder {1} is for the
     * elapsed time data. Placeholder {2} is for the caller info.
     */
    private static final String DEFAULT_END_LOG_MESSAGE =
            "<<< (Finished time measurement) {0}: {1} ({2})";

    /**
     * The default (generic) format of the log message with custom message and elapsed time displayed when
     * intermediate logging is performed. Placeholder {0} is for the custom log message. Placeholder {1} is
     * for the elapsed time data. Placeholder {2} is for the custom intermediate message. Placeholder {3} is
     * for the caller info.
     */
    private static final String DEFAULT_INTERMEDIATE_LOG_MESSAGE =
            "--- (Intermediate time measurement) {0}: {1} [{2}] ({3})";

    /**
     * The default number format precision for converting elapsed time data to string of particular time
     * unit.
     */
    private static final int DEFAULT_AS_STRING_PRECISION = 2;

    /**
     * The default minimum time unit for automatic unit selection.
     * 
     * @see #deltaAsAutoUnitString()
     */
    private static final TimeUnit DEFAULT_AUTO_UNIT_MIN_TIME_UNIT = TimeUnit.MILLISECONDS;

    /**
     * The default maximum time unit for automatic unit selection.
     * 
     * @see #deltaAsAutoUnitString()
     */
    private static final TimeUnit DEFAULT_AUTO_UNIT_MAX_TIME_UNIT = TimeUnit.HOURS;

    /**
     * The limit for automatic unit selection.
     * 
     * @see #nanosAsAutoUnitString(double)
     */
    private static final double DEFAULT_AUTO_UNIT_THRESHOLD = 0.9;

    /**
     * The default number format precision for automatic unit conversion.
     * 
     * @see #nanosAsAutoUnitString(double)
     */
    private static final int DEFAULT_AS_AUTO_UNIT_STRING_PRECISION = DEFAULT_AS_STRING_PRECISION;
    static {
        // Set the defaults.
        setGeneralStartLogMessage(DEFAULT_START_LOG_MESSAGE);
        setGeneralEndLogMessage(DEFAULT_END_LOG_MESSAGE);
        setGeneralIntermediateLogMessage(DEFAULT_INTERMEDIATE_LOG_MESSAGE);
    }

    /**
     * Log message type for {@link #getMessage(LogMessageType)} retrieval.
     */
    public enum LogMessageType { START, INTERMEDIATE, END }

    /**
     * Default class constructor with <i>default</i> logger, logging level and time unit and <i>no message</i>.
     */
    public TimeMeasurementUtility() {
        // The cast selects the String constructor. A null message becomes "", so both message
        // suppliers stay null.
        this((String) null);
    }

    /**
     * Class constructor with <i>default</i> logger, logging level and time unit. See {@link #deltaAsAutoUnitString()}
     * for details on default parameters.
     *
     * @param message the processed log message
     */
    public TimeMeasurementUtility(final String message) {
        // The defaults are the class LOGGER and level ALL. With ALL, doLogMessage writes to
        // standard output rather than to the logger.
        this(message, LOGGER, DEFAULT_LEVEL);
    }

    /**
     * Class constructor with <i>default</i> logger, logging level and time unit. See {@link #deltaAsAutoUnitString()}
     * for details on default parameters.
     *
     * @param messageSupplier the log message supplier
     */
    public TimeMeasurementUtility(final Supplier<String> messageSupplier) {
        this(messageSupplier, LOGGER, DEFAULT_LEVEL);
    }

    /**
     * Class advanced constructor with <i>default</i> logger, logging level and time unit. See
     * {@link #deltaAsAutoUnitString()} for details on default parameters.
     *
     * @param messageSupplier the log message supplier for every message type
     */
    public TimeMeasurementUtility(final Function<LogMessageType, String> messageSupplier) {
        this(messageSupplier, LOGGER, DEFAULT_LEVEL);
    }

    /**
     * Class constructor with <i>explicitly specified logging level</i> and <i>default</i> time unit. See
     * {@link #deltaAsAutoUnitString()} for details on default parameters.
     *
     * @param message the processed log message
     * @param level   the Log4j logging level
     */
    public TimeMeasurementUtility(final String message, final org.apache.log4j.Level level) {
        this(message, LOGGER, level);
    }

    /**
     * Class constructor with <i>explicitly specified logging level</i> and <i>default</i> time unit. See
     * {@link #deltaAsAutoUnitString()} for details on default parameters.
     *
     * @param messageSupplier the log message supplier
     * @param level           the Log4j logging level
     */
    public TimeMeasurementUtility(final Supplier<String> messageSupplier, final org.apache.log4j.Level level) {
        this(messageSupplier, LOGGER, level);
    }

    /**
     * Class advanced constructor with <i>explicitly specified logging level</i> and <i>default</i> time unit. See
     * {@link #deltaAsAutoUnitString()} for details on default parameters.
     *
     * @param messageSupplier the log message supplier for every message type
     * @param level           the Log4j logging level
     */
    public TimeMeasurementUtility(
        final Function<LogMessageType, String> messageSupplier,
        final org.apache.log4j.Level level) {
        this(messageSupplier, LOGGER, level);
    }

    /**
     * Class constructor with <i>explicitly specified logger</i> and <i>default</i> logging level and time unit. See
     * {@link #deltaAsAutoUnitString()} for details on default parameters.
     *
     * @param message the processed log message
     * @param log     the log channel
     */
    public TimeMeasurementUtility(final String message, final org.apache.commons.logging.Log log) {
        this(message, log, DEFAULT_LEVEL);
    }

    /**
     * Class constructor with <i>explicitly specified logger</i> and <i>default</i> logging level and time unit. See
     * {@link #deltaAsAutoUnitString()} for details on default parameters.
     *
     * @param messageSupplier the log message supplier
     * @param log             the log channel
     */
    public TimeMeasurementUtility(final Supplier<String> messageSupplier, final org.apache.commons.logging.Log log) {
        this(messageSupplier, log, DEFAULT_LEVEL);
    }

    /**
     * Class advanced constructor with <i>explicitly specified logger</i> and <i>default</i> logging level and time
     * unit. See {@link #deltaAsAutoUnitString()} for details on default parameters.
     *
     * @param messageSupplier the log message supplier for every message type
     * @param log             the log channel
     */
    public TimeMeasurementUtility(
        final Function<LogMessageType, String> messageSupplier,
        final org.apache.commons.logging.Log log) {
        this(messageSupplier, log, DEFAULT_LEVEL);
    }

    /**
     * Class constructor with <i>explicitly specified logger</i> and <i>default</i> time unit(s). See
     * {@link #deltaAsAutoUnitString()} for details on default parameters.
     *
     * @param message the processed log message
     * @param log     the log channel
     * @param level   the Log4j logging level
     */
    public TimeMeasurementUtility(final String message, final org.apache.commons.logging.Log log,
            final org.apache.log4j.Level level) {
        // Casting to TimeUnit passes a one-element array {null}, meaning one automatically
        // selected unit. A null or empty array would be mapped to the same {null} by the full
        // constructor.
        this(message, log, level, (TimeUnit) null);
    }

    /**
     * Class constructor with <i>explicitly specified logger</i> and <i>default</i> time unit(s). See
     * {@link #deltaAsAutoUnitString()} for details on default parameters.
     *
     * @param messageSupplier the log message supplier
     * @param log             the log channel
     * @param level           the Log4j logging level
     */
    public TimeMeasurementUtility(final Supplier<String> messageSupplier, final org.apache.commons.logging.Log log,
            final org.apache.log4j.Level level) {
        this(messageSupplier, log, level, (TimeUnit) null);
    }

    /**
     * Class advanced constructor with <i>explicitly specified logger</i> and <i>default</i> time unit(s). See
     * {@link #deltaAsAutoUnitString()} for details on default parameters.
     *
     * @param messageSupplier the log message supplier for every message type
     * @param log             the log channel
     * @param level           the Log4j logging level
     */
    public TimeMeasurementUtility(
        final Function<LogMessageType, String> messageSupplier,
        final org.apache.commons.logging.Log log,
        final org.apache.log4j.Level level) {
        this(messageSupplier, log, level, (TimeUnit) null);
    }

    /**
     * Class constructor with <i>default</i> logger and logging level.
     *
     * @param message the processed log message
     * @param units   the time units for measurements
     */
    public TimeMeasurementUtility(final String message, final TimeUnit... units) {
        this(message, LOGGER, DEFAULT_LEVEL, units);
    }

    /**
     * Class constructor with <i>default</i> logger and logging level.
     *
     * @param messageSupplier the log message supplier
     * @param units           the time units for measurements
     */
    public TimeMeasurementUtility(final Supplier<String> messageSupplier, final TimeUnit... units) {
        this(messageSupplier, LOGGER, DEFAULT_LEVEL, units);
    }

    /**
     * Class advanced constructor with <i>default</i> logger and logging level.
     *
     * @param messageSupplier the log message supplier for every message type
     * @param units           the time units for measurements
     */
    public TimeMeasurementUtility(
        final Function<LogMessageType, String> messageSupplier,
        final TimeUnit... units) {
        this(messageSupplier, LOGGER, DEFAULT_LEVEL, units);
    }

    /**
     * Class constructor with <i>default</i> logger.
     *
     * @param message the processed log message
     * @param level   the Log4j logging level
     * @param units   the time units for measurements
     */
    public TimeMeasurementUtility(final String message, final org.apache.log4j.Level level, final TimeUnit... units) {
        this(message, LOGGER, level, units);
    }

    /**
     * Class constructor with <i>default</i> logger.
     *
     * @param messageSupplier the log message supplier
     * @param level           the Log4j logging level
     * @param units           the time units for measurements
     */
    public TimeMeasurementUtility(
        final Supplier<String> messageSupplier,
        final org.apache.log4j.Level level,
        final TimeUnit... units) {
        this(messageSupplier, LOGGER, level, units);
    }

    /**
     * Class advanced constructor with <i>default</i> logger.
     *
     * @param messageSupplier the log message supplier
     * @param level           the Log4j logging level
     * @param units           the time units for measurements
     */
    public TimeMeasurementUtility(
        final Function<LogMessageType, String> messageSupplier,
        final org.apache.log4j.Level level,
        final TimeUnit... units) {
        this(messageSupplier, LOGGER, level, units);
    }

    /**
     * Class constructor with <i>default</i> logging level.
     *
     * @param message the processed log message
     * @param log     the log channel
     * @param units   the time units for measurements
     */
    public TimeMeasurementUtility(final String message, final org.apache.commons.logging.Log log, final TimeUnit... units) {
        this(message, log, DEFAULT_LEVEL, units);
    }

    /**
     * Class constructor with <i>default</i> logging level.
     *
     * @param messageSupplier the log message supplier
     * @param log             the log channel
     * @param units           the time units for measurements
     */
    public TimeMeasurementUtility(
        final Supplier<String> messageSupplier,
        final org.apache.commons.logging.Log log,
        final TimeUnit... units) {
        this(messageSupplier, log, DEFAULT_LEVEL, units);
    }

    /**
     * Class advanced constructor with <i>default</i> logging level.
     *
     * @param messageSupplier the log message supplier for every message type
     * @param log             the log channel
     * @param units           the time units for measurements
     */
    public TimeMeasurementUtility(
        final Function<LogMessageType, String> messageSupplier,
        final org.apache.commons.logging.Log log,
        final TimeUnit... units) {
        this(messageSupplier, log, DEFAULT_LEVEL, units);
    }

    /**
     * Class constructor with <i>all</i> initial parameters.
     *
     * @param message the processed log message
     * @param log     the typically Commons Log channel
     * @param level   the Log4j logging level
     * @param units   the time units for measurements
     */
    public TimeMeasurementUtility(final String message, final org.apache.commons.logging.Log log,
        final org.apache.log4j.Level level, final TimeUnit... units) {
        this.logger = log;
        this.logLevel = level;
        // For this constructor the message is never null, so getMessage returns it directly and
        // ignores the suppliers. A null or blank message becomes "".
        this.logMessage = StringUtils.defaultIfBlank(message, "");
        this.logMessageSupplier = null;
        this.advancedLogMessageSupplier = null;
        // A null or empty units argument becomes {null}: one entry whose unit is chosen by
        // deltaAsAutoUnitString. A given array is stored as is, so later changes to it by the
        // caller show up in the logged units.
        if ((units == null) || (units.length == 0)) {
            this.timeUnits = new TimeUnit[] { null };
        } else {
            this.timeUnits = units;
        }
        // start() is final because it runs inside the constructor; an override would run before a
        // subclass's own fields are set.
        start();
    }

    /**
     * Class constructor with <i>all</i> initial parameters.
     *
     * @param messageSupplier the log message supplier
     * @param log             the typically Commons Log channel
     * @param level           the Log4j logging level
     * @param units           the time units for measurements
     */
    public TimeMeasurementUtility(
        final Supplier<String> messageSupplier,
        final org.apache.commons.logging.Log log,
        final org.apache.log4j.Level level,
        final TimeUnit... units) {
        // The supplier is required here, because a null logMessage is what makes getMessage call
        // it.
        Objects.requireNonNull(messageSupplier);
        this.logger = log;
        this.logLevel = level;
        // Exactly one of logMessage, logMessageSupplier and advancedLogMessageSupplier is
        // non-null; getMessage picks the message source by that rule.
        this.logMessage = null;
        this.logMessageSupplier = messageSupplier;
        this.advancedLogMessageSupplier = null;
        if ((units == null) || (units.length == 0)) {
            this.timeUnits = new TimeUnit[] { null };
        } else {
            this.timeUnits = units;
        }
        start();
    }

    /**
     * Class advanced constructor with <i>all</i> initial parameters.
     *
     * @param messageSupplier the log message supplier for every message type
     * @param log             the typically Commons Log channel
     * @param level           the Log4j logging level
     * @param units           the time units for measurements
     */
    public TimeMeasurementUtility(
        final Function<LogMessageType, String> messageSupplier,
        final org.apache.commons.logging.Log log,
        final org.apache.log4j.Level level,
        final TimeUnit... units) {
        // Required for the same reason as the plain supplier; getMessage passes it the message
        // type on each call.
        Objects.requireNonNull(messageSupplier);
        this.logger = log;
        this.logLevel = level;
        this.logMessage = null;
        this.logMessageSupplier = null;
        this.advancedLogMessageSupplier = messageSupplier;
        if ((units == null) || (units.length == 0)) {
            this.timeUnits = new TimeUnit[] { null };
        } else {
            this.timeUnits = units;
        }
        start();
    }

    /**
     * Use this method to obtain the current measured start time of the actual job.
     *
     * @return the actual job start time
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * Use this method to obtain the current measured end time of the actual job.
     *
     * @return the actual job end time
     *
     * @see #endImplicitly(long)
     */
    public long getEndTime() {
        // This stays -1 until end or stop is called. A delta read on an unended measurement
        // leaves it unset (see endImplicitly).
        return endTime;
    }

    /**
     * Use this method to obtain the latest measured stop time (whereupon {@link #end()} and {@link #stop()} have the
     * same effect).
     *
     * @return the latest job stop time
     *
     * @see #getEndTime()
     */
    public long getStopTime() {
        return getEndTime();
    }

    /**
     * Use this method to reset the job parameters and start the new measurement with the initial delta time counting
     * from the current time.
     *
     * @see #end()
     * @see System#nanoTime()
     */
    public final void start() {
        start(System.nanoTime());
    }

    /**
     * Resets all state. An endTime of -1 means "not ended" and a pauseStartTime of -1 means "not
     * paused". Calling this again discards earlier pause time and delta.
     */
    public final void start(final long timeNanos) {
        this.startTime = timeNanos;
        this.endTime = -1L;
        // reset all pause related data
        this.pauseStartTime = -1L;
        this.pauseTime = 0;
        this.deltaTime = -1L;
    }

    /**
     * Copies only the other instance's start timestamp; its pause state is not taken over.
     */
    public final void start(final TimeMeasurementUtility that) {
        start(that.getStartTime());
    }

    /**
     * Use this method to simply finish the current job and calculate the delta time counting from the time saved for
     * the start.
     *
     * @see #end(long)
     */
    public void end() {
        end(System.nanoTime());
    }

    /**
     * Use this method to implicitly finish the current job and calculate the delta time counting from the time saved
     * for the start.
     * <p>
     * Unlike {@link #end()}, an open pause is not resumed but stays open.
     */
    private void endImplicitly() {
        endImplicitly(System.nanoTime());
    }

    /**
     * The order matters. First the raw span is taken, then an open pause is closed at the end time
     * (adding to pauseTime), and only then is the total pause subtracted. Example: start 0, pause
     * 100, end 250 gives 250 - 150 = 100 ns. Ending again later recomputes from the new end time
     * with the same accumulated pause.
     */
    public void end(final long timeNanos) {
        this.endTime = timeNanos;
        this.deltaTime = this.endTime - this.startTime;
        // if measurement is still paused, end it first.
        if (this.pauseStartTime != -1L) {
            resume(this.endTime);
        }
        this.deltaTime -= this.pauseTime;
    }

    /**
     * Use this method to implicitly finish the current job and calculate the delta time counting from the time saved
     * for the start.
     *
     * @param timeNanos the end time in nanos
     *
     * @see #endImplicitly()
     */
    private void endImplicitly(final long timeNanos) {
        // Unlike end, an open pause is rolled forward instead of closed. The pause so far is added
        // to pauseTime and its start moves to now, so the next call counts only the new part.
        // Example: start 0, pause 100, read at 250 gives pauseTime 150 and delta 100; a read at
        // 300 gives pauseTime 200 and delta still 100. This leaves endTime unset, so
        // deltaAsNanoSeconds refreshes on every call.
        this.deltaTime = timeNanos - this.startTime;
        // account for the open pause up to now before calculating deltaTime
        if (this.pauseStartTime != -1L) {
            // cumulate the paused time
            this.pauseTime += (timeNanos - this.pauseStartTime);
            // set the current time as pause begin so that the pause stays open
            this.pauseStartTime = timeNanos;
        }
        this.deltaTime -= this.pauseTime;
    }

    /**
     * Ends at the other instance's end time, so both measurements share one end point.
     */
    public void end(final TimeMeasurementUtility that) {
        end(that.getEndTime());
    }

    /**
     * Use this method to simply finish the current job and calculate the delta time counting from the time saved for
     * the start.
     *
     * @see #end()
     */
    public void stop() {
        // call 'end' without any conditions.
        end();
    }

    /**
     * The stop variants only forward to the matching end variants and behave identically.
     */
    public void stop(final long timeNanos) {
        end(timeNanos);
    }

    public void stop(final TimeMeasurementUtility that) {
        end(that);
    }

    /**
     * Use this method to pause the current job and stop (freeze) the counting of the delta time.
     *
     * @see #resume()
     */
    public void pause() {
        pause(System.nanoTime());
    }

    /**
     * Use this method to pause the current job with a specific timeStamp and stop (freeze) the counting of the delta
     * time.
     *
     * @see #resume()
     */
    public void pause(final long timeNanos) {
        // A second pause keeps the first pause start and only warns, so the pause counts from the
        // earliest call.
        if (this.pauseStartTime == -1L) {
            this.pauseStartTime = timeNanos;
        } else {
            // Goes to the class LOGGER, not to this instance's logger. getMessageForLoggingOutput
            // supplies the trailing space, giving "Time measurement 'load' already paused." or,
            // with no message, "Time measurement already paused."
            LOGGER.warn("Time measurement " + getMessageForLoggingOutput(LogMessageType.INTERMEDIATE)
                    + "already paused.");
        }
    }

    /**
     * Use this method to resume the actual job and continue the counting of the delta time.
     *
     * @see #pause()
     */
    public void resume() {
        resume(System.nanoTime());
    }

    /**
     * Use this method to resume the actual job with a specific timeStamp and continue the counting of the delta time.
     *
     * @see #pause()
     */
    public void resume(final long timeNanos) {
        if (this.pauseStartTime != -1L) {
            // Each closed pause adds its length. For example, pauses of 30 and 50 ns give
            // pauseTime 80, which is subtracted from the span at the end.
            this.pauseTime += (timeNanos - this.pauseStartTime);
            this.pauseStartTime = -1L;
        } else {
            // Resuming a measurement that is not paused changes nothing apart from this warning.
            LOGGER.warn("Time measurement " + getMessageForLoggingOutput(LogMessageType.INTERMEDIATE) + "not paused.");
        }
    }

    /**
     * Use this method to start the new measurement in state <b>paused</b> with the initial delta time counting from the
     * current time.
     *
     * @see #start()
     * @see #pause()
     */
    public void startPaused() {
        startPaused(System.nanoTime());
    }

    /**
     * Use this method to start the new measurement in state <b>paused</b> with the initial delta time counting from the
     * given time.
     *
     * @param timeNanos the time to be set as starting time
     *
     * @see #start()
     * @see #pause()
     */
    public void startPaused(final long timeNanos) {
        // start resets pauseStartTime to -1 first, so this pause never hits the already-paused
        // warning. Start and pause share one timestamp, so no time counts until resume.
        start(timeNanos);
        pause(timeNanos);
    }

    public void startPaused(final TimeMeasurementUtility that) {
        startPaused(that.getStartTime());
    }

    /**
     * Use this method to restart the measurement starting from the last measured end time of the current job or using
     * the current time if the end time does not exist.
     */
    public void restart() {
        // endTime is -1 until end or stop is called. Otherwise the new measurement begins
        // exactly where the last one ended, so consecutive segments leave no gap.
        if (this.endTime == -1L) {
            start();
        } else {
            start(this.endTime);
        }
    }

    /**
     * Read the current delta time in nanoseconds.
     *
     * @return the current state of the {@link #deltaAsNanoSeconds()} time at the time of call
     *
     * @see #deltaAsNanoSeconds()
     */
    public long getDeltaTime() {
        return deltaAsNanoSeconds();
    }

    /**
     * Use this method to calculate the actual time delta since the measurement start and return it in nanoseconds.
     * If the measurement has not been ended yet, the delta is calculated up to the current time.
     * <p>
     * For more details see {@link #end(long)} and {@link #endImplicitly(long)}.
     *
     * @return the actual time delta (in {@link TimeUnit#NANOSECONDS})
     *
     * @see #deltaAsNanoSecondsString()
     */
    public long deltaAsNanoSeconds() {
        // if not explicitly ended (i.e. end or stop methods are not yet called)
        // update the deltaTime to the current time
        if (this.endTime == -1L) {
            // This refreshes on every read while endTime is -1, since endImplicitly does not set
            // endTime, so each read returns the time up to now.
            endImplicitly();
        }
        return this.deltaTime;
    }

    /**
     * Use this method to calculate the actual time delta since the measurement start and return it as a count of given
     * time unit.
     *
     * @param unit the time unit used to calculate the measured delta time
     *
     * @return the actual time delta (in the given <b>unit</b>)
     */
    public double deltaAs(final TimeUnit unit) {
        return nanosAs(deltaAsNanoSeconds(), unit);
    }

    /**
     * Use this method to calculate the time delta represented by a count in nanoseconds and return it as a count of
     * given time unit.
     *
     * @param nanos the measured time delta in nanoseconds
     * @param unit  the time unit used to calculate the measured delta time
     *
     * @return the time delta (in the given <b>unit</b>)
     */
    private static double nanosAs(final double nanos, final TimeUnit unit) {
        // Double division keeps fractions. For example, 2,500,000 ns in MILLISECONDS (toNanos(1) =
        // 1,000,000) gives 2.5.
        return nanos / unit.toNanos(1);
    }

    /**
     * Use this method to calculate the actual time delta since the measurement start and return it as a count of
     * milliseconds.
     *
     * @return the actual time delta (in {@link TimeUnit#MILLISECONDS})
     */
    public double deltaAsMilliSeconds() {
        return deltaAs(TimeUnit.MILLISECONDS);
    }

    /**
     * Use this method to calculate the actual time delta since the measurement start and return it as a count of
     * seconds.
     *
     * @return the actual time delta (in {@link TimeUnit#SECONDS})
     */
    public double deltaAsSeconds() {
        return deltaAs(TimeUnit.SECONDS);
    }

    /**
     * Use this method to calculate the actual time delta since the measurement start and return it as a count of
     * minutes.
     *
     * @return the actual time delta (in {@link TimeUnit#MINUTES})
     */
    public double deltaAsMinutes() {
        return deltaAs(TimeUnit.MINUTES);
    }

    /**
     * Use this method to calculate the actual time delta since the measurement start and return it as a MESDuration.
     *
     * @return the duration object
     */
    public MESDuration deltaAsDuration() {
        return MESDuration.create(deltaAsNanoSeconds(), TimeUnit.NANOSECONDS);
    }

    /**
     * Use this method to calculate the time delta represented by a count in nanoseconds and return a string containing
     * its value converted to a given time unit with a count of decimal places specified by a given precision.
     *
     * @param nanos        the time delta in nanoseconds
     * @param unit         the time unit used to calculate and format the measured delta time
     * @param maxPrecision the maximum number of fraction digits to be shown
     *
     * @return the formatted actual time delta string (in the given <b>unit</b> with given <b>precision</b>)
     *
     * @see #deltaAs(TimeUnit)
     */
    private static String nanosAsString(final double nanos, final TimeUnit unit, final int maxPrecision) {
        final double nanosAs = nanosAs(nanos, unit);
        // Uses the default locale, so separators vary: 1234.5 ms prints as "1,234.5 ms" in an
        // English locale and "1.234,5 ms" in a German one. The unit symbol does not vary.
        final NumberFormat formatter = NumberFormat.getNumberInstance(Locale.getDefault());
        // Only a maximum is set, so no trailing zeros are added: 2.5 prints as "2.5" and 8 as "8".
        formatter.setMaximumFractionDigits(maxPrecision);
        return String.format("%s %s", formatter.format(nanosAs), timeUnitAsSymbol(unit));
    }

    /**
     * Use this method to return the actual formatted delta time in the given time unit.
     *
     * @param unit the time unit used to calculate and format the measured delta time
     *
     * @return the formatted actual time delta string (in the given <b>unit</b> with {@link #DEFAULT_AS_STRING_PRECISION}
     *             )
     *
     * @see #deltaAs(TimeUnit)
     */
    public String deltaAsString(final TimeUnit unit) {
        return deltaAsString(unit, DEFAULT_AS_STRING_PRECISION);
    }

    /**
     * Use this method to return the actual formatted delta time in the given time unit with given precision.
     *
     * @param unit         the time unit used to calculate and format the measured delta time
     * @param maxPrecision the maximum number of fraction digits to be shown
     *
     * @return the formatted actual time delta string (in the given <b>unit</b> with given <b>precision</b>)
     *
     * @see #deltaAs(TimeUnit)
     */
    public String deltaAsString(final TimeUnit unit, final int maxPrecision) {
        return nanosAsString(deltaAsNanoSeconds(), unit, maxPrecision);
    }

    /**
     * Use this method to return the actual formatted delta time in nanoseconds.
     *
     * @return the formatted actual time delta string (in {@link TimeUnit#NANOSECONDS} with
     *             {@link #DEFAULT_AS_STRING_PRECISION})
     *
     * @see #deltaAsString(TimeUnit)
     */
    public String deltaAsNanoSecondsString() {
        return deltaAsString(TimeUnit.NANOSECONDS);
    }

    /**
     * Use this method to return the actual formatted delta time in nanoseconds with given precision.
     *
     * @param maxPrecision the maximum number of fraction digits to be shown
     *
     * @return the formatted actual time delta string (in {@link TimeUnit#NANOSECONDS} with given <b>precision</b>)
     *
     * @see #deltaAsString(TimeUnit, int)
     */
    public String deltaAsNanoSecondsString(final int maxPrecision) {
        return deltaAsString(TimeUnit.NANOSECONDS, maxPrecision);
    }

    /**
     * Use this method to return the actual formatted delta time in milliseconds.
     *
     * @return the formatted actual time delta string (in {@link TimeUnit#MILLISECONDS} with
     *             {@link #DEFAULT_AS_STRING_PRECISION})
     *
     * @see #deltaAsString(TimeUnit)
     */
    public String deltaAsMilliSecondsString() {
        return deltaAsString(TimeUnit.MILLISECONDS);
    }

    /**
     * Use this method to return the actual formatted delta time in milliseconds with given precision.
     *
     * @param maxPrecision the maximum number of fraction digits to be shown
     *
     * @return the formatted actual time delta string (in {@link TimeUnit#MILLISECONDS} with given <b>precision</b>)
     *
     * @see #deltaAsString(TimeUnit, int)
     */
    public String deltaAsMilliSecondsString(final int maxPrecision) {
        return deltaAsString(TimeUnit.MILLISECONDS, maxPrecision);
    }

    /**
     * Use this method to return the actual formatted delta time in seconds.
     *
     * @return the formatted actual time delta string (in {@link TimeUnit#SECONDS} with
     *             {@link #DEFAULT_AS_STRING_PRECISION})
     *
     * @see #deltaAsString(TimeUnit)
     */
    public String deltaAsSecondsString() {
        return deltaAsString(TimeUnit.SECONDS);
    }

    /**
     * Use this method to return the actual formatted delta time in seconds with given precision.
     *
     * @param maxPrecision the maximum number of fraction digits to be shown
     *
     * @return the formatted actual time delta string (in {@link TimeUnit#SECONDS} with given <b>precision</b>)
     *
     * @see #deltaAsString(TimeUnit, int)
     */
    public String deltaAsSecondsString(final int maxPrecision) {
        return deltaAsString(TimeUnit.SECONDS, maxPrecision);
    }

    /**
     * Use this method to return the actual formatted delta time in minutes.
     *
     * @return the formatted actual time delta string (in {@link TimeUnit#MINUTES} with
     *             {@link #DEFAULT_AS_STRING_PRECISION})
     *
     * @see #deltaAsString(TimeUnit)
     */
    public String deltaAsMinutesString() {
        return deltaAsString(TimeUnit.MINUTES);
    }

    /**
     * Use this method to return the actual formatted delta time in minutes with given precision.
     *
     * @param maxPrecision the maximum number of fraction digits to be shown
     *
     * @return the formatted actual time delta string (in {@link TimeUnit#MINUTES} with given <b>precision</b>)
     *
     * @see #deltaAsString(TimeUnit, int)
     */
    public String deltaAsMinutesString(final int maxPrecision) {
        return deltaAsString(TimeUnit.MINUTES, maxPrecision);
    }

    /**
     * Use this method to return the actual formatted delta time in a human-readable time unit (automatic).
     * <p>
     * Starting with the minimum time unit (see {@link #DEFAULT_AUTO_UNIT_MIN_TIME_UNIT}), the next greater unit is
     * used as long as the value in that unit reaches the threshold (see {@link #DEFAULT_AUTO_UNIT_THRESHOLD}). The
     * maximum time unit is {@link #DEFAULT_AUTO_UNIT_MAX_TIME_UNIT}. If the value does not reach the threshold even in
     * the minimum unit, the minimum unit is used.
     * <p>
     * The precision is given by {@link #DEFAULT_AS_AUTO_UNIT_STRING_PRECISION}.
     *
     * @return the formatted actual time delta string (for the automatically detected unit, for the default threshold,
     *             minimum unit and maximum unit)
     *
     * @see #deltaAsString(TimeUnit)
     * @see #deltaAsString(TimeUnit, int)
     * @see #DEFAULT_AUTO_UNIT_THRESHOLD
     * @see #DEFAULT_AUTO_UNIT_MIN_TIME_UNIT
     * @see #DEFAULT_AUTO_UNIT_MAX_TIME_UNIT
     * @see #DEFAULT_AS_AUTO_UNIT_STRING_PRECISION
     */
    public String deltaAsAutoUnitString() {
        // Uses MILLISECONDS to HOURS, threshold 0.9 and at most 2 fraction digits.
        return nanosAsAutoUnitString(deltaAsNanoSeconds());
    }

    /**
     * Use this method to return the actual formatted delta time in a human-readable time units (automatic) using the
     * given threshold.
     * <p>
     * Please see {@link #deltaAsAutoUnitString()} for details on default parameters.
     *
     * @param threshold the threshold for the <b>automatic</b> unit conversion
     *
     * @return the formatted actual time delta string (for the automatically detected unit, for the given
     *             <b>threshold</b> and default values for minimum unit and maximum unit)
     *
     * @see #deltaAsAutoUnitString()
     */
    public String deltaAsAutoUnitString(final double threshold) {
        return nanosAsAutoUnitString(deltaAsNanoSeconds(), threshold);
    }

    /**
     * Use this method to return the actual formatted delta time in a human-readable time units (automatic) using the
     * given min. and max. time units defining the time range.
     * <p>
     * Please see {@link #deltaAsAutoUnitString()} for details on default parameters.
     *
     * @param minimumUnit the minimum time unit for the <b>automatic</b> measurement
     * @param maximumUnit the maximum time unit for the <b>automatic</b> measurement
     *
     * @return the formatted actual time delta string (for the automatically detected unit, for the default threshold,
     *             given minimum and maximum time units)
     *
     * @see #deltaAsAutoUnitString()
     */
    public String deltaAsAutoUnitString(final TimeUnit minimumUnit, final TimeUnit maximumUnit) {
        return nanosAsAutoUnitString(deltaAsNanoSeconds(), minimumUnit, maximumUnit);
    }

    /**
     * Use this method to return the actual formatted delta time in a human-readable time units (automatic) using the
     * given threshold and min. and max. time units defining the time range.
     * <p>
     * Please see {@link #deltaAsAutoUnitString()} for details on default parameters.
     *
     * @param minimumUnit the minimum time unit for the <b>automatic</b> measurement
     * @param maximumUnit the maximum time unit for the <b>automatic</b> measurement
     * @param threshold   the threshold for the <b>automatic</b> unit conversion
     *
     * @return the formatted actual time delta string (for the automatically detected unit, for the given
     *             <b>threshold</b> and given minimum and maximum time units)
     *
     * @see #deltaAsAutoUnitString()
     */
    public String deltaAsAutoUnitString(final TimeUnit minimumUnit, final TimeUnit maximumUnit, final double threshold) {
        return nanosAsAutoUnitString(deltaAsNanoSeconds(), minimumUnit, maximumUnit, threshold);
    }

    /**
     * Use this method to return the actual formatted delta time in all time units given by {@link #timeUnits} array,
     * separated by " / ".
     * <p>
     * <u>Examples:</u>
     * <ul>
     * <li>0.01 s</li>
     * <li>0.01 s / 8 ms</li>
     * </ul>
     * <p>
     * For a <code>null</code> entry in {@link #timeUnits} the unit is automatically detected (see
     * {@link #deltaAsAutoUnitString()}).
     *
     * @return the formatted actual time delta string
     *
     * @see #deltaAsString(TimeUnit)
     * @see #deltaAsAutoUnitString()
     */
    public String deltaAsTimeUnitsString() {
        return getTimeForLogMessage();
    }

    /**
     * Use this method to return the delta time in nanoseconds represented by a count in nanoseconds converted to a
     * human-readable time units. See {@link #deltaAsAutoUnitString()} for details on default parameters.
     *
     * @return the formatted actual time delta string (for the automatically detected unit, for the default threshold,
     *             minimum unit and maximum unit)
     *
     * @see #deltaAsAutoUnitString()
     */
    private static String nanosAsAutoUnitString(final double nanos) {
        return nanosAsAutoUnitString(nanos, DEFAULT_AUTO_UNIT_MIN_TIME_UNIT, DEFAULT_AUTO_UNIT_MAX_TIME_UNIT, DEFAULT_AUTO_UNIT_THRESHOLD);

    }

    /**
     * Use this method to return the delta time in nanoseconds represented by a count in nanoseconds converted to a
     * human-readable time units using the given threshold. See {@link #deltaAsAutoUnitString()} for detailed
     * description of the logic.
     *
     * @param nanos     the time delta in nanoseconds
     * @param threshold the threshold for the unit conversion
     *
     * @return the formatted actual time delta string (for the automatically detected unit, for the given threshold,
     *             for the default minimum and maximum time units)
     *
     * @see #deltaAsAutoUnitString()
     */
    private static String nanosAsAutoUnitString(final double nanos, final double threshold) {
        return nanosAsAutoUnitString(nanos, DEFAULT_AUTO_UNIT_MIN_TIME_UNIT, DEFAULT_AUTO_UNIT_MAX_TIME_UNIT, threshold);
    }

    /**
     * Use this method to return the delta time in nanoseconds represented by a count in nanoseconds converted to a
     * human-readable time units using the given min. and max. time units. See {@link #deltaAsAutoUnitString()} for
     * detailed description of the logic.
     *
     * @param nanos       the time delta in nanoseconds
     * @param minimumUnit the minimum time unit for the unit conversion
     * @param maximumUnit the maximum time unit for the unit conversion
     *
     * @return the formatted actual time delta string (for the automatically detected unit using the given minimum and
     *             maximum units)
     *
     * @see #deltaAsAutoUnitString()
     */
    private static String nanosAsAutoUnitString(final double nanos, final TimeUnit minimumUnit,
            final TimeUnit maximumUnit) {
        return nanosAsAutoUnitString(nanos, minimumUnit, maximumUnit, DEFAULT_AUTO_UNIT_THRESHOLD);
    }

    /**
     * Use this method to return the delta time in nanoseconds represented by a count in nanoseconds converted to a
     * human-readable time units using the given threshold and min. and max. time units. See {@link #deltaAsAutoUnitString()}
     * for detailed description of the logic.
     *
     * @param nanos       the time delta in nanoseconds
     * @param minimumUnit the minimum time unit for the unit conversion
     * @param maximumUnit the maximum time unit for the unit conversion
     * @param threshold   the threshold for the unit conversion
     *
     * @return the formatted actual time delta string (for the automatically detected unit, for the given threshold and
     *             time units)
     *
     * @see #deltaAsAutoUnitString()
     */
    private static String nanosAsAutoUnitString(final double nanos, final TimeUnit minimumUnit, final TimeUnit maximumUnit, final double threshold) {

        // The minimum unit is the fallback. It is used when the value fails the threshold even
        // there (for example a zero or negative delta), and when minimumUnit is greater than
        // maximumUnit, because the loop then breaks at its first candidate.
        TimeUnit selectedTimeUnit = minimumUnit;
        // Walks TimeUnit in declaration order, NANOSECONDS up to DAYS, relying on the ordinal
        // growing with unit size.
        for (final TimeUnit timeUnit : TimeUnit.values()) {
            // Skip units smaller than minimum unit for the whole unit range.
            if (timeUnit.ordinal() >= minimumUnit.ordinal()) {
                // Stop checking on first unit greater than maximum unit for the whole unit range.
                if (timeUnit.ordinal() > maximumUnit.ordinal()) {
                    break;
                }
                // Climbs while the value stays at or above the threshold. With the defaults, 95 s
                // is 95000 ms, 95 s, 1.58 min and 0.026 h, so it prints "1.58 min". 54 s is
                // exactly 0.9 min and also shows in minutes, so a threshold below 1 switches up
                // shortly before one whole unit is reached.
                if (nanosAs(nanos, timeUnit) >= threshold) {
                    selectedTimeUnit = timeUnit;
                } else {
                    // Stop checking on the first unit that does not reach the threshold
                    break;
                }
            }
        }
        return nanosAsString(nanos, selectedTimeUnit, DEFAULT_AS_AUTO_UNIT_STRING_PRECISION);
    }

    /**
     * Use this method to return the symbol of the given time unit.
     * <p>
     * This method provides unit symbols independent on current {@link Locale}.
     *
     * @param timeUnit the time unit to get its symbol
     *
     * @return the symbol of time unit
     */
    private static String timeUnitAsSymbol(final TimeUnit timeUnit) {
        // Fixed symbols keep the unit text independent of the locale; MICROSECONDS uses the micro
        // sign.
        switch (timeUnit) {
            case NANOSECONDS:
                return "ns";
            case MICROSECONDS:
                return "\u00b5s";
            case MILLISECONDS:
                return "ms";
            case SECONDS:
                return "s";
            case MINUTES:
                return "min";
            case HOURS:
                return "h";
            case DAYS:
                return "d";
            default:
                // Return the lower-case name of unknown time unit in actual locale.
                final Locale locale = Locale.getDefault();
                return timeUnit.name().toLowerCase(locale);
        }
    }

    /**
     * Use this method to obtain the message of the current job for the given message type.
     *
     * @return the log message
     */
    public String getMessage(final LogMessageType logMessageType) {
        // A null logMessage means a supplier constructor was used. The supplier is called again
        // for every message, including pause/resume warnings, so its text may change during the
        // measurement. Null or blank supplier results become "".
        if (logMessage == null) {
            if (this.logMessageSupplier != null) {
                return StringUtils.defaultIfBlank(this.logMessageSupplier.get(), "");
            } else if (this.advancedLogMessageSupplier != null) {
                return StringUtils.defaultIfBlank(this.advancedLogMessageSupplier.apply(logMessageType), "");
            } else {
                return "";
            }
        } else {
            return this.logMessage;
        }
    }

    /**
     * Quoted with a trailing space so callers can concatenate it directly. A blank message yields
     * "" with no extra space.
     */
    private String getMessageForLoggingOutput(final LogMessageType logMessageType) {
        final String message = getMessage(logMessageType);
        if (!StringUtils.isBlank(message)) {
            return "'" + message + "' ";
        }
        return "";
    }

    /**
     * Use this method to set a new general format of the start log message. By default, it has the same format as the
     * {@link #DEFAULT_START_LOG_MESSAGE}.
     *
     * @param message the new general format of the log message displayed when beginning the measurement
     *
     * @see #getLogStartMessage()
     * @see #setStartLogMessage(String)
     * @see #getLogEndMessage()
     * @see #getLogIntermediateMessage()
     */
    public static void setGeneralStartLogMessage(final String message) {
        generalStartLogMessage = message;
    }

    /**
     * Use this method to set a new general format of the end log message. By default, it has the same format as the
     * {@link #DEFAULT_END_LOG_MESSAGE}.
     *
     * @param message the new general format of the log message displayed when ending the measurement
     *
     * @see #getLogEndMessage()
     * @see #setEndLogMessage(String)
     * @see #getLogStartMessage()
     * @see #getLogIntermediateMessage()
     */
    public static void setGeneralEndLogMessage(final String message) {
        generalEndLogMessage = message;
    }

    /**
     * Use this method to set a new general format of the intermediate log message. By default, it has the same format
     * as the {@link #DEFAULT_INTERMEDIATE_LOG_MESSAGE}.
     *
     * @param message the new general format of the log message displayed when <code>logIntermediateMessage</code> is
     *                    invoked
     *
     * @see #getLogIntermediateMessage()
     * @see #setIntermediateLogMessage(String)
     * @see #getLogStartMessage()
     * @see #getLogEndMessage()
     */
    public static void setGeneralIntermediateLogMessage(final String message) {
        generalIntermediateLogMessage = message;
    }

    /**
     * Use this method to set a custom format of the start log message. By default, it has the same format as the
     * {@link #generalStartLogMessage}.
     *
     * @param message the custom format of the log message displayed when beginning the measurement
     *
     * @see #getLogStartMessage()
     * @see #setGeneralStartLogMessage(String)
     * @see #getLogEndMessage()
     * @see #getLogIntermediateMessage()
     */
    public void setStartLogMessage(final String message) {
        customStartLogMessage = message;
    }

    /**
     * Use this method to set a custom format of the end log message. By default, it has the same format as the
     * {@link #generalEndLogMessage}.
     *
     * @param message the custom format of the log message displayed when ending the measurement
     *
     * @see #getLogEndMessage()
     * @see #setGeneralEndLogMessage(String)
     * @see #getLogStartMessage()
     * @see #getLogIntermediateMessage()
     */
    public void setEndLogMessage(final String message) {
        customEndLogMessage = message;
    }

    /**
     * Use this method to set a custom format of the intermediate log message. By default, it has the same format as the
     * {@link #generalIntermediateLogMessage}.
     *
     * @param message the custom format of the log message displayed when <code>logIntermediateMessage</code> is invoked
     *
     * @see #getLogIntermediateMessage()
     * @see #setGeneralIntermediateLogMessage(String)
     * @see #getLogStartMessage()
     * @see #getLogEndMessage()
     */
    public void setIntermediateLogMessage(final String message) {
        customIntermediateLogMessage = message;
    }

    /**
     * Use this way to get the initial log message format.
     *
     * @return the custom or <b>general</b> format of the message to be logged when beginning the measurement
     *
     * @see #setGeneralStartLogMessage(String)
     * @see #setStartLogMessage(String)
     * @see #getLogEndMessage()
     * @see #getLogIntermediateMessage()
     */
    private String getStartLogMessage() {
        // A blank custom format counts as unset, so setting "" or null restores the general
        // format.
        return StringUtils.isNotBlank(customStartLogMessage) ? customStartLogMessage : generalStartLogMessage;
    }

    /**
     * Use this way to get the ultimate log message format.
     *
     * @return the custom or <b>general</b> format of the message to be logged when ending the measurement
     *
     * @see #setGeneralEndLogMessage(String)
     * @see #setEndLogMessage(String)
     * @see #getLogStartMessage()
     * @see #getLogIntermediateMessage()
     */
    private String getEndLogMessage() {
        return StringUtils.isNotBlank(customEndLogMessage) ? customEndLogMessage : generalEndLogMessage;
    }

    /**
     * Use this way to get the intermediate log message format.
     *
     * @return the custom or <b>general</b> format of the message to be logged for intermediate time measurements
     *
     * @see #setGeneralIntermediateLogMessage(String)
     * @see #setIntermediateLogMessage(String)
     * @see #getLogStartMessage()
     * @see #getLogEndMessage()
     */
    private String getIntermediateLogMessage() {
        return StringUtils.isNotBlank(customIntermediateLogMessage) ? customIntermediateLogMessage : generalIntermediateLogMessage;
    }

    /**
     * Use this method to return the actual formatted delta time in all time units given by {@link #timeUnits} array,
     * separated by " / ".
     * <p>
     * Please see {@link #deltaAsAutoUnitString()} for details on default parameters.
     *
     * @return the formatted actual time delta string
     *
     * @see #deltaAsString(TimeUnit)
     * @see #deltaAsAutoUnitString()
     */
    private String getTimeForLogMessage() {
        final StringBuilder builder = new StringBuilder();
        boolean firstUnit = true;
        // Writes one segment per configured unit in array order, joined by " / ". For example,
        // units {SECONDS, MILLISECONDS} with 8 ms give "0.01 s / 8 ms".
        for (final TimeUnit timeUnit : this.timeUnits) {
            if (!firstUnit) {
                builder.append(" / ");
            }
            if (timeUnit == null) {
                // when null time unit given, automatically detect the best (displayable) unit.
                builder.append(deltaAsAutoUnitString());
            } else {
                builder.append(deltaAsString(timeUnit));
            }
            firstUnit = false;
        }
        return builder.toString();
    }

    /**
     * Use this method to determine whether a log message would be written for the configured logging level and logger.
     *
     * @return the result whether a log message would be created
     */
    public boolean isLoggingEnabled() {
        return isLoggingEnabled(this.logLevel, this.logger);
    }

    /**
     * Use this method to determine whether a log message would be written for given Log4j logging level and Commons
     * Log channel.
     *
     * @return the result whether a log message would be created
     */
    public static boolean isLoggingEnabled(final org.apache.log4j.Level level, final Log log) {
        final boolean enabled;
        // Levels are compared by identity, so only the predefined Log4j constants match; any other
        // Level, including null, reaches the final else and counts as disabled. With ALL a null
        // log still counts as enabled, because doLogMessage writes ALL messages to standard output
        // and never uses the logger.
        if (level == org.apache.log4j.Level.OFF) {
            // Logging always disabled.
            enabled = false;

        } else if (level == org.apache.log4j.Level.FATAL) {
            enabled = (log != null) && log.isFatalEnabled();

        } else if (level == org.apache.log4j.Level.ERROR) {
            enabled = (log != null) && log.isErrorEnabled();

        } else if (level == org.apache.log4j.Level.WARN) {
            enabled = (log != null) && log.isWarnEnabled();

        } else if (level == org.apache.log4j.Level.INFO) {
            enabled = (log != null) && log.isInfoEnabled();

        } else if (level == org.apache.log4j.Level.DEBUG) {
            enabled = (log != null) && log.isDebugEnabled();

        } else if (level == org.apache.log4j.Level.TRACE) {
            enabled = (log != null) && log.isTraceEnabled();

        } else if (level == org.apache.log4j.Level.ALL) {
            // Enabled without a log channel or if any level of the log channel is enabled
            enabled = (log == null) || log.isFatalEnabled() || log.isErrorEnabled() || log.isWarnEnabled() || log.isInfoEnabled() || log.isDebugEnabled() || log.isTraceEnabled();

        } else {
            // Logging is disabled for all other Log4j levels.
            enabled = false;
        }

        return enabled;
    }

    /**
     * Use this method to log initial message of the current job if logging is enabled and the logging threshold is not
     * enabled.
     *
     * @see #setGeneralStartLogMessage(String)
     * @see #setStartLogMessage(String)
     * @see #getLogStartMessage()
     */
    public void logStartMessage() {
        // The start message is written only when no threshold is set: nothing has elapsed yet, so
        // there is no time to compare with it.
        if (isLoggingEnabled() && isThresholdDisabled()) {
            logMessage(getLogStartMessage());
        }
    }

    /**
     * Use this method to get initial message of the current job.
     *
     * @return the message formatted with the custom or <b>general</b> start log message format, by default:
     *             &gt;&gt;&gt; (Starting time measurement) <i>&lt;message&gt;</i>... (<i>&lt;caller-info&gt;</i>)
     *
     * @see #setGeneralStartLogMessage(String)
     * @see #setStartLogMessage(String)
     */
    String getLogStartMessage() {
        // The start format fills {0} with the message and {1} with the caller info. No time is
        // passed, so a custom format using {2} prints "{2}" literally.
        return getLogMessage(getStartLogMessage(), getMessage(LogMessageType.START), getCallerInfo());
    }

    /**
     * Use this method to log ultimate message of the current measurement if logging is enabled and the logging
     * threshold is reached or not enabled.
     *
     * @see #setGeneralEndLogMessage(String)
     * @see #setEndLogMessage(String)
     * @see #getLogEndMessage()
     */
    public void logEndMessage() {
        // This does not end the measurement. The time shown comes from end/stop if called;
        // otherwise it is the time up to each delta read.
        if (isLoggingEnabled() && (isThresholdDisabled() || isThresholdElapsed())) {
            logMessage(getLogEndMessage());
        }
    }

    /**
     * Use this method to get ultimate message of the current measurement.
     *
     * @return the message formatted with the custom or <b>general</b> end log message format, by default:
     *             &lt;&lt;&lt; (Finished time measurement) <i>&lt;message&gt;</i>: <i>&lt;delta-time&gt;</i>
     *             (<i>&lt;caller-info&gt;</i>)
     *
     * @see #setGeneralEndLogMessage(String)
     * @see #setEndLogMessage(String)
     * @see #getMessage(LogMessageType)
     * @see #getTimeForLogMessage()
     */
    String getLogEndMessage() {
        // The arguments fill {0} with the message, {1} with the time in all configured units, and
        // {2} with the caller info.
        return getLogMessage(getEndLogMessage(), getMessage(LogMessageType.END), getTimeForLogMessage(), getCallerInfo());
    }

    /**
     * Use this method to log the actual measured (intermediate or final) time delta if logging is enabled and the
     * logging threshold is reached or not enabled.
     *
     * @see #setGeneralIntermediateLogMessage(String)
     * @see #setIntermediateLogMessage(String)
     * @see #getLogIntermediateMessage()
     */
    public void logIntermediateMessage() {
        logIntermediateMessage(null);
    }

    /**
     * Use this method to log the actual measured (intermediate or final) time delta if logging is enabled and the
     * logging threshold is reached or not enabled and add custom intermediate message.
     *
     * @param customIntermediateMessage the custom intermediate message to be used instead of
     *                                      <code>{2}</code> in the intermediate log message format
     *
     * @see #setGeneralIntermediateLogMessage(String)
     * @see #setIntermediateLogMessage(String)
     * @see #getLogIntermediateMessage(String)
     */
    public void logIntermediateMessage(final String customIntermediateMessage) {
        // The delta is refreshed to now on every call, even after an earlier delta read, so
        // repeated calls in a loop show growing times. The refresh happens only when logging is
        // enabled.
        if (isLoggingEnabled()) {
            // update the deltaTime to the current time
            endImplicitly();
            // With a threshold set, only elapsed times of at least that many milliseconds since
            // start (minus pauses) are logged. For example, a threshold of 5 with 4.99 ms elapsed
            // writes nothing.
            if (isThresholdDisabled() || isThresholdElapsed()) {
                logMessage(getLogIntermediateMessage(customIntermediateMessage));
            }
        }
    }

    /**
     * Use this method to get the actual measured (intermediate or final) time delta message.
     *
     * @return the message formatted with the custom or <b>general</b> intermediate log message format
     *
     * @see #setGeneralIntermediateLogMessage(String)
     * @see #setIntermediateLogMessage(String)
     * @see #getMessage(LogMessageType)
     * @see #getTimeForLogMessage()
     */
    String getLogIntermediateMessage() {
        return getLogIntermediateMessage(null);
    }

    /**
     * Use this method to get the actual measured (intermediate or final) time delta message and replace
     * <code>{2}</code> in the intermediate log message format by the custom message.
     *
     * @param customIntermediateMessage the custom intermediate message to be used instead of
     *                                      <code>{2}</code> in the intermediate log message format
     *
     * @return the message formatted with the custom or <b>general</b> intermediate log message format, by default:
     *             --- (Intermediate time measurement) <i>&lt;message&gt;</i>: <i>&lt;delta-time&gt;</i>
     *             [<i>&lt;custom-intermediate-message&gt;</i>] (<i>&lt;caller-info&gt;</i>)
     *
     * @see #setGeneralIntermediateLogMessage(String)
     * @see #setIntermediateLogMessage(String)
     * @see #getMessage(LogMessageType)
     * @see #getTimeForLogMessage()
     */
    String getLogIntermediateMessage(final String customIntermediateMessage) {
        // A null custom text becomes "", because MessageFormat would print "null" for {2}. The
        // arguments fill {0} with the message, {1} with the time, {2} with the custom text and {3}
        // with the caller info.
        return getLogMessage(getIntermediateLogMessage(), getMessage(LogMessageType.INTERMEDIATE), getTimeForLogMessage(), StringUtils.defaultIfEmpty(customIntermediateMessage, ""), getCallerInfo());
    }

    /**
     * Use this method to obtain the log message contents from a <code>messagePattern</code> by substituting each
     * {Index} in it with the corresponding <code>messageArguments</code>.
     *
     * @param messagePattern   the message pattern containing placeholders
     * @param messageArguments the arguments to be substituted to the message pattern
     *
     * @return the formatted log message
     */
    private String getLogMessage(final String messagePattern, final Object... messageArguments) {
        // MessageFormat treats single quotes in the pattern as quoting, so a literal apostrophe in
        // a custom format must be written twice. Quotes inside the substituted arguments are not
        // affected.
        return MessageFormat.format(messagePattern, messageArguments);
    }

    /**
     * Use this method to log an already formatted message unless the logging level is OFF.
     *
     * @see #doLogMessage(String)
     */
    private void logMessage(final String formattedMessage) {
        // filter out all OFF messages
        if (this.logLevel != org.apache.log4j.Level.OFF) {
            // isLoggingEnabled already reports OFF as disabled; this check also covers callers
            // that skip it.
            doLogMessage(formattedMessage);
        }
    }

    /**
     * Use this method to get caller info for the log message.
     *
     * @return the caller info
     */
    static String getCallerInfo() {
        return CallerInfo.getCallerInfo(TimeMeasurementUtility.class, AutoTimeMeasurementUtility.class).asString();
    }

    /**
     * Use this method to log an already formatted message with the configured logging level.
     */
    private void doLogMessage(final String formattedMessage) {
        // Levels not listed below write nothing. With ALL the logger is bypassed and the message
        // goes to standard output.
        if (this.logLevel != org.apache.log4j.Level.OFF) {
            if (this.logLevel == org.apache.log4j.Level.FATAL) {
                this.logger.fatal(formattedMessage);

            } else if (this.logLevel == org.apache.log4j.Level.ERROR) {
                this.logger.error(formattedMessage);

            } else if (this.logLevel == org.apache.log4j.Level.WARN) {
                this.logger.warn(formattedMessage);

            } else if (this.logLevel == org.apache.log4j.Level.INFO) {
                this.logger.info(formattedMessage);

            } else if (this.logLevel == org.apache.log4j.Level.DEBUG) {
                this.logger.debug(formattedMessage);

            } else if (this.logLevel == org.apache.log4j.Level.TRACE) {
                this.logger.trace(formattedMessage);

            } else if (this.logLevel == org.apache.log4j.Level.ALL) {
                // For level ALL the message is written to the standard output.
                System.out.println(formattedMessage);
            }
        }
    }

    /**
     * This method enables the logging threshold by setting the <code>logMessageThreshold</code> to a positive value.
     *
     * @param thresholdValue this value must be in milliseconds.
     */
    public void setThreshold(long thresholdValue) {
        // The value is in milliseconds; zero or a negative value turns filtering off again.
        this.logMessageThreshold = thresholdValue;
    }

    /**
     * This method sets the threshold given in the given time unit.
     *
     * @param thresholdValue the value
     * @param timeUnit       the unit of value
     *
     * @see #setThreshold(long)
     */
    public void setThreshold(long thresholdValue, TimeUnit timeUnit) {
        // toMillis truncates: 1500 µs becomes 1 ms, and 999 µs becomes 0, which disables the
        // threshold. Values too large for milliseconds saturate at Long.MAX_VALUE.
        this.logMessageThreshold = timeUnit.toMillis(thresholdValue);
    }

    /**
     * This method checks, whether the logging threshold is enabled or not.
     *
     * @return the result <code>logMessageThreshold &gt; 0</code>
     */
    private boolean isThresholdEnabled() {
        // Only positive values enable it; the field starts at -1.
        return this.logMessageThreshold > 0;
    }

    /**
     * This method checks, whether the logging threshold is disabled or not.
     *
     * @return the result <code>logMessageThreshold &lt;= 0</code>
     */
    private boolean isThresholdDisabled() {
        return !isThresholdEnabled();
    }

    /**
     * This checks, whether the elapsed time has reached the threshold.
     *
     * @return the result <code>deltaAs(TimeUnit.MILLISECONDS) &gt;= logMessageThreshold</code>
     */
    private boolean isThresholdElapsed() {
        // Compares fractional milliseconds with the whole-millisecond threshold. On a measurement
        // that has not ended, it compares the time up to now.
        return deltaAs(TimeUnit.MILLISECONDS) >= logMessageThreshold;
    }
}
