package com.talvaria.mes.clientfw.pec.ifc.action;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.User;
import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;
import com.talvaria.mes.clientfw.pec.ifc.controller.IChangeUserOrStationService;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.clientfw.pec.ifc.dialog.ErrorDialog;
import com.talvaria.mes.clientfw.pec.ifc.dialog.LoginDialog;
import com.talvaria.mes.clientfw.pec.ifc.dialog.QuestionDialog;
import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.security.ifc.IAccessControlService;

import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Change user action.
 * 
 * 
 */
@NoStationOrStationPrivilegeRequired // check will be done manually in this class
public class ChangeUserAction extends AbstractAction {

    private static final long                      serialVersionUID = 1L;

    private static final Log                       LOGGER           = LogFactory.getLog( ChangeUserAction.class );

    /** station/user changing service. */
    private static final IChangeUserOrStationService CHANGEUSER_STATION_SERVICE = ServiceFactory.getService( IChangeUserOrStationService.class );

    /**
     * Both services are resolved once, at class initialization, not on each login.
     */
    private static final IAccessControlService ACCESS_CONTROL_SERVICE = ServiceFactory.getService( IAccessControlService.class );

    public ChangeUserAction() {
        super( I18NHelper.getUIMessage( "changeUserTask_Button" ) ); //$NON-NLS-1$

        // Stores "ChangeUser" under the DEFAULT key as this action's identifier.
        putValue( DEFAULT, "ChangeUser" ); //$NON-NLS-1$
    }

    /**
     * Displays a login dialog, if the required access right checks are fulfilled.
     * 
     * @param _event
     */
    @Override
    public void actionPerformed( final ActionEvent _event ) {
        // false marks a login the user started; AutomaticLockListener passes true after its
        // timeout.
        displayLoginDialog( false );
    }

    /**
     * Displays a login dialog until the login succeeds or the dialog is cancelled.
     * 
     * @param loginFromExternalEvent
     *            <code>true</code> if login is done from outside (i.e. repeated display of login dialog after a timeout)
     */
    public void displayLoginDialog( final boolean loginFromExternalEvent ) {

        // retrieve instance of login dialog
        final LoginDialog loginDialog = LoginDialog.getInstance();

        // check if loginDialog is currently showing
        if( loginDialog.isLoginDialogShowing() ) {
            // Prevents a second dialog, for example when the auto-lock timer fires while the user
            // already has the dialog open.
            return;
        }

        boolean loginSucceeded = false;
        try {
            // Repeats until a login succeeds. Every failed check shows its error and then shows
            // the login dialog again.
            while( !loginSucceeded ) {

                // ... an show the login dialog
                int returnValue = loginDialog.showDialog( loginFromExternalEvent );

                // if user has cancelled dialog, return immediately.
                if( returnValue == JOptionPane.CANCEL_OPTION ) {
                    // The finally block still disposes the dialog.
                    return;
                }

                // extract userName and password ...
                String[] result = loginDialog.getResult();
                // The result holds the user name at index 0 and the password at index 1.
                String userName = result[0];
                String password = result[1];

                //clear caches before validations
                CHANGEUSER_STATION_SERVICE.clearPECSpecificCaches();

                // Null for an unknown name. That case gets the same logon error as a wrong
                // password, so the two are not told apart.
                User userValidation = PCContext.getFunctions().getUser( userName );

                // The general rights are checked first. If they fail, short-circuiting skips the
                // station check and its question dialog.
                if( (userValidation != null) && (userValidation.validateUser( password ) == true) ) {

                    // if an access right check fails, the login dialog is shown again
                    if( checkGeneralAccessRight( userName ) && checkSpecificAccessRightUseRestrictedModeIfNeeded( userValidation ) ) {

                        // Passed all checks, perform login....
                        loginSucceeded = login( userValidation, password );
                    }

                }
                else {

                    // username not found or password not correct display logon error dialog.
                    showLogonErrorDialog();

                }
            } // while(!loginSucceeded...
        }
        finally {
            // Runs on every exit: success, cancel or exception.
            loginDialog.dispose();
        }
    }

    /**
     * Process the change user.
     * 
     */
    private boolean login( final User newUser, final String password ) {

        final String errorMessage;
        try (final AutoWaitCursor autoWaitCursor = new AutoWaitCursor( GUIHelper.getWindow() )) {

            // do the change
            errorMessage = CHANGEUSER_STATION_SERVICE.changeUserOrReturnErrorMessage( newUser, password );
        }

        // report error, if change fails
        if( errorMessage != null ) {
            new ErrorDialog().showDialog( errorMessage );
            // false keeps the login loop running, so the dialog is shown again.
            return false;
        }

        return true;
    }

    /**
     * Checks if current user is allowed to log in - i.e. is allowed to access any PEC views.
     * 
     * @param userName
     *            Name of user
     * @return true if user is allowed to open log in, else false
     */
    private static boolean checkGeneralAccessRight( final String userName ) {

        // All four privileges are required. Only the first one missing, in this order, is
        // reported.
        final List< String > requiredPrivileges = Arrays.< String > asList( "MinimalAccess", "ShopOperations", "UserAuthentication", "PEC_AccessRight_ChangeUserAction" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

        // Retrieve user
        User user = PCContext.getFunctions().getUser( userName );

        // The user is read again here even though the caller already validated it, so the method
        // also works on its own.
        if( user == null ) {

            if( LOGGER.isDebugEnabled() ) {
                LOGGER.debug( String.format( "user '%s' does not exist at all.", userName ) ); //$NON-NLS-1$
            }

            return false;
        }

        // Only non-station access rights are checked here;
        // station access rights will be checked in the second step.
        for( final String privilegeName : requiredPrivileges ) {

            // Retrieve access privilege
            AccessPrivilege accessPrivilege = PCContext.getFunctions().getAccessPrivilegeByName( privilegeName );

            if( accessPrivilege == null ) {

                LOGGER.warn( String.format( "Required access right '%s' not defined in database. Please checkup your database setting.", privilegeName ) ); //$NON-NLS-1$

                showErrorDialog( "logonMissingAPInSystem_ErrorMsg", new Object[] { privilegeName } ); //$NON-NLS-1$

                // A privilege missing from the database blocks every user, not just this one.
                return false;
            }

            if( !ACCESS_CONTROL_SERVICE.hasAccessRight( accessPrivilege, user ) ) {

                if( LOGGER.isDebugEnabled() ) {
                    LOGGER.debug( String.format( "User '%s' has not required access right '%s'", userName, privilegeName ) ); //$NON-NLS-1$
                }

                showErrorDialog( "logonMissingAPForUser_ErrorMsg", new Object[] { userName, privilegeName } ); //$NON-NLS-1$

                return false;
            }

            if( LOGGER.isDebugEnabled() ) {
                LOGGER.debug( String.format( "User '%s' has required access right '%s'", userName, privilegeName ) ); //$NON-NLS-1$
            }
        }

        return true;
    }

    /**
     * Checks if the user has access rights for the current station and for all running workflows.
     * 
     * @param user
     *            User to check
     * @return true if user has access rights for current station and running workflows, else false
     */
    private static boolean checkSpecificAccessRightUseRestrictedModeIfNeeded( final User user ) {

        // The station currently logged in, not one chosen in the dialog.
        final Station station = PCContext.getFunctions().getStation();

        if( !ServiceFactory.getService( IAccessControlService.class ).hasAccessRightForStation( station, user ) ) {
            // A missing station right is not final. The user may still be accepted after answering
            // the question.
            return handleMissingStationAccessRightForStation( user, station );
        }

        // Reached only when the station right is present.
        if( ServiceFactory.getService( IProductionExecutionClient.class ).getCurrentCockpit().existsRunningWorkflowWithoutAccessRightForUser( user ) ) {
            showErrorDialog( "running_wf_withoutAccessRight_ErrorMsg" );
            return false;
        }
        else {
            // all checks passed, return success
            return true;
        }
    }

    /**
     * Handles the case the user has no access right for the current station.
     * 
     * @param user
     *            User which tries to change to
     * @param station
     *            Station which the user needs an access privilege for
     * @return true if success else false
     */
    private static boolean handleMissingStationAccessRightForStation( final User user, final Station station ) {

        final String stationAccessPrivilegeName = ChangeStationHelper.getStationAccessPrivilegeName( station );

        final String stationName = ChangeStationHelper.getStationName( station );

         // Argument order (user, privilege, station) matches the station messages in
         // ChangeStationHelper.
         final Object[] messageArgs = new Object[] { user.getName(), stationAccessPrivilegeName, stationName };

         // The question is offered only when nothing is running. Otherwise the user gets a hard
         // error.
         if( !ChangeStationHelper.hasActiveOperationOrWorkflow() ) {

                final int answer = showQuestionDialog( "changeUser_NoStationAccessRight_QuestionMsg", messageArgs ); //$NON-NLS-1$

                // Only OK accepts. Any other answer rejects, and the login dialog is shown
                // again.
                return answer == JOptionPane.OK_OPTION;
            }
            else {

                // Cannot change User while there is a running operation or workflow
                showErrorDialog( "changeUser_NoStationAccessRight_ErrorMsg", messageArgs ); //$NON-NLS-1$
                return false;
            }
    }

    /**
     * Shows error dialog for login.
     * 
     * @param args
     *            Parameter of error message
     */
    private static void showLogonErrorDialog( final Object... args ) {

        // displayLoginDialog calls this with no arguments.
        showErrorDialog( "logon_ErrorMsg", args ); //$NON-NLS-1$

    }

    /**
     * Shows error dialog with error message defined in this message category.
     * 
     * @param msgID
     *            ID of error message
     * @param args
     *            Parameter of error message
     */
    private static void showErrorDialog( final String msgID, final Object... args ) {

        // Uses category "ui_ChangeUser", separate from ChangeStationHelper.MSGCAT.
        showErrorDialog( "ui_ChangeUser", msgID, args ); //$NON-NLS-1$

    }

    /**
     * Shows error dialog.
     * 
     * @param msgCatName
     *            Message category
     * @param msgID
     *            ID of error message
     * @param args
     *            Parameter of error message
     */
    private static void showErrorDialog( final String msgCatName, final String msgID, final Object... args ) {

        new ErrorDialog().showDialog( msgCatName, msgID, args );

    }

    /**
     * Shows question dialog with question defined in this message category.
     * 
     * @param msgID
     *            ID of question message
     * @param args
     *            Parameter of question message
     * @return int The answer selected in the question dialog
     */
    private static int showQuestionDialog( final String msgID, final Object... args ) {

        return new QuestionDialog().showDialog( "ui_ChangeUser", msgID, args ); //$NON-NLS-1$

    }
}
