/*
 * Describes a stored attribute record attached to one equipment property. It carries an identifier
 * and a dataType code, and offers typed value slots for boolean, long, string, date-time and
 * measured values. Each property has the usual triple of constants: a property name, a logical
 * column of "X_" plus that name, and an SQL column with a type suffix.
 */
package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;

public interface IMESGeneratedEquipmentPropertyAttr extends IMESATObject {

	public final static String ATDEFINITION_NAME = "X_EquipmentPropertyAttr";

	public final static String SQL_TABLE_NAME = "AT_X_EquipmentPropertyAttr";

	public final static String PROP_NAME_BOOLEANVALUE = "booleanValue";
	public final static String SQL_COL_NAME_BOOLEANVALUE = "X_booleanValue_Y";
	public final static String COL_NAME_BOOLEANVALUE = "X_booleanValue";

	public final static String PROP_NAME_DATATYPE = "dataType";
	public final static String SQL_COL_NAME_DATATYPE = "X_dataType_I";
	public final static String COL_NAME_DATATYPE = "X_dataType";

	public final static String PROP_NAME_DATETIMEVALUE = "dateTimeValue";
	/**
	 * This is the only SQL column here with the "_u" suffix, and its constant name ends in "_UTC"
	 * instead of the plain SQL_COL_NAME_ form. Code that builds constant names by pattern must
	 * treat it as an exception.
	 */
	public final static String SQL_COL_NAME_DATETIMEVALUE_UTC = "X_dateTimeValue_u";
	public final static String COL_NAME_DATETIMEVALUE = "X_dateTimeValue";

	public final static String PROP_NAME_EQUIPMENTPROPERTY = "equipmentProperty";
	/**
	 * The equipmentProperty reference uses the same "_64" column name as the tag-verification
	 * definition does, each in its own table, so both kinds of record point to an
	 * IMESEquipmentProperty.
	 */
	public final static String SQL_COL_NAME_EQUIPMENTPROPERTY = "X_equipmentProperty_64";
	public final static String COL_NAME_EQUIPMENTPROPERTY = "X_equipmentProperty";

	public final static String PROP_NAME_IDENTIFIER = "identifier";
	public final static String SQL_COL_NAME_IDENTIFIER = "X_identifier_S";
	public final static String COL_NAME_IDENTIFIER = "X_identifier";

	public final static String PROP_NAME_LONGVALUE = "longValue";
	public final static String SQL_COL_NAME_LONGVALUE = "X_longValue_I";
	public final static String COL_NAME_LONGVALUE = "X_longValue";

	/**
	 * The measured value here is named measuredValueValue, which gives the column
	 * "X_measuredValueValue" rather than the "X_measuredValue" used on the equipment property.
	 */
	public final static String PROP_NAME_MEASUREDVALUEVALUE = "measuredValueValue";
	public final static String SQL_COL_NAME_MEASUREDVALUEVALUE = "X_measuredValueValue_V";
	public final static String COL_NAME_MEASUREDVALUEVALUE = "X_measuredValueValue";

	public final static String PROP_NAME_STRINGVALUE = "stringValue";
	public final static String SQL_COL_NAME_STRINGVALUE = "X_stringValue_S";
	public final static String COL_NAME_STRINGVALUE = "X_stringValue";


	//
	// "booleanValue"
	//
	public Boolean getBooleanValue();
	public void setBooleanValue(Boolean aBooleanValue);

	//
	// "dataType"
	//
	public Long getDataType();
	public void setDataType(Long aDataType);

	//
	// "dateTimeValue"
	//
	public Time getDateTimeValue();
	/**
	 * dateTimeValue is exchanged as the Time type from com.datasweep.compatibility.ui, not as
	 * java.util.Date or as a long.
	 */
	public void setDateTimeValue(Time aDateTimeValue);

	//
	// "equipmentProperty"
	//
	public IMESEquipmentProperty getEquipmentProperty();
	public void setEquipmentProperty(IMESEquipmentProperty aEquipmentProperty);

	//
	// "identifier"
	//
	public String getIdentifier();
	public void setIdentifier(String aIdentifier);

	//
	// "longValue"
	//
	public Long getLongValue();
	public void setLongValue(Long aLongValue);

	//
	// "measuredValueValue"
	//
	public MeasuredValue getMeasuredValueValue();
	public void setMeasuredValueValue(MeasuredValue aMeasuredValueValue);

	//
	// "stringValue"
	//
	public String getStringValue();
	public void setStringValue(String aStringValue);

}
