/*
 * Singleton control-bar action that toggles the navigator of the current cockpit, which is looked
 * up from the production execution client service on every run rather than cached. getInstance
 * builds the instance on its first call.
 */
package com.talvaria.mes.clientfw.pec.ifc.action;

import com.talvaria.mes.clientfw.pec.ifc.cockpit.ICockpit;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ToggleNavigatorAction.
 */
public class ToggleNavigatorAction extends AbstractControlBarAction {

    private static final long     serialVersionUID = 1L;

    private static final Log      LOGGER = LogFactory.getLog( ToggleNavigatorAction.class );

    private static ToggleNavigatorAction instance         = null;

    public static ToggleNavigatorAction getInstance() {
        if( instance == null ) {
            instance = new ToggleNavigatorAction();
        }
        return instance;
    }

    private ToggleNavigatorAction() {
    }

    @Override
    protected void performAction() {
        // Logged at debug level each time the base class runs this action on the event dispatch
        // thread.
        LOGGER.debug( "actionPerformed" );

        final ICockpit currentCockpit = ServiceFactory.getService( IProductionExecutionClient.class ).getCurrentCockpit();

        if( currentCockpit.isNavigatorDisplayed() ) {
            currentCockpit.closeNavigator();
        }
        else {

            if( !isEnterViewEnabled() ) {
                return;
            }

            boolean canOpenNewView = true;

            if( currentCockpit.isAnyViewDisplayed() ) {
                // Opening the navigator requires the current view to close; false from
                // closeCurrentView leaves that view in place and skips displayNavigator.
                canOpenNewView = currentCockpit.closeCurrentView();
            }

            if( canOpenNewView ) {
                currentCockpit.displayNavigator();
            }
        }
    }
}
