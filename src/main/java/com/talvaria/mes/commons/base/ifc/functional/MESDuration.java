package com.talvaria.mes.commons.base.ifc.functional;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * MESDuration is an replacement for {@link javax.xml.datatype.Duration}, with the following improvements:
 * <ul>
 * <li>has an basic unit of {@link #BASE_UNIT} (currently milliseconds)
 * <li>immutable
 * <li>has the same capabilities as an {@link java.lang.Integer}/{@link java.lang.String} for given {@link
 * #BASE_UNIT}, but has the possibility for {@link #getSection(TimeUnit) sections} in form of <em>d(ays)</em>,
 * <em>h(ours)</em>, <em>m(inunet)</em>, <em>s(second)</em> and <em>ms(millisecond)</em>.
 * </ul>
 * It is {@link #divide(BigDecimal) divideable by an arbitrary bigDecimal} <br>
 * As the basic unit is <em>milli second</em>, shorter durations are not allowed to be created.
 *
 */
public final class MESDuration implements Comparable<MESDuration>, Serializable
{
	private static final long serialVersionUID = 7136280944837903197L;

	public static final int SIGNUM_POSITIVE = 1;
	public static final int SIGNUM_ZERO = 0;
	public static final int SIGNUM_NEGATIVE = -1;

	/// The kind-of time unit that is used as reference for all calculations.
	public static final TimeUnit BASE_UNIT = TimeUnit.MILLISECONDS;

	private static final TimeUnit HIGHEST_UNIT = TimeUnit.DAYS;

	/**
	 * Not written by default serialization; writeObject and readObject carry it by hand, and
	 * readObject sets it by reflection because the field is final.
	 */
	private final transient long amountInBaseUnit;

	/**
	 * Instances are immutable, so createEmpty can return this one shared instance.
	 */
	private static final MESDuration EMPTY_DURATION = new MESDuration(0);

	private MESDuration(final long durationInBaseUnit)
	{
		this.amountInBaseUnit = durationInBaseUnit;
	}

	public String getSectionString()
	{
		// Without this, zero would give an empty string, because every section of zero is skipped.
		if (amountInBaseUnit == 0)
		{
			return "0" + MESTimeUnitUtility.getUnitLabel(MESDuration.BASE_UNIT);
		}

		final StringBuilder stringRep = new StringBuilder();
		if (getSignum() < 0)
		{
			stringRep.append("-");
		}

		// Walks TimeUnit ordinals from DAYS down to MILLISECONDS, relying on the enum being
		// declared from the smallest to the largest unit. Units below BASE_UNIT are never printed.
		for (int i = HIGHEST_UNIT.ordinal(); i >= MESDuration.BASE_UNIT.ordinal(); i--)
		{
			appendSection(stringRep, TimeUnit.values()[i]);
		}
		return stringRep.toString();
	}

	private void appendSection(final StringBuilder stringRep, final TimeUnit unit)
	{
		final long section = getSection(unit);
		if (section != 0)
		{
			// A separator goes before every section except the first. Using "> 1" instead of "> 0"
			// lets a lone leading "-" be followed directly by the first section, e.g. "-1d 2h".
			if (stringRep.length() > 1)
			{
				stringRep.append(" ");
			}
			stringRep.append(section).append(MESTimeUnitUtility.getUnitLabel(unit));
		}
	}

	/**
	 * get the signum, i.e. -1=negativ, 0=zero, +1=positiv.
	 * 
	 * @return
	 */
	public int getSignum()
	{
		return amountInBaseUnit > 0 ? MESDuration.SIGNUM_POSITIVE : amountInBaseUnit == 0 ? MESDuration.SIGNUM_ZERO
				: MESDuration.SIGNUM_NEGATIVE;
	}

	/**
	 * get the section of the given {@link TimeUnit}.
	 * 
	 * @param unit
	 * @return
	 */
	public long getSection(final TimeUnit unit)
	{
		// Sections are always magnitudes; the sign is only available through getSignum.
		final long abs = Math.abs(amountInBaseUnit);

		if (unit == HIGHEST_UNIT)
		{
			return HIGHEST_UNIT.convert(abs, MESDuration.BASE_UNIT);
		}
		else
		{
			// The remainder left after taking out whole units of the next larger TimeUnit.
			// Example: 90061001 ms gives days 1, hours 1, minutes 1, seconds 1 and milliseconds 1.
			final TimeUnit big = TimeUnit.values()[unit.ordinal() + 1];
			final long factor = big.convert(abs, MESDuration.BASE_UNIT);
			return unit.convert(abs - MESDuration.BASE_UNIT.convert(factor, big), MESDuration.BASE_UNIT);
		}
	}

	/**
	 * get the days-part of {@link MESDuration}. see {@link #getSection(TimeUnit)} with {@link TimeUnit#DAYS}.
	 * 
	 * @return
	 */
	public long getDaysSection()
	{
		return getSection(TimeUnit.DAYS);
	}

	/**
	 * get the hours-part of {@link MESDuration}. see {@link #getSection(TimeUnit)} with {@link TimeUnit#HOURS}.
	 * 
	 * @return
	 */
	public long getHoursSection()
	{
		return getSection(TimeUnit.HOURS);
	}

	/**
	 * get the minutes-part of {@link MESDuration}. see {@link #getSection(TimeUnit)} with {@link TimeUnit#MINUTES}.
	 * 
	 * @return
	 */
	public long getMinutesSection()
	{
		return getSection(TimeUnit.MINUTES);
	}

	/**
	 * get the seconds-part of {@link MESDuration}. see {@link #getSection(TimeUnit)} with {@link TimeUnit#SECONDS}.
	 * 
	 * @return
	 */
	public long getSecondsSection()
	{
		return getSection(TimeUnit.SECONDS);
	}

	/**
	 * get the millis-part of {@link MESDuration}. see {@link #getSection(TimeUnit)} with {@link TimeUnit#MILLISECONDS} as the
	 * amount is always in millis.
	 * 
	 * @return
	 */
	public long getMillisecondsSection()
	{
		return getSection(TimeUnit.MILLISECONDS);
	}

	/**
	 * converts this {@link MESDuration} to the given unit, i.e. divides it by one unit of the given kind (rounding half up).
	 * 
	 * @param targetUnit
	 *            the target unit
	 * 
	 * @return the result
	 */
	public BigDecimal convert(final TimeUnit targetUnit)
	{
		// Exact BigDecimal quotient rounded half up, e.g. 1500 ms to SECONDS gives 1.5.
		return divide(create(1, targetUnit));
	}

	/**
	 * converts this {@link MESDuration} to the given unit. Rounding is done according {@link TimeUnit#convert(long, TimeUnit)}.
	 * 
	 * @param targetUnit
	 *            the target unit
	 * 
	 * @return the result
	 */
	public long convertToLong(final TimeUnit targetUnit)
	{
		// TimeUnit.convert truncates toward zero (1999 ms gives 1 s, -1999 ms gives -1 s). It
		// saturates at Long.MAX_VALUE or Long.MIN_VALUE instead of overflowing.
		return targetUnit.convert(amountInBaseUnit, MESDuration.BASE_UNIT);
	}

	/**
	 * check, if this duration can be converted to the given {@link TimeUnit} without loss of information.
	 * 
	 * @param targetUnit
	 *            the target unit to check.
	 * @return {@code true} if information is kept, or {@code false} otherwise.
	 */
	public boolean canConvertToLongWithoutLoss(final TimeUnit targetUnit)
	{
		// Round trip through the target unit. For example, 1500 ms to SECONDS gives 1, and 1 s
		// back is 1000, so the result is false.
		return MESDuration.BASE_UNIT.convert(convertToLong(targetUnit), targetUnit) == amountInBaseUnit;
	}

	/**
	 * negates this value.
	 * 
	 * @return the negated value.
	 */
	public MESDuration negate()
	{
		return new MESDuration(-amountInBaseUnit);
	}

	/**
	 * get the absolute value (for negative values, {@link #negate} is called).
	 * 
	 * @return either this or the negated value.
	 */
	public MESDuration absoluteValue()
	{
		if (getSignum() == MESDuration.SIGNUM_NEGATIVE)
		{
			return negate();
		}
		return this;
	}

	/**
	 * adds the given {@link MESDuration} to this one.
	 * 
	 * @param d
	 * @return
	 */
	public MESDuration add(final MESDuration d)
	{
		// Plain long arithmetic with no overflow check, as in subtract and multiply(long).
		return new MESDuration(this.amountInBaseUnit + d.amountInBaseUnit);
	}

	/**
	 * subtract the given {@link MESDuration} from this one.
	 * 
	 * @param d
	 * @return
	 */
	public MESDuration subtract(final MESDuration d)
	{
		return new MESDuration(this.amountInBaseUnit - d.amountInBaseUnit);
	}

	/**
	 * multiplies this {@link MESDuration} with the given multiplicand.
	 * 
	 * @param multiplicand
	 * 
	 * @return the result.
	 */
	public MESDuration multiply(final BigDecimal multiplicand)
	{
		final BigDecimal product = new BigDecimal(amountInBaseUnit).multiply(multiplicand);
		// longValue drops the fraction (toward zero), unlike the double variant, which rounds.
		// Example: 1000 ms times 0.0015 gives 1 ms here and 2 ms there.
		return new MESDuration(product.longValue());
	}

	/**
	 * multiplies this {@link MESDuration} with the given multiplicand.
	 * 
	 * @param multiplicand
	 * 
	 * @return the result.
	 */
	public MESDuration multiply(final double multiplicand)
	{
		// Math.round rounds halves toward positive infinity, so -1.5 ms becomes -1 ms.
		return new MESDuration(Math.round(amountInBaseUnit * multiplicand));
	}

	/**
	 * multiplies this {@link MESDuration} with the given multiplicand.
	 * 
	 * @param multiplicand
	 * 
	 * @return the result.
	 */
	public MESDuration multiply(final long multiplicand)
	{
		return new MESDuration(amountInBaseUnit * multiplicand);
	}

	/**
	 * divides this {@link MESDuration} by the given divisor, and return a {@link BigDecimal} as result.
	 * 
	 * @param divisor
	 * @return the result.
	 */
	public BigDecimal divide(final MESDuration divisor)
	{
		final BigDecimal dividend = BigDecimal.valueOf(amountInBaseUnit);
		final BigDecimal divisorBigDecimal = BigDecimal.valueOf(divisor.amountInBaseUnit);
		// A zero divisor throws ArithmeticException. The precision from getContextForDivision lets
		// non-terminating quotients such as 1/3 be rounded instead of thrown.
		return dividend.divide(divisorBigDecimal, getContextForDivision(dividend, divisorBigDecimal));
	}

	/**
	 * evaluate a {@link MathContext} for the division of the given {@link BigDecimal} values.
	 * 
	 * @param dividend
	 * @param divisor
	 * @return the context.
	 */
	private static MathContext getContextForDivision(final BigDecimal dividend, final BigDecimal divisor)
	{
		// Example: dividend 1500 (4 digits) and divisor 1000 (4 digits) give 4 + ceil(13.33) = 18
		// digits. It is never 0, which MathContext would take as unlimited.
		final long maxPrecision = dividend.precision() + (long) Math.ceil(divisor.precision() * 10. / 3.);
		// MathContext takes an int, so the sum is computed as a long and capped.
		final int precision = (int) Math.min(maxPrecision, (long) Integer.MAX_VALUE);

		return new MathContext(precision, RoundingMode.HALF_UP);
	}

	/**
	 * divide this {@link MESDuration} by the given number, and return again a {@link MESDuration} as result.
	 * 
	 * @param divisor
	 * @return the result.
	 */
	public MESDuration divide(final BigDecimal divisor)
	{
		final BigDecimal dividend = new BigDecimal(amountInBaseUnit);
		final BigDecimal result = dividend.divide(divisor, getContextForDivision(dividend, divisor));
		// The quotient is rounded to the context precision, then truncated toward zero to whole
		// milliseconds.
		return new MESDuration(result.longValue());
	}

	/**
	 * divide this {@link MESDuration} by the given number, and return again a {@link MESDuration} as result.
	 * 
	 * @param divisor
	 * @return the result.
	 */
	public MESDuration divide(final double divisor)
	{
		// Dividing by 0.0 gives an infinite double, which Math.round maps to Long.MAX_VALUE or
		// Long.MIN_VALUE. A zero duration divided by 0.0 gives NaN, which maps to 0.
		return new MESDuration(Math.round(amountInBaseUnit / divisor));
	}

	/**
	 * divide this {@link MESDuration} by the given number, and return again a {@link MESDuration} as result.
	 * 
	 * @param divisor
	 * @return the result.
	 */
	public MESDuration divide(final long divisor)
	{
		// Integer division truncates toward zero, e.g. 5 ms / 2 = 2 ms. A divisor of 0 throws
		// ArithmeticException.
		return new MESDuration(amountInBaseUnit / divisor);
	}

	// *************************************************************************************************
	// Duration Operations for java.util.Calendar
	// *************************************************************************************************

	/**
	 * calculates a new time by adding the given {@link MESDuration} to the given {@link Time}.
	 * 
	 * @param t
	 *            the {@link Time}
	 * @param d
	 *            the {@link MESDuration} to add
	 * @return a new {@link Time} representing the result of the add operation
	 */
	public static Time add(final Time t, final MESDuration d)
	{
		// The clone keeps the time zone of t, and setting the millis never touches the calendar
		// obtained from t.
		final Calendar calendar = (Calendar) t.getCalendar().clone();
		calendar.setTimeInMillis(calendar.getTimeInMillis() + d.convertToLong(TimeUnit.MILLISECONDS));
		return new Time(calendar);
	}

	/**
	 * calculates a new time by subtracting the given {@link MESDuration} from the given {@link Time}.
	 *
	 * @param t
	 *            the {@link Time}
	 * @param d
	 *            the {@link MESDuration} to subtract
	 * @return a new {@link Time} representing the result of the subtract operation
	 */
	public static Time subtract(final Time t, final MESDuration d)
	{
		final Calendar calendar = (Calendar) t.getCalendar().clone();
		calendar.setTimeInMillis(calendar.getTimeInMillis() - d.convertToLong(TimeUnit.MILLISECONDS));
		return new Time(calendar);
	}

	/**
	 * Calculates the delta between two time values.
	 * 
	 * @param t1
	 *            the first {@link Time}
	 * @param t2
	 *            the second {@link Time}
	 * @return a new {@link MESDuration} representing the difference between the two {@link Time} values
	 */
	public static MESDuration delta(final Time t1, final Time t2)
	{
		// Positive when t1 is later than t2.
		return create(t1.getCalendar().getTimeInMillis() - t2.getCalendar().getTimeInMillis(), TimeUnit.MILLISECONDS);
	}

	// *************************************************************************************************

	@Override
	public boolean equals(final Object other)
	{
		if (this == other)
		{
			return true;
		}
		if ((other == null) || (other.getClass() != getClass()))
		{
			return false;
		}

		final MESDuration duration = (MESDuration) other;
		return amountInBaseUnit == duration.amountInBaseUnit;
	}

	@Override
	public int hashCode()
	{
		// Folds the high and low 32 bits, the same way Long.hashCode does.
		return (int) (amountInBaseUnit ^ (amountInBaseUnit >>> 32));
	}

	/**
	 * return a string representation, i.e. {@link MESDuration#getSectionString()}.
	 */
	@Override
	public String toString()
	{
		return getSectionString();
	}

	@Override
	public int compareTo(final MESDuration other)
	{
		// Compares instead of subtracting, because a long difference cast to int could overflow
		// and flip the sign.
		return amountInBaseUnit > other.amountInBaseUnit ? 1 : amountInBaseUnit == other.amountInBaseUnit ? 0 : -1;
	}

	/**
	 * checks if this duration is shorter than the given one.
	 * 
	 * @param other
	 *            the other duration to compare with
	 * @return {@code true} if this duration is shorter than the given one or {@code false} otherwise
	 */
	public boolean isShorterThan(final MESDuration other)
	{
		return this.compareTo(other) < 0;
	}

	/**
	 * checks if this duration is not longer than the given one.
	 * 
	 * @param other
	 *            the other duration to compare with
	 * @return {@code true} if this duration is not longer than the given one or {@code false} otherwise
	 */
	public boolean isNotLongerThan(final MESDuration other)
	{
		return this.compareTo(other) <= 0;
	}

	/**
	 * checks if this duration is longer than the given one.
	 * 
	 * @param other
	 *            the other duration to compare with
	 * @return {@code true} if this duration is longer than the given one or {@code false} otherwise
	 */
	public boolean isLongerThan(final MESDuration other)
	{
		return this.compareTo(other) > 0;
	}

	/**
	 * checks if this duration is not shorter than the given one.
	 * 
	 * @param other
	 *            the other duration to compare with
	 * @return {@code true} if this duration is not shorter than the given one or {@code false} otherwise
	 */
	public boolean isNotShorterThan(final MESDuration other)
	{
		return this.compareTo(other) >= 0;
	}

	/**
	 * returns the higher of the two given time duration values (in case of equality the second value is returned).
	 * 
	 * @param value1
	 *            the first time duration to check
	 * @param value2
	 *            the second time duration to check
	 * @return the higher of the two given time duration values
	 */
	public static MESDuration max(final MESDuration value1, final MESDuration value2)
	{
		// On equality value2 is returned, and min does the same.
		return value1.isLongerThan(value2) ? value1 : value2;
	}

	/**
	 * returns the lower of the two given time duration values (in case of equality the second value is returned).
	 * 
	 * @param value1
	 *            the first time duration to check
	 * @param value2
	 *            the second time duration to check
	 * @return the lower of the two given time duration values
	 */
	public static MESDuration min(final MESDuration value1, final MESDuration value2)
	{
		return value1.isShorterThan(value2) ? value1 : value2;
	}

	/**
	 * create an "empty" (i.e. 0) {@link MESDuration}.
	 */
	public static MESDuration createEmpty()
	{
		return MESDuration.EMPTY_DURATION;
	}

	/**
	 * create a {@link MESDuration} from the given amount and unit.
	 * 
	 * @param duration
	 *            the amount of the duration.
	 * @param unit
	 *            the time unit of the duration.
	 * @return the newly created {@link MESDuration}.
	 */
	public static MESDuration create(final long duration, final TimeUnit unit)
	{
		// Units finer than BASE_UNIT truncate (1500 microseconds gives 1 ms). Too large amounts
		// saturate at the long limits.
		return new MESDuration(MESDuration.BASE_UNIT.convert(duration, unit));
	}

	/**
	 * create a positive {@link MESDuration} from the sections.
	 *
	 * @param days
	 *            the days.
	 * @param hours
	 *            the hours.
	 * @param minutes
	 *            the minutes.
	 * @param seconds
	 *            the seconds.
	 * @param milliseconds
	 *            the milliseconds
	 * @return the newly created positive {@link MESDuration}.
	 */
	public static MESDuration createFromSections(final long days, final long hours, final long minutes, final long seconds,
			final long milliseconds)
	{
		return createFromSignumAndSections(MESDuration.SIGNUM_POSITIVE, days, hours, minutes, seconds, milliseconds);
	}

	/**
	 * create a {@link MESDuration} from the sections.
	 * 
	 * @param signum
	 *            the signum of the whole {@link MESDuration}, multiplied with the sum of all sections.
	 * @param days
	 *            the days.
	 * @param hours
	 *            the hours.
	 * @param minutes
	 *            the minutes.
	 * @param seconds
	 *            the seconds.
	 * @param milliseconds
	 *            the milliseconds
	 * @return the newly created {@link MESDuration}.
	 */
	public static MESDuration createFromSignumAndSections(final int signum, final long days, final long hours, final long minutes,
			final long seconds, final long milliseconds)
	{
		long baseAmount = 0;
		// Sections are not range checked here. For example, 25 hours is accepted and adds 90000000
		// ms.
		baseAmount += MESDuration.BASE_UNIT.convert(days, TimeUnit.DAYS);
		baseAmount += MESDuration.BASE_UNIT.convert(hours, TimeUnit.HOURS);
		baseAmount += MESDuration.BASE_UNIT.convert(minutes, TimeUnit.MINUTES);
		baseAmount += MESDuration.BASE_UNIT.convert(seconds, TimeUnit.SECONDS);
		baseAmount += MESDuration.BASE_UNIT.convert(milliseconds, TimeUnit.MILLISECONDS);

		// Any int signum scales the sum, not only -1, 0 and 1.
		return new MESDuration(signum * baseAmount);
	}

	/**
	 * get the internal long, i.e. milliseconds of given {@link MESDuration}.
	 * 
	 * @param duration
	 *            the {@link MESDuration} to convert to long.
	 * @return the long value: {@code duration.amountInBaseUnit}
	 */
	public static long toLong(final MESDuration duration)
	{
		return duration.amountInBaseUnit;
	}

	/**
	 * create a {@link MESDuration} from the given long value.
	 * 
	 * @param longRepresentation
	 *            the long to convert.
	 * @return the {@link MESDuration} that represents the long, i.e. {@code longRepresentation} milliseconds.
	 */
	public static MESDuration fromLong(final long longRepresentation)
	{
		return new MESDuration(longRepresentation);
	}

	/**
	 * Serialization writing, i.e. write into stream.
	 *
	 * @param stream
	 * @throws IOException
	 */
	private void writeObject(final ObjectOutputStream stream) throws IOException
	{
		// The unit is written after the amount so readObject can convert the stored amount into
		// the current BASE_UNIT. The write order must match the read order in readObject.
		stream.defaultWriteObject();
		stream.writeLong(amountInBaseUnit);
		stream.writeObject(BASE_UNIT);
	}

	/**
	 * Serialization reading, i.e. read from stream.
	 *
	 * @param stream
	 * @throws java.io.IOException
	 * @throws ClassNotFoundException
	 */
	private void readObject(final ObjectInputStream stream) throws IOException, ClassNotFoundException
	{
		stream.defaultReadObject();
		final long readLong = stream.readLong();
		final TimeUnit unit = (TimeUnit) stream.readObject();

		// Reflection is needed because the field is final and readObject runs outside a
		// constructor.
		ReflectionUtility.setFieldValue(this, "amountInBaseUnit", BASE_UNIT.convert(readLong, unit));
	}
}
