package com.talvaria.mes.apps.ebr.impl.cockpit;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.Station;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IRtOperationCockpitItem;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockService;
import com.talvaria.mes.commons.base.ifc.objects.IMESDeviceService;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.sql.ColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.sql.FastLaneReader;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import java.awt.Window;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JDialog;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Decides whether an operation cockpit item is opened automatically. It opens only when the
 * operation has the auto-start capability, the cockpit is shown and idle, and at most one
 * execution client holds a lock on the stations where the operation can run.
 */
public class CockpitItemAutoStarter {

	private static final Log LOGGER = LogFactory.getLog(CockpitItemAutoStarter.class);

	private final CockpitController cockpitController;
	/**
	 * Object type name of the device lock, resolved on first query and shared by all instances for
	 * the lifetime of the class.
	 */
	private static String objectType;

	/**
	 * The first %s takes a station condition and the second the object type name. Both are put in
	 * as text by String.format.
	 */
	private static final String FROM_STATEMENT_LOCKS = " from AT_X_ObjectLock INNER JOIN STATION on AT_X_ObjectLock.X_station_38 = STATION.station_key "
			+ " where %s and X_objectType_S = '%s'";

	private static final String WHERE_ALL_STATIONS_OF_WKC = "STATION.wc_key = %s";

	private static final String WHERE_ASSIGNED_STATIONS = "STATION.wc_key = %s AND STATION.station_key in (%s)";

	CockpitItemAutoStarter(final CockpitController theCockpitController) {
		cockpitController = theCockpitController;
	}

	void checkAndStartOperation(final IRtOperationCockpitItem operationWorkflow) {
		if (doAutoStart(operationWorkflow)) {
			// start if adequate
			cockpitController.cockpitItemClicked(operationWorkflow);
		}
	}

	/**
	 * The lock count query runs only when the capability and idle checks pass, because && stops at
	 * the first false.
	 */
	private boolean doAutoStart(IRtOperationCockpitItem operationWorkflow) {

		// get operation
		IMESOperation operation = operationWorkflow.getOperation();

		// check if autostartable
		return isAutoStartable(operation) && !isWorkInProgress()
				&& !areMultiplePECsOnRelevantStations(operationWorkflow.getRtOperation(), operation);
	}

	private boolean isAutoStartable(final IMESOperation operation) {
		LOGGER.debug(" is autostartable: " + operation.hasAutoStartableCapability());
		return operation.hasAutoStartableCapability();
	}

	/**
	 * Returns true, which blocks auto start, when clicks are not accepted right now, when the
	 * cockpit is hidden, or when any dialog is showing.
	 */
	private boolean isWorkInProgress() {

		if (!this.cockpitController.isCockpitItemClickedAllowed()) {
			LOGGER.debug("CockpitItemClicked is not Allowed, because a click is processed or cockpit is not displayed");
			return true;
		}

		// if cockpit is displayed only then start, otherwise not!!!
		if (cockpitController.isCockpitDisplayed()) {

			boolean anyDialogOpen = isAnyDialogOpen();
			LOGGER.debug(" in cockpit having dialog open: " + anyDialogOpen);

			// check if some other work is in progress
			return anyDialogOpen; // operation might be started
		} else {
			LOGGER.debug(" cockpit is NOT displayed");
			return true;
		}

	}

	/**
	 * Check if work is in progress. Work is supposed to be in progress if some dialogs are displayed. This might be
	 * very loose detection but there is no way TOM can tell us if some dialogs (like transaction dialogs) are opened.
	 */
	private boolean isAnyDialogOpen() {
		Window[] collectedWindows = Window.getWindows();

		boolean isAnyDialogOpen = false;
		Window windowInf;
		// Stops at the first showing JDialog. Scanning backwards does not change the result.
		for (int windowIdx = collectedWindows.length - 1; windowIdx >= 0; windowIdx--) {
			windowInf = collectedWindows[windowIdx];
			if (windowInf instanceof JDialog && windowInf.isShowing()) {
				isAnyDialogOpen = true;
				break;
			}
		}
		return isAnyDialogOpen;
	}

	/**
	 * This method returns true if there are multiple execution clients running on stations where this operation is
	 * startable.
	 *
	 * @param rtOperation
	 *            runtime operation used for logging
	 * @param operation
	 *            operation workflow which needs to be checked
	 * @return returns true if there are multiple execution clients running on stations where this operation is
	 *         startable otherwise false.
	 */
	private boolean areMultiplePECsOnRelevantStations(final IMESRtOperation rtOperation, final IMESOperation operation) {
		long nrOfECs = getNrOfExecutionClientsOnRelevantStations(operation.getAssignedStations());
		// Zero or one running client allows auto start. Two or more block it.
		boolean multiplePECs = 1 < nrOfECs;

		if (multiplePECs) {
			logInfo(rtOperation);
		}

		return multiplePECs;
	}

	/**
	 * Log info about current operation and location. Current work center is also logged. This info can give some
	 * information if something strange is going on.
	 *
	 * @param rtOperation
	 *            current operation for which PEC startable is checked.
	 */
	private void logInfo(final IMESRtOperation rtOperation) {
		LOGGER.info("No automatically start of operation because there are multiple execution clients running "
				+ "on stations where this operation is startable." + StringConstants.LINE_BREAK
				+ S88ContextLogger.getRtOperationInfos(rtOperation) + StringConstants.LINE_BREAK + " Work Center = "
				+ PCContext.getFunctions().getCurrentWorkCenter());
	}

	/**
	 * Get the number of running execution clients on the specified or all stations in the current work center.
	 *
	 * @param assignedStations
	 *            the stations on which the execution client number must be checked
	 * @return the number of running execution clients
	 */
	protected static Long getNrOfExecutionClientsOnRelevantStations(Collection<Station> assignedStations) {
		FastLaneReader reader = new FastLaneReader();
		ColumnDescriptor[] countColumnDescriptors = getCountColumnDescriptors();
		long key = PCContext.getFunctions().getCurrentWorkCenter().getKey();
		String whereClause = null;
		if (assignedStations == null || assignedStations.isEmpty()) {
			// check if there exist another running PEC on current work center
			whereClause = String.format(WHERE_ALL_STATIONS_OF_WKC, key);
		} else {
			// check if there exist another running PEC on assigned stations
			String stationKeys = assignedStations.stream().map(station -> String.valueOf(station.getKey()))
					.collect(Collectors.joining(","));
			whereClause = String.format(WHERE_ASSIGNED_STATIONS, key, stationKeys);
		}

		// run the query on AT_X_ObjectLock table
		List<?> results = reader.executeQueryUnformatted(countColumnDescriptors, true,
				String.format(FROM_STATEMENT_LOCKS, whereClause, getObjectType()));

		// The count query yields one row whose first column holds the count as a string.
		// Long.valueOf throws NumberFormatException if that value is not numeric.
		Long nrOfClients = Long.valueOf(((String[]) results.get(0))[0]);
		LOGGER.debug("Nr of running PECs on current work center " + nrOfClients);
		return nrOfClients;
	}

	/**
	 * Get column descriptor for count column
	 *
	 * @return column descriptors
	 */
	private static ColumnDescriptor[] getCountColumnDescriptors() {
		return new ColumnDescriptor[] { new ColumnDescriptor("COUNT(*)", (short) 2, "", "") };
	}

	/**
	 * Gets object type for execution client. That is used for querying AT_X_ObjectLock table.
	 *
	 * @return object type of execution client.
	 */
	private static String getObjectType() {
		// Later calls reuse the cached name even if the current device changes.
		if (objectType == null) {
			// get object type of pec object
			IMESObjectLockService objectLockService = ServiceFactory
					.getService(IMESObjectLockService.class);
			Keyed deviceLockable = getDeviceLockable();
			objectType = objectLockService.getObjectTypeName(deviceLockable);
		}
		return objectType;
	}

	private static Keyed getDeviceLockable() {
		IMESDeviceService deviceService = ServiceFactory.getService(IMESDeviceService.class);
		try {
			return deviceService.getCurrentDevice().getLockableKeyed();
		} catch (DatasweepException exc) {
			// Wrapped as unchecked so that callers on the auto-start path need not declare
			// DatasweepException.
			throw new MESRuntimeException("Cannot get current device ", exc);
		}
	}
}
