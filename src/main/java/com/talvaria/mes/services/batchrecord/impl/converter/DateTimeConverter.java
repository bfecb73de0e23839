/*
 * Converts between the platform Time class and B2MML date-time element types in both directions,
 * copying the Time's Calendar into each element. The methods differ in how they treat a null Time.
 * convert and populateDateTimeElement write a null calendar value, the effective and expiration
 * date methods return null, and the start and end time methods require a non-null Time.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDateTimeConverter;

import java.util.Calendar;
import java.util.TimeZone;

import org.mesa.xml.b2MMLV0600.ActualEndTimeType;
import org.mesa.xml.b2MMLV0600.ActualStartTimeType;
import org.mesa.xml.b2MMLV0600.DateTimeType;
import org.mesa.xml.b2MMLV0600.EffectiveDateType;
import org.mesa.xml.b2MMLV0600.EndTimeType;
import org.mesa.xml.b2MMLV0600.ExpirationDateType;
import org.mesa.xml.b2MMLV0600.StartTimeType;

public class DateTimeConverter implements IDateTimeConverter
{
    @Override
	public DateTimeType convert(Time time)
    {
        DateTimeType dateTime = DateTimeType.Factory.newInstance();
        // A null time still yields an element, just with a null calendar value, instead of
        // returning null.
        dateTime.setCalendarValue(time == null ? null : time.getCalendar());
        return dateTime;
    }

    @Override
	public StartTimeType convertToStartTime(Time time)
    {
    	StartTimeType startTime = StartTimeType.Factory.newInstance();
        // Dereferences time directly, so callers must pass a non-null Time; the same holds for the
        // other start and end conversions.
        startTime.setCalendarValue(time.getCalendar());
        return startTime;
    }

    @Override
	public EndTimeType convertToEndTime(Time time)
    {
    	EndTimeType endTime = EndTimeType.Factory.newInstance();
        endTime.setCalendarValue(time.getCalendar());
        return endTime;
    }

    @Override
	public ActualStartTimeType convertToActualStartTime(Time time)
    {
    	ActualStartTimeType actualStartTime = ActualStartTimeType.Factory.newInstance();
        actualStartTime.setCalendarValue(time.getCalendar());
        return actualStartTime;
    }

    @Override
	public ActualEndTimeType convertToActualEndTime(Time time)
    {
    	ActualEndTimeType actualEndTime = ActualEndTimeType.Factory.newInstance();
        actualEndTime.setCalendarValue(time.getCalendar());
        return actualEndTime;
    }

    @Override
	public EffectiveDateType convertToEffectiveDate(Time time)
    {
    	EffectiveDateType effectiveDate = null;
    	// Unlike convert, a null time yields no element at all, so the caller can simply omit the
    	// effective date.
    	if (time == null) {
    		return null;
    	}
    	effectiveDate = EffectiveDateType.Factory.newInstance();
    	effectiveDate.setCalendarValue(time.getCalendar());

    	return effectiveDate;
    }

    @Override
	public ExpirationDateType convertToExpirationDate(Time time)
    {
    	ExpirationDateType expirationDate = null;
    	// Same null handling as the effective date: a null time yields no element.
    	if (time == null) {
    		return null;
    	}
    	expirationDate = ExpirationDateType.Factory.newInstance();
    	expirationDate.setCalendarValue(time.getCalendar());

    	return expirationDate;
    }
    
    
    /**
     * Populate the value of the Time into Date Time Element
     * 
     * @param dateTimeElement
     * @param time
     */
    @Override
	public void populateDateTimeElement(final DateTimeType dateTimeElement, Time time)
    {
    	// Fills the caller's existing element in place; a null time clears it to a null calendar
    	// value.
    	dateTimeElement.setCalendarValue(time == null ? null : time.getCalendar());
    }
    
    @Override
    public Time convertFromTimestamp(DateTimeType time)
    {
        // The incoming timestamp is interpreted in the default time zone
        // of this application.
        Time result = null;
        if (time != null)
        {
            Calendar calendar = time.getCalendarValue();
            // Wraps the element's Calendar with the JVM default time zone; a null input gives a
            // null Time.
            result = new Time(calendar, TimeZone.getDefault());
        }
        return result;
    }
}
