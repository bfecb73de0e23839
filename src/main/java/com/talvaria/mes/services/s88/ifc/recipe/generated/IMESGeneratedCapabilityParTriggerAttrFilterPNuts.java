/*
 * Offers the trigger-attribute filter's getFilteredObjects and all its condition methods, each
 * with the same parameter types, but every method returns a Response instead of the filter or a
 * typed list, and none declares DatasweepException.
 */
package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameter;

public interface IMESGeneratedCapabilityParTriggerAttrFilterPNuts extends IMESATObjectFilterPNuts
{
    
    // ==============================
    // getFilteredObjects()
    // ==============================

    Response getFilteredObjects();
    
    
    // ==============================
    // filter-for-Statements by Properties
    // ==============================
    
    Response forBuildingBlockKeyEqualTo(Long value);
    /**
     * A condition returns a Response, so unlike the typed filter its return type gives no next
     * condition to chain onto.
     */
    Response forBuildingBlockKeyGreaterThanOrEqualTo(Long value);
    Response forBuildingBlockKeyLessThan(Long value);
    Response forBuildingBlockKeyNotEqualTo(Long value);
    
    Response forBuildingBlockTypeContaining(String value);
    Response forBuildingBlockTypeEqualTo(String value);
    Response forBuildingBlockTypeNotEqualTo(String value);
    Response forBuildingBlockTypeStartingWith(String value);
    
    /**
     * The capability parameter is still passed as the typed object.
     */
    Response forCapabilityParameterEqualTo(IMESCapabilityParameter value);
    Response forCapabilityParameterNotEqualTo(IMESCapabilityParameter value);
    
    Response forDescriptionContaining(String value);
    Response forDescriptionEqualTo(String value);
    Response forDescriptionNotEqualTo(String value);
    Response forDescriptionStartingWith(String value);
    
    /**
     * The Boolean property again gets only the two equality forms.
     */
    Response forHasExternalReferenceEqualTo(Boolean value);
    Response forHasExternalReferenceNotEqualTo(Boolean value);
    
    Response forIdentifierContaining(String value);
    Response forIdentifierEqualTo(String value);
    Response forIdentifierNotEqualTo(String value);
    Response forIdentifierStartingWith(String value);
    
    Response forTriggerPhaseNameContaining(String value);
    Response forTriggerPhaseNameEqualTo(String value);
    Response forTriggerPhaseNameNotEqualTo(String value);
    Response forTriggerPhaseNameStartingWith(String value);
    
    Response forTriggerPhaseOPNameContaining(String value);
    Response forTriggerPhaseOPNameEqualTo(String value);
    Response forTriggerPhaseOPNameNotEqualTo(String value);
    Response forTriggerPhaseOPNameStartingWith(String value);
}
