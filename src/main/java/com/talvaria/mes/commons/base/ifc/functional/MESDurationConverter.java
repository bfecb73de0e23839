package com.talvaria.mes.commons.base.ifc.functional;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

/**
 * This converter transforms a {@link MESDuration} into its string representation of time sections and back.<br>
 * Implementation guidelines: <ul> <li>the sections have to be given from the highest to the lowest time unit, every section
 * at most once. <br> <li>an empty string results in an empty {@link MESDuration}. <br> <li>a signum is only allowed as first
 * character and is valid for the total time. <br> </ul>
 */
public final class MESDurationConverter
{
	/** Allowed unit characters in an sequence for reading an {@link MESDuration} from {@link String}. */
	private static final String ALLOWED_TIME_UNIT_CHARS;

	/** List of the string labels of each of the allowed time unit as array of strings. */
	private static final List<String> ALLOWED_TIME_UNIT_LABELS;

	/** Minus/negative character definition. */
	public static final char MINUS_CHAR = '-';

	/** Plus/positive character definition. */
	public static final char PLUS_CHAR = '+';

	/** Minus/negative character definition as string. */
	public static final String MINUS = "-";

	/** Plus/positive character definition as string. */
	public static final String PLUS = "+";

	/** Time parts separator character. */
	private static final char DURATION_SECTION_SEPARATOR = ' ';

	// Initialization
	static
	{
		// 1. initialize allowed time unit characters.
		final StringBuilder builder = new StringBuilder();
		// Every character of every label lands in one string. This is used only as a per-character
		// membership test; whole labels are checked later in setSectionValue.
		for (final TimeUnit unit : MESTimeUnitUtility.ALLOWED_TIME_UNITS)
		{
			builder.append(MESTimeUnitUtility.getUnitLabel(unit));
		}
		ALLOWED_TIME_UNIT_CHARS = builder.toString();
		// 2. initialize allowed time unit labels in strings.
		ALLOWED_TIME_UNIT_LABELS = new ArrayList<>();
		// setSectionValue uses a position in this list directly as an index into the sections
		// array, so the order must stay that of ALLOWED_TIME_UNITS.
		for (final TimeUnit unit : MESTimeUnitUtility.ALLOWED_TIME_UNITS)
		{
			ALLOWED_TIME_UNIT_LABELS.add(MESTimeUnitUtility.getUnitLabel(unit));
		}
	}

	/**
	 * Avoids instantiation.
	 */
	private MESDurationConverter()
	{
		/* Nothing to do */
	}

	/**
	 * create the string representation of an {@link MESDuration} in the form 999ms.
	 *
	 * @param duration
	 *            the {@link MESDuration} to convert.
	 * @return the String representing the combination time such as: [-][nd][nh][nm][ns][nms].
	 */
	public static String convert(final MESDuration duration)
	{
		return convert(duration, DURATION_SECTION_SEPARATOR);
	}

	/**
	 * create the string representation of an {@link MESDuration} in the form 999ms.
	 *
	 * @param duration
	 *            the {@link MESDuration} to convert.
	 * @param durationSeparator
	 *            the (optional) separator char that is used to separater different sections, <em>0</em> means, that no
	 *            separator shall be used.
	 * @return the String representing the combination time such as: [-][nd][nh][nm][ns][nms].
	 */
	public static String convert(final MESDuration duration, final char durationSeparator)
	{
		final int signum = duration.getSignum();
		if (signum == MESDuration.SIGNUM_ZERO)
		{
			// Zero is printed as "0" with the label of the last allowed unit.
			final TimeUnit lastElement = CollectionUtility.getLastElement(MESTimeUnitUtility.ALLOWED_TIME_UNITS);
			return "0" + MESTimeUnitUtility.getUnitLabel(lastElement);
		}

		final StringBuilder builder = new StringBuilder();
		if (signum == MESDuration.SIGNUM_NEGATIVE)
		{
			builder.append(MINUS_CHAR);
		}

		for (final TimeUnit unit : MESTimeUnitUtility.ALLOWED_TIME_UNITS)
		{
			final long section = duration.getSection(unit);
			if (section != 0)
			{
				final String unitLabel = MESTimeUnitUtility.getUnitLabel(unit);
				// char is unsigned, so any separator except '\0' is inserted.
				if (durationSeparator > 0)
				{
					// check, if there is a separator to isert.
					if (builder.length() > 0)
					{
						builder.append(durationSeparator);
					}
				}
				builder.append(Long.toString(section));
				builder.append(unitLabel);
			}
		}
		return builder.toString();
	}

	/**
	 * Public static {@link MESDuration} converter method which transforms the given time sections into an {@link MESDuration}
	 * instance.<br>
	 * <p/>
	 *
	 * @param constantValue
	 *            the string representing the combination time such as: [+/-][nd][nh][nm][ns][nms]. The signum is only
	 *            allowed as first character.
	 * @return the new {@link MESDuration} object
	 * @throws MESDurationParseExeption
	 *             if the string cannot be parsed
	 */
	public static MESDuration convert(final String constantValue) throws MESDurationParseExeption
	{
		// Null and "" give the zero duration. Whitespace alone is not empty: the loop skips the
		// spaces, and then parseNumber fails on an empty number.
		if (StringUtils.isEmpty(constantValue))
		{
			return MESDuration.createEmpty();
		}

		// initialize the sections array with single unit values.
		final Long[] timeSectionsArray = getTimeSectionsArray();
		// number of the current section, can't be negative
		Long numberUnitMerged = null;
		// sign of the current section
		boolean isPositiveUnit = true;
		// digits of the current number
		final StringBuilder sbLong = new StringBuilder();

		// TRUE after a signum or digit, FALSE after a unit character, null at the beginning
		Boolean isBeforeIsPositive = null;

		final StringBuilder sbTimeUnit = new StringBuilder();
		final int len = constantValue.length();
		// Example "1d 2h": '1' is buffered; 'd' parses 1 and starts the unit text; the space is
		// skipped; '2' stores 1 in the days section; 'h' parses 2; after the loop, 2 is stored for
		// hours.
		for (int idx = 0; idx < len; idx++)
		{
			final char currentChar = constantValue.charAt(idx);

			if (PLUS_CHAR == currentChar)
			{
				// A sign is only allowed at index 0, so "-" applies to the whole string, not to
				// one section.
				if (idx != 0)
				{
					throw new MESDurationParseExeption("Found signum '" + currentChar + "', but is not first character");
				}
				isBeforeIsPositive = Boolean.TRUE;
				continue;
			}

			if (MINUS_CHAR == currentChar)
			{
				if (idx != 0)
				{
					throw new MESDurationParseExeption("Found signum '" + currentChar + "', but is not first character");
				}
				// Only the first section is stored negative. checkMaximaAndSignum later turns that
				// into the overall signum.
				isPositiveUnit = false;
				isBeforeIsPositive = Boolean.TRUE;
				continue;
			}

			if (Character.isDigit(currentChar))
			{
				// handle previous time unit value
				if (Boolean.FALSE.equals(isBeforeIsPositive))
				{
					setSectionValue(numberUnitMerged, isPositiveUnit, sbTimeUnit.toString(), timeSectionsArray);
					isPositiveUnit = true;
					numberUnitMerged = null;
					sbTimeUnit.setLength(0);
				}

				isBeforeIsPositive = Boolean.TRUE;
				sbLong.append(currentChar);
				continue;
			}

			final boolean isValidUnitChar = ALLOWED_TIME_UNIT_CHARS.indexOf(currentChar) >= 0;
			if (isValidUnitChar)
			{
				// A unit character with nothing before it fails here. "-d" passes this check but
				// fails in parseNumber on the empty number.
				if (isBeforeIsPositive == null)
				{
					throw new MESDurationParseExeption("Found unit-character '" + currentChar + "', but not behind number");
				}
				// handle merged number before unit
				if (Boolean.TRUE.equals(isBeforeIsPositive))
				{
					isBeforeIsPositive = Boolean.FALSE;
					numberUnitMerged = parseNumber(sbLong);
				}
				sbTimeUnit.append(currentChar);
				continue;
			}

			// Spaces are ignored everywhere, even inside a number: "1 0d" reads as 10 days.
			if (DURATION_SECTION_SEPARATOR == currentChar)
			{
				continue;
			}

			throw new MESDurationParseExeption("Found illegal character '" + currentChar + "'");
		}

		// handle last section because it behind last number and futher parsing is skipped
		if (numberUnitMerged == null)
		{
			numberUnitMerged = parseNumber(sbLong);
		}

		setSectionValue(numberUnitMerged, isPositiveUnit, sbTimeUnit.toString(), timeSectionsArray);

		return createFromSectionArray(timeSectionsArray);
	}

	/**
	 * Parses the current number from {@code sbLong} and resets the buffer.
	 *
	 * @param sbLong
	 *            StringBuffer to parse number from
	 * @return current long value
	 * @throws MESDurationParseExeption
	 *             if the buffer does not contain a valid number
	 */
	private static Long parseNumber(final StringBuilder sbLong) throws MESDurationParseExeption
	{
		Long numberUnitMerged;
		final String number = sbLong.toString();
		try
		{
			// The buffer holds digits only. A value beyond the long range throws
			// NumberFormatException and becomes a parse exception.
			numberUnitMerged = Long.parseLong(number);
		}
		catch (final NumberFormatException nfe)
		{
			final String excMsg = "illegal number '" + number + "' entered";
			throw new MESDurationParseExeption(excMsg);
		}
		finally
		{
			// The buffer is cleared even when parsing fails.
			sbLong.setLength(0);
		}
		return numberUnitMerged;
	}

	/**
	 * convert a String to a long.
	 *
	 * @param longAsString
	 *            the String to convert.
	 * @return if the String is not empty and valid, the long value will be returned, otherwise {@code null}.
	 */
	public static Long convertToLong(String longAsString)
	{
		Long result;
		if (StringUtils.isEmpty(longAsString))
		{
			result = null;
		}
		else
		{
			// Surrounding whitespace is ignored. A value that is blank after trimming or not
			// numeric gives null rather than an exception.
			longAsString = longAsString.trim();
			// strip a leading plus sign
			if (longAsString.startsWith(PLUS))
			{
				longAsString = longAsString.substring(1);
			}
			try
			{
				result = Long.parseLong(longAsString);
			}
			catch (final NumberFormatException e)
			{
				result = null;
			}
		}
		return result;
	}

	/**
	 * create a time section array containing (optional) normed timeunits for picking merged timevalues into.
	 * <p/>
	 *
	 * @return a array with an entry for each of {@link MESTimeUnitUtility#ALLOWED_TIME_UNITS} and null as initial values.
	 */
	public static Long[] getTimeSectionsArray()
	{
		final Long[] arr = new Long[MESTimeUnitUtility.ALLOWED_TIME_UNITS.size()];
		for (final TimeUnit tu : MESTimeUnitUtility.ALLOWED_TIME_UNITS)
		{
			arr[MESTimeUnitUtility.getIndex(tu)] = null;
		}
		return arr;
	}

	/**
	 * Creates a {@link MESDuration} from the given sections array (see {@link #getTimeSectionsArray()}). Only the highest
	 * defined section may be negative, which makes the whole duration negative.
	 * <p/>
	 *
	 * @param sectionsArray
	 *            the sections, indexed like {@link MESTimeUnitUtility#ALLOWED_TIME_UNITS}
	 * @return the new {@link MESDuration}
	 * @throws MESDurationParseExeption
	 *             if a section is out of its limits
	 */
	public static MESDuration createFromSectionArray(final Long[] sectionsArray) throws MESDurationParseExeption
	{
		// Must run before the toLong calls: it replaces a negative highest section with its
		// magnitude in place, so the sections read below are non-negative.
		final int signum = checkMaximaAndSignum(sectionsArray);
		final long days = toLong(sectionsArray, TimeUnit.DAYS);
		final long hours = toLong(sectionsArray, TimeUnit.HOURS);
		final long minutes = toLong(sectionsArray, TimeUnit.MINUTES);
		final long seconds = toLong(sectionsArray, TimeUnit.SECONDS);
		final long millis = toLong(sectionsArray, TimeUnit.MILLISECONDS);

		return MESDuration.createFromSignumAndSections(signum, days, hours, minutes, seconds, millis);
	}

	/**
	 * Returns the value of array for given {@link TimeUnit} as primitive long.
	 * <p/>
	 *
	 * @param tArr
	 * @param tu
	 * @return
	 */
	private static long toLong(final Long[] tArr, final TimeUnit tu)
	{
		final Long onlyValue = tArr[MESTimeUnitUtility.getIndex(tu)];
		// A section that was not given counts as 0.
		return onlyValue != null ? onlyValue : 0;
	}

	/**
	 * Checks if the given timeUnit as string representation is valid, and sets value as long in given idx (must be daays, hours,
	 * minutes, seconds or millis).
	 * <p/>
	 *
	 * @param mergedUnitValue
	 *            the long value to store in given array
	 * @param isUnitPositive
	 * @param timeUnitAsStr
	 *            string representation of time unit, must be one of {@link #ALLOWED_TIME_UNIT_LABELS} (day, hour, minute,
	 *            second, millis)
	 * @param timeUnitsArray
	 * @throws MESDurationParseExeption
	 *             if check fails
	 */
	private static void setSectionValue(final long mergedUnitValue, final boolean isUnitPositive, final String timeUnitAsStr,
			final Long[] timeUnitsArray) throws MESDurationParseExeption
	{
		// The whole unit text must equal one label. Mixed or concatenated units such as "dh" are
		// rejected.
		final int idx = ALLOWED_TIME_UNIT_LABELS.indexOf(timeUnitAsStr);
		if (idx < 0)
		{
			throw new MESDurationParseExeption("Found '" + timeUnitAsStr + "' is not a valid time unit");
		}

		// neither this nor any lower section may be set already
		for (int i = timeUnitsArray.length - 1; i >= idx; i--)
		{
			if (timeUnitsArray[i] != null)
			{
				final TimeUnit tu = MESTimeUnitUtility.ALLOWED_TIME_UNITS.get(i);
				throw new MESDurationParseExeption("Section for time unit '" + tu + "' already defined");
			}
		}
		timeUnitsArray[idx] = isUnitPositive ? mergedUnitValue : -mergedUnitValue;
	}

	/**
	 * Checks if normed values like hours, minutes, seconds or milliseconds fit into there limits. Only the first (i.e. highest)
	 * defined time unit can have negative values meaning that there is an overall negativ sign.
	 * 
	 * @param sectionsArray
	 * @return 1=positive magnitude, -1=negative magnitude
	 * @throws MESDurationParseExeption
	 *             if any section is larger than max value
	 */
	private static int checkMaximaAndSignum(final Long[] sectionsArray) throws MESDurationParseExeption
	{
		int signum = MESDuration.SIGNUM_POSITIVE;
		boolean isHighestUnit = true;
		// Walks in ALLOWED_TIME_UNITS order. The first non-null section is the "highest" one.
		for (final TimeUnit tu : MESTimeUnitUtility.ALLOWED_TIME_UNITS)
		{
			final int idx = MESTimeUnitUtility.getIndex(tu);
			Long number = sectionsArray[idx];
			if (number == null)
			{
				// section not defined
				continue;
			}

			// The parser only makes the first section negative. Arrays passed directly to
			// createFromSectionArray may have others, which are rejected here.
			if (number < 0)
			{
				if (!isHighestUnit)
				{
					// check for entire negative signum, only highest section can have negative value
					throw new MESDurationParseExeption("Negative value '" + number + "' only allowed for highest section");
				}
				signum = MESDuration.SIGNUM_NEGATIVE;
				number = 0 - number;
				sectionsArray[idx] = number;
			}

			// the highest defined section has its own maximum
			final long maximum = isHighestUnit ? MESTimeUnitUtility.getMaximumOfHighestSection(tu)
					: MESTimeUnitUtility.getMaximum(tu);

			if (number >= maximum)
			{
				throw new MESDurationParseExeption("Number '" + number + "' larger or equal than maximum '" + maximum + "'");
			}

			isHighestUnit = false;
		}

		return signum;
	}

	/**
	 * Thrown if an string expression is corrupted even with accepted special characters
	 *
	 */
	public static class MESDurationParseExeption extends MESException
	{
		private static final long serialVersionUID = 1L;

		/**
		 * Constructor for {@link MESDurationParseExeption}
		 *
		 * @param message
		 *            the message.
		 */
		public MESDurationParseExeption(final String message)
		{
			super(message);
		}
	}

}
