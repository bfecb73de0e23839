package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

/**
 * Typed accessors for X_EquipmentParameter in AT_X_EquipmentParameter. Unlike the ERP BOM item,
 * this interface defines no COL_NAME constants, only property and SQL column names. All must match
 * the stored definition exactly.
 */
public interface IMESGeneratedEquipmentParameter extends IMESATObject 
{

    /*
    * Definition name string
    */
    static final String ATDEFINITION_NAME = "X_EquipmentParameter";

    /*
    * Table name
    */
    static final String SQL_TABLE_NAME = "AT_X_EquipmentParameter";

    /*
    * Property buildingBlockKey
    */
    static final String PROP_NAME_BUILDINGBLOCKKEY = "buildingBlockKey";

    static final String SQL_COL_NAME_BUILDINGBLOCKKEY = "X_buildingBlockKey_I";

    /*
    * Property buildingBlockType
    */
    static final String PROP_NAME_BUILDINGBLOCKTYPE = "buildingBlockType";

    static final String SQL_COL_NAME_BUILDINGBLOCKTYPE = "X_buildingBlockType_S";

    /*
    * Property lockFrozen
    */
    static final String PROP_NAME_LOCKFROZEN = "lockFrozen";

    /**
     * lockFrozen is a Long while locked is a Boolean. They are separate properties with their own
     * columns.
     */
    static final String SQL_COL_NAME_LOCKFROZEN = "X_lockFrozen_I";

    /*
    * Property locked
    */
    static final String PROP_NAME_LOCKED = "locked";

    static final String SQL_COL_NAME_LOCKED = "X_locked_Y";

    /*
    * Property sortIndex
    */
    static final String PROP_NAME_SORTINDEX = "sortIndex";

    static final String SQL_COL_NAME_SORTINDEX = "X_sortIndex_I";

    /*
    * Property station
    */
    static final String PROP_NAME_STATION = "station";

    static final String SQL_COL_NAME_STATION = "X_station_38";

    /*
    * Property usageDescription
    */
    static final String PROP_NAME_USAGEDESCRIPTION = "usageDescription";

    static final String SQL_COL_NAME_USAGEDESCRIPTION = "X_usageDescription_S";

    /*
    * Property usageName
    */
    static final String PROP_NAME_USAGENAME = "usageName";

    static final String SQL_COL_NAME_USAGENAME = "X_usageName_S";

    /*
    * Property usageType
    */
    static final String PROP_NAME_USAGETYPE = "usageType";

    static final String SQL_COL_NAME_USAGETYPE = "X_usageType_I";

    /*
    * Property workCenter
    */
    static final String PROP_NAME_WORKCENTER = "workCenter";

    static final String SQL_COL_NAME_WORKCENTER = "X_workCenter_51";

    //Methods for accessing properties buildingBlockKey
    public Long getBuildingBlockKey();
    /**
     * Long and Boolean wrappers allow null, so a missing value is distinct from zero or false.
     */
    public void setBuildingBlockKey(Long paramBuildingBlockKey);

    //Methods for accessing properties buildingBlockType
    public String getBuildingBlockType();
    public void setBuildingBlockType(String paramBuildingBlockType);

    //Methods for accessing properties lockFrozen
    public Long getLockFrozen();
    public void setLockFrozen(Long paramLockFrozen);

    //Methods for accessing properties locked
    public Boolean getLocked();
    public void setLocked(Boolean paramLocked);

    //Methods for accessing properties sortIndex
    public Long getSortIndex();
    public void setSortIndex(Long paramSortIndex);

    //Methods for accessing properties station
    public Station getStation();
    public void setStation(Station paramStation);

    //Methods for accessing properties usageDescription
    public String getUsageDescription();
    public void setUsageDescription(String paramUsageDescription);

    //Methods for accessing properties usageName
    public String getUsageName();
    public void setUsageName(String paramUsageName);

    //Methods for accessing properties usageType
    public IMESChoiceElement getUsageType();
    /**
     * These six accessors all address the single usageType property. It can be read or set as the
     * choice element, its meaning text or its numeric value. The filter selects on the numeric
     * value only.
     */
    public String getUsageTypeAsMeaning();
    public Long getUsageTypeAsValue();
    public void setUsageType(IMESChoiceElement paramUsageType);
    public void setUsageTypeAsMeaning(String paramUsageTypeAsMeaning);
    public void setUsageTypeAsValue(Long paramUsageTypeAsValue);

    //Methods for accessing properties workCenter
    public WorkCenter getWorkCenter();
    public void setWorkCenter(WorkCenter paramWorkCenter);

}
