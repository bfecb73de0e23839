package com.talvaria.mes.services.s88equipment.ifc;

import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;

import java.math.BigDecimal;

/**
 * This interface lists common getters and setters to the equivalent methods of
 * {@link IEquipmentClassPropertyCommons}.
 * 
 */
public interface IEquipmentPropertyCommons {

	/** Name of the referenced object property */
	public static final String PROP_NAME_REFERENCEDOBJECT="referencedObject";//$NON-NLS-1$

	/**
	 * These postfixes match the endings of the getter names below, for example getLongValueMax,
	 * getLongValueMin and getLongValue.
	 */
	public static final String  POSTFIX_VALUE_MAX =  "ValueMax";
	public static final String  POSTFIX_VALUE_MIN =  "ValueMin";
	/**
	 * "Value" is also the start of the two postfixes above. A plain prefix match cannot tell the
	 * three apart.
	 */
	public static final String  POSTFIX_VALUE =  "Value";

	/**
	 * See {@link IEquipmentClassPropertyCommons#getBooleanValue()}.
	 */
	public Boolean getBooleanValue();

	/**
	 * See {@link IEquipmentClassPropertyCommons#getDataType()}.
	 */
	public Long getDataType();

	/**
	 * See {@link IEquipmentClassPropertyCommons#getDecimalValue()}.
	 */
	public BigDecimal getDecimalValue();

	/**
	 * See {@link IEquipmentClassPropertyCommons#getDecimalValueMax()}.
	 */
	public BigDecimal getDecimalValueMax();

	/**
	 * See {@link IEquipmentClassPropertyCommons#getDecimalValueMin()}.
	 */
	public BigDecimal getDecimalValueMin();

	/**
	 * @return the duration value
	 */
	public MESDuration getDurationValue();

	/**
	 * See {@link IEquipmentClassPropertyCommons#getEquipmentPropertyType()}.
	 */
	public IMESEquipmentPropertyType getEquipmentPropertyType();

	/**
	 * See {@link IEquipmentClassPropertyCommons#getLongValue()}.
	 */
	public Long getLongValue();

	/**
	 * See {@link IEquipmentClassPropertyCommons#getLongValueMax()}.
	 */
	public Long getLongValueMax();

	/**
	 * See {@link IEquipmentClassPropertyCommons#getLongValueMin()}.
	 */
	public Long getLongValueMin();

	/**
	 * See {@link IEquipmentClassPropertyCommons#getMeasuredValue()}.
	 */
	public MeasuredValue getMeasuredValue();

	/**
	 * See {@link IEquipmentClassPropertyCommons#getMeasuredValueMax()}.
	 */
	public MeasuredValue getMeasuredValueMax();

	/**
	 * See {@link IEquipmentClassPropertyCommons#getMeasuredValueMin()}.
	 */
	public MeasuredValue getMeasuredValueMin();

	/**
	 * See {@link IEquipmentClassPropertyCommons#getObjectIdentifier()}.
	 */
	public String getObjectIdentifier();

	/**
	 * See {@link IEquipmentClassPropertyCommons#getObjectKeyValue()}.
	 */
	public Long getObjectKeyValue();

	/**
	 * See {@link IEquipmentClassPropertyCommons#getObjectType()}.
	 */
	public Long getObjectType();

	/**
	 * See {@link IEquipmentClassPropertyCommons#getRangeValidation()}.
	 */
	public Long getRangeValidation();

	/**
	 * See {@link IEquipmentClassPropertyCommons#getReferencedObject()}.
	 */
	public Keyed getReferencedObject();

	/**
	 * See {@link IEquipmentClassPropertyCommons#getStringValue()}.
	 */
	public String getStringValue();

	/**
	 * See {@link IEquipmentClassPropertyCommons#getStringValueRange()}.
	 */
	public String getStringValueRange();

	/**
	 * See {@link IEquipmentClassPropertyCommons#setBooleanValue(Boolean)}.
	 */
	public void setBooleanValue(Boolean b);

	/**
	 * See {@link IEquipmentClassPropertyCommons#setDataType(Long)}.
	 */
	public void setDataType(Long dataType);

	/**
	 * See {@link IEquipmentClassPropertyCommons#setDecimalValue(BigDecimal)}.
	 */
	public void setDecimalValue(BigDecimal decimalValue);

	/**
	 * See {@link IEquipmentClassPropertyCommons#setDecimalValueMax(BigDecimal)}.
	 */
	public void setDecimalValueMax(BigDecimal decimalValueMax);

	/**
	 * See {@link IEquipmentClassPropertyCommons#setDecimalValueMin(BigDecimal)}.
	 */
	public void setDecimalValueMin(BigDecimal decimalValueMin);

	/**
	 * @param durationValue the duration value
	 */
	public void setDurationValue(MESDuration durationValue);

	/**
	 * See {@link IEquipmentClassPropertyCommons#setEquipmentPropertyType(IMESEquipmentPropertyType)}.
	 */
	public void setEquipmentPropertyType(IMESEquipmentPropertyType equipmentPropertyType);

	/**
	 * See {@link IEquipmentClassPropertyCommons#setLongValue(Long)}.
	 */
	public void setLongValue(Long longValue);

	/**
	 * See {@link IEquipmentClassPropertyCommons#setLongValueMax(Long)}.
	 */
	public void setLongValueMax(Long longValueMax);

	/**
	 * See {@link IEquipmentClassPropertyCommons#setLongValueMin(Long)}.
	 */
	public void setLongValueMin(Long longValueMin);

	/**
	 * See {@link IEquipmentClassPropertyCommons#setMeasuredValue(MeasuredValue)}.
	 */
	public void setMeasuredValue(MeasuredValue measuredValue);

	/**
	 * See {@link IEquipmentClassPropertyCommons#setMeasuredValueMax(MeasuredValue)}.
	 */
	public void setMeasuredValueMax(MeasuredValue measuredValueMax);

	/**
	 * See {@link IEquipmentClassPropertyCommons#setMeasuredValueMin(MeasuredValue)}.
	 */
	public void setMeasuredValueMin(MeasuredValue measuredValueMin);

	/**
	 * See {@link IEquipmentClassPropertyCommons#setObjectIdentifier(String)}.
	 */
	public void setObjectIdentifier(String objectIdentifier);

	/**
	 * See {@link IEquipmentClassPropertyCommons#setObjectKeyValue(Long)}.
	 */
	public void setObjectKeyValue(Long objectKeyValue);

	/**
	 * See {@link IEquipmentClassPropertyCommons#setObjectType(Long)}.
	 */
	public void setObjectType(Long objectType);

	/**
	 * See {@link IEquipmentClassPropertyCommons#setRangeValidation(Long)}.
	 */
	public void setRangeValidation(Long rangeValidation);

	/**
	 * See {@link IEquipmentClassPropertyCommons#setReferencedObject(Keyed)}.
	 */
	public void setReferencedObject(Keyed referencedObject);

	/**
	 * See {@link IEquipmentClassPropertyCommons#setStringValue(String)}.
	 */
	public void setStringValue(String stringValue);

	/**
	 * See {@link IEquipmentClassPropertyCommons#setStringValueRange(String)}.
	 */
	public void setStringValueRange(String stringValueRange);

	/**
	 * Unlike the other methods here, this one has no counterpart named in
	 * IEquipmentClassPropertyCommons.
	 */
	public String getDisplayString();


}
