package com.talvaria.mes.services.commons.ifc.contextdata.generated;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

import java.math.BigDecimal;

/**
 *      Data set that shall be preserved in the recipe tree.
 */
public interface IMESGeneratedContextData
extends IMESATObject
{
	/** Name of ATDefinition */
	String ATDEFINITION_NAME = "X_ContextData";
	/** SQL table name of element */
	String SQL_TABLE_NAME = "AT_X_ContextData";
	
	//  (bigDecimalValue, BigDecimal)
	/** JavaBeans property name of bigDecimalValue */
	String PROP_NAME_BIGDECIMALVALUE = "bigDecimalValue";
	/** Name of attribute bigDecimalValue in SQL table */
	String SQL_COL_NAME_BIGDECIMALVALUE = "X_bigDecimalValue_V";
	/** Name of attribute bigDecimalValue in API */
	String COL_NAME_BIGDECIMALVALUE = "X_bigDecimalValue";
	
	//  (booleanValue, Boolean)
	/** JavaBeans property name of booleanValue */
	String PROP_NAME_BOOLEANVALUE = "booleanValue";
	/** Name of attribute booleanValue in SQL table */
	String SQL_COL_NAME_BOOLEANVALUE = "X_booleanValue_Y";
	/** Name of attribute booleanValue in API */
	String COL_NAME_BOOLEANVALUE = "X_booleanValue";
	
	//  (contextID, String)
	/** JavaBeans property name of contextID */
	String PROP_NAME_CONTEXTID = "contextID";
	/** Name of attribute contextID in SQL table */
	String SQL_COL_NAME_CONTEXTID = "X_contextID_S";
	/** Name of attribute contextID in API */
	String COL_NAME_CONTEXTID = "X_contextID";
	
	//  (dataKey, String)
	/** JavaBeans property name of dataKey */
	String PROP_NAME_DATAKEY = "dataKey";
	/** Name of attribute dataKey in SQL table */
	String SQL_COL_NAME_DATAKEY = "X_dataKey_S";
	/** Name of attribute dataKey in API */
	String COL_NAME_DATAKEY = "X_dataKey";
	
	//  (dataType, String)
	/** JavaBeans property name of dataType */
	String PROP_NAME_DATATYPE = "dataType";
	/** Name of attribute dataType in SQL table */
	String SQL_COL_NAME_DATATYPE = "X_dataType_S";
	/** Name of attribute dataType in API */
	String COL_NAME_DATATYPE = "X_dataType";
	
	//  (durationValue, Long)
	/** JavaBeans property name of durationValue */
	String PROP_NAME_DURATIONVALUE = "durationValue";
	/** Name of attribute durationValue in SQL table */
	String SQL_COL_NAME_DURATIONVALUE = "X_durationValue_I";
	/** Name of attribute durationValue in API */
	String COL_NAME_DURATIONVALUE = "X_durationValue";
	
	//  (longValue, Long)
	/** JavaBeans property name of longValue */
	String PROP_NAME_LONGVALUE = "longValue";
	/** Name of attribute longValue in SQL table */
	String SQL_COL_NAME_LONGVALUE = "X_longValue_I";
	/** Name of attribute longValue in API */
	String COL_NAME_LONGVALUE = "X_longValue";
	
	//  (measuredValueValue, MeasuredValue)
	/** JavaBeans property name of measuredValueValue */
	String PROP_NAME_MEASUREDVALUEVALUE = "measuredValueValue";
	/** Name of attribute measuredValueValue in SQL table */
	String SQL_COL_NAME_MEASUREDVALUEVALUE = "X_measuredValueValue_V";
	/** Name of attribute measuredValueValue in API */
	String COL_NAME_MEASUREDVALUEVALUE = "X_measuredValueValue";
	
	//  (stringValue, String)
	/** JavaBeans property name of stringValue */
	String PROP_NAME_STRINGVALUE = "stringValue";
	/** Name of attribute stringValue in SQL table */
	String SQL_COL_NAME_STRINGVALUE = "X_stringValue_S";
	/** Name of attribute stringValue in API */
	String COL_NAME_STRINGVALUE = "X_stringValue";
	
	//  (timestampValue, Time)
	/** JavaBeans property name of timestampValue */
	String PROP_NAME_TIMESTAMPVALUE = "timestampValue";
	/** Name of attribute timestampValue in SQL table */
	String SQL_COL_NAME_TIMESTAMPVALUE_UTC = "X_timestampValue_u";
	/** Name of attribute timestampValue in API */
	String COL_NAME_TIMESTAMPVALUE = "X_timestampValue";
	
	/**
	 * Gets the value of the property bigDecimalValue.
	 * @return
	 *     possible object is {@link BigDecimal }
	 */
	BigDecimal getBigDecimalValue();

	/**
	 * Sets the value of the property bigDecimalValue.
	 * @param bigDecimalValue
	 *     Allowed object is {@link BigDecimal }
	 */
	void setBigDecimalValue(BigDecimal bigDecimalValue);

	/**
	 * Gets the value of the property booleanValue.
	 * @return
	 *     possible object is {@link Boolean }
	 */
	Boolean getBooleanValue();

	/**
	 * Sets the value of the property booleanValue.
	 * @param booleanValue
	 *     Allowed object is {@link Boolean }
	 */
	void setBooleanValue(Boolean booleanValue);

	/**
	 * Gets the value of the property contextID.
	 * @return
	 *     possible object is {@link String }
	 */
	String getContextID();

	/**
	 * Sets the value of the property contextID.
	 * @param contextID
	 *     Allowed object is {@link String }
	 */
	void setContextID(String contextID);

	/**
	 * Gets the value of the property dataKey.
	 * @return
	 *     possible object is {@link String }
	 */
	String getDataKey();

	/**
	 * Sets the value of the property dataKey.
	 * @param dataKey
	 *     Allowed object is {@link String }
	 */
	void setDataKey(String dataKey);

	/**
	 * Gets the value of the property dataType.
	 * @return
	 *     possible object is {@link String }
	 */
	String getDataType();

	/**
	 * Sets the value of the property dataType.
	 * @param dataType
	 *     Allowed object is {@link String }
	 */
	void setDataType(String dataType);

	/**
	 * Gets the value of the property durationValue.
	 * @return
	 *     possible object is {@link Long }
	 */
	Long getDurationValue();

	/**
	 * Sets the value of the property durationValue.
	 * @param durationValue
	 *     Allowed object is {@link Long }
	 */
	void setDurationValue(Long durationValue);

	/**
	 * Gets the value of the property longValue.
	 * @return
	 *     possible object is {@link Long }
	 */
	Long getLongValue();

	/**
	 * Sets the value of the property longValue.
	 * @param longValue
	 *     Allowed object is {@link Long }
	 */
	void setLongValue(Long longValue);

	/**
	 * Gets the value of the property measuredValueValue.
	 * @return
	 *     possible object is {@link MeasuredValue }
	 */
	MeasuredValue getMeasuredValueValue();

	/**
	 * Sets the value of the property measuredValueValue.
	 * @param measuredValueValue
	 *     Allowed object is {@link MeasuredValue }
	 */
	void setMeasuredValueValue(MeasuredValue measuredValueValue);

	/**
	 * Gets the value of the property stringValue.
	 * @return
	 *     possible object is {@link String }
	 */
	String getStringValue();

	/**
	 * Sets the value of the property stringValue.
	 * @param stringValue
	 *     Allowed object is {@link String }
	 */
	void setStringValue(String stringValue);

	/**
	 * Gets the value of the property timestampValue.
	 * @return
	 *     possible object is {@link Time }
	 */
	Time getTimestampValue();

	/**
	 * Sets the value of the property timestampValue.
	 * @param timestampValue
	 *     Allowed object is {@link Time }
	 */
	void setTimestampValue(Time timestampValue);
}
