package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

/**
 * Persistent capability parameter. IMESGeneratedCapabilityParamActionCfg refers to objects of this
 * type through its capabilityParameter attribute.
 */
public interface IMESGeneratedCapabilityParameter extends IMESATObject {

  /**
   * SQL_TABLE_NAME is ATDEFINITION_NAME with an "AT_" prefix, so rename both together.
   */
  public static final String ATDEFINITION_NAME = "X_CapabilityParameter";
  public static final String SQL_TABLE_NAME = "AT_X_CapabilityParameter";

  /**
   * The action config table uses the same property and column names, so joined SQL must qualify
   * this column with its table.
   */
  public static final String PROP_NAME_BUILDINGBLOCKKEY = "buildingBlockKey";
  public static final String SQL_COL_NAME_BUILDINGBLOCKKEY = "X_buildingBlockKey_I";

  public static final String PROP_NAME_BUILDINGBLOCKTYPE = "buildingBlockType";
  public static final String SQL_COL_NAME_BUILDINGBLOCKTYPE = "X_buildingBlockType_S";

  public static final String PROP_NAME_CAPABILITYIDENTIFIER = "capabilityIdentifier";
  public static final String SQL_COL_NAME_CAPABILITYIDENTIFIER = "X_capabilityIdentifier_S";

  /**
   * lockFrozen is a Long and locked is a Boolean. They are separate columns, and nothing in this
   * interface ties one to the other.
   */
  public static final String PROP_NAME_LOCKFROZEN = "lockFrozen";
  public static final String SQL_COL_NAME_LOCKFROZEN = "X_lockFrozen_I";

  /**
   * The getter returns a boxed Boolean, and unboxing a null result throws NullPointerException.
   */
  public static final String PROP_NAME_LOCKED = "locked";
  public static final String SQL_COL_NAME_LOCKED = "X_locked_Y";


    /**
   * TGETTER
   * This method is intended to get the buildingBlockKey attribute (long ).
   * @return the buildingBlockKey attribute 
   */
  public Long getBuildingBlockKey();

    /**
   * TSETTER
   * This method is intended to set the buildingBlockKey attribute (long ).
   * @param the value to set
   */
  public void setBuildingBlockKey(Long newBuildingBlockKey);

    /**
   * TGETTER
   * This method is intended to get the buildingBlockType attribute (String).
   * @return the buildingBlockType attribute 
   */
  public String getBuildingBlockType();

    /**
   * TSETTER
   * This method is intended to set the buildingBlockType attribute (String).
   * @param the value to set
   */
  public void setBuildingBlockType(String newBuildingBlockType);

    /**
   * TGETTER
   * This method is intended to get the capabilityIdentifier attribute (String).
   * @return the capabilityIdentifier attribute 
   */
  public String getCapabilityIdentifier();

    /**
   * TSETTER
   * This method is intended to set the capabilityIdentifier attribute (String).
   * @param the value to set
   */
  public void setCapabilityIdentifier(String newCapabilityIdentifier);

    /**
   * TGETTER
   * This method is intended to get the lockFrozen attribute (long ).
   * @return the lockFrozen attribute 
   */
  public Long getLockFrozen();

    /**
   * TSETTER
   * This method is intended to set the lockFrozen attribute (long ).
   * @param the value to set
   */
  public void setLockFrozen(Long newLockFrozen);

    /**
   * TGETTER
   * This method is intended to get the locked attribute (boolean ).
   * @return the locked attribute 
   */
  public Boolean getLocked();

    /**
   * TSETTER
   * This method is intended to set the locked attribute (boolean ).
   * @param the value to set
   */
  public void setLocked(Boolean newLocked);

}
