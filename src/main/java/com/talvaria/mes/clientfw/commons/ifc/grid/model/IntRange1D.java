package com.talvaria.mes.clientfw.commons.ifc.grid.model;

/**
 * Implements a finite interval for integers.
 *
 */
public final class IntRange1D
{
	/**
	 * Lower bound of the interval.
	 */
	private final int min;
	
	/**
	 * Upper bound of the interval.
	 */
	private final int max;

	/**
	 * Default constructor for IntRange1D initializing an integer interval with
	 * [MAX_VALUE .. MIN_VALUE].
	 */
	public IntRange1D()
	{
		// The default instance is empty because min > max, and any range united with it yields
		// that other range unchanged.
		this.min = Integer.MAX_VALUE;
		this.max = Integer.MIN_VALUE;
	}

	/**
	 * Constructor for IntRange1D initializing an integer interval with [min .. min].
	 *
	 * @param min the lower and upper bound of the interval
	 */
	public IntRange1D(int min)
	{
		this.min = min;
		this.max = min;
	}

	/**
	 * Constructor for IntRange1D initializing an integer interval with [min .. max].
	 *
	 * @param min the lower bound of the interval
	 * @param max the upper bound of the interval
	 */
	public IntRange1D(int min, int max)
	{
		this.min = min;
		this.max = max;
	}

	/**
	 * @return the lower bound of the interval
	 */
	public int getMin()
	{
		return min;
	}

	/**
	 * @return the upper bound of the interval
	 */
	public int getMax()
	{
		return max;
	}

	/**
	 * Calculates the size of the interval.
	 * @return the size of the interval
	 * or Integer.MIN_VALUE if the interval is empty
	 */
	public int getSize()
	{
		// The size is max - min, not the count of integers: [3, 7] has size 4 though it holds 5
		// values.
		return isEmpty() ? Integer.MIN_VALUE : this.max - this.min;
	}

	/**
	 * Checks if the interval is empty.
	 * @return <tt>true</tt> if the interval is empty
	 */
	public boolean isEmpty()
	{
		// Any range with min > max counts as empty, not just the default one, e.g. new
		// IntRange1D(5, 2).
		return this.min > this.max;
	}

	/**
	 * Checks if the given <i>point</i> value is inside the interval.
	 * @return <tt>true</tt> if the given <i>point</i> is inside the interval
	 */
	public boolean contains(int point)
	{
		// An empty range contains no point, since no value can satisfy min <= point <= max.
		return (min <= point) && (point <= max);
	}

	/**
	 * Checks if the given <i>rangeX</i> is included in this range.
	 * @return <tt>true</tt> if the interval contains the given <i>rangeX</i> interval
	 */
	public boolean contains(IntRange1D rangeX)
	{
		if (rangeX.isEmpty())
		{
			// An empty argument is never contained, even though the empty set is a subset of any
			// range.
			return false;
		}
		return (rangeX.min >= min) && (rangeX.max <= max);
	}

	/**
	 * Checks if a given interval is intersecting with the interval.
	 * @param other the interval to check
	 * @return <tt>true</tt> if the <i>other</i> interval intersects with this interval
	 */
	public boolean intersects(IntRange1D other)
	{
		if (isEmpty() || other.isEmpty())
		{
			return false;
		}
		// Touching ends count as intersecting: [1, 3] and [3, 5] intersect.
		boolean leftOutside = this.getMax() < other.getMin();
		boolean rightOutside = other.getMax() < this.getMin();
		return !(leftOutside || rightOutside);
	}

	/**
	 * Calculates the smallest interval which contains both this and the <i>other</i> interval.
	 * @param other the second interval used in the unification operation
	 * @return an interval which is the result of the unification of this
	 *          interval with the <i>other</i> interval
	 */
	public IntRange1D uniteWith(IntRange1D other)
	{
		if (this.isEmpty())
		{
			// Ranges are immutable, so returning an existing instance instead of a copy is
			// harmless.
			return other;
		}

		if (other.isEmpty())
		{
			return this;
		}

		int min = Math.min(this.getMin(), other.getMin());
		int max = Math.max(this.getMax(), other.getMax());

		return new IntRange1D(min, max);
	}

	/**
	 * Calculates the interval which contains the given <i>point</i> and this interval.
	 * @param point the point
	 * @return an interval which is the result of the interval containing this
	 *          interval and the <i>point</i> is the parameter
	 */
	public IntRange1D makeContain(int point)
	{
		return this.uniteWith(new IntRange1D(point));
	}

	/**
	 * Calculates an extended version of this interval.
	 * @param dmin the value of change for min
	 * @param dmax the value of change for max
	 * @return an interval which is the extended version of this interval with
	 *          the given deltas
	 */
	public IntRange1D extend(int dmin, int dmax)
	{
		if (isEmpty())
		{
			// An empty range stays empty and unchanged, whatever the deltas.
			return this;
		}
		// For example, [2, 5].extend(-1, 1) gives [1, 6]. Negative deltas can shrink the range or
		// make it empty.
		return new IntRange1D(min + dmin, max + dmax);
	}

	@Override
	public String toString()
	{
		final StringBuilder sb = new StringBuilder();
		sb.append(getClass().getSimpleName());
		sb.append("[");
		// An empty range prints as IntRange1D[].
		if (!isEmpty())
		{
			sb.append(getMin()).append(", ").append(getMax());
		}
		sb.append("]");
		return sb.toString();
	}

}
