/*
 * Exposes the same eight getters and eight setters as the trigger-attribute entity interface, but
 * each returns a Response: getters instead of the typed value, and setters where the entity's
 * setters return void.
 */
package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameter;

public interface IMESGeneratedCapabilityParTriggerAttrPNuts extends IMESATObjectPNuts
{
    
    // ==============================
    // Generic Accessors
    // ==============================
    
    Response getBuildingBlockKey();
    Response getBuildingBlockType();
    Response getCapabilityParameter();
    Response getDescription();
    Response getHasExternalReference();
    Response getIdentifier();
    Response getTriggerPhaseName();
    Response getTriggerPhaseOPName();
    
    /**
     * Each setter keeps the entity setter's parameter type.
     */
    Response setBuildingBlockKey(Long value);
    Response setBuildingBlockType(String value);
    Response setCapabilityParameter(IMESCapabilityParameter value);
    Response setDescription(String value);
    Response setHasExternalReference(Boolean value);
    Response setIdentifier(String value);
    Response setTriggerPhaseName(String value);
    Response setTriggerPhaseOPName(String value);
}
