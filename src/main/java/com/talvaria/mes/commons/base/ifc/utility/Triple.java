/*
 * Holds three values in final fields and compares them pairwise with Objects.equals, so any of
 * them may be null; toString prints them in order, e.g. (a, 2, null).
 */
package com.talvaria.mes.commons.base.ifc.utility;

import java.io.Serializable;
import java.util.Objects;

/**
 * An immutable triple of three values. Two triples are equal when their first, second and third
 * values are equal.
 *
 * @param <F> the type of the first value
 * @param <S> the type of the second value
 * @param <T> the type of the third value
 */
public class Triple<F, S, T> implements Serializable
{
	/** as Serializable */
	private static final long serialVersionUID = 1L;

	private final F first;
	private final S second;
	private final T third;

	/**
	 * Creates a triple.
	 * @param first the first value, may be null
	 * @param second the second value, may be null
	 * @param third the third value, may be null
	 */
	public Triple(final F first, final S second, final T third)
	{
		// The references are stored as given, not copied.
		this.first = first;
		this.second = second;
		this.third = third;
	}

	/**
	 * @return the first value
	 */
	public F getFirst()
	{
		return this.first;
	}

	/**
	 * @return the second value
	 */
	public S getSecond()
	{
		return this.second;
	}

	/**
	 * @return the third value
	 */
	public T getThird()
	{
		return this.third;
	}

	@Override
	public int hashCode()
	{
		// Computed from the values on each call, so changing a held mutable value changes the hash
		// and strands a triple already stored in a hash set or map.
		return Objects.hash(this.first, this.second, this.third);
	}

	@Override
	public boolean equals(final Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		// Accepts subclasses too, so only the three values decide equality, which matches the hash
		// code above.
		if (!(obj instanceof Triple))
		{
			return false;
		}
		final Triple<?, ?, ?> other = (Triple<?, ?, ?>) obj;
		return Objects.equals(this.first, other.first) && Objects.equals(this.second, other.second)
				&& Objects.equals(this.third, other.third);
	}

	@Override
	public String toString()
	{
		return "(" + this.first + ", " + this.second + ", " + this.third + ")";
	}
}
