/*
 * Declares the persisted user filter record, the type that the search and sort constraint records
 * point to through their IMESUFUserFilter fields. It holds a Boolean distinct-only flag, a
 * NamedFilter reference, a Long row count and object type, and strings for object identifier, user
 * filter name and user name. Each has PROP_NAME and SQL_COL_NAME constants and a getter and a
 * setter.
 */
package com.talvaria.mes.clientfw.pmc.ifc.filters.generated;

import com.datasweep.compatibility.client.NamedFilter;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

public abstract interface IMESGeneratedUFUserFilter
  extends IMESATObject
{
  public static final String ATDEFINITION_NAME = "X_UFUserFilter";
  public static final String SQL_TABLE_NAME = "AT_X_UFUserFilter";
  public static final String PROP_NAME_DISTINCTONLY = "distinctOnly";
  public static final String SQL_COL_NAME_DISTINCTONLY = "X_DistinctOnly_Y";
  public static final String PROP_NAME_NAMEDFILTER = "namedFilter";
  /**
   * Has the same property name and column name as the named filter field of the default filter
   * property record. In these files the _66 suffix appears only on NamedFilter columns.
   */
  public static final String SQL_COL_NAME_NAMEDFILTER = "X_NamedFilter_66";
  public static final String PROP_NAME_NUMBEROFROWS = "numberOfRows";
  public static final String SQL_COL_NAME_NUMBEROFROWS = "X_NumberOfRows_I";
  public static final String PROP_NAME_OBJECTIDENTIFIER = "objectIdentifier";
  public static final String SQL_COL_NAME_OBJECTIDENTIFIER = "X_ObjectIdentifier_S";
  public static final String PROP_NAME_OBJECTTYPE = "objectType";
  public static final String SQL_COL_NAME_OBJECTTYPE = "X_ObjectType_I";
  public static final String PROP_NAME_USERFILTERNAME = "userFilterName";
  public static final String SQL_COL_NAME_USERFILTERNAME = "X_UserFilterName_S";
  public static final String PROP_NAME_USERNAME = "userName";
  public static final String SQL_COL_NAME_USERNAME = "X_UserName_S";
  
  public Boolean getDistinctOnly();
  
  public void setDistinctOnly(Boolean paramBoolean);
  
  public NamedFilter getNamedFilter();
  
  public void setNamedFilter(NamedFilter paramNamedFilter);
  
  public Long getNumberOfRows();
  
  public void setNumberOfRows(Long paramLong);
  
  public String getObjectIdentifier();
  
  public void setObjectIdentifier(String paramString);
  
  public Long getObjectType();
  
  public void setObjectType(Long paramLong);
  
  public String getUserFilterName();
  
  public void setUserFilterName(String paramString);
  
  public String getUserName();
  
  public void setUserName(String paramString);
}
