/*
 * Extends ArrayList so callers can delete a range in one call and work on sub-ranges through views
 * that expose their start index. subList returns a SubList that reads, writes and range-deletes
 * through the parent by adding its offset to each index. The view keeps its own size, which only
 * its own removeRange changes.
 */
package com.talvaria.mes.commons.base.ifc.utility;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.RandomAccess;

/**
 * An {@link ArrayList} that makes {@link #removeRange(int, int)} public and whose sub lists know
 * their offset in the backing list.
 *
 * @param <E> the element type
 */
public class ArrayListEx<E> extends ArrayList<E>
{
	/** as Serializable */
	private static final long serialVersionUID = 1L;

	public ArrayListEx()
	{
		super();
	}

	/**
	 * Removes the elements from fromIndex (inclusive) to toIndex (exclusive).
	 */
	@Override
	public void removeRange(final int fromIndex, final int toIndex)
	{
		super.removeRange(fromIndex, toIndex);
	}

	/**
	 * Returns a view of the portion between fromIndex (inclusive) and toIndex (exclusive). Changes
	 * to the view go to this list.
	 */
	@Override
	public SubList<E> subList(final int fromIndex, final int toIndex)
	{
		// Same bounds rule as ArrayList: fromIndex 2 and toIndex 5 on a size-5 list pass and give
		// a 3-element view, while toIndex 6 throws.
		if (fromIndex < 0 || toIndex > size() || fromIndex > toIndex)
		{
			throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size());
		}
		return new SubList<E>(this, fromIndex, toIndex - fromIndex);
	}

	/**
	 * A view of a range of an {@link ArrayListEx}.
	 *
	 * @param <E> the element type
	 */
	public static class SubList<E> extends AbstractList<E> implements RandomAccess
	{
		private final ArrayListEx<E> parent;
		private final int offset;
		private int size;

		SubList(final ArrayListEx<E> parent, final int offset, final int size)
		{
			this.parent = parent;
			this.offset = offset;
			this.size = size;
		}

		/**
		 * @return the index in the backing list of this view's first element
		 */
		public int getOffset()
		{
			return offset;
		}

		@Override
		public E get(final int index)
		{
			// The index is checked against the view's size, not the parent's, so an index past the
			// view but inside the parent is rejected.
			checkIndex(index, size);
			return parent.get(offset + index);
		}

		@Override
		public E set(final int index, final E element)
		{
			checkIndex(index, size);
			return parent.set(offset + index, element);
		}

		@Override
		protected void removeRange(final int fromIndex, final int toIndex)
		{
			// Removing [1, 3) from a view at offset 2 removes parent indices 3 and 4 and shrinks
			// the view by 2. clear() reaches this method through AbstractList, while add and
			// remove are not overridden and throw UnsupportedOperationException.
			parent.removeRange(offset + fromIndex, offset + toIndex);
			size -= toIndex - fromIndex;
			// Bumping modCount lets AbstractList's iterators over this view notice the change.
			modCount++;
		}

		@Override
		public int size()
		{
			return size;
		}

		private static void checkIndex(final int index, final int bound)
		{
			if (index < 0 || index >= bound)
			{
				throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + bound);
			}
		}
	}
}
