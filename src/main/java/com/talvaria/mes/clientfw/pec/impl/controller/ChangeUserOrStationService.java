/*
 * Changes the client session's logged-in user or current station and reports failures as localized
 * messages, with null meaning success. A user change runs the configured checks and then logs in
 * through the platform; a login error for the user already logged in counts as success. A station
 * change resolves the station, runs the same checks, needs a current device and must pass the
 * weighing work center session check before it sets station, work center and work area. After
 * either change the lock context and MES configuration are refreshed, and priority listeners are
 * notified before ordinary listeners.
 */
package com.talvaria.mes.clientfw.pec.impl.controller;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Location;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.clientfw.commons.ifc.check.IChangeUserOrStationCheck;
import com.talvaria.mes.clientfw.commons.ifc.helper.StartupChecks;
import com.talvaria.mes.clientfw.pec.ifc.controller.IChangeUserOrStationService;
import com.talvaria.mes.clientfw.pec.impl.check.ChangeUserOrStationChecksConfiguration;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockService;
import com.talvaria.mes.commons.base.ifc.objects.IMESDevice;
import com.talvaria.mes.commons.base.ifc.objects.IMESDeviceService;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectManager;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.Transactional;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.utility.TimeMeasurementUtility;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.event.EventListenerSupport;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pnuts.lang.PnutsException;

/**
 * Service to change user or station.
 */
public class ChangeUserOrStationService implements IChangeUserOrStationService {

    private static final Log LOGGER = LogFactory.getLog(ChangeUserOrStationService.class);

    /** Message category of the change station messages. */
    public static final String CHANGE_STATION_MSGCAT = "ui_ChangeStation";

    /** Listeners informed after the user or station is changed. */
    private final EventListenerSupport<IUserOrStationChangeListener> changeListeners = EventListenerSupport.create(
                    IUserOrStationChangeListener.class);

    /** Listeners informed after the user or station is changed, before the other listeners. */
    private final EventListenerSupport<IUserOrStationChangeListener> priorityListeners = EventListenerSupport.create(
                    IUserOrStationChangeListener.class);


    /**
     * Localized once when the service is built and returned for every failed login, so it carries
     * no detail about why the login failed.
     */
    private final String userChangeErrorMessage = I18nMessageUtility.getLocalizedMessage("ui_ChangeUser", "logon_ErrorMsg");



    /**
     * Returns false for an unknown user name without running any checks; otherwise true only when
     * the full change returns no error message.
     */
    public boolean changeUser(final String userName, final String userPassword) {
        User userObject = PCContext.getFunctions().getUser(userName);
        if (userObject == null) {
            return false;
        }
        String errorMessage = changeUserOrReturnErrorMessage(userObject, userPassword);

        return (errorMessage == null);
    }


    /**
     * The checks run before the login attempt, so a failing check leaves the session unchanged.
     * The old user name is read before the login so listeners receive both the old and the new
     * name.
     */
    public String changeUserOrReturnErrorMessage(final User newUser, final String password) {
        String errorMessage = executeChangeUserChecks(newUser);
        // The checks return an empty string when all of them pass, so only a non-empty result
        // stops the change.
        if (StringUtils.isNotEmpty(errorMessage)) {
            return errorMessage;
        }

        User currentVcsUser = PCContext.getFunctions().getCurrentUser();
        String oldUserName = (currentVcsUser != null) ? currentVcsUser.getName() : null;

        String newUserName = newUser.getName();
        boolean changeUserSuccess;

        try {
            changeUserSuccess = PCContext.getFunctions().changeUser(newUserName, password);
        } catch (PnutsException e) {
            // Logging in again as the user who is already current counts as success. For example,
            // old "op1" and new "op1" logs "Same user login." and still runs the follow-up steps
            // and notifies listeners.
            if (oldUserName != null && StringUtils.equals(oldUserName, newUserName)) {
                LOGGER.info("Same user login.");
                changeUserSuccess = true;
            } else {
                LOGGER.warn("User change to " + newUserName + " failed.", e);
                changeUserSuccess = false;
            }
        }

        if (!changeUserSuccess) {
            return userChangeErrorMessage;
        }

        // Runs only after a successful or same-user login, so listeners never hear about a failed
        // change.
        doAfterSuccessfulUserChange(oldUserName, newUserName);
        return null;

    }

    /**
     * Some operations which should be executed after successful user change.
     *
     * @param oldUserName The old user name.
     * @param newUserName The new user name.
     */
    @Transactional
    private void doAfterSuccessfulUserChange(final String oldUserName, final String newUserName) {
        // Runs before the listeners so that they already see the updated lock context and
        // refreshed configuration.
        doAfterSuccessfulUserOrStationChange();
        // Priority listeners are fired first and all of them finish before any ordinary listener
        // is called.
        priorityListeners.fire().userChanged(oldUserName, newUserName);
        changeListeners.fire().userChanged(oldUserName, newUserName);
    }

    /**
     * Some operations which should be executed after successful user or station change.
     */
    private void doAfterSuccessfulUserOrStationChange() {
        updateLockingContextOfCurrentSession();
        MESConfiguration.refresh();
    }

    /**
     * Changes the station for the current PEC session.
     *
     * @param vcsStationName The name of the station which should be set as new station in PEC.
     */
    @Deprecated
    public boolean changeStation(final String vcsStationName, final boolean initE2IThread) {
        // The second argument is ignored.
        return changeStation(vcsStationName);
    }

    /**
     * Changes the station for the current PEC session.
     * @param vcsStationName The name of the station which should be set as new station in PEC.
     */
    public boolean changeStation(final String vcsStationName) {
        String result = changeStationOrReturnErrorMessage(vcsStationName);
        return result == null;
    }

    /**
     * {@inheritDoc}
     */
    public String changeStationOrReturnErrorMessage(final String vcsStationName) {
        // An empty or null name changes nothing and counts as success, so changeStation("")
        // returns true.
        if (StringUtils.isEmpty(vcsStationName)) {
            // Allow reset station
            return null;
        }

        Station stationObject = getNewStation(vcsStationName);
        if (stationObject == null) {
            return I18nMessageUtility.getLocalizedMessage(
                            CHANGE_STATION_MSGCAT,
                            "changeStationFailed_ErrorMsg", new Object[] {vcsStationName });
        }

        // The checks run against the resolved station object, so a name that matches no station
        // fails before any check is executed.
        String errorMessage = executeChangeStationChecks(stationObject);
        if (StringUtils.isNotEmpty(errorMessage)) {
            return errorMessage;
        }

        // A failure in the device service surfaces as a MESRuntimeException rather than as a
        // message, while a missing device gives a localized error.
        IMESDevice stationMesDevice = getCurrentDevice();
        if (stationMesDevice == null) {
            return I18nMessageUtility.getLocalizedMessage(CHANGE_STATION_MSGCAT, "currentDeviceNotFound_ErrorMsg");
        }
        WorkCenter stationWorkCenter = stationObject.getWorkCenter();
        // Receives the station's work center, which may be null, together with the device; any
        // message from it aborts the change before the session is touched.
        String checkSessionResult = checkNoOtherSessionForWeighingWorkCenter(vcsStationName, stationObject, stationWorkCenter, stationMesDevice);
        if (StringUtils.isNotEmpty(checkSessionResult)) {
            return checkSessionResult;
        }

        // Read before the new station is set so that listeners receive the previous name.
        String vcsOldStationName = PCContext.getEnvironment().getStationName();

        PCContext.getFunctions().setCurrentStation(stationObject);
        PCContext.getFunctions().setCurrentWorkCenter(stationWorkCenter);
        // The work area is the work center's location, or null when the station has no work
        // center.
        Location stationWorkArea = (stationWorkCenter != null) ? stationWorkCenter.getLocation() : null;
        PCContext.getFunctions().setCurrentWorkArea(stationWorkArea);
        // The follow-up steps run only after station, work center and work area are all set.
        doAfterSuccessfulChangeStation(vcsOldStationName, vcsStationName);
        return null;
    }

    private Station getNewStation(final String vcsStationName) {
        Station stationObject = PCContext.getFunctions().getStation(vcsStationName);
        if (stationObject != null) {
            return stationObject;
        }
        LOGGER.warn("Object for station " + vcsStationName + " is null.");
        return null;
    }

    /**
     * Checks if there is already an active session for the given workCenter and a different device.<br>
     * Or if there is an active session for the same workCenter, but with a different station.
     *
     * @param vcsStationName The station name.
     * @param stationObject The station.
     * @param stationWorkCenter Workcenter related to the station.
     * @param stationMesDevice Device related to the station.
     * @return null if no other session for weighing work centers could be found, otherwise an error message.
     */
    private String checkNoOtherSessionForWeighingWorkCenter(final String vcsStationName, final Station stationObject, final WorkCenter stationWorkCenter,
                    final IMESDevice stationMesDevice) {
        String checkSessionErrorMessage = StartupChecks.checkNoOtherSessionForWeighingWorkCenter(stationWorkCenter, stationMesDevice, stationObject);
        if (checkSessionErrorMessage == null) {
            return null;
        }
        LOGGER.warn("Can't change to Station " + vcsStationName + " because of other active session");
        return checkSessionErrorMessage;
    }

    private IMESDevice getCurrentDevice() {
        IMESDeviceService deviceService = ServiceFactory.getService(IMESDeviceService.class);
        IMESDevice currentDevice = null;
        try {
            currentDevice = deviceService.getCurrentDevice();
        } catch (DatasweepException e) {
            // Turns the checked platform exception into an unchecked one, so callers of the
            // station change do not handle it.
            throw new MESRuntimeException("Error when reading current device", e);
        }
        return currentDevice;
    }

    private static String executeChangeStationChecks(final Station stationObject) {
        StringBuilder errorMessage = new StringBuilder();
        // User and station checks come from the same configuration key. Each non-null message is
        // appended with StringConstants.LINE_BREAK after it, and the result is an empty string
        // when every check returns null.
        for (IChangeUserOrStationCheck check : ChangeUserOrStationChecksConfiguration.getChangeUserOrStationChecks("ApplicationStart_ProductionExecutionClient")) {
            String checkErrorMessage = check.executeCheck(stationObject);
            if (checkErrorMessage != null) {
                errorMessage.append(checkErrorMessage).append(StringConstants.LINE_BREAK);
            }
        }
        return errorMessage.toString();
    }

    private static String executeChangeUserChecks(final User userObject) {
        StringBuilder errorMessage = new StringBuilder();
        for (IChangeUserOrStationCheck check : ChangeUserOrStationChecksConfiguration.getChangeUserOrStationChecks("ApplicationStart_ProductionExecutionClient")) {
            String checkErrorMessage = check.executeCheck(userObject);
            if (checkErrorMessage != null) {
                errorMessage.append(checkErrorMessage).append(StringConstants.LINE_BREAK);
            }
        }
        return errorMessage.toString();
    }

    /**
     * Some operations which should be executed after successful station change.
     *
     * @param oldStationName The old station name.
     * @param newStationName The new station name.
     */
    @Transactional
    private void doAfterSuccessfulChangeStation(final String oldStationName, final String newStationName) {
        doAfterSuccessfulUserOrStationChange();
        // Object caches are cleared only on a station change, after the configuration refresh and
        // before either listener group is fired.
        MESATObjectManager.clearAllObjectCaches();
        priorityListeners.fire().stationChanged(oldStationName, newStationName);
        changeListeners.fire().stationChanged(oldStationName, newStationName);
    }

    /**
     * Updates the locking context of the current session.
     */
    private void updateLockingContextOfCurrentSession() {
        IMESObjectLockService mesObjectLockService = ServiceFactory.getService(IMESObjectLockService.class);
        mesObjectLockService.updateContextOfCurrentSession();
    }

    /**
     * Ordinary listeners are fired after all priority listeners.
     */
    @Override
    public void addChangeListener(final IUserOrStationChangeListener changeUserOrLocationListener) {
        changeListeners.addListener(changeUserOrLocationListener);
    }

    public void removeChangeListener(final IUserOrStationChangeListener changeUserOrLocationListener) {
        changeListeners.removeListener(changeUserOrLocationListener);
    }

    @Override
    public void addPriorityListener(final IUserOrStationChangeListener priorityChangeUserOrLocationListener) {
        priorityListeners.addListener(priorityChangeUserOrLocationListener);
    }

    @Override
    public void removePriorityListener(final IUserOrStationChangeListener priorityChangeUserOrLocationListener) {
        priorityListeners.removeListener(priorityChangeUserOrLocationListener);
    }

    /**
     * Selects names of stations whose wc_key is greater than zero and that either have no
     * UDA_Station row, or have a null access privilege, or have a privilege granted to a group the
     * user belongs to. The %s is replaced by the user key, and the names are sorted ascending.
     */
    private static final String SQL_GET_STATION_NAMES_ALLOWED_FOR_CURRENT_USER =
                    "SELECT station "
                  + "FROM STATION "
                  + "FULL OUTER JOIN UDA_Station ON (UDA_Station.object_key = STATION.station_key) "
                  + "WHERE STATION.wc_key > 0 "
                  + "  AND ((UDA_Station.object_key IS NOT NULL "
                  +   "AND (UDA_Station.X_accessPrivilege_98 IS NULL "
                  +      "OR UDA_Station.X_accessPrivilege_98 IN "
                  +           "(SELECT ACCESS_PRIVILEGE_GROUP.access_privilege_key "
                  +                "FROM ACCESS_PRIVILEGE_GROUP, APP_GROUP, APP_USER_GROUP_LIST, APP_USER "
                  +                "WHERE ACCESS_PRIVILEGE_GROUP.group_key = APP_GROUP.group_key "
                  +                "AND APP_USER_GROUP_LIST.user_key = APP_USER.user_key "
                  +                "AND APP_USER_GROUP_LIST.group_key = APP_GROUP.group_key "
                  +                "AND APP_USER.user_key = '%s'"
                  +           ")"
                  +      ")"
                  +   ") OR UDA_Station.object_key IS NULL"
                  +  ") "
                  + "ORDER BY station ASC";

    public List<String> getStationNamesAllowedForCurrentUser() throws DatasweepException {
        TimeMeasurementUtility timeMeasurementUtility = null;
        // The timer exists only when info logging is enabled, and the matching check below must
        // agree, because the timer is otherwise null.
        if (LOGGER.isInfoEnabled()) {
            timeMeasurementUtility = new TimeMeasurementUtility();
            timeMeasurementUtility.start();
        }
        User currentUser = PCContext.getFunctions().getCurrentUser();
        // Needs a current user. Its numeric key is inserted as a decimal string into the quoted
        // literal of the query.
        String query = String.format(SQL_GET_STATION_NAMES_ALLOWED_FOR_CURRENT_USER, Long.toString(currentUser.getKey()));
        List<String[]> stationNameRows = PCContext.getFunctions().getArrayDataFromActive(query);
        List<String> stationNames = new ArrayList<String>();
        // Each row holds the station name in its first column, and the query's ordering is kept.
        for (String[] stationNameRow : stationNameRows) {
            stationNames.add(stationNameRow[0]);
        }
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("Time used for: getStationNamesAllowedForCurrentUser()" + timeMeasurementUtility.deltaAsMilliSecondsString());
        }
        return stationNames;
    }
    @Override
    public void clearPECSpecificCaches() {
        // Clears the platform's station, access privilege, user group and user caches, which are
        // the data the station query and the user checks depend on.
        PCContext.getFunctions().clearStationCache();
        PCContext.getFunctions().clearAccessPrivilegeCache();
        PCContext.getFunctions().clearUserGroupCache();
        PCContext.getFunctions().clearUserCache();
    }

}
