package com.talvaria.mes.services.s88.ifc.recipe.equipment.generated;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentReqParameter;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;

/**
 * EquipmentPropertyRequirement business interface
 */
public interface IMESGeneratedEquipmentPropertyReq extends IMESATObject
{

   /**
    * AT definition name of the EquipmentPropertyRequirement
    */
   public static final String ATDEFINITION_NAME = "X_EquipmentPropertyReq";

   /**
    * AT object default table name of the EquipmentPropertyRequirement
    */
   public static final String SQL_TABLE_NAME = "AT_" + ATDEFINITION_NAME;

   /**
    * Name of the property boolean value
    */
   public static final String PROP_NAME_BOOLEANVALUE = "booleanValue";

   /**
    * Name of the property boolean value
    */
   public static final String SQL_COL_NAME_BOOLEANVALUE = "X_booleanValue_Y";

   /**
    * Name of the property boolean value
    */
   public static final String COL_NAME_BOOLEANVALUE = "X_booleanValue";

   /**
    * Name of the property data type
    */
   public static final String PROP_NAME_DATATYPE = "dataType";

   /**
    * Name of the property data type
    */
   public static final String SQL_COL_NAME_DATATYPE = "X_dataType_I";

   /**
    * Name of the property data type
    */
   public static final String COL_NAME_DATATYPE = "X_dataType";

   /**
    * Name of the property dateTime value
    */
   public static final String PROP_NAME_DATETIMEVALUE = "dateTimeValue";

   /**
    * Name of the property dateTime value
    */
   public static final String SQL_COL_NAME_DATETIMEVALUE_UTC = "X_dateTimeValue_u";

   /**
    * Name of the property dateTime value
    */
   public static final String COL_NAME_DATETIMEVALUE = "X_dateTimeValue";

   /**
    * Name of the property dateTime value max
    */
   public static final String PROP_NAME_DATETIMEVALUEMAX = "dateTimeValueMax";

   /**
    * Name of the property dateTime value max
    */
   public static final String SQL_COL_NAME_DATETIMEVALUEMAX_UTC = "X_dateTimeValueMax_u";

   /**
    * Name of the property dateTime value max
    */
   public static final String COL_NAME_DATETIMEVALUEMAX = "X_dateTimeValueMax";

   /**
    * Name of the property dateTime value Min
    */
   public static final String PROP_NAME_DATETIMEVALUEMIN = "dateTimeValueMin";

   /**
    * Name of the property dateTime value Min
    */
   public static final String SQL_COL_NAME_DATETIMEVALUEMIN_UTC = "X_dateTimeValueMin_u";

   /**
    * Name of the property dateTime value Min
    */
   public static final String COL_NAME_DATETIMEVALUEMIN = "X_dateTimeValueMin";

   /**
    * Name of the property description
    */
   public static final String PROP_NAME_DESCRIPTION = "description";

   /**
    * Name of the property description
    */
   public static final String SQL_COL_NAME_DESCRIPTION = "X_description_S";

   /**
    * Name of the property description
    */
   public static final String COL_NAME_DESCRIPTION = "X_description";

   /**
    * Name of the property equipmentPropertyType
    */
   public static final String PROP_NAME_EQUIPMENTPROPERTYTYPE = "equipmentPropertyType";

   /**
    * Name of the property equipmentPropertyType
    */
   public static final String SQL_COL_NAME_EQUIPMENTPROPERTYTYPE = "X_equipmentPropertyType_64";

   /**
    * Name of the property equipmentPropertyType
    */
   public static final String COL_NAME_EQUIPMENTPROPERTYTYPE = "X_equipmentPropertyType";

   /**
    * Name of the property equipmentReqParameter
    */
   public static final String PROP_NAME_EQUIPMENTREQPARAMETER = "equipmentReqParameter";

   /**
    * Name of the property equipmentReqParameter
    */
   public static final String SQL_COL_NAME_EQUIPMENTREQPARAMETER = "X_equipmentReqParameter_64";

   /**
    * Name of the property equipmentReqParameter
    */
   public static final String COL_NAME_EQUIPMENTREQPARAMETER = "X_equipmentReqParameter";

   /**
    * Name of the property hasResolvedReference
    */
   public static final String PROP_NAME_HASRESOLVEDREFERENCE = "hasResolvedReference";

   /**
    * Name of the property hasResolvedReference
    */
   public static final String SQL_COL_NAME_HASRESOLVEDREFERENCE = "X_hasResolvedReference_Y";

   /**
    * Name of the property hasResolvedReference
    */
   public static final String COL_NAME_HASRESOLVEDREFERENCE = "X_hasResolvedReference";

   /**
    * Name of the property identifier
    */
   public static final String PROP_NAME_IDENTIFIER = "identifier";

   /**
    * Name of the property identifier
    */
   public static final String SQL_COL_NAME_IDENTIFIER = "X_identifier_S";

   /**
    * Name of the property identifier
    */
   public static final String COL_NAME_IDENTIFIER = "X_identifier";

   /**
    * Name of the property long value
    */
   public static final String PROP_NAME_LONGVALUE = "longValue";

   /**
    * Name of the property long value
    */
   public static final String SQL_COL_NAME_LONGVALUE = "X_longValue_I";

   /**
    * Name of the property long value
    */
   public static final String COL_NAME_LONGVALUE = "X_longValue";

   /**
    * Name of the property long value max
    */
   public static final String PROP_NAME_LONGVALUEMAX = "longValueMax";

   /**
    * Name of the property long value max
    */
   public static final String SQL_COL_NAME_LONGVALUEMAX = "X_longValueMax_I";

   /**
    * Name of the property long value max
    */
   public static final String COL_NAME_LONGVALUEMAX = "X_longValueMax";

   /**
    * Name of the property long value min
    */
   public static final String PROP_NAME_LONGVALUEMIN = "longValueMin";

   /**
    * Name of the property long value min
    */
   public static final String SQL_COL_NAME_LONGVALUEMIN = "X_longValueMin_I";

   /**
    * Name of the property long value min
    */
   public static final String COL_NAME_LONGVALUEMIN = "X_longValueMin";

   /**
    * Name of the property measured value
    */
   public static final String PROP_NAME_MEASUREDVALUE = "measuredValue";

   /**
    * Name of the property measured value
    */
   public static final String SQL_COL_NAME_MEASUREDVALUE = "X_measuredValue_V";

   /**
    * Name of the property measured value
    */
   public static final String COL_NAME_MEASUREDVALUE = "X_measuredValue";

   /**
    * Name of the property measured value max
    */
   public static final String PROP_NAME_MEASUREDVALUEMAX = "measuredValueMax";

   /**
    * Name of the property measured value max
    */
   public static final String SQL_COL_NAME_MEASUREDVALUEMAX = "X_measuredValueMax_V";

   /**
    * Name of the property measured value max
    */
   public static final String COL_NAME_MEASUREDVALUEMAX = "X_measuredValueMax";

   /**
    * Name of the property measured value min
    */
   public static final String PROP_NAME_MEASUREDVALUEMIN = "measuredValueMin";

   /**
    * Name of the property measured value min
    */
   public static final String SQL_COL_NAME_MEASUREDVALUEMIN = "X_measuredValueMin_V";

   /**
    * Name of the property measured value min
    */
   public static final String COL_NAME_MEASUREDVALUEMIN = "X_measuredValueMin";

   /**
    * Name of the property objectIdentifier
    */
   public static final String PROP_NAME_OBJECTIDENTIFIER = "objectIdentifier";

   /**
    * Name of the property objectIdentifier
    */
   public static final String SQL_COL_NAME_OBJECTIDENTIFIER = "X_objectIdentifier_S";

   /**
    * Name of the property objectIdentifier
    */
   public static final String COL_NAME_OBJECTIDENTIFIER = "X_objectIdentifier";

   /**
    * Name of the property objectKeyValue
    */
   public static final String PROP_NAME_OBJECTKEYVALUE = "objectKeyValue";

   /**
    * Name of the property objectKeyValue
    */
   public static final String SQL_COL_NAME_OBJECTKEYVALUE = "X_objectKeyValue_I";

   /**
    * Name of the property objectKeyValue
    */
   public static final String COL_NAME_OBJECTKEYVALUE = "X_objectKeyValue";

   /**
    * Name of the property objectType
    */
   public static final String PROP_NAME_OBJECTTYPE = "objectType";

   /**
    * Name of the property objectType
    */
   public static final String SQL_COL_NAME_OBJECTTYPE = "X_objectType_I";

   /**
    * Name of the property objectType
    */
   public static final String COL_NAME_OBJECTTYPE = "X_objectType";

   /**
    * Name of the property pnutsExpression
    */
   public static final String PROP_NAME_PNUTSEXPRESSION = "pnutsExpression";

   /**
    * Name of the property pnutsExpression
    */
   public static final String SQL_COL_NAME_PNUTSEXPRESSION = "X_pnutsExpression_S";

   /**
    * Name of the property pnutsExpression
    */
   public static final String COL_NAME_PNUTSEXPRESSION = "X_pnutsExpression";

   /**
    * Name of the property rangeValidation
    */
   public static final String PROP_NAME_RANGEVALIDATION = "rangeValidation";

   /**
    * Name of the property rangeValidation
    */
   public static final String SQL_COL_NAME_RANGEVALIDATION = "X_rangeValidation_I";

   /**
    * Name of the property rangeValidation
    */
   public static final String COL_NAME_RANGEVALIDATION = "X_rangeValidation";

   /**
    * Name of the property referenced outputs
    */
   public static final String PROP_NAME_REFERENCEDOUTPUTS = "referencedOutputs";

   /**
    * Name of the property referenced outputs
    */
   public static final String SQL_COL_NAME_REFERENCEDOUTPUTS = "X_referencedOutputs_S";

   /**
    * Name of the property referenced outputs
    */
   public static final String COL_NAME_REFERENCEDOUTPUTS = "X_referencedOutputs";

   /**
    * Name of the property string value
    */
   public static final String PROP_NAME_STRINGVALUE = "stringValue";

   /**
    * Name of the property string value
    */
   public static final String SQL_COL_NAME_STRINGVALUE = "X_stringValue_S";

   /**
    * Name of the property string value
    */
   public static final String COL_NAME_STRINGVALUE = "X_stringValue";

   /**
    * Name of the property string value range
    */
   public static final String PROP_NAME_STRINGVALUERANGE = "stringValueRange";

   /**
    * Name of the property string value range
    */
   public static final String SQL_COL_NAME_STRINGVALUERANGE = "X_stringValueRange_S";

   /**
    * Name of the property string value range
    */
   public static final String COL_NAME_STRINGVALUERANGE = "X_stringValueRange";

   /**
    * Name of the property type
    */
   public static final String PROP_NAME_TYPE = "type";

   /**
    * Name of the property type
    */
   public static final String SQL_COL_NAME_TYPE = "X_type_I";

   /**
    * Name of the property type
    */
   public static final String COL_NAME_TYPE = "X_type";

   /**
    * Name of the property uiExpression
    */
   public static final String PROP_NAME_UIEXPRESSION = "uiExpression";

   /**
    * Name of the property uiExpression
    */
   public static final String SQL_COL_NAME_UIEXPRESSION = "X_uiExpression_S";

   /**
    * Name of the property uiExpression
    */
   public static final String COL_NAME_UIEXPRESSION = "X_uiExpression";


   /**
    * Returns the EquipmentPropertyRequirements boolean value (used in certain scenarios with listbox display) or
    * <code>null</code> if not set.
    * 
    * @return the boolean value of this equipment property requirement.
    */
   public Boolean getBooleanValue();

   /**
    * Sets the EquipmentPropertyRequirements boolean value (used for use case "list box" on static properties during
    * instance creation)
    * 
    * @param booleanValue the value to set
    */
   public void setBooleanValue(Boolean booleanValue);

   /**
    * Returns the equipment property requirement data type
    * 
    * @return the equipment property requirement DataType. Returns null if not set.
    */
   public Long getDataType();

   /**
    * Sets the equipment property requirement data type in the business objects change set.
    * 
    * @param dataType the dataType to set
    */
   public void setDataType(Long dataType);

   /**
    * Returns the requirement {@link Time} value (used in case of dynamical properties) or <code>null</code> if not
    * set.
    * 
    * @return the {@link Time} value of this equipment property requirement.
    */
   public Time getDateTimeValue();

   /**
    * Sets the equipment property requirements {@link Time} value
    * 
    * @param dateTimeValue the {@link Time} value to set
    */
   public void setDateTimeValue(Time dateTimeValue);

   /**
    * Returns the requirement {@link Time} value max (used in case of dynamical properties) or <code>null</code> if
    * not set.
    * 
    * @return the {@link Time} value max of this equipment property requirement.
    */
   public Time getDateTimeValueMax();

   /**
    * Sets the equipment property requirements {@link Time} value max
    * 
    * @param dateTimeValueMax the {@link Time} value to set
    */
   public void setDateTimeValueMax(Time dateTimeValueMax);

   /**
    * Returns the requirement {@link Time} value min (used in case of dynamical properties) or <code>null</code> if
    * not set.
    * 
    * @return the {@link Time} value min of this equipment property requirement.
    */
   public Time getDateTimeValueMin();

   /**
    * Sets the equipment property requirements {@link Time} value min
    * 
    * @param dateTimeValueMin the {@link Time} value to set
    */
   public void setDateTimeValueMin(Time dateTimeValueMin);

   /**
    * Returns the description of the equipment property requirement
    * 
    * @return the equipment property requirement description. Returns null if not set.
    */
   public String getDescription();

   /**
    * Sets the equipment property requirement description in the business objects change set.
    * 
    * @param description the description to set
    */
   public void setDescription(String description);

   /**
    * Returns the connected EquipmentPropertyType for this equipment property requirement
    * 
    * @return the connected EquipmentPropertyType. Returns null if not set.
    */
   public IMESEquipmentPropertyType getEquipmentPropertyType();

   /**
    * Sets the EquipmentPropertyType for this Requirement in the business object's change set.
    * 
    * @param equipmentPropertyType the EquipmentPropertyType to set
    */
   public void setEquipmentPropertyType(IMESEquipmentPropertyType equipmentPropertyType);

   /**
    * Returns the assigned EquipmentReqParameter for this equipment property requirement
    * 
    * @return the assigned EquipmentReqParameter. Returns null if not set.
    */
   public IMESEquipmentReqParameter getEquipmentReqParameter();

   /**
    * Sets the EquipmentReqParameter for this equipment property requirement in the business object's change set.
    * 
    * @param equipmentReqParameter the EquipmentReqParameter to set
    */
   public void setEquipmentReqParameter(IMESEquipmentReqParameter equipmentReqParameter);

   /**
    * Returns the hasResolvedReference flag
    * 
    * @return the hasResolvedReference flag. Returns null if not set.
    */
   public Boolean getHasResolvedReference();

   /**
    * Sets the hasResolvedReference in the business objects change set.
    * 
    * @param hasResolvedReference the hasResolvedReference to set
    */
   public void setHasResolvedReference(Boolean hasResolvedReference);

   /**
    * Returns the identifier
    * 
    * @return the identifier. Returns null if not set.
    */
   public String getIdentifier();

   /**
    * Sets the identifier name in the business objects change set.
    * 
    * @param identifier the identifier to set
    */
   public void setIdentifier(String identifier);

   /**
    * Returns the equipment property requirement long/int value min and max defines range (e.g [min;max] ) or
    * <code>null</code> if not set.
    * 
    * @return the long/int value of this equipment property requirement.
    */
   public Long getLongValue();

   /**
    * Sets the equipment property requirements long/int value ( or value min )
    * 
    * @param longValue the long/int value to set
    */
   public void setLongValue(Long longValue);

   /**
    * Returns the equipment property requirement long/int value min and max defines range (e.g [min;max] ) or
    * <code>null</code> if not set.
    * 
    * @return the long/int value of this equipment property requirement.
    */
   public Long getLongValueMax();

   /**
    * Sets the equipment property requirements long/int value max
    * 
    * @param longValueMax the long/int value to set
    */
   public void setLongValueMax(Long longValueMax);

   /**
    * Returns the equipment property requirement long/int value min and max defines range (e.g [min;max] ) or
    * <code>null</code> if not set.
    * 
    * @return the long/int value of this equipment property requirement.
    */
   public Long getLongValueMin();

   /**
    * Sets the equipment property requirements long/int value min
    * 
    * @param longValueMin the long/int value to set
    */
   public void setLongValueMin(Long longValueMin);

   /**
    * Returns the equipment property requirements {@link MeasuredValue} value (e.g 4m +- 0.1m) or <code>null</code> if
    * not set.
    * 
    * @return the {@link MeasuredValue} value of this equipment property requirement.
    */
   public MeasuredValue getMeasuredValue();

   /**
    * Sets the equipment property requirements {@link MeasuredValue} value (used for set at call during instance
    * creation)
    * 
    * @param measuredValue the {@link MeasuredValue} value to set
    */
   public void setMeasuredValue(MeasuredValue measuredValue);

   /**
    * Returns the equipment property requirements {@link MeasuredValue} value max or <code>null</code> if not set.
    * 
    * @return the {@link MeasuredValue} value max of this equipment property requirement.
    */
   public MeasuredValue getMeasuredValueMax();

   /**
    * Sets the equipment property requirements {@link MeasuredValue} value max (used for set at call during instance
    * creation)
    * 
    * @param measuredValueMax the {@link MeasuredValue} value to set
    */
   public void setMeasuredValueMax(MeasuredValue measuredValueMax);

   /**
    * Returns the equipment property requirements {@link MeasuredValue} value min or <code>null</code> if not set.
    * 
    * @return the {@link MeasuredValue} value min of this equipment property requirement.
    */
   public MeasuredValue getMeasuredValueMin();

   /**
    * Sets the equipment property requirements {@link MeasuredValue} value min (used for set at call during instance
    * creation)
    * 
    * @param measuredValueMin the {@link MeasuredValue} value to set
    */
   public void setMeasuredValueMin(MeasuredValue measuredValueMin);

   /**
    * Returns the equipment property requirements objectIdentifier
    * 
    * @return the objectIdentifier of this equipment property requirement
    */
   public String getObjectIdentifier();

   /**
    * Sets the equipment property requirements objectIdentifier property.
    * 
    * @param objectIdentifier the objectIdentifier to set
    */
   public void setObjectIdentifier(String objectIdentifier);

   /**
    * Returns the equipment property requirements objectKeyValue
    * 
    * @return the objectKeyValue of this equipment property requirement
    */
   public Long getObjectKeyValue();

   /**
    * Sets the equipment property requirements objectKeyValue property.
    * 
    * @param objectKeyValue the objectKeyValue to set
    */
   public void setObjectKeyValue(Long objectKeyValue);

   /**
    * objectType follows the naming scheme of the other properties. It is named
    * PROP_NAME_OBJECTTYPE, stored in the AT column X_objectType, and read through the SQL column
    * X_objectType_I, giving AT_X_EquipmentPropertyReq.X_objectType_I in queries. Every Long
    * property here uses the _I suffix (dataType, longValue, objectKeyValue, type,
    * rangeValidation). String properties use _S, Boolean _Y, MeasuredValue _V and object
    * references _64, and Time values use _u for their UTC column.
    */
   public Long getObjectType();

   /**
    * Takes a Long to match getObjectType. SQL_TABLE_NAME is built from ATDEFINITION_NAME, but the
    * three column constants for this property are separate literals. Renaming the property means
    * editing PROP_NAME_OBJECTTYPE, COL_NAME_OBJECTTYPE and SQL_COL_NAME_OBJECTTYPE together.
    */
   public void setObjectType(Long objectType);

   /**
    * Returns the raw pnuts expression in string format which will be evaluated at run-time.
    * 
    * @return String the pnuts expression.
    */
   public String getPnutsExpression();

   /**
    * Sets the mes uid dynamic pnuts expression
    * 
    * @param pnutsExpression the pnuts expression to set
    */
   public void setPnutsExpression(String pnutsExpression);

   /**
    * Returns the rangeValidation
    * 
    * @return the rangeValidation. Returns null if not set.
    */
   public Long getRangeValidation();

   /**
    * Sets the rangeValidation in the business objects change set.
    * 
    * @param rangeValidation the rangeValidation to set
    */
   public void setRangeValidation(Long rangeValidation);

   /**
    * Returns the referenced Outputs as string which the pnuts expression uses
    * 
    * @return the referenced Outputs. Returns null if not set.
    */
   public String getReferencedOutputs();

   /**
    * Sets the referenced Outputs which the pnuts expression uses in the business objects change set.
    * 
    * @param referencedOutputs the referencedOutputs to set
    */
   public void setReferencedOutputs(String referencedOutputs);

   /**
    * Returns the EquipmentPropertyRequirements string value (e.g "the Height = 4m" ) or <code>null</code> if not set.
    * 
    * @return the String value of this equipment property requirement.
    */
   public String getStringValue();

   /**
    * Sets the EquipmentPropertyRequirements string value (used for set at call during instance creation)
    * 
    * @param stringValue the String value to set
    */
   public void setStringValue(String stringValue);

   /**
    * Returns the EquipmentPropertyRequirements string value range (e.g. min,max )
    * 
    * @return the String value range of this equipment property requirement.
    */
   public String getStringValueRange();

   /**
    * Sets the EquipmentPropertyRequirements string value range (used for set at call during instance creation)
    * 
    * @param stringValueRange the stringValue range to set
    */
   public void setStringValueRange(String stringValueRange);

   /**
    * Returns the value of the type of the EquipmentPropertyRequirement or null if not set.
    * 
    * @return the selected type of the property requirement.
    */
   public IMESChoiceElement getType();

   /**
    * Returns the meaning of the type of the EquipmentPropertyRequirement or null if not set.
    * 
    * @return the type of the property requirement.
    */
   public String getTypeAsMeaning();

   /**
    * Returns the value of the type of the EquipmentPropertyRequirement or null if not set.
    * 
    * @return the type of the property requirement.
    */
   public Long getTypeAsValue();

   /**
    * Sets the selected type for this MES UID EquipmentPropertyRequirement in the business object's change set.
    * 
    * @param type the type to set
    */
   public void setType(IMESChoiceElement type);

   /**
    * Sets the selected type for this MES UID EquipmentPropertyRequirement in the business object's change set.
    * 
    * @param typeAsMeaning the type meaning to set
    */
   public void setTypeAsMeaning(String typeAsMeaning);

   /**
    * Sets the selected type for this MES UID EquipmentPropertyRequirement in the business object's change set.
    * 
    * @param typeAsValue the type value to set
    */
   public void setTypeAsValue(Long typeAsValue);

   /**
    * Returns the raw UI expression in string format which will be evaluated at run-time.
    * 
    * @return String the expression.
    */
   public String getUiExpression();

   /**
    * Sets the mes uid dynamic expression
    * 
    * @param uiExpression the expression to set
    */
   public void setUiExpression(String uiExpression);

}
