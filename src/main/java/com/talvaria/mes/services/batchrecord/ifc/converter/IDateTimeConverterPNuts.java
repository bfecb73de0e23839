package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;

import org.mesa.xml.b2MMLV0600.DateTimeType;

/**
 * Interface for date/time data converter.
 */
public interface IDateTimeConverterPNuts extends IDataConverterPNuts {

	/**
	 * Converts given Time object to a MESA DateTimeType.
	 *
	 * @param tt Time object
	 * @return MESA converted DateTimeType
	 */
	public Response convert(Time tt);

	/**
	 * Converts given Time object to a MESA convertable StartTime.
	 *
	 * @param time Time object
	 * @return MESA converted StartTime
	 */
	public Response convertToStartTime(Time time);

	/**
	 * Converts given Time object to a MESA convertable EndTime.
	 *
	 * @param time Time object
	 * @return MESA converted EndTime
	 */
	public Response convertToEndTime(Time time);

	/**
	 * Converts given Time object to a MESA convertable ActualStartTime.
	 *
	 * @param time Time object
	 * @return MESA converted ActualStartTime
	 */
	public Response convertToActualStartTime(Time time);

	/**
	 * Converts given Time object to a MESA convertable ActualEndTime.
	 *
	 * @param time Time object
	 * @return MESA converted ActualEndTime
	 */
	public Response convertToActualEndTime(Time time);

	/**
	 * Converts given Time object to a MESA convertable EffectiveDate.
	 *
	 * @param time Time object
	 * @return MESA converted EffectiveDate
	 */
	public Response convertToEffectiveDate(Time time);

	/**
	 * Converts given Time object to a MESA convertable ExpirationDate.
	 *
	 * @param time Time object
	 * @return MESA converted ExpirationDate
	 */
	public Response convertToExpirationDate(Time time);

	/**
	 * Populates a given DateTimeType type object with data derived from a given Time object.
	 *
	 * @param dtt DateTimeType object instance
	 * @param time Time object
	 */
	public Response populateDateTimeElement(final DateTimeType dtt, final Time time);

	/**
	 * Converts given MESA DateTimeType timestamp to a Time object.
	 *
	 * @param tt MESA TimeStamp
	 * @return MESA converted Time
	 */
	public Response convertFromTimestamp(final DateTimeType tt);

}
