/*
 * Declares the persisted sort constraint record: a Long attribute and sort order, a string
 * attribute identifier, a Boolean enabled flag and an IMESUFUserFilter reference. As in the other
 * record types, each property has matching PROP_NAME and SQL_COL_NAME constants plus a getter and
 * a setter.
 */
package com.talvaria.mes.clientfw.pmc.ifc.filters.generated;

import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilter;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

public abstract interface IMESGeneratedUFSortConstraints
  extends IMESATObject
{
  public static final String ATDEFINITION_NAME = "X_UFSortConstraints";
  public static final String SQL_TABLE_NAME = "AT_X_UFSortConstraints";
  public static final String PROP_NAME_ATTRIBUTE = "attribute";
  public static final String SQL_COL_NAME_ATTRIBUTE = "X_Attribute_I";
  public static final String PROP_NAME_ATTRIBUTEIDENTIFIER = "attributeIdentifier";
  public static final String SQL_COL_NAME_ATTRIBUTEIDENTIFIER = "X_AttributeIdentifier_S";
  public static final String PROP_NAME_ENABLED = "enabled";
  /**
   * This is the only Boolean column in this type. Its _Y suffix also appears on the Boolean
   * distinct-only column of the user filter record.
   */
  public static final String SQL_COL_NAME_ENABLED = "X_Enabled_Y";
  public static final String PROP_NAME_SORTORDER = "sortOrder";
  public static final String SQL_COL_NAME_SORTORDER = "X_SortOrder_I";
  public static final String PROP_NAME_USERFILTER = "userFilter";
  public static final String SQL_COL_NAME_USERFILTER = "X_UserFilter_64";
  
  public abstract Long getAttribute();
  
  public abstract void setAttribute(Long paramLong);
  
  /**
   * The boxed Boolean type admits null, and unboxing a null result throws NullPointerException.
   */
  public abstract Boolean getEnabled();
  
  public abstract void setEnabled(Boolean paramBoolean);
  
  public abstract Long getSortOrder();
  
  public abstract void setSortOrder(Long paramLong);
  
  public abstract String getAttributeIdentifier();
  
  public abstract void setAttributeIdentifier(String paramString);
  
  public abstract IMESUFUserFilter getUserFilter();
  
  public abstract void setUserFilter(IMESUFUserFilter paramIMESUFUserFilter);
}
