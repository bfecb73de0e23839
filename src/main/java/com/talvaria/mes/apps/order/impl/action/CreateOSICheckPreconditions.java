/*
 * Vetoes creating an order step input when IWDOrderStepInputService reports the affected order
 * step as completed. Otherwise it leaves the checks on the new input's data to
 * AbstractCheckPreconditionsNewOSI.
 */
package com.talvaria.mes.apps.order.impl.action;

import com.talvaria.mes.apps.order.impl.model.CCOrderStepInputData;
import com.talvaria.mes.clientfw.pmc.ifc.action.BasicAction;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.wd.ifc.IWDOrderStepInputService;

/**
 * Checks preconditions for creating an OSI.
 *
 */
public class CreateOSICheckPreconditions extends AbstractCheckPreconditionsNewOSI {

    /**
     * Constructor
     *
     * @param theAction the action to be checked
     */
    public CreateOSICheckPreconditions(BasicAction theAction) {
        super(theAction);
    }

    @Override
    boolean checkPreconditions(boolean silent) {

        IWDOrderStepInputService osiService = ServiceFactory.getService(IWDOrderStepInputService.class);
        if (osiService.isCompleted(getOrderStep())) {
            // The veto result is ignored; false is returned whether or not a dialog was shown for
            // the silent flag.
            handleVeto("Error_OSFinished", silent);
            return false;
        }

        return true;
    }

    @Override
    boolean checkPreconditions(boolean silent, CCOrderStepInputData theOsiData) {

        // check basic
        if (!checkPreconditions(silent)) {
            return false;
        }

        // Reached only when the step is not completed, so the inherited checks never run for a
        // finished step.
        return super.checkPreconditions(silent, theOsiData);
    }
}
