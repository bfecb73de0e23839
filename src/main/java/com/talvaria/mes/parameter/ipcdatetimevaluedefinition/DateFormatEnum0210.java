/*
 * Maps the fourteen date and time formats of the GVDateFormats0210 choice list to enum constants,
 * each backed by a delegate that resolves its choice element and numeric value. Stored formats
 * travel as Long values: valueOf(Long) turns one back into a constant, and longValue goes the
 * other way.
 */
package com.talvaria.mes.parameter.ipcdatetimevaluedefinition;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum;

/**Choice list GVDateFormats0210 */

public enum DateFormatEnum0210 implements IMESChoiceListEnum<DateFormatEnum0210> {
	DATEALONE("Date_Alone"),
	
	DATE_WITHHOURS("Date_WithHours"),
	
	DATE_WITHHOURSMINUTES("Date_WithHoursMinutes"),
	
	DATE_WITHHOURSMINUTESTIMEZONE("Date_WithHoursMinutesTimezone"),
	
	DATE_WITHHOURSMINUTESSECONDS("Date_WithHoursMinutesSeconds"),

	DATE_WITHHOURSMINUTESSECONDSTIMEZONE("Date_WithHoursMinutesSecondsTimezone"),
	
	DATELETTERS_ALONE("DateLetters_Alone"),
	
	DATELETTERS_WITHHOURS("DateLetters_WithHours"),
	
	DATELETTERS_WITHHOURSMINUTES("DateLetters_WithHoursMinutes"),
	
	DATELETTERS_WITHHOURSMINUTESTIMEZONE("DateLetters_WithHoursMinutesTimezone"),
	
	DATELETTERS_WITHHOURSMINUTESSECONDS("DateLetters_WithHoursMinutesSeconds"),

	DATELETTERS_WITHHOURSMINUTESSECONDSTIMEZONE("DateLetters_WithHoursMinutesSecondsTimezone"),
	
	TIME_ALONE("Time_Alone"),
	
	TIMEWITHOUTTIMEZONE("TimeWithoutTimezone");
	
	static final String CLNAME = "GVDateFormats0210";

	/**
	 * Created once per constant from the list name and the constant's meaning string; every
	 * accessor below forwards to it.
	 */
	private final ChoiceListEnumDelegate<DateFormatEnum0210> enumDelegate;

	/** @see com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum#getChoiceElement() */
	@Override
	public IMESChoiceElement getChoiceElement() {
		return this.enumDelegate.getChoiceElement();
	}

	/** @see com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum#longValue() */
	@Override
	public long longValue() {
		return this.enumDelegate.longValue();
	}

	DateFormatEnum0210(String meaning) {
		this.enumDelegate = new ChoiceListEnumDelegate<>(CLNAME, meaning);
	}

	/**
	 * Overloads the built-in valueOf(String); a null Long yields null rather than a lookup,
	 * otherwise the delegate searches values() for the matching choice value.
	 */
	public static DateFormatEnum0210 valueOf(Long choiceValue) {
		if (choiceValue == null) {
			return null;
		}
		return ChoiceListEnumDelegate.valueOf(values(), choiceValue);
	}
	
	public String getLocalizedString() {
		return getChoiceElement().getLocalizedMessage();
	}
}
