/*
 * Reacts to change-station broadcasts addressed to this client's device by raising the main window
 * and then trying a station change on the Swing event thread. onUIMessage drops messages for other
 * devices, then uses the onUIMessageMethodEntered flag so that only one change attempt is queued
 * at a time. StationChangeRunnable clears that flag when its attempt ends. The change runs only if
 * no dialog other than the login dialog is open, the cockpit is displayed, and each
 * ChangeStationHelper check passes in turn.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.message;

import com.datasweep.compatibility.client.Station;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;
import com.talvaria.mes.clientfw.pec.ifc.action.ChangeStationHelper;
import com.talvaria.mes.clientfw.pec.ifc.controller.IChangeUserOrStationService;
import com.talvaria.mes.clientfw.pec.ifc.dialog.LoginDialog;
import com.talvaria.mes.commons.base.ifc.objects.IMESDeviceService;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteUIMessageListener;
import com.talvaria.mes.services.s88.ifc.messaging.StationMessage;

import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ChangeStationBroadcastHandler extends PharmaSuiteUIMessageListener<StationMessage> {

	private static final Log LOGGER = LogFactory.getLog(ChangeStationBroadcastHandler.class);

	private static final String OPEN_DIALOG_ERROR_MSG = "change_station_DialogOpen_ErrorMsg";
	private static final String NOT_IN_COCKPIT_ERROR_MSG = "change_station_NotInCockpit_ErrorMsg";

	/**
	 * Looked up once when the class loads and shared by all instances; its PEC caches are cleared
	 * before each permission check.
	 */
	private static final IChangeUserOrStationService CHANGEUSER_STATION_SERVICE = ServiceFactory
			.getService(IChangeUserOrStationService.class);

	private final CockpitController cockpitController;

	/**
	 * Set on the message thread before a change is queued and reset on the event thread when the
	 * attempt ends. While it is true, further broadcasts for this device are thrown away rather
	 * than queued.
	 */
	private boolean onUIMessageMethodEntered = false;

	public ChangeStationBroadcastHandler(final CockpitController controller) {
		super(StationMessage.createChangeStationBroadcast());
		this.cockpitController = controller;
	}

	@Override
	public void onUIMessage(StationMessage message) {
		// If the device service fails this is "<unknown device>", so broadcasts naming a real
		// device are then ignored; a message with a null device is ignored as well.
		final String currentDeviceIdentifier = getCurrentDeviceIdentifier();
		final String device = message.getDevice();
		if (!currentDeviceIdentifier.equals(device)) {
			if (LOGGER.isDebugEnabled())
				LOGGER.debug(String.format("Broadcast message got for device '%s', but ignore it. My Device is '%s'",
						device, currentDeviceIdentifier));
			return;
		}
		// The window is raised for every message addressed to this device, even one dropped just
		// below because a change is already pending.
		bringToFrontDelayedAsRunnable();
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug(String.format("Broadcast message got for device '%s', addressed to me. My Device is '%s'",
					device, currentDeviceIdentifier));
			LOGGER.debug(String.format("onUIMessage() entered onUIMessageMethodEntered is '%b'",
					Boolean.valueOf(onUIMessageMethodEntered)));
		}
		if (onUIMessageMethodEntered) {
			if (LOGGER.isDebugEnabled())
				LOGGER.warn(String.format(
						"Message got in PEC cockpit, I\'m not free (onUIMessageMethodEntered=\'%b\') currently handle one request, so throw it away, to avoid accumulating events.",
						Boolean.valueOf(onUIMessageMethodEntered)));
			return;
		}
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug(String.format(
					"Message got in PEC cockpit, I\'m free (onUIMessageMethodEntered=\'%b\') and try to handle it",
					Boolean.valueOf(onUIMessageMethodEntered)));
			LOGGER.debug("setting onUIMessageMethodEntered=\'true\'");
		}
		// The flag is set before the runnable is queued, so a second broadcast that arrives before
		// the event thread runs is already rejected.
		onUIMessageMethodEntered = true;
		changeStationDelayedAsRunnable(message);
	}

	private void tryToChangeStation(Station newStationFromMessage) {
		if (!isStationChangePossible())
			return;

		// A message without a station passes null on, and checkStationSelected decides what
		// happens then.
		String specificStationName = newStationFromMessage != null ? newStationFromMessage.getName() : null;

		if (!isStationChangeAllowed(specificStationName))
			return;

		ChangeStationHelper.executeChangeStation(specificStationName);
	}

	private boolean isStationChangePossible() {
		List<?> openJDialogs = this.cockpitController.getOpenJDialogs();
		// The login dialog is not counted as blocking; any other open dialog stops the change with
		// an error dialog.
		openJDialogs.remove(LoginDialog.getInstance()); // ignore ourself
		if (!openJDialogs.isEmpty()) {
			ChangeStationHelper.showErrorDialog(OPEN_DIALOG_ERROR_MSG, new Object[0]);
			return false;
		}

		if (!this.cockpitController.isCockpitDisplayed()) {
			ChangeStationHelper.showErrorDialog(NOT_IN_COCKPIT_ERROR_MSG, new Object[0]);
			return false;
		}
		// Checks run in order (open dialogs, cockpit displayed, helper check), and the first
		// failure stops the attempt.
		return ChangeStationHelper.checkNoActiveOperationOrWorkflow();
	}

	private boolean isStationChangeAllowed(String newStationName) {
		CHANGEUSER_STATION_SERVICE.clearPECSpecificCaches();
		// Each helper check returns false to stop. A missing current station is compared as null
		// against the new name, and the access-right check comes last.
		if (!ChangeStationHelper.checkStationSelected(newStationName))
			return false;

		Station station = PCContext.getFunctions().getStation();
		if (!ChangeStationHelper.checkDifferentStation(station != null ? (station).getName() : null, newStationName))
			return false;
		return ChangeStationHelper.checkSpecificAccessRight(newStationName);
	}

	private void bringToFrontDelayedAsRunnable() {
		final JFrame mainFrameWindow = GUIHelper.getWindow();
		if (mainFrameWindow != null) {
			SwingUtilities.invokeLater(() -> windowToFront(mainFrameWindow));
		}
	}

	private static void windowToFront(JFrame mainFrameWindow) {
		mainFrameWindow.setVisible(true);
		// The mask -2 has every bit set except the lowest, so this clears Frame.ICONIFIED (value
		// 1) and restores a minimized frame while keeping any maximized bits.
		mainFrameWindow.setExtendedState(mainFrameWindow.getExtendedState() & -2);
		// Always-on-top is switched on only around toFront and requestFocus, so the frame lands on
		// top without staying pinned there.
		mainFrameWindow.setAlwaysOnTop(true);
		mainFrameWindow.toFront();
		mainFrameWindow.requestFocus();
		mainFrameWindow.setAlwaysOnTop(false);

	}

	private void changeStationDelayedAsRunnable(StationMessage message) {
		// the station change is executed later on the GUI thread
		SwingUtilities.invokeLater(new StationChangeRunnable(message));
	}

	final class StationChangeRunnable implements Runnable {
		private final Station newStationFromMessage;

		private StationChangeRunnable(StationMessage message) {
			newStationFromMessage = message.getStation();
		}

		@Override
		public void run() {
			// The finally block resets the flag even when a check or the change throws. Without
			// it, every later broadcast would be dropped.
			try {
				tryToChangeStation(this.newStationFromMessage);
			} finally {
				onUIMessageMethodEntered = false;
				if (LOGGER.isDebugEnabled())
					LOGGER.debug("onUIMessage() left and set onUIMessageMethodEntered=\'false\'");
			}
		}
	}

	private String getCurrentDeviceIdentifier() {
		String deviceIdentifier;
		try {
			IMESDeviceService deviceService = ServiceFactory.getService(IMESDeviceService.class);
			deviceIdentifier = deviceService.getCurrentDevice().getDeviceIdentifier();
		} catch (Exception ex) {
			deviceIdentifier = "<unknown device>";
		}
		return deviceIdentifier;
	}
}
