package com.talvaria.mes.services.s88.ifc.execution.equipment;

/**
 * Each entity which should be recognized by the entity logbook manager should implement this interface or a subclass.
 */
public interface IEqmLogbookContext {

    /**
     * The logbook action name is always derived from the actual action.
     */
    public String getActionName();

    /**
     * Localized action display name.
     */
    public String getActionDisplayName();
    
    /**
     * Special getter if old/new string is not dependent of action name.
     */
    public String getOldValueAsUnlocalizedString();

    /**
     * If this is set (!= null) than this value is used for the log
     */
    public String getOldValueAsLocalizedString();

    /**
     * This holds the value after the action. It is the counterpart of
     * getOldValueAsUnlocalizedString.
     */
    public String getNewValueAsUnlocalizedString();

    /**
     * This is the localized counterpart of the new value, paired with
     * getOldValueAsLocalizedString.
     */
    public String getNewValueAsLocalizedString();
    
    /**
     * Arbitrary additional information
     * @return useful additional information (optional) 
     */
    public String getLocalizedAdditionalInformation();

    /**
     * Send by the Status Graph.
     */
    public String getStatusGraphDisplayString();
    

    /**
     * Send by the Status Graph.
     */
    public String getStatusGraphIdentifier();
    
    /**
     * Get property identifier or null if not relevant.
     * This may be used when not the log for the IMESS88Equipment is written but for an IMESEquipmentProperty
     */
    public String getPropertyIdentifier();
    
    /**
     * Get property attribute identifier for property or null if not relevant.
     * This may be used when not the log for the IMESS88Equipment is written but for an IMESEquipmentProperty
     */
    public String getPropertyAttributeIdentifier();
}
