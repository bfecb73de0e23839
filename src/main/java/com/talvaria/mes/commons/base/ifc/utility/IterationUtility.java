/*
 * Static helpers that walk an Iterator or Iterable once and then do one of three things: wrap it
 * (reversed, from a stream, or concatenated), drain it into a List or Set, or scan it for a count,
 * a position or a match. The draining and scanning helpers consume the iterator they are given, so
 * it is left exhausted or part-way through. The predicate variants use the IPredicate type from
 * IteratorWithFilterPredicate, and getIteratorMatching builds on getAllMatching.
 */
package com.talvaria.mes.commons.base.ifc.utility;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public class IterationUtility
{

	/**
	 * Private, so the class is used only through its static methods.
	 */
	private IterationUtility()
	{
	}

	/**
	 * Each call to iterator() creates a new ListIterator placed after the last element, so the
	 * result can be walked more than once; for [a, b, c], next() yields c, then b, then a.
	 * remove() delegates to the ListIterator and so removes from the backing list, if that list
	 * supports it.
	 */
	public static <E> Iterable<E> reverseIterable(final List<E> list)
	{
		return new Iterable<E>()
		{
			@Override
			public Iterator<E> iterator()
			{
				return new Iterator<E>()
				{
					private ListIterator<E> forwardListIter = list.listIterator(list.size());

					@Override
					public boolean hasNext()
					{
						return forwardListIter.hasPrevious();
					}

					@Override
					public E next()
					{
						return forwardListIter.previous();
					}

					@Override
					public void remove()
					{
						forwardListIter.remove();
					}
				};
			}
		};
	}

	public static <E> List<E> getAll(Iterator<E> iterator)
	{
		List<E> result = new ArrayList<E>();
		while (iterator.hasNext())
			result.add(iterator.next());
		return result;
	}

	/**
	 * Elements that are not instances of theClass, null included, are skipped, and the order of
	 * the remaining elements is kept.
	 */
	@SuppressWarnings("unchecked")
	public static <T> List<T> getAll(Iterator iterator, Class<T> theClass)
	{
		List<T> result = new ArrayList<T>();
		while (iterator.hasNext())
		{
			Object aObject = iterator.next();
			if (theClass.isInstance(aObject))
				result.add((T) aObject);
		}
		return result;
	}

	/**
	 * Filters by class first and hands only instances of theClass to the predicate, so null
	 * elements never reach it.
	 */
	@SuppressWarnings("unchecked")
	public static <T> List<T> getAllMatching(Iterator<?> iterator, Class<T> theClass,
			IteratorWithFilterPredicate.IPredicate<? super T> predicate)
	{
		List<T> result = new ArrayList<T>();
		while (iterator.hasNext())
		{
			Object aObject = iterator.next();
			if (theClass.isInstance(aObject))
			{
				@SuppressWarnings("cast")
				T aTObject = (T) aObject;
				if (predicate.matches(aTObject))
					result.add(aTObject);
			}
		}
		return result;
	}

	/**
	 * No type check happens here because the cast is erased; every element, null included, goes to
	 * the predicate, and each matching element is added as it is.
	 */
	@SuppressWarnings("unchecked")
	public static <T> List<T> getAllMatching(Iterator<?> iterator,
			IteratorWithFilterPredicate.IPredicate<? super T> predicate)
	{
		List<T> result = new ArrayList<T>();
		while (iterator.hasNext())
		{
			Object t = iterator.next();
			if (predicate.matches((T) t))
				result.add((T) t);
		}
		return result;
	}

	/**
	 * Elements that are equal under equals/hashCode collapse into one entry, and HashSet keeps no
	 * order, so the result can be smaller than the number of elements read.
	 */
	public static <E> Set<E> getAllAsSet(Iterator<? extends E> iterator)
	{
		Set<E> result = new HashSet<E>();
		while (iterator.hasNext())
			result.add(iterator.next());
		return result;
	}

	/**
	 * Consumes the whole iterator; an empty iterator gives 0.
	 */
	public static int getCount(Iterator<?> iterator)
	{
		int counter = 0;
		while (iterator.hasNext())
		{
			iterator.next();
			++counter;
		}
		return counter;
	}

	/**
	 * Skips idx elements and returns the next one, so idx 2 over a, b, c returns c. A negative idx
	 * skips nothing and returns the first element. The skipping loop calls next() without checking
	 * hasNext().
	 */
	public static <E> E getAt(Iterator<? extends E> iterator, int idx)
	{
		for (int i = idx; i > 0; i--)
			iterator.next();

		return iterator.next(); // this also throws NoSuchElementException if
								// asked for an invalid index
	}

	/**
	 * Returns the zero-based position of the first element equal to element, or -1 when none
	 * matches. element must not be null, because equals is called on it. After a match, the
	 * iterator is left just past that element.
	 */
	public static <E> int getIndexOf(Iterator<? extends E> iterator, E element)
	{
		int i = 0;
		while (iterator.hasNext())
		{
			if (element.equals(iterator.next()))
				return i;
			++i;
		}
		return -1;
	}

	/**
	 * Equality is delegated to ObjectUtilsEx.areEqual with the searched element first, and the
	 * loop stops at the first match.
	 */
	public static <E> boolean containsElement(Iterable<? extends E> elements, E elementToFind)
	{
		for (E element : elements)
		{
			if(ObjectUtilsEx.areEqual(elementToFind, element))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Every iterator() call returns an iterator over the same stream. A Stream allows one terminal
	 * operation, so a second call throws IllegalStateException and the result can be iterated only
	 * once.
	 */
	public static  <E> Iterable<E> getStreamAsIterable(final Stream<E> stream)
	{
		return new Iterable<E> ()
		{
			@Override
			public Iterator<E> iterator()
			{
				return stream.iterator();
			}
		};
	}

    /**
     * Wraps both iterables as sequential streams and joins them lazily, so the elements of
     * iterable1 come first, then those of iterable2. The result has the single-use rule of
     * getStreamAsIterable.
     */
    public static <E> Iterable<E> concatenate(final Iterable<? extends E> iterable1, final Iterable<? extends E> iterable2)
    {
        return getStreamAsIterable(Stream.concat
                (StreamSupport.stream(iterable1.spliterator(), false), StreamSupport.stream(iterable2.spliterator(), false)));
    }

	/**
	 * Eager, not lazy: all matches are first copied into a new list, and the raw iterator returned
	 * walks that copy, so remove() on it leaves the source unchanged.
	 */
	@SuppressWarnings({ "hiding", "rawtypes" })
	public static <E> Iterator getIteratorMatching(Iterator<E> iterator,
			IteratorWithFilterPredicate.IPredicate<? super E> predicate)
	{
		return getAllMatching(iterator, predicate).iterator();
	}

}
