/*
 * Filter contract for context data objects, with one group of criterion methods per stored
 * property and getFilteredObjects to return the matching IMESContextData list. Each for... method
 * returns an IMESContextDataFilter, so criteria can be chained before the list is fetched. Every
 * criterion method declares the checked DatasweepException, while getFilteredObjects declares
 * none. String properties offer Containing, EqualTo, NotEqualTo and StartingWith; BigDecimal, Long
 * and Time properties offer EqualTo, GreaterThanOrEqualTo, LessThan and NotEqualTo; Boolean and
 * MeasuredValue properties offer only EqualTo and NotEqualTo.
 */
package com.talvaria.mes.services.commons.ifc.contextdata.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.commons.ifc.contextdata.IMESContextData;
import com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter;

import java.math.BigDecimal;
import java.util.List;

public interface IMESGeneratedContextDataFilter
extends IMESATObjectFilter
{
	/**
	 * Returns typed IMESContextData elements, unlike the PNuts filter variant, which gives back a
	 * Response instead.
	 */
	List<IMESContextData> getFilteredObjects();

	/**
	 * Numeric bounds follow the method names: GreaterThanOrEqualTo includes the given value and
	 * LessThan excludes it, so 10 and 20 describe values from 10 up to but not including 20.
	 */
	IMESContextDataFilter forBigDecimalValueEqualTo(BigDecimal bigDecimalValue)
			throws DatasweepException;

	IMESContextDataFilter forBigDecimalValueGreaterThanOrEqualTo(
			BigDecimal bigDecimalValue) throws DatasweepException;

	IMESContextDataFilter forBigDecimalValueLessThan(BigDecimal bigDecimalValue)
			throws DatasweepException;

	IMESContextDataFilter forBigDecimalValueNotEqualTo(
			BigDecimal bigDecimalValue) throws DatasweepException;

	IMESContextDataFilter forBooleanValueEqualTo(Boolean booleanValue)
			throws DatasweepException;

	IMESContextDataFilter forBooleanValueNotEqualTo(Boolean booleanValue)
			throws DatasweepException;

	/**
	 * The contextID and dataKey criteria work on plain strings; StartingWith matches a prefix,
	 * while Containing matches the text anywhere in the value.
	 */
	IMESContextDataFilter forContextIDContaining(String contextID)
			throws DatasweepException;

	IMESContextDataFilter forContextIDEqualTo(String contextID) throws DatasweepException;

	IMESContextDataFilter forContextIDNotEqualTo(String contextID)
			throws DatasweepException;

	IMESContextDataFilter forContextIDStartingWith(String contextID)
			throws DatasweepException;

	IMESContextDataFilter forDataKeyContaining(String dataKey) throws DatasweepException;

	IMESContextDataFilter forDataKeyEqualTo(String dataKey) throws DatasweepException;

	IMESContextDataFilter forDataKeyNotEqualTo(String dataKey) throws DatasweepException;

	IMESContextDataFilter forDataKeyStartingWith(String dataKey) throws DatasweepException;

	/**
	 * The dataType column holds a String, while IMESContextDataService.DataType exposes names such
	 * as "MeasuredValue" through getDataTypeName, which differ from constant names such as
	 * TYPE_MEASURED_VALUE.
	 */
	IMESContextDataFilter forDataTypeContaining(String dataType) throws DatasweepException;

	IMESContextDataFilter forDataTypeEqualTo(String dataType) throws DatasweepException;

	IMESContextDataFilter forDataTypeNotEqualTo(String dataType) throws DatasweepException;

	IMESContextDataFilter forDataTypeStartingWith(String dataType) throws DatasweepException;

	/**
	 * Duration criteria compare the raw Long durationValue column, not a MESDuration.
	 */
	IMESContextDataFilter forDurationValueEqualTo(Long durationValue)
			throws DatasweepException;

	IMESContextDataFilter forDurationValueGreaterThanOrEqualTo(Long durationValue)
			throws DatasweepException;

	IMESContextDataFilter forDurationValueLessThan(Long durationValue)
			throws DatasweepException;

	IMESContextDataFilter forDurationValueNotEqualTo(Long durationValue)
			throws DatasweepException;

	IMESContextDataFilter forLongValueEqualTo(Long longValue) throws DatasweepException;

	IMESContextDataFilter forLongValueGreaterThanOrEqualTo(Long longValue)
			throws DatasweepException;

	IMESContextDataFilter forLongValueLessThan(Long longValue) throws DatasweepException;

	IMESContextDataFilter forLongValueNotEqualTo(Long longValue) throws DatasweepException;

	/**
	 * MeasuredValue supports only equality and inequality, with no ordering criteria.
	 */
	IMESContextDataFilter forMeasuredValueValueEqualTo(MeasuredValue measuredValueValue)
			throws DatasweepException;

	IMESContextDataFilter forMeasuredValueValueNotEqualTo(
			MeasuredValue measuredValueValue) throws DatasweepException;

	IMESContextDataFilter forStringValueContaining(String stringValue)
			throws DatasweepException;

	IMESContextDataFilter forStringValueEqualTo(String stringValue) throws DatasweepException;

	IMESContextDataFilter forStringValueNotEqualTo(String stringValue)
			throws DatasweepException;

	IMESContextDataFilter forStringValueStartingWith(String stringValue)
			throws DatasweepException;

	/**
	 * Timestamp criteria take a Time object.
	 */
	IMESContextDataFilter forTimestampValueEqualTo(Time timestampValue)
			throws DatasweepException;

	IMESContextDataFilter forTimestampValueGreaterThanOrEqualTo(Time timestampValue)
			throws DatasweepException;

	IMESContextDataFilter forTimestampValueLessThan(Time timestampValue)
			throws DatasweepException;

	IMESContextDataFilter forTimestampValueNotEqualTo(Time timestampValue)
			throws DatasweepException;
}
