/*
 * PNuts-facing counterpart of IMESGeneratedContextDataFilter with the same set of criterion
 * methods and getFilteredObjects. Every method returns a Response instead of a typed filter or
 * list, and none declares a checked exception, so scripts get results through the Response object.
 */
package com.talvaria.mes.services.commons.ifc.contextdata.generated;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;

import java.math.BigDecimal;

public interface IMESGeneratedContextDataFilterPNuts
extends IMESATObjectFilterPNuts
{
	/**
	 * Gives back a Response rather than a List of IMESContextData.
	 */
	Response getFilteredObjects();

	/**
	 * BigDecimal, Long and Time criteria keep the inclusive GreaterThanOrEqualTo and exclusive
	 * LessThan pairing of the typed filter.
	 */
	Response forBigDecimalValueEqualTo(BigDecimal bigDecimalValue);

	Response forBigDecimalValueGreaterThanOrEqualTo(BigDecimal bigDecimalValue);

	Response forBigDecimalValueLessThan(BigDecimal bigDecimalValue);

	Response forBigDecimalValueNotEqualTo(BigDecimal bigDecimalValue);

	Response forBooleanValueEqualTo(Boolean booleanValue);

	Response forBooleanValueNotEqualTo(Boolean booleanValue);

	/**
	 * String criteria offer prefix, substring, equality and inequality matching.
	 */
	Response forContextIDContaining(String contextID);

	Response forContextIDEqualTo(String contextID);

	Response forContextIDNotEqualTo(String contextID);

	Response forContextIDStartingWith(String contextID);

	Response forDataKeyContaining(String dataKey);

	Response forDataKeyEqualTo(String dataKey);

	Response forDataKeyNotEqualTo(String dataKey);

	Response forDataKeyStartingWith(String dataKey);

	Response forDataTypeContaining(String dataType);

	Response forDataTypeEqualTo(String dataType);

	Response forDataTypeNotEqualTo(String dataType);

	Response forDataTypeStartingWith(String dataType);

	/**
	 * Duration criteria take the raw Long column value.
	 */
	Response forDurationValueEqualTo(Long durationValue);

	Response forDurationValueGreaterThanOrEqualTo(Long durationValue);

	Response forDurationValueLessThan(Long durationValue);

	Response forDurationValueNotEqualTo(Long durationValue);

	Response forLongValueEqualTo(Long longValue);

	Response forLongValueGreaterThanOrEqualTo(Long longValue);

	Response forLongValueLessThan(Long longValue);

	Response forLongValueNotEqualTo(Long longValue);

	Response forMeasuredValueValueEqualTo(MeasuredValue measuredValueValue);

	Response forMeasuredValueValueNotEqualTo(MeasuredValue measuredValueValue);

	Response forStringValueContaining(String stringValue);

	Response forStringValueEqualTo(String stringValue);

	Response forStringValueNotEqualTo(String stringValue);

	Response forStringValueStartingWith(String stringValue);

	/**
	 * Timestamp criteria take a Time object.
	 */
	Response forTimestampValueEqualTo(Time timestampValue);

	Response forTimestampValueGreaterThanOrEqualTo(Time timestampValue);

	Response forTimestampValueLessThan(Time timestampValue);

	Response forTimestampValueNotEqualTo(Time timestampValue);
}
