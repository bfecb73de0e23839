package com.talvaria.mes.clientfw.pec.ifc.action;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.User;
import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;
import com.talvaria.mes.clientfw.pec.ifc.controller.IChangeUserOrStationService;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.clientfw.pec.ifc.dialog.ErrorDialog;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAStation;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.security.ifc.IAccessControlService;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Class holding check and helper methods for changing the station.
 * 
 * 
 */
public class ChangeStationHelper {

    /**
     * Message category for every dialog shown through showErrorDialog in this class.
     */
    public final static String MSGCAT = "ui_ChangeStation"; //$NON-NLS-1$

    /**
     * private Constructor - Helper class
     */
    private ChangeStationHelper() {
        super();
    }

    /**
     * Checks if station has been selected.
     * 
     * @param newStationName
     *            Name of station
     * @return true if station has been selected, else false
     */
    public static boolean checkStationSelected( final String newStationName ) {
        // Only null counts as not selected. An empty name counts as selected.
        boolean hasBeenSelected = true;

        if( newStationName == null ) {
            hasBeenSelected = false;
        }
        return hasBeenSelected;
    }

    /**
     * Checks if station has work center assigned (is not the default station)
     * 
     * @param station
     *            Station to check
     * @return true if station has a work center, else false
     */
    public static boolean checkStationHasWorkCenter( final Station station ) {

        // The station must be non-null. The error dialog is shown as a side effect of a failed
        // check.
        boolean hasWorkCenter = station.getWorkCenter() != null;

        if( !hasWorkCenter ) {
            showErrorDialog( "change_stationNoWorkCenter_ErrorMsg", getStationName( station ) ); //$NON-NLS-1$
        }

        return hasWorkCenter;
    }

    /**
     * Checks if current user has access rights for the selected station.
     * 
     * @param newStationName
     *            Name of station to check
     * @return true if current user has access rights for station, else false
     */
    public static boolean checkSpecificAccessRight( final String newStationName ) {

        // Null or empty passes without any check. Use checkStationSelected first if a selection is
        // required, keeping in mind that an empty name passes both checks.
        if( StringUtils.isEmpty( newStationName ) ) {
            // no station given, therefore always return success here
            return true;
        }

        // Null if no station has this name. The name helpers below accept null when building the
        // message.
        Station station = PCContext.getFunctions().getStation( newStationName );

        IAccessControlService accessControlService = ServiceFactory.getService( IAccessControlService.class );
        boolean hasAccessRight = accessControlService.hasAccessRightForStation( station );

        if( !hasAccessRight ) {
            User user = PCContext.getFunctions().getCurrentUser();
            // Message arguments in order: user name, station privilege name, station name.
            showErrorDialog( "change_stationPrivilege_ErrorMsg", user.getName(), getStationAccessPrivilegeName( station ), getStationName( station ) ); //$NON-NLS-1$
        }

        return hasAccessRight;
    }

    /**
     * Checks if selected station is different from current station.
     * 
     * @param oldStationName
     *            Name of current station
     * @param newStationName
     *            Name of selected station
     * @return true if selected station is different from current station, else false
     */
    public static boolean checkDifferentStation( final String oldStationName, final String newStationName ) {

        // Null-safe. Two null names count as the same station and show the error.
        boolean different = !StringUtils.equals( oldStationName, newStationName );

        if( !different ) {
            showErrorDialog( "change_ErrorMsg", oldStationName ); //$NON-NLS-1$
        }

        return different;
    }

    /**
     * Checks if there is not a running operation or workflow
     * 
     * @return true if there is not a running operation or workflow, else false
     */
    public static boolean checkNoActiveOperationOrWorkflow() {

        if( hasActiveOperationOrWorkflow() ) {
            showErrorDialog( "runningOperationOrWorkflow_ErrorMsg" ); //$NON-NLS-1$
            return false;
        }

        return true;
    }

    /**
     * @return true if the current cockpit has a running operation or workflow
     */
    public static boolean hasActiveOperationOrWorkflow() {
        // Requires a current cockpit to exist.
        return ServiceFactory.getService( IProductionExecutionClient.class ).getCurrentCockpit().existsRunningOperationOrWorkflow();
    }

    /**
     * Executes the real change station mechanism
     * 
     * @param newStationName
     *            New station
     */
    public static void executeChangeStation( final String newStationName ) {
        final String errorMessage;
        // The wait cursor is restored when this block exits, even if the service throws. The error
        // dialog therefore appears with the normal cursor.
        try (final AutoWaitCursor autoWaitCursor = new AutoWaitCursor( GUIHelper.getWindow() )) {
            final IChangeUserOrStationService changeUserOrStationService = ServiceFactory.getService( IChangeUserOrStationService.class );

            // do the change
            errorMessage = changeUserOrStationService.changeStationOrReturnErrorMessage( newStationName );
        }

        // report error if change fails
        if( errorMessage != null ) {
            new ErrorDialog().showDialog( errorMessage );
        }
    }

    /**
     * Returns the access privilege name for a station.
     * 
     * @param station
     * @return name of access privilege
     */
    public static String getStationAccessPrivilegeName( final Station station ) {

        if( station == null ) {
            // Returns the literal text "null" so the message still has a value to show.
            return "null"; //$NON-NLS-1$
        }

        AccessPrivilege accessPrivilege = MESNamedUDAStation.getAccessPrivilege( station );

        return (accessPrivilege != null) ? accessPrivilege.getName() : "null"; //$NON-NLS-1$
    }

    /**
     * Returns the name of the specified station.
     * 
     * @param station
     * @return name of station
     */
    public static String getStationName( final Station station ) {
        // Empty text instead of null, so message formatting always has a string.
        return (station != null) ? station.getName() : StringUtils.EMPTY;
    }

    /**
     * Shows error dialog with error message defined in this message category.
     * 
     * @param msgID
     *            ID of error message
     * @param args
     *            Parameter of error message
     */
    public static void showErrorDialog( final String msgID, final Object... args ) {
        new ErrorDialog().showDialog( MSGCAT, msgID, args );
    }

    /**
     * Returns all station names allowed for the current user.
     * 
     * @return list of station names
     */
    public static List< String > getStationNamesAllowedToChangeForCurrentUser() {
        IChangeUserOrStationService service = ServiceFactory.getService( IChangeUserOrStationService.class );

        try {
            return service.getStationNamesAllowedForCurrentUser();
        }
        catch( DatasweepException e ) {
            // The checked DatasweepException is wrapped in an unchecked exception, so callers
            // declare no throws clause.
            throw new MESRuntimeException( "Error when reading station names of current user", e ); //$NON-NLS-1$
        }

    }
}
