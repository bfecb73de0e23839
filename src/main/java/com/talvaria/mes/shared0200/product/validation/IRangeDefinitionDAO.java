package com.talvaria.mes.shared0200.product.validation;

/**
 * Range definition given by limit names. Either name may be left unset, so a range can have only a
 * lower or only an upper limit.
 */
public interface IRangeDefinitionDAO extends IValidationDefinitionDAO {

    /**
     * Gets the limit name of the lower limit. If this returns <code>null</code> or an empty String,
     * no check will be performed for the lower limit.
     * 
     * @return The limit name of the lower limit.
     */
    String getLowerLimitName();
    
    /**
     * Gets the parameter name of the upper limit. If this returns <code>null</code> or an empty String,
     * no check will be performed for the upper limit.
     * 
     * @return The parameter name of the upper limit.
     */
    String getUpperLimitName();

}
