/*
 * Keeps a one-to-one pairing between left and right elements in two hash maps, one for each
 * direction, so a lookup from either side is a single get. addMapping writes both maps together,
 * and the read methods for the left side satisfy IUnidirectionalMapping. Elements need consistent
 * equals and hashCode, because they serve as hash keys.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.mapping;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class BidirectionalMapping<L, R> implements IUnidirectionalMapping<L, R>
{
	private final Map<L, R> mapLeftToRight = new HashMap<>();
	private final Map<R, L> mapRightToLeft = new HashMap<>();

	public void clear()
	{
		mapLeftToRight.clear();
		mapRightToLeft.clear();
	}

	public void addMapping(L left, R right)
	{
		if (left == null)
		{
			throw new IllegalArgumentException("left must not be null");
		}
		if (right == null)
		{
			throw new IllegalArgumentException("right must not be null");
		}
		// Both maps are always written together; updating only one would make lookups fail in the
		// other direction.
		mapLeftToRight.put(left, right);
		mapRightToLeft.put(right, left);
	}

	@Override
	public Collection<L> getMappedLeftElements()
	{
		// Read-only view of the live key set, so mappings added later show up through it.
		return Collections.unmodifiableSet(mapLeftToRight.keySet());
	}

	public Collection<R> getMappedRightElements()
	{
		return Collections.unmodifiableSet(mapRightToLeft.keySet());
	}

	@Override
	public R getMappedRightForLeft(L left)
	{
		return mapLeftToRight.get(left);
	}

	@Override
	public boolean hasMappingForLeft(L left)
	{
		return mapLeftToRight.containsKey(left);
	}

	public L getMappedLeftForRight(R right)
	{
		return mapRightToLeft.get(right);
	}

	public boolean hasMappingForRight(R right)
	{
		return mapRightToLeft.containsKey(right);
	}

	/**
	 * Copies the entries into a new instance, so later changes to this mapping do not affect the
	 * swapped one.
	 */
	public BidirectionalMapping<R, L> createSwappedMapping()
	{
		BidirectionalMapping<R, L> result = new BidirectionalMapping<>();
		result.mapLeftToRight.putAll(mapRightToLeft);
		result.mapRightToLeft.putAll(mapLeftToRight);
		return result;
	}

	@Override
	public int size()
	{
		// Counts pairs by their left keys.
		return mapLeftToRight.size();
	}
}
