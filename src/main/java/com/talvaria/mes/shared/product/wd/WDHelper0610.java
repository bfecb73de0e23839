/*
 * Static helpers for the weighing and dispensing phases. They fetch the current room from the room
 * equipment service, bind, identify and release S88 equipment through the execution service, reset
 * GxP context on a room, and show error, info and question dialogs with localized messages.
 * Several room methods go through getCurrentRoom, which shows an error dialog and then rethrows as
 * MESRuntimeException when the service fails; the WithoutException variants return null instead.
 * The three service handles are looked up once when the class loads and are shared by all calls.
 * Other helpers format measured values, tolerance strings and order step input summaries, parse
 * locale decimals, toggle Swing component trees and classify scale driver exceptions.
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
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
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

public class WDHelper0610 {

	private static final Log LOGGER = LogFactory.getLog(WDHelper0610.class);

	/**
	 * Message pack used for the noScales dialog in checkPreconditions;
	 * showErrorDialogWeighFailedError passes the same pack name as a literal.
	 */
	public static final String MSG_PACK_NAME_EQM_SERVICE = "srv_eqm.WDEquipmentService";

	/**
	 * Pack for the scale-suitability and tare dialogs; MSG_PACK_UIMESSAGE holds the same pack name
	 * and is used by the nominal display formatters.
	 */
	public static final String MSG_PACK_WD_UI = "wd_UIMessage0610";
	public static final String MSG_PACK_FTPS_WAD_EXCEPTIONS = "wad_ExceptionMessage";

	public static final String CANCEL_BTN_MSG_ID = "messageDialogCancelBtn";

	/**
	 * Source of the not-applicable text that toDisplayString shows for a null measured value.
	 */
	private static final String MSG_PACK_PEC_UI = "pec_UIMessage";
	/**
	 * Source of the expiry trigger failure summary used by checkExpiryTriggerFailures.
	 */
	private static final String MSG_PACK_PEC_EXCEPTION = "pec_ExceptionMessage";

	private static final String NOT_APPLICABLE_MSG_ID = "notApplicable_Message";

	public static final String MSG_PACK_UIMESSAGE = "wd_UIMessage0610";

	/**
	 * The three service handles are resolved when the class is initialized, so ServiceFactory must
	 * be able to supply them before any helper here is first used.
	 */
	private static final IMESRoomEquipmentService ROOM_SERVICE = ServiceFactory.getService(IMESRoomEquipmentService.class);

	static final IS88EquipmentExecutionService S88_EXECUTION_SERVICE = ServiceFactory.getService(IS88EquipmentExecutionService.class);

	static final IWDEquipmentService WD_EQM_SERVICE = ServiceFactory.getService(IWDEquipmentService.class);

	/**
	 * The class has only static members, and this private constructor keeps it from being
	 * instantiated from outside.
	 */
	private WDHelper0610( ) {
	}

	/**
	 * Delegates with refresh turned on, so every caller of this form gets a room on which refresh
	 * has been called.
	 */
	public static final IMESRoomEquipment getCurrentRoom( ) {
		return getCurrentRoom(true);
	}

	/**
	 * On MESException the localized message is shown in an error dialog first and then rethrown
	 * wrapped in MESRuntimeException, so callers never get null back and the user is informed even
	 * if the caller does not catch.
	 */
	public static final IMESRoomEquipment getCurrentRoom( final boolean refresh ) {
		try {
			IMESRoomEquipment currentRoom = ROOM_SERVICE.getCurrentRoom();
			if( refresh ) {
				// With refresh false the room is returned as the service hands it over.
				currentRoom.refresh();
			}
			return currentRoom;
		}
		catch( final MESException e ) {
			showErrorDialog(e.getLocalizedMessage());
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * Always refreshes; the flag only decides whether a failure is shown to the user.
	 */
	public static final IMESRoomEquipment getCurrentRoomWithoutException( final boolean displayErrorDialog ) {
		return getCurrentRoomWithoutException(true, displayErrorDialog);
	}

	/**
	 * Unlike getCurrentRoom, a MESException yields null rather than a runtime exception, so
	 * callers must check the result for null.
	 */
	public static final IMESRoomEquipment getCurrentRoomWithoutException( final boolean refresh, final boolean displayErrorDialog ) {
		try {
			IMESRoomEquipment currentRoom = ROOM_SERVICE.getCurrentRoom();
			if( refresh ) {
				currentRoom.refresh();
			}
			return currentRoom;
		}
		catch( final MESException e ) {
			if( displayErrorDialog ) {
				showErrorDialog(e.getLocalizedMessage());
			}
			return null;
		}
	}

	/**
	 * The room is looked up through getCurrentRoom, so a lookup failure shows a dialog and throws
	 * before any release is tried; a failed release itself only shows a dialog.
	 */
	public static final void releaseCurrentRoom( final IMESRtPhase rtPhase ) {
		releaseEquipment(getCurrentRoom().getS88Equipment(), rtPhase);
	}

	public static final void resetGxPContextOnBoundCurrentRoom( final IRuntimeEntity rtPhase ) {
		resetGxPContextOnBoundRoom(getCurrentRoom(), rtPhase);
	}

	/**
	 * Passes the flags (false, false, true), whereas resetGxPContextAndReleaseCurrentRoom passes
	 * (false, true, true); the second flag is the only difference between the two calls.
	 */
	public static final void resetGxPContextOnBoundRoom( final IMESRoomEquipment aRoom, final IRuntimeEntity rtPhase ) {
		ExecuteInBoundContextConfiguration configuration = new ExecuteInBoundContextConfiguration(false, false, true);
		ROOM_SERVICE.resetGxPContext(aRoom, rtPhase, configuration);
	}

	/**
	 * Same service call as resetGxPContextOnBoundRoom, but with the second configuration flag set
	 * and the room taken from getCurrentRoom, so a lookup failure throws.
	 */
	public static final void resetGxPContextAndReleaseCurrentRoom( final IRuntimeEntity rtPhase ) {
		ExecuteInBoundContextConfiguration configuration = new ExecuteInBoundContextConfiguration(false, true, true);
		ROOM_SERVICE.resetGxPContext(getCurrentRoom(), rtPhase, configuration);
	}

	/**
	 * Delegates to the weighing equipment service without catching anything, so a
	 * GxpContextSetVetoException reaches the caller and no dialog is shown here.
	 */
	public static final void resetGxPContextAndReleaseRoom( final IMESRoomEquipment mesRoom, final OrderStepInput osi, final MesWeighingMode currentWeighingMode, final IRuntimeEntity rtEntity )
			throws GxpContextSetVetoException {
		WD_EQM_SERVICE.resetGxPContextAndReleaseRoom(mesRoom, osi, currentWeighingMode, rtEntity);
	}

	/**
	 * Try to update the expiry on the cleaning graph of the current room if it is expired.
	 * 
	 * @param rtEntity
	 *            the runtime entity used for the update
	 */
	public static final void tryToUpdateExpiryOnCurrentRoomIfExpired( final IRuntimeEntity rtEntity ) {
		try {
			IMESRoomEquipment currentRoom = ROOM_SERVICE.getCurrentRoom();
			// Refresh is called before the check, so the cleaning graph check runs on the
			// refreshed room.
			currentRoom.refresh();
			ROOM_SERVICE.checkCleaningGraphAndUpdateIfExpired(currentRoom, rtEntity);
		}
		catch( final MESTransitionFailedException e ) {
			// this is a valid case in which just log info
			LOGGER.info("Could not update expiry on room cleaning graph : " + e.getLocalizedMessage());
		}
		catch( final MESException e ) {
			// Any other MESException, including one from the room lookup or refresh, is shown and
			// then rethrown as a runtime exception.
			showErrorDialog(e.getLocalizedMessage());
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * A fall-through model passes at once with no further checks. Otherwise, when scales equipment
	 * is in use, the model is asked to get and connect to the selected scales; a null result is
	 * accepted only for a manual scale, else the noScales dialog is shown and false returned. A
	 * missing selected OSI is treated as a programming error and throws rather than returning
	 * false.
	 */
	public static boolean checkPreconditions( final WDAbstractWeighModel0610 model ) {

		if( model.isFallThrough() ) {
			return true;
		}

		// Short-circuiting means getAndConnectToSelectedScales is only called when scales
		// equipment is in use, and the scales check runs before the OSI check.
		if( model.isScalesEquipmentInUse() && (model.getAndConnectToSelectedScales() == null && !model.isManualScale()) ) {
			showErrorDialog(MSG_PACK_NAME_EQM_SERVICE, "noScales");
			return false;
		}

		if( model.getSelectedOSI() == null ) {
			throw new MESRuntimeException("Selected OSI must not be null");
		}

		return true;
	}

	/**
	 * The message is chosen by whether both range bounds are known: with both, the text shows
	 * value, lower and upper; if either bound is null, only the value is shown.
	 */
	public static void showScaleNotSuitableErrorDialog( final IMeasuredValue valueToCheck, final IMeasuredValue rangeLower, final IMeasuredValue rangeUpper ) {
		if( rangeLower != null && rangeUpper != null ) {
			showErrorDialog(MSG_PACK_WD_UI, "scaleNotSuitableForWeight_ErrorMsg", toDisplayString(valueToCheck), toDisplayString(rangeLower), toDisplayString(rangeUpper));
		}
		else {
			showErrorDialog(MSG_PACK_WD_UI, "scaleNotSuitableForWeightPlain_ErrorMsg", toDisplayString(valueToCheck));
		}
	}

	/**
	 * Same choice of message as showScaleNotSuitableErrorDialog, applied to a tare value.
	 */
	public static void showScaleNotSuitableForTareErrorDialog( final IMeasuredValue tareToCheck, final IMeasuredValue rangeLower, final IMeasuredValue rangeUpper ) {
		if( rangeLower != null && rangeUpper != null ) {
			showErrorDialog(MSG_PACK_WD_UI, "scaleNotSuitableForTare_ErrorMsg", toDisplayString(tareToCheck), toDisplayString(rangeLower), toDisplayString(rangeUpper));
		}
		else {
			showErrorDialog(MSG_PACK_WD_UI, "scaleNotSuitableForTarePlain_ErrorMsg", toDisplayString(tareToCheck));
		}
	}

	/**
	 * Returns true only when the dialog reports JOptionPane.YES_OPTION; any other return code
	 * gives false.
	 */
	public static boolean showtareBelowValidRangeYesNoDialog( final IMeasuredValue tareToCheck, final IMeasuredValue rangeLower, final IMeasuredValue rangeUpper ) {

		if( rangeLower != null && rangeUpper != null ) {
			return showQuestionDialogYesNo(MSG_PACK_WD_UI, "tareBelowValidRange_ErrorMsg", toDisplayString(tareToCheck), toDisplayString(rangeLower), toDisplayString(rangeUpper));
		}
		else {
			return showQuestionDialogYesNo(MSG_PACK_WD_UI, "tareBelowValidRangePlain_ErrorMsg", toDisplayString(tareToCheck));
		}
	}

	public static void showErrorDialog( final String msgPack, final String msgId, final Object... messageArgs ) {
		new PhaseErrorDialog().showDialog(msgPack, msgId, messageArgs);
	}

	/**
	 * With a null throwable the message argument is an empty string and nothing is logged;
	 * otherwise the throwable is logged at error level and passed as argument 0, with its
	 * localized message as argument 1.
	 */
	public static void showErrorDialogWithThrowable( final String msgPack, final String msgId, final Throwable throwable ) {
		String message = "";
		if( throwable != null ) {
			message = throwable.getLocalizedMessage();
			LOGGER.error("Exception shown as dialog: ", throwable);
		}
		new PhaseErrorDialog().showDialog(msgPack, msgId, new Object[] { throwable, message });
	}

	/**
	 * The exception itself is the only message argument for the weighFailed text.
	 */
	public static void showErrorDialogWeighFailedError( final ScaleCommandException exc ) {
		showErrorDialog("srv_eqm.WDEquipmentService", "weighFailed", exc);
	}

	public static void showInfoDialog( final String string ) {
		new PhaseInfoDialog().showDialog(string);
	}

	public static void showInfoDialog( final String msgPack, final String messageId, final Object... objects ) {
		// Localizes first, then shows the result through the plain-string overload.
		showInfoDialog(I18nMessageUtility.getLocalizedMessage(msgPack, messageId, objects));
	}

	public static void showInfoDialogCloseOnNextScan( final String string ) {
		// No scan listener is handed to the close-on-next-scan dialog in this overload.
		new PhaseInfoDialogCloseOnNextScan(null).showDialog(string);
	}

	public static void showInfoDialogCloseOnNextScan( final String string, final IBarcodeScannedListener barcodeScannedListener ) {
		new PhaseInfoDialogCloseOnNextScan(barcodeScannedListener).showDialog(string);
	}

	/**
	 * Returns the dialog's raw option code; the YesNo variants compare it with
	 * JOptionPane.YES_OPTION.
	 */
	public static int showQuestionDialog( final String text ) {
		return new PhaseQuestionDialog().showDialog(text);
	}

	public static int showQuestionDialog( final String msgPack, final String msgId, final Object... messageArgs ) {
		return showQuestionDialog(I18nMessageUtility.getLocalizedMessage(msgPack, msgId, messageArgs));
	}

	public static boolean showQuestionDialogYesNo( final String text ) {
		int returnValue = showQuestionDialog(text);
		return returnValue == JOptionPane.YES_OPTION;
	}

	public static boolean showQuestionDialogYesNo( final String msgPack, final String msgId, final Object... messageArgs ) {
		int returnValue = showQuestionDialog(msgPack, msgId, messageArgs);
		return returnValue == JOptionPane.YES_OPTION;
	}

	public static void showErrorDialog( final String string ) {
		new PhaseErrorDialog().showDialog(string);
	}

	public static void showErrorDialogCloseOnNextScan( final String string ) {
		new PhaseErrorDialogCloseOnNextScan(null).showDialog(string);
	}

	public static void showErrorDialogCloseOnNextScan( final String string, final IBarcodeScannedListener barcodeScannedListener ) {
		new PhaseErrorDialogCloseOnNextScan(barcodeScannedListener).showDialog(string);
	}

	/**
	 * Gives the close-on-next-scan base class a fresh error dialog each time getDialog is called.
	 */
	private static class PhaseErrorDialogCloseOnNextScan extends PhaseDialogCloseOnNextScan0610<PhaseErrorDialog> {

		PhaseErrorDialogCloseOnNextScan( final IBarcodeScannedListener barcodeScannedListener ) {
			super(barcodeScannedListener);
		}

		@Override
		protected PhaseErrorDialog getDialog( ) {
			return new PhaseErrorDialog();
		}

	}

	/**
	 * Gives the close-on-next-scan base class a fresh info dialog each time getDialog is called.
	 */
	private static class PhaseInfoDialogCloseOnNextScan extends PhaseDialogCloseOnNextScan0610<PhaseInfoDialog> {

		PhaseInfoDialogCloseOnNextScan( final IBarcodeScannedListener barcodeScannedListener ) {
			super(barcodeScannedListener);
		}

		@Override
		protected PhaseInfoDialog getDialog( ) {
			return new PhaseInfoDialog();
		}

	}

	/**
	 * Builds a one-line summary of an OSI for logs or messages; with a null osi every field prints
	 * as the text null.
	 */
	public static String getReadableOSIInfo( final OrderStepInput osi ) {
		String defaultWeighingMethodText = "null";
		String weighingMethodText = "null";
		String statusText = "null";

		String totalPosStatusText = "null";

		if( osi != null ) {
			IMESChoiceElement weighingMethod = MESNamedUDAOrderStepInput.getWeighingMethod(osi);
			weighingMethodText = (weighingMethod == null) ? "null" : weighingMethod.getLocalizedMessage();
			IMESChoiceElement defaultWeighingMethod = MESNamedUDAOrderStepInput.getDefaultWeighingMethod(osi);
			defaultWeighingMethodText = (defaultWeighingMethod == null) ? "null" : defaultWeighingMethod.getLocalizedMessage();

			// The split number is read because the total position status is only shown for an
			// unsplit OSI.
			long splitNumber = MESNamedUDAOrderStepInput.getSplitNumber(osi);

			statusText = MESNamedUDAOrderStepInput.getStatus(osi).getLocalizedMessage();
			OSIPositionStatus totalPosStatus = OSIPositionStatus.get(osi);
			// Example: with splitNumber 2 the total status prints as null even when a status
			// exists; with splitNumber 0 and a status, its localized name is shown.
			totalPosStatusText = totalPosStatus == null || splitNumber > 0 ? "null" : totalPosStatus.getLocalizedName();
		}

		// Position and split number are joined by a dot in the Position field.
		return String.format(
				"OSI:key=%s = [Position: %s.%s] [TotalPosStatus:%s][Status:%s] [DefaultWM:%s] [WM:%s] [WC:%s] [replacedBy:%s] [replacedOSI:%s] [isAlternativeOSI:%s]",

				osi == null ? "null" : osi.getKey(), //
				osi == null ? "null" : MESNamedUDAOrderStepInput.getPosition(osi), //
				osi == null ? "null" : MESNamedUDAOrderStepInput.getSplitNumber(osi),//
				totalPosStatusText, statusText, //
				osi == null ? "null" : defaultWeighingMethodText, //
				osi == null ? "null" : weighingMethodText, //
				osi == null ? "null" : MESNamedUDAOrderStepInput.getWorkCenter(osi), //
				osi == null ? "null" : MESNamedUDAOrderStepInput.getReplacedByOSI(osi), //
				osi == null ? "null" : MESNamedUDAOrderStepInput.getReplacedOSI(osi),
				osi == null ? "null" : MESNamedUDAOrderStepInput.getAlternativeOSI(osi)

		);
	}

	/**
	 * Never returns null: a missing short description becomes an empty string.
	 */
	public static String getMaterialShortDescription( final Part material ) {
		String shortDescription = MESNamedUDAPart.getShortDescription(material);
		return shortDescription == null ? "" : shortDescription;
	}

	public static void startWaitCursor( ) {
		// The wait cursor manager is looked up on each call rather than held in a field like the
		// other services.
		ServiceFactory.getService(IWaitCursorManager.class).startWaitCursor();
	}

	public static void stopWaitCursor( ) {
		ServiceFactory.getService(IWaitCursorManager.class).stopWaitCursor();
	}

	public static void disableComponentTree( final Component... comps ) {
		setEnabledComponentTree(false, comps);
	}

	/**
	 * Walks each component and its children recursively. Null entries and JLabels are skipped,
	 * together with anything nested under a label. Example: for a panel holding a label and a
	 * button, the panel and the button are toggled while the label keeps its state.
	 */
	public static void setEnabledComponentTree( final boolean isEnabled, final Component... components ) {
		for( Component component : components ) {
			if( component != null && !(component instanceof JLabel) ) {
				component.setEnabled(isEnabled);
				if( component instanceof Container ) {
					for( Component child : ((Container) component).getComponents() ) {
						setEnabledComponentTree(isEnabled, child);
					}
				}
			}
		}
	}

	public static boolean isSublotTemporary( final Sublot sublot ) {
		// True only when the temporary attribute equals LONG_TRUE; a null attribute counts as not
		// temporary.
		return MesClassUtility.LONG_TRUE.equals(MESNamedUDASublot.getTemporary(sublot));
	}

	public static String getNotApplicableMessage( ) {
		return I18nMessageUtility.getLocalizedMessage(MSG_PACK_PEC_UI, NOT_APPLICABLE_MSG_ID);
	}

	public static String toDisplayString( final IMeasuredValue mv ) {
		// A null value displays as the localized not-applicable text from the PEC UI pack.
		return mv == null ? getNotApplicableMessage() : MeasuredValueUtilities.toDisplayString(mv);
	}

	public static String toDisplayString( final IMeasuredValue mv, final String defaultNAString ) {
		// The caller picks the text shown for a null value.
		return mv == null ? defaultNAString : MeasuredValueUtilities.toDisplayString(mv);
	}

	/**
	 * Parse the <tt>decimalString</tt> into a <tt>BigDecimal</tt> using the current locale. Returns null on failure or if the string is not parsed completely.
	 */
	public static BigDecimal parseDecimal( final String decimalString ) {
		DecimalFormat format = null;
		format = (DecimalFormat) NumberFormat.getInstance(PCContext.getEnvironment().getCurrentLocale());
		// BigDecimal parsing keeps the decimal digits of the input instead of converting through a
		// double.
		format.setParseBigDecimal(true);
		ParsePosition pos = new ParsePosition(0);
		BigDecimal result = (BigDecimal) format.parse(decimalString, pos);
		// Partial parses are rejected. In an English locale, "12.5kg" parses as 12.5 but stops at
		// index 4, which is short of length 6, so null is returned; "1,234.5" parses fully to
		// 1234.5.
		if( result != null && pos.getIndex() == decimalString.length() ) {
			return result;
		}
		return null;
	}

	/**
	 * Format identifier and short description text, based on whether a short description has been provided.
	 * 
	 * @param msgPack
	 * @param msgIdColumn2noShortDescription
	 * @param msgIdColumn2withShortDescription
	 * @param identifier
	 * @param shortDescription
	 * @return formatted string
	 */
	public static String formatIdentifierAndShortDescription( final String msgPack, final String msgIdColumn2noShortDescription, final String msgIdColumn2withShortDescription, final String identifier,
			final String shortDescription ) {
		// A null or empty identifier is passed as an empty string, while the short description is
		// passed as given and only decides which message id is used.
		String id = StringUtils.isEmpty(identifier) ? "" : identifier;
		String msgId = StringUtils.isEmpty(shortDescription) ? msgIdColumn2noShortDescription : msgIdColumn2withShortDescription;
		return I18nMessageUtility.getLocalizedMessage(msgPack, msgId, id, shortDescription);
	}

	public static String getNominalWithToleranceDisplayString( final IMeasuredValue nominal, final Tolerances tolerance ) {
		// The tolerance's getters are called directly, so tolerance must not be null.
		String nominalStr = toDisplayString(nominal);
		// A null bound shows as "not applicable".
		String lowerStr = toDisplayString(tolerance.getLower());
		String upperStr = toDisplayString(tolerance.getUpper());
		// Uses the same format message as getNominalWithLimitsDisplayString, so both render
		// nominal, lower and upper the same way.
		return I18nMessageUtility.getLocalizedMessage(MSG_PACK_UIMESSAGE, "nominalWithTolerances_Format", new Object[] { nominalStr, lowerStr, upperStr });
	}

	public static String getNominalWithLimitsDisplayString( final IMeasuredValue nominal, final IMeasuredValue lower, final IMeasuredValue upper ) {
		String nominalStr = toDisplayString(nominal);
		String lowerStr = toDisplayString(lower);
		String upperStr = toDisplayString(upper);
		return I18nMessageUtility.getLocalizedMessage(MSG_PACK_UIMESSAGE, "nominalWithTolerances_Format", new Object[] { nominalStr, lowerStr, upperStr });
	}

	/**
	 * Identify an equipment. If expiry trigger failures are reported, the equipment is released again and a detailed error dialog is shown with the reasons for
	 * the failure.
	 * 
	 * @param eq
	 * @param context
	 *            the context
	 * @return true if the identification reported no failures. False otherwise
	 */
	public static boolean identifyEquipment( final IMESS88Equipment eq, final IMESRtPhase context ) {
		try {
			// A transition failure during identification is caught below, shown, and yields false
			// without any release call.
			EquipmentIdentificationResult identificationResult = S88_EXECUTION_SERVICE.identifyEquipment(eq, context);
			boolean noFailure = checkExpiryTriggerFailures(eq, identificationResult);
			if( noFailure ) {
				return true;
			}
			// the trigger failures forbid the use of eq, so release it again
			S88_EXECUTION_SERVICE.releaseExc(eq, context);
			return false;
		}
		catch( final MESTransitionFailedException e ) {
			showErrorDialog(e.getLocalizedMessage());
			return false;
		}
	}

	/**
	 * If failure messages were returned, an error dialog is shown with the respective error description.
	 * 
	 * @param eq
	 * @param identificationResult
	 * @return true if no failures were reported
	 */
	private static boolean checkExpiryTriggerFailures( final IMESS88Equipment eq, final EquipmentIdentificationResult identificationResult ) {
		// A null identification result and an empty combined message both count as no failure.
		String errorMsg = null;
		if( identificationResult != null ) {
			errorMsg = identificationResult.getCombinedErrorMsgWithContextOfExpiryTriggerFailures();
		}
		if( StringUtils.isEmpty(errorMsg) ) {
			return true;
		}
		else {
			String localizedMessage = I18nMessageUtility.getLocalizedMessage(MSG_PACK_PEC_EXCEPTION, "cannotIdentifyExpiryTriggerFailure_ErrorMsg", eq.getIdentifier());
			// Shows a localized summary naming the equipment identifier, with the combined failure
			// text as the details.
			new ErrorDialogWithDetails().showDialog(localizedMessage, errorMsg);
			return false;
		}
	}

	/**
	 * On a bind transition failure the equipment is released before the failure is rethrown as a
	 * runtime exception; if that release fails too, it only shows its own dialog and the rethrow
	 * still happens.
	 */
	public static void bindEquipment( final IMESS88Equipment eq, final IMESRtPhase context ) {
		try {
			S88_EXECUTION_SERVICE.bindExc(eq, context);
		}
		catch( final MESTransitionFailedException e ) {
			// unbind the equipment
			releaseEquipment(eq, context);
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * Release failures are shown to the user but not rethrown, so callers carry on after a failed
	 * release.
	 */
	public static void releaseEquipment( final IMESS88Equipment eq, final IMESRtPhase context ) {
		try {
			S88_EXECUTION_SERVICE.releaseExc(eq, context);
		}
		catch( final MESTransitionFailedException e ) {
			showErrorDialog(e.getLocalizedMessage());
		}
	}

	/**
	 * Order is reset GxP context, then fire the end-use trigger, then release, so the trigger is
	 * fired before the room is released; the trigger helper's result is returned.
	 */
	public static IS88StatusGraphFireTriggerResult resetGXPContFireEndUseIfPossibleAndReleaseCurrentRoom( final IMESRtPhase rtPhase ) {
		IMESRoomEquipment currentRoom = getCurrentRoom();

		resetGxPContextOnBoundRoom(currentRoom, rtPhase);
		IS88StatusGraphFireTriggerResult result = RoomTriggerHelper0610.fireRoomEndUseTriggerIfPossible(currentRoom, rtPhase);
		releaseEquipment(currentRoom.getS88Equipment(), rtPhase);
		return result;
	}

	/**
	 * Returns null without firing or releasing when the room is not bound to rtPhase; unlike the
	 * method above, no GxP context reset is done.
	 */
	public static IS88StatusGraphFireTriggerResult fireEndUseIfPossibleAndReleaseCurrentRoomIfBound( final IMESRtPhase rtPhase ) {
		IS88StatusGraphFireTriggerResult result = null;
		IMESRoomEquipment currentRoom = getCurrentRoom();
		if( ROOM_SERVICE.isBound(currentRoom, rtPhase) ) {
			result = RoomTriggerHelper0610.fireRoomEndUseTriggerIfPossible(currentRoom, rtPhase);
			releaseEquipment(currentRoom.getS88Equipment(), rtPhase);
		}
		return result;
	}

	public static boolean isOverUnderLoadScalesException( final ScaleCommandException exc ) {
		// Only the direct cause is checked; causes nested deeper in the chain are not examined,
		// and the instanceof test already rules out a null cause.
		final Throwable cause = exc.getCause();
		if( cause != null && cause instanceof ScalesDriverException ) {
			final int type = ((ScalesDriverException) cause).getType();
			// driver error types for overload and underload
			return type == 112 || type == 113;
		}
		return false;
	}

	public static String getSeparatorForSublotIdentifiers( ) {
		// We want to use the output separator for the identifiers of the sublot!
		return MESConfiguration.getMESConfiguration().getString("LibraryHolder/services-inventory-impl.jar/OutputSeparator", ",", "Separator character used for Sublots identifiers");
	}

}
