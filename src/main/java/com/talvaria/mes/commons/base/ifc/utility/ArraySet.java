/*
 * Keeps a duplicate-free set in an ArrayList. add checks contains before appending, so iteration
 * follows first-insertion order, and every lookup, add and remove scans the whole list. Equality
 * and hash code come from AbstractSet, so it equals any Set with the same elements, whatever their
 * order.
 */
package com.talvaria.mes.commons.base.ifc.utility;

import java.io.Serializable;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * The ArraySet is a set backed by a list, kept in insertion order, meant for a small number of elements.
 * Lookups are linear, so for a large number of elements a {@link java.util.HashSet} is the better choice.
 *
 * @param <E> the element type
 */
public class ArraySet<E> extends AbstractSet<E> implements Serializable
{
	/** as Serializable */
	private static final long serialVersionUID = 1L;

	private final List<E> list;

	/**
	 * Initialize an empty set
	 */
	public ArraySet()
	{
		this.list = new ArrayList<E>();
	}

	/**
	 * Initialize the set with the elements of the source collection, duplicates left out.
	 * @param source collection with elements
	 */
	public ArraySet(final Collection<? extends E> source)
	{
		// Sizes the list for the source but fills it through addAll, which calls add per element,
		// so [a, b, a] yields [a, b]. A null source throws NullPointerException.
		this.list = new ArrayList<E>(source.size());
		this.addAll(source);
	}

	@Override
	public boolean add(final E element)
	{
		if (this.list.contains(element))
		{
			return false;
		}
		return this.list.add(element);
	}

	@Override
	public boolean contains(final Object element)
	{
		return this.list.contains(element);
	}

	@Override
	public boolean remove(final Object element)
	{
		return this.list.remove(element);
	}

	@Override
	public void clear()
	{
		this.list.clear();
	}

	@Override
	public Iterator<E> iterator()
	{
		return this.list.iterator();
	}

	@Override
	public int size()
	{
		return this.list.size();
	}
}
