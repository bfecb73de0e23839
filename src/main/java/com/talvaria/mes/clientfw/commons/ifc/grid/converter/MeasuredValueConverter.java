/*
 * Turns measured values into display text and back, in both directions, and accepts any object or
 * string. toString formats measured values through MeasuredValueUtilities and falls back to the
 * object's own toString for everything else. fromString parses text with the locale that
 * I18nMessageUtility reports as current, so the same text can read differently under different
 * locales. Both blank text and unparsable text give null, so callers cannot tell the two apart.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid.converter;

import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.jidesoft.converter.ConverterContext;
import com.talvaria.mes.commons.base.ifc.converter.IPSObjectConverter;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

/**
 * Converter for measured values. A measured value is shown as its number and unit of measure,
 * formatted in the current locale, and parsed back from such a string in the current locale.<br>
 * <br>
 */
public class MeasuredValueConverter implements IPSObjectConverter
{
	/** {@inheritDoc} */
	@Override
	public boolean supportToString(final Object object, final ConverterContext context)
	{
		// Claims every object, because toString has a fallback for objects that are not measured
		// values.
		return true;
	}

	/** {@inheritDoc} */
	@Override
	public String toString(final Object object, final ConverterContext context)
	{
		// null gives an empty string; other types than measured values use their own toString().
		if (object instanceof IMeasuredValue || object == null)
		{
			return MeasuredValueUtilities.toDisplayString((IMeasuredValue) object);
		}
		return object.toString();
	}

	/** {@inheritDoc} */
	@Override
	public boolean supportFromString(final String string, final ConverterContext context)
	{
		// Claims every string, including text that will not parse; a parse failure shows up only
		// as a null result from fromString.
		return true;
	}

	/** {@inheritDoc} */
	@Override
	public Object fromString(final String string, final ConverterContext context)
	{
		// Blank text means no value.
		if (StringUtilsEx.isBlank(string))
		{
			return null;
		}
		try
		{
			// The current locale is read on every call, so a locale change affects the next parse.
			return MeasuredValueUtilities.createMV(string, I18nMessageUtility.getCurrentLocale());
		}
		catch (final IllegalArgumentException ex)
		{
			// Text that cannot be parsed gives null.
			return null;
		}
	}
}
