/*
 * Base class for the status managers of equipment objects. It passes a state proxy and the name of
 * its state-machine relationship to the inherited manager, then reads state properties through it
 * as booleans or as a rank. Subclasses build state proxy identifiers with a running number of
 * fixed length, and the user-triggerable check is switched off.
 */
package com.talvaria.mes.services.s88equipment.impl;

import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.StateProxy;
import com.datasweep.compatibility.client.Transition;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.versioning.ifc.fsm.StatusControlledObjectManager;

public abstract class AbstractS88EquipmentStatusManager extends StatusControlledObjectManager
{
    /**
     * The length of the running number used to identify status instances
     */
    private static final int LENGTH_SEQUENCE = 10;

    public AbstractS88EquipmentStatusManager(StateProxy theStateProxy, String theFsmRelationshipName)
    {
        super(theStateProxy, theFsmRelationshipName);
    }

    /**
     * Delegates to the inherited three-argument form and always supplies the fixed length of 10,
     * so subclasses only choose the sequence and the prefix.
     */
    protected static String createStateProxyIdentifier(String sequenceName, String prefix)
    {
        return createStateProxyIdentifier(sequenceName, LENGTH_SEQUENCE, prefix);
    }

    /**
     * Not supported for equipment status objects; always throws.
     * 
     * @see com.talvaria.mes.commons.versioning.ifc.fsm.StatusControlledObjectManager#isUserTriggerable(com.datasweep.compatibility.client.State,
     *      com.datasweep.compatibility.client.Transition)
     */
    @Override
    protected boolean isUserTriggerable(State sourceState, Transition trans)
    {
        // Any caller that asks whether a transition can be triggered by a user gets a runtime
        // exception, so equipment status transitions must not be routed through that check.
        throw new MESRuntimeException("The method isUserTriggeable() is not supported");
    }

    public boolean isActive()
    {
        // Reads the current state and yields false when the property is not set.
        return getBooleanProperty("mes.S88EquipmentStatus.Active", false);
    }

    public boolean isActive(State state)
    {
        // Reads the given state instead of the current one and passes no default.
        return getBooleanProperty(state, "mes.S88EquipmentStatus.Active");
    }

    public boolean isRetired()
    {
        return getBooleanProperty("mes.statusControlled.Retired", false);
    }

    public Integer getRank()
    {
        // The cast throws ClassCastException if the stored value is non-null and not an Integer.
        return (Integer)getPropertyValue("mes.S88EquipmentStatus.rank");
    }

    /**
     * @return whether the current status allows identification of the equipment
     */
    public boolean isAllowedForIdentification()
    {
        // Falls back to false when the property is not set.
        return getBooleanProperty("mes.S88EquipmentStatus.allowedStatusForIdentification", false);
    }
}
