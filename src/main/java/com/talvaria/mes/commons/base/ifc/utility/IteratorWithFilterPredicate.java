/*
 * Wraps an iterator and yields only the elements the predicate accepts, looking one element ahead.
 * nextItem holds the next match and null means the end, so a null from the source stops iteration
 * even if later elements would match.
 */
package com.talvaria.mes.commons.base.ifc.utility;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * IteratorWithFilterPredicate will only return non null objects
 */
public class IteratorWithFilterPredicate<E> implements Iterator<E>
{
	private Iterator<E> iterator;

	private IPredicate<? super E> predicate;

	private E nextItem;

	public interface IPredicate<E>
	{
		boolean matches(E t);
	}

	public IteratorWithFilterPredicate(Iterator<E> iter, IPredicate<? super E> pred)
	{
		iterator = iter;
		predicate = pred;
		advanceToNextMatchingItem();
	}

	/**
	 * Loops past rejected elements; because a null ends the loop first, the predicate is never
	 * called with null.
	 */
	private void advanceToNextMatchingItem()
	{
		do
		{
			nextItem = null;
			if (iterator.hasNext())
			{
				nextItem = iterator.next();
			}
		} while (nextItem != null && !predicate.matches(nextItem));
	}

	@Override
	public boolean hasNext()
	{
		return nextItem != null;
	}

	@Override
	public E next()
	{
		if (!hasNext())
		{
			throw new NoSuchElementException();
		}
		// Saved before advancing, because advancing overwrites nextItem.
		E res = nextItem;
		advanceToNextMatchingItem();
		return res;
	}

	@Override
	public void remove()
	{
		throw new IllegalStateException("remove is not supported");
	}

}
