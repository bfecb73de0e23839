/*
 * Holds the trigger, source-state and target-state identifiers of one status graph transition. All
 * three are fixed when the object is built and can only be read afterwards.
 */
package com.talvaria.mes.services.eqm.ifc;

public class StatusGraphTransitionDefinition
{
    private final String triggerIdentifier;
    private final String stateFromIdentifier;
    private final String stateToIdentifier;

    public String getTriggerIdentifier()
    {
        return triggerIdentifier;
    }

    public String getStateFromIdentifier()
    {
        return stateFromIdentifier;
    }

    public String getStateToIdentifier()
    {
        return stateToIdentifier;
    }

    /**
     * The identifiers are stored exactly as given, with no null or empty check.
     */
    public StatusGraphTransitionDefinition(String theTriggerIdentifier, String theFromStateIdentifier, String theToStateIdentifier)
    {
        this.triggerIdentifier = theTriggerIdentifier;
        this.stateFromIdentifier = theFromStateIdentifier;
        this.stateToIdentifier = theToStateIdentifier;
    }
}
