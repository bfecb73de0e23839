/*
 * Describes the stored escalation-action record: its definition and table names, nine property
 * names, each paired with a column name, and a typed get/set pair per property. The filter and
 * PNuts interfaces that follow cover the same nine properties, so renaming or adding one means
 * changing the constants here and the matching methods there.
 */
package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameter;

public interface IMESGeneratedCapabilityParEscalAction extends IMESATObject
{

    // ==============================
    // Entity Constants
    // ==============================
    
    static final String ATDEFINITION_NAME = "X_CapabilityParEscalAction";
    /**
     * The table name is the definition name with an AT_ prefix.
     */
    static final String SQL_TABLE_NAME = "AT_X_CapabilityParEscalAction";
    
    /**
     * Property names are the lower-camel forms of the accessors below, such as alarmEnabled for
     * getAlarmEnabled.
     */
    static final String PROP_NAME_ALARMENABLED = "alarmEnabled";
    static final String PROP_NAME_BUILDINGBLOCKKEY = "buildingBlockKey";
    static final String PROP_NAME_BUILDINGBLOCKTYPE = "buildingBlockType";
    static final String PROP_NAME_CAPACTIONIDENTIFIER = "capActionIdentifier";
    static final String PROP_NAME_CAPABILITYPARAMETER = "capabilityParameter";
    static final String PROP_NAME_EXCEPTIONENABLED = "exceptionEnabled";
    static final String PROP_NAME_EXCEPTIONRISK = "exceptionRisk";
    static final String PROP_NAME_EXCEPTIONTEXT = "exceptionText";
    static final String PROP_NAME_NOTIFICATIONTEXT = "notificationText";
    
    /**
     * Each column is X_<property>_<suffix>, and the suffix follows the Java type: _Y for the two
     * Boolean flags, _I for the Long key and the choice-backed exceptionRisk, _S for the String
     * fields.
     */
    static final String SQL_COL_NAME_ALARMENABLED = "X_alarmEnabled_Y";
    static final String SQL_COL_NAME_BUILDINGBLOCKKEY = "X_buildingBlockKey_I";
    static final String SQL_COL_NAME_BUILDINGBLOCKTYPE = "X_buildingBlockType_S";
    static final String SQL_COL_NAME_CAPACTIONIDENTIFIER = "X_capActionIdentifier_S";
    /**
     * capabilityParameter is the only object-valued property and the only column with the _64
     * suffix.
     */
    static final String SQL_COL_NAME_CAPABILITYPARAMETER = "X_capabilityParameter_64";
    static final String SQL_COL_NAME_EXCEPTIONENABLED = "X_exceptionEnabled_Y";
    static final String SQL_COL_NAME_EXCEPTIONRISK = "X_exceptionRisk_I";
    static final String SQL_COL_NAME_EXCEPTIONTEXT = "X_exceptionText_S";
    static final String SQL_COL_NAME_NOTIFICATIONTEXT = "X_notificationText_S";
    
    // ==============================
    // Generic Accessors
    // ==============================
    
    void setAlarmEnabled(Boolean value);
    Boolean getAlarmEnabled();
    
    void setBuildingBlockKey(Long value);
    Long getBuildingBlockKey();
    
    void setBuildingBlockType(String value);
    String getBuildingBlockType();
    
    void setCapActionIdentifier(String value);
    String getCapActionIdentifier();
    
    void setCapabilityParameter(IMESCapabilityParameter value);
    IMESCapabilityParameter getCapabilityParameter();
    
    void setExceptionEnabled(Boolean value);
    Boolean getExceptionEnabled();
    
    /**
     * exceptionRisk can be set and read as a choice element, as its Long value, or as its String
     * meaning; the filters compare against the Long form.
     */
    void setExceptionRisk(IMESChoiceElement value);
    void setExceptionRiskAsValue(Long value);
    void setExceptionRiskAsMeaning(String value);
    IMESChoiceElement getExceptionRisk();
    Long getExceptionRiskAsValue();
    String getExceptionRiskAsMeaning();
    
    void setExceptionText(String value);
    String getExceptionText();
    
    void setNotificationText(String value);
    String getNotificationText();
}
