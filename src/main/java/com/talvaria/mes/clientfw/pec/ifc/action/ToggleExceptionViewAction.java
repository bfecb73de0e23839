/*
 * Singleton control-bar action that closes the exception view of the current cockpit if it is
 * shown, and otherwise opens it after closing any other open view.
 */
package com.talvaria.mes.clientfw.pec.ifc.action;

import com.talvaria.mes.clientfw.pec.ifc.cockpit.ICockpit;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

/**
 * ToggleExceptionViewAction.
 */
public class ToggleExceptionViewAction extends AbstractControlBarAction {

    private static final long            serialVersionUID = 1L;
    private static ToggleExceptionViewAction instance         = null;

    public static ToggleExceptionViewAction getInstance() {
        if( instance == null ) {
            instance = new ToggleExceptionViewAction();
        }
        return instance;
    }

    private ToggleExceptionViewAction() {
    }

    @Override
    protected void performAction() {
        final ICockpit currentCockpit = ServiceFactory.getService( IProductionExecutionClient.class ).getCurrentCockpit();

        if( currentCockpit.isExceptionViewDisplayed() ) {
            currentCockpit.closeExceptionView();
        }
        else {

            // While any owner holds the enter-view lock from setEnterViewEnabled, opening is
            // skipped, but closing above still works.
            if( !isEnterViewEnabled() ) {
                return;
            }

            boolean canOpenNewView = true;

            if( currentCockpit.isAnyViewDisplayed() ) {
                // A false result means the current view stayed open, so the exception view is not
                // displayed.
                canOpenNewView = currentCockpit.closeCurrentView();
            }

            if( canOpenNewView ) {
                currentCockpit.displayExceptionView();
            }
        }
    }
}
