/*
 * Holds two values in final fields and combines both through Objects.equals and Objects.hash, so
 * null values are allowed and two pairs of (null, "a") are equal.
 */
package com.talvaria.mes.commons.base.ifc.utility;

import java.io.Serializable;
import java.util.Objects;

/**
 * An immutable pair of two values. Two pairs are equal when both their first and their second
 * values are equal.
 *
 * @param <F> the type of the first value
 * @param <S> the type of the second value
 */
public class Pair<F, S> implements Serializable
{
	/** as Serializable */
	private static final long serialVersionUID = 1L;

	private final F first;
	private final S second;

	/**
	 * Creates a pair.
	 * @param first the first value, may be null
	 * @param second the second value, may be null
	 */
	public Pair(final F first, final S second)
	{
		this.first = first;
		this.second = second;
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
	 * @return a new pair with first and second value exchanged; this pair stays unchanged
	 */
	public Pair<S, F> swapped()
	{
		return new Pair<S, F>(this.second, this.first);
	}

	@Override
	public int hashCode()
	{
		// The hash is computed from the values on each call. Mutating a held value therefore
		// changes it, and a pair already stored in a hash set or map is then no longer found.
		return Objects.hash(this.first, this.second);
	}

	@Override
	public boolean equals(final Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		// The instanceof test also accepts subclasses of Pair, so only the two values decide
		// equality.
		if (!(obj instanceof Pair))
		{
			return false;
		}
		final Pair<?, ?> other = (Pair<?, ?>) obj;
		return Objects.equals(this.first, other.first) && Objects.equals(this.second, other.second);
	}

	@Override
	public String toString()
	{
		return "(" + this.first + ", " + this.second + ")";
	}
}
