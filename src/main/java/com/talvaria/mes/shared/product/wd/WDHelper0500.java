/*
 * Static helpers for the weighing phases that look up and refresh the current room, bind, identify
 * and release S88 equipment, and reset the room's GxP context through three services fetched once
 * at class load and shared by every call. User feedback goes through modal phase dialogs, some of
 * which close on the next barcode scan, with text resolved from the message packs named by the
 * constants below. When a room lookup fails, the error is shown in a dialog and the caller then
 * gets either an unchecked MESRuntimeException or a null result, depending on the variant. The
 * class also parses decimals in the client locale, builds display strings for measured values and
 * enables or disables whole Swing component trees.
 */
package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseErrorDialog;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseInfoDialog;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseQuestionDialog;
import com.talvaria.mes.apps.wd.ifc.IWDEquipmentService;
import com.talvaria.mes.clientfw.commons.ifc.swing.IBarcodeScannedListener;
import com.talvaria.mes.clientfw.commons.ifc.view.IWaitCursorManager;
import com.talvaria.mes.clientfw.pec.ifc.dialog.ErrorDialogWithDetails;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDASublot;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.commons.base.ifc.utility.Tolerances;
import com.talvaria.mes.services.eqm.ifc.IMESRoomEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESRoomEquipmentService;
import com.talvaria.mes.services.eqm.ifc.MesWeighingMode;
import com.talvaria.mes.services.eqm.ifc.exceptions.GxpContextSetVetoException;
import com.talvaria.mes.services.s88.ifc.IS88EquipmentExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.ExecuteInBoundContextConfiguration;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.equipment.EquipmentIdentificationResult;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.IS88StatusGraphFireTriggerResult;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.wd.ifc.OSIPositionStatus;
import com.talvaria.mes.services.wd.ifc.ScaleCommandException;
import com.talvaria.scales.driver.ScalesDriverException;

import java.awt.Component;
import java.awt.Container;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParsePosition;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WDHelper0500 {

    private static final Log LOGGER = LogFactory.getLog(WDHelper0500.class);

    public static final String MSG_PACK_NAME_EQM_SERVICE = "srv_eqm.WDEquipmentService";
    public static final String MSG_PACK_WD_UI = "wd_UIMessage0500";
    public static final String CANCEL_BTN_MSG_ID = "messageDialogCancelBtn";

    private static final String MSG_PACK_PEC_UI = "pec_UIMessage";
    private static final String MSG_PACK_PEC_EXCEPTION = "pec_ExceptionMessage";
    private static final String NOT_APPLICABLE_MSG_ID = "notApplicable_Message";

    /**
     * Resolved when the class is loaded, so every static call shares the same service instances;
     * the two package-private services are also used by other classes in this package.
     */
    private static final IMESRoomEquipmentService ROOM_SERVICE = ServiceFactory.getService(IMESRoomEquipmentService.class);

    static final IS88EquipmentExecutionService S88_EXECUTION_SERVICE = ServiceFactory.getService(IS88EquipmentExecutionService.class);
    static final IWDEquipmentService WD_EQM_SERVICE = ServiceFactory.getService(IWDEquipmentService.class);

    /**
     * Not instantiable; every member is static.
     */
    private WDHelper0500() {
    }

    /**
     * Always refreshes the room after lookup.
     */
    public static final IMESRoomEquipment getCurrentRoom() {
        return getCurrentRoom(true);
    }

    /**
     * Refreshing is optional so callers that only need the room's identity can skip it. On
     * MESException the user sees the localized message first, and the caller then gets an
     * unchecked MESRuntimeException, so callers need no checked-exception handling but their flow
     * is still interrupted.
     */
    public static final IMESRoomEquipment getCurrentRoom(final boolean withRefresh) {
        IMESRoomEquipment room;
        try {
            room = ROOM_SERVICE.getCurrentRoom();

            if (withRefresh) {
                room.refresh();
            }
            return room;
        } catch (final MESException e) {
            showErrorDialog(e.getLocalizedMessage());
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Refreshes by default; only the dialog is optional.
     */
    public static final IMESRoomEquipment getCurrentRoomWithoutException(final boolean showErrorDialog) {
        return getCurrentRoomWithoutException(true, showErrorDialog);
    }

    /**
     * Same lookup as getCurrentRoom, but the caller must handle a null result, and the dialog can
     * be suppressed so a failed lookup passes silently.
     */
    public static final IMESRoomEquipment getCurrentRoomWithoutException(final boolean withRefresh, final boolean showErrorDialog) {
        IMESRoomEquipment room;
        try {
            room = ROOM_SERVICE.getCurrentRoom();

            if (withRefresh) {
                room.refresh();
            }
            return room;
        } catch (final MESException e) {
            if (showErrorDialog) {
                showErrorDialog(e.getLocalizedMessage());
            }
            // no exception: a missing room is reported as null
            return null;
        }
    }

    /**
     * getCurrentRoom refreshes and throws on lookup failure, so a release is only attempted for a
     * resolved room; a failed release shows a dialog instead of throwing.
     */
    public static final void releaseCurrentRoom(final IMESRtPhase owningPhase) {
        releaseEquipment(getCurrentRoom().getS88Equipment(), owningPhase);
    }

    public static final void resetGxPContextOnBoundCurrentRoom(final IRuntimeEntity executionUnit) {
        resetGxPContextOnBoundRoom(getCurrentRoom(), executionUnit);
    }

    public static final void resetGxPContextOnBoundRoom(final IMESRoomEquipment room, final IRuntimeEntity executionUnit) {
        // The configuration differs from the one in resetGxPContextAndReleaseCurrentRoom only in
        // its second flag, which is false here and true there.
        final ExecuteInBoundContextConfiguration config = new ExecuteInBoundContextConfiguration(false, false, true);
        ROOM_SERVICE.resetGxPContext(room, executionUnit, config);
    }

    public static final void resetGxPContextAndReleaseCurrentRoom(final IRuntimeEntity executionUnit) {
        final ExecuteInBoundContextConfiguration config = new ExecuteInBoundContextConfiguration(false, true, true);
        ROOM_SERVICE.resetGxPContext(getCurrentRoom(), executionUnit, config);
    }

    /**
     * Delegates to the WD equipment service together with the OSI and weighing mode; a
     * GxpContextSetVetoException reaches the caller unchanged.
     */
    public static final void resetGxPContextAndReleaseRoom(final IMESRoomEquipment room, final OrderStepInput osi, final MesWeighingMode mode,
            final IRuntimeEntity executionUnit) throws GxpContextSetVetoException {
        WD_EQM_SERVICE.resetGxPContextAndReleaseRoom(room, osi, mode, executionUnit);
    }

    /**
     * Refreshes the room before the service checks its cleaning graph. A
     * MESTransitionFailedException is only logged at info level so the phase carries on; any other
     * MESException shows a dialog and is rethrown unchecked.
     */
    public static final void tryToUpdateExpiryOnCurrentRoomIfExpired(final IRuntimeEntity rtEntity) {
        try {
            final IMESRoomEquipment room = ROOM_SERVICE.getCurrentRoom();
            room.refresh();
            ROOM_SERVICE.checkCleaningGraphAndUpdateIfExpired(room, rtEntity);
        } catch (final MESTransitionFailedException e) {
            LOGGER.info("Could not update expiry on room cleaning graph : " + e.getLocalizedMessage());
        } catch (final MESException e) {
            showErrorDialog(e.getLocalizedMessage());
            throw new MESRuntimeException(e);
        }
    }

    /**
     * A fall-through model passes without any check. Otherwise a missing scale is an error only
     * when the model is not in manual mode, and is reported as a noScales dialog with a false
     * result. A null selected OSI is treated as a programming error and throws instead of
     * returning false.
     */
    public static boolean checkPreconditions(final WDAbstractWeighModel0500 model) {
        if (model.isFallThrough()) {
            return true;
        }
        if ((model.getAndConnectToSelectedScales() == null) && !model.isManualScale()) {
            showErrorDialog(MSG_PACK_NAME_EQM_SERVICE, "noScales");
            return false;
        }

        if (model.getSelectedOSI() == null) {
            throw new MESRuntimeException("Selected OSI must not be null");
        }
        return true;
    }

    /**
     * Show an error dialog to the user.
     *
     * @param packName
     *            Message pack name
     * @param messageId
     *            Message id
     * @param args
     *            Parameters which are needed for the message
     */
    public static void showErrorDialog(final String packName, final String messageId, final Object... args) {
        final PhaseErrorDialog dialog = new PhaseErrorDialog();
        dialog.showDialog(packName, messageId, args);
    }

    /**
     * With a throwable, its stack trace is logged and its localized message becomes the dialog
     * details; with null, details stay empty and nothing is logged.
     */
    public static void showErrorDialogWithThrowable(final String packName, final String messageId, final Throwable e) {
        String errorDetails = "";
        if (e != null) {
            errorDetails = e.getLocalizedMessage();
            LOGGER.error("Exception shown as dialog: ", e);
        }
        final PhaseErrorDialog dialog = new PhaseErrorDialog();
        dialog.showDialog(packName, messageId, e, errorDetails);
    }

    /**
     * The exception itself is passed as the single argument of the weighFailed message.
     */
    public static void showErrorDialogWeighFailedError(final ScaleCommandException e) {
        showErrorDialog(MSG_PACK_NAME_EQM_SERVICE, "weighFailed", e);
    }

    public static void showInfoDialog(final String message) {
        final PhaseInfoDialog dialog = new PhaseInfoDialog();
        dialog.showDialog(message);
    }

    /**
     * Show an info dialog to the user.
     *
     * @param packName
     *            Message pack name
     * @param messageId
     *            Message id
     * @param args
     *            Parameters which are needed for the message
     */
    public static void showInfoDialog(final String packName, final String messageId, final Object... args) {
        // Resolves the localized text first, then reuses the plain-text variant.
        showInfoDialog(I18nMessageUtility.getLocalizedMessage(packName, messageId, args));
    }

    public static void showInfoDialogCloseOnNextScan(final String message) {
        // No additional listener is passed to the dialog.
        final PhaseInfoDialogCloseOnNextScan dialog = new PhaseInfoDialogCloseOnNextScan(null);
        dialog.showDialog(message);
    }

    public static void showInfoDialogCloseOnNextScan(final String message, final IBarcodeScannedListener additionalListener) {
        final PhaseInfoDialogCloseOnNextScan dialog = new PhaseInfoDialogCloseOnNextScan(additionalListener);
        dialog.showDialog(message);
    }

    /**
     * Returns the dialog's option code; the yes/no variants compare it with
     * JOptionPane.YES_OPTION.
     */
    public static int showQuestionDialog(final String message) {
        final PhaseQuestionDialog dialog = new PhaseQuestionDialog();
        return dialog.showDialog(message);
    }

    /**
     * Show an question dialog to the user.
     *
     * @param packName
     *            Message pack name
     * @param messageId
     *            Message id
     * @param args
     *            Parameters which are needed for the message
     */
    public static int showQuestionDialog(final String packName, final String messageId, final Object... args) {
        final String message = I18nMessageUtility.getLocalizedMessage(packName, messageId, args);
        return showQuestionDialog(message);
    }

    public static boolean showQuestionDialogYesNo(final String message) {
        final int result = showQuestionDialog(message);
        // Any result other than YES_OPTION yields false.
        return result == JOptionPane.YES_OPTION;
    }

    public static boolean showQuestionDialogYesNo(final String packName, final String messageId, final Object... args) {
        return showQuestionDialog(packName, messageId, args) == JOptionPane.YES_OPTION;
    }

    public static void showErrorDialog(final String message) {
        final PhaseErrorDialog dialog = new PhaseErrorDialog();
        dialog.showDialog(message);
    }

    public static void showErrorDialogCloseOnNextScan(final String message) {
        final PhaseErrorDialogCloseOnNextScan dialog = new PhaseErrorDialogCloseOnNextScan(null);
        dialog.showDialog(message);
    }

    public static void showErrorDialogCloseOnNextScan(final String message, final IBarcodeScannedListener additionalListener) {
        final PhaseErrorDialogCloseOnNextScan dialog = new PhaseErrorDialogCloseOnNextScan(additionalListener);
        dialog.showDialog(message);
    }

    /**
     * This dialog closes automatically on the next barcode scan.
     */
    private static class PhaseErrorDialogCloseOnNextScan extends PhaseDialogCloseOnNextScan0500<PhaseErrorDialog> {
        PhaseErrorDialogCloseOnNextScan(final IBarcodeScannedListener additionalListener) {
            super(additionalListener);
        }

        /**
         * Supplies the concrete dialog type to the generic base class, creating a new instance on
         * each call.
         */
        @Override
        protected PhaseErrorDialog getDialog() {
            return new PhaseErrorDialog();
        }
    }

    /**
     * Info counterpart of the error variant above: same base class, only getDialog returns an info
     * dialog.
     */
    private static class PhaseInfoDialogCloseOnNextScan extends PhaseDialogCloseOnNextScan0500<PhaseInfoDialog> {
        PhaseInfoDialogCloseOnNextScan(final IBarcodeScannedListener additionalListener) {
            super(additionalListener);
        }

        @Override
        protected PhaseInfoDialog getDialog() {
            return new PhaseInfoDialog();
        }
    }

    /**
     * Builds a one-line diagnostic string of the OSI's key, position and split number, statuses,
     * weighing methods, work center and replacement links, e.g. for logging. A missing choice
     * value prints as the text null, and a null OSI yields a string made only of nulls rather than
     * an exception.
     */
    public static String getReadableOSIInfo(final OrderStepInput osi) {
        String weighingMethodLocalMessage = "null";
        String defaultWeighingMethodLocalMessage = "null";
        String positionStatusLocalMessage = "null";
        String statusLocalMessage = "null";
        if (osi != null) {
            final IMESChoiceElement weighingMethod = MESNamedUDAOrderStepInput.getWeighingMethod(osi);
            weighingMethodLocalMessage = (weighingMethod == null) ? "null" : weighingMethod.getLocalizedMessage();
            final IMESChoiceElement defaultWeighingMethod = MESNamedUDAOrderStepInput.getDefaultWeighingMethod(osi);
            defaultWeighingMethodLocalMessage = (defaultWeighingMethod == null) ? "null" : defaultWeighingMethod.getLocalizedMessage();
            final long splitNumber = MESNamedUDAOrderStepInput.getSplitNumber(osi);
            statusLocalMessage = MESNamedUDAOrderStepInput.getStatus(osi).getLocalizedMessage();
            final OSIPositionStatus status = OSIPositionStatus.get(osi);
            // The total position status is shown only for an unsplit entry; with split number 2
            // the field reads null even when a status exists.
            positionStatusLocalMessage = (status == null || splitNumber > 0) ? "null" : status.getLocalizedName();
        }
        return String.format("OSI:key=%s = [Position: %s.%s] [TotalPosStatus:%s][Status:%s] [DefaultWM:%s] [WM:%s] [WC:%s] [replacedBy:%s] [replacedOSI:%s] [isAlternativeOSI:%s]",
                osi == null ? "null" : osi.getKey(),
                osi == null ? "null" : MESNamedUDAOrderStepInput.getPosition(osi),
                osi == null ? "null" : MESNamedUDAOrderStepInput.getSplitNumber(osi),
                positionStatusLocalMessage,
                statusLocalMessage,
                osi == null ? "null" : defaultWeighingMethodLocalMessage,
                osi == null ? "null" : weighingMethodLocalMessage,
                osi == null ? "null" : MESNamedUDAOrderStepInput.getWorkCenter(osi),
                osi == null ? "null" : MESNamedUDAOrderStepInput.getReplacedByOSI(osi),
                osi == null ? "null" : MESNamedUDAOrderStepInput.getReplacedOSI(osi),
                osi == null ? "null" : MESNamedUDAOrderStepInput.getAlternativeOSI(osi));
    }

    /**
     * A missing description becomes an empty string so callers can display it directly.
     */
    public static String getMaterialShortDescription(final Part part) {
        final String shortDescription = MESNamedUDAPart.getShortDescription(part);
        return (shortDescription != null) ? shortDescription : "";
    }

    public static void startWaitCursor() {
        // The wait cursor service is looked up on every call rather than cached.
        final IWaitCursorManager waitCursorManager = ServiceFactory.getService(IWaitCursorManager.class);
        waitCursorManager.startWaitCursor();
    }

    public static void stopWaitCursor() {
        final IWaitCursorManager waitCursorManager = ServiceFactory.getService(IWaitCursorManager.class);
        waitCursorManager.stopWaitCursor();
    }

    public static void disableComponentTree(final Component... components) {
        setEnabledComponentTree(false, components);
    }

    /**
     * Sets the state on each component and then recurses into its children, depth first. Null
     * entries and JLabels are skipped, and because the check comes before the recursion, a label's
     * own children are left unchanged too.
     */
    public static void setEnabledComponentTree(final boolean enable, final Component... components) {
        for (final Component componentToDisable : components) {
            if (componentToDisable == null || componentToDisable instanceof JLabel) {
                continue;
            }

            componentToDisable.setEnabled(enable);

            if (componentToDisable instanceof Container) {
                final Container container = (Container) componentToDisable;
                final Component[] subComponents = container.getComponents();
                for (final Component subComponent : subComponents) {
                    setEnabledComponentTree(enable, subComponent);
                }
            }
        }
    }

    public static boolean isSublotTemporary(final Sublot sublot) {
        // Calling equals on the constant makes a null temporary flag count as not temporary.
        return MesClassUtility.LONG_TRUE.equals(MESNamedUDASublot.getTemporary(sublot));
    }

    public static String getNotApplicableMessage() {
        return I18nMessageUtility.getLocalizedMessage(MSG_PACK_PEC_UI, NOT_APPLICABLE_MSG_ID);
    }

    public static String toDisplayString(final IMeasuredValue mv) {
        // A null value shows the localized not-applicable text.
        return mv == null ? getNotApplicableMessage() : MeasuredValueUtilities.toDisplayString(mv);
    }

    public static String toDisplayString(final IMeasuredValue mv, final String defaultValue) {
        // A null value shows the caller's default instead.
        return mv == null ? defaultValue : MeasuredValueUtilities.toDisplayString(mv);
    }

    /**
     * Parses in the current client locale into a BigDecimal, so in a German locale "1.234,5" gives
     * 1234.5. Returns null when nothing parses or when characters are left over.
     */
    public static BigDecimal parseDecimal(final String text) {
        final DecimalFormat format = (DecimalFormat) NumberFormat.getInstance(PCContext.getEnvironment().getCurrentLocale());
        format.setParseBigDecimal(true);

        final ParsePosition parsePosition = new ParsePosition(0);
        final BigDecimal numberAsBigDecimal = (BigDecimal) format.parse(text, parsePosition);
        // Rejects partial parses: for "12,5kg" parsing stops at index 4, which differs from the
        // length 6, so the result is null instead of 12.5.
        if ((numberAsBigDecimal == null) || (parsePosition.getIndex() != text.length())) {
            return null;
        }
        return numberAsBigDecimal;
    }

    /**
     * Chooses the message id by whether a short description is present, but always passes both
     * identifier and description as arguments; a null identifier is passed as an empty string.
     */
    public static String formatIdentifierAndShortDescription(final String messagePackage, final String messageIdWithoutShortDescription,
            final String messageIdWithShortDescription,
            final String identifier, final String shortDescription) {
        final String identifierValue = StringUtils.isEmpty(identifier) ? "" : identifier;

        final String messageId = StringUtils.isEmpty(shortDescription) ? messageIdWithoutShortDescription : messageIdWithShortDescription;

        return I18nMessageUtility.getLocalizedMessage(//
                messagePackage, //
                messageId,
                new String[] { identifierValue, shortDescription });
    }

    /**
     * This will return messages like: Nominal 149,0 kg (148,6 - 149,4 kg) which comes after: Nominal 149,0 kg
     *
     * @param nominal
     *            nominal value
     * @param tol
     *            must not be null
     */
    public static String getNominalWithToleranceDisplayString(final IMeasuredValue nominal, final Tolerances tol) {
        // Null bounds render as the not-applicable text through toDisplayString.
        final String nominalDisplayString = toDisplayString(nominal);
        final String lowerDisplayString = toDisplayString(tol.getLower());
        final String upperDisplayString = toDisplayString(tol.getUpper());
        return I18nMessageUtility.getLocalizedMessage(MSG_PACK_WD_UI, "nominalWithTolerances_Format",
                new Object[] { nominalDisplayString, lowerDisplayString, upperDisplayString });
    }

    /**
     * This will return messages like: Nominal 149,0 kg (148,6 - 149,4 kg) which comes after: Nominal 149,0 kg
     *
     * @param nominal
     *            nominal value
     * @param orderQty
     *            lower limit of the material component window
     * @param upperLimit
     *            upper limit of the material component window
     */
    public static String getNominalWithLimitsDisplayString(final IMeasuredValue nominal, final IMeasuredValue orderQty,
            final IMeasuredValue upperLimit) {
        // Uses the same format id as the tolerance variant, so both render the same layout;
        // orderQty fills the lower slot.
        final String nominalDisplayString = toDisplayString(nominal);
        final String lowerDisplayString = toDisplayString(orderQty);
        final String upperDisplayString = toDisplayString(upperLimit);
        return I18nMessageUtility.getLocalizedMessage(MSG_PACK_WD_UI, "nominalWithTolerances_Format",
                new Object[] { nominalDisplayString, lowerDisplayString, upperDisplayString });
    }

    /**
     * If identification reports expiry-trigger failures, a details dialog is shown, the equipment
     * is released again and false is returned. A transition failure from identify or from that
     * release shows its message and returns false.
     */
    public static boolean identifyEquipment(final IMESS88Equipment s88Equipment, final IMESRtPhase owningPhase) {
        try {
            final EquipmentIdentificationResult res = S88_EXECUTION_SERVICE.identifyEquipment(s88Equipment, owningPhase);
            if (!checkExpiryTriggerFailures(s88Equipment, res)) {
                S88_EXECUTION_SERVICE.releaseExc(s88Equipment, owningPhase);
                return false;
            }
            return true;
        } catch (final MESTransitionFailedException e) {
            showErrorDialog(e.getLocalizedMessage());
            return false;
        }
    }

    /**
     * A null result counts as having no failures. Otherwise the dialog title names the equipment's
     * identifier and the combined error text is the detail.
     */
    private static boolean checkExpiryTriggerFailures(final IMESS88Equipment scale, final EquipmentIdentificationResult res) {
        final String errorMsg = res != null ? res.getCombinedErrorMsgWithContextOfExpiryTriggerFailures() : null;

        if (StringUtils.isEmpty(errorMsg)) {
            // no failures: OK
            return true;
        } else {
            final String title = I18nMessageUtility.getLocalizedMessage(MSG_PACK_PEC_EXCEPTION, "cannotIdentifyExpiryTriggerFailure_ErrorMsg", //$NON-NLS-1$
                    new String[] { scale.getIdentifier() });
            new ErrorDialogWithDetails().showDialog(title, errorMsg);
            // failures: NOK
            return false;
        }
    }

    /**
     * On bind failure the equipment is released before the exception is rethrown unchecked; errors
     * from that release are only shown as a dialog, so the original bind failure is what the
     * caller receives.
     */
    public static void bindEquipment(final IMESS88Equipment s88Equipment, final IMESRtPhase owningPhase) {
        try {
            S88_EXECUTION_SERVICE.bindExc(s88Equipment, owningPhase);
        } catch (final MESTransitionFailedException e) {
            releaseEquipment(s88Equipment, owningPhase);
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Release failures are shown to the user and not thrown, so callers continue after a failed
     * release.
     */
    public static void releaseEquipment(final IMESS88Equipment s88Equipment, final IMESRtPhase owningPhase) {
        try {
            S88_EXECUTION_SERVICE.releaseExc(s88Equipment, owningPhase);
        } catch (final MESTransitionFailedException e) {
            showErrorDialog(e.getLocalizedMessage());
        }
    }

    /**
     * Order: reset the GxP context on the bound room, try the end-use trigger, then release the
     * room, so the room stays bound while the trigger fires. The trigger result is returned as is;
     * a failed release only shows a dialog.
     */
    public static IS88StatusGraphFireTriggerResult resetGXPContFireEndUseIfPossibleAndReleaseCurrentRoom(final IMESRtPhase phase) {

        final IMESRoomEquipment room = getCurrentRoom();

        resetGxPContextOnBoundRoom(room, phase);

        final IS88StatusGraphFireTriggerResult result = RoomTriggerHelper0500.fireRoomEndUseTriggerIfPossible(room, phase);

        WDHelper0500.releaseEquipment(room.getS88Equipment(), phase);

        return result;
    }

    /**
     * Only a ScalesDriverException cause is inspected; any other cause, or none, gives false.
     */
    public static boolean isOverUnderLoadScalesException(final ScaleCommandException e) {
        final Throwable cause = e.getCause();
        if ((cause != null) && cause instanceof ScalesDriverException) {
            final int scalesExceptionType = ((ScalesDriverException) cause).getType();
            // driver error types 112 and 113 denote over load and under load
            return scalesExceptionType == 112 ||
                    scalesExceptionType == 113;
        }
        return false;
    }
}
