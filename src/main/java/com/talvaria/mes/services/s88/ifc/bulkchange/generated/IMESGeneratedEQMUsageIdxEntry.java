package com.talvaria.mes.services.s88.ifc.bulkchange.generated;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

public interface IMESGeneratedEQMUsageIdxEntry extends IMESATObject {

  public static final String ATDEFINITION_NAME = "X_EQMUsageIdxEntry";  // DO NOT EDIT THIS FIELD


  public static final String SQL_TABLE_NAME = "AT_X_EQMUsageIdxEntry";  // DO NOT EDIT THIS FIELD
  

  public static final String PROP_NAME_EQUIPMENTNAME = "equipmentName";  // DO NOT EDIT THIS FIELD
  public static final String SQL_COL_NAME_EQUIPMENTNAME = "X_EquipmentName_S";  // DO NOT EDIT THIS FIELD
  public static final String COL_NAME_EQUIPMENTNAME = "X_EquipmentName";  // DO NOT EDIT THIS FIELD
  public String getEquipmentName();

  public void setEquipmentName(String value);


  public static final String PROP_NAME_EQUIPMENTTYPE = "equipmentType";  // DO NOT EDIT THIS FIELD
  public static final String SQL_COL_NAME_EQUIPMENTTYPE = "X_EquipmentType_I";  // DO NOT EDIT THIS FIELD
  public static final String COL_NAME_EQUIPMENTTYPE = "X_EquipmentType";  // DO NOT EDIT THIS FIELD
  public Long getEquipmentType();

  public void setEquipmentType(Long value);


  public static final String PROP_NAME_HEADERKEY = "headerKey";  // DO NOT EDIT THIS FIELD
  public static final String SQL_COL_NAME_HEADERKEY = "X_HeaderKey_I";  // DO NOT EDIT THIS FIELD
  public static final String COL_NAME_HEADERKEY = "X_HeaderKey";  // DO NOT EDIT THIS FIELD
  public Long getHeaderKey();

  public void setHeaderKey(Long value);


  public static final String PROP_NAME_PARAMETERCHILDNAME = "parameterChildName";  // DO NOT EDIT THIS FIELD
  public static final String SQL_COL_NAME_PARAMETERCHILDNAME = "X_ParameterChildName_S";  // DO NOT EDIT THIS FIELD
  public static final String COL_NAME_PARAMETERCHILDNAME = "X_ParameterChildName";  // DO NOT EDIT THIS FIELD
  public String getParameterChildName();

  public void setParameterChildName(String value);


  public static final String PROP_NAME_PARAMETERCLASSNAME = "parameterClassName";  // DO NOT EDIT THIS FIELD
  public static final String SQL_COL_NAME_PARAMETERCLASSNAME = "X_ParameterClassName_S";  // DO NOT EDIT THIS FIELD
  public static final String COL_NAME_PARAMETERCLASSNAME = "X_ParameterClassName";  // DO NOT EDIT THIS FIELD
  public String getParameterClassName();

  public void setParameterClassName(String value);


  public static final String PROP_NAME_PARAMETERNAME = "parameterName";  // DO NOT EDIT THIS FIELD
  public static final String SQL_COL_NAME_PARAMETERNAME = "X_ParameterName_S";  // DO NOT EDIT THIS FIELD
  public static final String COL_NAME_PARAMETERNAME = "X_ParameterName";  // DO NOT EDIT THIS FIELD
  public String getParameterName();

  public void setParameterName(String value);


  public static final String PROP_NAME_PATHTOUSAGE = "pathToUsage";  // DO NOT EDIT THIS FIELD
  public static final String SQL_COL_NAME_PATHTOUSAGE = "X_PathToUsage_S";  // DO NOT EDIT THIS FIELD
  public static final String COL_NAME_PATHTOUSAGE = "X_PathToUsage";  // DO NOT EDIT THIS FIELD
  public String getPathToUsage();

  public void setPathToUsage(String value);


  public static final String PROP_NAME_TRANSITIONNAME = "transitionName";  // DO NOT EDIT THIS FIELD
  public static final String SQL_COL_NAME_TRANSITIONNAME = "X_TransitionName_S";  // DO NOT EDIT THIS FIELD
  public static final String COL_NAME_TRANSITIONNAME = "X_TransitionName";  // DO NOT EDIT THIS FIELD
  public String getTransitionName();

  public void setTransitionName(String value);


  public static final String PROP_NAME_USAGETYPE = "usageType";  // DO NOT EDIT THIS FIELD
  public static final String SQL_COL_NAME_USAGETYPE = "X_UsageType_I";  // DO NOT EDIT THIS FIELD
  public static final String COL_NAME_USAGETYPE = "X_UsageType";  // DO NOT EDIT THIS FIELD
  public Long getUsageType();

  public void setUsageType(Long value);

}
