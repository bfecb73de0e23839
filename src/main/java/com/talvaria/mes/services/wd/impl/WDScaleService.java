package com.talvaria.mes.services.wd.impl;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.IMeasuredValueConverter;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.functional.SimpleMeasuredValueConverter;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.Tolerances;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipmentService;
import com.talvaria.mes.services.eqm.ifc.exceptions.ScaleValidationException;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;
import com.talvaria.mes.services.s88equipment.ifc.IRangeInfo;
import com.talvaria.mes.services.wd.ifc.IWDScaleService;
import com.talvaria.mes.services.wd.ifc.InvalidDataException;
import com.talvaria.mes.services.wd.ifc.ScaleCommandException;
import com.talvaria.mes.services.wd.ifc.ScaleSelectException;
import com.talvaria.mes.services.wd.ifc.WDScalesNominalHelper;
import com.talvaria.scales.AbstractScalesDescriptor;
import com.talvaria.scales.Range;
import com.talvaria.scales.Scales;
import com.talvaria.scales.SerialPortScalesDescriptor;
import com.talvaria.scales.driver.ScalesDriverException;
import com.talvaria.scales.ui.ScalesEvent;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds no instance fields; every instance shares the static executor and the configured driver
 * list, so device commands issued through different instances still run one after another on the
 * same thread.
 */
public class WDScaleService implements IWDScaleService {

    private static final Log LOGGER = LogFactory.getLog(WDScaleService.class);
    /**
     * Message pack passed together with one of the keys below when a ScaleCommandException or
     * ScaleSelectException is built, so each key is looked up within this pack.
     */
    private static final String MSG_PACK_NAME = "srv_wd.WDScaleService";
    /**
     * Message keys used when a command is refused for a missing capability or unit, or when a
     * scale search finds nothing.
     */
    private static final String ERR_CANNOT_TARE_PRESET = "errorCannotTarePreset";
    private static final String ERR_CANNOT_TARE_WEIGHED = "errorCannotTareWeighed";
    private static final String ERR_CANNOT_TARE_PRESET_MISSING_UOM = "errorCannotTarePresetMissingUOM";
    private static final String ERR_CANNOT_CALIBRATE = "errorCannotCalibrate";
    private static final String ERR_CANNOT_ADJUST = "errorCannotAdjust";
    private static final String ERR_CANNOT_ID = "errorCannotID";
    private static final String ERR_CANNOT_WEIGH = "errorCannotWeigh";
    private static final String ERR_AUTOSELECT_FAILED = "errorAutoSelectFailed";
    private static final String ERR_AUTOSELECT_WITH_UOM_FAILED = "errorAutoSelectWithCompatibleUOMFailed";
    /**
     * Multiplier applied to a scale resolution before it is compared with a tolerance band: a
     * range qualifies only if twice its resolution fits inside the band. For example a 0.1 g
     * resolution becomes 0.2 g, which passes a 0.2 g band and fails a 0.19 g band.
     */
    private static final MeasuredValue SCALES_RESOLUTION_FACTOR = MeasuredValueUtilities.createMV("2");
    /**
     * One worker thread for all device commands of this class, so commands to any scale execute
     * strictly in submission order and never overlap. Blocking callers wait through submitAndGet,
     * while fire-and-forget tasks such as the permanent weighing restart are simply queued behind
     * them.
     */
    private static final ExecutorService SCALES_COMMAND_EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * isBestRangeUnsuitable tests MeasuredValueUtilities.compare results against these two values
     * by equality, not by sign, so equal values never count as lower or greater.
     */
    private static final int CMP_RESULT_IS_GREATER = 1;
    private static final int CMP_RESULT_IS_LOWER = -1;

    /**
     * Queues the command on the shared executor and blocks the caller until it finishes, so it
     * runs only after every command queued before it. A task failure arrives as ExecutionException
     * and is rethrown as ScaleCommandException around its cause; for tasks that go through the
     * sync helpers, that cause is the IllegalStateException they threw. Interruption restores the
     * thread's interrupt flag before wrapping.
     */
    private ScalesEvent submitAndGet(final Callable<ScalesEvent> callable)
            throws ScaleCommandException {
        final Future<ScalesEvent> future = SCALES_COMMAND_EXECUTOR
                .submit(callable);
        try {
            return future.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new ScaleCommandException(e);
        } catch (ExecutionException e) {
            throw new ScaleCommandException(e.getCause());
        } finally {
            // Cancelling a completed future has no effect; this only matters when the wait was
            // interrupted, where it tries to interrupt the still-running command on the worker
            // thread.
            future.cancel(true);
        }
    }

    /**
     * Same blocking submit and exception mapping as submitAndGet, for commands whose result is an
     * Integer instead of a ScalesEvent.
     */
    private Integer submitAndGetInteger(final Callable<Integer> callable)
        throws  ScaleCommandException {
        final Future<Integer> future = SCALES_COMMAND_EXECUTOR
            .submit(callable);
        try {
            return future.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new ScaleCommandException(e);
        } catch (ExecutionException e) {
            throw new ScaleCommandException(e.getCause());
        } finally {
            future.cancel(true);
        }
    }

    /**
     * Driver failures come back inside the event instead of being thrown; a non-null event
     * exception becomes a ScaleCommandException, and an event without one passes through silently.
     */
    private void handleScalesDriverException(final ScalesEvent scalesEvent)
            throws ScaleCommandException {
        ScalesDriverException scalesDriverException = scalesEvent
                .getException();
        if (scalesDriverException != null)
            throw new ScaleCommandException(scalesDriverException);
    }

    /**
     * True only for serial-port scales whose protocol qualifier appears in the configured list,
     * which defaults to "MP8"; every other descriptor type yields false. The first read of
     * FieldHolder here triggers the one-time configuration lookup.
     */
    private boolean stopPermanentWeighingRequired(final com.talvaria.scales.Scales scalesInstance) {
        boolean required = false;
        AbstractScalesDescriptor descriptor = scalesInstance.getDescriptor();
        if (descriptor instanceof SerialPortScalesDescriptor) {
            SerialPortScalesDescriptor scalesDescriptor =
                    (SerialPortScalesDescriptor) descriptor;
            String driverQualifier = scalesDescriptor.getProtocolQualifier();
            if (FieldHolder.DRIVER_STOP_PWT.contains(driverQualifier)) {
                required = true;
            }
        }

        return required;
    }

    /**
     * Called from inside the command tasks on the executor thread, so the stop happens immediately
     * before the device command and within the same queued task.
     */
    private void stopPermanentWeighingIfNeeded(com.talvaria.scales.Scales scalesInstance) {
        if (stopPermanentWeighingRequired(scalesInstance)) {
            scalesInstance.stopPermanentWeighing();
        }
    }

    /**
     * Unconditionally starts permanent weight tracking by device. The call
     * {@link com.talvaria.scales.Scales#startPermanentWeighing()} is queued on
     * the scales command executor and the method returns immediately.
     *
     * @param scalesInstance - scales involved
     */
    @Override
    public void startPermanentWeighing(final com.talvaria.scales.Scales scalesInstance) {
        // The local class captures the final parameter so the call runs later on the executor
        // thread rather than on the caller's thread.
        class PermanentWeighingThreadStarter implements Runnable {
            @Override
            public void run() {
                scalesInstance.startPermanentWeighing();
            }
        }

        // Returns without waiting, so a failure inside startPermanentWeighing is not reported to
        // the caller; because the executor has one thread, the start runs only after every command
        // already queued.
        SCALES_COMMAND_EXECUTOR.execute(new PermanentWeighingThreadStarter());
    }

    /**
     * Unconditionally stops permanent weight tracking by device. The call
     * {@link com.talvaria.scales.Scales#stopPermanentWeighing()} is queued on
     * the scales command executor and the method returns immediately.
     *
     * @param scalesInstance - scales involved
     */
    @Override
    public void stopPermanentWeighing(final com.talvaria.scales.Scales scalesInstance) {
        class PermanentWeighingThreadStopper implements Runnable {
            @Override
            public void run() {
                scalesInstance.stopPermanentWeighing();
            }
        }
        // Queued behind any pending command, so this stop never interrupts a command that is
        // already running.
        SCALES_COMMAND_EXECUTOR.execute(new PermanentWeighingThreadStopper());
    }

    /**
     * Checks scaleresolution multiplied by two against the given toleranceInterval. Returns true,
     * if "result <= tolerance".
     *
     * @param scaleresolution   scale resolution as determined by the scale selection
     * @param toleranceInterval as calculated from the given parameters nominal, lower and upper limit
     * @return true if the scale allows a sufficient precision
     * @deprecated {@link #checkScalePrecision(com.datasweep.compatibility.client.MeasuredValue, com.talvaria.mes.commons.base.ifc.utility.Tolerances, com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment, boolean, com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode)}
     */
    @Override
    @Deprecated
    public boolean checkScalePrecision(final MeasuredValue scaleresolution,
                                       final MeasuredValue toleranceInterval) {
        // Null arguments short-circuit to false before any arithmetic. With a resolution of 0.05
        // kg and an interval of 0.1 kg, 0.05 × 2 = 0.1 ≤ 0.1 gives true, while an interval of 0.09
        // kg gives false. Any exception from multiply or compareTo is logged and also yields
        // false.
        try {

            return scaleresolution != null
                    && toleranceInterval != null
                    && scaleresolution.multiply(SCALES_RESOLUTION_FACTOR).compareTo(toleranceInterval) <= 0;

        } catch (Exception e) {
            // Both arguments are non-null here, because null inputs return before any call that
            // could throw, so the toString calls in the log message only see values.
            String msg = StringUtils.defaultString(e.getMessage());
            LOGGER.error(msg
                    + String.format(" scaleresolution: %s toleranceInterval: %s",
                    scaleresolution.toString(), toleranceInterval.toString()));
            return false;
        }
    }

    /**
     * Precision is judged by whether WDScalesNominalHelper can derive nominal and limits for this
     * scale: the computed limits are discarded, only an InvalidDataException turns the answer to
     * false, and any other exception propagates to the caller.
     */
    @Override
    public boolean checkScalePrecision(final MeasuredValue nominalValue,
                                       final Tolerances tolerances,
                                       final IMESScaleEquipment scale,
                                       final boolean shrinkLimitsByScaleResolution,
                                       final PlannedQuantityMode plannedQuantityMode) {
        boolean ret = true;

        try {
            WDScalesNominalHelper.determineNominalAndLimitsImpl(nominalValue, tolerances, scale, shrinkLimitsByScaleResolution, plannedQuantityMode);
        } catch (InvalidDataException ex) {
            ret = false;
        }

        return ret;
    }

    /**
     * Returns true when the scale must be rejected before the precision check. The test applies
     * only when a scale is given, the planned quantity mode is not NONE and limit shrinking is on;
     * otherwise it returns false and leaves the decision to checkScalePrecision. Whenever a scale
     * is passed, plannedQuantityMode must be non-null because it is the receiver of equals.
     */
    private boolean isBestRangeUnsuitable(final MeasuredValue nominalValue,
                                          final Tolerances tolerances,
                                          IMESScaleEquipment currentScale,
                                          final boolean shrinkLimitsByScaleResolution,
                                          final PlannedQuantityMode plannedQuantityMode) {

        if (currentScale == null ||
                plannedQuantityMode.equals(PlannedQuantityMode.NONE) ||
                !shrinkLimitsByScaleResolution) {
            return false;
        }

        Range[] ranges = currentScale.getRanges();
        boolean result = false;

        //
        //                        Step 1 - Prerequisites and values
        //

        if (ranges == null) {
            // A scale without any ranges is rejected outright instead of reaching the range reads
            // below.
            LOGGER.error(String.format("Scale '%s' has no weighing range at all, so it is obviously unsuitable", currentScale.getName()));
            result = true; //restriction violated
            return result;
        }

        // Reads the lowest limit and finest resolution from ranges[0] and the highest limit from
        // the last entry, so the array must be ordered from the smallest range to the largest.
        IMeasuredValue minRangeResolution = ranges[0].getResolution();
        IMeasuredValue minRangeLowerLimit = ranges[0].getLower();
        IMeasuredValue maxRangeUpperLimit = ranges[ranges.length - 1].getUpper();
        // The lower tolerance is treated as a deviation to subtract from the nominal, not as an
        // absolute limit.
        IMeasuredValue toleranceLower = tolerances.getLower();

        // Twice the first range's resolution, the same factor the legacy precision check applies.
        MeasuredValue minRangeResolutionTimesTwo = MeasuredValueUtilities.multiply(minRangeResolution, SCALES_RESOLUTION_FACTOR.getValue());
        MeasuredValue toleranceBand = tolerances.getInterval();

        //
        //                        Step 2 - Execute the check
        //

        String logMsg = null;

        try {
            //Get the lower limit of the calculated nominal quantity
            MeasuredValue nominalLowerLimit = MeasuredValueUtilities.subtract(nominalValue, toleranceLower, null);
            // reject1 means the lower limit falls below the bottom of the first range, and reject3
            // means it lies above the top of the last range. Both use strict comparisons, so a
            // limit exactly on a range boundary does not count.
            boolean reject1 = MeasuredValueUtilities.compare(nominalLowerLimit, minRangeLowerLimit) == CMP_RESULT_IS_LOWER;
            // reject2 means twice the finest resolution is wider than the tolerance band, so even
            // the first range cannot resolve the band.
            boolean reject2 = MeasuredValueUtilities.compare(minRangeResolutionTimesTwo, toleranceBand) == CMP_RESULT_IS_GREATER;
            boolean reject3 = MeasuredValueUtilities.compare(nominalLowerLimit, maxRangeUpperLimit) == CMP_RESULT_IS_GREATER;

            // Lying outside the weighing span rejects the scale only together with reject2.
            // Example: first range from 1 g with 0.1 g resolution and a 0.15 g band: 0.2 g > 0.15
            // g sets reject2 and a lower limit of 0.75 g < 1 g sets reject1, so the scale is
            // rejected; with a 0.2 g band reject2 is false and it stays eligible.
            boolean reject = (reject1 && reject2) || (reject3 && reject2);

            // The ten-argument message is formatted only when debug logging is on, so it costs
            // nothing per scale otherwise.
            if (LOGGER.isDebugEnabled()) {
                logMsg = String.format("isBestRangeUnsuitable()%n " +
                                "Scale: %10$s%n " +
                                "reject1 = nominalLowerLimit < minRangeLowerLimit <-> %1$s < %2$s <-> %6$s%n " +
                                "reject2 = minRangeResolutionTimesTwo > toleranceBand <-> %3$s > %4$s <-> %7$s%n " +
                                "reject3 = nominalLowerLimit > maxRangeUpperLimit <-> %1$s > %5$s <-> %8$s%n " +
                                "reject  = reject1 && reject2 || reject3 && reject2 <-> %6$s && %7$s || %8$s && %7$s <-> %9$s%n" +
                                (reject ? "-->Scale will be rejected" : ""),
                        nominalLowerLimit,          //1$
                        minRangeLowerLimit,         //2$
                        minRangeResolutionTimesTwo, //3$
                        toleranceBand,              //4$
                        maxRangeUpperLimit,         //5$
                        reject1,                    //6$
                        reject2,                    //7$
                        reject3,                    //8$
                        reject,                      //9$
                        currentScale.getName()       //10$
                );
                LOGGER.debug(logMsg);
            }

            if (reject) {
                result = true;
            }

        } catch (MESIncompatibleUoMException e) {
            // Units that cannot be compared mark the scale unsuitable instead of failing the
            // selection; only this exception type is caught, others propagate.
            LOGGER.error(String.format("Different UoMs found for calculated nominalValue '%s' and range(0) of the scale '%s'", nominalValue.getUnitOfMeasure(), minRangeLowerLimit.getUnitOfMeasure()));
            result = true;
        }
        return result;
    }

    /**
     * Among scales whose first-range unit converts to the desired value's unit and whose
     * first-range resolution passes the legacy precision check, returns the index of the coarsest
     * one. Example: resolutions 0.01 g, 0.1 g and 1 g with a 0.5 g interval: 0.02 g and 0.2 g
     * pass, 2 g fails, so index 1 is returned.
     */
    @Override
    @Deprecated
    public int automaticScaleSelection(IMESScaleEquipment[] listOfScales, IMeasuredValue desiredValue, Tolerances tolerances, IMeasuredValueConverter converter) throws ScaleSelectException, ScaleCommandException {
        int scaleIndex = -1;

        IMeasuredValueConverter measuredValueConverter = converter;
        if (measuredValueConverter == null) {
            measuredValueConverter = SimpleMeasuredValueConverter.getInstance();
        }

        try {
            //init with monitoring data:
            final MeasuredValue toleranceInterval = tolerances.getInterval();
            IUnitOfMeasure targetUom = desiredValue.getUnitOfMeasure();
            // Starting from zero in the target unit lets any positive resolution win, and the
            // strict comparison below keeps the earlier scale when two resolutions are equal.
            MeasuredValue bestScaleSoFarResolutionInTargetUom = MeasuredValueUtilities.createZero(targetUom);

            for (int i = 0; i < listOfScales.length; i++) {
                IMESScaleEquipment currentScale = listOfScales[i];
                // Only the first range is considered, and its resolution must be a MeasuredValue
                // for the cast to succeed.
                MeasuredValue currentResolution = (MeasuredValue) currentScale
                        .getRanges()[0].getResolution();

                //if the uoms could not be converted we skip this scale
                if (canConvertToScaleUOM(desiredValue, currentResolution,
                        measuredValueConverter)) {

                    // convert the current scale resolution to the uom of the recipe/ingredient
                    MeasuredValue currentScaleResolutionInTargetUom = (MeasuredValue) measuredValueConverter
                            .convert(currentResolution, targetUom);


                    // check scale precision
                    if (checkScalePrecision(currentScaleResolutionInTargetUom,
                            toleranceInterval)
                            && bestScaleSoFarResolutionInTargetUom
                            .compareTo(currentScaleResolutionInTargetUom) < 0) {
                        bestScaleSoFarResolutionInTargetUom = currentScaleResolutionInTargetUom;
                        scaleIndex = i;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while inspecting or converting a scale, such as one without ranges,
            // aborts the whole selection instead of skipping that scale.
            throw new MESRuntimeException(e);
        }

        if (scaleIndex > -1) {
            return scaleIndex;
        } else {
            // Reached when no scale qualified, including for an empty list; the parameters are the
            // lower tolerance, upper tolerance and desired value as display strings.
            throw new ScaleSelectException(MSG_PACK_NAME, ERR_AUTOSELECT_FAILED, new Object[]{
                    MeasuredValueUtilities.toDisplayString(tolerances
                            .getLower()),
                    MeasuredValueUtilities.toDisplayString(tolerances
                            .getUpper()),
                    MeasuredValueUtilities.toDisplayString(desiredValue)}, null);
        }
    }

    /**
     * Makes the same coarsest-resolution choice as the deprecated overload, but judges each scale
     * in its own unit. The desired value and both tolerances are converted to the first range's
     * unit; the scale must survive isBestRangeUnsuitable and then pass the nominal-helper
     * precision check. Resolutions are still compared in the desired value's unit so that scales
     * in different units remain comparable with one another.
     */
    @Override
    public int automaticScaleSelection(IMESScaleEquipment[] listOfScales,
                                       IMeasuredValue desiredValue, Tolerances tolerances,
                                       IMeasuredValueConverter converter,
                                       boolean shrinkLimitsByScaleResolution,
                                       PlannedQuantityMode plannedQuantityMode)
            throws ScaleSelectException, ScaleCommandException {
        int scaleIndex = -1;

        IMeasuredValueConverter measuredValueConverter = converter;
        if (measuredValueConverter == null) {
            measuredValueConverter = SimpleMeasuredValueConverter.getInstance();
        }

        try {
            //init with monitoring data:
            IUnitOfMeasure targetUom = desiredValue.getUnitOfMeasure();
            MeasuredValue bestScaleSoFarResolutionInTargetUom = MeasuredValueUtilities.createZero(targetUom);

            for (int i = 0; i < listOfScales.length; i++) {
                IMESScaleEquipment currentScale = listOfScales[i];
                MeasuredValue currentResolution = (MeasuredValue) currentScale
                        .getRanges()[0].getResolution();

                //if the uoms could not be converted we skip this scale
                if (canConvertToScaleUOM(desiredValue, currentResolution,
                        measuredValueConverter)) {

                    // convert the current scale resolution to the uom of the recipe/ingredient
                    MeasuredValue currentScaleResolutionInTargetUom = (MeasuredValue) measuredValueConverter
                            .convert(currentResolution, targetUom);


                    // getRange(0) is the same first range whose resolution was read above; its
                    // unit becomes the frame for the checks below.
                    IUnitOfMeasure scaleUom = listOfScales[i].getRange(0).getUnitOfMeasure();

                    MeasuredValue desiredValueInScaleUom = (MeasuredValue) measuredValueConverter.convert(desiredValue, scaleUom);
                    // Tolerances are converted limit by limit, so a lower tolerance of 2 g becomes
                    // 0.002 kg for a scale whose first range is in kilograms.
                    Tolerances toleranceInScaleUom = new Tolerances(
                            (MeasuredValue) measuredValueConverter.convert(tolerances.getLower(), scaleUom),
                            (MeasuredValue) measuredValueConverter.convert(tolerances.getUpper(), scaleUom));

                    // A scale rejected here never reaches the precision check or the best-so-far
                    // comparison.
                    if (!isBestRangeUnsuitable(desiredValueInScaleUom, toleranceInScaleUom, listOfScales[i], shrinkLimitsByScaleResolution, plannedQuantityMode)) {
                        // check scale precision
                        if (checkScalePrecision(desiredValueInScaleUom, toleranceInScaleUom, listOfScales[i], shrinkLimitsByScaleResolution, plannedQuantityMode)
                                && bestScaleSoFarResolutionInTargetUom
                                .compareTo(currentScaleResolutionInTargetUom) < 0) {
                            bestScaleSoFarResolutionInTargetUom = currentScaleResolutionInTargetUom;
                            scaleIndex = i;
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new MESRuntimeException(e);
        }

        if (scaleIndex > -1) {
            return scaleIndex;
        } else {
            throw new ScaleSelectException(MSG_PACK_NAME, ERR_AUTOSELECT_FAILED, new Object[]{
                    MeasuredValueUtilities.toDisplayString(tolerances
                            .getLower()),
                    MeasuredValueUtilities.toDisplayString(tolerances
                            .getUpper()),
                    MeasuredValueUtilities.toDisplayString(desiredValue)}, null);
        }
    }

    /**
     * Picks the scale whose first-range resolution, converted to targetUom, is largest, with no
     * tolerance check at all; scales whose unit cannot be converted are skipped. Ties keep the
     * earlier index, and the failure exception carries no message parameters.
     */
    @Override
    public int getScaleWithCoarsestResolution(IMESScaleEquipment[] listOfScales,
                                              final IUnitOfMeasure targetUom,
                                              IMeasuredValueConverter converter)
            throws ScaleSelectException,
            ScaleCommandException {

        int scaleIndex = -1;

        IMeasuredValueConverter measuredValueConverter = converter;
        if (measuredValueConverter == null) {
            measuredValueConverter = SimpleMeasuredValueConverter.getInstance();
        }

        try {
            //init with monitoring data:
            MeasuredValue maxResolution = MeasuredValueUtilities.createZero(targetUom);

            for (int i = 0; i < listOfScales.length; i++) {
                IMESScaleEquipment currentScale = listOfScales[i];
                MeasuredValue currentResolution = (MeasuredValue) currentScale
                        .getRanges()[0].getResolution();

                //if the uoms could not be converted we skip this scale
                if (measuredValueConverter.canConvert(targetUom, currentResolution.getUnitOfMeasure())) {

                    // convert the current scale resolution to the uom of the recipe/ingredient
                    MeasuredValue currentScaleResolutionInTargetUom = (MeasuredValue) measuredValueConverter.convert(currentResolution, targetUom);

                    // keep the coarsest resolution found so far
                    if (maxResolution.compareTo(currentScaleResolutionInTargetUom) < 0) {
                        maxResolution = currentScaleResolutionInTargetUom;
                        scaleIndex = i;
                    }
                }
            }
        } catch (Exception e) {
            throw new MESRuntimeException(e);
        }

        if (scaleIndex > -1) {
            return scaleIndex;
        } else {
            throw new ScaleSelectException(MSG_PACK_NAME, ERR_AUTOSELECT_WITH_UOM_FAILED, null, null);
        }



    }


    /**
     * The desired value's unit is the source and the scale's unit the destination of the
     * conversion check.
     */
    private boolean canConvertToScaleUOM(IMeasuredValue desiredValue, IMeasuredValue currentResolution, IMeasuredValueConverter converter) {
        return converter.canConvert(desiredValue.getUnitOfMeasure(), currentResolution.getUnitOfMeasure());
    }


    /**
     * Lets callers pass null for the converter and get the shared SimpleMeasuredValueConverter
     * instead.
     */
    private IMeasuredValueConverter nvlMeasuredValueConverter(IMeasuredValueConverter converter) {
        return (converter == null) ? SimpleMeasuredValueConverter.getInstance() : converter;
    }


    /**
     * Checks if the given entry satisfies the precision check.
     *
     * @return <code>true</code> when all range restrictions are satisfied.
     * @deprecated {@link #checkScaleRestriction(IMESScaleEquipment, IMeasuredValue, Tolerances, boolean, PlannedQuantityMode)} shall be used.
     */
    @Override
    @Deprecated
    public boolean checkScaleRestriction(final IMESScaleEquipment scaleEquipment,
                                         final IMeasuredValue userInput, final Tolerances tolerances) {

        // Walks the ranges in array order and returns true at the first range that contains
        // userInput and whose own resolution passes the legacy twice-resolution test. A value
        // outside every range, or an empty range array, yields false. Any exception, including a
        // resolution that is not a MeasuredValue, becomes MESRuntimeException.
        try {
            final MeasuredValue toleranceInterval = tolerances.getInterval();

            for (Range currentRange : scaleEquipment.getRanges()) {

                // check if the  userInput is in the range limits
                if (currentRange.isIn(userInput)) {

                    // if so, check the current ranges resolution
                    MeasuredValue currentRangeResolution = (MeasuredValue) currentRange
                            .getResolution();

                    if (checkScalePrecision(currentRangeResolution, toleranceInterval)) {
                        return true;
                    }
                }
            }

        } catch (Exception e) {
            throw new MESRuntimeException(e);
        }
        return false;
    }

    /**
     * The precision check receives the whole scale rather than the current range, so the result is
     * true exactly when some range contains desiredAmount and that check passes. desiredAmount
     * must be a MeasuredValue; a ClassCastException or any other failure is rethrown as
     * MESRuntimeException.
     */
    @Override
    public boolean checkScaleRestriction(IMESScaleEquipment scaleEquipment,
                                         IMeasuredValue desiredAmount, Tolerances tolerances,
                                         boolean shrinkLimitsByScaleResolution,
                                         PlannedQuantityMode plannedQuantityMode) {
        try {
            final Range[] ranges = scaleEquipment.getRanges();

            for (Range currentRange : ranges) {

                // check if the desiredAmount is in the range limits
                if (currentRange.isIn(desiredAmount)) {

                    // if so, check tolerance fit
                    if (checkScalePrecision((MeasuredValue) desiredAmount, tolerances, scaleEquipment, shrinkLimitsByScaleResolution, plannedQuantityMode)) {
                        return true;
                    }
                }
            }

        } catch (Exception e) {
            throw new MESRuntimeException(e);
        }
        return false;
    }

    @Override
    @Deprecated
    public List<Range> getAllowedRanges(IMESScaleEquipment scaleEquipment,
                                        Tolerances tolerances) {

        List<Range> allowedRanges;

        try {
            allowedRanges = new ArrayList<Range>();
            final MeasuredValue toleranceInterval = tolerances.getInterval();

            // Keeps, in array order, each range whose resolution passes the legacy test: with a
            // 0.5 g interval, a 0.1 g range stays (0.2 g ≤ 0.5 g) and a 0.5 g range is dropped
            // (1.0 g > 0.5 g).
            for (Range currentRange : scaleEquipment.getRanges()) {
                // check the  current ranges resolution
                MeasuredValue currentRangeResolution = (MeasuredValue) currentRange
                        .getResolution();

                if (checkScalePrecision(currentRangeResolution, toleranceInterval)) {
                    allowedRanges.add(currentRange);
                }
            }
        } catch (Exception e) {
            throw new MESRuntimeException(e);
        }
        return allowedRanges;
    }

    @Override
    public List<Range> getAllowedRanges(IMESScaleEquipment scaleEquipment,
                                        Tolerances tolerances,
                                        boolean shrinkLimitsByScaleResolution,
                                        MeasuredValue desiredAmount,
                                        PlannedQuantityMode plannedQuantityMode) {

        List<Range> allowedRanges;

        try {
            allowedRanges = new ArrayList<Range>();

            final Range[] ranges = scaleEquipment.getRanges();

            // The check inside the loop takes the whole scale, not currentRange, so every pass
            // gets the same answer and the list ends up holding either all ranges or none.
            for (Range currentRange : ranges) {
                if (checkScalePrecision(desiredAmount, tolerances, scaleEquipment,
                        shrinkLimitsByScaleResolution, plannedQuantityMode)) {
                    allowedRanges.add(currentRange);
                }

            }
        } catch (Exception e) {
            throw new MESRuntimeException(e);
        }
        return allowedRanges;
    }

    /**
     * Filters in list order through checkScaleForCompatibleUOM; an empty input gives an empty
     * list, and the converter default is resolved once before the loop.
     */
    @Override
    public List<IMESScaleEquipment> getScalesWithCompatibleUOMFromList(
            List<IMESScaleEquipment> listOfScales, IUnitOfMeasure targetUOM,
            IMeasuredValueConverter converter) {

        List<IMESScaleEquipment> result = new ArrayList<IMESScaleEquipment>();

        IMeasuredValueConverter measuredValueConverter = nvlMeasuredValueConverter(converter);

        for (IMESScaleEquipment curScale : listOfScales) {

            if (checkScaleForCompatibleUOM(curScale, targetUOM, measuredValueConverter)) {
                result.add(curScale);
            }
        }

        return result;
    }

    /**
     * Keeps, in list order, the scales that the deprecated checkScaleAllowedForTolerances accepts.
     */
    @Override
    @Deprecated
    public List<IMESScaleEquipment> getAllowedScalesForTolerancesFromList(
            List<IMESScaleEquipment> listOfScales, Tolerances tolerances,
            IMeasuredValueConverter converter) {

        List<IMESScaleEquipment> result = new ArrayList<IMESScaleEquipment>();

        IMeasuredValueConverter measuredValueConverter = nvlMeasuredValueConverter(converter);

        for (IMESScaleEquipment curScale : listOfScales) {

            if (checkScaleAllowedForTolerances(curScale, tolerances, measuredValueConverter)) {
                result.add(curScale);
            }
        }

        return result;
    }

    /**
     * Keeps, in list order, the scales that the six-argument checkScaleAllowedForTolerances
     * accepts, each judged against the same nominal value and mode.
     */
    @Override
    public List<IMESScaleEquipment> getAllowedScalesForTolerancesFromList(
            List<IMESScaleEquipment> listOfScales, Tolerances tolerances,
            IMeasuredValueConverter converter, boolean shrinkLimitsByScaleResolution,
            MeasuredValue nominalValue, PlannedQuantityMode plannedQuantityMode) {

        List<IMESScaleEquipment> result = new ArrayList<IMESScaleEquipment>();

        IMeasuredValueConverter measuredValueConverter = nvlMeasuredValueConverter(converter);

        for (IMESScaleEquipment curScale : listOfScales) {

            if (checkScaleAllowedForTolerances(curScale, tolerances, measuredValueConverter, shrinkLimitsByScaleResolution, nominalValue, plannedQuantityMode)) {
                result.add(curScale);
            }
        }

        return result;
    }


    /**
     * Only the first range's unit decides compatibility.
     */
    @Override
    public boolean checkScaleForCompatibleUOM(IMESScaleEquipment scaleEquipment, IUnitOfMeasure targetUOM, IMeasuredValueConverter converter) {
        IMeasuredValueConverter measuredValueConverter = nvlMeasuredValueConverter(converter);

        return measuredValueConverter.canConvert(targetUOM, scaleEquipment.getRanges()[0].getUnitOfMeasure());
    }

    /**
     * Takes the lower tolerance's unit as the unit of the whole tolerance pair and the first
     * range's unit as the scale unit. After converting the tolerance interval once, returns true
     * as soon as any range's resolution passes the twice-resolution test, scanning in array order.
     */
    @Override
    @Deprecated
    public boolean checkScaleAllowedForTolerances(IMESScaleEquipment scaleEquipment, Tolerances tolerances, IMeasuredValueConverter converter) {

        IMeasuredValueConverter measuredValueConverter = nvlMeasuredValueConverter(converter);

        Range[] ranges = scaleEquipment.getRanges();
        IUnitOfMeasure targetUOM = ranges[0].getUnitOfMeasure();
        IUnitOfMeasure sourceUOM = tolerances.getLower().getUnitOfMeasure();

        // Incompatible units reject the scale before any conversion is attempted, so the convert
        // call below only sees convertible pairs.
        if (!measuredValueConverter.canConvert(sourceUOM, targetUOM)) {
            return false;
        }

        MeasuredValue toleranceInterval = tolerances.getInterval();
        IMeasuredValue toleranceInScaleUnit;

        try {
            toleranceInScaleUnit = measuredValueConverter.convert(toleranceInterval, targetUOM);
        } catch (Exception e) {
            throw new MESRuntimeException("Unexpected exception when convering tolerance interval", e);
        }

        MeasuredValue mvConvertedTolerance = MeasuredValueUtilities.toMeasuredValue(toleranceInScaleUnit);

        for (Range r : ranges) {
            MeasuredValue scalesresolution = MeasuredValueUtilities.toMeasuredValue(r.getResolution());
            if (checkScalePrecision(scalesresolution, mvConvertedTolerance)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Converts both limits and the desired value into the first range's unit. It then requires
     * that isBestRangeUnsuitable does not reject the scale and that the nominal-helper precision
     * check passes. Any exception, including a conversion failure or a desired value that is not a
     * MeasuredValue after conversion, is rethrown as MESRuntimeException.
     */
    @Override
    public boolean checkScaleAllowedForTolerances(IMESScaleEquipment scaleEquipment, Tolerances tolerances, IMeasuredValueConverter converter,
                                                  boolean shrinkLimitsByScaleResolution, MeasuredValue desiredValue, PlannedQuantityMode plannedQuantityMode) {

        IMeasuredValueConverter measuredValueConverter = nvlMeasuredValueConverter(converter);

        try {
            Range[] ranges = scaleEquipment.getRanges();
            IUnitOfMeasure targetUOM = ranges[0].getUnitOfMeasure();
            IUnitOfMeasure sourceUOM = tolerances.getLower().getUnitOfMeasure();

            //Check if the scale UoM is compatible with Tolerance Limit UoMs
            if (!measuredValueConverter.canConvert(sourceUOM, targetUOM)) {
                // An incompatible scale is logged at debug level and reported as false rather than
                // thrown.
                LOGGER.debug(String.format("Scale %s not allowed cause non convertible UoM '%s'<->'%s'"
                        , scaleEquipment.getName()
                        , sourceUOM
                        , targetUOM
                ));
                return false;
            }

            Tolerances convertedTolerances = new Tolerances(measuredValueConverter.convert(tolerances.getLower(), targetUOM),
                    measuredValueConverter.convert(tolerances.getUpper(), targetUOM));

            MeasuredValue desiredValueInScaleUOM = (MeasuredValue) measuredValueConverter.convert(desiredValue, targetUOM);

            if (isBestRangeUnsuitable(desiredValueInScaleUOM, convertedTolerances, scaleEquipment, shrinkLimitsByScaleResolution, plannedQuantityMode)) {
                return false;
            }

            //Check the scale precision against the converted tolerances
            if (!checkScalePrecision(desiredValueInScaleUOM, convertedTolerances, scaleEquipment, shrinkLimitsByScaleResolution, plannedQuantityMode)) {
                return false;
            }
            return true;
        } catch (Exception e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Classifies the read quantity against the given lower and upper limit.
     *
     * @return 0 if within the limits, 1 if too low, 2 if too high, -1 otherwise
     */
    @Override
    public int checkWeighingCondition(final MeasuredValue quantityRead,
                                      final MeasuredValue quantityLower,
                                      final MeasuredValue quantityUpper) {

        // Bounds are inclusive: with lower 98 g and upper 102 g, readings of 98 g or 102 g are in
        // tolerance, 97.9 g is underweight and 102.1 g overweight. Any exception from the
        // comparisons gives WEIGHING_CONDITION_UNDEFINED instead of an error.
        try {
            // lower limit above upper limit: condition is unspecified
            if (quantityLower.compareTo(quantityUpper) > 0) {
                return WEIGHING_CONDITION_UNDEFINED;
            }

            if (quantityRead.compareTo(quantityLower) >= 0
                    && quantityRead.compareTo(quantityUpper) <= 0) {
                return WEIGHING_CONDITION_INTOLERANCE;
            } else if (quantityRead.compareTo(quantityLower) < 0) {
                return WEIGHING_CONDITION_UNDERWEIGH;
            } else if (quantityRead.compareTo(quantityUpper) <= 0) {
                return WEIGHING_CONDITION_UNDEFINED;
            } else {
                return WEIGHING_CONDITION_OVERWEIGH;
            }

        } catch (Exception e) {
            return WEIGHING_CONDITION_UNDEFINED;
        }
    }

    /**
     * Calls synchronous weigh on scales and converts checked exception to unchecked exception.
     *
     * @param scalesInstance scales to be used for weighing
     * @return result event generated by SDK
     */
    private ScalesEvent syncWeigh(Scales scalesInstance) {
        // Used both inside executor tasks and directly on the caller's thread for offline scales.
        // On the offline path the IllegalStateException reaches the caller unchanged, while on the
        // executor path submitAndGet rewraps its cause as ScaleCommandException.
        try {
            return scalesInstance.syncWeigh();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }


    /**
     * The capability flag is checked before any device traffic. Online scales weigh on the
     * executor, with the permanent-weighing stop done in the same task, and a restart is queued
     * afterwards; offline scales weigh on the caller's thread with no stop or restart.
     */
    @Override
    public MeasuredValue weigh(final IMESScaleEquipment scaleEquipment,
                               final Scales scalesInstance) throws ScaleCommandException {
        ScalesEvent event;
        if (!scaleEquipment.getCanWeigh()) {
            throw new ScaleCommandException(MSG_PACK_NAME, ERR_CANNOT_WEIGH,
                    null, null);
        }
        if (scalesInstance.isOnline()) {
            class WeighTask implements Callable<ScalesEvent> {
                @Override
                public ScalesEvent call() {
                    stopPermanentWeighingIfNeeded(scalesInstance);
                    return syncWeigh(scalesInstance);
                }
            }
            event = submitAndGet(new WeighTask());
            // Reached only when submitAndGet returns normally; if the command fails, the exception
            // leaves the method first and no restart is queued. When reached, the restart is
            // queued whether or not the driver needed the stop.
            startPermanentWeighing(scalesInstance);
        } else {
            event = syncWeigh(scalesInstance);
        }
        handleScalesDriverException(event);
        // Driver errors are raised before the value is read, so the cast only runs on an event
        // without an exception.
        return (MeasuredValue) event.getValue();
    }

    /**
     * Calls synchronous tare with preset on scales and converts checked exception to unchecked exception.
     */
    private ScalesEvent syncTare(Scales scalesInstance, MeasuredValue preset) {
        try {
            return scalesInstance.syncTare(preset);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public MeasuredValue tare(final IMESScaleEquipment scaleEquipment,
                              final Scales scalesInstance,
                              final MeasuredValue preset) throws ScaleCommandException {
        ScalesEvent event;
        // A zero preset needs no manual-preset capability; only a non-zero preset does, and
        // getCanTare is not consulted on this path.
        if (preset.signum() != 0 && !scaleEquipment.getCanManSetDefTare()) {
            throw new ScaleCommandException(MSG_PACK_NAME,
                    ERR_CANNOT_TARE_PRESET, null, null);
        }
        if (scalesInstance.isOnline()) {
            class TarePresetTask implements Callable<ScalesEvent> {
                @Override
                public ScalesEvent call() {
                    stopPermanentWeighingIfNeeded(scalesInstance);
                    return syncTare(scalesInstance, preset);
                }
            }
            event = submitAndGet(new TarePresetTask());
            startPermanentWeighing(scalesInstance);
        } else {
            event = syncTare(scalesInstance, preset);
        }
        handleScalesDriverException(event);
        return (MeasuredValue) event.getValue();
    }

    /**
     * Calls synchronous tare on scales and converts checked exception to unchecked exception.
     */
    private ScalesEvent syncTare(Scales scalesInstance) {
        try {
            return scalesInstance.syncTare();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Tares with the current load instead of a preset, gated by getCanTare, and otherwise follows
     * the same online and offline paths as weigh.
     */
    @Override
    public MeasuredValue tare(final IMESScaleEquipment scaleEquipment,
                              final Scales scalesInstance) throws ScaleCommandException {
        ScalesEvent event;
        if (!scaleEquipment.getCanTare()) {
            throw new ScaleCommandException(MSG_PACK_NAME,
                    ERR_CANNOT_TARE_WEIGHED, null, null);
        }
        if (scalesInstance.isOnline()) {
            class TareTask implements Callable<ScalesEvent> {
                @Override
                public ScalesEvent call() {
                    stopPermanentWeighingIfNeeded(scalesInstance);
                    return syncTare(scalesInstance);
                }
            }
            event = submitAndGet(new TareTask());
            startPermanentWeighing(scalesInstance);
        } else {
            event = syncTare(scalesInstance);
        }
        handleScalesDriverException(event);
        return (MeasuredValue) event.getValue();
    }

    /**
     * Clears the tare by taring with a zero preset built from the first range's unit symbol. A
     * null or empty range array, or an empty symbol, is reported with the missing-UOM key before
     * any device call.
     */
    @Override
    public MeasuredValue tareClear(final IMESScaleEquipment scaleEquipment,
                                   final com.talvaria.scales.Scales scalesInstance)
            throws ScaleCommandException {
        boolean isOnline = scalesInstance.isOnline();
        MeasuredValue tarePreset;
        Range[] scalesRanges = scaleEquipment.getRanges();
        if (scalesRanges == null || scalesRanges.length == 0) {
            throw new ScaleCommandException(MSG_PACK_NAME,
                    ERR_CANNOT_TARE_PRESET_MISSING_UOM, null, null);
        } else {
            String uom = scalesRanges[0].getSymbol();
            if (StringUtils.isEmpty(uom)) {
                throw new ScaleCommandException(MSG_PACK_NAME,
                        ERR_CANNOT_TARE_PRESET_MISSING_UOM, null, null);
            }
            // With the symbol "kg" the string "0 kg" is parsed into the zero preset.
            tarePreset = MeasuredValueUtilities.createMV("0 " + uom);
        }
        ScalesEvent event;
        if (isOnline) {
            // Final copy for the local task class to capture.
            final MeasuredValue zeroTare = tarePreset;

            class TareClearTask implements Callable<ScalesEvent> {
                @Override
                public ScalesEvent call() {
                    stopPermanentWeighingIfNeeded(scalesInstance);
                    return syncTare(scalesInstance,
                            zeroTare);
                }
            }
            event = submitAndGet(new TareClearTask());
            startPermanentWeighing(scalesInstance);
        } else {
            event = syncTare(scalesInstance, tarePreset);
        }
        // A driver exception carried in the event is turned into a ScaleCommandException here,
        // and no capability flag is checked.
        handleScalesDriverException(event);
        return (MeasuredValue) event.getValue();
    }

    private ScalesEvent syncCalibrate(final com.talvaria.scales.Scales scalesInstance) {
        try {
            return scalesInstance.syncCalibrate();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public MeasuredValue calibrate(final IMESScaleEquipment scaleEquipment,
                                   final com.talvaria.scales.Scales scalesInstance)
            throws ScaleCommandException {
        ScalesEvent event;
        // Calibration is gated by getCanCalibrate; unlike weigh and tare, no permanent-weighing
        // stop or restart surrounds the command.
        if (!scaleEquipment.getCanCalibrate()) {
            throw new ScaleCommandException(MSG_PACK_NAME, ERR_CANNOT_CALIBRATE,
                    null, null);
        }
        if (scalesInstance.isOnline()) {
            class CalibrateTask implements Callable<ScalesEvent> {
                @Override
                public ScalesEvent call() {
                    return syncCalibrate(scalesInstance);
                }
            }
            event = submitAndGet(new CalibrateTask());
        } else {
            event = syncCalibrate(scalesInstance);
        }
        handleScalesDriverException(event);
        return (MeasuredValue) event.getValue();
    }

    private ScalesEvent syncAdjust(final com.talvaria.scales.Scales scalesInstance) {
        try {
            return scalesInstance.syncAdjust();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public MeasuredValue adjust(final IMESScaleEquipment scaleEquipment,
                                final com.talvaria.scales.Scales scalesInstance)
            throws ScaleCommandException {
        ScalesEvent event;
        // Same shape as calibrate: a capability check, then the command on the executor when
        // online or on the caller's thread when offline, without permanent-weighing handling.
        if (!scaleEquipment.getCanAdjust()) {
            throw new ScaleCommandException(MSG_PACK_NAME, ERR_CANNOT_ADJUST,
                    null, null);
        }
        if (scalesInstance.isOnline()) {
            class AdjustTask implements Callable<ScalesEvent> {
                @Override
                public ScalesEvent call() {
                    return syncAdjust(scalesInstance);
                }
            }
            event = submitAndGet(new AdjustTask());
        } else {
            event = syncAdjust(scalesInstance);
        }
        handleScalesDriverException(event);
        return (MeasuredValue) event.getValue();
    }

    /**
     * Always runs on the executor, whatever the online state. The driver receives tolerances as
     * distances from the nominal: a nominal of 100 g with limits of 98 g and 103 g gives 2 g under
     * and 3 g over. The capability flag is passed on to the driver instead of being checked here.
     */
    @Override
    public void nominalWithLimits(final IMESScaleEquipment scaleEquipment,
                                  final com.talvaria.scales.Scales scalesInstance,
                                  final IMeasuredValue nominalValue,
                                  final IMeasuredValue nominalLowerLimit,
                                  final IMeasuredValue nominalUpperLimit)
            throws ScaleCommandException {
        class NominalTask implements Callable<ScalesEvent> {
            @Override
            public ScalesEvent call() throws Exception {
                IMeasuredValue underTolerance = nominalValue
                        .subtract(nominalLowerLimit);
                IMeasuredValue overTolerance = nominalUpperLimit
                        .subtract(nominalValue);
                return scalesInstance.syncSetNominalWithTolerances(underTolerance,
                        nominalValue, overTolerance,
                        scaleEquipment.getCanNominalValue());
            }
        }
        handleScalesDriverException(submitAndGet(new NominalTask()));
    }

    @Override
    public void zero(final IMESScaleEquipment scaleEquipment,
                     final com.talvaria.scales.Scales scalesInstance)
            throws ScaleCommandException {
        // There is no capability check: the zero command always goes through the executor and its
        // event is checked for a driver error.
        class ZeroTask implements Callable<ScalesEvent> {
            @Override
            public ScalesEvent call() {
                try {
                    return scalesInstance.syncZero();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        handleScalesDriverException(submitAndGet(new ZeroTask()));
    }

    @Override
    public String id(final IMESScaleEquipment scaleEquipment,
                     final com.talvaria.scales.Scales scalesInstance)
            throws ScaleCommandException {
        // Only scales flagged by getCanId are queried; the identifier is the event's string value,
        // read after the driver-error check.
        if (scaleEquipment.getCanId()) {
            class IdTask implements Callable<ScalesEvent> {
                @Override
                public ScalesEvent call() {
                    try {
                        return scalesInstance.syncId();
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            ScalesEvent event = submitAndGet(new IdTask());
            handleScalesDriverException(event);
            return event.getString();
        } else {
            throw new ScaleCommandException(MSG_PACK_NAME, ERR_CANNOT_ID, null,
                    null);
        }
    }

    @Override
    public void keys(final IMESScaleEquipment scaleEquipment,
                     final com.talvaria.scales.Scales scalesInstance, final boolean enabled)
            throws ScaleCommandException {
        // Without the key-lock capability the call does nothing and reports no error.
        if (scaleEquipment.getCanLockKeys()) {
            class KeysTask implements Callable<ScalesEvent> {
                @Override
                public ScalesEvent call() {
                    try {
                        return scalesInstance.syncKeys(enabled);
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            handleScalesDriverException(submitAndGet(new KeysTask()));
        }
    }

    @Override
    public Scales create(final IMESScaleEquipment scaleEquipment, final int weighingMode)
            throws ScaleValidationException, ScaleCommandException {
        IMESScaleEquipmentService service = ServiceFactory.getService(IMESScaleEquipmentService.class);

        // Validation runs first and throws ScaleValidationException before any instance exists.
        service.validateScale(scaleEquipment);
        String name = null;
        AbstractScalesDescriptor descriptor = scaleEquipment.getScalesDescriptor();
        final com.talvaria.scales.Scales scalesInstance = new com.talvaria.scales.Scales("-", weighingMode, name, descriptor, new OfflineSwingControl(descriptor));
        // Initialization runs on the executor and the caller waits for it, but the event is
        // discarded: a driver error is only logged and leaves the instance offline, so callers
        // learn of it through isOnline() rather than an exception.
        class CreateTask implements Callable<ScalesEvent> {
            @Override
            public ScalesEvent call() {
                try {
                    ScalesEvent event = scalesInstance.syncInitialize();
                    ScalesDriverException e = event.getException();
                    if (e != null) {
                        LOGGER.error("Scales.synchInitialize() failed for scale: " + scalesInstance.getDescriptor().getIdentifier(), e);
                    }
                    // This flag decides later whether weigh, tare, open, close, calibrate and
                    // adjust route their work through the executor or run it directly.
                    scalesInstance.setOnline(e == null);
                    return event;
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        }

        // Only an exception thrown by syncInitialize itself propagates here, as
        // ScaleCommandException; a driver error inside the event does not.
        submitAndGet(new CreateTask());
        return scalesInstance;
    }

    /**
     * Requires valid range info before anything else. For an online scale the tare-and-nominal
     * task is only queued: open returns at once, whatever the task produces or throws stays in the
     * discarded Future, and a permanent-weighing restart is queued behind it. Offline, the same
     * two calls run on the caller's thread and any exception becomes ScaleCommandException.
     */
    @Override
    public void open(final IMESScaleEquipment scaleEquipment,
                     final com.talvaria.scales.Scales scalesInstance) throws ScaleCommandException {
        IRangeInfo rangeInfo = scaleEquipment.getRangeInfo();
        if (!rangeInfo.validate()) {
            throw new ScaleCommandException(MSG_PACK_NAME, "noScaleFoundForNominalReset_ErrorMsg", null, null);
        }

        // Zero tare preset expressed in the first range's unit.
        final MeasuredValue tarePresetZero = MeasuredValueUtilities.createMV(
                BigDecimal.ZERO, scaleEquipment.getRange(0)
                        .getUnitOfMeasure());

        if (scalesInstance.isOnline()) {
            class OpenTask implements Callable<ScalesEvent> {
                //two steps
                //1) tares scales (default tare is zero)
                //2) sets nominal value to scales min -> max range
                @Override
                public ScalesEvent call() throws Exception {
                    // Performs the same test as stopPermanentWeighingIfNeeded, inline.
                    if (stopPermanentWeighingRequired(scalesInstance)) {
                        scalesInstance.stopPermanentWeighing();
                    }
                    // The event returned by the tare is not inspected, so a driver error here does
                    // not prevent the nominal call that follows.
                    scalesInstance.syncTare(tarePresetZero);
                    // Passes the range minimum as both under-tolerance and nominal and the maximum
                    // as over-tolerance, in the argument order nominalWithLimits also uses.
                    scalesInstance.syncSetNominalWithTolerances(rangeInfo.getMin(),
                            rangeInfo.getMin(), rangeInfo.getMax(),
                            scaleEquipment.getCanNominalValue());
                    return null;
                }
            }
            submitTaskAndIgnoreResult(new OpenTask());
            startPermanentWeighing(scalesInstance);
        } else {
            try {
                scalesInstance.syncTare(tarePresetZero);
                scalesInstance.syncSetNominalWithTolerances(rangeInfo.getMin(),
                        rangeInfo.getMin(), rangeInfo.getMax(),
                        scaleEquipment.getCanNominalValue());
            } catch (Exception ex) {
                throw new ScaleCommandException(ex);
            }
        }
    }

    /**
     * Resets the tare to zero in the first range's unit, with no capability check and no look at
     * the resulting event. Online, the tare is queued without waiting and permanent weighing is
     * restarted after it. Offline, it runs on the caller's thread, where an IllegalStateException
     * from syncTare reaches the caller directly.
     */
    @Override
    public void close(final IMESScaleEquipment scaleEquipment,
                      final com.talvaria.scales.Scales scalesInstance) throws ScaleCommandException {
        boolean isOnline = scalesInstance.isOnline();
        final MeasuredValue tarePresetZero = MeasuredValueUtilities.createMV(
                BigDecimal.ZERO, scaleEquipment.getRange(0)
                        .getUnitOfMeasure());
        if (isOnline) {
            class CloseTask implements Callable<ScalesEvent> {
                @Override
                public ScalesEvent call() {
                    stopPermanentWeighingIfNeeded(scalesInstance);
                    return syncTare(scalesInstance, tarePresetZero);
                }
            }
            submitTaskAndIgnoreResult(new CloseTask());
            startPermanentWeighing(scalesInstance);
        } else {
            syncTare(scalesInstance, tarePresetZero);
        }
    }

    @Override
    public void destroy(final com.talvaria.scales.Scales scalesInstance)
            throws ScaleCommandException {
        // The caller waits for deinitialization on the executor; only an exception thrown by the
        // call propagates, since the returned event is not checked for a driver error.
        class DestroyTask implements Callable<ScalesEvent> {
            @Override
            public ScalesEvent call() {
                try {
                    return scalesInstance.syncDeinitialize();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        submitAndGet(new DestroyTask());
    }


    /**
     * Submits Callable to execute and discards the returned result. FindBugs warning RV_RETURN_VALUE_IGNORED_BAD_PRACTICE
     * is handled by this method.
     *
     * @param task Callable to execute
     */
    @SuppressFBWarnings(value = "RV_RETURN_VALUE_IGNORED_BAD_PRACTICE", justification = "return value of submit is not used")
    private void submitTaskAndIgnoreResult(Callable task) {
        // Queued on the same single thread, so the task still runs in order with all other
        // commands even though nothing waits for it.
        SCALES_COMMAND_EXECUTOR.submit(task);
    }

    /**
     * Returns the scales' current weighing mode, queried on the scales command executor.
     */
    public int getScalesCurrentWeighingMode(final IMESScaleEquipment scaleEquipment,
                                            final com.talvaria.scales.Scales scalesInstance)
            throws ScaleCommandException {

        // Blocks like the other queries, using the Integer variant because the weighing mode is
        // not delivered as a ScalesEvent.
        class CurrentWeighingModeTask implements Callable<Integer> {
            @Override
            public Integer call() {
                return scalesInstance.getScalesCurrentWeighingMode();
            }
        }
        return submitAndGetInteger(new CurrentWeighingModeTask());
    }

    /**
     * The holder class defers the configuration read until the first serial-port scale is checked
     * and performs it once, so the list stays fixed for the life of the loaded class.
     */
    private static final class FieldHolder {
        static final List<String> DRIVER_STOP_PWT;

        static {
            // One-entry default list handed to the configuration lookup together with the
            // setting's key and a description.
            List<String> defaults = Arrays.asList("MP8");
            String comment = "List of SerialPortScalesDescriptor requiring stopPermanentWeighing";
            DRIVER_STOP_PWT = MESConfiguration.getMESConfiguration().getList("services-wd-impl.jar/ScalesDriverRequireStopPermanentWeighing",
                    defaults, comment);
        }
    }


}
