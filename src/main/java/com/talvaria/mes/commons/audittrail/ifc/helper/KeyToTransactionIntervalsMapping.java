package com.talvaria.mes.commons.audittrail.ifc.helper;

import com.talvaria.mes.commons.base.ifc.utility.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This helper class allows for managing a map of intervals 
 * stored along keys in a map. (key, [interval1, interval2, ..., intervalN]) 
 * 
 */
public class KeyToTransactionIntervalsMapping<T> {

	private final Map<Long, Intervals<T>> map = new HashMap<Long, KeyToTransactionIntervalsMapping.Intervals<T>>();
	
	public void addInterval(long key, T lower, T upperExclusive) {
		Intervals<T> intervals = map.get(key);
		if (intervals == null) {
			intervals = new Intervals<T>();
			map.put(key, intervals);
		}
		intervals.add(lower, upperExclusive);
	}

	public Set<Long> getKeys() {
		// This is a read-only live view, so it reflects later addInterval calls.
		return Collections.unmodifiableSet(map.keySet());
	}
	
	public Collection<Pair<T, T>> getIntervals(long key) {
		Intervals<T> intervals = map.get(key);
		if (intervals != null)
			return intervals.getIntervals();
		else
			return Collections.emptyList();
	}

	public Set<T> getAllIntervalEndPoints() {
		HashSet<T> endPoints = new HashSet<T>();
		for (Intervals<T> intervals : map.values())
			intervals.addAllEndPointsTo(endPoints);
		return endPoints;
	}
	
	public int getTotalIntervalCount() {
		int total = 0;
		for (Intervals<T> intervals : map.values()) {
			// This counts the intervals left after merging, not the number of addInterval calls.
			total += intervals.size();
		}
		return total;
	}
	
	/** 
	 * Managing a set of (disjoint/non overlapping) intervals.
	 * <p>
	 * For managing the intervals we keep 
	 * <ul>
	 * <li> a lower -> upper mapping and 
	 * <li> an upper -> lower mapping.
	 * </ul> 
	 * Disjoint intervals will always have different lower bounds and upper bounds.
	 * 
	 * Consecutive intervals will be revealed by the fact that an interval's 
	 * lower bound is present in the set of upper bounds, or by an interval's upper bound being 
	 * present in the set of lower bounds. Such intervals are merged.
	 * <p>
	 * Adding an interval [X, Y[ consists of these steps:
	 * <ol>
	 * <li> reject the interval if X is already a lower bound or Y is already an upper bound;
	 * <li> check if X is the upper bound of an existing interval [W, X[: 
	 * <ul>
	 * <li> if it's not the case X stays the new lower bound;
	 * <li> if it's the case, remove X from the upper -> lower map and use W as the new lower bound.
	 * </ul>
	 * </li>
	 * <li> check if Y is the lower bound of an existing interval [Y, Z[: 
	 * <ul>
	 * <li> if it's not the case Y stays the new upper bound;
	 * <li> if it's the case, remove Y from the lower -> upper map and use Z as the new upper bound. 
	 * </ul>
	 * </li>
	 * <li> put the mappings new lower -> new upper and the corresponding new upper -> new lower to the respective maps.
	 * </ol>   
	 * 
	 */
	 private static class Intervals<T> {
		
		private final Map<T, T> lowerToUpper = new HashMap<T, T>();
		
		private final Map<T, T> upperToLower = new HashMap<T, T>();

		public Collection<Pair<T, T>> getIntervals() {
			// The order of the returned pairs follows the HashMap and is not sorted.
			Set<Map.Entry<T, T>> entrySet = lowerToUpper.entrySet();
			List<Pair<T, T>> intervals = new ArrayList<Pair<T,T>>(entrySet.size());
			for (Map.Entry<T, T> entry: entrySet) {
				intervals.add(new Pair<T, T>(entry.getKey(), entry.getValue()));
			}
			return intervals;
		}

		public void add(T lower, T upperExclusive) {
			// Only equal bounds are rejected here. The bounds of T are compared by equals and
			// hashCode.
			if (lowerToUpper.containsKey(lower)) {
				T oldUpper = lowerToUpper.get(lower);
				throw new IllegalArgumentException("there is already an interval with the given lower bound: [" + lower + ";" + oldUpper + "[");
			}
			if (upperToLower.containsKey(upperExclusive)) {
				T oldLower = upperToLower.get(upperExclusive);
				throw new IllegalArgumentException("there is already an interval with the given upper bound: [" + oldLower + ";" + upperExclusive + "[");
			}
			
			T newLower = lower;
			T newUpper = upperExclusive;
			// An existing interval that ends exactly at lower is absorbed. Its lower bound becomes
			// the start of the merged interval.
			if (upperToLower.containsKey(lower)) {
				newLower = upperToLower.remove(lower);
			}
			if (lowerToUpper.containsKey(upperExclusive)) {
				newUpper = lowerToUpper.remove(upperExclusive);
			}
			
			// For a merge, the puts overwrite the stale entries the removes left behind. Example:
			// with [1,3[ and [5,8[ stored, adding [3,5[ removes 3->1 and 5->8, and newLower = 1,
			// newUpper = 8. Putting 1->8 and 8->1 then replaces 1->3 and 8->5, leaving the single
			// interval [1,8[.
			lowerToUpper.put(newLower, newUpper);
			upperToLower.put(newUpper, newLower);
		}

		public void addAllEndPointsTo(Set<T> endPoints) {
			// Bounds that disappeared inside a merged interval are not reported, only the outer
			// bounds.
			endPoints.addAll(lowerToUpper.keySet());
			endPoints.addAll(lowerToUpper.values());			
		}

		public int size() {
			return lowerToUpper.size();
		}
		
	}
	
	
	
}
