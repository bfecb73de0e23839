/*
 * Offers the escalation-action filter's getFilteredObjects and all its condition methods, each
 * with the same parameter types. Every method here returns a Response instead of the filter or a
 * typed list, and none declares DatasweepException.
 */
package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameter;

public interface IMESGeneratedCapabilityParEscalActionFilterPNuts extends IMESATObjectFilterPNuts
{
    
    // ==============================
    // getFilteredObjects()
    // ==============================

    Response getFilteredObjects();
    
    
    // ==============================
    // filter-for-Statements by Properties
    // ==============================
    
    Response forAlarmEnabledEqualTo(Boolean value);
    /**
     * A condition returns a Response, not the filter, so unlike the typed filter its return type
     * gives no next condition to chain onto.
     */
    Response forAlarmEnabledNotEqualTo(Boolean value);
    
    Response forBuildingBlockKeyEqualTo(Long value);
    Response forBuildingBlockKeyGreaterThanOrEqualTo(Long value);
    Response forBuildingBlockKeyLessThan(Long value);
    Response forBuildingBlockKeyNotEqualTo(Long value);
    
    Response forBuildingBlockTypeContaining(String value);
    Response forBuildingBlockTypeEqualTo(String value);
    Response forBuildingBlockTypeNotEqualTo(String value);
    Response forBuildingBlockTypeStartingWith(String value);
    
    Response forCapActionIdentifierContaining(String value);
    Response forCapActionIdentifierEqualTo(String value);
    Response forCapActionIdentifierNotEqualTo(String value);
    Response forCapActionIdentifierStartingWith(String value);
    
    /**
     * The capability parameter is still passed as the typed object, not as a key.
     */
    Response forCapabilityParameterEqualTo(IMESCapabilityParameter value);
    Response forCapabilityParameterNotEqualTo(IMESCapabilityParameter value);
    
    Response forExceptionEnabledEqualTo(Boolean value);
    Response forExceptionEnabledNotEqualTo(Boolean value);
    
    /**
     * Risk conditions take the Long value form here too.
     */
    Response forExceptionRiskEqualTo(Long value);
    Response forExceptionRiskGreaterThanOrEqualTo(Long value);
    Response forExceptionRiskLessThan(Long value);
    Response forExceptionRiskNotEqualTo(Long value);
    
    Response forExceptionTextContaining(String value);
    Response forExceptionTextEqualTo(String value);
    Response forExceptionTextNotEqualTo(String value);
    Response forExceptionTextStartingWith(String value);
    
    Response forNotificationTextContaining(String value);
    Response forNotificationTextEqualTo(String value);
    Response forNotificationTextNotEqualTo(String value);
    Response forNotificationTextStartingWith(String value);
}
