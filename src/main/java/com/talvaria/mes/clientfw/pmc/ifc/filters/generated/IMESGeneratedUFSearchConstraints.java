/*
 * Declares the persisted search constraint record. It has four Long fields (attribute, comparison
 * operator, parent constraint, sequence), two strings (attribute identifier, values) and two
 * IMESUFUserFilter references (sub filter ID, user filter). Each property pairs a PROP_NAME
 * constant with an SQL_COL_NAME constant and has a getter and a setter.
 */
package com.talvaria.mes.clientfw.pmc.ifc.filters.generated;

import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilter;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

public abstract interface IMESGeneratedUFSearchConstraints
  extends IMESATObject
{
  public static final String ATDEFINITION_NAME = "X_UFSearchConstraints";
  public static final String SQL_TABLE_NAME = "AT_X_UFSearchConstraints";
  public static final String PROP_NAME_ATTRIBUTE = "attribute";
  public static final String SQL_COL_NAME_ATTRIBUTE = "X_Attribute_I";
  public static final String PROP_NAME_ATTRIBUTEIDENTIFIER = "attributeIdentifier";
  public static final String SQL_COL_NAME_ATTRIBUTEIDENTIFIER = "X_AttributeIdentifier_S";
  public static final String PROP_NAME_COMPARISONOPERATOR = "comparisonOperator";
  public static final String SQL_COL_NAME_COMPARISONOPERATOR = "X_ComparisonOperator_I";
  public static final String PROP_NAME_PARENTCONSTRAINT = "parentConstraint";
  /**
   * The parent constraint is held as a Long rather than as a reference to another constraint
   * object, unlike the two IMESUFUserFilter fields.
   */
  public static final String SQL_COL_NAME_PARENTCONSTRAINT = "X_ParentConstraint_I";
  public static final String PROP_NAME_SEQUENCE = "sequence";
  public static final String SQL_COL_NAME_SEQUENCE = "X_Sequence_I";
  public static final String PROP_NAME_SUBFILTERID = "subFilterID";
  /**
   * The getter and setter for this column exchange an IMESUFUserFilter object, not a number. The
   * column shares the _64 suffix with the user filter column, while every Long column here ends in
   * _I and every String column in _S.
   */
  public static final String SQL_COL_NAME_SUBFILTERID = "X_SubFilterID_64";
  public static final String PROP_NAME_USERFILTER = "userFilter";
  public static final String SQL_COL_NAME_USERFILTER = "X_UserFilter_64";
  public static final String PROP_NAME_VALUES = "values";
  public static final String SQL_COL_NAME_VALUES = "X_Values_S";
  
  public abstract Long getAttribute();
  
  public abstract void setAttribute(Long paramLong);
  
  public abstract Long getComparisonOperator();
  
  public abstract void setComparisonOperator(Long paramLong);
  
  public abstract Long getParentConstraint();
  
  public abstract void setParentConstraint(Long paramLong);
  
  public abstract Long getSequence();
  
  public abstract void setSequence(Long paramLong);
  
  public abstract String getAttributeIdentifier();
  
  public abstract void setAttributeIdentifier(String paramString);
  
  public abstract String getValues();
  
  public abstract void setValues(String paramString);
  
  public abstract IMESUFUserFilter getSubFilterID();
  
  public abstract void setSubFilterID(IMESUFUserFilter paramIMESUFUserFilter);
  
  public abstract IMESUFUserFilter getUserFilter();
  
  public abstract void setUserFilter(IMESUFUserFilter paramIMESUFUserFilter);
}
