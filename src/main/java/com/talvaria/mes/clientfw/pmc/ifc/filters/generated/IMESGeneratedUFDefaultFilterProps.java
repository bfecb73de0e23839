/*
 * Declares a persisted record type with a NamedFilter reference, a property name string, and two
 * Long values for property type and sort index. Each property has a PROP_NAME constant, an
 * SQL_COL_NAME constant and a getter/setter pair, so code can reach a property through its
 * accessors or by its name and column.
 */
package com.talvaria.mes.clientfw.pmc.ifc.filters.generated;

import com.datasweep.compatibility.client.NamedFilter;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

public interface IMESGeneratedUFDefaultFilterProps
  extends IMESATObject
{
  public static final String ATDEFINITION_NAME = "X_UFDefaultFilterProps";
  /**
   * Equals "AT_" followed by ATDEFINITION_NAME, and the same pattern holds for every table
   * constant in these files.
   */
  public static final String SQL_TABLE_NAME = "AT_X_UFDefaultFilterProps";
  public static final String PROP_NAME_NAMEDFILTER = "namedFilter";
  public static final String SQL_COL_NAME_NAMEDFILTER = "X_NamedFilter_66";
  public static final String PROP_NAME_PROPERTYNAME = "propertyName";
  public static final String SQL_COL_NAME_PROPERTYNAME = "X_PropertyName_S";
  public static final String PROP_NAME_PROPERTYTYPE = "propertyType";
  public static final String SQL_COL_NAME_PROPERTYTYPE = "X_PropertyType_I";
  public static final String PROP_NAME_SORTINDEX = "sortIndex";
  public static final String SQL_COL_NAME_SORTINDEX = "X_SortIndex_I";
  
  public NamedFilter getNamedFilter();
  
  public void setNamedFilter(NamedFilter paramNamedFilter);
  
  public String getPropertyName();
  
  public void setPropertyName(String paramString);
  
  public Long getPropertyType();
  
  public void setPropertyType(Long paramLong);
  
  public Long getSortIndex();
  
  public void setSortIndex(Long paramLong);
}
