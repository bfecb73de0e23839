package com.talvaria.mes.services.eqm.impl;

import com.talvaria.mes.commons.base.ifc.fsm.AbstractFSMContext;
import com.talvaria.mes.services.eqm.ifc.IMESEquipment;

import java.util.Collection;
import java.util.Collections;

/**
 * Context for the FSM of a single MES Equipment.
 */
final class EquipmentTransitionFSMContext extends AbstractFSMContext {

    private final String fsmRelationshipName;

    /**
     * @param mesEquipment equipment
     * @param fsmRelationshipName FSM relationship name
     * @param transitionName transition name
     * @param test test flag passed to the FSM context
     */
    EquipmentTransitionFSMContext(final IMESEquipment mesEquipment
                                , final String fsmRelationshipName
                                , final String transitionName
                                , final boolean test
                                  ) {
        // mesEquipment and its S88 equipment must be non-null, because the state proxy the FSM
        // works on is read from them here.
        super(transitionName, mesEquipment.getS88Equipment().getStateProxy(), test);
        this.fsmRelationshipName = fsmRelationshipName;
    }


    /**
     * Returns null, so no configuration key is given for callbacks, and the default callback list
     * below is empty.
     */
    public String getCallbackConfigKey() {
        return null;
    }


    public Collection<String> getCallbackDefaultConfig() {
        return Collections.emptyList();
    }

    public String getCallbackDefaultConfigComment() {
        return "List of bean names for equipment related transition listeners. Listeners are equipment type specific";
    }


    /**
     * Returns the relationship name exactly as the constructor received it, including null.
     */
    public String getRelationShip() {
        return fsmRelationshipName;
    }
}
