/*
 * Describes a parameter input expression record stored under the AT definition
 * X_ParamInputExpression. Each property is tied to three names: the bean property, a column name
 * with an X_ prefix, and an SQL column name that adds a type suffix. Getters and setters work on
 * plain Java values, and the processParameter property links the record to an
 * IMESProcessParameterInstance. Records are queried through the companion filter interface, whose
 * conditions cover the same ten properties.
 */
package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;

public abstract interface IMESGeneratedParamInputExpression
  extends IMESATObject
{
  public static final String ATDEFINITION_NAME = "X_ParamInputExpression";
  /**
   * The table name is the definition name with an AT_ prefix, so X_ParamInputExpression becomes
   * AT_X_ParamInputExpression.
   */
  public static final String SQL_TABLE_NAME = "AT_X_ParamInputExpression";
  /**
   * Every property's three constants are built the same way. For attributeName, the property name
   * is attributeName, COL_NAME adds the X_ prefix to give X_attributeName, and SQL_COL_NAME
   * appends _S to give X_attributeName_S. In this file the suffix follows the getter's type:
   * String properties end in _S, Boolean in _Y, the Long refKey in _I, and the object-valued
   * processParameter in _64.
   */
  public static final String PROP_NAME_ATTRIBUTENAME = "attributeName";
  public static final String SQL_COL_NAME_ATTRIBUTENAME = "X_attributeName_S";
  public static final String COL_NAME_ATTRIBUTENAME = "X_attributeName";
  public static final String PROP_NAME_DESCRIPTION = "description";
  public static final String SQL_COL_NAME_DESCRIPTION = "X_description_S";
  public static final String COL_NAME_DESCRIPTION = "X_description";
  public static final String PROP_NAME_HASEXTERNALREFERENCE = "hasExternalReference";
  public static final String SQL_COL_NAME_HASEXTERNALREFERENCE = "X_hasExternalReference_Y";
  public static final String COL_NAME_HASEXTERNALREFERENCE = "X_hasExternalReference";
  public static final String PROP_NAME_HASRESOLVEDREFERENCE = "hasResolvedReference";
  public static final String SQL_COL_NAME_HASRESOLVEDREFERENCE = "X_hasResolvedReference_Y";
  public static final String COL_NAME_HASRESOLVEDREFERENCE = "X_hasResolvedReference";
  public static final String PROP_NAME_PNUTSEXPRESSION = "pnutsExpression";
  public static final String SQL_COL_NAME_PNUTSEXPRESSION = "X_pnutsExpression_S";
  public static final String COL_NAME_PNUTSEXPRESSION = "X_pnutsExpression";
  public static final String PROP_NAME_PROCESSPARAMETER = "processParameter";
  /**
   * This column takes the _64 suffix because its getter returns an IMESProcessParameterInstance
   * object rather than a scalar.
   */
  public static final String SQL_COL_NAME_PROCESSPARAMETER = "X_processParameter_64";
  public static final String COL_NAME_PROCESSPARAMETER = "X_processParameter";
  public static final String PROP_NAME_REFKEY = "refKey";
  public static final String SQL_COL_NAME_REFKEY = "X_refKey_I";
  public static final String COL_NAME_REFKEY = "X_refKey";
  public static final String PROP_NAME_REFTYPE = "refType";
  public static final String SQL_COL_NAME_REFTYPE = "X_refType_S";
  public static final String COL_NAME_REFTYPE = "X_refType";
  public static final String PROP_NAME_REFERENCEDOUTPUTS = "referencedOutputs";
  public static final String SQL_COL_NAME_REFERENCEDOUTPUTS = "X_referencedOutputs_S";
  public static final String COL_NAME_REFERENCEDOUTPUTS = "X_referencedOutputs";
  public static final String PROP_NAME_UIEXPRESSION = "uiExpression";
  public static final String SQL_COL_NAME_UIEXPRESSION = "X_uiExpression_S";
  public static final String COL_NAME_UIEXPRESSION = "X_uiExpression";
  
  public abstract String getAttributeName();
  
  public abstract void setAttributeName(String attributeName);
  
  public abstract String getDescription();
  
  public abstract void setDescription(String description);
  
  public abstract Boolean getHasExternalReference();
  
  public abstract void setHasExternalReference(Boolean hasExternalReference);
  
  public abstract Boolean getHasResolvedReference();
  
  public abstract void setHasResolvedReference(Boolean hasResolvedReference);
  
  public abstract String getPnutsExpression();
  
  public abstract void setPnutsExpression(String pnutsExpression);
  
  public abstract IMESProcessParameterInstance getProcessParameter();
  
  public abstract void setProcessParameter(IMESProcessParameterInstance processParameter);
  
  /**
   * refKey and refType are separate columns, a Long and a String. The filter interface lets refKey
   * be compared by range, while refType supports only text matches.
   */
  public abstract Long getRefKey();
  
  public abstract void setRefKey(Long refKey);
  
  public abstract String getRefType();
  
  public abstract void setRefType(String refType);
  
  public abstract String getReferencedOutputs();
  
  public abstract void setReferencedOutputs(String referencedOutputs);
  
  public abstract String getUiExpression();
  
  public abstract void setUiExpression(String uiExpression);
}
