package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.ui.Time;

import org.mesa.xml.b2MMLV0600.ActualEndTimeType;
import org.mesa.xml.b2MMLV0600.ActualStartTimeType;
import org.mesa.xml.b2MMLV0600.DateTimeType;
import org.mesa.xml.b2MMLV0600.EffectiveDateType;
import org.mesa.xml.b2MMLV0600.EndTimeType;
import org.mesa.xml.b2MMLV0600.ExpirationDateType;
import org.mesa.xml.b2MMLV0600.StartTimeType;

/**
 * Interface for date/time data converter.
 */
public interface IDateTimeConverter extends IDataConverter {

    /**
     * Converts given Time object to a MESA DateTimeType.
     *
     * @param tt Time object
     * @return MESA converted DateTimeType
     */
    public DateTimeType convert(Time tt);

    /**
     * Converts given Time object to a MESA convertable StartTime.
     *
     * @param time Time object
     * @return MESA converted StartTime
     */
    public StartTimeType convertToStartTime(Time time);

    /**
     * Converts given Time object to a MESA convertable EndTime.
     *
     * @param time Time object
     * @return MESA converted EndTime
     */
    public EndTimeType convertToEndTime(Time time);

    /**
     * Converts given Time object to a MESA convertable ActualStartTime.
     *
     * @param time Time object
     * @return MESA converted ActualStartTime
     */
    public ActualStartTimeType convertToActualStartTime(Time time);

    /**
     * Converts given Time object to a MESA convertable ActualEndTime.
     *
     * @param time Time object
     * @return MESA converted ActualEndTime
     */
    public ActualEndTimeType convertToActualEndTime(Time time);

    /**
     * Converts given Time object to a MESA convertable EffectiveDate.
     *
     * @param time Time object
     * @return MESA converted EffectiveDate
     */
    public EffectiveDateType convertToEffectiveDate(Time time);

    /**
     * Converts given Time object to a MESA convertable ExpirationDate.
     *
     * @param time Time object
     * @return MESA converted ExpirationDate
     */
    public ExpirationDateType convertToExpirationDate(Time time);

    /**
     * Populates a given DateTimeType type object with data derived from a given Time object.
     *
     * @param dtt DateTimeType object instance
     * @param time Time object
     */
    public void populateDateTimeElement(final DateTimeType dtt, final Time time);

    /**
     * Converts given MESA DateTimeType timestamp to a Time object.
     *
     * @param tt MESA TimeStamp
     * @return MESA converted Time
     */
    public Time convertFromTimestamp(final DateTimeType tt);

}
