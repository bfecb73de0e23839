/*
 * Collects numeric samples into named groups and logs count, average, average absolute deviation,
 * minimum, maximum and sum for each group. Every value added under a group id is also added to a
 * TOTAL group, so TOTAL covers all groups. Groups are created on first use. When collectValues is
 * false, they keep only running figures and report NaN for the deviation.
 */
package com.talvaria.mes.commons.base.ifc.utility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MESStatistics {
	private static final Log LOGGER = LogFactory.getLog(MESStatistics.class);
	
	private static final String TOTAL_DATA_COLLECTION_ID = "TOTAL";
	
	
	
	private final String title;
	private final boolean collectValues;
	private final Map<String, DataCollection> dataCollections;
	
	
	
	public MESStatistics(final String title) {
		this(title, true);
	}
	
	
	
	public MESStatistics(final String title, final boolean collectValues) {
		this.dataCollections = new HashMap<>();
		this.title = title;
		this.collectValues = collectValues;
	}
	
	
	
	public void clear() {
		// Removes the groups themselves, so their ids no longer appear in print until values are
		// added under them again.
		dataCollections.clear();
	}
	
	
	
	public void addValue(final double value) {
		addValue(TOTAL_DATA_COLLECTION_ID, value);
	}
	
	
	
	public void addValue(final String dataCollectionId, final double value) {
		final DataCollection dataCollection = getDataCollection(dataCollectionId);
		dataCollection.add(value);
		// Example: addValue("A", 2), addValue("B", 4) and addValue(6) leave A and B with one value
		// each and TOTAL with count 3, sum 12 and average 4. A value added under TOTAL directly is
		// counted there once, not twice.
		if(!TOTAL_DATA_COLLECTION_ID.equals(dataCollectionId)) getDataCollection(TOTAL_DATA_COLLECTION_ID).add(value);
	}
	
	
	
	private DataCollection getDataCollection(final String dataCollectionId) {
		DataCollection dataCollection = dataCollections.get(dataCollectionId);
		if(dataCollection == null) {
			dataCollection = new DataCollection(dataCollectionId, collectValues);
			dataCollections.put(dataCollectionId, dataCollection);
		}
		return dataCollection;
	}
	
	
	
	public void print() {
		print(true);
	}
	
	
	
	public void print(final boolean printTotalCollection) {
		LOGGER.warn("statistics" + " - " + title);
		final List<String> dataCollectionIds = new ArrayList<>(dataCollections.keySet());
		// TOTAL is taken out of the sorted list so that it is printed at most once, first, and
		// only when asked for.
		dataCollectionIds.remove(TOTAL_DATA_COLLECTION_ID);
		Collections.sort(dataCollectionIds);
		// On statistics without values this creates an empty TOTAL group, which logs count 0, an
		// average of NaN, minimum Infinity and maximum -Infinity.
		if(printTotalCollection) getDataCollection(TOTAL_DATA_COLLECTION_ID).print();
		for(final  String dataCollectionId : dataCollectionIds) dataCollections.get(dataCollectionId).print();
	}
	
	
	
	public static class DataCollection
	{
		private final String id;
		private final List<Double> values;
		private int count;
		private double sum;
		private double min;
		private double max;
		
		
		
		public DataCollection(final String id, final boolean collectValues) {
			this.id = id;
			this.values = collectValues ? new ArrayList<>() : null;
			// clear is final, so calling it from the constructor cannot run a subclass override.
			// It also sets min and max to the infinities that the first add replaces.
			clear();
		}
		
		
		
		public final void clear() {
			if(values != null) values.clear();
			count = 0;
			sum = 0;
			min = Double.POSITIVE_INFINITY;
			max = Double.NEGATIVE_INFINITY;
		}
		
		
		
		public void add(final double value) {
			if(values != null) values.add(value);
			count++;
			sum += value;
			min = Math.min(min, value);
			max = Math.max(max, value);
		}
		
		
		
		public void print() {
			LOGGER.warn(toString());
		}
		
		
		
		public double getSum() {
			return sum;
		}

		
		
		public int getCount() {
			return count;
		}
		
		
		
		public double getAverage() {
			// This is double division, so with count 0 it gives 0.0 / 0, which is NaN.
			return getSum() / getCount();
		}
		
		
		
		public double getMinimum() {
			return min;
		}
		
		
		
		public double getMaximum() {
			return max;
		}
		
		
		
		public double getAverageAbsoluteDeviation() {
			if(values == null) return Double.NaN;
			
			double sum = 0;
			final double average = getAverage();
			// Example: values 1 and 3 have average 2 and deviations 1 and 1, so the result is 2 /
			// 2 = 1.
			for(final Double value : values) sum += Math.abs(value - average);
			return sum / getCount();
		}
		
		
		
		@Override
		public String toString() {
			final StringBuilder sb = new StringBuilder();
			sb.append("collection" + " - ");
			sb.append(id);
			sb.append(" / ");
			sb.append("count" + ": ");
			sb.append(getCount());
			sb.append(" / ");
			sb.append("avg" + ": ");
			sb.append(getAverage());
			sb.append(" / ");
			sb.append("aad" + ": ");
			sb.append(getAverageAbsoluteDeviation());
			sb.append(" / ");
			sb.append("min" + ": ");
			sb.append(getMinimum());
			sb.append(" / ");
			sb.append("max" + ": ");
			sb.append(getMaximum());
			sb.append(" / ");
			sb.append("sum" + ": ");
			sb.append(getSum());
			return sb.toString();
		}
	}
}
