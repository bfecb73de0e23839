package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameter;

/**
 * Persistent object definition. Each attribute has a property name used by the object layer and a
 * separate SQL column name for queries against SQL_TABLE_NAME.
 */
public interface IMESGeneratedCapabilityParamActionCfg extends IMESATObject {

  /**
   * SQL_TABLE_NAME is ATDEFINITION_NAME with an "AT_" prefix, so keep the two in step when
   * renaming.
   */
  public static final String ATDEFINITION_NAME = "X_CapabilityParamActionCfg";
  public static final String SQL_TABLE_NAME = "AT_X_CapabilityParamActionCfg";

  /**
   * IMESGeneratedCapabilityParameter uses the same property and column names, so SQL that joins
   * both tables must qualify this column with its table.
   */
  public static final String PROP_NAME_BUILDINGBLOCKKEY = "buildingBlockKey";
  /**
   * The column name adds a prefix and a suffix to the property name, so property names cannot be
   * used as column names in SQL text.
   */
  public static final String SQL_COL_NAME_BUILDINGBLOCKKEY = "X_buildingBlockKey_I";

  public static final String PROP_NAME_BUILDINGBLOCKTYPE = "buildingBlockType";
  public static final String SQL_COL_NAME_BUILDINGBLOCKTYPE = "X_buildingBlockType_S";

  public static final String PROP_NAME_CAPACTIONIDENTIFIER = "capActionIdentifier";
  public static final String SQL_COL_NAME_CAPACTIONIDENTIFIER = "X_capActionIdentifier_S";

  /**
   * This attribute holds a reference to an IMESCapabilityParameter object rather than a scalar
   * value.
   */
  public static final String PROP_NAME_CAPABILITYPARAMETER = "capabilityParameter";
  public static final String SQL_COL_NAME_CAPABILITYPARAMETER = "X_capabilityParameter_64";

  /**
   * The getter returns a boxed Boolean, and unboxing a null result throws NullPointerException.
   */
  public static final String PROP_NAME_EXCEPTIONENABLED = "exceptionEnabled";
  public static final String SQL_COL_NAME_EXCEPTIONENABLED = "X_exceptionEnabled_Y";

  /**
   * exceptionRisk is a choice element. It can be read and set as the element, as its meaning or as
   * its Long value, and the filter matches only on the Long value.
   */
  public static final String PROP_NAME_EXCEPTIONRISK = "exceptionRisk";
  public static final String SQL_COL_NAME_EXCEPTIONRISK = "X_exceptionRisk_I";

  public static final String PROP_NAME_EXCEPTIONTEXT = "exceptionText";
  public static final String SQL_COL_NAME_EXCEPTIONTEXT = "X_exceptionText_S";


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
   * This method is intended to get the capActionIdentifier attribute (String).
   * @return the capActionIdentifier attribute 
   */
  public String getCapActionIdentifier();

    /**
   * TSETTER
   * This method is intended to set the capActionIdentifier attribute (String).
   * @param the value to set
   */
  public void setCapActionIdentifier(String newCapActionIdentifier);

    /**
   * TGETTER
   * This method is intended to get the capabilityParameter attribute (IMESCapabilityParameter ).
   * @return the capabilityParameter attribute 
   */
  public IMESCapabilityParameter getCapabilityParameter();

    /**
   * TSETTER
   * This method is intended to set the capabilityParameter attribute (IMESCapabilityParameter ).
   * @param the value to set
   */
  public void setCapabilityParameter(IMESCapabilityParameter newCapabilityParameter);

    /**
   * TGETTER
   * This method is intended to get the exceptionEnabled attribute (boolean ).
   * @return the exceptionEnabled attribute 
   */
  public Boolean getExceptionEnabled();

    /**
   * TSETTER
   * This method is intended to set the exceptionEnabled attribute (boolean ).
   * @param the value to set
   */
  public void setExceptionEnabled(Boolean newExceptionEnabled);

  /**
   * This method is intended to get the exceptionRisk attribute (IMESChoiceElement).
   * @return the exceptionRisk attribute
   */
  public IMESChoiceElement getExceptionRisk();

  /**
   * @return The meaning of the exceptionRisk Choice Value
   */
  public String getExceptionRiskAsMeaning();

  /**
   * @return The value of the exceptionRisk Choice Value
   */
  public Long getExceptionRiskAsValue();

  /**
   * This method is intended to set the exceptionRisk attribute (IMESChoiceElement).
   * @param newExceptionRisk the value to set
   */
  public void setExceptionRisk(IMESChoiceElement newExceptionRisk);

  /**
   * Set the exceptionRisk attribute choice based on a meaning
   *
   * @param meaning the meaning
   */
  public void setExceptionRiskAsMeaning(String meaning);

  /**
   * Set the exceptionRisk attribute choice based on a value
   *
   * @param value the value
   */
  public void setExceptionRiskAsValue(Long value);

    /**
   * TGETTER
   * This method is intended to get the exceptionText attribute (string ).
   * @return the exceptionText attribute 
   */
  public String getExceptionText();

    /**
   * TSETTER
   * This method is intended to set the exceptionText attribute (string ).
   * @param the value to set
   */
  public void setExceptionText(String newExceptionText);

}
