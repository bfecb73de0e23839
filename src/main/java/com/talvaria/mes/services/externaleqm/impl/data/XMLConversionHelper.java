/*
 * Maps property values between plain Java objects and the typed choice elements of the B2MML
 * EQMValueType. setXMLValue picks an element by the runtime type of the value, and getValue picks
 * a Java type by whichever element is set. Because of this the round trip does not always return
 * the same type: an Integer comes back as a Long and a Calendar as a Time. Durations pass between
 * MESDuration and the XMLBeans GDuration as day-to-millisecond sections, and measured values as a
 * numeric value plus a unit.
 */
package com.talvaria.mes.services.externaleqm.impl.data;

import com.datasweep.compatibility.ui.Time;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.functional.MESDurationConverter;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Calendar;

import org.apache.xmlbeans.GDuration;
import org.apache.xmlbeans.GDurationBuilder;
import org.mesa.xml.b2MMLV0600.EQMValueType;
import org.mesa.xml.b2MMLV0600.MeasuredValueType;

/**
 * A class for converting the value attribute in the various response messages.
 */
public class XMLConversionHelper
{
  /**
   * Milliseconds per second, used to turn milliseconds into a second fraction and back.
   */
  private static final int THOUSAND = 1000;

  /**
   * Set the value from the equipment into the XML response data structure.
   *
   * @param xmlValueType the XML response value representation
   * @param value the value from the equipments
   */
  public static void setXMLValue(EQMValueType xmlValueType, final Object value) {
    // Null is written as a nil string element. Integer and BigInteger both go to the integer
    // element, Long goes to its own element, and Time is unwrapped to its Calendar. Any other
    // type, such as Double, throws IllegalArgumentException naming the value.
    if (value == null)
      xmlValueType.setNilValueString();
    else if (value instanceof String)
      xmlValueType.setValueString((String)value);
    else if (value instanceof Boolean)
      xmlValueType.setValueBoolean((Boolean)value);
    else if (value instanceof BigInteger)
      xmlValueType.setValueInteger((BigInteger) value);
    else if (value instanceof Integer)
      xmlValueType.setValueInteger(BigInteger.valueOf((Integer) value));
    else if (value instanceof Long)
      xmlValueType.setValueLong((Long)value);
    else if (value instanceof BigDecimal)
      xmlValueType.setValueNumeric((BigDecimal) value);
    else if (value instanceof Calendar)
      xmlValueType.setValueDatetime((Calendar)value);
    else if (value instanceof Time)
      xmlValueType.setValueDatetime(((Time)value).getCalendar());
    else if (value instanceof GDuration)
      xmlValueType.setValueDuration((GDuration)value);
    else if (value instanceof MESDuration)
      xmlValueType.setValueDuration(convertToXMLType((MESDuration)value));
    else if (value instanceof IMeasuredValue)
      xmlValueType.setValueMeasuredValue(convertToXMLType((IMeasuredValue) value));
    else
      throw new IllegalArgumentException("Invalid value " + value);
  }

  /**
   * Keeps only the numeric value and the unit symbol of the measured value.
   */
  private static MeasuredValueType convertToXMLType(IMeasuredValue value) {
    MeasuredValueType ret = MeasuredValueType.Factory.newInstance();
    ret.setValueNumeric(value.getValue());
    ret.setUnitOfMeasure(value.getSymbol());
    return ret;
  }


  /**
   * Each section is narrowed to int, and the sign is set separately from the section values. For
   * example, 1 day 2 hours 3 minutes 4 seconds 250 milliseconds with signum 1 gives day 1, hour 2,
   * minute 3, second 4 and fraction 0.25.
   */
  private static GDuration convertToXMLType(MESDuration mesDuration) {
    GDurationBuilder durationBuilder = new GDurationBuilder();
    durationBuilder.setSign(mesDuration.getSignum());
    durationBuilder.setDay((int)mesDuration.getDaysSection());
    durationBuilder.setHour((int)mesDuration.getHoursSection());
    durationBuilder.setMinute((int)mesDuration.getMinutesSection());
    durationBuilder.setSecond((int) mesDuration.getSecondsSection());
    durationBuilder.setFraction(getFractionOfMillisSecs(mesDuration.getMillisecondsSection()));
    return durationBuilder.toGDuration();
  }

  private static BigDecimal getFractionOfMillisSecs(long millisecondsSection) {
    // Dividing by 1000 always terminates, so the unscaled divide cannot throw; 250 becomes 0.25.
    return new BigDecimal(millisecondsSection).divide(new BigDecimal(THOUSAND));
  }

  /**
   * Get the value from the XML representation into its real object form.
   *
   * @param xmlValueType the XML response value representation
   * @return the value from the equipments
   */
  public static Object getValue(EQMValueType xmlValueType) {
    // The first element found set, in this order, decides the type, and a nil element returns null
    // just like an absent one. The integer element is narrowed with longValueExact, which throws
    // ArithmeticException beyond the long range.
    if (xmlValueType == null)
      return null;
    else if (xmlValueType.isSetValueString())
      return xmlValueType.isNilValueString() ? null : xmlValueType.getValueString();
    else if (xmlValueType.isSetValueBoolean())
      return xmlValueType.isNilValueBoolean() ? null : xmlValueType.getValueBoolean();
    else if (xmlValueType.isSetValueLong())
      return xmlValueType.isNilValueLong() ? null : xmlValueType.getValueLong();
    else if (xmlValueType.isSetValueInteger())
      return xmlValueType.isNilValueInteger() ? null : xmlValueType.getValueInteger().longValueExact();
    else if (xmlValueType.isSetValueNumeric())
      return xmlValueType.isNilValueNumeric() ? null : xmlValueType.getValueNumeric();
    else if (xmlValueType.isSetValueDatetime())
      return xmlValueType.isNilValueDatetime() ? null : new Time(xmlValueType.getValueDatetime());
    else if (xmlValueType.isSetValueDuration())
      return xmlValueType.isNilValueDuration() ? null : convertToMES(xmlValueType.getValueDuration());
    else if (xmlValueType.isSetValueMeasuredValue())
      return xmlValueType.isNilValueMeasuredValue() ? null : convertToMES(xmlValueType.getValueMeasuredValue());
    else
      return null;
  }

  private static Object convertToMES(MeasuredValueType valueMeasuredValue) {
    return MeasuredValueUtilities.createMV(valueMeasuredValue.getValueNumeric(), valueMeasuredValue.getUnitOfMeasure());
  }

  private static MESDuration convertToMES(GDuration gDuration) {
    // Only the day through second fields and the fraction are read from the GDuration.
    int daysSection = gDuration.getDay();
    int hoursSection = gDuration.getHour();
    int minutesSection = gDuration.getMinute();
    int secondsSection = gDuration.getSecond();
    long msSection = getMillis(gDuration);

    MESDuration ret = null;
    // Sections are passed in the order days, hours, minutes, seconds, milliseconds; for example
    // PT1.5S gives {0, 0, 0, 1, 500}.
    Long[] durationArray = {(long)daysSection, (long)hoursSection, (long)minutesSection, (long)secondsSection, msSection};
    try {
      ret = MESDurationConverter.createFromSectionArray(durationArray);
      // The sign belongs to the whole duration, also when the days section is 0.
      if (gDuration.getSign() < 0) {
        ret = ret.negate();
      }
    } catch (MESDurationConverter.MESDurationParseExeption ex) {
      // Wraps the checked parse failure in an unchecked exception so that getValue needs no throws
      // clause.
      throw new MESRuntimeException("Could not convert duration value", ex);
    }
    return ret;
  }

  /**
   * Keeps only the fractional part of the seconds and truncates it to whole milliseconds, so a
   * fraction of 0.2509 gives 250.
   */
  private static long getMillis(GDuration gDuration) {
    BigDecimal fraction = gDuration.getFraction();
    BigDecimal remainder = fraction.remainder(BigDecimal.ONE);
    return remainder.multiply(new BigDecimal(THOUSAND)).longValue();
  }

}
