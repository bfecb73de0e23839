package com.talvaria.mes.clientfw.pec.ifc.helper;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.User;
import com.talvaria.mes.clientfw.commons.ifc.helper.StartupChecks;
import com.talvaria.mes.clientfw.pec.ifc.dialog.InfoDialog;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAStation;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;

import java.util.List;

import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The Class PECStartupChecks.
 *
 * The class checks several conditions which must be fulfilled for the application start.
 */
public class PECStartupChecks extends StartupChecks {

    private static final Log LOGGER = LogFactory.getLog(PECStartupChecks.class);

    public static final String RUNNING_CONFIDENTIAL_ORDERS_CHECK_NAME = "RunningConfidentialOrdersCheck"; //$NON-NLS-1$

    /**
     * Bean names passed to the configurable check suite for the application start. The list is
     * unmodifiable, so it can be shared as a constant.
     */
    private static final List<String> CHECK_SUITE_BEAN_NAMES = CollectionUtility.createUnmodifiableListWithElements(RUNNING_CONFIDENTIAL_ORDERS_CHECK_NAME);

    /* (non-Javadoc)
     * @see com.talvaria.mes.clientfw.commons.ifc.helper.StartupChecks#requiredStartupChecks()
     */
    public boolean requiredStartupChecks() {

        // The checks short-circuit in the order listed, so evaluation stops at the first one that
        // returns false. Later checks, such as the device check, run only after every earlier
        // check has passed.
        return doCommonStandardChecks(true)

                // change user action privilege must exist for user
                && checkChangeUserActionPrivilegeExistsForUser(true)

                // check if application is running in event dispatch thread
                && checkEventDispatchThread(true)

                // check if message broker is available
                && checkMessageBrokerAvailable(true)

                // check if ebr server is available
                 && checkEBRServerAvailable(true)

                 // check if tom server is available
                 && checkTOMServerAvailable(true)

                 // No other client session for the weighing work center is running
                 && checkNoOtherSessionForWeighingWorkCenter()

                 // Further checks are done by the configurable check beans
                && checkConfigurableStartupChecks("ApplicationStart_ProductionExecutionClient", CHECK_SUITE_BEAN_NAMES) //$NON-NLS-1$

                 // check if the device is available
                 && checkDeviceAvailable(true);
    }

    /**
     * Check change user action privilege exists for user.
     *
     * @param displayDialogOnFailure display a dialog if the check fails
     * @return true, if check successful
     *
     */
    public boolean checkChangeUserActionPrivilegeExistsForUser(final boolean displayDialogOnFailure) {
        // The user must hold this access right; the base class shows a dialog on failure only when
        // the flag is true.
        return checkUserHasRequiredAccessPrivilege("PEC_AccessRight_ChangeUserAction", displayDialogOnFailure); //$NON-NLS-1$
    }

    /* (non-Javadoc)
     * @see com.talvaria.mes.clientfw.commons.ifc.helper.StartupChecks#optionalStartupChecks()
     */
    public void optionalStartupChecks() {

        // check if oe server is available
        checkOEServerAvailable(true);

        // check and set printer
        checkPrinterName(true);

        // check storage area configured for current work center
        checkStorageAreaConfigured(false);

        // checks if user station access privilege allow execution of restricted actions
        checkUserStationAccessPrivilegeAllowRestrictedActions();
    }

    /**
     * Checks if user station access privilege allow execution of restricted actions.
     */
    public void checkUserStationAccessPrivilegeAllowRestrictedActions() {
        // The station check runs without its own dialog. If it fails, this method builds a more
        // specific message instead. It never blocks startup, which is why it is among the optional
        // checks.
        if (!super.checkUserStationAccessPrivilege(false)) {
            User currentUser = PCContext.getFunctions().getCurrentUser();
            Station station = PCContext.getFunctions().getStation();
            AccessPrivilege accessPrivilege = MESNamedUDAStation.getAccessPrivilege(station);
            String message = I18nMessageUtility.getLocalizedMessage("ui_Logout", "StartUpCheck_StationPrivilegeRestricedAccess_InfoMsg", //$NON-NLS-1$ //$NON-NLS-2$
                    new Object[] {
                            currentUser.getName(),
                            accessPrivilege.getName(),
                            station.getName()
                    });

            // The message is written to the log as well, so it is kept even if the dialog is
            // dismissed unread.
            LOGGER.warn(message);
            showInfoDialog(message);
        }
    }

    /**
     * Show info dialog to user.
     *
     * @param message
     *        The message to show to user
     *
     */
    private static void showInfoDialog(final String message) {
        // invokeLater returns at once and shows the dialog later on the event dispatch thread, so
        // the remaining startup code does not wait for the user.
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                new InfoDialog().showDialog(message);
            }
        });
    }
}
