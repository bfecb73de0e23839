package com.talvaria.mes.commons.base.ifc.activityset;

/**
 * Exposes the base data of an activity set that is needed by the RT extension.
 */
public interface IRTActivitySetModel
{
    /**
     * Keys are primitive long, so an absent key cannot be returned as null.
     */
    public long getKey();
    public String getName();  // <- activityset name
    
    public long getStationKey();
    public long getLastModifierKey();
    
}
