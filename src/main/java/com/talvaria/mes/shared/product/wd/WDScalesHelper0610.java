package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Response;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.apps.wd.ifc.IWDEquipmentService;
import com.talvaria.mes.apps.wd.ifc.ScalesResource;
import com.talvaria.mes.apps.wd.ifc.exceptions.MESScalesResourceNotAvailableException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.exceptions.ResponseHelper;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AppConfigurationUtility;
import com.talvaria.mes.commons.base.ifc.utility.Tolerances;
import com.talvaria.mes.services.eqm.ifc.GxPContextItemClass;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipmentService;
import com.talvaria.mes.services.eqm.ifc.exceptions.GxpContextSetVetoException;
import com.talvaria.mes.services.eqm.ifc.exceptions.ScaleValidationException;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;
import com.talvaria.mes.services.wd.ifc.IWDScaleService;
import com.talvaria.mes.services.wd.ifc.ScaleCommandException;
import com.talvaria.scales.Range;
import com.talvaria.scales.Scales;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.swing.JOptionPane;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Scales operations.
 *
 * Scale commands that are submitted as tasks are executed on a single-threaded executor,
 * so that they run one after another on the same thread.
 */
public class WDScalesHelper0610 {
    private static final Log LOGGER = LogFactory.getLog(WDScalesHelper0610.class);

    public static final String ERROR_MSG_ID_SCALES_COMMUNICATION = "scalesCommunication_ErrorMsg";
    public static final String ERROR_MSG_ID_SCALES_NOSCALES = "scalesNotDefined_ErrorMsg";
    public static final String ERROR_MSG_ID_SCALES_USED_BY_OTHER_OPERATION = "scalesUsedByOtherOperation_ErrorMsg";
    private static final String QUESTION_MSG_ID_SCALES_RECONNECT = "scalesCommunication_QuestionMsg";
    /**
     * Both services are looked up once, when the class is loaded.
     */
    static final IWDEquipmentService WD_EQM_SERVICE = ServiceFactory.getService(IWDEquipmentService.class);
    static final IMESScaleEquipmentService SCALE_EQM_SERVICE = ServiceFactory.getService(IMESScaleEquipmentService.class);
    /**
     * Shared by all callers: written by initScalesResource, read by the offline and error-mode
     * dialogs.
     */
    private static String scalesCommunicationErrorMsg;

    /**
     * Static helper only; not meant to be instantiated.
     */
    private WDScalesHelper0610() {
    }

    /**
     * Initializes the scales resource on the scales command executor thread and waits for the result.
     *
     * @param scales The scales to be used.
     * @param lockLevel
     * @return True if scales are online after initialization, false otherwise.
     * @throws MESScalesResourceNotAvailableException
     */
    public static boolean initScalesResource(final IMESScaleEquipment scales, final HierarchyLevel lockLevel) throws MESScalesResourceNotAvailableException {
        try {
            class InitScalesResourceTask implements Callable<Response> {

                @Override
                public Response call() {
                    // The scale is always set up in weighing mode 0 here.
                    return ScalesResource.getInstance().setCurrentScale(scales, 0, lockLevel);
                }
            }

            // Wait for the result before continuing
            Response response = SCALES_COMMAND_EXECUTOR.submit(new InitScalesResourceTask()).get();

            // Cleared before every init, so a later offline dialog does not repeat the message of
            // an earlier failed init.
            scalesCommunicationErrorMsg = "";
            if (response.isError()) {
                // Do not display error dialog if scale is in use
                MESScalesResourceNotAvailableException e = ResponseHelper.createMESException(MESScalesResourceNotAvailableException.class, response);
                // A non-null result means the response carries a scales-not-available error. It is
                // rethrown to the caller without a dialog. Any other error falls through to the
                // communication dialog.
                if (e != null) {
                    throw e;
                }

                MESRuntimeException e1 = ResponseHelper.createMESRuntimeException(response);
                Throwable cause = e1.getCause();

                // Kept for the offline and error-mode dialogs shown later by
                // isScalesResourceOnline and isScalesResourceInNormalMode.
                scalesCommunicationErrorMsg = response.getFirstErrorMessage();
                // The dialog gets the underlying cause if there is one, otherwise the wrapping
                // runtime exception itself.
                WDHelper0610.showErrorDialog("wd_UIMessage0610", ERROR_MSG_ID_SCALES_COMMUNICATION, scales.getName(), response.getFirstErrorMessage(), cause != null ? cause : e1);
                return false;
            }
        } catch (InterruptedException  e) {
            // After an interrupt the flag is restored and the response is never inspected. The
            // method then falls through to the plain online check of the current reference.
            Thread.currentThread().interrupt();
        } catch (ExecutionException  e) {
            // Failures thrown by setCurrentScale on the executor thread arrive here wrapped and
            // are rethrown unchecked.
            throw new MESRuntimeException(e);
        }

        // The reference is cast to Scales without a null check, unlike in
        // handleScalesResourceOffline.
        return ((Scales) ScalesResource.getInstance().getReference()).isOnline();
    }

    /**
     * Frees the current scale if the given scale equipment is the current one.
     *
     * @param scalesEqm - the scale to be released.
     */
    public static void freeCurrentScaleIfMatching(IMESScaleEquipment scalesEqm) {
        // Nothing to free without a scale or without an available resource.
        if (scalesEqm == null || !isScalesResourceAvailable()) {
            return;
        }

        IMESScaleEquipment scaleEqm = ScalesResource.getInstance().getScaleEqm();
        // Only the scale the resource currently holds is freed, and only when its key matches the
        // given one.
        if (scaleEqm != null && scaleEqm.getKey() == scalesEqm.getKey()) {
            ScalesResource.getInstance().freeCurrentScale();
        }
    }

    /**
     * Checks if the scales resource is online. If offline, then a error dialog is displayed
     * and false is returned. If Developer Mode is active, then the offline scale is always considered online.
     *
     * @param displayError true to display reason.
     * @return True if software is started in development mode, otherwise true if the scale is online. If the scale is offline false is returned.
     */
    public static boolean isScalesResourceOnline(boolean displayError) {
        if (!((Scales) ScalesResource.getInstance().getReference()).isOnline()) {
            // In development mode an offline scale counts as online, so the offline scale dialog
            // stays reachable.
            if (AppConfigurationUtility.isDevelopmentMode()) {
                LOGGER.warn("Developer Mode: Ignore check scale is online failed to allow offline scale dialog.");
                return true;
            } else {
                if (displayError) {
                    IMESScaleEquipment scaleEqm = ScalesResource.getInstance().getScaleEqm();
                    // The message shown is the one stored by the last init, which is emptied when
                    // that init did not fail.
                    WDHelper0610.showErrorDialog("wd_UIMessage0610", ERROR_MSG_ID_SCALES_COMMUNICATION, scaleEqm.getName(), scalesCommunicationErrorMsg);
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Checks if the scales resource is not in error mode. If in error mode, then a error dialog is displayed
     * and false is returned. If Developer Mode is active, then the scale is always considered in normal mode.
     *
     * @param displayError true to display reason.
     * @return True if software is started in development mode, otherwise true is returned if the scale is not in error mode. If the scale is in error mode false is returned.
     */
    public static boolean isScalesResourceInNormalMode(boolean displayError) {
        Scales reference = (Scales) ScalesResource.getInstance().getReference();
        final IMESScaleEquipment scaleEqm = ScalesResource.getInstance().getScaleEqm();
        IWDScaleService service = ServiceFactory.getService(IWDScaleService.class);
        try {
            // weighing mode 2 is the error mode
            if (service.getScalesCurrentWeighingMode(scaleEqm, reference) != 2) {
                return true;
            }

            if (AppConfigurationUtility.isDevelopmentMode()) {
                LOGGER.warn("Developer Mode: Ignore check scale is not in error mode failed, allow offline scale dialog.");
                return true;
            } else {
                if (displayError) {
                    WDHelper0610.showErrorDialog("wd_UIMessage0610", ERROR_MSG_ID_SCALES_COMMUNICATION, scaleEqm.getName(), scalesCommunicationErrorMsg);
                }
                return false;
            }
        } catch (ScaleCommandException  e) {
            // The checked scale exception is turned unchecked, so callers get no false result for
            // a failed query.
            throw new MESRuntimeException("Getting CurrentWeighingMode failed:", e);
        }
    }

    /**
     * Prepares the scales for a later access
     *
     * @param selectedScaleEquipment The scale equipment to open.
     * @param selectedScale The scale to open.
     * @return true if the scale is ready to use otherwise false
     */
    public static boolean prepareScale(final IMESScaleEquipment selectedScaleEquipment, final Scales selectedScale) {
        try {
            // Opening is the only step here; a failure is shown to the user and reported as false.
            ServiceFactory.getService(IWDScaleService.class).open(selectedScaleEquipment, selectedScale);
            return true;
        } catch (ScaleCommandException  e) {
            WDHelper0610.showErrorDialog("srv_eqm.WDEquipmentService", "unexpectedScalesException", e);
        }

        return false;
    }

    /**
     * Single worker thread: init and zero tasks run strictly in the order they were submitted. A
     * zero submitted right after an init therefore never overtakes it.
     */
    private static final ExecutorService SCALES_COMMAND_EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Performs the zero command synchronously
     * @param scaleEquipment
     * @param scales
     * @param skipZeroIfScalesIsLoaded
     * @return false if zero failed
     */
    public static boolean zeroScale(final IMESScaleEquipment scaleEquipment, final Scales scales, final boolean skipZeroIfScalesIsLoaded) {
        try {
            return zeroScaleIntern(scaleEquipment, scales, true, skipZeroIfScalesIsLoaded);
        } catch (ScaleCommandException  e) {
            // With displayError true, zeroScaleIntern turns every ScaleCommandException into a
            // dialog and false, so reaching this line means that contract was broken.
            throw new IllegalStateException("Exception should be handled inside zeroScaleIntern.", e);
        }
    }

    /**
     * Zeroes the given scale.
     *
     * @param scaleEquipment
     * @param scales - the scales to zero.
     * @param displayError
     * @param skipZeroIfScalesIsLoaded
     * @return false if zero failed otherwise true.
     * @throws ScaleCommandException
     */
    private static boolean zeroScaleIntern(IMESScaleEquipment scaleEquipment, Scales scales, boolean displayError, boolean skipZeroIfScalesIsLoaded) throws ScaleCommandException {

        // A scale that cannot zero is never sent a zero command. The result then depends only on
        // whether the resource is online.
        if (!scaleEquipment.getCanZero()){
            return isScalesResourceOnline(displayError);  
        }

        if (!isScalesResourceOnline(displayError)) {
            return false;
        }

        // Skipping is opt-in. A loaded scale still reports success here even though it was not
        // zeroed.
        if (skipZeroIfScalesIsLoaded && scaleEquipment.isScalesLoaded()) {
            return true;
        }

        IWDScaleService service = ServiceFactory.getService(IWDScaleService.class);
        try {
            service.zero(scaleEquipment, scales);
        } catch (ScaleCommandException  e) {
            // Scales zero failed, try to clear tare first
            try {
                LOGGER.warn("Failed to zero scale. Trying to clear tare first and to zero again.", e);
                // The retry order matters: the tare is cleared first and only then is zero sent
                // again. If this second attempt fails too, the error is handled below.
                service.tareClear(scaleEquipment, scales);
                service.zero(scaleEquipment, scales);
                LOGGER.warn("Clearing tare first and zeroing succeeded. Back to normal.");
            } catch (ScaleCommandException  e1) {
                if (displayError) {
                    // Still failed, show error
                    WDHelper0610.showErrorDialog("srv_eqm.WDEquipmentService", "zeroFailed", e1); // NONNLS
                    return false;
                } else {
                    // With displayError false (the Future path) the exception escapes the task.
                    // The Future then fails, and handleZeroResult picks the cause out of the
                    // ExecutionException.
                    throw e1;
                }
            }
        }

        return true;
    }

    /**
     * Zeroes on the scales command thread. displayError is false so that no dialog is opened from
     * that thread; pass the Future to handleZeroResult to report the outcome.
     */
    public static Future<Boolean> zeroScaleFuture(final IMESScaleEquipment scaleEquipment, final Scales scales, final boolean skipZeroIfScalesIsLoaded) {
        class ZeroScaleTask implements Callable<Boolean> {
            @Override
            public Boolean call() throws ScaleCommandException {
                return zeroScaleIntern(scaleEquipment, scales, false, skipZeroIfScalesIsLoaded);
            }
        }

        return SCALES_COMMAND_EXECUTOR.submit(new ZeroScaleTask());
    }

    /**
     * 
     * @param futureZero
     * @param ignoreOfflineModeOrOtherIssues keep in offline mode or ignore other issues
     * @return true if zeroing succeeded or the calling code should continue anyway, otherwise false.
     */
    public static boolean handleZeroResult(Future<Boolean> futureZero, boolean ignoreOfflineModeOrOtherIssues, final HierarchyLevel lockLevel) {
        try {
            // Blocks until the zero task has run. A false result (zero failed or scale offline)
            // goes through the offline handling, which decides whether the caller may continue.
            return futureZero.get() || handleScalesResourceOffline("zeroFailed", ignoreOfflineModeOrOtherIssues, null, lockLevel); // NONNLS
        } catch (InterruptedException  e) {
            Thread.currentThread().interrupt();
            // On interrupt the flag is restored and the caller is told not to continue.
            return false;
        } catch (ExecutionException  e) {
            if (e.getCause() instanceof ScaleCommandException ) {
                return handleScalesResourceOffline("zeroFailed", ignoreOfflineModeOrOtherIssues, (ScaleCommandException) e.getCause(), lockLevel); // NONNLS
            }
            // Only ScaleCommandException is treated as a scale problem; any other task failure is
            // rethrown.
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Displays the offline scale dialog and returns true or false.
     * @param messageId
     * @param allowOfflineMode true if offline scale should be allowed to switch from online to offline.
     * @return Value to be returned to zero callback. If true, calling code should continue performing what it is doing.
     */
    private static boolean handleScalesResourceOffline(String messageId, boolean allowOfflineMode, ScaleCommandException cause, final HierarchyLevel lockLevel) {
        Scales reference = (Scales) ScalesResource.getInstance().getReference();
        // Offline handling applies only when a reference exists and reports offline. Otherwise the
        // failure is reported as a plain error dialog.
        if (reference != null && !reference.isOnline()) {
            final int questionResult = WDHelper0610.showQuestionDialog("wd_UIMessage0610", QUESTION_MSG_ID_SCALES_RECONNECT);
            if (questionResult == JOptionPane.YES_OPTION) {
                // re-establish connection to the scale
                final IMESScaleEquipment scaleEqm = ScalesResource.getInstance().getScaleEqm();
                int scalesCurrentWeighingMode = reference.getScalesCurrentWeighingMode();
                // reconnect in mode 0 instead of the error mode 2
                if (scalesCurrentWeighingMode == 2) {
                    scalesCurrentWeighingMode = 0;
                }

                // The current scale is released before it is set again, so the reconnect acquires
                // it afresh with the same equipment and lock level.
                ScalesResource.getInstance().freeCurrentScale();
                ScalesResource.getInstance().setCurrentScale(scaleEqm, scalesCurrentWeighingMode, lockLevel);
                // After a reconnect the caller is always told to stop, whatever allowOfflineMode
                // says.
                return false;
            }
        } else if (cause == null) {
            WDHelper0610.showErrorDialog("srv_eqm.WDEquipmentService", messageId); // NONNLS
        } else {
            WDHelper0610.showErrorDialog("srv_eqm.WDEquipmentService", messageId, cause); // NONNLS
        }
        // Also reached when the user declines the reconnect. In that case no further dialog is
        // shown, and allowOfflineMode alone decides whether the caller continues.
        return allowOfflineMode;
    }

    /**
     * Tare the scales.
     *
     * @param scalesEquipment IMESScaleEquipment of the tared scales
     * @param scales
     * @return The current tare value on the scales
     * or <code>null</code> if the command was not successful
     */
    public static MeasuredValue tareScale(final IMESScaleEquipment scalesEquipment, Scales scales) {

    	// The online check shows its own dialog; null is returned both when offline and when the
    	// tare command fails.
    	if (!isScalesResourceOnline(true)) {
    		return null;
    	}

        try {
            return ServiceFactory.getService(IWDScaleService.class).tare(scalesEquipment, scales);
        } catch (ScaleCommandException  e) {
            WDHelper0610.showErrorDialog("srv_eqm.WDEquipmentService", "tareWeighedFailed", e);
        }

        return null;
    }

    /**
     * Sends an tare value to the scales.
     *
     * @param scalesEquipment
     * @param scales
     * @param tarePresetValue
     * @return The current tare value on the scales
     * or <code>null</code> if the command was not successful
     */
    public static MeasuredValue sendTareToScale(final IMESScaleEquipment scalesEquipment, final Scales scales,
            final MeasuredValue tarePresetValue) {
        // Same contract as tareScale: null when offline or when the preset tare is rejected.
        if (!isScalesResourceOnline(true)) {
            return null;
        }
        try {
            return ServiceFactory.getService(IWDScaleService.class).tare(scalesEquipment, scales, tarePresetValue);
        } catch (ScaleCommandException  e) {
            WDHelper0610.showErrorDialog("srv_eqm.WDEquipmentService", "tareWeighedFailed", e);
        }

        return null;
    }

    /**
     * Clears the tare value on the scales
     *
     * @param scalesEquipment
     * @param scales
     * @return true if the tare value was set to 0
     * otherwise false.
     */
    public static boolean tareClearScale(final IMESScaleEquipment scalesEquipment, final Scales scales) {

        // False when offline or when clearing fails; both cases show a dialog.
        if (!isScalesResourceOnline(true)) {
            return false;
        }

        try {
            ServiceFactory.getService(IWDScaleService.class).tareClear(scalesEquipment, scales);
            return true;
        } catch (ScaleCommandException  e) {
            WDHelper0610.showErrorDialog("srv_eqm.WDEquipmentService", "errorDuringTareClear_ErrorMsg", e);
        }

        return false;
    }

    /**
     * Tries to weigh the given scales. If weighing fails an error dialog is shown and null is returned.
     *
     * @param scalesEquipment
     * @param scales
     * @return current values
     */
    public static MeasuredValue weighScale(final IMESScaleEquipment scalesEquipment, final Scales scales) {

    	if (!isScalesResourceOnline(true)) {
    		return null;
    	}

        try {
            return ServiceFactory.getService(IWDScaleService.class).weigh(scalesEquipment, scales);
        } catch (ScaleCommandException  e) {
            WDHelper0610.showErrorDialogWeighFailedError(e);
            // error occurred, start permanent weighing again
            ServiceFactory.getService(IWDScaleService.class).startPermanentWeighing(scales);
        }

        return null;
    }

    /**
     * Sets a new nominal value on the scales.
     *
     * @param nominal - the nominal value to be set.
     * @param tolerances - the matching tolerances.
     * @param scalesEquipment
     * @param scales
     * @param plannedQtyMode could be null if the nominal is NOT a planned quantity
     */
    public static void nominalScale(final IMeasuredValue nominal, final Tolerances tolerances, final IMESScaleEquipment scalesEquipment, final Scales scales, PlannedQuantityMode plannedQtyMode) {
        IMeasuredValue[] nominalAndTolerances = ServiceFactory.getService(IWDEquipmentService.class).getNominalAndTolerances(nominal, tolerances, scalesEquipment, plannedQtyMode);
        // A null result from the equipment service means no nominal is sent to the scale at all.
        if (nominalAndTolerances != null) {
            sendNominalToScale(nominalAndTolerances, scalesEquipment, scales);
        }
    }

    /**
     * Nominal scales without resolution offset, only with PlannedQuantityMode = PlannedValue or NoPlannedValue
     *
     * @param nominal
     * @param tolerances
     * @param scalesEquipment
     * @param scales
     */
    public static void nominalScaleWithoutResolutionOffset(final IMeasuredValue nominal, final Tolerances tolerances, final IMESScaleEquipment scalesEquipment, final Scales scales) {
        IMeasuredValue[] nominalAndTolerances = ServiceFactory.getService(IWDEquipmentService.class).getNominalAndTolerancesWithoutResolutionOffset(nominal, tolerances, scalesEquipment);
        // Same null rule as nominalScale; only the computation of nominal and limits differs.
        if (nominalAndTolerances != null) {
            sendNominalToScale(nominalAndTolerances, scalesEquipment, scales);
        }
    }

    /**
     * Sends the nominal value to the scales.
     *
     * @param nominalAndLimits
     * @param scalesEquipment
     * @param scales
     */
    private static void sendNominalToScale(final IMeasuredValue[] nominalAndLimits, final IMESScaleEquipment scalesEquipment, final Scales scales) {
        // The array is expected to hold at least three entries in the order nominal, lower limit,
        // upper limit.
        final IMeasuredValue nominalValue = nominalAndLimits[0];
        final IMeasuredValue lowerLimit = nominalAndLimits[1];
        final IMeasuredValue upperLimit = nominalAndLimits[2];

        try {
            ServiceFactory.getService(IWDScaleService.class).nominalWithLimits(scalesEquipment, scales, nominalValue, lowerLimit, upperLimit);
        } catch (ScaleCommandException  e) {
            // A failed nominal command is only reported; the caller gets no result to check.
            WDHelper0610.showErrorDialog("srv_eqm.WDEquipmentService", "nominalFailed_ErrorMsg", e);
        }
    }

    public static void startPermanentWeighing() {
        ScalesResource.getInstance().startPermanentWeighing();
    }

    public static void stopPermanentWeighing() {
        ScalesResource.getInstance().stopPermanentWeighing();
    }

    /**
     * We assume here that a result of false always means that the given uses
     * a different Order Step than the given OSI is associated with
     *
     * @param selectedOSI
     * @param scaleEqm
     * @param rtEntity
     * @return true if the GxP Context for the given OSI can still be set on the connected scale, otherwise false.
     */
    public static boolean isScaleUsableForOSI(final OrderStepInput selectedOSI, final IMESScaleEquipment scaleEqm, final IRuntimeEntity rtEntity) {
        try {
            // The check only asks whether the context could be set; a veto is shown to the user
            // and reported as false.
            WD_EQM_SERVICE.checkSetGxPContextOnScale(selectedOSI, scaleEqm, rtEntity);
            return true;
        } catch (GxpContextSetVetoException  e) {
            WDHelper0610.showErrorDialog(e.getLocalizedMessage());
            return false;
        }
    }

    /**
     * We assume here that a result of false always means that the given uses
     * a different Order Step than the given OSI is associated with
     *
     * @param osi
     * @param rtEntity
     * @return true if the GxP Context for the given OSI can still be set on the connected scale, otherwise false.
     */
    public static boolean isScalesResourceAvailableAndConnectedScaleUsableForOSI(final OrderStepInput osi, final IRuntimeEntity rtEntity) {

        // Without an available scales resource the answer is false, before any GxP check.
        if (!isScalesResourceAvailable()) {
            return false;
        }

        IMESScaleEquipment scaleEqm = ScalesResource.getInstance().getScaleEqm();
        // With no scale currently held the check passes. Unlike isScaleUsableForOSI, a veto here
        // returns false without a dialog.
        if (scaleEqm != null) {
            try {
                WD_EQM_SERVICE.checkSetGxPContextOnScale(osi, scaleEqm, rtEntity);
            } catch (GxpContextSetVetoException  e) {
                return false;
            }
        }
        return true;
    }

    /**
     * We assume here that a result of false always means that the given uses
     * a different Order Step than the given OSO is associated with
     *
     * @param oso
     * @param scaleEqm
     * @param rtEntity
     * @return true if the GxP Context for the given OSO can still be set on the connected scale, otherwise false.
     */
    public static boolean isScaleUsableForOSO(final OrderStepOutput oso, final IMESScaleEquipment scaleEqm, final IRuntimeEntity rtEntity) {
        try {
            // Same as for OSI: veto is shown as a dialog and reported as false.
            WD_EQM_SERVICE.checkSetGxPContextOnScale(oso, scaleEqm, rtEntity);
            return true;
        } catch (GxpContextSetVetoException  e) {
            WDHelper0610.showErrorDialog(e.getLocalizedMessage());
            return false;
        }
    }

    /**
     * We assume here that a result of false always means that the given uses
     * a different Order Step than the given OSO is associated with
     *
     * @param oso
     * @param rtEntity
     * @return true if the GxP Context for the given OSO can still be set on the connected scale, otherwise false.
     */
    public static boolean isScalesResourceAvailableAndConnectedScaleUsableForOSO(final OrderStepOutput oso, final IRuntimeEntity rtEntity) {

        if (!isScalesResourceAvailable()) {
            return false;
        }

        IMESScaleEquipment scaleEqm = ScalesResource.getInstance().getScaleEqm();
        // No scale held passes the check, and a veto returns false silently, as in the OSI
        // variant.
        if (scaleEqm != null) {
            try {
                WD_EQM_SERVICE.checkSetGxPContextOnScale(oso, scaleEqm, rtEntity);
            } catch (GxpContextSetVetoException  e) {
                return false;
            }
        }
        return true;
    }

    /**
     * @return true if a scales is available, otherwise false.
     */
    public static boolean isScalesResourceAvailable() {
        return ScalesResource.getInstance().isAvailable();
    }

    /**
     * Checks if the selected scales in the given model are usable due to testing and calibration success.
     *
     * @param model
     * @param msgPack
     * @return true if the model is usable, otherwise false.
     */
    public static boolean isSelectedScalesUsableDueToTestingAndCalibration(IScaleSelectionModel0610 model, String msgPack) {
        final IMESScaleEquipment selectedScalesEquipment = model.getSelectedScalesEquipment();
        boolean calibrated = selectedScalesEquipment.isCalibrated();
        boolean tested = selectedScalesEquipment.isTested();

        // The model learns the usability result before any dialog, for both outcomes.
        model.setIsScalesUsable(selectedScalesEquipment, calibrated && tested);

        if (calibrated && tested) {
            return true;
        }

        // Display message box to indicate the problem
        if (!calibrated && !tested) {
            WDHelper0610.showErrorDialog(msgPack, "scaleNotTestedNotCalibrated_ErrorMsg", selectedScalesEquipment.getName()); // NONNLS
        } else if (!calibrated) {
            WDHelper0610.showErrorDialog(msgPack, "scaleNotCalibrated_ErrorMsg", selectedScalesEquipment.getName()); // NONNLS
        } else if (!tested) {
            WDHelper0610.showErrorDialog(msgPack, "scaleNotTested_ErrorMsg", selectedScalesEquipment.getName()); // NONNLS
        }

        return false;
    }

    /**
     * Checks if the selected scale can be used as manual scale by checking the validation code.
     *
     * @param scaleEquipment
     * @return true if the scale is configured for manual weighing otherwise false.
     */
    public static boolean isManualScalesUsableDueToConfiguration(IMESScaleEquipment scaleEquipment) {
        try {
            // do validation to ensure that selected scale is configured as manual scale
            SCALE_EQM_SERVICE.validateManualScale(scaleEquipment);
            return true;
        } catch (ScaleValidationException  e) {
            WDHelper0610.showErrorDialog(e.getLocalizedMessage());
            return false;
        }
    }

    public static boolean isManualScale(final IMESScaleEquipment scaleEquipment) {
        return SCALE_EQM_SERVICE.isManualScale(scaleEquipment);
    }

    public static boolean isCalibratedAndTestedAndGraphsNotExpired(final IMESScaleEquipment scaleEquipment) {
        return SCALE_EQM_SERVICE.isCalibratedAndTestedAndGraphsNotExpired(scaleEquipment);
    }

    /**
     * Binds the scale to the business object (OSI) and sets the GxP Context on the scale for the given OSI and rt entity
     * (phase or pec control recipe/ cc).
     *
     * @param selectedOSI
     * @param scaleEquipment
     * @param rtEntity (equipmentProcedureStep/cc)
     */
    public static void bindScaleAndSetGxPContextForOSI(final OrderStepInput selectedOSI, final IMESScaleEquipment scaleEquipment,
        final IRuntimeEntity rtEntity) {
        try {
            // A veto from binding is rethrown unchecked; use the check variant to handle it as a
            // checked exception.
            checkBindAndSetGxPContextOnScaleForOSI(selectedOSI, scaleEquipment, rtEntity);
        } catch (GxpContextSetVetoException  e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Binds the scale to the business object (OSI) and sets the GxP Context on the scale for the given OSI and rt entity
     * (phase or pec control recipe/ cc).
     *
     * @param selectedOSI
     * @param scaleEquipment
     * @param rtEntity (equipmentProcedureStep/cc)
     * @throws GxpContextSetVetoException
     */
    public static void checkBindAndSetGxPContextOnScaleForOSI(final OrderStepInput selectedOSI, final IMESScaleEquipment scaleEquipment, final IRuntimeEntity rtEntity)
            throws GxpContextSetVetoException {

        ServiceFactory.getService(IWDEquipmentService.class).bindScaleAndSetGxPContext(selectedOSI, scaleEquipment, rtEntity);
    }

    /**
     * Sets the GxP Context on the scale for the given OSI and rt entity
     * (phase or pec control recipe/ cc).
     *
     * @param selectedOSI
     * @param scaleEquipment
     * @param rtEntity (equipmentProcedureStep/cc)
     */
    public static void setGxPContextForOSIOnScale(final OrderStepInput selectedOSI, final IMESScaleEquipment scaleEquipment,
        final IRuntimeEntity rtEntity) {
        try {
            // Same as bindScaleAndSetGxPContextForOSI, but the scale is not bound, only given the
            // context.
            checkAndSetGxPContextForOSIOnScale(selectedOSI, scaleEquipment, rtEntity);
        } catch (GxpContextSetVetoException  e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the GxP Context on the scale for the given OSI and rt entity
     * (phase or pec control recipe/ cc).
     *
     * @param selectedOSI
     * @param scaleEquipment
     * @param rtEntity (equipmentProcedureStep/cc)
     * @throws GxpContextSetVetoException
     */
    public static void checkAndSetGxPContextForOSIOnScale(final OrderStepInput selectedOSI, final IMESScaleEquipment scaleEquipment, final IRuntimeEntity rtEntity)
            throws GxpContextSetVetoException {

        ServiceFactory.getService(IWDEquipmentService.class).setGxPContextOnScale(selectedOSI, scaleEquipment, rtEntity);
    }

    public static void resetGxPContextAndReleaseScaleIfMatchingGxPContext(final OrderStepInput orderStepInput, IMESScaleEquipment scaleEquipment, IRuntimeEntity rtEntity) {
        // A null scale is a no-op; orderStepInput must be non-null whenever a scale is given.
        if (scaleEquipment != null) {
            IMESScaleEquipmentService equipmentService = ServiceFactory.getService(IMESScaleEquipmentService.class);
            OrderStepInput gxPContext = (OrderStepInput) equipmentService.getGxPContext(scaleEquipment, GxPContextItemClass.OrderStepInput);

            // Reset only when the scale's current OSI context is this very OSI in the same order
            // step. A scale holding no OSI context, or another one, is left untouched.
            boolean isResetGxPRequired = gxPContext != null && orderStepInput.getOrderStep().equals(gxPContext.getOrderStep())
                    && orderStepInput.equals(gxPContext);

            if (isResetGxPRequired) {
                try {
                    ServiceFactory.getService(IWDEquipmentService.class).resetGxPContextAndReleaseScale(orderStepInput, scaleEquipment, rtEntity);
                } catch (GxpContextSetVetoException  e) {
                    // A veto here is only logged. The OSO overload of this method lets the veto
                    // surface as MESRuntimeException instead.
                    LOGGER.info(e.getLocalizedMessage());
                }
            }
        }
    }

    public static void resetGxPContextAnReleaseScale(final OrderStepInput selectedOSI, IMESScaleEquipment scaleEquipment, IRuntimeEntity rtEntity) {
        try {
            ServiceFactory.getService(IWDEquipmentService.class).resetGxPContextAndReleaseScale(selectedOSI, scaleEquipment, rtEntity);
        } catch (GxpContextSetVetoException  e) {
            throw new MESRuntimeException(e.getLocalizedMessage());
        }
    }

    public static void resetGxPContextOnScale(final OrderStepInput selectedOSI, IMESScaleEquipment scaleEquipment, IRuntimeEntity rtEntity) {
        try {
            ServiceFactory.getService(IWDEquipmentService.class).resetGxPContextOnScale(selectedOSI, scaleEquipment, rtEntity);
        } catch (GxpContextSetVetoException  e) {
            throw new MESRuntimeException(e.getLocalizedMessage());
        }
    }

    /**
     * Binds the scale to the business object (OSO) and sets the GxP Context on the scale for the given OSO and rt entity
     * (phase or pec control recipe/ cc).
     *
     * @param oso
     * @param scaleEquipment
     * @param rtEntity (equipmentProcedureStep/cc)
     */
    public static void bindScaleAndSetGxPContextForOSO(final OrderStepOutput oso, final IMESScaleEquipment scaleEquipment,
        final IRuntimeEntity rtEntity) {
        try {
            // Veto rethrown unchecked, like the OSI variant.
            ServiceFactory.getService(IWDEquipmentService.class).bindScaleAndSetGxPContext(oso, scaleEquipment, rtEntity);
        } catch (GxpContextSetVetoException  e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the GxP Context on the scale for the given OSO and rt entity
     * (phase or pec control recipe/ cc).
     *
     * @param oso
     * @param scaleEquipment
     * @param rtEntity (equipmentProcedureStep/cc)
     */
    public static void setGxPContextForOSOOnScale(final OrderStepOutput oso, final IMESScaleEquipment scaleEquipment,
        final IRuntimeEntity rtEntity) {
        try {
            // Veto rethrown unchecked, like the OSI variant.
            ServiceFactory.getService(IWDEquipmentService.class).setGxPContextOnScale(oso, scaleEquipment, rtEntity);
        } catch (GxpContextSetVetoException  e) {
            throw new MESRuntimeException(e);
        }
    }

    public static void resetGxPContextAndReleaseScaleIfMatchingGxPContext(final OrderStepOutput oso, IMESScaleEquipment scaleEquipment, IRuntimeEntity rtEntity) {
        if (scaleEquipment != null) {
            IMESScaleEquipmentService equipmentService = ServiceFactory.getService(IMESScaleEquipmentService.class);
            OrderStepOutput gxPContext = (OrderStepOutput) equipmentService.getGxPContext(scaleEquipment, GxPContextItemClass.OrderStepOutput);

            // Same matching rule as the OSI variant: the context must exist, share the order step
            // and equal this OSO.
            boolean isResetGxPRequired = gxPContext != null && oso.getOrderStep().equals(gxPContext.getOrderStep())
                    && oso.equals(gxPContext);

            if (isResetGxPRequired) {
                resetGxPContextAndReleaseScale(oso, scaleEquipment, rtEntity);
            }
        }
    }

    public static void resetGxPContextAndReleaseScale(final OrderStepOutput oso, IMESScaleEquipment scaleEquipment, IRuntimeEntity rtEntity) {
        try {
            ServiceFactory.getService(IWDEquipmentService.class).resetGxPContextAndReleaseScale(oso, scaleEquipment, rtEntity);
        } catch (GxpContextSetVetoException  e) {
            throw new MESRuntimeException(e.getLocalizedMessage());
        }
    }

    public static void resetGxPContextOnScale(final OrderStepOutput oso, IMESScaleEquipment scaleEquipment, IRuntimeEntity rtEntity) {
        try {
            ServiceFactory.getService(IWDEquipmentService.class).resetGxPContextOnScale(oso, scaleEquipment, rtEntity);
        } catch (GxpContextSetVetoException  e) {
            throw new MESRuntimeException(e.getLocalizedMessage());
        }
    }

    public static IMeasuredValue getScalesResolution(final IMESScaleEquipment scales, IMeasuredValue weight) {
        Range range;
        try {
            // Any failure to find the range for this weight becomes a runtime exception.
            range = Range.getRangeInfinite(scales.getRanges(), weight);
            return range.getResolution();
        } catch (Exception  e) {
            throw new MESRuntimeException("Scalesresolution could not be calculated.", e);
        }
    }

    public static String getScalesStringWithShortDescription(final IMESScaleEquipment scales) {
        // A null scale yields an empty string. The short description is preferred, and the name is
        // used when it is null or empty.
        return scales != null ? StringUtils.isNotEmpty(scales.getShortDescription()) ? scales.getShortDescription()
                : scales.getName() : "";
    }

    /**
     * Narrows each range by one resolution step at both ends; the input array is not modified.
     * Example: 0..100 g with resolution 0.1 g becomes 0.1..99.9 g. An empty input gives an empty
     * result.
     */
    public static Range[] getRangesShrunkByResolution(Range[] ranges) {
        Range[] result = new Range[ranges.length];
        for (int i = 0; i < ranges.length; i++) {
            Range range = ranges[i];
            try {
                IMeasuredValue lower = range.getLower().add(range.getResolution());
                IMeasuredValue upper = range.getUpper().subtract(range.getResolution());
                result[i] = new Range(lower, upper, range.getResolution());
            } catch (Exception  e) {
                throw new MESRuntimeException(e);
            }
        }
        // The guard skips formatting every range when info logging is off.
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("Ranges before shrinking");
            logRanges(ranges);
            LOGGER.info("Ranges after shrinking");
            logRanges(result);
        }

        return result;
    }

    /**
     * True at the first range containing the value; an empty array gives false.
     */
    public static boolean isValueInRange(IMeasuredValue value, Range[] ranges) {
        for (Range range : ranges) {
            try {
                if (range.isIn(value)) {
                    return true;
                }
            } catch (Exception  e) {
                throw new MESRuntimeException(e);
            }
        }

        return false;
    }

    private static void logRanges(Range[] ranges) {
        for (Range range : ranges) {
            LOGGER.info(String.format("Range[%s..%s] %s", range.getLower().toString(), range.getUpper().toString(), range.getResolution().toString())); // NONNLS
        }
    }

}
