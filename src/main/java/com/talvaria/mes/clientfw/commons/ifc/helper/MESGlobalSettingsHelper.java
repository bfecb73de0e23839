package com.talvaria.mes.clientfw.commons.ifc.helper;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DsMessages;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.client.UserGroupUser;
import com.datasweep.compatibility.controls.DlgLogon;
import com.datasweep.compatibility.pnuts.FormEnvironment;
import com.datasweep.compatibility.runtime.DlgMobileLogon;
import com.datasweep.compatibility.runtime.DlgTouchLogon;
import com.datasweep.compatibility.ui.FlatLabel;
import com.datasweep.core.utility.Preference;
import com.datasweep.plantops.swing.DlgMobileMessage;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.utility.AppConfigurationUtility;
import com.talvaria.mes.commons.base.ifc.utility.IMESDateFormatConfig;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.base.ifc.utility.MesPNutsUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper class to access global settings. Especially environments and props are initialized on client side.
 * 
 */
public class MESGlobalSettingsHelper
{
    private static final Log LOGGER = LogFactory.getLog(MESGlobalSettingsHelper.class);

    private static final String STATUSBAR_USERINFOS_LABEL = "StatusBar_UserInfos_Label";
    private static final String STATUSBAR_SERVERINFOS_LABEL = "StatusBar_ServerInfos_Label";

    private final static String OPTIONS_FILE_NAME = "~options.dat";

    private static final String STATION_KEY = "Station";

    private static final String USER_GROUP_MESSAGE_PACK = "ui_UserGroupNames";

    private static final String USER_GROUP_DELIMITER_MESSAGE_ID = "UserGroupDelimiterForList";

    private static final String USER_GROUP_HIDE_MARKER_MESSAGE_ID = "UserGroupHideMarker";

    private static final String PARAM_DEVELOPMENT_STATION = "developmentStation";

    /**
     * This class is only a Container for static methods. Therefore the constructor is private, <br>
     * so that nobody creates an object of this class.
     */
    private MESGlobalSettingsHelper() {
    }

    /**
     * Returns formEnvironment of current installation which has been passed to Props during start of the application.
     * 
     * @return formEnvironment which is never null.
     */
    public static FormEnvironment getFormEnvironment()
    {
        return MesPNutsUtility.getFormEnvironment();
    }

    /**
     * This service allows to change the password of the current user.
     * 
     * @param oldPassword the old password of the user.
     * @param newPassword the new password of the user.
     * @return <code>Response</code> containing any Error if something goes wrong. If it was successfully then there will be no error inside.
     */
    public static Response changePassword(String oldPassword, String newPassword)
    {
        // Errors are reported inside the Response instead of thrown. Only failures after the
        // current user is fetched are captured, since that fetch sits outside the try.
        Response resp = new Response();
        User user = PCContext.getFunctions().getCurrentUser();
        try
        {
            FormEnvironment fEnv = MESGlobalSettingsHelper.getFormEnvironment();
            fEnv._changePassword(user.getName(), oldPassword, newPassword);
        }
        catch (Exception e)
        {
            LOGGER.error(e.getLocalizedMessage(), e);
            resp.addError(new com.datasweep.compatibility.client.Error(e, PCContext.getServerImpl()));
        }

        return resp;
    }

    /**
     * Returns current station set for this client.
     * 
     * @return current station (may be null)
     */
    public static String getCurrentStation()
    {
        return PCContext.getEnvironment().getStationName();
    }

    /**
     * Set current station for this client. This change will be written to options.dat, so that after restart the last station will be
     * chosen as default.
     * 
     * @param selectedStation station to be set. Null values are allowed and will reset to 'no station'.
     */
    public static void changeStation(String selectedStation)
    {
        // write user options to disk to get this station next time automatically
        try
        {
            // The station is stored in the local options file under "Station", so the next start
            // preselects it. A missing file leads to a fresh Properties object.
            Preference preference = new Preference(OPTIONS_FILE_NAME);
            Properties props = (Properties)preference.load();
            if (props == null)
            {
                props = new Properties();
            }

            if (selectedStation != null)
            {
                props.setProperty(STATION_KEY, selectedStation);
            }
            else
            {
                // A null station removes the key, so the next start has no default station.
                props.remove(STATION_KEY);
            }

            // The file is saved before the environment changes. If saving throws, the station,
            // work center and status bar all stay as they were.
            preference.save(props);

            // change station in the PCEnvironment
            PCContext.getEnvironment().setStation(selectedStation);

            // The work center follows the new station. It is reset to null when there is no
            // station or the station has no work center, so an old work center never remains set.
            Station selectedStationObject = PCContext.getFunctions().getStation();
            if (selectedStationObject != null && selectedStationObject.getWorkCenter() != null)
            {
                PCContext.getFunctions().setCurrentWorkCenter(selectedStationObject.getWorkCenter());
            }
            else
            {
                PCContext.getFunctions().setCurrentWorkCenter(null);
            }

            // updating the status bar for the station change.
            if (rememberLastUserInfoLabel != null)
            {
                setStatusBarUserInfosMessage(rememberLastUserInfoLabel);
            }
        }
        catch (Exception e)
        {
            // Every failure is only logged; the caller gets no signal.
            LOGGER.error(e.getLocalizedMessage(), e);
        }
    }

    // The rememberLastUserInfoLabel stores the user info label of the last call of setStatusBarUserInfosMessage.
    private static FlatLabel rememberLastUserInfoLabel = null;

    /**
     * Sets the status bar of the given {@link FlatLabel } with the current user firstName, lastName and current station identifier.
     * 
     * @param declaredLabelForUserInfos The declared label for user info.
     */
    public static void setStatusBarUserInfosMessage(FlatLabel declaredLabelForUserInfos)
    {
        setStatusBarUserInfosMessage(declaredLabelForUserInfos, "ui_Common");
    }

    /**
     * Sets the status bar of the given {@link FlatLabel } with the current user firstName, lastName and current station identifier.
     * 
     * @param declaredLabelForUserInfos The declared label for user info.
     * @param linkageName The message pack where the text is linked to.
     */
    public static void setStatusBarUserInfosMessage(FlatLabel declaredLabelForUserInfos, String linkageName)
    {
        User userInfo; // User object for the current user
        String printUserInfo = ""; // String holding the current user infos
        userInfo = PCContext.getFunctions().getCurrentUser(); // get the current user

        Station station = PCContext.getEnvironment().getStation();
        // Without a station, the not-available label is shown instead of a name.
        String stationId = station != null ? station.getName() : I18nMessageUtility.getNALabel();
        String clientTimeWithMsTimezone = MESDateUtility.getLocalizedClientDateTime(IMESDateFormatConfig.PMC_STATUS_BAR_CLIENT_TIME);

        // The order must match the message placeholders: {0} first name, {1} last name, {2}
        // station, {3} client time. Empty names appear as dashes.
        Object[] msgParameters = new Object[] {
                StringUtilsEx.stringOrDashes(userInfo.getFirstName()),
                StringUtilsEx.stringOrDashes(userInfo.getLastName()),
                stationId,
                clientTimeWithMsTimezone
        };

        // A null linkageName leaves the label text empty. Any non-null value reads the same entry
        // from "ui_Common".
        if (linkageName != null)
        {
            printUserInfo = I18nMessageUtility.getLocalizedMessage("ui_Common", STATUSBAR_USERINFOS_LABEL, msgParameters);
        }

        declaredLabelForUserInfos.setText(printUserInfo);
        declaredLabelForUserInfos.setToolTipText(printUserInfo);

        // The label is remembered even when its text is empty, so changeStation can refresh it
        // later.
        rememberLastUserInfoLabel = declaredLabelForUserInfos;
    }

    /**
     * Sets the status bar of the given {@link FlatLabel } with the current active database and server time
     * 
     * @param declaredLabelForServerInfos The declared label for server info.
     */
    public static void setStatusBarServerInfosMessage(FlatLabel declaredLabelForServerInfos)
    {
        String serverInfos; // String for the server infos
        String activeDBName; // current Database
        String serverTime; // currect server time

        activeDBName = DataBaseUtility.getActiveDataBaseName(); // get the active DB
        serverTime = MESDateUtility.getLocalizedDateTime(MESDateUtility.getCurrentServerTimeWithServerTimezone(),
                IMESDateFormatConfig.PMC_STATUS_BAR_SERVER_TIME);

        // Placeholders: {0} database name, {1} server time.
        Object[] dbParameters = new Object[] { activeDBName, serverTime };

        serverInfos = I18nMessageUtility.getLocalizedMessage("ui_Common", STATUSBAR_SERVERINFOS_LABEL, dbParameters);

        declaredLabelForServerInfos.setText(serverInfos);
        declaredLabelForServerInfos.setToolTipText(serverInfos);

    }

    /**
     * @return a string with the localized group names of the current user, separated by the configured delimiter. A group is left out if its
     *         localized name equals the configured hide marker.<br/>
     */
    protected static String getUserGroups()
    {
        User currentUser = PCContext.getFunctions().getCurrentUser();
        String userGroupDelimiter = I18nMessageUtility.getLocalizedMessage(USER_GROUP_MESSAGE_PACK, USER_GROUP_DELIMITER_MESSAGE_ID);
        String userGroupHideMarker = I18nMessageUtility.getLocalizedMessage(USER_GROUP_MESSAGE_PACK, USER_GROUP_HIDE_MARKER_MESSAGE_ID);

        StringBuilder sb = new StringBuilder("");

        // Each kept group is preceded by the delimiter. Groups whose localized name equals the
        // hide marker are skipped.
        for (Iterator<UserGroupUser> groupUsers = currentUser.getUserGroupUsers().iterator(); groupUsers.hasNext();)
        {
            UserGroupUser groupUser = groupUsers.next();
            String value = I18nMessageUtility.getLocalizedMessage(USER_GROUP_MESSAGE_PACK, groupUser.getGroupName());

            if (!value.equals(userGroupHideMarker))
            {
                sb.append(userGroupDelimiter);
                sb.append(value);
            }
        }
        // Strips the leading delimiter. Example: delimiter ", " with groups A and B gives ", A,
        // B", which becomes "A, B". If no group is kept, the result is "".
        if (sb.length() > 1)
        {
            String usersGroups = sb.substring(userGroupDelimiter.length());
            return usersGroups;
        }
        else
            return sb.toString();
    }

    /**
     * This method shows the logon screen, where user can change to another user. The new user should not already be logged in on its
     * current session.
     */
    public static void showLogonDialog()
    {
        showLogonDialog(new ILogonCaller()
        {

            @Override
            public boolean logon(String in_username, String in_password)
            {
                return getFormEnvironment().logon(in_username, in_password);
            }

        });
    }

    /**
     * This method shows the logon screen, where user can change to another user. The new user should not already be logged in on its
     * current session.
     * 
     * @param in_caller The implementation of the <code>ILogonCaller</code> interface which is called to check the
     * given
     * user for the login.
     */
    public static void showLogonDialog(ILogonCaller in_caller)
    {
        JFrame myframe = GUIHelper.getWindow();
        // The form factor chooses the dialog: "N", "T" or "M". Any other value throws before a
        // dialog is shown.
        String currentMode = getFormEnvironment().getFormFactor();

        DlgLogon logonDlg = getLogonDialog(myframe, currentMode);

        try
        {
            // The dialog is shown again after each failed logon, until logon succeeds or the user
            // cancels.
            while (true)
            {
                // Let the user enter username and password:
                if (!(logonDlg.showDialog()))
                {
                    // Our Logon dialog returns false if user cancelled or closed it:
                    return;
                }

                String[] userNameAndPassword = logonDlg.getResult();

                // Logging on again as the user already logged in is refused with message 0425
                // (title 0426), and the method ends without calling the logon caller. The name
                // comparison is case-sensitive.
                if (PCContext.getServerImpl().isLoggedIn() == true)
                {
                    User currentUser = PCContext.getServerImpl().getUserManager().getCurrentUser();
                    if (currentUser != null && userNameAndPassword[0].equals(currentUser.getName()) == true)
                    {
                        String title = getLogonMsg("0426", null);
                        String msg = getLogonMsg("0425", new Object[] { userNameAndPassword[0] });
                        // The mobile form factor needs its own message dialog. The others use a
                        // Swing error dialog.
                        if ("M".equals(currentMode) == true)
                        {
                            DlgMobileMessage info = new DlgMobileMessage(myframe, title, msg);
                            info.setVisible(true);
                            info.dispose();
                        }
                        else
                        {
                            JOptionPane.showMessageDialog(myframe, msg, title, JOptionPane.ERROR_MESSAGE);
                        }
                        return;
                    }
                }

                // Log in the user with the given logon caller:
                if (in_caller.logon(userNameAndPassword[0], userNameAndPassword[1]))
                {
                    break;
                }
                // Otherwise, it was not possible to log in the new user.
            }
        }
        finally
        {
            // Don't forget to dispose this dialog in order to remove it from the frame:
            logonDlg.dispose();
        }
    }

    /**
     * Maps form factor "N" to the standard dialog, "T" to the touch dialog and "M" to the mobile
     * dialog. Any other value throws MESRuntimeException.
     */
    private static DlgLogon getLogonDialog(final Window myframe, final String currentMode)
    {
        DlgLogon logonDialog;

        if ("N".equals(currentMode))
        {
            logonDialog = new DlgLogon(myframe);
        }
        else if ("T".equals(currentMode))
        {
            logonDialog = new DlgTouchLogon(myframe);
        }
        else if ("M".equals(currentMode))
        {
            logonDialog = new DlgMobileLogon(myframe);
        }
        else
        {
            throw new MESRuntimeException("Illegal mode '" + currentMode + "' found by 'showLogonDialog'.");
        }
        return logonDialog;
    }

    /**
     * Return a message from SysytemErrorMessages from the database, by given id and parameters.
     * <p/>
     * In the case there is a exception occur, the constant values are returned.
     * 
     * @param messageID The id of the message to get from database.
     * @param params The parameters which are used to create the message text.
     * @return The message text from database by given id and parameters.
     */
    private static String getLogonMsg(String messageID, Object[] params)
    {
        DsMessages messages = null;
        String msgText = null;

        try
        {
            messages = (DsMessages)(Object)PCContext.getServerImpl().getMessagesManager().getSystemErrorMessages();
            msgText = messages.getValue(messageID);
            // Current locale not found. Try to use English:
            if (msgText == null)
            {
                // Falls back to the US locale when the current locale has no text for the ID.
                msgText = messages.getValue(messageID, Locale.US);
            }

            if (params == null)
            {
                // Without parameters the text is returned unformatted, and it may be null.
                return msgText;
            }

            if (msgText == null)
            {
                // Return null in this undefined case:
                return null;
            }

            // MessageFormat treats single quotes in the text as escape characters and fills {0},
            // {1} and so on from params.
            return MessageFormat.format(msgText, params);
        }
        catch (DatasweepException ex)
        {
            // The messages can not be read from the database; a constant text is returned instead.
        }
        // Reached only when reading the system error messages throws DatasweepException.
        return "Can not get the message from database.";
    }

    /**
     * Returns the station given by the user parameter 'developmentStation'. This is only available in development mode.
     * 
     * @return the valid station or null.
     */
    public static Station getDevelopmentStation()
    {
        // Outside development mode this always returns null, even if the user parameter is set.
        if (!AppConfigurationUtility.isDevelopmentMode())
        {
            return null;
        }
        return (Station)AppConfigurationUtility.getUserParameterValue(PARAM_DEVELOPMENT_STATION, Station.class);
    }

    /**
     * Sets the development station in the environment, if no station is set yet.
     */
    public static void setDevelopmentStationInContext()
    {
        // An existing station is kept. Only the station name is set in the environment, and the
        // options file is not written.
        if (PCContext.getFunctions().getStation() == null)
        {
            Station station = getDevelopmentStation();
            if (station != null)
            {
                PCContext.getEnvironment().setStation(station.getName());
            }
        }
    }
}
