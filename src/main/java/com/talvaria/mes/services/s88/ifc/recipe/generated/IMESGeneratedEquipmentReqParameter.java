package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

/**
 * Typed accessors for X_EquipmentReqParameter in its own table. buildingBlockKey,
 * buildingBlockType, lockFrozen, locked and usageName use the same property and SQL column names
 * as in IMESGeneratedEquipmentParameter. Keep both in step when renaming.
 */
public interface IMESGeneratedEquipmentReqParameter extends IMESATObject 
{

    /*
    * Definition name string
    */
    static final String ATDEFINITION_NAME = "X_EquipmentReqParameter";

    /*
    * Table name
    */
    static final String SQL_TABLE_NAME = "AT_X_EquipmentReqParameter";

    /*
    * Property BOEPosition
    */
    static final String PROP_NAME_BOEPOSITION = "BOEPosition";

    /**
     * This property name starts with upper case, unlike the rest. Lookups by name must keep
     * "BOEPosition" exactly.
     */
    static final String SQL_COL_NAME_BOEPOSITION = "X_BOEPosition_S";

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

    static final String SQL_COL_NAME_LOCKFROZEN = "X_lockFrozen_I";

    /*
    * Property locked
    */
    static final String PROP_NAME_LOCKED = "locked";

    static final String SQL_COL_NAME_LOCKED = "X_locked_Y";

    /*
    * Property s88Equipment
    */
    static final String PROP_NAME_S88EQUIPMENT = "s88Equipment";

    /**
     * s88Equipment and s88EquipmentClass are separate references with their own columns. Setting
     * one does not set the other in this interface.
     */
    static final String SQL_COL_NAME_S88EQUIPMENT = "X_s88Equipment_64";

    /*
    * Property s88EquipmentClass
    */
    static final String PROP_NAME_S88EQUIPMENTCLASS = "s88EquipmentClass";

    static final String SQL_COL_NAME_S88EQUIPMENTCLASS = "X_s88EquipmentClass_64";

    /*
    * Property usageName
    */
    static final String PROP_NAME_USAGENAME = "usageName";

    static final String SQL_COL_NAME_USAGENAME = "X_usageName_S";

    //Methods for accessing properties BOEPosition
    public String getBOEPosition();
    public void setBOEPosition(String paramBOEPosition);

    //Methods for accessing properties buildingBlockKey
    public Long getBuildingBlockKey();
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

    //Methods for accessing properties s88Equipment
    public IMESS88Equipment getS88Equipment();
    public void setS88Equipment(IMESS88Equipment paramS88Equipment);

    //Methods for accessing properties s88EquipmentClass
    public IMESS88EquipmentClass getS88EquipmentClass();
    public void setS88EquipmentClass(IMESS88EquipmentClass paramS88EquipmentClass);

    //Methods for accessing properties usageName
    public String getUsageName();
    public void setUsageName(String paramUsageName);

}
