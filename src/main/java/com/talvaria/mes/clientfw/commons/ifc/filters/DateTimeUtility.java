package com.talvaria.mes.clientfw.commons.ifc.filters;

import com.datasweep.compatibility.client.DataDictionaryElement;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.editor.IMESDatePropertyEditor;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;

import java.util.Calendar;

public final class DateTimeUtility {

  public static enum HowToDisplayNullValuePolicy {
    AsCurrentDate, AsStartOfLastCentury, AsEmptyString;
  }

  public static enum HowToRoundTimePolicy {
    DoNotRound, ToStartOfDay, ToNoon, ToEndOfDay;
  }

  private DateTimeUtility() {
  }

  /**
   * The three rounding policies build the result from the current day's date and ignore
   * dateTimeValue; only DoNotRound or a null policy returns dateTimeValue unchanged. For example,
   * ToNoon gives today at 12:00:00.
   */
  public static Calendar doRoundClockTime(Calendar dateTimeValue, HowToRoundTimePolicy thePolicy, boolean useServerTime) {
    Time currentServerTime;
    if (useServerTime) {
      currentServerTime = PCContext.getCurrentServerTime();
    }
    else {
      currentServerTime = PCContext.getCurrentClientTime();
    }
    Calendar calendar = null;
    if (HowToRoundTimePolicy.ToStartOfDay.equals(thePolicy)) {
      calendar = (new Time(currentServerTime.getYear(), currentServerTime.getMonth(), currentServerTime.getDay())).getCalendar();
    }
    else if (HowToRoundTimePolicy.ToEndOfDay.equals(thePolicy)) {
      calendar = new Time(currentServerTime.getYear(), currentServerTime.getMonth(), currentServerTime.getDay(), 23, 59, 59).getCalendar();
    }
    else if (HowToRoundTimePolicy.ToNoon.equals(thePolicy)) {
      calendar = new Time(currentServerTime.getYear(), currentServerTime.getMonth(), currentServerTime.getDay(), 12, 0, 0).getCalendar();
    }
    else {
      calendar = dateTimeValue;
    }
    return calendar;
  }

  /**
   * AsCurrentDate and a null policy both give null.
   */
  public static Object getEmptyValue(HowToDisplayNullValuePolicy displayNullValuePolicy) {
    Object o = null;
    if (HowToDisplayNullValuePolicy.AsStartOfLastCentury.equals(displayNullValuePolicy)) {
      o = new Time(1900, 1, 1);
    }
    else if (HowToDisplayNullValuePolicy.AsEmptyString.equals(displayNullValuePolicy)) {
      o = "";
    }
    return o;
  }

  /**
   * Valid means here an instance of Time together with a data dictionary element that uses an MES date editor.
   */
  public static boolean isValidDateTime(Object cmpVal, DataDictionaryElement ddElem) {
    if (!(cmpVal instanceof Time)) {
      return false;
    }
    boolean isTime = ddElem != null;
    // A null ddElem short-circuits here, before getEditorClassName is called.
    isTime = isTime && isMesDateEditor(ddElem.getEditorClassName());
    return isTime;
  }

  /**
   * Rounds up to the end of the smallest unit contained in the date/time pattern; returns null if the pattern contains no
   * year, hour, minute or second.
   */
  public static Time roundDateTime(Time cmpVal, DataDictionaryElement ddElem) {
    // The unit letters are tested from finest to coarsest. A pattern of "dd.MM.yyyy HH:mm" has no
    // "s" but has "m", so the seconds become 59. Month is uppercase "M", so a pattern like "dd.MM"
    // with no year or time letters gives null.
    String pattern = MESDateUtility.getDateTimePattern(ddElem).getPattern();
    int year = cmpVal.getYear();
    int month = cmpVal.getMonth();
    int day = cmpVal.getDay();
    int hour = cmpVal.getHour();
    int minute = cmpVal.getMinute();
    int second = cmpVal.getSecond();
    Time time = null;
    if (pattern.contains("s")) {
      time = new Time(year, month, day, hour, minute, second);
    }
    else if (pattern.contains("m")) {
      time = new Time(year, month, day, hour, minute, 59);
    }
    else if (pattern.contains("h") || pattern.contains("H") || pattern.contains("k") || pattern.contains("K")) {
      time = new Time(year, month, day, hour, 59, 59);
    }
    else if (pattern.contains("y")) {
      time = new Time(cmpVal.getYear(), cmpVal.getMonth(), cmpVal.getDay(), 23, 59, 59);
    }
    return time;
  }

  /**
   * Gives null for invalid input; otherwise it gives the string of the rounded time, which may
   * itself be null when the pattern has no matching letter.
   */
  public static String roundDateTimeValue(Object cmpVal, DataDictionaryElement ddElem) {
    if (!isValidDateTime(cmpVal, ddElem)) {
      return null;
    }
    return MesClassUtility.objectToString(roundDateTime((Time) cmpVal, ddElem));
  }

  /**
   * Looks up the editor class by its name, then tests whether it extends the MES date editor
   * interface.
   */
  private static boolean isMesDateEditor(String propEditorClassName) {
    return MesClassUtility.doesExtend(ExtendedBeanUtility.getClassByName(propEditorClassName), IMESDatePropertyEditor.class);
  }
}
