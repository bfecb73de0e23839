package com.talvaria.mes.apps.order.impl.action;

import com.talvaria.mes.clientfw.pmc.ifc.action.CreateWithIntermediateObjectBase;

/**
 * Intermediate Action for the reactivation of Order Step Input (OSI) in MES Client.
 *
 */
public class ReactivateOSIIntermediate extends CreateWithIntermediateObjectBase {


    /** Version ID for serialization */
    private static final long serialVersionUID = 4420201536330537737L;

    @Override
    public boolean isEnabled() {
        if (!isBasicActionEnabled()) {
            return false;
        }

        // A fresh checker per call, so the context is read from this action's current state.
        return new ReactivateOSICheckPreconditions(this).checkPreconditionsForIntermediateAction();
    }
    
    @Override
    public Object executeAction() {
        boolean allow = new ReactivateOSICheckPreconditions(this).isReactivateAllowedRegardingSequence();
        
        // Null means nothing is created; the checker has already shown why the sequence forbids
        // it.
        return allow ? super.executeAction() : null;
    }
}
