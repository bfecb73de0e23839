/*
 * Builds a status transition request bound to the "BatchQuality" state machine for a given
 * stateful object. It also names the configuration key and description under which the transition
 * listener beans for that machine are registered.
 */
package com.talvaria.mes.services.inventory.impl;

import com.datasweep.compatibility.client.IStatefulObject;
import com.talvaria.mes.commons.base.ifc.fsm.DefaultFSMStatusTransitionRequestForStatefulObject;

final class BatchQualityFSMTransitionRequest
    extends DefaultFSMStatusTransitionRequestForStatefulObject
{
    /**
     * The superclass takes the object first, then the machine name, then the transition name,
     * which is not the order of this constructor's parameters.
     */
    BatchQualityFSMTransitionRequest(final String transitionName, final IStatefulObject statefulObject)
    {
        // The FSM name is set explicitly to the batch quality FSM
        super(statefulObject, "BatchQuality", transitionName);
    }

    @Override
    public String getCallbackConfigKey()
    {
        // Listeners for batch quality transitions are looked up under this key, inside the
        // BatchQuality section of the flexible state model settings.
        return "FlexibleStateModel/BatchQuality/TransitionListener";
    }

    @Override
    public String getCallbackDefaultConfigComment()
    {
        // Description paired with the key above.
        return "The list of transition-listener-beans for batch-quality-status.";
    }
}
