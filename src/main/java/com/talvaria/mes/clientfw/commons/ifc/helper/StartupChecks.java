package com.talvaria.mes.clientfw.commons.ifc.helper;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.client.UserGroup;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.pnuts.EventSheetEnvironment;
import com.talvaria.mes.clientfw.commons.ifc.check.IStartupCheck;
import com.talvaria.mes.clientfw.commons.ifc.check.StartupChecksConfiguration;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.EnumStepType;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAStation;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAWorkCenter;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockService;
import com.talvaria.mes.commons.base.ifc.objects.IMESDevice;
import com.talvaria.mes.commons.base.ifc.objects.IMESDeviceService;
import com.talvaria.mes.commons.base.ifc.printing.ReportAndLabelConfiguration;
import com.talvaria.mes.commons.base.ifc.printing.ReportHelper;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.messaging.ifc.IServerNodesPingRequestor;
import com.talvaria.mes.commons.messaging.ifc.IServerPingMessage;
import com.talvaria.mes.commons.messaging.ifc.IServerPingRequestor;
import com.talvaria.mes.commons.messaging.ifc.serverheartbeat.ServerHeartbeatConfiguration;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Collections;
import java.util.List;

import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper class to encapsulate all necessary functions for all the checking during startup of a client side event sheet
 * 
 * 
 */
public class StartupChecks {

    private static final Log LOGGER = LogFactory.getLog(StartupChecks.class);

    /** The names of the privileges which must be available for the user */
    public static final String OPERATOR_PRIVILEGE = "OperatorPrivilege";
    public static final String ADMIN_PRIVILEGE = "AdminPrivilege";

    /**
     * Startup-check message ids are looked up in this pack unless a call names another pack.
     */
    public static final String STARTUP_CHECKS_MESSAGE_PACK = "ui_Logout";

    /** singleton */
    public static final StartupChecks INSTANCE = new StartupChecks();

    /**
     * Constructor
     */
    protected StartupChecks() {
        super();
    }

    /**
     * Test all items that shall be executed for all applications and services
     * 
     * @param displayDialogOnFailure true iff a summary message shall be presented in a dialog in case of a failing test
     * @return true iff all tests where successful
     */
    public boolean doCommonStandardChecks(final boolean displayDialogOnFailure) {
        // The && chain short-circuits. Checks run in this order and stop at the first failure, so
        // later checks are not run and their problems are not reported in that pass.
        return checkConnectionProtocol(displayDialogOnFailure) && checkDatabaseType(displayDialogOnFailure)
                && checkUserDefaultAccessPrivilege(displayDialogOnFailure) && checkUserDefaultUserGroup(displayDialogOnFailure)
                && checkBootstrapApplication(displayDialogOnFailure) && checkTimestampFilterSettings(displayDialogOnFailure);
    }

    /**
     * check that RMI/IIOP is the used protocol
     * 
     * @return true iff RMI/IIOP protocol is used
     */
    public static boolean checkConnectionProtocol(final boolean displayDialogOnFailure) {
        return INSTANCE.doCheckConnectionProtocol(displayDialogOnFailure);
    }

    /**
     * Internal method to check the used protocol
     * 
     * @return true iff RMI/IIOP protocol is used
     */
    private boolean doCheckConnectionProtocol(final boolean displayDialogOnFailure) {
        // Constants.PROTOCOL_RMI_IIOP==2
        final boolean isProtocolCorrect = (2 == PCContext.getServerImpl().getProxyFactory().getActiveProtocol());
        // The localized message is logged and shown. The actual protocol string is logged only as
        // extra detail.
        if (!isProtocolCorrect) {
            final String localizedMessage = I18nMessageUtility.getLocalizedMessage(STARTUP_CHECKS_MESSAGE_PACK,
                    "StartUpCheck_Protocol_ErrorMessage");
            LOGGER.error(localizedMessage);
            if (displayDialogOnFailure) {
                handleError(localizedMessage, null, null, -1, null);
            }
            // The server proxy is queried a second time here just to name the active protocol.
            LOGGER.error("Desired protocol was RMI/IIOP, but found: "
                    + PCContext.getServerImpl().getProxyFactory().getActiveProtocolString());
        }
        return isProtocolCorrect;
    }

    /**
     * check that time stamps shall be filtered by their UTC columns
     * 
     * @return true iff the filter SITE_CONFIG property is set correctly
     */
    public boolean checkTimestampFilterSettings(final boolean displayDialogOnFailure) {
        // WHERE fieldName = ... will use time stamp of client machine
        // WHERE fieldNameUTC = ... will use time stamp of server machine
        // SITE_CONFIG.ORDERBYUTC and SITE_CONFIG.FILTERBYUTC must have the value 'true'
        // to work with a correct order and correct timestamp filters

        final boolean hasUtcFilter = PCContext.getFunctions()
                .getArrayDataFromActive("select item_value from SITE_CONFIG where item_name = 'filterByUTC' and item_value = 'true'")
                .size() == 1;
        if (!hasUtcFilter) {
            LOGGER.error("Filters are not configured to filter time stamps by UTC columns!");
            if (displayDialogOnFailure) {
                handleError("Filters are not configured to filter time stamps by UTC columns!", null, null, -1, null);
            }
        }

        // This runs even when the filter check failed, so both problems are logged and each can
        // raise its own dialog.
        final boolean hasUtcOrder = PCContext
                .getFunctions()
                .getArrayDataFromActive("select item_value from SITE_CONFIG where item_name = 'orderByUTC' and item_value = 'true'")
                .size() == 1;
        if (!hasUtcOrder) {
            LOGGER.error("Filters are not configured to sort time stamps by UTC columns!");
            if (displayDialogOnFailure) {
                handleError("Filters are not configured to sort time stamps by UTC columns!", null, null, -1, null);
            }
        }

        // Both settings must be present. Either one missing makes the whole check fail.
        return hasUtcFilter && hasUtcOrder;
    }

    /**
     * check that the database datatype is supported
     * 
     * @return true iff database type is supported
     */
    public boolean checkDatabaseType(final boolean displayDialogOnFailure) {
        // Oracle falls through to the same result as MS SQL Server. Any other database type is
        // unsupported.
        boolean isSupported= false;
        switch (DataBaseUtility.getDatabaseType()) {
        case ORACLE:
            isSupported = true;
            //$FALL-THROUGH$
        case MS_SQL_SERVER:
            isSupported = true;
            break;
        default:
            isSupported = false;
            break;
        }
        if (!isSupported) {
            // The database type is read again to name it in the message.
            final String errorMessage = "Database type " + DataBaseUtility.getDatabaseType() + " is not supported!";
            LOGGER.error(errorMessage);
            if (displayDialogOnFailure) {
                handleError(errorMessage, null, null, -1, null);
            }
        }
        return isSupported;
    }

    /**
     * convenience method to check a user has its default required access privilege
     * 
     * @return true iff user has access privilege
     */
    public static boolean checkUserDefaultAccessPrivilege(final boolean displayDialogOnFailure) {
        return INSTANCE.doCheckUserDefaultAccessPrivilege(displayDialogOnFailure);
    }

    /**
     * convenience method to check a user has its default required user group
     * 
     * @return true iff user has required user group
     */
    public static boolean checkUserDefaultUserGroup(final boolean displayDialogOnFailure) {
        return INSTANCE.doCheckUserDefaultUserGroup(displayDialogOnFailure);
    }

    private boolean checkBootstrapApplication(final boolean displayDialogOnFailure) {
        // Only a null bootstrap application fails this check.
        final boolean isBootstrapConfigured = MESConfiguration.getBootstrapApplication() != null;
        if (!isBootstrapConfigured) {
            final String localizedMessage = I18nMessageUtility.getLocalizedMessage(STARTUP_CHECKS_MESSAGE_PACK,
                    "StartUpCheck_RequiredApplication_ErrorMessage", new Object[0]);
            LOGGER.error(localizedMessage);
            if (displayDialogOnFailure) {
                handleError(localizedMessage, null, null, -1, null);
            }
            // Both lookups run only on failure and are used only for the log. The current user
            // must exist, while a null station just prints as null.
            final User currentUser = PCContext.getFunctions().getCurrentUser();
            final Station station = PCContext.getFunctions().getStation();
            LOGGER.error("User was: " + currentUser.getName() + " with groups: " + currentUser.getUserGroups());
            LOGGER.error("Station was: " + station);
        }
        return isBootstrapConfigured;
    }

    /**
     * convenience method to check a user has its default required access privilege
     * 
     * @return true iff user has access privilege
     */
    private boolean doCheckUserDefaultAccessPrivilege(final boolean displayDialogOnFailure) {
        // The default privilege comes from the client context. A null default passes, as it does
        // in the general privilege check.
        return checkUserHasRequiredAccessPrivilege(PCContext.getDefaultAccessPrivilege(), displayDialogOnFailure);
    }

    /**
     * convenience method to check a user has its default required user group
     * 
     * @return true iff user has required user group
     */
    private boolean doCheckUserDefaultUserGroup(final boolean displayDialogOnFailure) {
        // The default group comes from the client context. A null default passes, as it does in
        // the general group check.
        return checkUserHasRequiredUserGroup(PCContext.getDefaultUserGroup(), displayDialogOnFailure);
    }

    /**
     * check that user has operator access privilege
     * 
     * @return true iff user has operator privilege
     */
    public boolean checkUserOperatorAccessPrivilege(final boolean displayDialogOnFailure) {
        return checkUserHasRequiredAccessPrivilege(OPERATOR_PRIVILEGE, displayDialogOnFailure);
    }

    /**
     * check that user has admin access privilege
     * 
     * @return true iff user has admin privilege
     */
    public boolean checkUserAdminAccessPrivilege(final boolean displayDialogOnFailure) {
        return checkUserHasRequiredAccessPrivilege(ADMIN_PRIVILEGE, displayDialogOnFailure);
    }

    /**
     * check that user has the required access privilege
     * 
     * @param requiredPrivilegeName the name of the required privilege
     * @return true iff user has required privilege access
     */
    public boolean checkUserHasRequiredAccessPrivilege(final String requiredPrivilegeName, final boolean displayDialogOnFailure) {
        // The privilege is looked up by name first. An unknown name is passed on as whatever that
        // lookup returns.
        return checkUserHasRequiredAccessPrivilege(PCContext.getFunctions().getAccessPrivilegeByName(requiredPrivilegeName),
                displayDialogOnFailure);
    }

    /**
     * check that user has the required access privilege
     * 
     * @param requiredPrivilege the required privilege
     * @return true iff user has required privilege access
     */
    public boolean checkUserHasRequiredAccessPrivilege(final AccessPrivilege requiredPrivilege, final boolean displayDialogOnFailure) {
        return checkUserHasRequiredAccessPrivilege(requiredPrivilege, displayDialogOnFailure, null, null);
    }

    /**
     * check that user has required user group
     * 
     * @param requiredUserGroup the required group
     * @return true iff user has required group
     */
    public boolean checkUserHasRequiredUserGroup(final UserGroup requiredUserGroup, final boolean displayDialogOnFailure) {
        return checkUserHasRequiredUserGroup(requiredUserGroup, displayDialogOnFailure, null, null);
    }

    /**
     * check that user has required access privilege
     * 
     * @param requiredPrivilege the required privilege
     * @param msgID the MSGID of the ERROR message in case of a failed test
     * @param args the message arguments in case of a failed test
     * @return true iff user has required privilege access
     */
    public boolean checkUserHasRequiredAccessPrivilege(final AccessPrivilege requiredPrivilege, final boolean displayDialogOnFailure,
            final String msgID, final Object[] args) {
        // This checks the user logged in to the client context at call time.
        return checkUserHasRequiredAccessPrivilege(PCContext.getFunctions().getCurrentUser(), requiredPrivilege,
                displayDialogOnFailure, msgID, args);
    }

    /**
     * check that user has required user group
     * 
     * @param requiredUserGroup the required group
     * @param msgID the MSGID of the ERROR message in case of a failed test
     * @param args the message arguments in case of a failed test
     * @return true iff user has required group
     */
    public boolean checkUserHasRequiredUserGroup(final UserGroup requiredUserGroup, final boolean displayDialogOnFailure,
            final String msgID, final Object[] args) {
        // This checks the user logged in to the client context at call time.
        return checkUserHasRequiredUserGroup(PCContext.getFunctions().getCurrentUser(), requiredUserGroup, displayDialogOnFailure, msgID, args);
    }

    /**
     * check that user has the required access privilege
     * 
     * @param user the user for the test
     * @param requiredPrivilege the required privilege
     * @return true iff user has required privilege access
     */
    public boolean checkUserHasRequiredAccessPrivilege(final User user, final AccessPrivilege requiredPrivilege, final boolean displayDialogOnFailure) {
        return checkUserHasRequiredAccessPrivilege(user, requiredPrivilege, displayDialogOnFailure, null, null);
    }

    /**
     * check that user has required user group
     * 
     * @param user the user to check
     * @param requiredUserGroup the required group
     * @return true iff user has required group
     */
    public boolean checkUserHasRequiredUserGroup(final User user, final UserGroup requiredUserGroup, final boolean displayDialogOnFailure) {
        return checkUserHasRequiredUserGroup(user, requiredUserGroup, displayDialogOnFailure, null, null);
    }

    /**
     * check that user has required access privilege
     * 
     * @param user the user for the test
     * @param requiredPrivilege the required privilege
     * @param msgID the MSGID of the ERROR message in case of a failed test
     * @param args the message arguments in case of a failed test
     * @return true iff user has required privilege access
     */
    public boolean checkUserHasRequiredAccessPrivilege(final User user, final AccessPrivilege requiredPrivilege, final boolean displayDialogOnFailure,
            final String msgID, final Object[] args) {
        // A null required privilege counts as granted, and the user is not inspected. Otherwise
        // user must be non-null.
        boolean hasPrivilege = requiredPrivilege == null;
        if (!hasPrivilege) {
            hasPrivilege = user.hasPrivilege(requiredPrivilege);
            if (!hasPrivilege) {
                // If msgID is null the standard privilege message is used. If args is null the
                // only argument is the privilege name. A caller-supplied msgID must be a key in
                // the startup-check message pack.
                String localizedMessage = I18nMessageUtility.getLocalizedMessage(STARTUP_CHECKS_MESSAGE_PACK,
                        msgID != null ? msgID : "StartUpCheck_RequiredPrivilege_ErrorMessage", args != null ? args
                                : new Object[] { requiredPrivilege.getName() });

                LOGGER.error(localizedMessage);
                // The standard message is always logged. A non-null special message is logged as
                // well and replaces the text shown in the dialog.
                final String specialUserRequiredAccessPrivilegeMissingErrorMessage = getSpecialUserRequiredAccessPrivilegeMissingErrorMessage();
                if (specialUserRequiredAccessPrivilegeMissingErrorMessage != null) {
                    LOGGER.error(specialUserRequiredAccessPrivilegeMissingErrorMessage);
                    localizedMessage = specialUserRequiredAccessPrivilegeMissingErrorMessage;
                }
                if (displayDialogOnFailure) {
                    handleError(localizedMessage, null, null, -1, null);
                }
                LOGGER.error("User was: " + user.getName() + " with groups: " + user.getUserGroups());
                LOGGER.error("Required access privilege was: " + requiredPrivilege.getName() + " with performer groups: "
                        + requiredPrivilege.getPerformerGroups());
            }
        }
        return hasPrivilege;
    }

    /**
     * check that user has required user group
     * 
     * @param user the user to check
     * @param requiredUserGroup the required group
     * @param msgID the MSGID of the ERROR message in case of a failed test
     * @param args the message arguments in case of a failed test
     * @return true iff user has required group
     */
    public boolean checkUserHasRequiredUserGroup(final User user, final UserGroup requiredUserGroup, final boolean displayDialogOnFailure,
            final String msgID, final Object[] args) {
        // A null required group counts as membership. Otherwise membership is decided by contains
        // on the user's group collection.
        boolean isMember = requiredUserGroup == null;
        if (!isMember) {
            isMember = user.getUserGroups().contains(requiredUserGroup);
            if (!isMember) {
                // The defaults work the same way as for privileges: the standard group message is
                // used, with the group name as its only argument.
                String localizedMessage = I18nMessageUtility.getLocalizedMessage(STARTUP_CHECKS_MESSAGE_PACK, msgID != null ? msgID
                        : "StartUpCheck_RequiredGroup_ErrorMessage", args != null ? args : new Object[] { requiredUserGroup.getName() });
                LOGGER.error(localizedMessage);

                // A non-null special message replaces only the dialog text. The standard message
                // has already been logged above.
                final String specialUserRequiredUserGroupMissingErrorMessage = getSpecialUserRequiredUserGroupMissingErrorMessage();
                if (specialUserRequiredUserGroupMissingErrorMessage != null) {
                    LOGGER.error(specialUserRequiredUserGroupMissingErrorMessage);
                    localizedMessage = specialUserRequiredUserGroupMissingErrorMessage;
                }
                if (displayDialogOnFailure) {
                    handleError(localizedMessage, null, null, -1, null);
                }
                LOGGER.error("User was: " + user.getName() + " with groups: " + user.getUserGroups());
                LOGGER.error("Required user group was: " + requiredUserGroup.getName() + " with users: " + requiredUserGroup.getUsers());
            }
        }
        return isMember;
    }

    /**
     * If the used implementation needs to check for other privileges than
     * {@linkplain StartupChecks#checkUserHasRequiredAccessPrivilege(AccessPrivilege, boolean, String, Object[])} it is
     * possible to define a special error message for the special required privileges.
     * 
     * e.g. <code>LogonPrivilege</code> which is checked in
     * {@linkplain StartupChecks#checkUserHasRequiredAccessPrivilege(AccessPrivilege, boolean, String, Object[])}
     * 
     * 
     * @return By default there is no special user required access privilege missing error message. Therefore is has to
     *         be defined within each Event Sheet specifically. It has to be null in other cases.
     */
    protected String getSpecialUserRequiredAccessPrivilegeMissingErrorMessage() {
        // Subclasses return a non-null text to replace the dialog message when a privilege is
        // missing. Null keeps the standard message.
        return null;
    }

    /**
     * Subclasses return a non-null text to replace the dialog message when a user group is
     * missing. Null keeps the standard message.
     */
    protected String getSpecialUserRequiredUserGroupMissingErrorMessage() {
        return null;
    }

    /**
     * Checks if a station has been configured for the Client
     * 
     * @return true iff a device/ station pair has been connected to the client
     */
    public static boolean checkStationConfigured(final boolean displayDialogOnFailure) {
        return INSTANCE.doCheckStationConfigured(displayDialogOnFailure);
    }

    /**
     * Checks if a station has been configured for the Client
     * 
     * @return true iff a device/ station pair has been connected to the client
     */
    private boolean doCheckStationConfigured(final boolean displayDialogOnFailure) {
        // This is called before the station is read, so the check sees the context as it stands
        // after this call.
        MESGlobalSettingsHelper.setDevelopmentStationInContext();
        final boolean isStationSet = PCContext.getFunctions().getStation() != null;
        if (!isStationSet) {
            final String localizedMessage = I18nMessageUtility.getLocalizedMessage(STARTUP_CHECKS_MESSAGE_PACK, "StartUpCheck_Station_ErrorMessage");
            LOGGER.error(localizedMessage);
            if (displayDialogOnFailure) {
                // This uses the single-argument handler, unlike most checks, which pass a null
                // caption and help URL and options -1.
                handleError(localizedMessage);
            }
        }
        return isStationSet;
    }

    /**
     * some stations are coupled to an access privilege so that only certain users can work on them; checks that the
     * current user has the access privilege of his station
     * 
     * @return true iff user has the access privilege for his station
     */
    public boolean checkUserStationAccessPrivilege(final boolean displayDialogOnFailure) {
        final Station station = PCContext.getFunctions().getStation();
        // No station means no station privilege can apply, so the check passes.
        if (station == null) {
            // no problem if no station is set, therefore
            return true;
        }
        // A station without an access privilege is open to every user.
        final AccessPrivilege accessPrivilege = MESNamedUDAStation.getAccessPrivilege(station);
        if (accessPrivilege == null) {
            // no problem if no privilege is set, therefore
            return true;
        }
        final User currentUser = PCContext.getFunctions().getCurrentUser();
        // The current user is fetched here only for the message arguments. The check itself reads
        // the current user again through the overload. The arguments are user name, privilege name
        // and station name, in that order.
        return checkUserHasRequiredAccessPrivilege(accessPrivilege, displayDialogOnFailure,
                "StartUpCheck_StationPrivilege_ErrorMessage", new Object[] { currentUser.getName(), accessPrivilege.getName(), station.getName() });
    }

    /**
     * check that the configured names for the default printer(s) do exist in the printing subsystem of the operation
     * system NOTE: If printer does not exist, the OS will print on the default printer without error message
     * 
     * @return true, iff all configured printer do exist
     */
    public boolean checkPrinterName(final boolean displayDialogOnFailure) {
        final boolean result = true;
        try {
            // The label printer is checked first. If it throws, the report printer is not checked,
            // and the exception message goes to the dialog.
            ReportHelper.checkPrinterName(ReportAndLabelConfiguration.getDefaultPrinterLabel());
            ReportHelper.checkPrinterName(ReportAndLabelConfiguration.getDefaultPrinterReport());
        } catch (final MESException mesException) {
            LOGGER.error("Checking (report- , label-) printer failed", mesException);
            if (displayDialogOnFailure) {
                handleError(mesException.getLocalizedMessage());
            }
            return false;
        }
        return result;
    }

    /**
     * checks if a work center is available for the configured station(s)
     * 
     * @return true, iff all configured stations (if existing) have a work center configured
     */
    public boolean checkWorkCenterAvailable(final boolean displayDialogOnFailure) {
        // getConfiguredWorkCenter also updates the current work center in the context, so this
        // check changes what later checks read from getCurrentWorkCenter.
        if (getConfiguredWorkCenter() == null) {
            final String localizedMessage = I18nMessageUtility.getLocalizedMessage("pec_ExceptionMessage", "workCenterNotSet_Msg");
            LOGGER.error(localizedMessage);
            if (displayDialogOnFailure) {
                handleError(localizedMessage, null, null, -1, null);
            }
            return false;
        }
        return true;
    }

    /**
     * Checks for a configured work center during the ESS's startup.
     * 
     * @return the work center as configured for the current station or {@code null} if no station is set
     */
    public static WorkCenter checkWorkCenterConfigured() {
        return INSTANCE.getConfiguredWorkCenter();
    }

    /**
     * Checks for a configured work center during the ESS's startup.
     * 
     * @return the work center as configured for the current station or {@code null} if no station is set
     */
    private WorkCenter getConfiguredWorkCenter() {
        // This lookup has a side effect on the context. A missing station clears the current work
        // center. A station without a work center leaves the previous current work center in
        // place.
        final Station station = PCContext.getFunctions().getStation();
        if (station == null) {
            PCContext.getFunctions().setCurrentWorkCenter(null);
            return null;
        }
        final WorkCenter workCenter = station.getWorkCenter();
        if (workCenter != null) {
            PCContext.getFunctions().setCurrentWorkCenter(workCenter);
        }
        return workCenter;
    }
    
    public boolean checkDeviceAvailable(final boolean displayDialogOnFailure) {
        final IMESDeviceService service = ServiceFactory.getService(IMESDeviceService.class);
        final IMESDevice currentDevice;
        try {
            currentDevice = service.getCurrentDevice();
            final IMESObjectLockService objectLockService = ServiceFactory
                    .getService(IMESObjectLockService.class);
            // A successful lock returns at once, and nothing in this class releases it afterwards.
            // A failed lock reports the device identifier in the message.
            if (objectLockService.acquireLock(currentDevice, true).isSuccessful()) {
                return true;
            }
            final String localizedMessage = I18nMessageUtility.getLocalizedMessage("pec_ExceptionMessage", "deviceLockedForPEC_ErrorMsg",
                    new String[] { currentDevice.getDeviceIdentifier() });
            LOGGER.error(localizedMessage);
            if (displayDialogOnFailure) {
                handleError(localizedMessage, null, null, -1, null);
            }
            return false;
        } catch (final DatasweepException e) {
            if (displayDialogOnFailure) {
                handleError("Unexpected error at checking of device.", null, null, -1, e);
            }
            return false;
        }
    }

    /**
     * checks if a storage area is configured for the current work center
     * 
     * @return true, iff no work center is set or the work center has a storage area
     */
    public boolean checkStorageAreaConfigured(final boolean displayDialogOnFailure) {
        // work center might have been unset due to station reset
        final WorkCenter currentWorkCenter = PCContext.getFunctions().getCurrentWorkCenter();
        // This relies on the current work center set or cleared by an earlier work center lookup.
        // With no work center there is nothing to check, so the result is true.
        if (currentWorkCenter == null) {
            return true;
        }
        if (currentWorkCenter.getLocation() == null) {
            final String localizedMessage = I18nMessageUtility.getLocalizedMessage("ui_Inventory",
                    "NoStorageAreaForWorkcenterConfigured_ErrorMsg", new Object[] { ExtendedBeanUtility.getDisplayName(currentWorkCenter) });
            LOGGER.warn(localizedMessage);
            if (displayDialogOnFailure) {
                handleError(localizedMessage);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Checks assumption that the current thread is the EDT
     * 
     * @return true iff current thread is the EDT
     */
    public boolean checkEventDispatchThread(final boolean displayDialogOnFailure) {
        // The caller is expected to run this on the Swing event dispatch thread. The offending
        // thread is logged after the dialog.
        final boolean eventDispatchThread = SwingUtilities.isEventDispatchThread();
        if (!eventDispatchThread) {
            LOGGER.error("Application is not running in main UI thread!");
            if (displayDialogOnFailure) {
                handleError("Application is not running in main UI thread!", null, null, -1, null);
            }
            // Thread.toString shows the name, priority and group of the offending thread.
            LOGGER.error("Desired thread was EDT, but running in: " + Thread.currentThread());
        }
        return eventDispatchThread;
    }

    /**
     * Checks if the EBR Server is configured and available
     * 
     * @return true iff the EBR Server is available
     */
    public boolean checkEBRServerAvailable(final boolean displayDialogOnFailure) {
        // The requestor is created per call for the EBR server's event sheet name.
        final IServerNodesPingRequestor serverPingRequestor = ObjectFactory.getInstance().createObject(
                IServerNodesPingRequestor.class, "ebrNodesPingRequestor", new Class[] { String.class },
                new Object[] { ServerHeartbeatConfiguration.PharmaSuiteServerType.EBR_SERVER.getServerEventSheetName() });

        // A new requestor is created for each call.
        final String errorMessage = serverPingRequestor.areServersAvailable();
        // A null or empty string means all servers answered. Any other text is the failure
        // description, used as both the log entry and the dialog text.
        if (StringUtils.isNotEmpty(errorMessage)) {
            LOGGER.warn(errorMessage);
            if (displayDialogOnFailure) {
                handleError(errorMessage);
            }
        }
        return StringUtils.isEmpty(errorMessage);
    }

    /**
     * Checks if the Message broker is configured and available
     * 
     * @return true iff the Message broker is available
     */
    public boolean checkMessageBrokerAvailable(final boolean displayDialogOnFailure) {
        final IServerPingRequestor serverPingRequestor = ObjectFactory.getInstance().createObject(
                IServerPingRequestor.class, "amqPingRequestor");
        final IServerPingMessage ping = serverPingRequestor.ping();
        // A new requestor is created and pinged on every call. On failure the ping's string form
        // is logged as a warning and shown.
        if (ping.isPingSuccessful()) {
            return true;
        } else {
            final String stringRepresentation = ping.getStringRepresentation();
            LOGGER.warn(stringRepresentation);
            if (displayDialogOnFailure) {
                handleError(stringRepresentation);
            }
            return false;
        }
    }

    /**
     * Checks if the TOM Server is configured and available
     * 
     * @return false iff the TOM Server is mandatory, the message broker is reachable and the TOM Server is not
     */
    public boolean checkTOMServerAvailable(final boolean displayDialogOnFailure) {
        // check if TOM is enabled first
        if (!ServerHeartbeatConfiguration.PharmaSuiteServerType.TOM_SERVER.isConfiguredAsMandatory()) {
            return true;
        }

        final IServerPingRequestor serverPingRequestor = ObjectFactory.getInstance().createObject(
                IServerPingRequestor.class, "amqPingRequestor");
        final IServerPingMessage ping = serverPingRequestor.ping();
        // The broker is pinged first. The existing comment explains why a failed broker ping
        // passes.
        if (!ping.isPingSuccessful()) {
            // if something is wrong with AMQ, we note AMQ is not enable, so TOM can not be enabled. So no problem exists. In
            // case, an AMQ check
            // shall be done, then this has to be done outside or within the StartUpCheck, but as extra check call
            return true;
        }

        // This is reached only when TOM is mandatory and the broker answered, so a failure here is
        // attributed to the TOM server itself.
        final IServerPingRequestor serverTOMPingRequestor = ObjectFactory.getInstance().createObject(
                IServerPingRequestor.class, "tomPingRequestor", new Class[] { String.class },
                new Object[] { ServerHeartbeatConfiguration.PharmaSuiteServerType.TOM_SERVER.getServerEventSheetName() });
        final IServerPingMessage serverPing = serverTOMPingRequestor.ping();
        if (serverPing.isPingSuccessful()) {
            return true;
        } else {
            final String stringRepresentation = serverPing.getStringRepresentation();
            LOGGER.warn(stringRepresentation);
            if (displayDialogOnFailure) {
                handleError(stringRepresentation);
            }
            return false;
        }
    }

    /**
     * Checks if the OE Server is configured and available
     * 
     * @return false iff the OE Server is mandatory, the message broker is reachable and the OE Server is not
     */
    public boolean checkOEServerAvailable(final boolean displayDialogOnFailure) {
        // check if OESServer is enabled first
        if (!ServerHeartbeatConfiguration.PharmaSuiteServerType.OE_SERVER.isConfiguredAsMandatory()) {
            return true;
        }

        final IServerPingRequestor serverPingRequestor = ObjectFactory.getInstance().createObject(
                IServerPingRequestor.class, "amqPingRequestor");
        final IServerPingMessage ping = serverPingRequestor.ping();
        // The broker is pinged first. The existing comment explains why a failed broker ping
        // passes.
        if (!ping.isPingSuccessful()) {
            // if something is wrong with AMQ, we note AMQ is not enable, so OESServer can not be enabled. So no problem
            // exists. In
            // case, an AMQ check
            // shall be done, then this has to be done outside or within the StartUpCheck, but as extra check call
            return true;
        }

        // This is reached only when OE is mandatory and the broker answered, so a failure here is
        // attributed to the OE server itself.
        final IServerPingRequestor serverOESPingRequestor = ObjectFactory.getInstance().createObject(
                IServerPingRequestor.class, "oesPingRequestor", new Class[] { String.class },
                new Object[] { ServerHeartbeatConfiguration.PharmaSuiteServerType.OE_SERVER.getServerEventSheetName() });
        final IServerPingMessage serverPing = serverOESPingRequestor.ping();
        if (serverPing.isPingSuccessful()) {
            return true;
        } else {
            final String stringRepresentation = serverPing.getStringRepresentation();
            LOGGER.warn(stringRepresentation);
            if (displayDialogOnFailure) {
                handleError(stringRepresentation);
            }
            return false;
        }
    }

    /**
     * Unlike the other instance checks there is no display flag, so a failure always goes to the
     * error handler. The work center lookup here also updates the current work center in the
     * context.
     */
    public boolean checkNoOtherSessionForWeighingWorkCenter() {
        WorkCenter configuredWorkCenter = getConfiguredWorkCenter();
        final IMESDevice currentDevice;
        try {
            currentDevice = ServiceFactory.getService(IMESDeviceService.class).getCurrentDevice();
        } catch (DatasweepException e) {
            // Without a device the session cannot be checked, so the check fails.
            handleError("Unexpected error at checking of session per weighing work center.", null, null, -1, e);
            return false;
        }
        String errorMessage = checkNoOtherSessionForWeighingWorkCenter(configuredWorkCenter, currentDevice,
                PCContext.getFunctions().getStation());
        if (errorMessage != null) {
            handleError(errorMessage, null, null, -1, null);
            return false;
        } else {
            return true;
        }
    }

    /**
     * This returns null when there is no conflict: no work center, a work center not meant for
     * weighing, or no other device holding the station. Otherwise it returns the localized
     * message.
     */
    public static String checkNoOtherSessionForWeighingWorkCenter(final WorkCenter workCenter, final IMESDevice theDevice, final Station station) {
        if (workCenter == null) {
            return null;
        }
        if (!isWorkCenterForStepType(workCenter, EnumStepType.WEIGHING)) {
            return null;
        }
        String stationLocked4OtherDevice = ServiceFactory.getService(IMESDeviceService.class).isStationLocked4OtherDevice(
                theDevice, station);
        if (StringUtils.isEmpty(stationLocked4OtherDevice)) {
            return null;
        }
        // station is dereferenced only here, after another device was reported, so a null station
        // is tolerated on every earlier return.
        Object[] messageArgs = new Object[] { stationLocked4OtherDevice, station.getName() };
        // The unlocalized form is logged and the localized form is returned, so the log text does
        // not depend on the client language.
        final String msg = I18nMessageUtility.getUnLocalizedMessage("pec_ExceptionMessage", "only1devicePerWeighWKC_ErrorMsg", messageArgs);
        LOGGER.warn(msg);
        return I18nMessageUtility.getLocalizedMessage("pec_ExceptionMessage", "only1devicePerWeighWKC_ErrorMsg", messageArgs);
    }

    /**
     * Checks "configurable" startup checks.
     * 
     * This is to provide the possibility to perform custom checks without API changes.
     * See: {@link StartupChecksConfiguration}.
     * 
     * @param formName
     *            A Form's name to identify relevant checks. Pass the same name during {@link IStartupCheck}
     *            registration.
     * @return returns false if any of the checks have failed.
     */
    public boolean checkConfigurableStartupChecks(String formName) {
        // With an empty default list, a form without configured checks runs nothing and passes.
        return checkConfigurableStartupChecks(formName, Collections.<String> emptyList());
    }

    /**
     * Checks "configurable" startup checks.
     * 
     * This is to provide the possibility to perform custom checks without API changes. See:
     * {@link StartupChecksConfiguration}.
     * 
     * @param formName
     *            A Form's name to identify relevant checks. Pass the same name during {@link IStartupCheck}
     *            registration.
     * @param defaultCheckSuiteBeanNames
     *            if no checks have been found in config using the "formName" passed above, all the checks in this list
     *            will run with this formName name
     * 
     * @return returns false if any of the checks have failed.
     */
    public boolean checkConfigurableStartupChecks(String formName, List<String> defaultCheckSuiteBeanNames) {
        boolean allPassed = true;

        // Every configured check runs even after one fails. Each failure raises its own dialog and
        // makes the result false.
        for (final IStartupCheck check : StartupChecksConfiguration.getStartupChecks(formName, defaultCheckSuiteBeanNames)) {
            String errorMessage = check.executeCheck();
            if (errorMessage != null) {
                handleError(errorMessage, null, null, -1, null);
                allPassed = false;
            }
        }
        return allPassed;
    }

    /**
     * Return true if the current (configured) work center is relevant for the given EnumStepType, else return false.
     * 
     * @param weighingOrNonWeighing
     *            use either EnumStepType.WEIGHING or EnumStepType.NON_WEIGHING, other values are not supported
     * @return true if the current work center is of the given step type
     */
    public static boolean isCurrentWorkCenterForStepType(final IMESChoiceElement weighingOrNonWeighing) {
        WorkCenter configuredWorkCenter = INSTANCE.getConfiguredWorkCenter();
        // Without a configured work center the answer is false for either step type. This call
        // also updates the current work center in the context.
        if (configuredWorkCenter == null) {
            return false;
        }
        return isWorkCenterForStepType(configuredWorkCenter, weighingOrNonWeighing);
    }

    /**
     * Return true if the given work center is relevant for the given EnumStepType, else return false.
     * 
     * @param workCenter
     *            the work center
     * @param weighingOrNonWeighing
     *            use either EnumStepType.WEIGHING or EnumStepType.NON_WEIGHING, other values are not supported
     * @return true if the given work center is of the given step type
     */
    public static boolean isWorkCenterForStepType(final WorkCenter workCenter, final IMESChoiceElement weighingOrNonWeighing) {
        // weighingOrNonWeighing must be non-null, because equals is called on it. For example, an
        // unset step type with WEIGHING gives false, and with NON_WEIGHING gives true.
        IMESChoiceElement forStepType = MESNamedUDAWorkCenter.getForStepType(workCenter);
        // unset means NON_WEIGHING
        return (forStepType == null && weighingOrNonWeighing.equals(EnumStepType.NON_WEIGHING)) || weighingOrNonWeighing.equals(forStepType);
    }

    @SuppressFBWarnings(value = "DM_EXIT", justification = "SOS Event sheet service termination")
    public static void terminateShopOpsServerBecauseFailedStartup(String issueCausingTheFailure, Throwable exceptionOfTheFailure) {
        LOGGER.fatal(issueCausingTheFailure, exceptionOfTheFailure);
        LOGGER.fatal("Terminating the Shop Operations Server (SOS) because startup failed. Exiting with error return code 1.");
        // This method never returns normally. It exits the JVM with code 1 in an event sheet
        // environment and throws everywhere else.
        if (PCContext.getEnvironment() instanceof EventSheetEnvironment) {
            // we prefer a full stop to a limping server
            System.exit(1);
        } else {
            // The exception text repeats the issue, so the cause is visible even where no fatal
            // log is read.
            throw new UnsupportedOperationException("Only allowed for EventSheetEnvironment, but was: " + PCContext.getEnvironment() + "\n"
                    + "issueCausingTheFailure: " + issueCausingTheFailure);
        }
    }

    /**
     * The handler is fetched from the service factory on every call, so a replaced service takes
     * effect immediately.
     */
    protected void handleError(final String errorMessage) {
        final IExceptionHandler handler = ServiceFactory.getService(IExceptionHandler.class);
        handler.handleError(errorMessage);
    }

    /**
     * Callers in this class pass null for caption and help URL and -1 for options.
     * causeOfTheProblem may be null.
     */
    protected void handleError(final String errorMessage, final String caption, final String helpUrl, final int options,
            final Throwable causeOfTheProblem) {
        final IExceptionHandler handler = ServiceFactory.getService(IExceptionHandler.class);
        handler.handleError(errorMessage, caption, helpUrl, options, causeOfTheProblem);
    }

    /**
     * This returns whatever answer code the registered exception handler gives for the warning.
     */
    protected int handleWarning(final String warningMessage) {
        final IExceptionHandler handler = ServiceFactory.getService(IExceptionHandler.class);
        return handler.handleWarning(warningMessage);
    }

    protected int handleWarning(final String warningMessage, final String caption, final String helpUrl, final int options,
            final Throwable causeOfTheProblem) {
        final IExceptionHandler handler = ServiceFactory.getService(IExceptionHandler.class);
        return handler.handleWarning(warningMessage, caption, helpUrl, options, causeOfTheProblem);
    }

}
