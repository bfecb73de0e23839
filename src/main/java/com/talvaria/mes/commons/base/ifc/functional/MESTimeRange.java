package com.talvaria.mes.commons.base.ifc.functional;

import com.datasweep.compatibility.ui.Time;

/**
 * Instances of this class model immutable time ranges, i.e. an {@link Time} interval with a defined minimal and maximal time.
 *
 */
public final class MESTimeRange
{
	private final Time min;
	private final Time max;

	/**
	 * Create a time range by using the given minimal and maximal value.
	 *
	 * @param lower
	 *            the minimal value of the range.
	 * @param upper
	 *            the maximal value of the range.
	 */
	public MESTimeRange(final Time lower, final Time upper)
	{
		// The order of the bounds is not checked. A lower bound after the upper bound gives an
		// empty range.
		if (lower == null)
		{
			throw new IllegalArgumentException("lower must not be null");
		}
		if (upper == null)
		{
			throw new IllegalArgumentException("upper must not be null");
		}

		// The given Time references are stored as passed.
		this.min = lower;
		this.max = upper;
	}

	/**
	 * Create a new date range for one single value.
	 *
	 * @param value
	 *            the single value forming the date range.
	 */
	public MESTimeRange(final Time value)
	{
		if (value == null)
		{
			throw new IllegalArgumentException("value must not be null");
		}
		// A single-point range is not empty, and its size is zero.
		this.min = this.max = value;
	}

	/**
	 * Get the minimal value of this date range, e.g. the lower boundary.
	 *
	 * @return the value of the lower boundary.
	 */
	public Time getMin()
	{
		return this.min;
	}

	/**
	 * Get the maximal value of this date range, e.g. the upper boundary.
	 *
	 * @return the value of the upper boundary.
	 */
	public Time getMax()
	{
		return this.max;
	}

	/**
	 * Get the start of this date range, e.g. the lower boundary. See also: {@link #getMin()}.
	 *
	 * @return the value of the start of the range.
	 */
	public Time getStart()
	{
		return getMin();
	}

	/**
	 * Create a new date range with the given start value instead of the current start value.
	 *
	 * @param newStart
	 *            the new start of the range.
	 * @return a new range with the modified start value.
	 */
	public MESTimeRange adjustStart(final Time newStart)
	{
		// Can produce an empty range when newStart is after the current end. A null value throws
		// IllegalArgumentException.
		return new MESTimeRange(newStart, this.max);
	}

	/**
	 * Get the end of this date range, e.g. the upper boundary. See also: {@link #getMax()}.
	 *
	 * @return the value of the end of the range.
	 */
	public Time getEnd()
	{
		return getMax();
	}

	/**
	 * Create a new date range with the given end value instead of the current end value.
	 *
	 * @param newEnd
	 *            the new end of the range.
	 * @return a new range with the modified end value.
	 */
	public MESTimeRange adjustEnd(final Time newEnd)
	{
		return new MESTimeRange(this.min, newEnd);
	}

	/**
	 * Calculates the interval size of this range.
	 *
	 * @return the interval size of the range.
	 */
	public MESDuration getSize()
	{
		// max minus min, which is negative for an empty range.
		return MESDuration.delta(this.max, this.min);
	}

	/**
	 * Checks this range to be empty (i.e. its maximum is before its minimum).
	 *
	 * @return {@code true} if the range is empty or {@code false} otherwise.
	 */
	public boolean isEmpty()
	{
		// Equal bounds do not make a range empty.
		return isBefore(this.max, this.min);
	}

	/**
	 * Checks if this range starts before the given value.
	 *
	 * @param value
	 *            the value to check for.
	 * @return {@code true} if this range starts before the given value or {@code false} otherwise.
	 */
	public boolean startsBefore(final Time value)
	{
		return isBefore(getStart(), value);
	}

	/**
	 * Checks if this range starts after the given value.
	 *
	 * @param value
	 *            the value to check for.
	 * @return {@code true} if this range starts after the given value or {@code false} otherwise.
	 */
	public boolean startsAfter(final Time value)
	{
		return isAfter(getStart(), value);
	}

	/**
	 * Checks if this range ends before the given value.
	 *
	 * @param value
	 *            the value to check for.
	 * @return {@code true} if this range ends before the given value or {@code false} otherwise.
	 */
	public boolean endsBefore(final Time value)
	{
		return isBefore(getEnd(), value);
	}

	/**
	 * Checks if this range ends after the given value.
	 *
	 * @param value
	 *            the value to check for.
	 * @return {@code true} if this range ends after the given value or {@code false} otherwise.
	 */
	public boolean endsAfter(final Time value)
	{
		return isAfter(getEnd(), value);
	}

	/**
	 * Checks if the given value is fully contained in this range, it is OK if the given value match the min or max boundary.
	 *
	 * @param value
	 *            the value to check for.
	 * @return {@code true} if this range contains the given value or {@code false} otherwise.
	 */
	public boolean contains(final Time value)
	{
		return isBeforeOrEqual(this.min, value) && isBeforeOrEqual(value, this.max);
	}

	/**
	 * Checks if the given value is contained in the INTERIOR range of this range, i.e. the given value must not match the min
	 * or max boundary.
	 *
	 * @param value
	 *            the value to check for.
	 * @return {@code true} if the interior range contains the given value or {@code false} otherwise.
	 */
	public boolean containsInInterior(final Time value)
	{
		return isBefore(this.min, value) && isBefore(value, this.max);
	}

	/**
	 * Checks if the given range is contained in this range.
	 *
	 * @param other
	 *            the date range which should be contained.
	 * @return {@code true} if this range contains the complete other range or {@code false} otherwise.
	 */
	public boolean contains(final MESTimeRange other)
	{
		// An empty range is never contained, even when its bounds lie inside this one.
		if (other.isEmpty())
		{
			return false;
		}

		return isAfterOrEqual(other.min, this.min) && isBeforeOrEqual(other.max, this.max);
	}

	/**
	 * Checks if the given date range intersects with this range
	 *
	 * @param other
	 *            the range which should be intersected.
	 * @return {@code true} if there is an intersection or {@code false} otherwise.
	 */
	public boolean intersects(final MESTimeRange other)
	{
		if (isEmpty() || other.isEmpty())
		{
			return false;
		}

		// Ranges that only share a boundary instant still count as intersecting, because only a
		// strict "before" separates them.
		final boolean someBoundaryOutside = isBefore(this.max, other.min) || isBefore(other.max, this.min);
		return !someBoundaryOutside;
	}

	/**
	 * Create a new date range which is the unification of this range with the given range. This new range contains the lowest
	 * minimal and the highest maximal value of both ranges. If the one is empty then the other will be returned.
	 *
	 * @param other
	 *            the other range to unite with.
	 * @return the new union of both ranges.
	 */
	public MESTimeRange uniteWith(final MESTimeRange other)
	{
		if (isEmpty())
		{
			return other;
		}
		if (other.isEmpty())
		{
			return this;
		}

		// For disjoint ranges the result also covers the gap between them.
		final Time newMin = min(this.min, other.min);
		final Time newMax = max(this.max, other.max);

		return new MESTimeRange(newMin, newMax);
	}

	/**
	 * Create a new date range which is the unification of this range with the given value.
	 *
	 * @param value
	 *            the value to unite with.
	 * @return the new union of this range and the value.
	 */
	public MESTimeRange makeContain(final Time value)
	{
		// On an empty range this returns the single-point range at value.
		return uniteWith(new MESTimeRange(value));
	}

	/**
	 * Create a new date range by extending the current one with the given durations for start and end.
	 *
	 * @param deltaMin
	 *            the time difference to add to the minimal (or start) value.
	 * @param deltaMax
	 *            the time difference to add to the maximal (or end) value.
	 * @return the new extended time range.
	 */
	public MESTimeRange extend(final MESDuration deltaMin, final MESDuration deltaMax)
	{
		// An empty range is returned unchanged. A negative deltaMin moves the start earlier.
		// Deltas that cross the bounds over can give an empty result.
		if (isEmpty())
		{
			return this;
		}

		return new MESTimeRange(MESDuration.add(min, deltaMin), MESDuration.add(max, deltaMax));
	}

	/**
	 * @return the string representation of this range as {@code MESTimeRange[min, max]}.
	 */
	@Override
	public String toString()
	{
		final StringBuilder builder = new StringBuilder();

		builder.append(getClass().getSimpleName());
		builder.append("[");
		// An empty range prints as "MESTimeRange[]".
		if (!isEmpty())
		{
			builder.append(this.min).append(", ").append(this.max);
		}
		builder.append("]");

		return builder.toString();
	}

	/**
	 * Helper methods
	 */
	public static boolean isBefore(final Time t1, final Time t2)
	{
		return Time.compare(t1, t2) < 0;
	}

	public static boolean isBeforeOrEqual(final Time t1, final Time t2)
	{
		return Time.compare(t1, t2) <= 0;
	}

	public static boolean isAfter(final Time t1, final Time t2)
	{
		return Time.compare(t1, t2) > 0;
	}

	public static boolean isAfterOrEqual(final Time t1, final Time t2)
	{
		return Time.compare(t1, t2) >= 0;
	}

	public static Time min(final Time t1, final Time t2)
	{
		// On equality t2 is returned, while max returns t1.
		return isBefore(t1, t2) ? t1 : t2;
	}

	public static Time max(final Time t1, final Time t2)
	{
		return isBefore(t1, t2) ? t2 : t1;
	}

}
