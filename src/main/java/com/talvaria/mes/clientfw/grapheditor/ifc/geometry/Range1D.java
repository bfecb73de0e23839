package com.talvaria.mes.clientfw.grapheditor.ifc.geometry;

import com.talvaria.mes.clientfw.grapheditor.ifc.util.IImmutable;

/**
 * Immutable data structure that defines a one dimensional range.
 */
public final class Range1D implements IImmutable
{
    /**
     * The only invariant is that the range is empty exactly when min > max. With NaN bounds,
     * isEmpty is false but contains is always false.
     */
    private final double min;
    private final double max;

    /**
     * Constructs an empty range (see {@link Range1D#isEmpty()}). The lower bound is {@link Double#MAX_VALUE} while the upper bound is {@link Double#MIN_VALUE}.
     */
    public Range1D ()
    {
        // Double.MIN_VALUE is the smallest positive double, not the most negative one. Since
        // MAX_VALUE exceeds it, min > max holds and the range is empty.
        this.min = Double.MAX_VALUE;
        this.max = Double.MIN_VALUE;
    }

    /**
     * Constructs a range with lower and upper bound set to the given {@code value}.
     * @param value a double value
     */
    public Range1D (double value)
    {
        this.min = value;
        this.max = value;
    }

    /**
     * Constructs a range with lower and upper bound set to {@code lower and upper}. No plausibility checks are performed on the values.
     * @param lower a double value
     * @param upper another double value.
     */
    public Range1D (double lower, double upper)
    {
        // lower > upper is accepted and gives an empty range, e.g. (3, 1).
        this.min = lower;
        this.max = upper;
    }

    /**
     * @return the lower bound of the range
     */
    public double getMin ()
    {
        return min;
    }

    /**
     * @return the upper bound of the range
     */
    public double getMax ()
    {
        return max;
    }

    /**
     * @return the center of the range.
     */
    public double getCenter ()
    {
        // Example: [2, 6] gives 4. min + max is summed first, so two bounds near Double.MAX_VALUE
        // overflow to infinity.
        return (min + max) / 2;
    }

    /**
     * @return the size of this range, or {@code Double.MIN_VALUE} if it is {@link Range1D#isEmpty() empty}.
     */
    public double getSize ()
    {
        if (isEmpty ())
        {
            // An empty range yields the smallest positive double rather than 0 or a negative
            // value.
            return Double.MIN_VALUE;
        }
        else
        {
            return max - min;
        }
    }

    /**
     * @return true, if lower bound is not less or equal than upper bound, e.g. for value == -1.0: [1.0, -1.0] is empty, while [-1.0, -1.0] isn't.
     */
    public boolean isEmpty ()
    {
        // A single-value range [v, v] is not empty and has size 0.
        return min > max;
    }

    /**
     * @param value a double value
     * @return true, if the given {@code value} lies between this object's {@link Range1D#getMin() minimum} and {@link Range1D#getMax() maximum}.
     */
    public boolean contains (double value)
    {
        // Closed interval, so both bounds are included. An empty range contains no value, because
        // no v satisfies min <= v <= max when min > max.
        return min <= value && value <= max;
    }

    /**
     * @param other another {@link Range1D}
     * @return true, if the given {@code other} range is contained in this object's range.
     */
    public boolean contains (Range1D other)
    {
        // An empty other range is reported as not contained. If this range is empty and other is
        // not, the comparison below also gives false.
        if (other.isEmpty ())
        {
            return false;
        }

        return other.min >= min && other.max <= max;
    }

    /**
     * Checks if the given {@code range} and this object's range have an intersection, e.g. for this range [1.0, 3.0] and the given
     * range [2.0, 4.0], it would return {@code true}.
     * @param other another {@link Range1D}
     * @return true, if the given {@code range} and this object's range have an intersection.
     */
    public boolean intersects (Range1D other)
    {
        if (isEmpty () || other.isEmpty ())
        {
            return false;
        }

        // Ranges that only touch count as intersecting: [1, 3] and [3, 5] give true.
        boolean noIntersection = getMax () < other.getMin () || other.getMax () < getMin ();
        return !noIntersection;
    }

    /**
     * Calculates the minimal range which contains this an the given range.
     * @param other another {@link Range1D}
     * @return a new {@link Range1D} object which is the minimal range which contains this and the given range.
     */
    public Range1D uniteWith (Range1D other)
    {
        if (isEmpty ())
        {
            // May return other or this itself rather than a new object.
            return other;
        }
        if (other.isEmpty ())
        {
            return this;
        }

        // Any gap between the two ranges is included: [1, 3] and [5, 6] give [1, 6].
        double min = Math.min (getMin (), other.getMin ());
        double max = Math.max (getMax (), other.getMax ());

        return new Range1D (min, max);
    }

    /**
     * Creates a new Range object that contains the given value. The rest of this object's range is not modified.
     * @param value a double value.
     * @return a new {@link Range1D} object which contains this range and the given {@code value}.
     */
    public Range1D makeContain (double value)
    {
        // On an empty range the result is [value, value].
        return uniteWith (new Range1D (value));
    }

    /**
     * Increases lower and upper bound with the given values {@code deltaMin} and {@code deltaMax}.
     * @param deltaMin value which shall be added to the lower bound of this object's range
     * @param deltaMax value which shall be added to the upper bound of this object's range
     * @return a new {@link Range1D} object with increased bounds or {@code this} if {@link Range1D#isEmpty() empty}.
     */
    public Range1D extend (double deltaMin, double deltaMax)
    {
        if (isEmpty ())
        {
            return this;
        }
        // Negative deltaMin widens to the left: [2, 5].extend(-1, 1) gives [1, 6]. Crossing deltas
        // can make the result empty, e.g. extend(2, -2) gives [4, 3].
        return new Range1D (min + deltaMin, max + deltaMax);
    }

    /** {@inheritDoc} */
    @Override
    public String toString ()
    {
        StringBuilder builder = new StringBuilder ();
        builder.append (getClass ().getSimpleName ());
        builder.append ("[");
        // An empty range prints as "Range1D[]".
        if (!isEmpty ())
        {
            builder.append (getMin ()).append (", ").append (getMax ());
        }
        builder.append ("]");
        return builder.toString ();
    }

    /**
     * @param center a center value of the range
     * @param size a size value of the range
     * @return Range1D instance with the given center and size. If {@code size} is negative, an empty range is returned.
     */
    public static Range1D createFromCenterAndSize (double center, double size)
    {
        // Example: center 10, size 4 gives [8, 12]. Size -4 gives [12, 8], which is empty.
        return new Range1D (center - size / 2.0, center + size / 2.0);
    }
}
