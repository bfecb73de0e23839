/*
 * Provides the shared names and helpers for transition listeners of the equipment binding state
 * model. The "binding" relationship name is passed to the superclass, and createBindingState uses
 * the same name when it attaches the configured state model to a stateful object.
 * createBindingState looks the model up by a name read from configuration and turns an error
 * response into an exception. The model name is read lazily, on the first call to
 * getFlexibleStateModelName, and then reused.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.IStatefulObject;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.fsm.AbstractTransitionEventListener;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

public abstract class AbstractEquipmentBindingTransitionEventListener extends AbstractTransitionEventListener
{
    public static final String FSM_REL_SHIP = "binding";

    public static final String FSM_SEM_S88EQUIPMENT_IS_AVAILABLE = "s88Equipment.isAvailable";
    public static final String FSM_SEM_S88EQUIPMENT_IS_IDENTIFIED = "s88Equipment.isIdentified";
    public static final String FSM_SEM_S88EQUIPMENT_IS_BOUND = "s88Equipment.isBound";

    public static final String MESSAGE_PACK = "fsm_S88EquipmentBinding";

    public static final String TRANSITION_IDENTIFY = "identify";
    public static final String TRANSITION_BIND = "bind";
    public static final String TRANSITION_RELEASE = "release";

    public AbstractEquipmentBindingTransitionEventListener() {
        // Registers this listener for the "binding" relationship. createBindingState attaches the
        // model under the same name, so both refer to the same relationship.
        super(FSM_REL_SHIP);
    }

    @Override
    public final String getMessagePack() {
        return MESSAGE_PACK;
    }

    public static String getFlexibleStateModelName() {
        // Reading the holder's constant is what initializes the holder class. The configuration
        // lookup therefore happens on the first call here, not when this class loads, and every
        // later call returns the cached value.
        return FieldHolder.BINDING_FSM_NAME;
    }

    /**
     * Creates a new binding state.
     * 
     * @param stateProxy
     *      State proxy instance.
     * @param trxTime
     *      TRX_TIME dimension for the change.
     * @param comment
     *      Comment. 
     * @param accessPrivilege
     *      Access privilege.
     * @throws DatasweepException 
     *      Indicates an error during change.
     */
    public static void createBindingState(IStatefulObject stateProxy, Time trxTime, String comment, AccessPrivilege accessPrivilege) throws DatasweepException {
        // The model passed in is found by the configured name, so a changed configuration value
        // switches which state model new bindings get.
        Response result = stateProxy.changeFSM(
            trxTime, 
            AbstractEquipmentBindingTransitionEventListener.FSM_REL_SHIP, 
            PCContext.getFunctions().getFlexibleStateModelByName(getFlexibleStateModelName()), 
            comment, 
            accessPrivilege
        );
        // changeFSM reports failure through the Response instead of throwing, so without this
        // check a failed change would pass silently. Wrapping the response lets callers handle it
        // as a DatasweepException.
        if(result.isError()) {
            throw new DatasweepException(result);
        }        
    }

    
    /**
     * Field holder for lazy initialization.
     */
    private static class FieldHolder {
        /**
         * Evaluated once, when FieldHolder is first initialized, and then shared by all callers
         * for as long as the class stays loaded.
         */
        private static final String BINDING_FSM_NAME = MESConfiguration.getMESConfiguration().getString(
            "services-s88equipment-ifc.jar/FlexibleStateModelBinding",
            "S88EquipmentBinding",
            "Flexible state model used for S88 equipment binding"
        );
    }
}
