/*
 * Static helpers for the cockpit controller: error dialogs followed by a logout without GUI, a
 * check whether a cockpit item belongs to this device and station, localized message building, and
 * locking and restoring the control bar buttons. The client service is cached once in PEC, while
 * the device identifier is loaded on first use through FieldHolder and then kept. The control bar
 * methods work as a pair: the state returned by disableControlBarButtonsTemporary must later be
 * handed to restoreControlButtons.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit;

import com.datasweep.compatibility.client.Station;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitController;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitItem;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.clientfw.pec.ifc.dialog.ErrorDialog;
import com.talvaria.mes.clientfw.pec.ifc.dialog.ExceptionDialogWithDetails;
import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;
import com.talvaria.mes.clientfw.pec.ifc.view.ControlBar;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.objectlock.IDeviceIdentificationService;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.InterruptibleInfo;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper class for organizing methods required by the
 * {@link CockpitControllerImpl}.
 */
public class CockpitControllerHelper {

	/** The Constant LOGGER. */
	private static final Log	LOGGER	= LogFactory.getLog(CockpitControllerHelper.class);
	/**
	 * Looked up once when the class initializes and used only by the control bar methods; the
	 * other methods fetch the service again on each call.
	 */
	private static final IProductionExecutionClient	PEC = ServiceFactory.getService(IProductionExecutionClient.class);

	/**
	 * Handle logout on exception.
	 * 
	 * @param msg
	 *            the msg <br/>
	 * @param exception
	 *            the exception <br/>
	 */
	static void handleLogoutOnException(final String msg, final Exception exception) {
		// The error is logged before the dialog is shown, and the logout comes last.
		LOGGER.error(msg, exception);

		handleError(msg, exception);
		logoutPEC();
	}

	/**
	 * A non-null throwable gets the detailed exception dialog; a null one, as passed by
	 * handleLogoutOnError, gets the plain error dialog.
	 */
	public static void handleError(final String msg, final Throwable e) {
		if (e != null) {
			new ExceptionDialogWithDetails().showDialog(msg, e);
		} else {
			new ErrorDialog().showDialog(msg);
		}
	}

	private static void logoutPEC() {
		ServiceFactory.getService(IProductionExecutionClient.class).logOutWithoutGUI();
	}

	/**
	 * Handle logout on error.
	 * 
	 * @param msg
	 *            the msg <br/>
	 */
	static void handleLogoutOnError(final String msg) {
		LOGGER.error(msg);

		handleError(msg, null);
		logoutPEC();
	}

	/**
	 * Both checks must pass: the item's device id must equal this device's identifier, and its
	 * station must match or be unset.
	 */
	public static boolean workflowFitsToCurrentDevice(final ICockpitItem wf) {
		return equalsCurrentDeviceIdentifier(wf.getDeviceId())
				&& equalsCurrentStation(wf.getStation());
	}

	public static boolean equalsCurrentDeviceIdentifier(final String deviceIdentifier) {
		// StringUtils.equals treats two nulls as equal, so an item without a device id matches
		// only when this device's identifier is null as well.
		return StringUtils.equals(FieldHolder.CURRENT_DEVICE_ID, deviceIdentifier);
	}

	private static boolean equalsCurrentStation(final Station station) {
		Station station1 = PCContext.getFunctions().getStation();
		// An item with no station matches any current station; otherwise the stations are compared
		// with Objects.equals, which also handles a null current station.
		return (station == null)
				|| Objects.equals(station1, station);
	}

	public static String getLocalizedMessage(final String msgID, final Object... args) {
		// Messages are always resolved from the fixed "pec_ExceptionMessage" source, with args
		// filled into the message text.
		return I18nMessageUtility.getLocalizedMessage("pec_ExceptionMessage", msgID, args);
	}

	public static String getLocalizedMessageFromInterruptibleInfo(final InterruptibleInfo interruptibleInfo) {

		// The operation key is checked first, so when both keys are set the message names the
		// operation rather than the unit procedure.
		if (interruptibleInfo.getRtOpKey() != null) {
			final IMESRtOperation rtOperation = ServiceFactory.getService(IS88ExecutionService.class)
					.getRtOperation(interruptibleInfo.getRtOpKey());
			return I18NHelper.getUIExceptionMessage("continueNotInterruptable_Msg", new Object[] { ExtendedBeanUtility.getDisplayName(rtOperation) });
		} else if (interruptibleInfo.getRtUpKey() != null) {
			final IMESRtUnitProcedure rtUnitProcedure = ServiceFactory.getService(IS88ExecutionService.class)
					.getRtUnitProcedure(interruptibleInfo.getRtUpKey());
			return I18NHelper.getUIExceptionMessage("continueNotInterruptable_Msg", new Object[] { ExtendedBeanUtility.getDisplayName(rtUnitProcedure) });
		} else {
			// With neither key set, the error is logged and the message is filled with the
			// localized not-applicable text in place of a display name.
			LOGGER.error("No reason for not allowed interruption found in InterruptibleInfo result holder");
			return I18NHelper.getUIExceptionMessage("continueNotInterruptable_Msg", //$NON-NLS-1$
					new Object[] { I18NHelper.getUIMessage("notApplicable_Message") }); //$NON-NLS-1$
		}
	}

	/*
	 * Disables the buttons in the control bar and locks their state, so the
	 * user has no access any more.
	 */
	public static ControlBar.ControlBarButtonsEnableState disableControlBarButtonsTemporary() {
		// remember the current state first with the locked functionality
		return PEC
				.getControlBar()
				.disableButtonsAndLockState();
	}

	/**
	 * Unlock & restore the control buttons.
	 */
	public static void restoreControlButtons(final ControlBar.ControlBarButtonsEnableState oldControlBarState) {
		// The lock taken by disableButtonsAndLockState is released before the remembered enable
		// states are reapplied; oldControlBarState must not be null.
		PEC.getControlBar().unLockState();
		oldControlBarState.restoreState(PEC.getControlBar());
	}

	public static final ICockpitController getCockpitController() {
		final IProductionExecutionClient pEC = ServiceFactory.getService(IProductionExecutionClient.class);
		// Returns null when there is no current cockpit or it is not an ICockpitController, since
		// instanceof is false for null.
		return (pEC.getCurrentCockpit() instanceof ICockpitController) ? (ICockpitController) pEC.getCurrentCockpit() : null;
	}

	/**
	 * Holder class: the device identifier is fetched when equalsCurrentDeviceIdentifier first
	 * needs it, not when this helper loads, and is then kept as a constant.
	 */
	private static class FieldHolder {
		static final String CURRENT_DEVICE_ID = ServiceFactory.getService(IDeviceIdentificationService.class).getDeviceIdentifier();
	}
}
