package com.talvaria.mes.apps.order.impl.action;

import com.talvaria.mes.clientfw.pmc.ifc.action.CreateWithIntermediateObjectBase;

/**
 * Create Order Step Input for corrective substances. This action creates an intermediate object.
 *
 */
public class CreateCorrectiveSubstancesOSIIntermediate extends CreateWithIntermediateObjectBase {

    private static final long serialVersionUID = 2669871532224231938L;

    /**
     * The action is disabled unless the generic action enabling passes. Only then are the
     * corrective substances OSI preconditions evaluated for the intermediate action.
     */
    @Override
    public boolean isEnabled() {
        // basic action enabling
        if (!isBasicActionEnabled()) {
            return false;
        }

        // check input OSI specific enable preconditions
        return new CreateCorrectiveSubstancesOSICheckPreconditions(this).checkPreconditionsForIntermediateAction();
    }
}
