package com.talvaria.mes.shared.ai.converter;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;

/**
 * AIType is the automation-layer value type and PHType the phase-level type. Implementations
 * convert in both directions and throw MESException when a value cannot be represented on the
 * other side.
 */
public interface IAIConverter0100<AIType, PHType> {
    /**
     * Converts the incoming number to the PHType typed value.
     * 
     * @return The PHType typed value.
     * @throws MESException If the PHType typed value cannot be created from the incoming number.
     */
    PHType getAsPhaseValue(Number incomingNumber) throws MESException;

    
    /**
     * Converts the PHType typed value to the AIType typed value.
     * 
     * @return The AIType typed value.
     * @throws MESException In case the PHType typed value cannot be converted to the corresponding AIType type.
     */    
    AIType getAsAIValue(PHType incomingPhaseValue) throws MESException;
    
    
    /**
     * @return The AIType type as defined by the EnumEqmPropertyLiveDataTypeNumeric enumeration.
     */
    String getAIType();
}
