/*
 * Wraps a Time value so it can be sorted, compared and drawn in Swing tables, formatting it with a
 * short and a full DateFormat. Both formats default to the full date-time-with-seconds format, and
 * equality and hashing look only at the wrapped time.
 */
package com.talvaria.mes.phase.getvalues.datatypes;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.utility.IMESDateFormatConfig;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.phase.getvalues.ui.IDrawable0210;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Objects;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class DateTimeWrapper0210 implements Comparable<DateTimeWrapper0210>, IDrawable0210
{
	private Time						value;

	/**
	 * Both defaults come from the same configuration; the three-argument constructor replaces
	 * them.
	 */
	private DateFormat			dateFormat			= MESDateUtility.getDateTimeFormat(IMESDateFormatConfig.FULL_DATETIME_SECONDS);
	private DateFormat			fullDateFormat	= MESDateUtility.getDateTimeFormat(IMESDateFormatConfig.FULL_DATETIME_SECONDS);

	public Time getValue()
	{
		return this.value;
	}

	@Override
	public int compareTo(final DateTimeWrapper0210 other)
	{
		return this.value.compareTo(other.getValue());
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.value == null) ? 0 : this.value.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj)
	{
		if(this == obj)
		{
			return true;
		}
		if(obj == null)
		{
			return false;
		}
		if(getClass() != obj.getClass())
		{
			return false;
		}
		final DateTimeWrapper0210 other = (DateTimeWrapper0210) obj;
		if(this.value == null)
		{
			if(other.value != null)
			{
				return false;
			}
		}
		else if(!this.value.equals(other.value))
		{
			return false;
		}
		return true;
	}

	/**
	 * Creates a wrapper for the given time value.
	 *
	 * @param timeIn
	 */
	public DateTimeWrapper0210(final Time timeIn)
	{
		this.value = timeIn;
	}

	/**
	 * 
	 * @param timeIn
	 *            Time value
	 * @param dateFormat
	 *            Formatter to format value in small form
	 * @param fullFormat
	 *            Formatter to format value in full form
	 */
	public DateTimeWrapper0210(final Time timeIn, final DateFormat dateFormat, final DateFormat fullFormat)
	{
		this.value = timeIn;
		// The given formatters are used as passed, and drawing sets their time zone, so a
		// formatter shared elsewhere is changed as well.
		this.dateFormat = dateFormat;
		this.fullDateFormat = fullFormat;
	}

	@Override
	public String getDrawString()
	{
		if(this.value == null)
		{
			return "";
		}
		// Setting the value's own zone before each format makes the text show the time in the zone
		// it was recorded in, not the JVM default.
		this.dateFormat.setTimeZone(this.value.getTimeZone());

		return this.dateFormat.format(this.value.getCalendar().getTime());
	}

	@Override
	public String getDrawStringInFullFormat()
	{
		if(this.value == null)
		{
			return "";
		}
		// Without a full formatter the short form is returned instead.
		if(this.fullDateFormat == null)
		{
			return getDrawString();
		}
		this.fullDateFormat.setTimeZone(this.value.getTimeZone());

		return this.fullDateFormat.format(this.value.getCalendar().getTime());
	}
	
	@Override
	public String getFullFormatPattern()
	{
		// Only a SimpleDateFormat exposes its pattern; any other formatter, or none, yields an
		// empty string.
		if(this.fullDateFormat != null && this.fullDateFormat instanceof SimpleDateFormat)
		{
		return ((SimpleDateFormat) this.fullDateFormat).toPattern();
		}
		return "";
	}

	@Override
	public boolean isFullFormatDifferent()
	{
		// Uses DateFormat.equals rather than identity, so two distinct formatters with equal
		// settings, like the two defaults, count as the same and give false.
		return !Objects.equals(this.fullDateFormat, this.dateFormat);
	}
	@Override
	public JComponent getUIComponent(final int iPreferredWidth)
	{
		final JLabel label = PhaseSwingHelper.createMultiLineLabel(getDrawString(), iPreferredWidth);
		label.setHorizontalAlignment(SwingConstants.RIGHT);
		return label;
	}

	@Override
	public JComponent getUIComponent(final int iPreferredWidth, final int maxTextLength)
	{
		String sUIText;
		// A maxTextLength of zero or less disables shortening; unlike the one-argument overload,
		// this label keeps its default alignment.
		if(maxTextLength > 0)
		{
			sUIText = StringUtilsEx.cutToMaxLengthIfNecessary(getDrawString(), maxTextLength);
		}
		else
		{
			sUIText = getDrawString();
		}
		return PhaseSwingHelper.createMultiLineLabel(sUIText, iPreferredWidth);
	}

}
