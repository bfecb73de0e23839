/*
 * Decides, at startup and when the user or the station is about to change, whether the user lacks
 * an access privilege that a confidential process order item on the station's work center
 * requires, and returns a localized error message if so or null otherwise. All three entry points
 * go through getMissingAccessPrivilegeOfConfidentialOrderOnStation. That method reads the matching
 * order items with the fast bean reader, compares each item's privilege key with the user's
 * confidential privileges, and reports the first key the user lacks. Only the user-change path
 * clears the privilege service cache and refreshes the user before that comparison.
 */
package com.talvaria.mes.apps.ebr.impl.check;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.clientfw.commons.ifc.check.IChangeUserOrStationCheck;
import com.talvaria.mes.clientfw.commons.ifc.check.IStartupCheck;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.FastBeanReaderSingletonProvider;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReader;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.security.ifc.IConfidentialObjectAccessPrivilegeService;
import com.talvaria.mes.services.s88.ifc.execution.S88RuntimeEntityState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RunningConfidentialOrdersCheck implements IStartupCheck, IChangeUserOrStationCheck {

	private static final Log LOGGER = LogFactory.getLog(RunningConfidentialOrdersCheck.class);

	/**
	 * @see com.talvaria.mes.clientfw.commons.ifc.check.IChangeUserOrStationCheck
	 */
	@Override
	public String executeCheck(final User newUser) {
		// With no station there is no work center to inspect, so the change is allowed; a null
		// return means the check passed.
		Station station = PCContext.getFunctions().getStation();

		if (station == null) {
			return null;
		}

		// True clears the service cache and refreshes the incoming user first, so the privileges
		// compared are read fresh for the user being switched to.
		Long apKey = getMissingAccessPrivilegeOfConfidentialOrderOnStation(newUser, station, true);

		if (apKey == null) {
			return null;
		}

		LOGGER.debug("User '" + newUser.getName() + "' does not have sufficient confidential access rights"
				+ "for current station '" + station.getName() + "'.");

		return this.getLocalizedMessage("ChangeUserCheck_RequiredPrivilege_ErrorMessage", newUser, station, apKey);
	}

	/**
	 * @see com.talvaria.mes.clientfw.commons.ifc.check.IChangeUserOrStationCheck
	 */
	@Override
	public String executeCheck(final Station newStation) {
		// The current user is checked against the candidate station without clearing any cache;
		// unlike the other two entry points, the station is used as passed.
		User currentUser = PCContext.getFunctions().getCurrentUser();

		Long apKey = getMissingAccessPrivilegeOfConfidentialOrderOnStation(currentUser, newStation, false);

		if (apKey == null) {
			return null;
		}

		LOGGER.debug("Current user '" + currentUser.getName() + "' does not have sufficient confidential access rights"
				+ " for station '" + newStation.getName() + "'.");

		return this.getLocalizedMessage("ChangeStationCheck_RequiredPrivilege_ErrorMessage", currentUser, newStation,
				apKey);
	}

	/**
	 * @see com.talvaria.mes.clientfw.commons.ifc.check.IStartupCheck#executeCheck()
	 */
	@Override
	public String executeCheck() {
		// The startup check uses the session's own station and user and returns null when no
		// station is set.
		Station station = PCContext.getFunctions().getStation();
		if (station == null) {
			return null;
		}
		User user = PCContext.getFunctions().getCurrentUser();
		Long apKey = getMissingAccessPrivilegeOfConfidentialOrderOnStation(user, station, false);
		if (apKey != null) {
			return this.getLocalizedMessage("StartUpCheck_RequiredPrivilegeOnStation_ErrorMessage", user, station,
					apKey);
		}
		return null;
	}

	private String getLocalizedMessage(String msgID, User newUser, Station station, Long apKey) {
		// The privilege is fetched by key only to put its name into the message; the arguments go
		// in the order user name, privilege name, station name, from the "ui_Logout" message
		// group.
		AccessPrivilege ap = PCContext.getFunctions().getAccessPrivilegeByKey(apKey);
		return I18nMessageUtility.getLocalizedMessage("ui_Logout", msgID,
				new String[] { newUser.getName(), ap.getName(), station.getName() });
	}

	/**
	 * Returns the key of the first confidential privilege required by a matching order item that
	 * the user does not hold, or null. For example, if the items need keys 7 and 9 and the user
	 * holds only 9, the result is 7; if the user holds both, the result is null.
	 */
	private Long getMissingAccessPrivilegeOfConfidentialOrderOnStation(final User user, final Station station,
			final boolean clearCache) {
		IConfidentialObjectAccessPrivilegeService confidentialObjectAccessPrivilegeService = ServiceFactory
				.getService(IConfidentialObjectAccessPrivilegeService.class);

		// Cheap early exit: when no confidential privileges are defined at all, the work center
		// query is skipped.
		if (!confidentialObjectAccessPrivilegeService.existAccessPrivilegesForConfidentialObjects()) {
			return null;
		}

		List<UDAProcessOrderItemFastBeanModel> confidentialApList = getConfidentialAccessPrivilegesForStation(station);
		if (confidentialApList.isEmpty()) {
			return null;
		}

		// The cache is cleared only after the query has found items to check, so stations without
		// such orders skip the refresh.
		if (clearCache) {
			confidentialObjectAccessPrivilegeService.clearCache();
			try {
				user.refresh();
			} catch (DatasweepException e) {
				// A refresh failure is rethrown unchecked, so the caller gets an exception, not an
				// error message.
				throw new MESRuntimeException("Error when refreshing user", e);
			}
		}

		List<AccessPrivilege> userAccessPrivileges = confidentialObjectAccessPrivilegeService
				.getAccessPrivilegesForConfidentialObjects(user);

		// Items are checked in the order the fetch returns them, so when several keys are missing,
		// that order decides which one is reported; items that repeat a key are simply checked
		// again.
		for (UDAProcessOrderItemFastBeanModel confidentialAp : confidentialApList) {
			long apKey = confidentialAp.getAccessPrivilegeConfidentialObjectKey();
			if (!isAccessPrivilegeInList(userAccessPrivileges, apKey)) {
				return apKey;
			}
		}
		return null;
	}

	private List<UDAProcessOrderItemFastBeanModel> getConfidentialAccessPrivilegesForStation(Station station) {
		// A station without a work center yields an empty list, which makes every check pass.
		WorkCenter workCenter = station.getWorkCenter();
		if (workCenter == null) {
			return Collections.emptyList();
		}

		IFastBeanReader fastBeanReader = FastBeanReaderSingletonProvider.getFastBeanReader();

		List conditions = new ArrayList<>();
		// The conditions restrict rows to the station's work center and to the completed flag, the
		// state and the confidential privilege column of the joined unit procedure data; the
		// property names come from the bean model's constants.
		conditions.add(
				fastBeanReader.createCondition(UDAProcessOrderItemFastBeanModel.PROP_NAME_WORKCENTER,
						(short) 1, Long.valueOf(workCenter.getKey())));
		conditions.add(fastBeanReader.createCondition(UDAProcessOrderItemFastBeanModel.PROP_NAME_RTPROCEDURE_COMPLETED,
				(short) 1, null));
		// The state condition takes a list holding the RUNNING and PAUSED state keys.
		List<Long> stateKeys = new ArrayList<Long>();
		stateKeys.add(Long.valueOf(S88RuntimeEntityState.RUNNING.longValue()));
		stateKeys.add(Long.valueOf(S88RuntimeEntityState.PAUSED.longValue()));
		conditions.add(
				fastBeanReader.createCondition(UDAProcessOrderItemFastBeanModel.PROP_NAME_RTPROCEDURE_STATE,
						(short) 2, stateKeys));
		conditions.add(
				fastBeanReader.createCondition(UDAProcessOrderItemFastBeanModel.PROP_NAME_ACCESS_PRIVILEGE_CONFIDENTIAL_OBJECT,
						(short) 3, null));

		// The statement is built from the model's table, join and column annotations plus these
		// conditions.
		String queryStmt = fastBeanReader.getQueryStatement(UDAProcessOrderItemFastBeanModel.class, conditions, null);

		return fastBeanReader.fetchData(UDAProcessOrderItemFastBeanModel.class, true, queryStmt);
	}

	/**
	 * Go through the given list of access privileges and find out, whether there
	 * is an access privilege with the given key
	 * 
	 * @param userAccessPrivileges
	 *            List with access privileges that have to be checked
	 * @param apKey
	 *            Key of the access privilege that should be found in the list
	 * @return <code>true</code> if the access privilege was found,
	 *         <code>false</code> otherwise.
	 */
	private boolean isAccessPrivilegeInList(List<AccessPrivilege> userAccessPrivileges, final long apKey) {
		// Linear scan comparing primitive keys; an empty privilege list always yields false, so
		// any required key is then reported missing.
		for (AccessPrivilege accessPrivilege : userAccessPrivileges) {
			if (accessPrivilege.getKey() == apKey) {
				return true;
			}
		}
		return false;
	}
}
