/*
 * Wraps one TimeMeasurementUtility so that a try-with-resources block measures its own body: every
 * constructor builds the inner measurement and immediately runs begin, and close runs end. Between
 * those, pause, resume and the intermediate-log methods forward to the same inner object, so all
 * calls act on one shared measurement. The package-private getters return the inner object's
 * message text. The only required order is the one the resource pattern gives: construct at the
 * try header, optionally pause, resume or log intermediate times, and close when the block exits.
 */
package com.talvaria.mes.commons.base.ifc.utility;

import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.commons.logging.Log;
import org.apache.log4j.Level;

/**
 * Helper class to run time measurement using auto closable resource pattern.
 */
public final class AutoTimeMeasurementUtility implements AutoCloseable {

    /**
     * Created once per wrapper and never replaced; the wrapper owns no other state, so every
     * method's effect depends on this object.
     */
    private final TimeMeasurementUtility timeMeasurement;

    //region <ALL_CONSTRUCTOR>
    public AutoTimeMeasurementUtility(final String message) {
        // The 24 constructors cover each of the three message forms (fixed string, supplier, or
        // function of the message type) combined with no extra, a level, a log, or a log and
        // level, each with and without time units; each passes its arguments through unchanged and
        // then calls begin.
        timeMeasurement = new TimeMeasurementUtility(message);
        // Called last, after the field is assigned, so begin never sees a null measurement; if the
        // inner constructor throws, begin is skipped and no resource exists to close.
        begin();
    }

    public AutoTimeMeasurementUtility(final Supplier<String> messageSupplier) {
        timeMeasurement = new TimeMeasurementUtility(messageSupplier);
        begin();
    }

    public AutoTimeMeasurementUtility(final Function<TimeMeasurementUtility.LogMessageType, String> messageSupplier) {
        timeMeasurement = new TimeMeasurementUtility(messageSupplier);
        begin();
    }

    public AutoTimeMeasurementUtility(final String message, final Level level) {
        timeMeasurement = new TimeMeasurementUtility(message, level);
        begin();
    }

    public AutoTimeMeasurementUtility(final Supplier<String> messageSupplier, final Level level) {
        timeMeasurement = new TimeMeasurementUtility(messageSupplier, level);
        begin();
    }

    public AutoTimeMeasurementUtility(final Function<TimeMeasurementUtility.LogMessageType, String> messageSupplier, final Level level) {
        timeMeasurement = new TimeMeasurementUtility(messageSupplier, level);
        begin();
    }

    public AutoTimeMeasurementUtility(final String message, final Log log) {
        timeMeasurement = new TimeMeasurementUtility(message, log);
        begin();
    }

    public AutoTimeMeasurementUtility(final Supplier<String> messageSupplier, final Log log) {
        timeMeasurement = new TimeMeasurementUtility(messageSupplier, log);
        begin();
    }

    public AutoTimeMeasurementUtility(final Function<TimeMeasurementUtility.LogMessageType, String> messageSupplier, final Log log) {
        timeMeasurement = new TimeMeasurementUtility(messageSupplier, log);
        begin();
    }

    public AutoTimeMeasurementUtility(final String message, final Log log, final Level level) {
        timeMeasurement = new TimeMeasurementUtility(message, log, level);
        begin();
    }

    public AutoTimeMeasurementUtility(final Supplier<String> messageSupplier, final Log log, final Level level) {
        timeMeasurement = new TimeMeasurementUtility(messageSupplier, log, level);
        begin();
    }

    public AutoTimeMeasurementUtility(final Function<TimeMeasurementUtility.LogMessageType, String> messageSupplier, final Log log, final Level level) {
        timeMeasurement = new TimeMeasurementUtility(messageSupplier, log, level);
        begin();
    }

    /**
     * With varargs units, a call such as new AutoTimeMeasurementUtility("load") still picks the
     * plain String constructor, because Java tries fixed-arity overloads before variable-arity
     * ones.
     */
    public AutoTimeMeasurementUtility(final String message, final TimeUnit... units) {
        timeMeasurement = new TimeMeasurementUtility(message, units);
        begin();
    }

    public AutoTimeMeasurementUtility(final Supplier<String> messageSupplier, final TimeUnit... units) {
        timeMeasurement = new TimeMeasurementUtility(messageSupplier, units);
        begin();
    }

    public AutoTimeMeasurementUtility(final Function<TimeMeasurementUtility.LogMessageType, String> messageSupplier, final TimeUnit... units) {
        timeMeasurement = new TimeMeasurementUtility(messageSupplier, units);
        begin();
    }

    public AutoTimeMeasurementUtility(final String message, final Level level, final TimeUnit... units) {
        timeMeasurement = new TimeMeasurementUtility(message, level, units);
        begin();
    }

    public AutoTimeMeasurementUtility(final Supplier<String> messageSupplier, final Level level, final TimeUnit... units) {
        timeMeasurement = new TimeMeasurementUtility(messageSupplier, level, units);
        begin();
    }

    public AutoTimeMeasurementUtility(final Function<TimeMeasurementUtility.LogMessageType, String> messageSupplier, final Level level, final TimeUnit... units) {
        timeMeasurement = new TimeMeasurementUtility(messageSupplier, level, units);
        begin();
    }

    public AutoTimeMeasurementUtility(final String message, final Log log, final TimeUnit... units) {
        timeMeasurement = new TimeMeasurementUtility(message, log, units);
        begin();
    }

    public AutoTimeMeasurementUtility(final Supplier<String> messageSupplier, final Log log, final TimeUnit... units) {
        timeMeasurement = new TimeMeasurementUtility(messageSupplier, log, units);
        begin();
    }

    public AutoTimeMeasurementUtility(final Function<TimeMeasurementUtility.LogMessageType, String> messageSupplier, final Log log, final TimeUnit... units) {
        timeMeasurement = new TimeMeasurementUtility(messageSupplier, log, units);
        begin();
    }

    public AutoTimeMeasurementUtility(final String message, final Log log, final Level level, final TimeUnit... units) {
        timeMeasurement = new TimeMeasurementUtility(message, log, level, units);
        begin();
    }

    public AutoTimeMeasurementUtility(final Supplier<String> messageSupplier, final Log log, final Level level, final TimeUnit... units) {
        timeMeasurement = new TimeMeasurementUtility(messageSupplier, log, level, units);
        begin();
    }

    public AutoTimeMeasurementUtility(final Function<TimeMeasurementUtility.LogMessageType, String> messageSupplier, final Log log, final Level level, final TimeUnit... units) {
        timeMeasurement = new TimeMeasurementUtility(messageSupplier, log, level, units);
        begin();
    }
    //endregion <ALL_CONSTRUCTOR>

    /**
     * Pauses the time measurement.
     */
    public void pause() {
        // Forwarded as is; whether a pause while already paused is allowed is decided by the inner
        // measurement.
        timeMeasurement.pause();
    }

    /**
     * Resumes the time measurement.
     */
    public void resume() {
        timeMeasurement.resume();
    }

    /**
     * Executes all statements which should be performed before the resource is actually used inside the block.
     */
    private void begin() {
        // The start message is logged before start is called; end mirrors this by ending first and
        // logging afterwards.
        timeMeasurement.logStartMessage();
        timeMeasurement.start();
    }

    /**
     * Executes all statement which should happen when the resource is released inside the block.
     */
    private void end() {
        // Ending before logging the end message means the end message is produced after the
        // measurement has been ended.
        timeMeasurement.end();
        timeMeasurement.logEndMessage();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void close() {
        // Declared without a throws clause, so a try-with-resources block on this class compiles
        // without catching Exception, unlike a bare AutoCloseable.
        end();
    }

    //region <LOGGING>

    /**
     * Logs the intermediate time with an empty comment.
     */
    public void logIntermediateMessage() {
        // Intermediate messages do not stop the measurement; they only log at the current point
        // through the inner object.
        timeMeasurement.logIntermediateMessage();
    }

    /**
     * Logs the intermediate time with the provided comment.
     *
     * @param comment comment to add
     */
    public void logIntermediateMessage(final String comment) {
        timeMeasurement.logIntermediateMessage(comment);
    }
    //endregion <LOGGING>

    public TimeMeasurementUtility getTimeMeasurement() {
        // Returns the same inner instance, not a copy, so pausing or ending through it changes the
        // measurement this wrapper ends on close.
        return timeMeasurement;
    }

    //region <LOG_ACCESS>
    String getLogStartMessage() {
        // Package-private accessors that return the message text from the inner object without
        // logging it, so code in this package can read the messages directly.
        return timeMeasurement.getLogStartMessage();
    }

    String getLogEndMessage() {
        return timeMeasurement.getLogEndMessage();
    }

    String getLogIntermediateMessage() {
        return timeMeasurement.getLogIntermediateMessage();
    }

    String getLogIntermediateMessage(final String comment) {
        return timeMeasurement.getLogIntermediateMessage(comment);
    }
    //endregion <LOG_ACCESS>
}
