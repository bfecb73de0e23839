package com.talvaria.mes.services.s88.ifc.bulkchange.generated;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

public interface IMESGeneratedSBBUsageIdxEntry extends IMESATObject {

  public static final String ATDEFINITION_NAME = "X_SBBUsageIdxEntry";  // DO NOT EDIT THIS FIELD


  public static final String SQL_TABLE_NAME = "AT_X_SBBUsageIdxEntry";  // DO NOT EDIT THIS FIELD
  

  public static final String PROP_NAME_ANCESTORCBBGROUPUSAGE = "ancestorCBBGroupUsage";  // DO NOT EDIT THIS FIELD
  public static final String SQL_COL_NAME_ANCESTORCBBGROUPUSAGE = "X_AncestorCBBGroupUsage_Y";  // DO NOT EDIT THIS FIELD
  public static final String COL_NAME_ANCESTORCBBGROUPUSAGE = "X_AncestorCBBGroupUsage";  // DO NOT EDIT THIS FIELD
  public Boolean getAncestorCBBGroupUsage();

  public void setAncestorCBBGroupUsage(Boolean value);


  public static final String PROP_NAME_ANCESTORCBBLEVELASSTR = "ancestorCBBLevelAsStr";  // DO NOT EDIT THIS FIELD
  public static final String SQL_COL_NAME_ANCESTORCBBLEVELASSTR = "X_AncestorCBBLevelAsStr_S";  // DO NOT EDIT THIS FIELD
  public static final String COL_NAME_ANCESTORCBBLEVELASSTR = "X_AncestorCBBLevelAsStr";  // DO NOT EDIT THIS FIELD
  public String getAncestorCBBLevelAsStr();

  public void setAncestorCBBLevelAsStr(String value);


  public static final String PROP_NAME_ANCESTORCBBNAME = "ancestorCBBName";  // DO NOT EDIT THIS FIELD
  public static final String SQL_COL_NAME_ANCESTORCBBNAME = "X_AncestorCBBName_S";  // DO NOT EDIT THIS FIELD
  public static final String COL_NAME_ANCESTORCBBNAME = "X_AncestorCBBName";  // DO NOT EDIT THIS FIELD
  public String getAncestorCBBName();

  public void setAncestorCBBName(String value);


  public static final String PROP_NAME_ANCESTORCBBPATH = "ancestorCBBPath";  // DO NOT EDIT THIS FIELD
  public static final String SQL_COL_NAME_ANCESTORCBBPATH = "X_AncestorCBBPath_S";  // DO NOT EDIT THIS FIELD
  public static final String COL_NAME_ANCESTORCBBPATH = "X_AncestorCBBPath";  // DO NOT EDIT THIS FIELD
  public String getAncestorCBBPath();

  public void setAncestorCBBPath(String value);


  public static final String PROP_NAME_ANCESTORCBBREVISION = "ancestorCBBRevision";  // DO NOT EDIT THIS FIELD
  public static final String SQL_COL_NAME_ANCESTORCBBREVISION = "X_AncestorCBBRevision_S";  // DO NOT EDIT THIS FIELD
  public static final String COL_NAME_ANCESTORCBBREVISION = "X_AncestorCBBRevision";  // DO NOT EDIT THIS FIELD
  public String getAncestorCBBRevision();

  public void setAncestorCBBRevision(String value);


  public static final String PROP_NAME_HEADERKEY = "headerKey";  // DO NOT EDIT THIS FIELD
  public static final String SQL_COL_NAME_HEADERKEY = "X_HeaderKey_I";  // DO NOT EDIT THIS FIELD
  public static final String COL_NAME_HEADERKEY = "X_HeaderKey";  // DO NOT EDIT THIS FIELD
  public Long getHeaderKey();

  public void setHeaderKey(Long value);


  public static final String PROP_NAME_USEDSBBNAME = "usedSBBName";  // DO NOT EDIT THIS FIELD
  public static final String SQL_COL_NAME_USEDSBBNAME = "X_UsedSBBName_S";  // DO NOT EDIT THIS FIELD
  public static final String COL_NAME_USEDSBBNAME = "X_UsedSBBName";  // DO NOT EDIT THIS FIELD
  public String getUsedSBBName();

  public void setUsedSBBName(String value);


  public static final String PROP_NAME_USEDSBBPATH = "usedSBBPath";  // DO NOT EDIT THIS FIELD
  public static final String SQL_COL_NAME_USEDSBBPATH = "X_UsedSBBPath_S";  // DO NOT EDIT THIS FIELD
  public static final String COL_NAME_USEDSBBPATH = "X_UsedSBBPath";  // DO NOT EDIT THIS FIELD
  public String getUsedSBBPath();

  public void setUsedSBBPath(String value);

}
