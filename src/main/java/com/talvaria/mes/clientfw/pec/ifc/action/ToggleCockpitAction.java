/*
 * Singleton control-bar action that shows or hides the cockpit of the current cockpit, which is
 * fetched from the production execution client service on each run. The base class runs
 * performAction later on the event dispatch thread, with the action disabled until it returns.
 */
package com.talvaria.mes.clientfw.pec.ifc.action;

import com.talvaria.mes.clientfw.pec.ifc.cockpit.ICockpit;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

/**
 * ToggleCockpitAction.
 * 
 * 
 */
public class ToggleCockpitAction extends AbstractControlBarAction {

    private static final long     serialVersionUID = 1L;
    private static ToggleCockpitAction instance         = null;

    public static ToggleCockpitAction getInstance() {
        if( instance == null ) {
            instance = new ToggleCockpitAction();
        }
        return instance;
    }

    private ToggleCockpitAction() {
    }

    @Override
    protected void performAction() {
        final ICockpit currentCockpit = ServiceFactory.getService( IProductionExecutionClient.class ).getCurrentCockpit();

        // Closing the cockpit is followed by showing the execution view.
        if( currentCockpit.isCockpitDisplayed() ) {
            currentCockpit.closeCockpit();
            currentCockpit.displayExecutionViewOfCockpit();
        }
        else if( currentCockpit.isCockpitEmbeddedFormDisplayed() ) {
            currentCockpit.closeCockpitEmbeddedForm();
        }
        else {

            // Only opening obeys the global enter-view lock; the closing branches above do not.
            if( !isEnterViewEnabled() ) {
                return;
            }

            // close current view before opening new one ...
            boolean canOpenNewView = true;
            // Another open view must close first; if closeCurrentView returns false, nothing new
            // is shown.
            if( currentCockpit.isAnyViewDisplayed() ) {
                canOpenNewView = currentCockpit.closeCurrentView();
            }
            if( canOpenNewView ) {
                currentCockpit.displayCockpit();
            }
        }
    }
}
