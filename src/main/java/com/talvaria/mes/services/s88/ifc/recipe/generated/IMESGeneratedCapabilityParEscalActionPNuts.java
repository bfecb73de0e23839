/*
 * Exposes the same eleven getters and eleven setters as the escalation-action entity interface,
 * but every one returns a Response. Getters hand back a Response instead of the typed value, and
 * setters return a Response where the entity's setters return void.
 */
package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameter;

public interface IMESGeneratedCapabilityParEscalActionPNuts extends IMESATObjectPNuts
{
    
    // ==============================
    // Generic Accessors
    // ==============================
    
    Response getAlarmEnabled();
    Response getBuildingBlockKey();
    Response getBuildingBlockType();
    Response getCapActionIdentifier();
    Response getCapabilityParameter();
    Response getExceptionEnabled();
    Response getExceptionRisk();
    Response getExceptionRiskAsValue();
    /**
     * All three risk forms (choice element, Long value and String meaning) are kept here as well.
     */
    Response getExceptionRiskAsMeaning();
    Response getExceptionText();
    Response getNotificationText();
    
    Response setAlarmEnabled(Boolean value);
    Response setBuildingBlockKey(Long value);
    Response setBuildingBlockType(String value);
    Response setCapActionIdentifier(String value);
    Response setCapabilityParameter(IMESCapabilityParameter value);
    Response setExceptionEnabled(Boolean value);
    Response setExceptionRisk(IMESChoiceElement value);
    Response setExceptionRiskAsValue(Long value);
    /**
     * Setting by meaning takes a String, matching the entity's setExceptionRiskAsMeaning.
     */
    Response setExceptionRiskAsMeaning(String value);
    Response setExceptionText(String value);
    Response setNotificationText(String value);
}
