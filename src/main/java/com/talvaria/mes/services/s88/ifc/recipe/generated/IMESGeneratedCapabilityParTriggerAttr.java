/*
 * Describes the stored trigger-attribute record: its definition and table names, eight property
 * names with their column names, and a typed get/set pair per property. It shares
 * buildingBlockKey, buildingBlockType and capabilityParameter, with the same column names, with
 * the escalation-action record. The trigger filter and PNuts interfaces that follow repeat these
 * same eight properties.
 */
package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameter;

public interface IMESGeneratedCapabilityParTriggerAttr extends IMESATObject
{

    // ==============================
    // Entity Constants
    // ==============================
    
    static final String ATDEFINITION_NAME = "X_CapabilityParTriggerAttr";
    /**
     * As with the escalation action, the table name is the definition name with an AT_ prefix.
     */
    static final String SQL_TABLE_NAME = "AT_X_CapabilityParTriggerAttr";
    
    static final String PROP_NAME_BUILDINGBLOCKKEY = "buildingBlockKey";
    static final String PROP_NAME_BUILDINGBLOCKTYPE = "buildingBlockType";
    static final String PROP_NAME_CAPABILITYPARAMETER = "capabilityParameter";
    static final String PROP_NAME_DESCRIPTION = "description";
    static final String PROP_NAME_HASEXTERNALREFERENCE = "hasExternalReference";
    static final String PROP_NAME_IDENTIFIER = "identifier";
    static final String PROP_NAME_TRIGGERPHASENAME = "triggerPhaseName";
    static final String PROP_NAME_TRIGGERPHASEOPNAME = "triggerPhaseOPName";
    
    /**
     * Column suffixes follow the Java type: _I for the Long key, _S for the String fields, _Y for
     * the Boolean hasExternalReference, and _64 for the capability-parameter object.
     */
    static final String SQL_COL_NAME_BUILDINGBLOCKKEY = "X_buildingBlockKey_I";
    static final String SQL_COL_NAME_BUILDINGBLOCKTYPE = "X_buildingBlockType_S";
    static final String SQL_COL_NAME_CAPABILITYPARAMETER = "X_capabilityParameter_64";
    static final String SQL_COL_NAME_DESCRIPTION = "X_description_S";
    static final String SQL_COL_NAME_HASEXTERNALREFERENCE = "X_hasExternalReference_Y";
    static final String SQL_COL_NAME_IDENTIFIER = "X_identifier_S";
    static final String SQL_COL_NAME_TRIGGERPHASENAME = "X_triggerPhaseName_S";
    static final String SQL_COL_NAME_TRIGGERPHASEOPNAME = "X_triggerPhase_OPName_S";
    
    // ==============================
    // Generic Accessors
    // ==============================
    
    void setBuildingBlockKey(Long value);
    Long getBuildingBlockKey();
    
    void setBuildingBlockType(String value);
    String getBuildingBlockType();
    
    void setCapabilityParameter(IMESCapabilityParameter value);
    IMESCapabilityParameter getCapabilityParameter();
    
    void setDescription(String value);
    String getDescription();
    
    /**
     * hasExternalReference is the only Boolean property of this record.
     */
    void setHasExternalReference(Boolean value);
    Boolean getHasExternalReference();
    
    void setIdentifier(String value);
    String getIdentifier();
    
    void setTriggerPhaseName(String value);
    String getTriggerPhaseName();
    
    void setTriggerPhaseOPName(String value);
    String getTriggerPhaseOPName();
}
